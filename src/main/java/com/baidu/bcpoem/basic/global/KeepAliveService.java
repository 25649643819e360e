/*
 * Scheduled job that sends at most one "data_collection" statistics event per calendar day, at a
 * randomly chosen hour. The daily state (day string, chosen hour, sent flag) lives in a
 * DataCollectionBean kept in preferences. Each onStartJob run loads it, resets it when the day has
 * changed, and fires the event once the current hour reaches the chosen hour.
 */
package com.baidu.bcpoem.basic.global;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.DataCollectionBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;

import java.util.Random;

public class KeepAliveService extends JobService {
    public final static String TAG = "KeepAliveService";
    public final static String DATA_COLLECTION = "data_collection";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Rlog.e(TAG, "KeepAliveService onStartCommand " + toString());
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Rlog.e(TAG, "KeepAliveService onCreate " + toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Rlog.e(TAG, "KeepAliveService onDestroy " + toString());
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Rlog.e(TAG, "KeepAliveService onStartJob " + toString());
        DataCollectionBean bean = (DataCollectionBean) CCSPUtil.getBeanFromPreferences(this, DATA_COLLECTION);
        if (bean == null) {
            bean = new DataCollectionBean();
            bean.setDay(TimeUtil.getStringDate("yyyy-MM-dd"));
            // nextInt(25) yields an hour from 0 to 24 inclusive.
            bean.setRandom_hour(new Random().nextInt(25));
            CCSPUtil.saveBeanToPreference(this, DATA_COLLECTION, bean);
        }
        String today = TimeUtil.getStringDate("yyyy-MM-dd");
        // These changes are not saved here: until the event fires, each run on a new day loads the
        // stored bean again and picks a fresh hour.
        if (!today.equals(bean.getDay())) {
            bean.setRandom_hour(new Random().nextInt(25));
            bean.setDay(today);
            bean.setRequest(false);
        }
        // Example: with random_hour 14, a run at hour 9 does nothing and a run at hour 15 marks
        // the bean sent, saves it and sends the event; later runs that day skip because isRequest
        // is true.
        if (!bean.isRequest() && TimeUtil.getHour() >= bean.getRandom_hour()) {
            bean.setRequest(true);
            CCSPUtil.saveBeanToPreference(SingletonHolder.application, DATA_COLLECTION, bean);
            StatisticsHelper.statisticsStatInfo(DATA_COLLECTION, null);
        }
        try {
            // Passing true asks the scheduler to reschedule the job, which keeps the daily check
            // repeating; an exception here is swallowed.
            jobFinished(jobParameters, true);
        } catch (Exception e) {
            // ignore
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Rlog.e(TAG, "KeepAliveService onStopJob");
        // Returning false means a stopped job is not retried.
        return false;
    }
}
