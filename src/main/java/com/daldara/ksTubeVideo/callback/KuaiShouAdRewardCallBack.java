/*
 * Callback for a reward video: success on reward verification, failure on load error.
 */
package com.daldara.ksTubeVideo.callback;

public interface KuaiShouAdRewardCallBack {
    void onSuccess(String result);

    void onFail(String err);
}
