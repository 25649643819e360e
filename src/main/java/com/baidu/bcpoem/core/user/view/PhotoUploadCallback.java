/*
 * upLoadSuccess also receives server error codes; upLoadFail carries no detail.
 */
package com.baidu.bcpoem.core.user.view;

/** Result of an avatar upload. */
public interface PhotoUploadCallback {
    void upLoadSuccess(int code, String msg);

    void upLoadFail();
}
