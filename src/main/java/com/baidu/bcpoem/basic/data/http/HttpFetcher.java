/*
 * Wraps the app's server endpoints as methods that each configure a NetworkManager request builder
 * and return an Observable of the string result. Two builder families handle authentication.
 * postJsonRetroBuilder and getRetroBuilder add an MCI-ACCESS-TOKEN bearer header against the
 * default base URL. post39JsonRetroBuilder and get39JsonRetroBuilder switch to
 * AppBuildConfig.sjHost and send sessionId, userId and accessToken as parameters. All four read
 * the one mutable accessTokenBean field, so setAccessTokenBean must run before requests that need
 * credentials. A few methods bypass these helpers to reach the statistics or pay host, or to use a
 * custom client.
 */
package com.baidu.bcpoem.basic.data.http;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.request.GetRequest;
import com.baidu.bcpoem.libnetwork.request.NormalPostFileRequest;
import com.baidu.bcpoem.libnetwork.request.PostKeyValueRequest;
import com.baidu.bcpoem.libnetwork.request.PostStringRequest;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpFetcher {
    /**
     * Credentials of the signed-in user. While null, the helper builders send no authentication
     * data; upLoadPhoto reads it without a null check.
     */
    private AccessTokenBean accessTokenBean;

    /**
     * Affects only builders created after this call; requests already built keep the header or
     * parameters they were given.
     */
    public void setAccessTokenBean(AccessTokenBean accessTokenBean) {
        this.accessTokenBean = accessTokenBean;
    }

    /**
     * Adds the bearer header only when a bean is set and its access token is non-empty; otherwise
     * it returns a plain string-body POST builder. For example, token "abc" gives the header value
     * "Bearer abc".
     */
    public PostStringRequest.Builder postJsonRetroBuilder() {
        if (accessTokenBean != null && !TextUtils.isEmpty(accessTokenBean.getAccessToken()))
            return NetworkManager.getInstance().postString()
                    .header("MCI-ACCESS-TOKEN", "Bearer " + accessTokenBean.getAccessToken());
        return NetworkManager.getInstance().postString();
    }

    /**
     * Same rule as postJsonRetroBuilder, for GET requests whose data goes in the query string.
     */
    public GetRequest.Builder getRetroBuilder() {
        if (accessTokenBean != null && !TextUtils.isEmpty(accessTokenBean.getAccessToken()))
            return NetworkManager.getInstance().get()
                    .header("MCI-ACCESS-TOKEN", "Bearer " + accessTokenBean.getAccessToken());

        return NetworkManager.getInstance().get();

    }

    /**
     * Generic JSON POST against the default base URL; checkVersion routes through here.
     */
    public Observable<HttpResult<String>> postJsonObservable(String stringBody, String url) {
        return postJsonRetroBuilder().url(url)
                .stringBody(stringBody).execute();
    }

    /**
     * 发送验证码
     *
     * @param stringBody map
     */
    public Observable<HttpResult<String>> sendResetSMS(Map<String, String> stringBody) {
        // A GET that sends a form content type header, while the map entries travel as query
        // parameters rather than a body.
        return getRetroBuilder().header("Content-Type", "application/x-www-form-urlencoded").url("/client-api/user/reset-password/verify-code")
                .queryMap(stringBody)
                .execute();
    }

    /**
     * 激活码服务器请求
     *
     * @param stringBody json
     */
    public Observable<HttpResult<String>> activatePhone(String stringBody) {
        return postJsonRetroBuilder().url("/client-api/resource/activation-code-bind")
                .stringBody(stringBody).execute();
    }

    /**
     * 注册
     *
     * @param stringBody json
     */
    public Observable<HttpResult<String>> register(String stringBody) {
        return postJsonRetroBuilder().url("/client-api/user/register-account")
                .stringBody(stringBody).execute();
    }

    /**
     * 获取实例组列表
     */
    public Observable<HttpResult<String>> getGroupList(String stringBody) {
        return postJsonRetroBuilder().url("/client-api/resource/group-list")
                .stringBody(stringBody).execute();
    }

    /**
     * 获取实例列表
     */
    public Observable<HttpResult<String>> getPadList(String stringBody) {
        return postJsonRetroBuilder().url("/client-api/resource/instance-list")
                .stringBody(stringBody).execute();
    }

    /**
     * 注册发送验证码
     *
     * @param stringBody map
     */
    public Observable<HttpResult<String>> registerSendSMS(Map<String, String> stringBody) {
        return getRetroBuilder().header("Content-Type", "application/x-www-form-urlencoded").url("/client-api/user/register-verify-code")
                .queryMap(stringBody)
                .execute();
    }

    /**
     * 发送注销验证码
     */
    public Observable<HttpResult<String>> logoutSendSMS() {
        // The body is an empty string, so the only input the server gets is the bearer header when
        // a token is set.
        return postJsonRetroBuilder().url("/client-api/user/get-delete-account-verify-code")
                .stringBody("")
                .execute();
    }

    /**
     * 请求取消注销
     */
    public Observable<HttpResult<String>> requestCancleLogout() {
        return postJsonRetroBuilder().url("/client-api/user/cancel-delete-account")
                .stringBody("")
                .execute();
    }

    public Observable<HttpResult<String>> checkLogin(String stringBody) {
        return postJsonRetroBuilder().url("/client-api/user/account-login")
                .stringBody(stringBody).execute();
    }

    public Observable<HttpResult<String>> thirdPartLoginAuth(String clientId, String merchantId,
                                                             String code,
                                                             String deviceName,
                                                             String deviceIdentification) {
        // All five values go into the query string as given; the bearer header is added only if
        // the bean holds a token.
        return getRetroBuilder()
                .url("/client-api/user/third-party-login")
                .query("clientId", clientId)
                .query("merchantId", merchantId)
                .query("code", code)
                .query("deviceName", deviceName)
                .query("deviceIdentification", deviceIdentification)
                .execute();
    }

    public Observable<HttpResult<String>> findUserInfo() {
        return getRetroBuilder()
                .url("/client-api/user/v2/login-user")
                .execute();
    }

    public Observable<HttpResult<String>> checkVersion(String stringBody) {
        // A non-empty AppBuildConfig.checkVersionUrl replaces the default path; a null or empty
        // one falls back to "/client-api/version/check".
        return postJsonObservable(stringBody, !TextUtils.isEmpty(AppBuildConfig.checkVersionUrl) ? AppBuildConfig.checkVersionUrl : "/client-api/version/check");
    }

    public Observable<HttpResult<String>> resetPassword(String stringBody) {
        return postJsonRetroBuilder().url("/client-api/user/reset-passwd")
                .stringBody(stringBody).execute();
    }

    /**
     * Requires setAccessTokenBean to have been called with a non-null bean, because the header is
     * built directly from it. The upload path is set both in UploadInfo and on the builder.
     */
    public Observable<HttpResult<String>> upLoadPhoto(File imageFile) {
        UploadInfo uploadInfo = new UploadInfo.Builder()
                .uploadUrl("/client-api/user/upload-img-new")
                .file(imageFile.getAbsolutePath()).inputName("file").build();
        return NetworkManager.getInstance().postFile()
                .header("MCI-ACCESS-TOKEN", "Bearer " + accessTokenBean.getAccessToken())
                .url("/client-api/user/upload-img-new")
                .uploadInfo(uploadInfo).execute();
    }

    public Observable<HttpResult<String>> changePassword(String sessionid, int user_id, String old_ps, String new_ps, String con_ps) {
        // Sends all values as key-value form parameters with no token header; user_id is converted
        // with String.valueOf.
        return NetworkManager.getInstance().postKeyValue()
                .url("/client-api/user/reset-password")
                .param("sessionId", sessionid)
                .param("userId", String.valueOf(user_id))
                .param("oldPassword", old_ps)
                .param("newPassword", new_ps)
                .param("conPassword", con_ps)
                .execute();
    }


    public Observable<HttpResult<String>> delOrders(String stringBody) {
        return postJsonRetroBuilder().url("/client-api/order/delete-record")
                .stringBody(stringBody).execute();
    }

    public Observable<HttpResult<String>> gatherCollect(String body) {
        // Replaces the base URL with the statistics host plus a trailing slash, so the path
        // resolves against that host; no token is attached.
        return NetworkManager.getInstance().postKeyValue()
                .baseUrl(AppBuildConfig.statisticsHost + "/")
                .url("/bd-collector/core/app/collect.html")
                .param("merchantId", AppBuildConfig.merchantId)
                .param("appId", GlobalDataHolder.statAppId)
                .param("body", body)
                .execute();
    }

    public Observable<HttpResult<String>> generalDomesticDataCollect(String body, UploadInfo uploadInfo) {
        // Targets the same collector endpoint as gatherCollect, but as a file upload carrying
        // uploadInfo. It is the only method here that passes observeOnMain(false).
        return NetworkManager.getInstance().postFile()
                .baseUrl(AppBuildConfig.statisticsHost + "/")
                .url("/bd-collector/core/app/collect.html")
                .param("merchantId", AppBuildConfig.merchantId)
                .param("appId", GlobalDataHolder.statAppId)
                .param("body", body)
                .uploadInfo(uploadInfo)
                .observeOnMain(false)
                .execute();
    }

    /**
     * 获取免root定制版功能开启变量
     */
    public Observable<HttpResult<String>> cloudFuncPermSwitch() {
        return getRetroBuilder()
                .url("/client-api/system/phone-permission-config")
                .execute();
    }

    /**
     * 实例等级使用数量
     */
    public Observable<HttpResult<String>> getPadGradeCount() {
        return postJsonRetroBuilder().url("/client-api/resource/instance-grade-to-count").stringBody("").execute();
    }

    /**
     * 替换实例
     */
    public Observable<HttpResult<String>> replacePad(String stringBody) {
        return postJsonRetroBuilder().url("/client-api/resource/instance-replace").stringBody(stringBody).execute();
    }

    public Observable<HttpResult<String>> payGateWay(String stringBody) {
        // Sends to AppBuildConfig.payHost instead of the default base URL, while keeping the
        // bearer header from postJsonRetroBuilder.
        return postJsonRetroBuilder()
                .baseUrl(AppBuildConfig.payHost)
                .url("/client-api/order/pay/gateway").stringBody(stringBody).execute();
    }

    public PostKeyValueRequest.Builder post39JsonRetroBuilder() {
        // Adds session parameters only when sessionId and userId are both non-empty, and then
        // sends accessToken as it is, even if empty. Otherwise the builder carries only the sjHost
        // base URL.
        if (accessTokenBean != null && !TextUtils.isEmpty(accessTokenBean.getSessionId())
                && !TextUtils.isEmpty(accessTokenBean.getUserId())) {
            return NetworkManager.getInstance().postKeyValue()
                    .baseUrl(AppBuildConfig.sjHost)
                    .param("sessionId", accessTokenBean.getSessionId())
                    .param("userId", accessTokenBean.getUserId())
                    .param("accessToken", accessTokenBean.getAccessToken());
        }
        return NetworkManager.getInstance().postKeyValue().baseUrl(AppBuildConfig.sjHost);

    }

    public GetRequest.Builder get39JsonRetroBuilder() {
        // Mirrors post39JsonRetroBuilder, but puts the session values in the query string of a
        // GET.
        if (accessTokenBean != null && !TextUtils.isEmpty(accessTokenBean.getSessionId())
                && !TextUtils.isEmpty(accessTokenBean.getUserId())) {
            return NetworkManager.getInstance().get().baseUrl(AppBuildConfig.sjHost)
                    .query("sessionId", accessTokenBean.getSessionId())
                    .query("userId", accessTokenBean.getUserId())
                    .query("accessToken", accessTokenBean.getAccessToken());
        }
        return NetworkManager.getInstance().get().baseUrl(AppBuildConfig.sjHost);

    }

    public Observable<HttpResult<String>> thirdCheck39Login(String terminal, Map<String, String> stringBody) {
        // thirdType goes in the query string, while the map entries and session values are form
        // parameters of the same POST.
        return post39JsonRetroBuilder().url("/hsz/oauth/post/checkLogin")
                .query("thirdType", terminal)
                .paramMap(stringBody).execute();
    }

    public Observable<HttpResult<String>> get39DeviceList(int pageNo, int pageSize, long groupId, int padType) {
        // The numeric arguments are sent as decimal strings, and supportNewBuyProperty is always
        // "true".
        return post39JsonRetroBuilder().url("/hsz/pad/post/allPadList")
                .param("pageNo", String.valueOf(pageNo))
                .param("pageSize", String.valueOf(pageSize))
                .param("groupId", String.valueOf(groupId))
                .param("padProperty", String.valueOf(padType))
                .param("supportNewBuyProperty", "true")
                .execute();
    }


    public Observable<HttpResult<String>> get39ControlCodeList() {
        return post39JsonRetroBuilder().url("/hsz/pad/post/findControlCode").execute();
    }


    public Observable<HttpResult<String>> get39PadUpdateInfo(String userPadId) {
        // short connect timeout for this request only
        OkHttpClient.Builder builder = NetworkManager.getInstance().cloneDefaultClient().newBuilder();
        // Builds a one-off client from the default one. The 150 ms connect timeout makes this
        // request fail fast when the host is unreachable, while 10-second read and write timeouts
        // leave time for the reply. newBuilder().build() yields a separate OkHttpClient, so the
        // default keeps its own timeouts.
        builder.connectTimeout(150, TimeUnit.MILLISECONDS);
        builder.readTimeout(10_000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10_000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        // okClient attaches the one-off client to this request only; the session parameters still
        // come from post39JsonRetroBuilder.
        return post39JsonRetroBuilder().okClient(client).url("/fingerauth/pad/getPadInfoByUserPadId.html")
                .param("userPadId", userPadId).execute();
    }

    public Observable<HttpResult<String>> get39MobileModelList() {
        return post39JsonRetroBuilder().url("/fingerauth/mobileModel/list.html").execute();
    }

    public Observable<HttpResult<String>> renew39PadInfo(String userPadId, String isReboot, String padInfoDeviceId, String padInfoAndroidId,
                                                         String padInfoMac, String padInfoKernelVersion, String padAttribute) {
        return post39JsonRetroBuilder().url("/fingerauth/pad/renewPadInfo.html")
                .param("padId", userPadId)
                .param("isReboot", isReboot)
                .param("imei", padInfoDeviceId)
                .param("androidId", padInfoAndroidId)
                .param("wifiMac", padInfoMac)
                .param("serial", padInfoKernelVersion)
                .param("phoneModel", padAttribute).execute();
    }

    public Observable<HttpResult<String>> get39DeviceInfo(String userPadId) {
        return post39JsonRetroBuilder().url("/fingerauth/pad/getPhoneInfo.html")
                .param("padId", userPadId).execute();
    }

    public Observable<HttpResult<String>> check39DepthRestart(int userpadid) {
        return post39JsonRetroBuilder().url("/hsz/pad/post/checkDepthRestart")
                .param("padId", String.valueOf(userpadid)).execute();
    }

    public Observable<HttpResult<String>> get39Screenshot(String padCodes, int rotate, int quality) {
        return post39JsonRetroBuilder().url("/hsz/pad/post/app/screenshot")
                .param("padCodes", padCodes)
                .param("rotate", String.valueOf(rotate))
                .param("quality", String.valueOf(quality)).execute();
    }

    public Observable<HttpResult<String>> get39PadMountStatus(String userPadId) {
        return post39JsonRetroBuilder().url("/fingerauth/pad/padMountStatus.html")
                .param("userPadId", userPadId).execute();
    }


    public Observable<HttpResult<String>> find39SimplePadList(String padType, String free) {
        return post39JsonRetroBuilder().url("/hsz/pad/post/findSimplePadList")
                .param("padType", "ANDROID")
                .param("free", free).execute();
    }

    public Observable<HttpResult<String>> find39AllSimplePadList(String padType, String padGrade, String excludeGrantPad, String free) {
        // padGrade is rewritten by get39padGrade before sending; for example, "GVIP,VIP" becomes
        // "5,1".
        return post39JsonRetroBuilder().url("/hsz/pad/post/findAllSimplePadList")
                .param("padTypes", "ANDROID")
                .param("showGrantPad", excludeGrantPad)
                .param("padGrade", get39padGrade(padGrade))
                .param("free", free)
                .execute();
    }

    public Observable<HttpResult<String>> get39PadGradeCount(String padType) {
        return post39JsonRetroBuilder().url("/hsz/pad/post/padGradeCount")
                .param("padType", "ANDROID")
                .param("free", "true")
                .execute();
    }

    public Observable<HttpResult<String>> find39PadStatisticInfo(String groupId) {
        // statisticParam is fixed to "newBuy", so only groupId varies between calls.
        return post39JsonRetroBuilder().url("/hsz/pad/post/findPadStatisticInfo")
                .param("groupId", groupId).param("statisticParam", "newBuy")
                .execute();
    }

    public Observable<HttpResult<String>> get39PadListByGroup(String groupId, String padType, String padGrade,
                                                              int pageNum, int pageSize, String excludeGrantPad, String free) {// getGroupDetail
        // pageNum and pageSize are sent as decimal strings, and padGrade goes through the same
        // mapping as in get39GroupList.
        return post39JsonRetroBuilder().url("/hsz/pad/post/getGroupDetail")
                .param("groupId", groupId)
                .param("padGrade", get39padGrade(padGrade))
                .param("excludeGrantPad", excludeGrantPad)
                .param("pageNum", String.valueOf(pageNum))
                .param("pageSize", String.valueOf(pageSize))
                .param("padType", "ANDROID")
                .param("free", free).execute();
    }

    public Observable<HttpResult<String>> get39GroupList(String padType, String padGrade, String excludeGrantPad, String free) {//findGroupList
        // A null grade becomes an empty string; get39padGrade returns "" for either, so an empty
        // padGrade is sent.
        if (TextUtils.isEmpty(padGrade)) {
            padGrade = "";
        }
        return post39JsonRetroBuilder().url("/hsz/pad/post/findGroupList")
                .param("excludeGrantPad", excludeGrantPad)
                .param("padType", "ANDROID")
                .param("padGrade", get39padGrade(padGrade))
                .param("free", free).execute();
    }

    public Observable<HttpResult<String>> add39Group(String name) {
        return post39JsonRetroBuilder().url("/hsz/pad/post/addGroup")
                .param("groupName", name).execute();
    }

    public Observable<HttpResult<String>> change39Group(String groupId, String groupName) {//updateGroupName
        return post39JsonRetroBuilder().url("/hsz/pad/post/updateGroupName")
                .param("groupId", groupId)
                .param("groupName", groupName).execute();
    }

    public Observable<HttpResult<String>> delete39Group(String groupId) {
        //delGroup
        return post39JsonRetroBuilder().url("/hsz/pad/post/delGroup")
                .param("groupId", groupId).execute();
    }

    public Observable<HttpResult<String>> move39PadToGroup(String groupId, String padCodes) {// addPad2Group
        // padCodes is sent under the key userPadIds as one string, so several pads can move in a
        // single request.
        return post39JsonRetroBuilder().url("/hsz/pad/post/addPad2Group")
                .param("groupId", groupId).param("userPadIds", padCodes).execute();
    }

    public Observable<HttpResult<String>> batch39OpRebootPad(String padCodes) {
        // Every pad code travels in one padIds string, so one request covers all listed pads.
        return post39JsonRetroBuilder().url("/hsz/pad/post/padReboot")
                .param("padIds", padCodes).execute();
    }

    public Observable<HttpResult<String>> batch39OpResetPad(String padCode) {
        return post39JsonRetroBuilder().url("/hsz/pad/post/padReset")
                .param("padIds", padCode).execute();
    }

    public Observable<HttpResult<String>> batch39OpRenewPadInfo(String padCodes, String infoCodes, String reboot,
                                                                String brandName, String modelName, String manufacturerName) {//renewPadInfo
        // All six values go as form parameters of a single request, and padIds may list several
        // pads.
        return post39JsonRetroBuilder().url("/hsz/pad/post/renewPadInfo")
                .param("padIds", padCodes)
                .param("infoCodes", infoCodes)
                .param("reboot", reboot)
                .param("brandName", brandName)
                .param("modelName", modelName)
                .param("manufacturerName", manufacturerName)
                .execute();
    }

    /**
     * 获取免root定制版功能开启变量
     */
    public Observable<HttpResult<String>> cloud39FuncPermSwitch() {
        // The only GET on the sjHost family; session values travel in the query string.
        return get39JsonRetroBuilder()
                .url("/hsz/config/get/cloudFuncPermSwitch")
                .execute();
    }

    public Observable<HttpResult<String>> user39ActivationCodeLog(int pageNo, int pageSize) {
        // The caller's pageNo is sent under the key pageNum.
        return post39JsonRetroBuilder().url("/hsz/assets/post/userActivationCodeLog")
                .param("pageNum", String.valueOf(pageNo))
                .param("pageSize", String.valueOf(pageSize))
                .execute();
    }

    public Observable<HttpResult<String>> update39PadName(String padName, String userPadId) {
        return post39JsonRetroBuilder().url("/fingerauth/pad/upPadName.html")
                .param("padName", padName).param("padCode", userPadId)
                .execute();
    }

    public Observable<HttpResult<String>> get39UploadStatus(String url, String uploadId) {
        // The caller supplies the endpoint path; the request still gets the sjHost base and
        // session parameters.
        return post39JsonRetroBuilder().url(url)
                .param("uploadId", uploadId).execute();
    }

    public Observable<HttpResult<String>> upload39ScriptCount(String url, String padCode) {
        return post39JsonRetroBuilder().url(url).param("padCode", padCode).execute();
    }

    public Observable<HttpResult<String>> cancle39UpLoad(String url, String uploadId) {
        return post39JsonRetroBuilder().url(url).param("padCode", uploadId).execute();
    }

    public Observable<HttpResult<String>> speed39Upload(String url, String userPadId, String fileName,
                                                        String fileMD5, String fileSha1, String autoInstall, String packageName) {
        // The md5 and sha values must be computed by the caller; padCode carries the userPadId
        // argument.
        return post39JsonRetroBuilder().url(url)
                .param("padCode", userPadId)
                .param("fileName", fileName)
                .param("md5", fileMD5)
                .param("sha", fileSha1)
                .param("autoInstall", autoInstall)
                .param("packageName", packageName).execute();
    }

    public Observable<HttpResult<String>> get39UploadList(String padCodes, String pageSize) {
        // Always asks for page "1", so only the first pageSize entries come back.
        return post39JsonRetroBuilder().url("/hsz/resource/post/uploadList")
                .param("padIds", padCodes)
                .param("pageNo", "1")
                .param("pageSize", pageSize).execute();
    }

    /**
     * Maps grade names to codes by plain substring replacement, and the order matters. "GVIP" and
     * "KVIP" are replaced before "VIP", because doing "VIP" first would turn "GVIP" into "G1". For
     * example, "VIP,GVIP" becomes "VIP,5" and then "1,5". Null or empty input returns "".
     */
    public String get39padGrade(String padGrade) {
        if (TextUtils.isEmpty(padGrade)) {
            return "";
        }
        return padGrade.replace("GVIP", "5")
                .replace("KVIP", "6")
                .replace("VIP", "1");
    }
}
