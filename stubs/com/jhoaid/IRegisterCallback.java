/* Replacement for the renamed Android_CN_OAID library (not served here): the vendor OAID services it
 * asks are absent on this machine, so OAID is unsupported and reads give "" or an error. */
package com.jhoaid;

public interface IRegisterCallback {
    void onComplete(String method, Exception error);
}
