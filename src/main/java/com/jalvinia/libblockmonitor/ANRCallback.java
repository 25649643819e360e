/*
 * Receives ANR reports as a type code, native stack text and watchdog error.
 */
package com.jalvinia.libblockmonitor;

import com.github.anrwatchdog.ANRError;

public interface ANRCallback {
    void onAppNotResponding(int anrType, String nativeStack, ANRError watchDogError);
}
