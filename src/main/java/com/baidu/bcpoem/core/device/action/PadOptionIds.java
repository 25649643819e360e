/*
 * Holds fixed lists of menu action codes, one list per kind of pad: Android with and without
 * grant, and the iOS vip, gvip and grant kinds. isAvailable checks whether a pad is usable at all.
 */
package com.baidu.bcpoem.core.device.action;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;

/** The pad menu's action codes for each kind of pad, and whether a pad can take an action at all. */
public class PadOptionIds {
    public static final String[] PAD_ANDROID_NOT_GRANT = {"reboot", "recovery", "upload", "refresh", "modify", "screen", "newPhone", "changePhone", "root", "refund"};
    public static final String[] PAD_ANDROID_GRANT = {"reboot", "upload", "refresh", "screen"};
    public static final String[] PAD_IOS_VIP = {"reboot", "refresh", "modify", "refund"};
    public static final String[] PAD_IOS_GVIP = {"reboot", "recovery", "refresh", "modify", "refund"};
    public static final String[] PAD_IOS_GRANT = {"reboot", "refresh"};

    /** Online, not in maintenance, mounted, real and enabled. */
    public static boolean isAvailable(GroupPadDetailBean pad) {
        if (pad == null) return false;
        // A null mount status counts as mounted, and any other mount value except 2 fails. The
        // enable status must equal the string "1", so a null one fails. Example: maint 0, pad
        // status 1, mount null, isFack 0 and enable "1" gives true.
        return pad.getMaintStatus() != 1 && pad.getPadStatus() != 0
                && (pad.getMountStatus() == null || pad.getMountStatus() == 2)
                && pad.getIsFack() != 1 && TextUtils.equals(pad.getEnableStatus(), "1");
    }
}
