/*
 * Thin wrapper over Android Logcat plus an appending log-file writer, all gated by one static
 * switch that defaults to false, so nothing is emitted until setLogSwitch(true) is called. The
 * level methods only decorate the message before passing it to Log, while writeLog stamps the text
 * with the local time and hands it to WriteLogTask on the AsyncTask thread pool. The task appends
 * it to a file under the external storage directory, in the log folder below SDCardUtil.rootPath,
 * so the two classes share that root path.
 */
package com.baidu.bcpoem.libcommon.commonutil;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Rlog {
    /**
     * Process-wide flag read by every logging and file-writing method; isLogSwitch and
     * getLogEnabled both return it.
     */
    private static boolean                     logSwitch;
    /**
     * Millisecond timestamp pattern used for each file entry; writeLog is synchronized, which
     * serializes use of this formatter on an instance.
     */
    private        SimpleDateFormat            format    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    private WriteLogTask logTask = null;

    public static boolean isLogSwitch() {
        return logSwitch;
    }

    public static void setLogSwitch(boolean logSwitch) {
        Rlog.logSwitch = logSwitch;
    }

    /**
     * <h2>输出一个信息Log</h2>
     *
     * @param TAG   :Log.i里面的index
     * @param data  :数据源，其类名加在输出值前
     * @param value :输出值
     */
    public static void i(String TAG, Class data, String value) {
        if (logSwitch) {
            // The simple class name of data comes first, so a null data throws
            // NullPointerException when the switch is on.
            Log.i(TAG, data.getSimpleName() + "「" + value + "」");
        }
    }

    /**
     * <h2>输出一个调试Log</h2>
     *
     * @param TAG   :Log.d里面的index
     * @param value :输出值
     */
    public static void d(String TAG, String value) {
        if (logSwitch) {
            Log.d(TAG, "「" + value + "」");
        }
    }

    /**
     * <h2>输出一个错误Log</h2>
     *
     * @param TAG   :Log.e里面的index
     * @param value :输出值
     */
    public static void e(String TAG, String value) {
        if (logSwitch) {
            Log.e(TAG, "「" + value + "」");
        }
    }

    /**
     * <h2>输出一个警告Log</h2>
     *
     * @param TAG   :Log.w里面的index
     * @param value :输出值
     */
    public static void w(String TAG, String value) {
        if (logSwitch) {
            Log.w(TAG, "「" + value + "」");
        }
    }

    /**
     * <h2>输出一个无关紧要Log</h2>
     *
     * @param TAG   :Log.v里面的index
     * @param value :输出值
     */
    public static void v(String TAG, String value) {
        if (logSwitch) {
            Log.v(TAG, "「" + value + "」");
        }
    }

    /**
     * <h2>写Log文件</h2>
     * <p>默认写入rootPath/log/OemLog.txt文件</p>
     *
     * @param value 写入的内容
     */
    public synchronized void writeLog(String value) {
        if (logSwitch) {
            // A new task object is needed per call because an AsyncTask instance can be executed
            // only once.
            logTask = new WriteLogTask();
            // Each entry is timestamp, three tabs, the text, then a blank line, which keeps
            // entries separated when appended.
            String strValue = format.format(new Date()) + "\t\t\t" + value + "\n\n";
            // THREAD_POOL_EXECUTOR lets entries be written in parallel, so their order in the file
            // is not guaranteed; the task receives the text first and the file name second.
            logTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strValue, "OemLog.txt");
        }
    }

    /**
     * <h2>写Log文件</h2>
     * <p>写入rootPath/log/name文件</p>
     *
     * @param value 写入的内容
     * @param name  文件名
     */
    public synchronized void writeLog(String value, String name) {
        if (logSwitch) {
            logTask = new WriteLogTask();
            String strValue = format.format(new Date()) + "\t\t\t" + value + "\n\n";
            logTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strValue, name);
        }
    }

    public static boolean getLogEnabled() {
        return logSwitch;
    }

    public static class WriteLogTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // With the default rootPath "/BcpOem/" and name "OemLog.txt" this gives
            // "/BcpOem/log/OemLog.txt", resolved against the external storage directory.
            String zipFilePath = SDCardUtil.rootPath + "log" + "/" + params[1];
            File file = new File(Environment.getExternalStorageDirectory(), zipFilePath);
            FileOutputStream fos = null;
            try {
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // Append mode keeps earlier entries; the text is encoded with the platform default
                // charset.
                fos = new FileOutputStream(file, true);
                fos.write(params[0].getBytes());
            } catch (FileNotFoundException e) {
                // Failures are only printed, so a lost entry never reaches the caller.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }


}
