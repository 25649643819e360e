/*
 * Static helpers for the ad list: they sort ads into per-module lists, decide whether an ad is
 * hidden for the user's grades, download a screen-ad image under memory limits, and report display
 * events. isShield reads the shared static grade strings, so callers fill sUserPadGrades and
 * sUserIosPadGrades before calling it. The image download blocks on network I/O for up to the
 * timeouts set below.
 */
package com.baidu.bcpoem.core.device.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.AdvertisementImage;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostAdListUtil {

    /**
     * The position of each code fixes the index of its bucket in classifyPostAdTypes. Each code
     * added here becomes one more key in the returned map.
     */
    public static final String[] adModuleCodes = new String[]{"LBGG", "SCREEN_AD"};

    //两者相加就是userGrades
    public static String sUserPadGrades = "";
    /**
     * Both hold comma-separated grades. isShield joins them with a comma, and skips the comma when
     * one of them is empty.
     */
    public static String sUserIosPadGrades = "";

    public static boolean isPostAdDataReady = false;
    public static boolean isUserGradesUpdated = false;

    /**
     * 对原来的广告列表进行进一步的分类，此时包含两种类型：普通轮播广告和启动广告<br>
     *
     * @param ads 包含两个类型的广告列表数据
     * @return key:类型，value:该类型对应的广告界面信息封住对象列表
     */
    public static Map<String, List<AdvertisementImage>> classifyPostAdTypes(List<AdvertisementImage> ads) {
        Map<String, List<AdvertisementImage>> map;
        // Null or empty input gives an empty map, not a map of empty lists.
        if (ads == null || ads.size() == 0) {
            return new HashMap<>(0);
        }
        // Any list that is not a java.util.ArrayList also gives an empty map, even when it holds
        // ads. This includes the list returned by Arrays.asList.
        if (!(ads instanceof ArrayList)) {
            return new HashMap<>(0);
        }
        map = new HashMap<>(ads.size());
        List<List<AdvertisementImage>> list = new ArrayList<>(adModuleCodes.length);

        for (int i = 0; i < adModuleCodes.length; i++) {
            list.add(new ArrayList<AdvertisementImage>(0));
        }

        String moduleCode;
        // An ad with an empty or unrecognised module code is dropped. The break puts each ad into
        // at most one bucket.
        for (AdvertisementImage ad : ads) {
            moduleCode = ad.getModuleCode();
            if (TextUtils.isEmpty(moduleCode)) {
                continue;
            }
            for (int i = 0; i < adModuleCodes.length; i++) {
                if (adModuleCodes[i].equals(moduleCode)) {
                    list.get(i).add(ad);
                    break;
                }
            }
        }

        // Every code gets a key, so callers get an empty list rather than null. For example, codes
        // LBGG, X, SCREEN_AD, LBGG give LBGG with 2 ads and SCREEN_AD with 1 ad.
        for (int i = 0; i < adModuleCodes.length; i++) {
            map.put(adModuleCodes[i], list.get(i));
        }

        return map;
    }

    /**
     * 广告是否需要屏蔽
     *
     * @param ad 需要判断的广告对象
     * @return true立即屏蔽
     */
    public static boolean isShield(AdvertisementImage ad) {
        // The ad is not shielded when it is null, when it has no shield grades, or when the user
        // has no grades.
        if (null == ad) {
            return false;
        }
        String shieldGrades = ad.getShieldGrades();
        if (TextUtils.isEmpty(shieldGrades)) {
            return false;
        }

        // For example, pad grades "1,2" and iOS grades "5" become "1,2,5". Empty pad grades with
        // "5" become just "5".
        String userGrades = sUserPadGrades;
        if (!TextUtils.isEmpty(sUserIosPadGrades)) {
            if (!TextUtils.isEmpty(userGrades)) {
                userGrades += ",";
            }
            userGrades += sUserIosPadGrades;
        }
        if (TextUtils.isEmpty(userGrades)) {
            return false;
        }

        Rlog.d("SCREENAD_", "server shields: " + shieldGrades);
        // Tokens are compared by exact string equality. Only the outer ends of the joined user
        // string are trimmed, so a shield list "1, 2" yields " 2", which does not match a user
        // grade "2".
        String[] shieldGradesArray = TextUtils.split(shieldGrades, ",");
        Rlog.d("SCREENAD_", "user local grades: " + sUserPadGrades + "," + sUserIosPadGrades);
        String[] userGradesArray = TextUtils.split(userGrades.trim(), ",");
        for (String shield : shieldGradesArray) {
            for (String userG : userGradesArray) {
                if (null == shield || null == userG) {
                    continue;
                }
                if (shield.equals(userG)) {
                    Rlog.d("SCREENAD_", "SHIELD!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 从服务器端读取展屏广告图片
     *
     * @param imageUrl 图片要请求的地址
     * @return bitmap 可能为空，需要检查
     */
    public static Bitmap readScreenAdFromServer(String imageUrl) {
        if (null == imageUrl) {
            return null;
        }
        Bitmap mapAd = null;
        InputStream is = null;

        // The image is refused when the heap in use is over 80% of the maximum, or over 70% with
        // under 30% of it free. For example, max 512 MB, total 384 MB (75%) and free 96 MB (25%)
        // returns null.
        long totalMemory = Runtime.getRuntime().totalMemory();
        long maxMemory = Runtime.getRuntime().maxMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        if ((double) totalMemory / maxMemory > 0.8) {
            return null;
        }
        if ((double) totalMemory / maxMemory > 0.7 && (double) freeMemory / totalMemory < 0.3) {
            return null;
        }
        URL url = null;
        try {
            url = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL is only logged and gives null.
        if (null == url) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn != null) {
                // Connect and read timeouts are each 6000 ms.
                conn.setConnectTimeout(6000);
                conn.setReadTimeout(6000);
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 1 decodes at full size. RGB_565 uses 2 bytes per pixel instead of 4 for
            // ARGB_8888.
            options.inSampleSize = 1;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            if (is != null) {
                mapAd = BitmapFactory.decodeStream(is, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mapAd;
    }

    //统计展示时的事件
    public static void reportScreenAdStat(String activeEvent, AdvertisementImage bean) {
        // With no link bean, no event is sent.
        if (null == bean || null == bean.getImageLinkBean()) {
            return;
        }
        String linkType = bean.getImageLinkBean().getLinkType();
        String gameId = bean.getImageLinkBean().getApkId();
        String webLink = bean.getImageLinkBean().getWebLink();
        String appPageType = bean.getImageLinkBean().getAppPageType();

        // The four link fields are sent under fixed keys along with the event name given by the
        // caller.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("linkType", linkType);
        jsonObject.put("gameId", gameId);
        jsonObject.put("webLink", webLink);
        jsonObject.put("appPageType", appPageType);
        StatisticsHelper.statisticsStatInfo(activeEvent, jsonObject);
    }

}
