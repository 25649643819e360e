/*
 * Holds the SDK's single instance and its startup sequence. init copies every Config field into
 * the static AppBuildConfig and SingletonHolder settings and reads the host's version. It then
 * brings up network, hosts, toasts, images, database, crash handling and the saved session, and
 * only then creates the instance. getInstance fails until init has finished, and start picks the
 * login or home screen from the stored login state. The host's purchase page callback lives on the
 * instance.
 */
package com.baidu.bcpoem.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.database.RFDatabase;
import com.baidu.bcpoem.basic.data.http.NetworkInitor;
import com.baidu.bcpoem.basic.global.CrashHandler;
import com.baidu.bcpoem.basic.global.HttpBusinessConfig;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.photo.utils.FrescoImageLoader;

/**
 * The SDK's entry: a host app calls {@link #init} once (usually from its Application) and
 * {@link #start} to open the cloud phones: the login screen when no user is logged in, else the
 * home screen.
 */
public final class BcpOemSdk {
    /**
     * Set only as the last step of init, so a failure partway through leaves it null.
     */
    private static BcpOemSdk sInstance;

    /** When set, the host's own purchase page replaces the SDK's ({"type": "new"} or a pad with "type": "renew"). */
    public CustomPurchasePageCallback customPurchasePageCallback;

    private BcpOemSdk() {
    }

    public static BcpOemSdk getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("BcpOemSdk.init() must be called first");
        }
        return sInstance;
    }

    /**
     * Sets up the SDK for the host: hosts and identity from the config, network, toast, images,
     * database and crash log.
     */
    public static synchronized void init(Context context, Config config) {
        // The cast needs the application context to be an Application; otherwise init throws
        // ClassCastException before anything is set.
        Application app = (Application) context.getApplicationContext();
        SingletonHolder.application = app;
        SingletonHolder.agreePrivacy = config.agreePrivacy;
        AppBuildConfig.debug = config.debug;
        AppBuildConfig.hostAddress = config.hostAddress;
        AppBuildConfig.payHost = config.payHost;
        AppBuildConfig.sjHost = config.sjHost;
        AppBuildConfig.statisticsHost = config.statisticsHost;
        AppBuildConfig.checkVersionUrl = config.checkVersionUrl;
        AppBuildConfig.officialWebsite = config.officialWebsite;
        AppBuildConfig.userAgreementUrl = config.userAgreementUrl;
        AppBuildConfig.privacyPolicyUrl = config.privacyPolicyUrl;
        AppBuildConfig.vipServicePrivacyUrl = config.vipServicePrivacyUrl;
        AppBuildConfig.merchantId = config.merchantId;
        AppBuildConfig.clientId = config.clientId;
        // The client id goes into both AppBuildConfig and HttpBusinessConfig.CLIENT_ID, so each
        // keeps its own reference.
        HttpBusinessConfig.CLIENT_ID = config.clientId;
        AppBuildConfig.appName = config.appName;
        AppBuildConfig.supportPersonalCenter = config.supportPersonalCenter;
        AppBuildConfig.supportAccountManage = config.supportAccountManage;
        AppBuildConfig.supportAbout = config.supportAbout;
        AppBuildConfig.supportPurchase = config.supportPurchase;
        AppBuildConfig.supportLogout = config.supportLogout;
        AppBuildConfig.homeTitleMode = config.homeTitleMode;
        AppBuildConfig.applicationId = app.getPackageName();
        // The host app's FileProvider (authority <package>.fileprovider) serves photos and apk installs.
        AppBuildConfig.authority = app.getPackageName() + ".fileprovider";
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            AppBuildConfig.versionCode = info.versionCode;
            // A null versionName becomes "", so the About page's version line never reads null.
            AppBuildConfig.versionName = info.versionName == null ? "" : info.versionName;
            AppBuildConfig.appVersionName = AppBuildConfig.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version fields keep whatever values they held and
            // init goes on.
            SystemPrintUtil.out(e.getMessage());
        }

        // Order matters: the network layer is built before its base URL is set, and
        // SingletonHolder.initHost runs only after the host fields above are filled.
        NetworkInitor.initNetwork(app, config.debug);
        NetworkInitor.setBaseUrl(app, config.hostAddress);
        SingletonHolder.initHost();
        ToastHelper.init(app);
        FrescoImageLoader.getInstance(app);
        RFDatabase.getDatabase(app);
        CrashHandler.getInstance().init();
        // The saved session (if any) goes back into the request headers.
        DataManager.instance();
        // Each init call makes a new instance, so a purchase page callback set on the previous one
        // is dropped.
        sInstance = new BcpOemSdk();
    }

    /** Opens the first screen: login when no user is logged in (home follows the login), else home. */
    public void start(Context context) {
        Intent intent;
        if (DataManager.instance().getSpFetcher().isUserNotLogin()) {
            intent = LoginNewUserActivity.getStartIntent(context, true);
        } else {
            intent = new Intent(context, HomeActivity.class);
        }
        // A context that is not an Activity, such as the Application, has no task. Starting an
        // activity from it needs FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setCustomPurchasePageCallback(CustomPurchasePageCallback callback) {
        // Passing null clears the callback, the same as never setting it.
        this.customPurchasePageCallback = callback;
    }

    /**
     * Receives the purchase request as a JSON string, in the shapes listed on
     * customPurchasePageCallback.
     */
    public interface CustomPurchasePageCallback {
        void openCustomPurchasePage(String json);
    }

    /** What the host sets before init: the SDK's servers and its identity with them. */
    public static final class Config {
        /** API server (/client-api). */
        public String hostAddress = "";
        /** Pay gateway server. */
        public String payHost = "";
        /** Legacy server (/hsz, /fingerauth). */
        public String sjHost = "";
        /** Telemetry server (/bd-collector). */
        public String statisticsHost = "";
        /**
         * Empty by default like the other URLs; init copies it into
         * AppBuildConfig.checkVersionUrl.
         */
        public String checkVersionUrl = "";
        /** Web pages the SDK opens: the official site (refunds, iOS game list), the user agreement and
         *  privacy policy (about), the member service agreement (purchase). */
        public String officialWebsite = "";
        /**
         * The About page hides any link whose URL is left empty.
         */
        public String userAgreementUrl = "";
        public String privacyPolicyUrl = "";
        public String vipServicePrivacyUrl = "";
        /**
         * Used unless the host sets its own merchant id.
         */
        public String merchantId = "10012";
        public String clientId = "";
        public String appName = "云手机";
        /**
         * False by default; it is also passed to NetworkInitor.initNetwork.
         */
        public boolean debug;
        public boolean agreePrivacy = true;
        /**
         * The support flags all default to true.
         */
        public boolean supportPersonalCenter = true;
        public boolean supportAccountManage = true;
        public boolean supportAbout = true;
        public boolean supportPurchase = true;
        public boolean supportLogout = true;
        /**
         * 0 unless the host sets it; init copies it to AppBuildConfig.homeTitleMode.
         */
        public int homeTitleMode;
    }
}
