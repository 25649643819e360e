/* Replacement for the renamed Android_CN_OAID library (not served here): the vendor OAID services it
 * asks are absent on this machine, so OAID is unsupported and reads give "" or an error. */
package com.jhoaid;

import android.content.Context;

public class DeviceID {
    /** True when a vendor OAID service answers on this device. */
    public static boolean supportedOAID(Context context) {
        return context.getPackageManager().resolveService(
                new android.content.Intent("com.uodis.opendevice.OPENIDS_SERVICE"), 0) != null;
    }

    public static void getOAID(Context context, IGetter getter) {
        if (!supportedOAID(context)) {
            OAIDLog.print("OAID unsupported");
            getter.onOAIDGetError(new IllegalStateException("OAID unsupported on this device"));
            return;
        }
        // A device whose service answers still gets an error here. The library binds that service
        // and returns the OAID.
        getter.onOAIDGetError(new UnsupportedOperationException("OAID service binding not available"));
    }
}
