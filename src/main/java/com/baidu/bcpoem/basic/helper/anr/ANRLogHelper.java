/*
 * Reports ANR logs through the statistics helper. A lazily created singleton holds the application
 * context passed to init, which must be called before any other method because the preference read
 * and the storage permission check both use that context. On startup, reportLogsOnStartupDelayed
 * waits on the main looper and then moves to a pool thread. There it reads the saved set of
 * unreported log paths, deletes every other file in the folder of the first listed file that still
 * exists, and reports each listed file that is still on disk. Live errors skip the file step:
 * reportANRError sends the throwable's text directly.
 */
package com.baidu.bcpoem.basic.helper.anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.PermissionUtil;
import com.github.anrwatchdog.ANRError;
import com.jalvinia.libblockmonitor.ANRErrorUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * ANR日志管理
 */
public class ANRLogHelper {
    private static final String TAG = "ANRLogHelper";

    private Context appContext;

    private ANRLogHelper() {

    }

    /**
     * Double-checked locking: the unlocked first test avoids taking the lock on every call. The
     * volatile sInstance makes sure a thread never sees a half-built instance.
     */
    public static ANRLogHelper instance() {
        if (sInstance == null) {
            synchronized (ANRLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new ANRLogHelper();
                }
            }
        }
        return sInstance;
    }

    private static volatile ANRLogHelper sInstance;

    /**
     * Returns this so the call can be chained after instance(). Until it runs, appContext is null
     * for the preference read and the permission check.
     */
    public ANRLogHelper init(Context appContext) {
        this.appContext = appContext;
        return this;
    }


    /**
     * 启动app时，先补充上报上一次产生anr时写入文件的日志，并删除已无用的日志文件
     *
     * @param delay 延时毫秒数
     */
    public void reportLogsOnStartupDelayed(long delay) {
        // The delay is counted on the main looper, but the file listing, deletions and the sleeps
        // between reports run on the pool thread, so they never block the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RFThreadPool.runInPool(new Runnable() {
                    @Override
                    public void run() {
                        Set<String> logFilePaths = CCSPUtil.get(appContext, "anr_recent_unreported_log_files");
                        //删除多余的无用的文件
                        deleteUnusedFiles(checkUnusedFiles(logFilePaths));
                        reportLogFiles(logFilePaths);
                    }
                });
            }
        }, delay);

    }

    /**
     * Returns the paths in the log folder that are not in exceptedDeleted. It returns null when
     * storage permission is missing, when the set is null or empty, or when no listed path exists
     * on disk. The folder is the parent of the first listed file found. Example: with {d/a.log,
     * d/b.log} listed and d holding a.log, b.log and c.log, the result is {d/c.log}.
     */
    private Set<String> checkUnusedFiles(Set<String> exceptedDeleted) {
        if (!PermissionUtil.canReadWriteSDCard(appContext)) return null;//未获取到读写权限
        if (exceptedDeleted == null || exceptedDeleted.size() == 0) return null;

        File anrLogDir = null;
        java.util.Iterator<String> iterator = exceptedDeleted.iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            File existFile = new File(path);
            if (existFile.exists()) {
                anrLogDir = existFile.getParentFile();
                break;
            }
        }
        if (anrLogDir == null || !anrLogDir.exists()) return null;

        Set<String> unusedFiles = new HashSet<>();
        File[] files = anrLogDir.listFiles();
        for (File f : files) {
            String absPath = f.getAbsolutePath();
            boolean existInExceptedList = false;
            for (java.util.Iterator<String> it = exceptedDeleted.iterator(); it.hasNext(); ) {
                String tobeDeletePath = it.next();
                // The match is exact string equality with getAbsolutePath, so a listed entry
                // protects a file only if it was stored in that same absolute form.
                if (!TextUtils.isEmpty(tobeDeletePath) && absPath.equals(tobeDeletePath)) {
                    existInExceptedList = true;
                    break;
                }
            }
            if (!existInExceptedList) {
                unusedFiles.add(absPath);
            }
        }
        return unusedFiles;
    }

    private void deleteUnusedFiles(Set<String> toBeDeleteFiles) {
        // Null and empty both mean there is nothing to delete, which covers every null that
        // checkUnusedFiles returns. The result of each delete is ignored.
        if (toBeDeleteFiles == null || toBeDeleteFiles.size() == 0) return;
        for (java.util.Iterator<String> it = toBeDeleteFiles.iterator(); it.hasNext(); ) {
            String tobeDeletePath = it.next();
            if (TextUtils.isEmpty(tobeDeletePath)) continue;
            File temp = new File(tobeDeletePath);
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    private void reportLogFiles(Set<String> logFilePaths) {
        if (logFilePaths == null) return;
        if (logFilePaths.size() == 0) return;
        // Each path is reported in turn, with a short pause after each one. An interrupt during
        // the pause is only printed, and the loop goes on to the next path.
        for (java.util.Iterator<String> it = logFilePaths.iterator(); it.hasNext(); ) {
            String path = it.next();
            reportLogFile(path);
            try {
                Thread.sleep(30L);//两次上报间隔一定时间
            } catch (InterruptedException e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    /**
     * 上报log文件
     */
    public void reportLogFile(String filePath) {
        File file = new File(filePath);
        // A file that has already been removed is skipped without any report. Only the path is
        // passed, with an empty error text.
        if (!file.exists()) return;
        StatisticsHelper.statisticsAnrError(filePath, "");
    }

    /**
     * 上报异常
     */
    public void reportANRError(ANRError throwable) {
        // The mirror of reportLogFile: the path is empty and the throwable, turned into a string,
        // travels as the error text.
        StatisticsHelper.statisticsAnrError("", ANRErrorUtil.trowable2String(throwable));
    }
}
