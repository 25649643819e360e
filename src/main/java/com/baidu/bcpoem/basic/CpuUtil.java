/*
 * Reports whether the device lists a 32-bit or 64-bit ARM ABI. On API 21 and later it scans
 * Build.SUPPORTED_ABIS; on older releases it checks Build.CPU_ABI. It returns false when neither
 * mentions armeabi-v7a or arm64-v8a.
 */
package com.baidu.bcpoem.basic;

import android.os.Build;
import android.text.TextUtils;

public class CpuUtil {

    public static  boolean isCPUSupportPlay() {
        boolean isSupport = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            // A null ABI list counts as unsupported.
            if (abis == null) {
                return false;
            }
            isSupport = false;
            for (String abi : abis) {
                //关注下32和64位
                if (abi.contains("armeabi-v7a") || abi.contains("arm64-v8a")) {
                    isSupport = true;
                    break;
                }
            }
        } else {
            String cabi = android.os.Build.CPU_ABI;
            if (TextUtils.isEmpty(cabi)) {
                return false;
            }
            // contains is a substring match, so any ABI name that includes either token passes.
            if (!cabi.contains("armeabi-v7a") && !cabi.contains("arm64-v8a")) {
                isSupport = false;
            }

        }
        return isSupport;
    }
}
