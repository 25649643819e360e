/*
 * Decides CPU support from the device's ABI list, where any ABI name starting with arm counts; the
 * three other methods all return the same answer.
 */
package com.brivitor.sdk.basic;

import android.os.Build;

/** The player's native code is built for ARM: other CPUs cannot play a cloud phone. */
public class CpuModelChecker {

    public static boolean isCpuSupported() {
        for (String abi : Build.SUPPORTED_ABIS) {
            // Matches armeabi-v7a and arm64-v8a; a device that lists only x86 ABIs returns false.
            if (abi.startsWith("arm")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupported() {
        return isCpuSupported();
    }

    public static boolean isCpuModelSupported() {
        return isCpuSupported();
    }

    /** Whether the pads being activated can be played on this device's CPU. */
    public static boolean isCpuModelMatched() {
        return isCpuSupported();
    }
}
