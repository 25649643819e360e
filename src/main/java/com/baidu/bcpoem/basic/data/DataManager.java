/*
 * Serves as the one shared entry point for data access: a single lazily created instance owns the
 * HTTP, database, preference and image helpers and the signed-in user's access token. Many methods
 * build a JSON body from their arguments, with Gson over a map or with a JsonObject, and post it
 * to a client-api path through HttpFetcher. They return that Observable untouched, so sending,
 * subscribing and parsing the HttpResult are left to the caller. The token is shared state: the
 * constructor restores it from preferences, setToken replaces it, and both push it into the
 * network header interceptor and the fetcher so later requests carry it. The 39-prefixed methods,
 * and several others, pass their arguments straight to dedicated HttpFetcher methods.
 */
package com.baidu.bcpoem.basic.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.baidu.bcpoem.base.utils.PhoneUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.CheckLoginRequestBean;
import com.baidu.bcpoem.basic.bean.ClientConfigBean;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.data.db.DBFetcherImpl;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.database.RFDatabase;
import com.baidu.bcpoem.basic.data.http.HttpFetcher;
import com.baidu.bcpoem.basic.data.http.NetworkInitor;
import com.baidu.bcpoem.basic.data.image.ImageLoader;
import com.baidu.bcpoem.basic.data.image.ImageLoaderImpl;
import com.baidu.bcpoem.basic.data.sp.SpFetcher;
import com.baidu.bcpoem.basic.data.sp.SpFetcherImpl;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers reach it through instance(), since the constructor is private; the overridden methods
 * fulfil IDataManager and the rest are extra calls used directly on this class.
 */
public class DataManager implements IDataManager {

    /**
     * Built once in the constructor and used by every request method; it also holds its own copy
     * of the token, kept in step by the constructor and setToken.
     */
    private HttpFetcher httpFetcher;
    private DbFetcher dbFetcher;
    private SpFetcher spFetcher;
    private ImageLoader imageLoader;
    /**
     * Null until a token with a non-empty access token is restored at start-up or setToken is
     * called; the session, user and union-login getters read it and fall back when it is null.
     */
    private AccessTokenBean accessTokenBean;
    /**
     * Written only inside the locked block of instance(), so at most one object is created through
     * that path.
     */
    private static DataManager sInstance;

    /**
     * Zero or negative means unknown; getServiceTime then fills it from the device clock.
     */
    private long serviceTime;

    public AccessTokenBean getAccessTokenBean() {
        return accessTokenBean;
    }

    /**
     * Returns an empty string rather than null when no token is held, so callers can test it with
     * TextUtils.isEmpty without a null check.
     */
    public String getSessionId() {
        if (accessTokenBean != null) {
            return accessTokenBean.getSessionId();
        }
        return "";
    }

    /**
     * Same fallback as getSessionId: no token gives an empty string.
     */
    public String getUserId() {
        if (accessTokenBean != null) {
            return accessTokenBean.getUserId();
        }
        return "";
    }

    /**
     * A value that is zero or below is replaced by the device clock once and kept. For example, if
     * nothing was set and the first call happens at 1000 ms, that call and every later one return
     * 1000 until setServiceTime stores a new value; setting 0 again makes the next call latch the
     * clock afresh.
     */
    public long getServiceTime() {
        if (serviceTime <= 0) {
            serviceTime = System.currentTimeMillis();
        }
        return serviceTime;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static DataManager instance() {
        if (sInstance == null) {
            synchronized (DataManager.class) {
                if (sInstance == null) {
                    sInstance = new DataManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates the four helpers, then restores a saved token so requests made right after a restart
     * are already authorised.
     */
    private DataManager() {
        httpFetcher = new HttpFetcher();
        dbFetcher = new DBFetcherImpl();
        spFetcher = SpFetcherImpl.instance();
        imageLoader = new ImageLoaderImpl();
        // Reads the bean saved by setToken under the same key "mci_access_token"; both sites must
        // keep using that key.
        AccessTokenBean accessTokenBean = (AccessTokenBean) SPUtils.getBeanFromPrefences(SingletonHolder.application,
                "mci_access_token");
        // A saved bean with an empty access token is ignored, leaving the field null and no header
        // set, so the user counts as signed out.
        if (accessTokenBean != null && !TextUtils.isEmpty(accessTokenBean.getAccessToken())) {
            this.accessTokenBean = accessTokenBean;
            httpFetcher.setAccessTokenBean(accessTokenBean);
            // The header value is the access token prefixed with "Bearer ", the same form setToken
            // writes.
            NetworkInitor.setGetHeaderParamsInterceptor("MCI-ACCESS-TOKEN",
                    "Bearer " + accessTokenBean.getAccessToken());
        }
    }

    public DbFetcher dbFetcher() {
        return dbFetcher;
    }

    public SpFetcher getSpFetcher() {
        return spFetcher;
    }

    /**
     * Passing null signs the user out: the header is set to an empty value, the stored bean is
     * overwritten with null and the fetcher receives null. Unlike the constructor, a bean whose
     * access token is empty is still accepted, giving the header "Bearer ".
     */
    public void setToken(Context context, AccessTokenBean accessTokenBean) {
        // Clears the previous header before adding the new one so the old token does not remain on
        // requests.
        NetworkInitor.clearHeaderToken();
        if (accessTokenBean != null) {
            NetworkInitor.setGetHeaderParamsInterceptor("MCI-ACCESS-TOKEN", "Bearer " + accessTokenBean.getAccessToken());
        } else {
            NetworkInitor.setGetHeaderParamsInterceptor("MCI-ACCESS-TOKEN", "");
        }
        // Persists the bean before the in-memory fields change, so the next constructor run
        // restores what this call set.
        SPUtils.commitBeanToPreferences(context, "mci_access_token", accessTokenBean);
        this.accessTokenBean = accessTokenBean;
        httpFetcher.setAccessTokenBean(accessTokenBean);
    }

    /**
     * 登录账户、是否联合登录
     */
    public boolean isUnionLogin() {
        // All four checks must pass; a token flagged as union login but missing its session id or
        // user id counts as not union-logged-in.
        if (accessTokenBean != null && !TextUtils.isEmpty(accessTokenBean.getSessionId()) && !TextUtils.isEmpty(accessTokenBean.getUserId()) && accessTokenBean.isUnionLogin()) {
            return true;
        }
        return false;
    }

    @Override
    public void destroyInstance() {
        RFDatabase.getDatabase(SingletonHolder.application).destroyInstance();
    }

    /**
     * Each filter that is null or empty is left out of the body, so calling with three empty
     * strings posts "{}" and asks for the unfiltered list.
     */
    public Observable<HttpResult<String>> getGroupList(String gradeName, String userInstanceName, String instanceConditions) {
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(gradeName)) jsonObject.addProperty("gradeName", gradeName);
        if (!TextUtils.isEmpty(userInstanceName)) jsonObject.addProperty("userInstanceName", userInstanceName);
        if (!TextUtils.isEmpty(instanceConditions)) jsonObject.addProperty("instanceConditions", instanceConditions);
        return httpFetcher.postJsonObservable(jsonObject.toString(), "/client-api/resource/group-list");
    }

    /**
     * The name is sent as given, with no empty check, unlike the filters in getGroupList.
     */
    public Observable<HttpResult<String>> addGroup(String groupName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupName", groupName);
        return httpFetcher.postJsonObservable(jsonObject.toString(),
                "/client-api/resource/group-add");
    }

    public Observable<HttpResult<String>> modifyGroup(long groupId, String groupName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupName", groupName);
        jsonObject.addProperty("groupId", groupId);
        return httpFetcher.postJsonObservable(jsonObject.toString(),
                "/client-api/resource/group-update");
    }

    /**
     * Numeric ids go into the JSON as numbers, not strings.
     */
    public Observable<HttpResult<String>> delGroup(long groupId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        return httpFetcher.postJsonObservable(jsonObject.toString(),
                "/client-api/resource/group-remove");
    }

    /**
     * Gson serialises the list as a JSON array under "instanceCodes", so one call moves several
     * instances; key order in the body follows the HashMap, not insertion order.
     */
    public Observable<HttpResult<String>> moveGroup(long newGroupId, ArrayList<String> instanceCodes) {
        Map<String, Object> map = new HashMap<>();
        map.put("newGroupId", newGroupId);
        map.put("instanceCodes", instanceCodes);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json,
                "/client-api/resource/group-move");
    }

    /**
     * A single key is wrapped in a one-element "activationCodes" array, the shape the activation
     * call receives.
     */
    public Observable<HttpResult<String>> addPhone(String key) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(key);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("activationCodes", jsonArray);
        return httpFetcher.activatePhone(jsonObject.toString());
    }

    /**
     * Posts an empty string as the body; the path alone selects the data.
     */
    public Observable<HttpResult<String>> getScreenshotConfig() {
        return httpFetcher.postJsonObservable("", "/client-api/merchant/screenshot-configs");
    }

    /**
     * The three numbers are passed through unchanged; no range check is made here.
     */
    public Observable<HttpResult<String>> getScreenshot(List<String> instanceCodes, int quality, int fullQuality, int scale) {
        Map<String, Object> map = new HashMap<>();
        map.put("instanceCodes", instanceCodes);
        map.put("quality", quality);
        map.put("fullQuality", fullQuality);
        map.put("scale", scale);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json,
                "/client-api/resource/screenshot");
    }

    /**
     * Takes the task ids produced by the screenshot request and asks for their results, so it is
     * called after getScreenshot.
     */
    public Observable<HttpResult<String>> getScreenshotInfo(List<String> taskIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskIds", taskIds);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json,
                "/client-api/resource/screenshot-result");
    }

    /**
     * These values go to the fetcher as a map of parameters rather than as a JSON string.
     */
    @Override
    public Observable<HttpResult<String>> sendResetSMS(String merchantId, String phone) {
        Map<String, String> httpParamMap = new HashMap<>();
        httpParamMap.put("merchantId", merchantId);
        httpParamMap.put("phone", phone);
        return httpFetcher.sendResetSMS(httpParamMap);
    }

    /**
     * Builds the body with all five fields; null values are left out by JsonObject.addProperty.
     */
    @Override
    public Observable<HttpResult<String>> register(String merchantId, String clientId, String phone, String password, String verifyCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("merchantId", merchantId);
        jsonObject.addProperty("clientId", clientId);
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("verifyCode", verifyCode);
        return httpFetcher.register(jsonObject.toString());
    }

    @Override
    public Observable<HttpResult<String>> registerSendSMS(String merchantId, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("phone", phone);
        return httpFetcher.registerSendSMS(map);
    }

    public Observable<HttpResult<String>> logoutSendSMS() {
        return httpFetcher.logoutSendSMS();
    }

    /**
     * The verification code is the one obtained through logoutSendSMS, so that call must come
     * first.
     */
    public Observable<HttpResult<String>> requestLogout(String verifyCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("verifyCode", verifyCode);
        return httpFetcher.postJsonObservable(jsonObject.toString(), "/client-api/user/delete-account");
    }

    public Observable<HttpResult<String>> requestCancleLogout() {
        return httpFetcher.requestCancleLogout();
    }

    @Override
    public Observable<HttpResult<String>> checkLogin(LoginRequestBean loginRequest, boolean isPhoneLogin) {
        String json = new Gson().toJson(loginRequest);
        return httpFetcher.checkLogin(json);
    }

    public Observable<HttpResult<String>> getMerchantConfig() {
        return httpFetcher.postJsonObservable("", "/client-api/merchant/merchant-configs");
    }

    @Override
    public Observable<HttpResult<String>> codeAuthorization(String clientId, String merchantId, String code, String deviceName, String deviceIdentification) {
        return httpFetcher.thirdPartLoginAuth(clientId, merchantId, code, deviceName, deviceIdentification);
    }

    @Override
    public Observable<HttpResult<String>> getUserInfo() {
        return httpFetcher.findUserInfo();
    }

    /**
     * Uses the fetcher's request builder with only a URL set, so the request is built and sent by
     * whatever defaults that builder applies.
     */
    public Observable<HttpResult<String>> getPersonUserInfo() {
        return httpFetcher.getRetroBuilder()
                .url("/client-api/user/person-info").execute();
    }

    @Override
    public Observable<HttpResult<String>> checkVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", AppBuildConfig.merchantId);
        map.put("osType", "android");
        map.put("clientVersion", AppBuildConfig.versionName);
        map.put("versionName", AppBuildConfig.versionName);
        String json = new Gson().toJson(map);
        return httpFetcher.checkVersion(json);
    }

    @Override
    public Observable<HttpResult<String>> resetPassword(String phone, String verifyCode, String password, String merchantId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("merchantId", merchantId);
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("verifyCode", verifyCode);
        return httpFetcher.resetPassword(jsonObject.toString());
    }

    @Override
    public Observable<HttpResult<String>> upLoadPhoto(File file) {
        return httpFetcher.upLoadPhoto(file.getAbsoluteFile());

    }

    /**
     * Only non-empty fields are included, so the server is asked to change just those; three empty
     * arguments post "{}".
     */
    public Observable<HttpResult<String>> updateUser(String avatarUrl, String nickName, String email) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(avatarUrl)) {
            map.put("avatarUrl", avatarUrl);
        }
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/update");
    }

    @Override
    public Observable<HttpResult<String>> updatePadName(String padName, String padId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("instanceCode", padId);
        jsonObject.addProperty("instanceName", padName);
        return httpFetcher.postJsonObservable(jsonObject.toString(), "/client-api/resource/user-instance-rename");
    }

    @Override
    public Observable<HttpResult<String>> saveUserInfo(String userInfo) {
        return httpFetcher.postJsonObservable(userInfo, "/client-api/user/person-info-update");
    }

    @Override
    public Observable<HttpResult<String>> getArea() {
        return httpFetcher.getRetroBuilder()
                .url("/client-api/area/allAreas.html").execute();
    }

    @Override
    public Observable<HttpResult<String>> changePassword(String oldPassword, String newPassword) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("password", oldPassword);
        map.put("newPassword", newPassword);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/reset-password");
    }

    @Override
    public Observable<HttpResult<String>> getOrderList(int pageNum, int pageSize) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("rows", pageSize);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/order/list");
    }

    @Override
    public Observable<HttpResult<String>> delOrders(String orderId, int isAll) {
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(orderId)) {
            JsonArray jsonArray = new JsonArray();
            JsonPrimitive jsonPrimitive = new JsonPrimitive(orderId);
            jsonArray.add(jsonPrimitive);
            jsonObject.add("orderIds", jsonArray);
        }
        jsonObject.addProperty("allOrder", isAll);
        return httpFetcher.delOrders(jsonObject.toString());
    }

    @Override
    public Observable<HttpResult<String>> getPayMode(int imageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("os", "SDK");
        jsonObject.addProperty("photoSize", imageSize);
        return httpFetcher.postJsonObservable(jsonObject.toString(), "/client-api/pay/pay-mode");
    }

    @Override
    public Observable<HttpResult<String>> resetDevice(List<String> devices) {
        Map<String, Object> map = new HashMap<>();
        map.put("instanceCodes", devices);
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/instance-reset");
    }

    public Observable<HttpResult<String>> getReplaceConfig(List<String> padCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("instanceCodes", padCode);
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/get-replaceable-instance-config");
    }

    /**
     * The ROM versions are sent under "romVersions"; "zoneIds" is added only when the zone list is
     * non-null and non-empty, so an empty list and null give the same body.
     */
    public Observable<HttpResult<String>> normalInstanceReplace(List<String> originPadCode, List<String> rPadCodes, List<Long> zones) {
        Map<String, Object> map = new HashMap<>();
        map.put("instanceCodes", originPadCode);
        map.put("romVersions", rPadCodes);
        if (zones != null && !zones.isEmpty()) {
            map.put("zoneIds", zones);
        }
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/normal-instance-replace");
    }

    @Override
    public Observable<HttpResult<String>> rebootDevice(List<String> devices) {
        Map<String, Object> map = new HashMap<>();
        map.put("instanceCodes", devices);
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/instance-reboot");
    }

    @Override
    public Observable<HttpResult<String>> gatherCollect(String collect) {
        return httpFetcher.gatherCollect(collect);
    }

    /**
     * Requests connection details for a single instance code.
     */
    public Observable<HttpResult<String>> getConnectInfo(String padCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("instanceCode", padCode);
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/session-connect-info");
    }

    @Override
    public Observable<HttpResult<String>> getDeviceInfo(String padCode) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("instanceCode", padCode);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/instance-model-param");
    }

    @Override
    public Observable<HttpResult<String>> generalDomesticDataCollect(String body, UploadInfo uploadInfo) {
        return httpFetcher.generalDomesticDataCollect(body, uploadInfo);
    }

    @Override
    public Observable<HttpResult<String>> getGoodsList(String goodName) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("gradeName", goodName);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/goods/type-info-list");
    }

    @Override
    public Observable<HttpResult<String>> cloudFuncPermSwitch() {
        return httpFetcher.cloudFuncPermSwitch();
    }

    @Override
    public Observable<HttpResult<String>> getPadGradeCount() {
        return httpFetcher.getPadGradeCount();
    }

    /**
     * The body has one field, built as in the other single-instance calls, but it is sent through
     * the fetcher's own replacePad method.
     */
    public Observable<HttpResult<String>> replacePad(String userInstanceId) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("instanceCode", userInstanceId);
        String json = gson.toJson(map);
        return httpFetcher.replacePad(json);
    }

    @Override
    public Observable<HttpResult<String>> findPadStatisticInfo(String groupId) {
        return httpFetcher.getRetroBuilder()
                .query("groupId", groupId)
                .url("/client-api/resource/instance-count-statistics").execute();
    }

    /**
     * A groupId of -1 or below leaves the group out, so -1 lists across all groups while 0 is sent
     * as a real id. Null instanceCodes or vagueValue are dropped by Gson's default null handling,
     * and gradeName is added only when non-empty.
     */
    public Observable<HttpResult<String>> getPadListByGroup(long groupId, List<String> instanceCodes, String vagueValue, String grade) {
        Map<String, Object> map = new HashMap<>();
        if (groupId > -1) map.put("groupId", groupId);
        map.put("instanceCodes", instanceCodes);
        map.put("vagueValue", vagueValue);
        if (!TextUtils.isEmpty(grade)) map.put("gradeName", grade);
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/instance-list");
    }

    @Override
    public Observable<HttpResult<String>> findOrderStatus(String orderId) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/order/status");
    }

    @Override
    public Observable<HttpResult<String>> payGateWay(String arg) {
        return httpFetcher.payGateWay(arg);
    }

    @Override
    public Observable<HttpResult<String>> batchOpRenewPadInfo(List<String> codesList, String type, String phoneBrand, String phoneModel, String imei) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("instanceCodes", codesList);
        map.put("infoCodes", type);
        map.put("brandName", phoneBrand);
        map.put("modelName", phoneModel);
        map.put("manufacturerName", imei);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/instance-new");
    }

    @Override
    public Observable<HttpResult<String>> getMobileModelList() {
        return httpFetcher.postJsonObservable("", "/client-api/system/instance-model-list");
    }

    @Override
    public Observable<HttpResult<String>> getLoginMachine() {
        return httpFetcher.postJsonObservable("", "/client-api/user/login-device-list");
    }

    @Override
    public Observable<HttpResult<String>> delLoginMachine(String loginDeviceRecordId) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginDeviceRecordId", loginDeviceRecordId);
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/remove-login-device");
    }

    /**
     * The third argument is sent as "userInstanceId", and only when it is non-empty.
     */
    public Observable<HttpResult<String>> renew(String code, String padCode, String nameOrGrade) {
        Map<String, Object> map = new HashMap<>();
        map.put("activationCode", code);
        map.put("instanceCode", padCode);
        if (!TextUtils.isEmpty(nameOrGrade))
            map.put("userInstanceId", nameOrGrade);
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/activation-code-renew");
    }

    @Override
    public Observable<HttpResult<String>> userActivationCodeLog(int page, int pageSize) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("rows", pageSize);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/resource/activation-record-page");
    }

    @Override
    public Observable<HttpResult<String>> queryUploadTask(List<Long> taskIds) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("taskIdList", taskIds);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/file/query-upload");
    }

    @Override
    public Observable<HttpResult<String>> checkSpeed(String md5, String fileName) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("md5", md5);
        map.put("fileName", fileName);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/file/check-upload");
    }

    @Override
    public Observable<HttpResult<String>> sliceUpload(String data, String md5, String fileId, int finished, String fileName) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("fileData", data);
        map.put("md5", md5);
        map.put("fileTrack", fileId);
        map.put("finish", finished);
        map.put("fileName", fileName);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/file/slice-upload");
    }

    @Override
    public Observable<HttpResult<String>> uploadPad(String padCode, String fileName, String fileId, int mInstallType) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(padCode);
        map.put("padCodeList", list);
        map.put("fileName", fileName);
        map.put("fileTrack", fileId);
        map.put("autoInstall", mInstallType);
        map.put("fileName", fileName);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/file/upload-to-pad");
    }

    @Override
    public Observable<HttpResult<String>> getBosConfig(String fileName) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("fileName", fileName);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/system/get-bos-config");
    }

    @Override
    public Observable<HttpResult<String>> getResumeBosConfig(String filePath) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("bosFilePath", filePath);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/file/get-all-permission-bos-config");
    }

    @Override
    public Observable<HttpResult<String>> checkBosUpload(String md5) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("md5", md5);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/file/check-bos");
    }

    @Override
    public Observable<HttpResult<String>> bosUpload(String md5, String padCode, String fileName, String filePath, int mInstallType) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(padCode);
        map.put("padCodeList", list);
        map.put("fileName", fileName);
        map.put("bosFilePath", filePath);
        map.put("autoInstall", mInstallType);
        map.put("md5", md5);
        String json = gson.toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/user/file/bos-upload");
    }

    @Override
    public Observable<HttpResult<String>> getUploadMode() {
        return httpFetcher.postJsonObservable("", "/client-api/system/file-upload-mode");
    }

    /**
     * The clientId always comes from build configuration; the list of config beans is serialised
     * by Gson under "statementConfigs".
     */
    public Observable<HttpResult<String>> checkClientConfig(List<ClientConfigBean> list) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", AppBuildConfig.clientId);
        map.put("statementConfigs", list);
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/statement/check");
    }

    /**
     * Asks for the statement configs named by the given codes, for the client id fixed at build
     * time.
     */
    public Observable<HttpResult<String>> getClientConfig(List<String> statementCodes) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", AppBuildConfig.clientId);
        map.put("statementCodes", statementCodes);
        String json = new Gson().toJson(map);
        return httpFetcher.postJsonObservable(json, "/client-api/statement/get-config");
    }

    public Observable<HttpResult<String>> getPurchaseConfig() {
        return httpFetcher.postJsonObservable("", "/client-api/merchant/pay-enable-config");
    }

    /**
     * Combines device details read on the spot with fields from the login request into a
     * string-keyed map, then hands it to the fetcher together with the third-party type.
     */
    public Observable<HttpResult<String>> check39Login(CheckLoginRequestBean loginRequest, boolean isPhoneLogin) {
        Map<String, String> map = new ArrayMap<>();
        // Joins brand and model with a single space, for example brand "X" and model "Y" give "X
        // Y".
        map.put("machineName", String.format("%s %s", Build.BRAND, Build.MODEL)); // 即手机型号
        map.put("padUnique", HttpConfig.cuid);
        // This value is replaced further down, because "mobileModel" is put again from the login
        // request and a map keeps only the last value.
        map.put("mobileModel", Build.MODEL != null ? Build.MODEL : "");
        // Reading the IMEI may throw; both an exception and an empty result send "_" so the field
        // is never missing.
        try {
            String imei = PhoneMessageUtil.getPhoneImei(SingletonHolder.application);
            if (TextUtils.isEmpty(imei)) {
                imei = "_";
            }
            map.put("imei", imei);
        } catch (Exception e) {
            map.put("imei", "_");
        }

        String imsi1 = PhoneUtils.getIMSI1(SingletonHolder.application);
        // An empty IMSI is sent as "-", a different placeholder from the "_" used for the IMEI.
        map.put("imsi1", TextUtils.isEmpty(imsi1) ? "-" : imsi1);
        String imsi2 = PhoneUtils.getIMSI2(SingletonHolder.application);
        map.put("imsi2", TextUtils.isEmpty(imsi2) ? "-" : imsi2);
        map.put("clientType", "android");

        map.put("threeNineCode", loginRequest.getThreeNineCode());
        // The numeric third-party type is turned into a string here and again as the first
        // argument to the fetcher.
        map.put("thirdType", String.valueOf(loginRequest.getThirdType()));
        map.put("mobileModel", loginRequest.getMobileModel());
        map.put("opid", loginRequest.getOpid());

        // "isAuto" is included only when the request sets it to a non-empty value.
        if (!TextUtils.isEmpty(loginRequest.getIsAuto())) {
            map.put("isAuto", loginRequest.getIsAuto());
        }

        return httpFetcher.thirdCheck39Login(String.valueOf(loginRequest.getThirdType()), map);
    }

    /**
     * The short form passes groupId -1 and padType 0 to the fetcher for the two parameters it
     * omits.
     */
    public Observable<HttpResult<String>> get39DeviceList(int page, int rows) {
        return httpFetcher.get39DeviceList(page, rows, -1, 0);
    }

    public Observable<HttpResult<String>> get39DeviceList(int page, int rows, long groupId, int padType) {
        return httpFetcher.get39DeviceList(page, rows, groupId, padType);
    }

    public Observable<HttpResult<String>> get39ControlCodeList() {
        return httpFetcher.get39ControlCodeList();
    }

    public Observable<HttpResult<String>> get39PadUpdateInfo(String padCode) {
        return httpFetcher.get39PadUpdateInfo(padCode);
    }

    public Observable<HttpResult<String>> get39MobileModelList() {
        return httpFetcher.get39MobileModelList();
    }

    public Observable<HttpResult<String>> renew39PadInfo(String padCodes, String model, String brand, String manufacturer, String miitCode, String declarationNumber, String androidId) {
        return httpFetcher.renew39PadInfo(padCodes, model, brand, manufacturer, miitCode, declarationNumber, androidId);
    }

    public Observable<HttpResult<String>> get39DeviceInfo(String padCode) {
        return httpFetcher.get39DeviceInfo(padCode);
    }

    public Observable<HttpResult<String>> check39DepthRestart(int userPadId) {
        return httpFetcher.check39DepthRestart(userPadId);
    }

    /**
     * Only the pad code varies; the fetcher's other two arguments are fixed at 0 and 60.
     */
    public Observable<HttpResult<String>> get39Screenshot(String padCode) {
        return httpFetcher.get39Screenshot(padCode, 0, 60);
    }

    public Observable<HttpResult<String>> get39PadMountStatus(String padCode) {
        return httpFetcher.get39PadMountStatus(padCode);
    }

    public Observable<HttpResult<String>> find39SimplePadList(String padType, String free) {
        return httpFetcher.find39SimplePadList(padType, free);
    }

    public Observable<HttpResult<String>> find39AllSimplePadList(String padType, String padGrade, String excludeGrantPad, String free) {
        return httpFetcher.find39AllSimplePadList(padType, padGrade, excludeGrantPad, free);
    }

    public Observable<HttpResult<String>> get39PadGradeCount(String padType) {
        return httpFetcher.get39PadGradeCount(padType);
    }

    public Observable<HttpResult<String>> find39PadStatisticInfo(String groupId) {
        return httpFetcher.find39PadStatisticInfo(groupId);
    }

    /**
     * Note the order: this method takes rows before page, but passes page before rows to the
     * fetcher.
     */
    public Observable<HttpResult<String>> get39PadListByGroup(String groupId, String padType, String padGrade, int rows, int page, String excludeGrantPad, String free) {
        return httpFetcher.get39PadListByGroup(groupId, padType, padGrade, page, rows, excludeGrantPad, free);
    }

    public Observable<HttpResult<String>> get39GroupList(String padType, String padGrade, String excludeGrantPad, String free) {
        return httpFetcher.get39GroupList(padType, padGrade, excludeGrantPad, free);
    }

    public Observable<HttpResult<String>> add39Group(String groupName) {
        return httpFetcher.add39Group(groupName);
    }

    /**
     * The name comes first here, but the fetcher receives the group id first, then the name.
     */
    public Observable<HttpResult<String>> change39Group(String groupName, String groupId) {
        return httpFetcher.change39Group(groupId, groupName);
    }

    public Observable<HttpResult<String>> delete39Group(String groupId) {
        return httpFetcher.delete39Group(groupId);
    }

    public Observable<HttpResult<String>> move39PadToGroup(String groupId, String padCode) {
        return httpFetcher.move39PadToGroup(groupId, padCode);
    }

    public Observable<HttpResult<String>> batch39OpRebootPad(String padCode) {
        return httpFetcher.batch39OpRebootPad(padCode);
    }

    public Observable<HttpResult<String>> batch39OpResetPad(String padCode) {
        return httpFetcher.batch39OpResetPad(padCode);
    }

    /**
     * All six values are passed through in the order received.
     */
    public Observable<HttpResult<String>> batch39OpRenewPadInfo(String padCode,
                                                                String mobileModel,
                                                                String mobileBrand,
                                                                String mobileManufacture,
                                                                String mobileMiit,
                                                                String declaration) {
        return httpFetcher.batch39OpRenewPadInfo(padCode,mobileModel,mobileBrand,mobileManufacture,mobileMiit,declaration);
    }

    public Observable<HttpResult<String>> cloud39FuncPermSwitch() {
        return httpFetcher.cloud39FuncPermSwitch();
    }

    /**
     * The first argument is named start here and passed to the fetcher unchanged.
     */
    public Observable<HttpResult<String>> user39ActivationCodeLog(int start, int rows) {
        return httpFetcher.user39ActivationCodeLog(start, rows);
    }

    public Observable<HttpResult<String>> update39PadName(String padName, String padCode) {
        return httpFetcher.update39PadName(padName,padCode);
    }

    /**
     * Passes the caller's url and upload id through to the fetcher's get39UploadStatus.
     */
    public Observable<HttpResult<String>> getUploadStatus(String url, String uploadId) {
        return httpFetcher.get39UploadStatus(url,uploadId);
    }

    public Observable<HttpResult<String>> upload39ScriptCount(String url, String padCode) {
        return httpFetcher.upload39ScriptCount(url,padCode);
    }

    public Observable<HttpResult<String>> cancle39UpLoad(String url, String uploadId) {
        return httpFetcher.cancle39UpLoad(url,uploadId);
    }

    /**
     * All seven values, including the url chosen by the caller, are passed through unchanged as
     * strings.
     */
    public Observable<HttpResult<String>> speed39Upload(String url,
                                                        String padCode,
                                                        String fileName,
                                                        String fileMD5,
                                                        String fileSha1,
                                                        String autoInstall,
                                                        String packageName) {
        return httpFetcher.speed39Upload(url,padCode,fileName,fileMD5,fileSha1,autoInstall,packageName);
    }

    /**
     * The pad codes and page size arrive as strings and are passed on without conversion.
     */
    public Observable<HttpResult<String>> get39UploadList(String padCodes, String pageSize) {
        return httpFetcher.get39UploadList(padCodes,pageSize);
    }


}
