/*
 * Wraps the app's backend calls behind one lazily created singleton, which also exposes the
 * database and shared-preference fetchers it builds at construction. Each request method turns its
 * arguments, and sometimes device facts, into form fields or query parameters on a NetworkManager
 * request builder, then returns the Observable from execute(). Login has the most logic: it reads
 * IMEI and SIM identifiers and adds provider-specific fields. For non-zero third-party types it
 * also signs a JSON summary with a timestamp. A few calls swap in a derived OkHttpClient with
 * their own timeouts, or a different base host, for that one request.
 */
package com.brivitor.sdk.basic.data;

import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.brivitor.sdk.base.utils.SimUtil;
import com.brivitor.sdk.basic.AppBuildConfig;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.ActivatePadRequestBean;
import com.brivitor.sdk.basic.bean.CheckLoginRequestBean;
import com.brivitor.sdk.basic.data.db.DbFetcher;
import com.brivitor.sdk.basic.data.db.DbFetcherImpl;
import com.brivitor.sdk.basic.data.db.room.database.RFDatabase;
import com.brivitor.sdk.basic.data.http.DeviceApi;
import com.brivitor.sdk.basic.data.local.LocalDataSource;
import com.brivitor.sdk.basic.data.local.LocalDataSourceImpl;
import com.brivitor.sdk.basic.data.sp.SpFetcher;
import com.brivitor.sdk.basic.data.sp.SpManager;
import com.brivitor.sdk.basic.global.GlobalDataHolder;
import com.brivitor.sdk.basic.global.HttpConfig;
import com.brivitor.sdk.basic.global.BriviTorURL;
import com.brivitor.sdk.basic.helper.UMeng_Util;
import com.brivitor.sdk.libcommon.aesc.EncodeUtil;
import com.brivitor.sdk.libcommon.aesc.SignUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;
import com.brivitor.sdk.libnetwork.NetworkManager;
import com.brivitor.sdk.libnetwork.request.GetRequest;
import com.brivitor.sdk.libnetwork.request.PostKeyValueRequest;
import com.brivitor.sdk.libnetwork.response.HttpResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class DataManager {

    /**
     * Holds the single shared instance; null until the first instance() call creates it.
     */
    private static DataManager sInstance;

    /**
     * get data source from http layer
     */
    private DeviceApi httpApi;

    /**
     * get data source from local layer
     */
    public DbFetcher dbFetcher;

    /**
     * Taken once from SpManager.getSpFetcher() at construction and then handed out unchanged by
     * getSpFetcher().
     */
    public SpFetcher spFetcher;

    /**
     * local data source
     */
    private LocalDataSource localSource;

    /**
     * Private so that instance() is the only way to get an object; it builds all four
     * collaborators eagerly, so the first instance() call pays for creating them.
     */
    private DataManager() {
        httpApi = new DeviceApi();
        dbFetcher = new DbFetcherImpl();
        spFetcher = SpManager.getSpFetcher();
        localSource = new LocalDataSourceImpl();
    }

    /**
     * DataManager 是单例类，返回DataManager实例
     *
     * @return DataManager
     */
    public static DataManager instance() {
        // The unlocked null check lets every call after the first return without taking the class
        // lock.
        if (sInstance == null) {
            synchronized (DataManager.class) {
                // Checked again under the lock: two threads that both saw null above take turns
                // here, and only the first one constructs, so the second returns the same object.
                if (sInstance == null) {
                    sInstance = new DataManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * DbFetcher是数据库操作API，返回DbFetcher
     *
     * @return DbFetcher
     */
    public final DbFetcher dbFetcher() {
        // Returns the same object as the public dbFetcher field; there is no lazy creation here.
        return dbFetcher;
    }

    public final SpFetcher getSpFetcher() {
        return spFetcher;
    }

    /**
     * Releases only the database; sInstance and the fetchers built in the constructor stay in
     * place, so instance() afterwards returns the same DataManager object.
     */
    public static void destroyInstance() {
        // close database
        RFDatabase.getInstance(SingletonHolder.application);
        RFDatabase.destroyInstance();
    }

    /**
     * Builds one form map for the login endpoint, then takes one of two paths. A third-party type
     * other than 0 adds a signed parm, a hash s and a timestamp, and repeats thirdType as a query
     * parameter. Type 0 posts the plain map. isNeedSign is not read; the thirdType value alone
     * picks the path.
     */
    public final Observable<HttpResult<String>> checkLogin(CheckLoginRequestBean checkLoginRequestBean, boolean isNeedSign) {
        Map<String, String> map = new ArrayMap<>();
        map.put("signPwd", checkLoginRequestBean.getSignPwd());
        map.put("userName", checkLoginRequestBean.getUserName());
        map.put("sign", checkLoginRequestBean.getSignPwd());
        map.put("authCode", checkLoginRequestBean.getAuthCode());
        // Appending an empty string turns the int style into its decimal text, e.g. 3 becomes "3".
        map.put("verifyCodeStyle", checkLoginRequestBean.getVerifyCodeStyle() + "");
        // Style 3 sends the challenge, seccode and validate trio and never validCode. Any other
        // style sends validCode, but only when it is non-empty. For example, style 2 with
        // validCode "ab12" adds validCode=ab12 and no challenge fields.
        if (checkLoginRequestBean.getVerifyCodeStyle() == 3) {
            map.put("challenge", checkLoginRequestBean.getChallenge());
            map.put("seccode", checkLoginRequestBean.getSeccode());
            map.put("validate", checkLoginRequestBean.getValidate());
        } else if (!TextUtils.isEmpty(checkLoginRequestBean.getValidCode())) {
            map.put("validCode", checkLoginRequestBean.getValidCode());
        }
        // Joins the device brand and model with one space, e.g. BRAND "acme" and MODEL "X1" give
        // "acme X1".
        map.put("machineName", String.format("%s %s", android.os.Build.BRAND, Build.MODEL));
        // The SMS code is optional; an empty or null value leaves the key out instead of sending
        // an empty field.
        if (!TextUtils.isEmpty(checkLoginRequestBean.getSmsCode())) {
            map.put("smsCode", checkLoginRequestBean.getSmsCode());
        }
        map.put("padUnique", checkLoginRequestBean.getPadUnique());
        map.put("mobileModel", checkLoginRequestBean.getMobileModel());
        // Defaults to "_" when the lookup returns empty or throws. The empty catch lets login go
        // ahead without an IMEI rather than fail.
        String imei = "_";
        try {
            String imeis = DeviceInfo.getImei(SingletonHolder.application);
            if (!TextUtils.isEmpty(imeis)) {
                imei = imeis;
            }
        } catch (Exception e) {
        }
        map.put("imei", imei);

        // Each SIM slot is read on its own and falls back to "-" when empty. One missing slot does
        // not affect the other: a device with only slot 1 sends imsi1=<value>, imsi2=-.
        String imsi = SimUtil.getImsi1(SingletonHolder.application);
        String imsi1 = "-";
        if (!TextUtils.isEmpty(imsi)) {
            imsi1 = imsi;
        }

        String imsi2 = SimUtil.getImsi2(SingletonHolder.application);
        String imsi3 = "-";
        if (!TextUtils.isEmpty(imsi2)) {
            imsi3 = imsi2;
        }

        // imsi3 holds the second slot's value, so it is sent under the key imsi2.
        map.put("imsi1", imsi1);
        map.put("imsi2", imsi3);

        LogUtil.debug("DataManager_checkLogin", "imsi1=" + map.get("imsi1") + ", imsi2=" + map.get("imsi2"));

        map.put("clientType", "android");
        // default sits beside -1, so unknown type numbers add no provider fields, just like -1.
        // Types 1 to 5 each add their own provider credentials. Type 1 also sends weiboUid
        // alongside weixinCode.
        switch (checkLoginRequestBean.getThirdType()) {
            default:
            case -1:
                break;
            case 1:
                //微信登录
                map.put("weixinCode", checkLoginRequestBean.getWeixinCode());
                map.put("weiboUid", checkLoginRequestBean.getWeiboUid());
                break;
            case 2:
                //qq登录
                map.put("qqopenid", checkLoginRequestBean.getQqopenid());
                map.put("qqTocken", checkLoginRequestBean.getQqTocken());
                break;
            case 3:
                //微博登录
                map.put("weiboTocken", checkLoginRequestBean.getWeiboTocken());
                break;
            case 4:
                //百度登录
                map.put("baiDuCode", checkLoginRequestBean.getBaiDuCode());
                break;
            case 5:
                map.put("threeNineCode", checkLoginRequestBean.getThreeNineCode());
                break;
        }
        LogUtil.debug("bindTaste", "thirdType " + String.valueOf(checkLoginRequestBean.getThirdType()));
        // The type is compared as text against "0", so every other value takes the signed branch,
        // including -1 and unknown numbers. For example, thirdType -1 becomes "-1", which is not
        // "0", so parm, s and timestamp are added.
        if (!"0".equals(String.valueOf(checkLoginRequestBean.getThirdType()))) {
            map.put("thirdType", String.valueOf(checkLoginRequestBean.getThirdType()));
            // Writes mobileModel again with the same getter; the map replaces the earlier entry
            // from the common part, so the request still carries one value.
            map.put("mobileModel", checkLoginRequestBean.getMobileModel());
            map.put("opid", checkLoginRequestBean.getOpid());
            // isAuto goes into the form map only when non-empty. The JSON below appends it
            // unconditionally, and StringBuilder writes a null String as the text null.
            if (!TextUtils.isEmpty(checkLoginRequestBean.getIsAuto())) {
                map.put("isAuto", checkLoginRequestBean.getIsAuto());
            }
            // Builds the JSON summary by hand. padUnique here comes from UMeng_Util.getCUID(), not
            // from the bean's padUnique used in the form map. weiboTocken and mobileModel are
            // always written as empty strings. Version and channel come from AppBuildConfig.
            StringBuilder parm = new StringBuilder();
            parm.append("{\"padUnique\":\"").append(UMeng_Util.getCUID()).append("\",");
            parm.append("\"weixinCode\":\"").append(checkLoginRequestBean.getWeixinCode()).append("\",");
            parm.append("\"weiboUid\":\"").append(checkLoginRequestBean.getWeiboUid()).append("\",");
            parm.append("\"weiboTocken\":\"").append("\",");
            parm.append("\"qqopenid\":\"").append(checkLoginRequestBean.getQqopenid()).append("\",");
            parm.append("\"qqTocken\":\"").append(checkLoginRequestBean.getQqTocken()).append("\",");
            parm.append("\"thirdType\":\"").append(checkLoginRequestBean.getThirdType()).append("\",");
            parm.append("\"v\":\"").append(AppBuildConfig.versionName).append("\",");
            parm.append("\"client\":\"").append("android").append("\",");
            parm.append("\"source\":\"").append(AppBuildConfig.channelId).append("\",");
            // imei and mac are taken from HttpConfig, not from the IMEI read earlier in this
            // method, so the two may differ.
            parm.append("\"imei\":\"").append(HttpConfig.DEVICE).append("\",");
            parm.append("\"mac\":\"").append(HttpConfig.MAC).append("\",");
            parm.append("\"os\":\"").append("android").append("\",");
            parm.append("\"mobileModel\":\"").append("\",");
            parm.append("\"opid\":\"").append(checkLoginRequestBean.getOpid()).append("\",");
            parm.append("\"isAuto\":\"").append(checkLoginRequestBean.getIsAuto()).append("\"}");

            // the parm holds login tokens, so only its size is logged
            LogUtil.debug("bindTaste", "parm length :" + parm.length());
            //param中添加三方登陆的基本加密强化
            final long mTimestamp = System.currentTimeMillis();
            // The signed string, not the raw JSON, becomes the parm field; its exact form depends
            // on SignUtil.sign with this key and the timestamp.
            String parma = SignUtil.sign(parm.toString(), mTimestamp, "PARM_ENCRYPT_KEY_PLACEHOLDER");
            // s encodes the signed parm with a constant suffix appended, so any change to parm
            // changes s too.
            String s = EncodeUtil.encode(parma + "SIGN_SALT_PLACEHOLDER");
            map.put("parm", parma);
            map.put("s", s);
            map.put("timestamp", String.valueOf(mTimestamp));
            // Same endpoint as the plain branch; this one also puts thirdType in the URL query,
            // while the form map carries it as well.
            String urlPath = "/hsz/oauth/post/checkLogin";
            return NetworkManager.getInstance().postKeyValue()
                    .url(urlPath)
                    .query("thirdType", String.valueOf(checkLoginRequestBean.getThirdType()))
                    .paramMap(map)
                    .execute();
        } else {
            // Type 0 posts the common fields only: no parm, s, timestamp, thirdType or opid.
            return NetworkManager.getInstance().postKeyValue()
                    .url("/hsz/oauth/post/checkLogin")
                    .paramMap(map)
                    .execute();
        }
    }

    /**
     * Delegates with fixed values: page 1, size 200, up_sort -1 and zero 0. The pageNum and
     * pageSize given here are not forwarded; callers that need other paging use the seven-argument
     * overload.
     */
    public final Observable<HttpResult<String>> getDeviceList(String accessToken, int userId, int pageNum, int pageSize, String sessionId) {
        return DeviceApi.getDeviceList(accessToken, userId, 1, 200, sessionId, -1, 0);
    }

    /**
     * Passes every argument straight to the static DeviceApi.getDeviceList.
     */
    public final Observable<HttpResult<String>> getDeviceList(String accessToken, int userId, int pageNum, int pageSize, String sessionId, int up_sort, int zero) {
        return DeviceApi.getDeviceList(accessToken, userId, pageNum, pageSize, sessionId, up_sort, zero);
    }

    /**
     * The boolean is sent as the text "true" or "false".
     */
    public final Observable<HttpResult<String>> renewalPad(int userId, String sessionId, String padCode, boolean migratingDesktopIcon) {
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("sessionId", sessionId);
        map.put("padCode", padCode);
        map.put("migratingDesktopIcon", String.valueOf(migratingDesktopIcon));
        return NetworkManager.getInstance()
                .postKeyValue()
                .url("/fingerlogin/pad/renewalPad.html")
                .paramMap(map)
                .execute();
    }

    /**
     * Verification fields are added as a block of five only when verifyCodeStyle is non-empty.
     * activationType 1 sends just the type. Type 2 also sends userPadIds and the numeric groupId
     * as text. Any other type sends no activationType at all.
     */
    public final Observable<HttpResult<String>> activatePad(ActivatePadRequestBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(bean.getUserId()));
        map.put("sessionId", bean.getSessionId());
        map.put("accessToken", bean.getAccessToken());
        map.put("activationCodes", bean.getActivationCodes());
        if (!TextUtils.isEmpty(bean.getVerifyCodeStyle())) {
            map.put("verifyCodeStyle", bean.getVerifyCodeStyle());
            map.put("verificationCode", bean.getVerificationCode());
            map.put("challenge", bean.getChallenge());
            map.put("validate", bean.getValidate());
            map.put("secCode", bean.getSecCode());
        }
        switch (bean.getActivationType()) {
            case 1:
                map.put("activationType", "1");
                break;
            case 2:
                map.put("activationType", "2");
                map.put("userPadIds", bean.getUserPadIds());
                map.put("groupId", String.valueOf(bean.getGroupId()));
                break;
            default:
                break;
        }
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/assets/post/activatePad")
                .paramMap(map)
                .execute();
    }

    /**
     * Posts the user id as text together with the access token and session id; the server reply
     * comes back unparsed inside HttpResult<String>.
     */
    public final Observable<HttpResult<String>> getUserInfo(int userId, String accessToken, String sessionId) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/user/post/findUserInfo")
                .param("userId", String.valueOf(userId))
                .param("accessToken", accessToken)
                .param("sessionId", sessionId)
                .execute();
    }

    /**
     * Sends the new display name with the pad code; the four values go as form fields.
     */
    public final Observable<HttpResult<String>> updatePadName(String sessionId, int userId, String padName, String padCode) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/fingerauth/pad/upPadName.html")
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("padName", padName)
                .param("padCode", padCode)
                .execute();
    }

    /**
     * Returns the raw ResponseBody instead of HttpResult, so the caller reads the bytes itself;
     * type is sent as a query value, e.g. 1 becomes type=1.
     */
    public final Observable<ResponseBody> dialogLoadImage(int type) {
        return NetworkManager.getInstance().getResponseBody()
                .query("type", String.valueOf(type))
                .url("/hsz/resource/get/imageCode")
                .execute();
    }

    /**
     * Same three credentials as getUserInfo, posted to the control-code endpoint.
     */
    public final Observable<HttpResult<String>> getControlCodeList(int userId, String accessToken, String sessionId) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/findControlCode")
                .param("userId", String.valueOf(userId))
                .param("accessToken", accessToken)
                .param("sessionId", sessionId)
                .execute();
    }

    /**
     * Uses a client derived from the default with 1300 ms connect, read and write timeouts, so a
     * slow ad request fails quickly instead of waiting on the default limits.
     */
    public final Observable<HttpResult<String>> getAdvertisingImages(String moduleCode, int userId, String accessToken, String sessionId) {
        // OkHttpClient.newBuilder().build() yields a separate client, so these timeouts never
        // change the client other requests use.
        OkHttpClient okHttpClient = NetworkManager.getInstance().cloneDefaultClient().newBuilder()
                .connectTimeout(1300, TimeUnit.MILLISECONDS)
                .readTimeout(1300, TimeUnit.MILLISECONDS)
                .writeTimeout(1300, TimeUnit.MILLISECONDS)
                .build();
        GetRequest.Builder requestBuilder = NetworkManager.getInstance().get();
        // Setting the builder's okHttpClient field makes only this request use the short-timeout
        // client.
        requestBuilder.okHttpClient = okHttpClient;
        return requestBuilder
                .url("/hsz/resource/get/ad")
                .query("moduleCode", moduleCode)
                .query("userId", String.valueOf(userId))
                .query("accessToken", accessToken)
                .query("sessionId", sessionId)
                .execute();
    }

    /**
     * Posts the reset command for one pad code; the user id goes as text.
     */
    public final Observable<HttpResult<String>> resetDevice(String sessionId, int userId, String padCode) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/fingercommand/command/resetPad.html")
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("padCode", padCode)
                .execute();
    }

    /**
     * restartType and depthInfoId go as decimal text; their meaning is left to the caller and the
     * server.
     */
    public final Observable<HttpResult<String>> rebootDevice(String sessionId, int userId, String padCode, int restartType, int depthInfoId) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/fingercommand/command/reboot.html")
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("padCode", padCode)
                .param("restartType", String.valueOf(restartType))
                .param("depthInfoId", String.valueOf(depthInfoId))
                .execute();
    }

    /**
     * Posts the pad's numeric id as text along with the session, user and token.
     */
    public final Observable<HttpResult<String>> checkDepthRestart(String sessionId, int userId, int padId, String accessToken) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/checkDepthRestart")
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("padId", String.valueOf(padId))
                .param("accessToken", accessToken)
                .execute();
    }

    /**
     * clickHome is passed through as given, with no check or default.
     */
    public final Observable<HttpResult<String>> getPadDetail(String sessionId, int userId, String padCode, String clickHome) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/fingerlogin/pad/getPadDetail.html")
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("padCode", padCode)
                .param("clickHome", clickHome)
                .execute();
    }

    /**
     * The caller supplies the full path, so the same shape can target different endpoints; this
     * one and deleteUploadRecord send identical fields.
     */
    public final Observable<HttpResult<String>> updateReadState(String url, String sessionId, int userId, String uploadIds) {
        return NetworkManager.getInstance().postKeyValue()
                .url(url)
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("uploadIds", uploadIds)
                .execute();
    }

    /**
     * Same fields as updateReadState; only the caller's url tells the two requests apart.
     */
    public final Observable<HttpResult<String>> deleteUploadRecord(String url, String sessionId, int userId, String uploadIds) {
        return NetworkManager.getInstance().postKeyValue()
                .url(url)
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("uploadIds", uploadIds)
                .execute();
    }

    /**
     * Posts only the session and user id to a caller-chosen path.
     */
    public final Observable<HttpResult<String>> getLikeApkList(String url, String sessionId, int userId) {
        return NetworkManager.getInstance().postKeyValue()
                .url(url)
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .execute();
    }

    /**
     * Posts to a caller-chosen path with the pad code; nothing else is added.
     */
    public final Observable<HttpResult<String>> uploadScriptCount(String url, String sessionId, int userId, String padCode) {
        return NetworkManager.getInstance().postKeyValue()
                .url(url)
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("padCode", padCode)
                .execute();
    }

    /**
     * Every argument is a string and goes through unchanged: the file's name, both digests, the
     * autoInstall flag and the package name.
     */
    public final Observable<HttpResult<String>> speedUpload(String url, String sessionId, int userId, String padCode, String fileName, String md5, String sha, String autoInstall, String packageName) {
        return NetworkManager.getInstance().postKeyValue()
                .url(url)
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("padCode", padCode)
                .param("fileName", fileName)
                .param("md5", md5)
                .param("sha", sha)
                .param("autoInstall", autoInstall)
                .param("packageName", packageName)
                .execute();
    }

    /**
     * baseUrl replaces the default host for this request only. rotate is fixed at "0" and quality
     * at "60", so callers cannot change either.
     */
    public final Observable<HttpResult<String>> getScreenshot(String accessToken, String sessionId, int userId, String padCodes) {
        LogUtil.debug("screenshot", "getScreenshot: " + BriviTorURL.urlScreenHost + "//hsz/pad/post/app/screenshot");
        return NetworkManager.getInstance().postKeyValue()
                .baseUrl(BriviTorURL.urlScreenHost)
                .url("/hsz/pad/post/app/screenshot")
                .param("accessToken", accessToken)
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("padCodes", padCodes)
                .param("rotate", "0")
                .param("quality", "60")
                .execute();
    }

    /**
     * Posts to the statistics host with a trailing slash added to the base. appId is read from
     * GlobalDataHolder when the call is made, not passed in.
     */
    public final Observable<HttpResult<String>> gatherCollect(String fact, String body) {
        return NetworkManager.getInstance().postKeyValue()
                .baseUrl(BriviTorURL.urlStatisticsHost + "/")
                .url("/bd-collector/deme/collect.html")
                .param("fact", fact)
                .param("body", body)
                .param("appId", GlobalDataHolder.statAppId)
                .execute();
    }

    /**
     * The derived client allows only 150 ms to connect but 10 seconds to read and write, so an
     * unreachable host fails fast while a slow reply still gets through.
     */
    public final Observable<HttpResult<String>> getPadUpdateInfo(String sessionId, String userId, String userPadId, String accessToken) {
        OkHttpClient okHttpClient = NetworkManager.getInstance().cloneDefaultClient().newBuilder()
                .connectTimeout(150, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // The short-connect client is attached to this POST builder only; the default client keeps
        // its own settings.
        PostKeyValueRequest.Builder requestBuilder = NetworkManager.getInstance().postKeyValue();
        requestBuilder.okHttpClient = okHttpClient;
        return requestBuilder
                .url("/fingerauth/pad/getPadInfoByUserPadId.html")
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("accessToken", accessToken)
                .param("userPadId", userPadId)
                .execute();
    }

    /**
     * Asks for update reminders for one pad; userId is already text here.
     */
    public final Observable<HttpResult<String>> findUpdateAppRemind(String sessionId, String userId, String accessToken, String padCode) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/market/post/findUpdateAppRemind")
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("accessToken", accessToken)
                .param("padCode", padCode)
                .execute();
    }

    /**
     * packageNames is sent as one string, in whatever list format the caller built.
     */
    public final Observable<HttpResult<String>> needUpdateApp(String sessionId, String userId, String accessToken, String padCode, String packageNames) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/market/post/needUpdateApp")
                .param("sessionId", sessionId)
                .param("userId", String.valueOf(userId))
                .param("accessToken", accessToken)
                .param("padCode", padCode)
                .param("packageNames", packageNames)
                .execute();
    }

    /**
     * userId and padId arrive as strings and are sent without conversion.
     */
    public final Observable<HttpResult<String>> getDeviceInfo(String sessionId, String userId, String padId) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/fingerauth/pad/getPhoneInfo.html")
                .param("sessionId", sessionId)
                .param("userId", userId)
                .param("padId", padId)
                .execute();
    }

    /**
     * Plain GET with default timeouts; getConfigValueTimeOut hits the same path with the same
     * query keys.
     */
    public final Observable<HttpResult<String>> getConfigValue(String configCode, String userId, String sessionId, String accessToken) {
        return NetworkManager.getInstance().get()
                .url("/hsz/config/get/configValue")
                .query("configCode", configCode)
                .query("userId", userId)
                .query("sessionId", sessionId)
                .query("accessToken", accessToken)
                .execute();
    }

    /**
     * Same request as getConfigValue, but with 1000 ms connect, read and write timeouts on a
     * derived client, so a caller can give up on config after about a second per phase.
     */
    public final Observable<HttpResult<String>> getConfigValueTimeOut(String configCode, String userId, String sessionId, String accessToken) {
        OkHttpClient okHttpClient = NetworkManager.getInstance().cloneDefaultClient().newBuilder()
                .connectTimeout(1000, TimeUnit.MILLISECONDS)
                .readTimeout(1000, TimeUnit.MILLISECONDS)
                .writeTimeout(1000, TimeUnit.MILLISECONDS)
                .build();
        GetRequest.Builder requestBuilder = NetworkManager.getInstance().get();
        requestBuilder.okHttpClient = okHttpClient;
        return requestBuilder
                .url("/hsz/config/get/configValue")
                .query("configCode", configCode)
                .query("userId", userId)
                .query("sessionId", sessionId)
                .query("accessToken", accessToken)
                .execute();
    }

    /**
     * Posts the user pad id to the mount-status endpoint.
     */
    public final Observable<HttpResult<String>> getPadMountStatus(String sessionId, String userId, String userPadId) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/fingerauth/pad/padMountStatus.html")
                .param("sessionId", sessionId)
                .param("userId", userId)
                .param("userPadId", userPadId)
                .execute();
    }

    /**
     * GET with the numeric user id converted to text in the query.
     */
    public final Observable<HttpResult<String>> getValidIdcDomainName(String sessionId, int userId, String accessToken) {
        return NetworkManager.getInstance().get()
                .url("/hsz/pad/get/idcDomainInfo")
                .query("sessionId", sessionId)
                .query("userId", String.valueOf(userId))
                .query("accessToken", accessToken)
                .execute();
    }

    /**
     * GET of the permission switches; all three values go in the query string.
     */
    public final Observable<HttpResult<String>> cloudFuncPermSwitch(String userId, String accessToken, String sessionId) {
        return NetworkManager.getInstance().get()
                .url("/hsz/config/get/cloudFuncPermSwitch")
                .query("userId", userId)
                .query("accessToken", accessToken)
                .query("sessionId", sessionId)
                .execute();
    }

    /**
     * Filter values are strings passed through as given; no defaults are filled in here.
     */
    public final Observable<HttpResult<String>> findAllSimplePadList(String userId, String accessToken, String sessionId, String padTypes, String padGrades, String showGrantPad, String free) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/findAllSimplePadList")
                .param("userId", userId)
                .param("accessToken", accessToken)
                .param("sessionId", sessionId)
                .param("padTypes", padTypes)
                .param("showGrantPad", showGrantPad)
                .param("padGrades", padGrades)
                .param("free", free)
                .execute();
    }

    /**
     * free is always "true", so callers cannot query the other case through this method.
     */
    public final Observable<HttpResult<String>> getPadGradeCount(String userId, String accessToken, String sessionId, String padType) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/padGradeCount")
                .param("userId", userId)
                .param("accessToken", accessToken)
                .param("sessionId", sessionId)
                .param("padType", padType)
                .param("free", "true")
                .execute();
    }

    /**
     * statisticParam is fixed at "newBuy"; only the group varies between calls.
     */
    public final Observable<HttpResult<String>> findPadStatisticInfo(String groupId, String userId, String accessToken, String sessionId) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/findPadStatisticInfo")
                .param("userId", userId)
                .param("accessToken", accessToken)
                .param("sessionId", sessionId)
                .param("groupId", groupId)
                .param("statisticParam", "newBuy")
                .execute();
    }

    /**
     * Defaults padType to "ALL" and free to "true", then delegates to the full overload.
     */
    public final Observable<HttpResult<String>> getGroupList(String userId, String sessionId, String accessToken, String padGrade, String excludeGrantPad) {
        return getGroupList(userId, sessionId, accessToken, "ALL", padGrade, excludeGrantPad, "true");
    }

    /**
     * All seven values go as form fields; the short overload reaches this method with its defaults
     * filled in.
     */
    public final Observable<HttpResult<String>> getGroupList(String userId, String sessionId, String accessToken, String padType, String padGrade, String excludeGrantPad, String free) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/findGroupList")
                .param("userId", userId)
                .param("sessionId", sessionId)
                .param("accessToken", accessToken)
                .param("excludeGrantPad", excludeGrantPad)
                .param("padType", padType)
                .param("padGrade", padGrade)
                .param("free", free)
                .execute();
    }

    /**
     * Forwards padType "ALL", free "true", page 1 and page size Integer.MAX_VALUE, which is sent
     * as "2147483647" to ask for everything in one page. The pageNum and pageSize passed in are
     * not used.
     */
    public final Observable<HttpResult<String>> getPadListByGroup(String userId, String sessionId, String accessToken, String groupId, String padGrade, int pageNum, int pageSize, String excludeGrantPad) {
        return getPadListByGroup(userId, sessionId, accessToken, groupId, "ALL", padGrade, 1, Integer.MAX_VALUE, excludeGrantPad, "true");
    }

    /**
     * Both paging ints are converted to decimal text, e.g. pageNum 2 and pageSize 50 become "2"
     * and "50".
     */
    public final Observable<HttpResult<String>> getPadListByGroup(String userId, String sessionId, String accessToken, String groupId, String padType, String padGrade, int pageNum, int pageSize, String excludeGrantPad, String free) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/getGroupDetail")
                .param("userId", userId)
                .param("sessionId", sessionId)
                .param("groupId", groupId)
                .param("padGrade", padGrade)
                .param("excludeGrantPad", excludeGrantPad)
                .param("pageNum", String.valueOf(pageNum))
                .param("pageSize", String.valueOf(pageSize))
                .param("accessToken", accessToken)
                .param("padType", padType)
                .param("free", free)
                .execute();
    }

    /**
     * Creates a group from its name; the name is sent unchanged.
     */
    public final Observable<HttpResult<String>> addGroup(String userId, String sessionId, String accessToken, String groupName) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/addGroup")
                .param("userId", userId)
                .param("sessionId", sessionId)
                .param("groupName", groupName)
                .param("accessToken", accessToken)
                .execute();
    }

    /**
     * Renames the group identified by groupId.
     */
    public final Observable<HttpResult<String>> changeGroup(String userId, String sessionId, String accessToken, String groupId, String groupName) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/updateGroupName")
                .param("userId", userId)
                .param("sessionId", sessionId)
                .param("groupId", groupId)
                .param("groupName", groupName)
                .param("accessToken", accessToken)
                .execute();
    }

    /**
     * Deletes the group identified by groupId.
     */
    public final Observable<HttpResult<String>> deleteGroup(String userId, String sessionId, String accessToken, String groupId) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/delGroup")
                .param("userId", userId)
                .param("sessionId", sessionId)
                .param("groupId", groupId)
                .param("accessToken", accessToken)
                .execute();
    }

    /**
     * userPadIds is one string, so callers must join the ids in the form the server expects.
     */
    public final Observable<HttpResult<String>> movePadToGroup(String userId, String sessionId, String accessToken, String groupId, String userPadIds) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/addPad2Group")
                .param("userId", userId)
                .param("sessionId", sessionId)
                .param("groupId", groupId)
                .param("userPadIds", userPadIds)
                .param("accessToken", accessToken)
                .execute();
    }

    /**
     * Batch reboot: padIds carries all targets in one string.
     */
    public final Observable<HttpResult<String>> batchOpRebootPad(String userId, String sessionId, String accessToken, String padIds) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/padReboot")
                .param("userId", userId)
                .param("sessionId", sessionId)
                .param("accessToken", accessToken)
                .param("padIds", padIds)
                .execute();
    }

    /**
     * Batch reset with the same field layout as batchOpRebootPad; only the path differs.
     */
    public final Observable<HttpResult<String>> batchOpResetPad(String userId, String sessionId, String accessToken, String padIds) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/padReset")
                .param("userId", userId)
                .param("sessionId", sessionId)
                .param("accessToken", accessToken)
                .param("padIds", padIds)
                .execute();
    }

    /**
     * All nine values are strings passed through unchanged. reboot and infoCodes are sent as
     * given, with no default.
     */
    public final Observable<HttpResult<String>> batchOpRenewPadInfo(String userId, String sessionId, String accessToken, String padIds, String infoCodes, String reboot, String brandName, String modelName, String manufacturerName) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/pad/post/renewPadInfo")
                .param("userId", userId)
                .param("sessionId", sessionId)
                .param("accessToken", accessToken)
                .param("padIds", padIds)
                .param("infoCodes", infoCodes)
                .param("reboot", reboot)
                .param("brandName", brandName)
                .param("modelName", modelName)
                .param("manufacturerName", manufacturerName)
                .execute();
    }

    /**
     * GET with only session and user id in the query.
     */
    public final Observable<HttpResult<String>> getMobileModelList(String sessionId, String userId) {
        return NetworkManager.getInstance().get()
                .url("/fingerauth/mobileModel/list.html")
                .query("sessionId", sessionId)
                .query("userId", userId)
                .execute();
    }

    /**
     * pageNo is fixed at "1" and pageSize comes from the caller as text, so only the first page is
     * ever requested.
     */
    public final Observable<HttpResult<String>> getUploadList(String sessionId, String accessToken, int userId, String padIds, String pageSize) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/resource/post/uploadList")
                .param("sessionId", sessionId)
                .param("accessToken", accessToken)
                .param("userId", String.valueOf(userId))
                .param("padIds", padIds)
                .param("pageNo", "1")
                .param("pageSize", pageSize)
                .execute();
    }

    /**
     * operationType and padIds are passed through as strings; the user id is converted to text.
     */
    public final Observable<HttpResult<String>> padRoot(int userId, String accessToken, String sessionId, String padIds, String operationType) {
        return NetworkManager.getInstance().postKeyValue()
                .url("hsz/pad/post/padRoot")
                .param("userId", String.valueOf(userId))
                .param("accessToken", accessToken)
                .param("sessionId", sessionId)
                .param("padIds", padIds)
                .param("operationType", operationType)
                .execute();
    }

    /**
     * Both paging values are converted to decimal text, e.g. pageNum 1 and pageSize 20 become "1"
     * and "20".
     */
    public final Observable<HttpResult<String>> userActivationCodeLog(int userId, String accessToken, String sessionId, int pageNum, int pageSize) {
        return NetworkManager.getInstance().postKeyValue()
                .url("/hsz/assets/post/userActivationCodeLog")
                .param("userId", String.valueOf(userId))
                .param("accessToken", accessToken)
                .param("sessionId", sessionId)
                .param("pageNum", String.valueOf(pageNum))
                .param("pageSize", String.valueOf(pageSize))
                .execute();
    }
}
