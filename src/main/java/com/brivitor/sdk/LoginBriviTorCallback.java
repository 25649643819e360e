package com.brivitor.sdk;

import java.io.Serializable;

/**
 * 描述：Sdk入口回调
 */
public interface LoginBriviTorCallback extends Serializable {

    /**
     * 登陆成功
     */
    void onComplete();

    /**
     * 登陆回调异常信息
     * @param errorCode   code
     * @param errorMsg    msg
     */
    void onError(int errorCode, String errorMsg);
}
