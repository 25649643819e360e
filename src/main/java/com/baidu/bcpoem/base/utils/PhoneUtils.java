/*
 * Reads the subscriber id of the active subscription in SIM slot 0 or 1. It returns "" when there
 * is no telephony service, no SIM in the slot, no id, or no permission.
 */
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
            // Slot indexes start at 0; an empty slot gives a null info.
            android.telephony.SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slot);
            if (tm == null || info == null) return "";
            // The subscription-specific TelephonyManager reads the id of that SIM and not of the
            // default one.
            String id = tm.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException | NullPointerException e) {
            return "";
        }
    }
}
