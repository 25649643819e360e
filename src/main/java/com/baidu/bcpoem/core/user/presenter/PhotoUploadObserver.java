/*
 * Turns the upload answer into an avatar change. onSuccessJson pulls the picture address out of
 * the raw JSON into avatarUrl, and onSuccess then hands it to the presenter's updateAvatar or
 * reports a failure. The two callbacks must therefore run in that order on the same instance.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;

/**
 * Answer of user/upload-img-new: "data" is the stored picture's address (a string, or an object
 * with "url"), which is then set as the avatar.
 */
public class PhotoUploadObserver extends ObjectObserver<Object> {
    private final PersonalInfoPresenterImpl presenter;
    /**
     * Null until onSuccessJson finds a non-null data value; it stays null when data is missing.
     */
    private String avatarUrl;

    public PhotoUploadObserver(PersonalInfoPresenterImpl presenter, String interfaceName) {
        super(interfaceName);
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessJson(JSONObject jsonObject, boolean withValue) {
        Object data = jsonObject.get("data");
        if (data instanceof JSONObject) {
            // An object answer without a url key gives null here, which onSuccess treats as a
            // failed upload.
            avatarUrl = ((JSONObject) data).getString("url");
        } else if (data != null) {
            avatarUrl = data.toString();
        }
    }

    @Override
    protected void onSuccess(Object data) {
        if (presenter.callback == null) return;
        if (avatarUrl == null || avatarUrl.isEmpty()) {
            presenter.callback.upLoadFail();
        } else {
            presenter.updateAvatar(avatarUrl);
        }
    }

    @Override
    protected void onErrorCode(int code, String msg) {
        if (presenter.callback == null) return;
        // Only a network error counts as a failed upload; any other code goes with its message
        // through upLoadSuccess for the callback to judge.
        if (code == NET_ERROR) {
            presenter.callback.upLoadFail();
        } else {
            presenter.callback.upLoadSuccess(code, msg);
        }
    }

    @Override
    protected void onErrorCode(String msg) {
        if (presenter.callback != null) presenter.callback.upLoadFail();
    }

    @Override
    protected void onLoginOut(String msg) {
        if (presenter.context != null) ActivationHelper.handleLoginOut(presenter.context);
    }
}
