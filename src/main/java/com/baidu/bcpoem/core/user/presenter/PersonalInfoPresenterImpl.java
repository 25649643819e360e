/*
 * Saves a new avatar address and reports the outcome to a PhotoUploadCallback. It does not extend
 * AbsPresenter. Instead it is given the host's context, disposable container and callback, so its
 * request lives in the host's CompositeDisposable. Every path checks the relevant public field for
 * null before using it.
 */
package com.baidu.bcpoem.core.user.presenter;

import android.content.Context;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.view.PhotoUploadCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds what the avatar upload needs: the upload itself runs through PhotoUploadObserver, and the
 * address it gives is saved with user/update. The host clears callback and context when it goes.
 */
public class PersonalInfoPresenterImpl implements PersonalInfoPresenter {
    public Context context;
    public CompositeDisposable compositeDisposable;
    public PhotoUploadCallback callback;

    public PersonalInfoPresenterImpl(Context context, CompositeDisposable compositeDisposable, PhotoUploadCallback callback) {
        this.context = context;
        this.compositeDisposable = compositeDisposable;
        this.callback = callback;
    }

    @Override
    public void updateAvatar(String avatarUrl) {
        // The avatar address goes in as updateUser's first value, with empty strings for the other
        // two.
        compositeDisposable.add(DataManager.instance().updateUser(avatarUrl, "", "")
                .subscribeWith(new ObjectObserver<Object>("updateAvatar") {
                    @Override
                    protected void onSuccess(Object data) {
                        // Success reports code 0 with a fixed message.
                        if (callback != null) callback.upLoadSuccess(0, "头像修改成功");
                    }

                    @Override
                    protected void onErrorCode(int code, String msg) {
                        if (callback == null) return;
                        // A network failure calls upLoadFail. Any other code goes to upLoadSuccess
                        // with its code and message, so the callback has to inspect the code.
                        if (code == NET_ERROR) {
                            callback.upLoadFail();
                        } else {
                            callback.upLoadSuccess(code, msg);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        // The message-only error also ends in upLoadFail, and the message is
                        // dropped.
                        if (callback != null) callback.upLoadFail();
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        // Needs only the context; the callback is not told.
                        if (context != null) ActivationHelper.handleLoginOut(context);
                    }
                }));
    }
}
