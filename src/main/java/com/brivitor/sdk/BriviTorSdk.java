package com.brivitor.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.brivitor.sdk.auth.AuthHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.basic.AppBuildConfig;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.db.room.database.RFDatabase;
import com.brivitor.sdk.basic.data.http.HttpInitializer;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.global.GlobalDataHolder;
import com.brivitor.sdk.basic.global.BriviTorURL;
import com.brivitor.sdk.basic.global.CrashHandler;
import com.brivitor.sdk.basic.global.KeepAliveService;
import com.brivitor.sdk.device.service.ClipboardService;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Description：入口管理
 */
public final class BriviTorSdk {

    /**
     * Set only at the end of init(), so getInstance() throws until init() has run once.
     */
    private static BriviTorSdk sInstance;

    private BriviTorSdk() {
    }

    public static BriviTorSdk getInstance() {
        if (null == sInstance) {
            // An IllegalArgumentException is thrown here, not an IllegalStateException, so callers
            // that catch one must not expect the other.
            throw new IllegalArgumentException("未初始化RedFingerSdk，请先调用RedFingerSdk.init()进行初始化操作");
        }
        return sInstance;
    }

    /**
     * 初始化SDK
     *
     * @param context    application
     * @param agreed     是否已同意隐私协议
     */
    public static void init(Context context, boolean agreed) {
        // 设置应用上下文
        SingletonHolder.application = (Application) context.getApplicationContext();
        AppBuildConfig.sApplicationId = context.getPackageName();
        // The channel id is fixed and does not come from the host app's package name.
        AppBuildConfig.channelId = "com.brivitor.app.sjhy";
        //SDK统计应用Id
        GlobalDataHolder.statAppId = "YOUR_STAT_APP_ID";
        //SDK统计应用Key
        GlobalDataHolder.statAppKey = "YOUR_STAT_APP_KEY";
        // SDK线上域名 (-Dbrivitor.host / -Dbrivitor.statisticsHost point it elsewhere, e.g. http://127.0.0.1:port)
        AppBuildConfig.hostAddress = System.getProperty("brivitor.host", "https://api.example");
        // 统计域名
        AppBuildConfig.statisticsHost = System.getProperty("brivitor.statisticsHost", "https://stats.example");
        // H5页面域名 (pay page; -Dbrivitor.h5Host)
        AppBuildConfig.h5Hose = System.getProperty("brivitor.h5Host", "https://h5.example");
        // 网络组件初始化
        HttpInitializer.setBaseUrl(SingletonHolder.application, AppBuildConfig.hostAddress);
        // 接口地址管理器初始化
        BriviTorURL.setHost(AppBuildConfig.hostAddress);
        // The statistics host is set directly as a field, while the API host goes through
        // setHost(); both must be updated together to keep them in step.
        BriviTorURL.urlStatisticsHost = AppBuildConfig.statisticsHost;
        BriviTorURL.urlH5Hose = AppBuildConfig.h5Hose;
        // 获取启动App时的屏幕宽高
        int screenWidth = SingletonHolder.application.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = SingletonHolder.application.getResources().getDisplayMetrics().heightPixels;
        // Width is stored as the shorter side and height as the longer, so the values do not
        // depend on orientation at startup. For example, 2400x1080 in landscape is saved as width
        // 1080 and height 2400.
        SpHelper.put(SingletonHolder.application, "app_startup_screen_width",
                Math.min(screenWidth, screenHeight));
        SpHelper.put(SingletonHolder.application, "app_startup_screen_height",
                Math.max(screenWidth, screenHeight));
        // The UUID is created only when none is stored, so it stays the same across later init()
        // calls and restarts.
        String uuidCode = (String) SpHelper.get(SingletonHolder.application, "uuid_code", "");
        if (TextUtils.isEmpty(uuidCode)) {
            SpHelper.put(SingletonHolder.application, "uuid_code", UUID.randomUUID().toString());
        }
        // 保存是否同意隐私协议
        SingletonHolder.agreePrivacy = agreed;
        // 记录版本名称和Code
        AppBuildConfig.versionCode = 100002;
        AppBuildConfig.versionName = "1.0.2";
        // Device identifiers and the HTTP client are set up only after privacy consent; otherwise
        // agreePrivacy(true) does it later.
        if (SingletonHolder.agreePrivacy) {
            initDeviceInfo(context);
        }

        // 初始化App
        Context app = SingletonHolder.application;
        // Any failure in this block is only logged, and sInstance is still assigned afterwards, so
        // init() never fails for the caller.
        try {
            ToastHelper.init(app);
            Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                    .setDownsampleEnabled(true)
                    .setBitmapsConfig(Bitmap.Config.RGB_565).build());
            // 初始化数据库
            try {
                // A database failure is reported separately so it does not skip the reflection
                // steps and the service start that follow.
                RFDatabase.getInstance(app);
            } catch (Exception e) {
                LogUtil.log(e.getMessage());
                ErrorReporter.report("initDataBase exception:", null, e);
            }
            // 通过反射拿到Package的构造方法
            try {
                // Only looks up the constructor and makes it accessible; the result is not kept. A
                // failure is logged and ignored.
                Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");
                Constructor<?> constructor = cls.getDeclaredConstructor(String.class);
                constructor.setAccessible(true);
            } catch (Exception e) {
                LogUtil.log(e.getMessage());
            }
            // 关闭隐藏API的警告提示
            try {
                // Sets the hidden ActivityThread field through reflection. On versions where the
                // field or method does not exist, the exception is only logged.
                Class clazz = Class
                        .forName("android.app.ActivityThread");
                Method currentActivityThread = clazz
                        .getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                Object activityThread = currentActivityThread
                        .invoke(null);
                Field mHiddenApiWarningShown = clazz
                        .getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                LogUtil.log(e.getMessage());
            }

            // The clipboard service is started only below API 29.
            if (Build.VERSION.SDK_INT < 29) {
                Intent intent = new Intent(app, ClipboardService.class);
                app.startService(intent);
            }
            KeepAliveService.scheduleService(app);
            CrashHandler.getInstance().init();
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
        // Assigned last, so getInstance() succeeds only after every step above has been attempted.
        sInstance = new BriviTorSdk();
    }

    /**
     * 设置是否同意隐私协议
     *
     * @param agreed 是否同意隐私协议
     */
    public final void agreePrivacy(boolean agreed) {
        // Turning consent off only clears the flag; device info that was already set up stays
        // initialized.
        SingletonHolder.agreePrivacy = agreed;
        // 同意隐私协议之后初始化设备信息
        if (agreed) {
            initDeviceInfo(SingletonHolder.application);
        }
    }


    /**
     * 打开云手机
     *
     * @param context  上下文
     * @param tpCode   第三方授权码
     * @param callback 结果监听
     */
    public final void startBriviTor(Context context, String tpCode, StartBriviTorCallback callback) {
        AuthHelper.getInstance().authBriviTor(context, tpCode, callback);
    }

    /**
     * 开启SDK调试模式
     *
     * @param environmentStatus 环境状态码
     */
    public final void debug(int environmentStatus) {
        // Debug mode can be turned on once per process; later calls ignore a new environmentStatus
        // and only log the version.
        if (!AppBuildConfig.debug) {
            AppBuildConfig.debug = true;
            AppBuildConfig.sSwitchHostAddress = environmentStatus;
            initHost(SingletonHolder.application);
            // 日志开启
            LogUtil.setDebug(AppBuildConfig.debug);
        }
        LogUtil.d("BriviTorSdk", "当前版本号" + AppBuildConfig.versionName);
    }

    /**
     * Guards initDeviceInfo() so the device lookup and the HTTP client setup run at most once.
     */
    private static boolean sDeviceInfoInitialized;

    private static void initDeviceInfo(Context context) {
        if (sDeviceInfoInitialized) {
            return;
        }
        try {
            AppBuildConfig.macAddress = DeviceInfo.getMacAddress(context);
            AppBuildConfig.utdId = DeviceInfo.getUtdId(context);
            HttpInitializer.init(context, AppBuildConfig.debug);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when an exception was caught, so a failed attempt is never retried.
        sDeviceInfoInitialized = true;
    }

    /**
     * 配置切换多环境域名
     */
    private static void initHost(Application application) {
        String hostAddress;
        String statisticsHost;

        // Codes 1, 2 and 4 select known hosts; any other value, including 0 and 3, falls back to
        // the default case.
        switch (AppBuildConfig.sSwitchHostAddress) {
            // 测试环境
            case 1: {
                hostAddress = "http://10.100.0.100";
                // This environment sends statistics to the same host as the API.
                statisticsHost = hostAddress;
            }
            break;
            // 预发布环境
            case 2: {
                hostAddress = "https://api-preview.example";
                statisticsHost = hostAddress;
            }
            break;
            // 正式环境地址
            case 4: {
                hostAddress = "https://api.example";
                statisticsHost = "https://stats.example";
            }
            break;
            // 对比测试环境
            default: {
                hostAddress = "https://api-staging.example";
                statisticsHost = "https://stats-staging.example";
            }
            break;
        }
        // SDK域名
        AppBuildConfig.hostAddress = hostAddress;
        // 统计域名
        AppBuildConfig.statisticsHost = statisticsHost;
        // 初始域名
        HttpInitializer.setBaseUrl(application, AppBuildConfig.hostAddress);
        // 接口地址管理器
        BriviTorURL.setHost(AppBuildConfig.hostAddress);
        BriviTorURL.urlStatisticsHost = AppBuildConfig.statisticsHost;
    }

    public interface StartBriviTorCallback {
        void error(int errorCode, String errorMessage);

        void started();
    }
}
