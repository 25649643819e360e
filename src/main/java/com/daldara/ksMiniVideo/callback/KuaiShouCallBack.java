/*
 * Result of a watch-time report: a KuaiShouDesc on success, or a message on failure.
 */
package com.daldara.ksMiniVideo.callback;

import com.daldara.ksMiniVideo.models.KuaiShouDesc;

public interface KuaiShouCallBack {

    void onSuccess(KuaiShouDesc desc);

    void onFail(String msg);
}
