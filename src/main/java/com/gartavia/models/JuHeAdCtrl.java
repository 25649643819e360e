/*
 * Reports game lifecycle events (activation, registration, role login, level-up) to an ad
 * endpoint, and asks a second endpoint whether a forced update is needed. Each event builds a
 * query string from device data, the game id and the channel id, then Base64-encodes it. It signs
 * the encoded text together with an API secret and hands "data=...&sign=..." to the shared web
 * action. Registration and role login first go through the delivery layer, whose filter callback
 * supplies the deduction code that is sent. The game id and channel id come from setAdParams when
 * set, otherwise from the config file or a chain of channel readers.
 */
package com.gartavia.models;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.gartavia.callback.JuHeWebResult;
import com.gartavia.tools.JuHeAppInfo;
import com.gartavia.tools.JuHeDeviceInfo;
import com.gartavia.toufang.FilterCallBack;
import com.gartavia.toufang.JuHeHuaWeiChannelTool;
import com.gartavia.toufang.JuHeSDKTouFang;
import com.gartavia.toufang.JuHeTencentChannelTool;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeSHA256;
import com.gartavia.utils.JuHeWebAction;
import com.gartavia.utils.JuHeXmlTools;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class JuHeAdCtrl {
    /**
     * Created lazily by instance() and reused afterwards; it is the only holder of the instance
     * field adid.
     */
    public static JuHeAdCtrl model;
    // 应用GID
    private static String gid = null;
    // 渠道ADID
    private String adid = null;

    /**
     * Every event method reads gid and adid from this shared object, so setAdParams must be called
     * on the same instance before events are sent for the overrides to apply.
     */
    public static JuHeAdCtrl instance() {
        if (model == null) {
            model = new JuHeAdCtrl();
        }
        return model;
    }

    // 设置GID和ADID
    public void setAdParams(Activity act, String gid_id, String adid_id) {
        // getAdGid and getAdId short-circuit only on non-null, so passing null here restores the
        // fallback lookup, while an empty string would be sent as-is.
        gid = gid_id;
        adid = adid_id;
    }

    // 进入SDK
    public void doNewAdInstall(final Activity activity, int deductionCode) {

        //传回激活、过滤数据
        String data = "do=active" + "&is_crack=0&gid=" + getAdGid(activity)
                + "&net_isp=" + JuHeDeviceInfo.instance().getNetIsp(activity)
                + "&os_ver=" + android.os.Build.VERSION.RELEASE
                + "&netconn_type=" + JuHeDeviceInfo.instance().getNetworkStatus(activity)
                + "&machine_version=" + Build.MODEL
                + "&mac=" + JuHeDeviceInfo.instance().getMacAddr(activity)
                + "&idfa=" + JuHeDeviceInfo.instance().getImei(activity)
                + "&idfv=" + JuHeDeviceInfo.instance().getImei(activity)
                + "&os=" + "android"
                + "&adid=" + getAdId(activity)
                + "&oaid=" + JuHeDeviceInfo.instance().getOaid()
                + "&deduction_code=" + deductionCode;

        // The logged string is the plain payload before encoding, including device identifiers.
        Log.d("kxd", "doNewAdInstall, data = " + data);
        // Base64.DEFAULT wraps output every 76 characters and ends with a newline, and the
        // signature below is computed over this exact text, newlines included.
        String result = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        // The same text is used twice: once as the data value and once, followed by the secret, as
        // input to shaEncrypt. The server can only verify the sign if it hashes the identical
        // encoded string.
        String dataSig = "data=" + result
                + "&sign=" + JuHeSHA256.shaEncrypt(
                result + JuHeConstants.SJJH_NEW_AD_API_SECRET);
        // The response handler is empty, so the outcome of the send is not observed by this class.
        JuHeWebAction.getInstance().doJuHeSendAdInfo(dataSig, new JuHeWebResult() {
            @Override
            public void result(String res) {

            }
        });
    }

    // 进入游戏，创建角色
    public void doNewAdRoleLogin(final Activity activity, final String user_name, final String server_id, final String role_type,
                                 final String role_id, final String role_name, final String role_level) {
        // Arguments go to roleLogin in a different order from this method's parameters, with role
        // id and name before server id, so keep that mapping when editing. Nothing is sent unless
        // the delivery layer invokes filterResult.
        JuHeSDKTouFang.instance().roleLogin(activity, user_name, role_id, role_name, server_id, role_type, role_level, new FilterCallBack() {

            @Override
            public void filterResult(int deductionCode) {
                // Only user, server and role id are sent here; role name, type and level are used
                // only by the filter call above.
                String data = "do=login&is_crack=0&gid=" + getAdGid(activity)
                        + "&user_name=" + user_name
                        + "&server_id=" + server_id
                        + "&role_id=" + role_id
                        + "&net_isp=" + JuHeDeviceInfo.instance().getNetIsp(activity)
                        + "&os_ver=" + android.os.Build.VERSION.RELEASE
                        + "&netconn_type=" + JuHeDeviceInfo.instance().getNetworkStatus(activity)
                        + "&machine_version=" + Build.MODEL
                        + "&mac=" + JuHeDeviceInfo.instance().getMacAddr(activity)
                        + "&idfa=" + JuHeDeviceInfo.instance().getImei(activity)
                        + "&idfv=" + JuHeDeviceInfo.instance().getImei(activity)
                        + "&os=" + "android"
                        + "&adid=" + getAdId(activity) + "&platform=juhe"
                        + "&oaid=" + JuHeDeviceInfo.instance().getOaid() + "&deduction_code=" + deductionCode;

                Log.d("kxd", "doNewAdRoleLogin, data = " + data);

                // Same encode-then-sign scheme as doNewAdInstall.
                String result = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
                String dataSig = "data=" + result
                        + "&sign=" + JuHeSHA256.shaEncrypt(
                        result + JuHeConstants.SJJH_NEW_AD_API_SECRET);
                JuHeWebAction.getInstance().doJuHeSendAdInfo(dataSig, new JuHeWebResult() {
                    @Override
                    public void result(String res) {


                    }
                });
            }
        });
    }

    // 升级
    public void doNewAdLevelUp(final Activity activity, String user_name, String role_id,
                               String server_id, String role_level) {
        // Level-up is sent directly without the filter step, and its payload has no network, OS
        // version, model, adid or deduction code fields.
        String data = "do=update_level&is_crack=0&gid=" + getAdGid(activity)
                + "&server_id=" + server_id
                + "&user_name=" + user_name
                + "&level=" + role_level
                + "&role_id=" + role_id
                + "&mac=" + JuHeDeviceInfo.instance().getMacAddr(activity)
                + "&idfa=" + JuHeDeviceInfo.instance().getImei(activity)
                + "&platform=juhe"
                + "&os=android"
                + "&oaid=" + JuHeDeviceInfo.instance().getOaid();
        Log.d("kxd", "doNewAdLevelUp, data = " + data);
        String result = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        String dataSig = "data=" + result
                + "&sign=" + JuHeSHA256.shaEncrypt(
                result + JuHeConstants.SJJH_NEW_AD_API_SECRET);
        JuHeWebAction.getInstance().doJuHeSendAdInfo(dataSig, new JuHeWebResult() {
            @Override
            public void result(String res) {

            }
        });
    }

    // 检测更新
    public void doNewAdCheckUpdate(final Activity activity) {
        // Stays 0 if the package lookup throws, so the server then receives code_var=0.
        int code = 0;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (Exception e) {
            Log.e("kxd", "VersionInfo Exception", e);
        }
        // The update check identifies the build only by channel id and version code; no game id is
        // sent.
        String data = "adid=" + getAdId(activity)
                + "&code_var=" + code;
        Log.d("kxd", "doNewAdCheckUpdate, data = " + data);
        String result = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
        String dataSig = "data=" + result
                + "&sign=" + JuHeSHA256.shaEncrypt(
                result + JuHeConstants.SJJH_NEW_AD_API_SECRET);

        // A separate endpoint from the event reports; a null response means nothing is shown.
        JuHeWebAction.getInstance().doJuHeCheckAdUpdata(dataSig, new JuHeWebResult() {
            @Override
            public void result(String res) {

                // 需要更新
                if (res != null) {
                    try {
                        JSONObject jsonobject = new JSONObject(res);
                        // getString coerces a JSON boolean, so both true and "true" pass this
                        // check. A missing key throws and is caught below, so no dialog appears.
                        String success = jsonobject.getString("success");
                        if (success.equals("true")) {

                            // The data field is read as text and parsed again. This works whether
                            // the server sends a nested object or a JSON string.
                            String data = jsonobject.getString("data");
                            JSONObject obj = new JSONObject(data);
                            final String download_url = obj.getString("download_url");

                            // The dialog is tied to the passed activity, and its only action opens
                            // download_url through an ACTION_VIEW intent.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("版本更新!");
                            builder.setMessage("检查到有新的版本，请先更新版本！");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent t_intent = new Intent("android.intent.action.VIEW");
                                    t_intent.setData(Uri.parse(download_url));
                                    activity.startActivity(t_intent);
                                }
                            });
                            // Not cancelable, so back and outside taps don't close it; only the
                            // confirm button does.
                            builder.setCancelable(false);
                            builder.create();
                            builder.show();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 注册
    public void doNewAdRegister(final Activity activity, final String user_name) {
        // The registration is reported only from inside the filter callback, with the deduction
        // code it provides.
        JuHeSDKTouFang.instance().register(activity, user_name, new FilterCallBack() {

            @Override
            public void filterResult(int deductionCode) {
                // server_id is always sent as 0 for registration, since no server is chosen yet.
                String data = "do=reg&is_crack=0&gid=" + getAdGid(activity)
                        + "&user_name=" + user_name
                        + "&server_id=" + 0
                        + "&net_isp=" + JuHeDeviceInfo.instance().getNetIsp(activity)
                        + "&os_ver=" + android.os.Build.VERSION.RELEASE
                        + "&netconn_type=" + JuHeDeviceInfo.instance().getNetworkStatus(activity)
                        + "&machine_version=" + Build.MODEL
                        + "&mac=" + JuHeDeviceInfo.instance().getMacAddr(activity)
                        + "&idfa=" + JuHeDeviceInfo.instance().getImei(activity)
                        + "&idfv=" + JuHeDeviceInfo.instance().getImei(activity)
                        + "&os=" + "android"
                        + "&adid=" + getAdId(activity)
                        + "&platform=juhe"
                        + "&oaid=" + JuHeDeviceInfo.instance().getOaid()
                        + "&deduction_code=" + deductionCode;

                Log.d("kxd", "doNewAdRegister, data = " + data);
                String result = Base64.encodeToString(data.getBytes(),
                        Base64.DEFAULT);
                String dataSig = "data=" + result
                        + "&sign=" + JuHeSHA256.shaEncrypt(
                        result + JuHeConstants.SJJH_NEW_AD_API_SECRET);

                JuHeWebAction.getInstance().doJuHeSendAdInfo(dataSig, new JuHeWebResult() {
                    @Override
                    public void result(String res) {

                    }
                });
            }
        });
    }

    // 获取游戏GID, 优先取paramGid,如果为空则取AD_GID,如果也为空则取包Id+2000
    public String getAdGid(Activity activity) {
        // Example: after setAdParams(act, "1005", ...), "1005" is returned without reading the
        // config file.
        if (gid != null) {
            return gid;
        }
        String adGid = JuHeXmlTools.readXmlMsg(activity, "juhe_config.xml",
                "JuHe_AD_GID");
        String bundleId = JuHeXmlTools.readXmlMsg(activity, "juhe_config.xml",
                "JuHe_Package_Id");
        // Example: with no JuHe_AD_GID and JuHe_Package_Id "37", this returns "2037". A missing or
        // non-numeric package id makes parseInt throw NumberFormatException.
        if (adGid == null) {
            return String.valueOf(Integer.parseInt(bundleId) + 2000);
        }

        // "0", "null" and the empty string are treated like a missing value and take the same
        // package-id fallback.
        if (adGid.equals("0") || adGid.equals("null") || adGid.equals("")) {
            return String.valueOf(Integer.parseInt(bundleId) + 2000);
        }
        return adGid;
    }

    /**
     * Returns the first usable channel id from a fixed order: the setAdParams override, four
     * channel readers, the packed channel, the config value, then "0".
     */
    public String getAdId(Activity activity) {
        if (adid != null) {
            return adid;
        }
        // 优先获取渠道
        String channel = HumeSDK.getChannel(activity);
        Log.d("kxd", "HumeSDK.getChannel = " + channel);
        // The reader results are rejected only when null or empty, so a reader value of "0" is
        // accepted here, unlike the checkEmpty test used further down.
        if (channel != null && !channel.isEmpty()) {
            return channel;
        }

        // 优先获取腾讯渠道
        String tencentChannel = JuHeTencentChannelTool.getChannel(activity);
        Log.d("kxd", "Tencent.getChannel = " + tencentChannel);
        if (tencentChannel != null && !tencentChannel.isEmpty()) {
            return tencentChannel;
        }

        // 优先获取快手渠道
        String ksChannel = TurboHelper.getChannel(activity);
        Log.d("kxd", "ks TurboHelper.getChannel = " + ksChannel);
        if (ksChannel != null && !ksChannel.isEmpty()) {
            return ksChannel;
        }

        // 优先获取华为渠道
        String huaweiChannel = JuHeHuaWeiChannelTool.getChannelId(activity, JuHeAppInfo.instance()
                .getBundleId(activity));
        Log.d("kxd", "huawei channel = " + huaweiChannel);
        if (huaweiChannel != null && !huaweiChannel.isEmpty()) {
            return huaweiChannel;
        }

        // Tencent的多渠道打包方式
        String packedChannel = ChannelReaderUtil.getChannel(activity, 0x881155FD);
        Log.d("kxd", "adId1 = " + packedChannel);
        if (checkEmpty(packedChannel)) {
            // 获取config中的adid
            String configAdId = JuHeXmlTools.readXmlMsg(activity, "juhe_config.xml",
                    "JuHe_AD_ADID");

            Log.d("kxd", "adId2 = " + configAdId);

            // Example: no packed channel and JuHe_AD_ADID "null" gives the default "0".
            if (checkEmpty(configAdId)) {
                String defaultAdId = "0";

                Log.d("kxd", "adId3 = " + defaultAdId);
                Log.d("kxd", "adId4 = " + defaultAdId);
                return defaultAdId;
            }
            Log.d("kxd", "adId4 = " + configAdId);
            return configAdId;
        }
        Log.d("kxd", "adId4 = " + packedChannel);
        return packedChannel;
    }

    /**
     * Opens the installed APK as a zip and returns the last line of the first entry whose name
     * starts with META-INF/channel. It returns "" when no entry matches or the entry is empty.
     */
    private static String getChannelFromApk(Context context, String channelPrefix) {
        String channel = "";
        String metaName = channelPrefix;

        String sourceDir = context.getApplicationInfo().sourceDir;
        String apkPath = "META-INF/" + metaName;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());

                String entryName = entry.getName();

                // The scan stops at the first matching entry even when its size is 0, so a later
                // non-empty channel entry is never read.
                if (entryName.startsWith("META-INF/channel")) {
                    if (entry.getSize() > 0) {
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(zipfile.getInputStream(entry))
                        );
                        // Each line overwrites channel, so the last line wins. Example: an entry
                        // containing "a\nb" yields "b".
                        while (true) {
                            String line = reader.readLine();
                            if (line != null) {
                                channel = line;
                                continue;
                            }
                            break;
                        }
                        reader.close();
                    }
                    break;
                }

                continue;
            }

            return channel;
        } catch (IOException e) {
            Log.d("kxd", "" + e);
            // On a read error the value read so far is returned, which may still be "".
            return channel;
        } finally {
            // Runs on both the normal and error paths so the APK zip handle is released after
            // every call.
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    Log.d("kxd", "" + e);
                }
            }
        }
    }

    /**
     * Treats null, "", "null" and "0" as empty; the same sentinel set getAdGid uses for its config
     * value.
     */
    public boolean checkEmpty(String str) {
        if (str == null || str.equals("") || str.equals("null") || str.equals("0")) {
            return true;
        }

        if (str.length() == 0) {
            return true;
        }
        return false;
    }

}
