/*
 * Periodic job that sends a data-collection statistics event once a day at a randomly chosen hour.
 * scheduleService registers job 1000 to repeat every fifteen minutes and persist across reboots.
 * Each run loads a DataCollectionBean from preferences, starts a new day with a new random hour
 * and a cleared sent flag when the stored day is not today, and uploads once the current hour
 * reaches the chosen one. The sent flag is saved before the upload, so a failed upload is not
 * retried that day.
 */
package com.brivitor.sdk.basic.global;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.DataCollectionBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.commonutil.DateUtils;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.data.sp.SpHelper;

import java.util.Calendar;
import java.util.Random;

public class KeepAliveService extends JobService {
    public static final String TAG = KeepAliveService.class.getSimpleName();
    public static final String DATA_COLLECTION = "data_collection";

    /**
     * Applies only when this class is started through startService rather than run as a job.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.e(TAG, "KeepAliveService onStartCommand " + KeepAliveService.this.toString());
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "KeepAliveService onCreate " + KeepAliveService.this.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "KeepAliveService onDestroy " + KeepAliveService.this.toString());
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        LogUtil.e(TAG, "KeepAliveService onStartJob " + KeepAliveService.this.toString());

        // The first run creates state for today with a random hour from 0 to 23 and saves it, so
        // the day check below has a stored day to compare.
        DataCollectionBean collectionState = (DataCollectionBean) SpHelper.getBeanFromPrefences(this, DATA_COLLECTION);
        if (collectionState == null) {
            collectionState = new DataCollectionBean();
            collectionState.setDay(DateUtils.getCurrentDate("yyyy-MM-dd"));
            collectionState.setRandom_hour(new Random().nextInt(24));
            SpHelper.saveBean(this, DATA_COLLECTION, collectionState);
        }
        String today = DateUtils.getCurrentDate("yyyy-MM-dd");
        if (!today.equals(collectionState.getDay())) {
            collectionState.setRandom_hour(new Random().nextInt(24));
            collectionState.setDay(today);
            collectionState.setRequest(false);
        }
        if (!collectionState.isRequest()) {
            // Example: with a chosen hour of 0 any run of the day qualifies; with 23 only runs
            // from 23:00 on do.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= collectionState.getRandom_hour()) {
                collectionState.setRequest(true);
                // Saved before the upload so the day counts as done even if the upload fails.
                SpHelper.saveBean(SingletonHolder.application, DATA_COLLECTION, collectionState);

                /**
                 * 定时上报
                 */
                StatisticsHelper.upload(StatisticsHelper.getKey(DATA_COLLECTION), StatisticsHelper.record(DATA_COLLECTION, null));
            }
        }
        try {
            // All work above is synchronous, so the job is reported finished here; a
            // NullPointerException from this call is ignored.
            jobFinished(jobParameters, true);
        } catch (NullPointerException e) {
            // 忽略
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        LogUtil.e(TAG, "KeepAliveService onStopJob");
        // Returning false asks the scheduler not to reschedule a job it stopped early.
        return false;
    }

    /**
     * Fifteen minutes is the smallest period JobScheduler accepts. Cancelling job 1000 first
     * replaces any earlier registration instead of adding a second one; a null JobInfo or missing
     * scheduler returns silently, and exceptions are logged, not thrown.
     */
    public static void scheduleService(Context context) throws IllegalArgumentException {
        try {
            JobScheduler scheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            ComponentName serviceName = new ComponentName(context.getPackageName(),
                    KeepAliveService.class.getName());
            JobInfo.Builder builder = new JobInfo.Builder(1000, serviceName);
            builder.setPersisted(true);

            //  间隔15分钟执行一次
            builder.setPeriodic(15 * 60 * 1000);

            JobInfo jobInfo = builder.build();
            if (jobInfo == null) {
                return;
            }
            if (scheduler == null) {
                return;
            }
            scheduler.cancel(1000);
            scheduler.schedule(jobInfo);
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
    }

}
