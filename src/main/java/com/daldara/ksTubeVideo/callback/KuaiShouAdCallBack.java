/*
 * Callback for the ad settings request: success after status 1, otherwise failure with the raw
 * response or null.
 */
package com.daldara.ksTubeVideo.callback;

import com.daldara.ksTubeVideo.models.KuaiShouAdDesc;

public interface KuaiShouAdCallBack {
    void onSuccess(KuaiShouAdDesc mKsAdDesc);

    void onFail(String err);
}
