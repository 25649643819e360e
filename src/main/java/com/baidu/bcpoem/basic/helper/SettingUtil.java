/*
 * Reads user settings from preferences through CCSPUtil and applies expiry and range rules before
 * returning them. getScreenshotDefinitionIndex builds on getReadScreenshotSampleSize to turn the
 * stored sample size into a selection index.
 */
package com.baidu.bcpoem.basic.helper;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class SettingUtil {

    /**
     * Expiry is measured from the stored start time: 3 days is 259,200,000 ms and 7 days is
     * 604,800,000 ms. A missing start time defaults to 0, so a stored option of 1 or 2 is reset at
     * once.
     */
    public static int getNoWifiTipIndex() {
        int index = (int) CCSPUtil.get(SingletonHolder.application, "no_wifi_net_tip_dialog_config", 0);
        long currentTime = System.currentTimeMillis();
        long startTime = (long) CCSPUtil.get(SingletonHolder.application, "no_wifi_net_tip_start_time", 0L);
        Rlog.d("wifi_setting_time", "现在时间:" + currentTime + "  设置开始时间:" + startTime);
        // 选项1在3天后、选项2在7天后恢复为默认值0
        if (index == 1) {
            if (currentTime - startTime > 3L * 24 * 60 * 60 * 1000) {
                index = 0;
                CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_dialog_config", index);
            }
        } else if (index == 2) {
            if (currentTime - startTime > 7L * 24 * 60 * 60 * 1000) {
                index = 0;
                CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_dialog_config", index);
            }
        }
        return index;
    }

    public static int getScreenshotDefinitionIndex() {
        int index = 0;
        int readSize = getReadScreenshotSampleSize();
        // Sample size 1 maps to index 2 and 2 to index 1; 0, 3 and any other value map to 0.
        switch (readSize) {
            case 1:
                index = 2;
                break;
            case 2:
                index = 1;
                break;
            case 3:
            case 4:
            default:
                index = 0;
                break;
        }
        return index;
    }

    public static int getReadScreenshotSampleSize() {
        int defaultDefinition = 2;
        // The default is 2. Stored values outside 0 to 3 are returned as 3 but not written back.
        int size = (int) CCSPUtil.get(SingletonHolder.application, "screenshot_definition_config", defaultDefinition);
        if (size >= 0 && size <= 3) {
            return size;
        }
        return 3;
    }
}
