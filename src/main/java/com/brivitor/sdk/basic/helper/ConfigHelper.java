/*
 * Turns stored settings values into row indexes and a current mobile-data tip state, reading
 * through SpHelper with defaults for unset keys.
 */
package com.brivitor.sdk.basic.helper;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;

/** Settings chosen on the settings screen, read back for the other screens. */
public class ConfigHelper {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Stored screenshot definition 3/2/1 as its row 0/1/2 (nothing stored: row 0). */
    public static Integer getScreenshotDefinitionIndex() {
        int stored = (int) SpHelper.get(SingletonHolder.application, "screenshot_definition_config", 3);
        // Example: a stored 2 gives row 1, and any value other than 1 or 2, including the default
        // 3, gives row 0.
        switch (stored) {
            case 2:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    /** Row of the mobile-data tip setting: 0 remind each time, 1 not today, 2 not for seven days. */
    public static int getNoWifiTipIndex() {
        return (int) SpHelper.get(SingletonHolder.application, "no_wifi_net_tip_dialog_config", 0);
    }

    /** The tip setting while it still holds (1 for a day, 2 for seven days from when it was chosen), else 0. */
    public static int getTrafficControlSetting() {
        int index = getNoWifiTipIndex();
        if (index != 1 && index != 2) {
            return 0;
        }
        // With no start time stored, start is 0, so the elapsed time exceeds either span and 0 is
        // returned.
        long start = (long) SpHelper.get(SingletonHolder.application, "no_wifi_net_tip_start_time", 0L);
        long span = index == 1 ? DAY : 7 * DAY;
        // Example: index 1 chosen 20 hours ago is still within the 24-hour span and returns 1;
        // after 25 hours it returns 0.
        return System.currentTimeMillis() - start < span ? index : 0;
    }

    public static int getDataFlowState() {
        return getTrafficControlSetting();
    }

    /** View type of a grid pad item. */
    public static int getViewType() {
        return 2;
    }
}
