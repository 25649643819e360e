/* Replacement for the renamed Android_CN_OAID library (not served here): the vendor OAID services it
 * asks are absent on this machine, so OAID is unsupported and reads give "" or an error. */
package com.jhoaid;

import android.app.Application;
import android.content.Context;

public class KxdDeviceIdentifier {
    private static String oaid = "";

    public static void register(Application application, boolean withPermission, final IRegisterCallback callback) {
        DeviceID.getOAID(application, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                oaid = result;
                callback.onComplete("oaid", null);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                callback.onComplete(null, error);
            }
        });
    }

    public static String getOAID(Context context) {
        return oaid;
    }
}
