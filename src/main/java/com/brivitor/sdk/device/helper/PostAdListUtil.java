/*
 * Static helpers for ad data. They group ads by module code, decide whether an ad is blocked for
 * the current user's device grades, download an ad image as a Bitmap under a heap-usage guard, and
 * report ad statistics. isShield reads the static sUserPadGrades and sUserIosPadGrades strings, so
 * these must be filled before it can return true. The flags isUserGradesUpdated and
 * isPostAdDataReady are public static state that this class neither reads nor writes.
 */
package com.brivitor.sdk.device.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.bean.AdvertisementImage;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告列表工具类，按模块code将广告分类
 */
public class PostAdListUtil {
    public static boolean isUserGradesUpdated = false;
    public static String sUserPadGrades = "";
    public static String sUserIosPadGrades = "";

    /**
     * The array index of each code is also the index of its list in typedLists inside
     * classifyPostAdTypes.
     */
    private static final String[] MODULE_CODES = new String[]{"LBGG", "SCREEN_AD"};

    /**
     * 广告数据加载完毕
     */
    public static boolean isPostAdDataReady = false;


    /**
     * 按PostAdListUtil定义的广告code分类
     *
     * @param adList 所有广告
     */
    public static Map<String, List<AdvertisementImage>> classifyPostAdTypes(
            final List<AdvertisementImage> adList) {
        // A null or empty input returns an empty map with no keys, not a map of empty lists.
        if (adList == null || adList.size() == 0) {
            return new HashMap<>(0);
        }
        // A non-empty list that is not a java.util.ArrayList also yields an empty map; this
        // includes the list returned by Arrays.asList.
        if (!(adList instanceof ArrayList)) {
            return new HashMap<>(0);
        }
        // Once past the checks, the result holds one key per module code, possibly with an empty
        // list. For example, ads coded LBGG, OTHER, SCREEN_AD, LBGG give LBGG->[first, fourth] and
        // SCREEN_AD->[third], and OTHER is dropped.
        final Map<String, List<AdvertisementImage>> typeMap = new HashMap<>(adList.size());
        final ArrayList<List<AdvertisementImage>> typedLists = new ArrayList<>(MODULE_CODES.length);
        for (int i = 0; i < MODULE_CODES.length; i++) {
            typedLists.add(new ArrayList<AdvertisementImage>(0));
        }

        for (final AdvertisementImage adData : adList) {
            final String moduleCode = adData.getModuleCode();
            // Ads with a null or empty code are skipped; the others are compared with
            // case-sensitive equals.
            if (TextUtils.isEmpty(moduleCode)) {
                continue;
            }

            for (int i = 0; i < MODULE_CODES.length; i++) {
                if (MODULE_CODES[i].equals(moduleCode)) {
                    typedLists.get(i).add(adData);
                    break;
                }
            }
        }

        for (int i = 0; i < MODULE_CODES.length; i++) {
            typeMap.put(MODULE_CODES[i], typedLists.get(i));
        }
        return typeMap;
    }

    /**
     * 判断广告是否对当前用户的设备等级屏蔽
     */
    public static boolean isShield(final AdvertisementImage adData) {
        if (adData == null) {
            return false;
        }
        // An ad with no shield list is never blocked.
        final String serverShieldsStr = adData.getShieldGrades();
        if (TextUtils.isEmpty(serverShieldsStr)) {
            return false;
        }

        // The two grade strings are joined with a comma only when both are non-empty. For example,
        // "A,B" and "C" become "A,B,C", while "" and "C" become "C".
        String userGradesStr = sUserPadGrades;
        if (!TextUtils.isEmpty(sUserIosPadGrades)) {
            if (!TextUtils.isEmpty(userGradesStr)) {
                userGradesStr += ",";
            }
            userGradesStr += sUserIosPadGrades;
        }

        if (TextUtils.isEmpty(userGradesStr)) {
            return false;
        }

        LogUtil.d("SCREENAD_", "server shields: " + serverShieldsStr);
        LogUtil.d("SCREENAD_", "user local grades: " + sUserPadGrades + "," + sUserIosPadGrades);

        // Entries are matched exactly after splitting and are not trimmed individually, so " B"
        // does not equal "B". For example, server "G1,G3" and user "G2,G3" return true on G3.
        String[] ss0 = TextUtils.split(serverShieldsStr, ","); // server shields
        String[] ss1 = TextUtils.split(userGradesStr.trim(), ","); // local grades
        for (String s0 : ss0) {
            for (String s1 : ss1) {
                if (s0 != null && s1 != null && s0.equals(s1)) {
                    LogUtil.d("SCREENAD_", "SHIELD!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 从服务器加广告大图
     *
     * @param imageUrl 大图Url
     */
    public static Bitmap readScreenAdFromServer(String imageUrl) {
        // A null URL, high heap use, a malformed URL, or any connection or decode failure all lead
        // to a null result.
        if (null == imageUrl) {
            return null;
        }

        long total = Runtime.getRuntime().totalMemory();
        long max = Runtime.getRuntime().maxMemory();
        long free = Runtime.getRuntime().freeMemory();

        // ratio1 is the share of the maximum heap currently allocated, and ratio2 is the free
        // share of that allocation. For example, with max 256MB, total 192MB and free 40MB, ratio1
        // is 0.75 and ratio2 is about 0.21, so loading is refused.
        double ratio1 = (double) total / max;
        double ratio2 = (double) free / total;

        // 当堆内存占用达到最大的80%时禁止图片加载
        if (ratio1 > 0.80D) {
            return null;
        }

        // 当堆内存占用在70-80%之间且空闲内存小于可用内存的30%时禁止图片加载
        if (ratio1 > 0.70D && ratio2 < 0.30D) {
            return null;
        }

        URL url = null;
        try {
            url = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (null == url) {
            return null;
        }

        InputStream in = null;
        Bitmap bp = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (null != conn) {
                // Both connecting and reading time out after 6 seconds.
                conn.setConnectTimeout(6 * 1000);
                conn.setReadTimeout(6 * 1000);
                conn.setDoInput(true);
                conn.connect();
                in = conn.getInputStream();
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            // RGB_565 stores 2 bytes per pixel and has no alpha; inSampleSize 1 decodes at full
            // resolution.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            if (null != in) {
                bp = BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (Exception e) {
            // Any network or decode exception leaves bp null, so the caller receives null.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError during decoding is also caught, so the method returns null
            // instead of propagating it.
            e.printStackTrace();
        } finally {
            // Once the stream has been opened it is closed on every path, including after errors.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bp;
    }


    // 类型-Linktype-GameId-WebLink
    public static void reportScreenAdStat(final String type, final AdvertisementImage adData) {
        // Nothing is reported unless both the ad and its link bean are present. gameId is taken
        // from the bean's APK id, and null field values are passed to the JSON object as they are.
        if (adData != null && adData.getImageLinkBean() != null) {
            String linkType = adData.getImageLinkBean().getLinkType();
            String gameId = adData.getImageLinkBean().getApkId();
            String webLink = adData.getImageLinkBean().getWebLink();
            String appPageType = adData.getImageLinkBean().getAppPageType();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("linkType", linkType);
            jsonObject.put("gameId", gameId);
            jsonObject.put("webLink", webLink);
            jsonObject.put("appPageType", appPageType);
            StatisticsHelper.report(type, jsonObject);
        }
    }

}
