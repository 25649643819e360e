/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash into
 * a report. init must run before crashes happen, and it keeps the previous handler so that it can
 * be chained after reporting. On a crash, build and device details are gathered into the shared
 * deviceInfo map, written with the stack trace to a log file when a network connection is present,
 * and sent as text to CrashService for upload. Finalizer timeouts are handled apart by restarting
 * the runtime's daemon threads instead of reporting. saveLogInfo2File reuses the same map and log
 * directory for other log text.
 */
package com.brivitor.sdk.basic.global;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.AppBuildConfig;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    /**
     * The handler that was installed before init; handing the crash to it after the report lets
     * that handler still run.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;
    /**
     * Filled by collectDeviceInfo and read by both writers; entries are overwritten on each
     * collection, not cleared, so keys stay between calls.
     */
    private ConcurrentHashMap<String, String> deviceInfo = new ConcurrentHashMap<>();
    /**
     * Gives the readable time part of crash file names.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    FileOutputStream logStream;

    private CrashHandler() {

    }

    /**
     * 单例
     */
    public static CrashHandler getInstance() {
        // Created on the first call and reused afterwards, so init and later reports act on the
        // same object.
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        //默认的异常捕获
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The old handler is read on the line above before this call replaces it, which keeps the
        // previous handler for chaining.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // A message containing the finalizer timeout text is not reported; the runtime's Daemons
        // class is stopped and started again by reflection, and neither the previous handler nor
        // the process kill runs. Every failure of that reflection, Errors included, is only
        // logged.
        if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("finalize() timed out after")) {
            // 重启守护线程，不按崩溃处理
            try {
                Class<?> clazz = Class.forName("java.lang.Daemons");
                Method stopDaemon = clazz.getMethod("stop");
                Method startDaemon = clazz.getMethod("start");
                stopDaemon.invoke(clazz);
                startDaemon.invoke(clazz);
            } catch (ClassNotFoundException e1) {
                LogUtil.log(e1.getMessage());
            } catch (IllegalAccessException e2) {
                LogUtil.log(e2.getMessage());
            } catch (NoSuchMethodException e3) {
                LogUtil.log(e3.getMessage());
            } catch (InvocationTargetException e4) {
                LogUtil.log(e4.getMessage());
            } catch (Exception e5) {
                LogUtil.log(e5.getMessage());
            } catch (Error e6) {
                LogUtil.log(e6.getMessage());
            }
        } else {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            Throwable thr = null;
            if (e != null) {
                thr = e.getCause();
            }
            while (thr != null) {
                thr = thr.getCause();
            }

            pw.close();

            // A null throwable skips collection and the report, but still reaches the previous
            // handler or the kill below.
            if (e != null) {
                collectDeviceInfo(SingletonHolder.application);
                writeCrashFile(e);
            }
            // With a previous handler, ending the process is left to it; without one, the thread
            // sleeps three seconds and then kills its own process, and an interrupt during the
            // sleep restores the interrupt flag and still goes on to the kill.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            } else {
                /**
                 * 睡眠3s
                 */
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException ie) {
                    LogUtil.log(ie.getMessage());
                    Thread.currentThread().interrupt();
                }
                Process.killProcess(Process.myPid());
            }
        }
    }

    public void collectDeviceInfo(Context context) {
        String cuid;
        // Without privacy consent the device id is stored as "UNKNOWN" instead of being read.
        if (SingletonHolder.agreePrivacy) {
            cuid = DeviceInfo.getCuid(context);
        } else {
            cuid = "UNKNOWN";
        }
        String versionName = AppBuildConfig.versionName;
        String versionCode = "" + AppBuildConfig.versionCode;
        String channelId = AppBuildConfig.channelId;
        deviceInfo.put("versionName", versionName);
        deviceInfo.put("versionCode", versionCode);
        deviceInfo.put("versionSource", channelId);
        deviceInfo.put("cuid", cuid);
        deviceInfo.put("crash_date_test", System.currentTimeMillis() + "");
        // Each declared field of Build is copied by reflection under its own name. The three ABI
        // fields hold String arrays, so they are formatted with Arrays.toString, for example
        // "[arm64-v8a, armeabi-v7a]"; a field whose read or toString throws, such as one holding
        // null, is logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (!("SUPPORTED_ABIS".equals(field.getName())) && !("SUPPORTED_32_BIT_ABIS").equals(field.getName()) && !("SUPPORTED_64_BIT_ABIS").equals(field.getName())) {
                    deviceInfo.put(field.getName(), field.get(null).toString());
                } else {
                    String supportedAbis = Arrays.toString((String[]) field.get(null));
                    deviceInfo.put(field.getName(), supportedAbis);
                }
            } catch (Exception ex) {
                LogUtil.log(ex.getMessage());
            }
        }
    }

    /**
     * Uses external storage when its state is "mounted" and its root exists, otherwise the app's
     * internal files directory; both paths end with a slash so a file name can be appended
     * directly.
     */
    public String getFilePath() {
        return "mounted".equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists() ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/DemoTool/log/" : SingletonHolder.application.getFilesDir().getAbsolutePath() + "/DemoTool/log/";
    }

    /**
     * Builds the report as key=value lines from deviceInfo followed by the stack trace of ex and
     * of each cause in the chain. The file is written only while a network connection is reported,
     * otherwise the returned name is null. The report goes to CrashService whether or not the file
     * was written, and any Exception or Error in either step is only logged.
     */
    private String writeCrashFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        Throwable thr = ex.getCause();
        while (thr != null) {
            thr.printStackTrace(pw);
            thr = thr.getCause();
        }
        pw.close();
        String result = writer.toString();
        sb.append(result);
        String savedFileName = null;
        FileOutputStream fos = null;
        try {
            boolean network = ActivityUtils.isNetworkConnected(SingletonHolder.application);
            String fileName = null;
            if (network) {
                long timestamp = System.currentTimeMillis();
                String time = dateFormat.format(new Date());
                // Form: crash-<yyyy-MM-dd-HH-mm-ss>-<epoch millis>.log; the millisecond part keeps
                // two crashes within one second from sharing a name.
                fileName = "crash-" + time + "-" + timestamp + ".log";
                String filePath = getFilePath();
                File dir = new File(filePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File logFile = new File(filePath + fileName);
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }

                fos = new FileOutputStream(logFile);
                fos.write(sb.toString().getBytes("UTF-8"));
            }
            // Skipped when writing throws, so savedFileName stays null in that case.
            savedFileName = fileName;
        } catch (Exception e) {
            LogUtil.d("Exception", e.toString());
        } catch (Error e) {
            LogUtil.d("Error", e.toString());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    LogUtil.log(e.getMessage());
                }
            }
        }
        // 上报崩溃信息
        try {
            // The full report travels as the Intent extra "crash", the key CrashService reads.
            Intent service = new Intent(SingletonHolder.application, CrashService.class);
            service.putExtra("crash", sb.toString());
            SingletonHolder.application.startService(service);
        } catch (Exception e) {
            LogUtil.d("report Exception", e.toString());
        } catch (Error e) {
            LogUtil.d("report Error", e.toString());
        }
        return savedFileName;
    }

    /**
     * Appends the device info lines, the log text and a CRLF to fileName plus ".log" in the crash
     * log directory, creating the directory and file if missing. Returns the name with its
     * extension, or null when writing fails. Device info is present only if collectDeviceInfo ran
     * earlier.
     */
    public String saveLogInfo2File(String fileName, String log) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }
        sb.append(log).append("\r\n");
        try {
            fileName = fileName + ".log";
            String filePath = getFilePath();
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File logfile = new File(filePath + fileName);
            if (!logfile.exists()) {
                logfile.createNewFile();
            }
            // Opened in append mode, so repeated calls with the same name add to one file.
            logStream = new FileOutputStream(logfile, true);
            logStream.write(sb.toString().getBytes("UTF-8"));
            logStream.close();
        } catch (Exception ex) {
            LogUtil.log(ex.getMessage());
            return null;
        } finally {
            try {
                if (logStream != null) {
                    logStream.close();
                }
            } catch (IOException e) {
                LogUtil.log(e.getMessage());
            }
        }
        return fileName;
    }
}
