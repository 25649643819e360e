package com.baidu.bcpoem.base.utils;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/** The SIM subscriber ids of the two slots ("" when unknown or not permitted). */
public class PhoneUtils {
    public static String getIMSI1(Context context) {
        return imsi(context, 0);
    }

    public static String getIMSI2(Context context) {
        return imsi(context, 1);
    }

    private static String imsi(Context context, int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) return "";
            int[] ids = SubscriptionManager.from(context).getActiveSubscriptionInfoList() == null ? null
                    : new int[]{slot};
            String id = ids == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException | NullPointerException e) {
            return "";
        }
    }
}
