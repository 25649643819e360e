/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, builds a
 * text report. The report holds app version, a device ID and android.os.Build fields, followed by
 * the full stack trace and cause chain. init() must run first so the earlier default handler is
 * kept in mDefaultHandler. uncaughtException then calls handleException, which fills the shared
 * infos map through collectDeviceInfo and passes it to saveCatchInfo2File. That method writes a
 * timestamped file under getFilePath() when storage permission is granted, and in either case
 * tries to hand the same text to CrashService.
 */
package com.baidu.bcpoem.basic.global;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.PermissionUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    //CrashHandler实例
    private static CrashHandler instance;
    //用来存储设备信息和异常信息
    private ConcurrentHashMap<String, String> infos = new ConcurrentHashMap<>();

    //用于格式化日期,作为日志文件名的一部分
    private DateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * Saves whichever handler was installed before so uncaughtException can delegate to it, then
     * puts this instance in its place; call it once, since a second call would store this instance
     * as its own previous handler.
     */
    public void init() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Looks up the runtime's internal java.lang.Daemons class by reflection and invokes its static
     * stop and start methods, passing the Class as the unused receiver; every failure, Errors
     * included, is only printed so nothing escapes from inside the crash handler.
     */
    private void reStartDaemons() {
        Class<?> cls;
        try {
            cls = Class.forName("java.lang.Daemons");
            Method stopDaemon = cls.getMethod("stop");
            Method startDaemon = cls.getMethod("start");
            stopDaemon.invoke(cls);
            startDaemon.invoke(cls);
        } catch (ClassNotFoundException e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (IllegalAccessException e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (NoSuchMethodException e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (InvocationTargetException e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (Error e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A throwable whose message contains "finalize() timed out after" is handled here alone:
        // daemons are restarted and the method returns without a report and without calling the
        // previous handler, so the process is not ended on this path.
        if(ex!=null && !TextUtils.isEmpty(ex.getMessage()) && ex.getMessage().contains("finalize() timed out after")) {
            reStartDaemons();
            return;
        }
        final Writer info = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(info);
        Throwable cause = null;
        if(ex != null) {
            cause = ex.getCause();
        }
        while (cause != null) {
            cause = cause.getCause();
        }
        printWriter.close();

        //收集设备参数信息
        handleException(ex);
        //如果系统提供了默认的异常处理器，则交给系统去结束程序，否则就由自己结束自己
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no previous handler, the thread waits three seconds after the report file and
            // CrashService start were attempted, then the process kills itself.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                SystemPrintUtil.out(e.getMessage());
                Thread.currentThread().interrupt();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable produces no device collection and no report; true only means the report
        // path was entered, not that a file was written.
        if (ex == null) {
            return false;
        }
        // Device info is gathered again on every crash, so values such as crash_date_test describe
        // this crash rather than an earlier one.
        collectDeviceInfo(SingletonHolder.application);
        //保存日志文件
        saveCatchInfo2File(ex);
        return true;
    }
    /**
     * Shared stream used only by saveLogInfo2File; saveCatchInfo2File declares its own local of
     * the same name.
     */
    FileOutputStream fos;
    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        // Stays "UNKNOWN" unless the user has agreed to the privacy terms, so no device identifier
        // is read before consent.
        String cuid = "UNKNOWN";
        if(SingletonHolder.agreePrivacy){
            cuid = PhoneMessageUtil.getUniqueCUID(ctx);
        }
        String appVersionName = AppBuildConfig.versionName;
        String appVersionCode = AppBuildConfig.versionCode+"";
        String versionSource = AppBuildConfig.merchantId;
        infos.put("versionName", appVersionName);
        infos.put("versionCode", appVersionCode);
        infos.put("versionSource",versionSource);
        infos.put("cuid", cuid);
        // Milliseconds since the epoch at the moment of collection.
        infos.put("crash_date_test", System.currentTimeMillis()+"");
        // field.get(null) reads static Build fields; a non-static field or a null value throws, is
        // only printed, and leaves that key out of infos.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Plain toString on these String[] fields would print an array type and hash, so
                // Arrays.toString renders them as, for example, [arm64-v8a, armeabi-v7a].
                if("SUPPORTED_ABIS".equals(field.getName()) || "SUPPORTED_32_BIT_ABIS".equals(field.getName()) || "SUPPORTED_64_BIT_ABIS".equals(field.getName())){
                    String abiStr = Arrays.toString((String[]) field.get(null));
                    infos.put(field.getName(), abiStr);
                }else{
                    infos.put(field.getName(), field.get(null).toString());
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    /**
     * Uses the external storage root when its state is mounted and its directory exists, otherwise
     * the app's internal files directory. It then appends SDCardUtil.rootPath and "log/". The
     * result ends in a slash, so callers join the file name by plain concatenation.
     */
    public String getFilePath(){
        String root = "";
        final boolean state4Media = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
        final boolean state4SDCard = android.os.Environment.getExternalStorageDirectory().exists();
        if (state4Media && state4SDCard) {
            root = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            root = SingletonHolder.application.getFilesDir().getAbsolutePath();
        }
        return root + SDCardUtil.rootPath + "log/";
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回文件名称
     */
    private String saveCatchInfo2File(Throwable ex) {

        // One key=value line per infos entry, in ConcurrentHashMap iteration order rather than
        // insertion order.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace already prints the "Caused by" sections; the loop below then prints each
        // cause again as its own full trace, so an exception with one cause yields two trace
        // blocks.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        String fileName = null;
        FileOutputStream fos = null;
        try {
            // 无读写权限时不写文件，但仍上报崩溃信息
            if(PermissionUtil.canReadWriteSDCard(SingletonHolder.application)){
                long timestamp = System.currentTimeMillis();
                String time = formatter.format(new Date());
                // Produces names of the form crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log; without
                // permission fileName stays null.
                fileName = "crash-" + time + "-" + timestamp + ".log";
                String filePath = getFilePath();
                File dir = new File(filePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File logFile = new File(filePath+fileName);
                if(!logFile.exists()){
                    logFile.createNewFile();
                }
                // Opened without append, so a file of the same name would be replaced; the
                // millisecond part makes such a clash unlikely.
                fos = new FileOutputStream(logFile);
                fos.write(sb.toString().getBytes("UTF-8"));
            }
        } catch (Exception e) {
            // Any failure resets fileName to null so the return value shows that no file exists,
            // while the report to CrashService below still runs.
            fileName = null;
            Rlog.d("Exception", e.toString());
        }catch (Error e){
            fileName = null;
            Rlog.d("Error", e.toString());
        }finally {
            try {
                if(fos!=null) {
                    fos.close();
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }

        // Kept in its own try so a failed file write never stops the report; the whole text,
        // device lines plus traces, travels in the "crash" extra.
        try {
            Intent intent = new Intent(SingletonHolder.application, CrashService.class);
            intent.putExtra("crash", sb.toString());
            SingletonHolder.application.startService(intent);
        }catch (Exception e){
            Rlog.d("report Exception", e.toString());
        }catch (Error e){
            Rlog.d("report Error", e.toString());
        }
        // The bare file name without directory, or null when nothing was written.
        return fileName;
    }

    /**
     * 保存log日志信息到文件中
     *
     * @param logInfo
     * @return 返回文件名称
     */
    public String saveLogInfo2File(String logTag, String logInfo) {

        // Appends the current infos lines, then logInfo and CRLF, to <logTag>.log under
        // getFilePath(), so every call adds a new block that repeats the device header. Unlike
        // crash files, no permission check is made. It returns the file name, or null on any
        // exception.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }
        sb.append(logInfo).append("\r\n");
        String fileName = null;
        try {
            fileName = logTag + ".log";
            String filePath = getFilePath();
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File logFile = new File(filePath+fileName);
            if(!logFile.exists()){
                logFile.createNewFile();
            }
            // The true flag opens the file in append mode, so earlier blocks for the same tag are
            // kept.
            fos = new FileOutputStream(logFile, true);
            fos.write(sb.toString().getBytes("UTF-8"));
            fos.close();
            return fileName;
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }finally {
            try {
                if(fos!=null) {
                    fos.close();
                }
            }catch (IOException e){
                SystemPrintUtil.out(e.getMessage());
            }
        }

        return null;
    }

    private void sendCrashLog2PM(String filePath) {
        if (!new File(filePath).exists()) {
            ToastHelper.show("日志文件不存在！");
            return;
        }
        FileInputStream fis = null;
        BufferedReader reader = null;
        String s = null;
        try {
            fis = new FileInputStream(filePath);
            reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                s = s + line;
            }
        } catch (FileNotFoundException e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (IOException e) {
            SystemPrintUtil.out(e.getMessage());
        }finally {
            try {
                reader.close();
                fis.close();
            }catch (IOException e){
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }
}
