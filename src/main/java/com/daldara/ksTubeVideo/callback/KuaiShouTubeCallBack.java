/*
 * Callback pair taking a KuaiShouTubeDesc on success or an error string on failure.
 */
package com.daldara.ksTubeVideo.callback;

import com.daldara.ksTubeVideo.models.KuaiShouTubeDesc;

public interface KuaiShouTubeCallBack {
    void onSuccess(KuaiShouTubeDesc kuaiShouTubeDesc);

    void onFail(String err);
}
