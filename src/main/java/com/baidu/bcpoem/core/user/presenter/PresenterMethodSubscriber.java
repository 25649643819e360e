/*
 * Calls a presenter method by reflection with each request's raw text. It registers itself with
 * the presenter in the constructor, so it is disposed along with the presenter's other
 * subscriptions.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Method;

/**
 * Hands the raw answer of a request to the presenter method of the given name (one String
 * argument; null when the request failed), and is kept with the presenter's subscriptions.
 */
public class PresenterMethodSubscriber extends DisposableObserver<HttpResult<String>> {
    private final Object presenter;
    private Method method;

    public PresenterMethodSubscriber(AbsPresenter<?> presenter, String methodName, Class<?> argType) {
        this.presenter = presenter;
        try {
            // getMethod finds only public methods, and argType must match the declared parameter
            // type; if none fits, method stays null and every later answer is dropped after this
            // log line.
            this.method = presenter.getClass().getMethod(methodName, argType);
        } catch (NoSuchMethodException e) {
            Rlog.e("PresenterMethodSubscriber", methodName + " " + e.getMessage());
        }
        presenter.addRxSubscribe(this);
    }

    private void deliver(String response) {
        if (method == null) return;
        try {
            method.invoke(presenter, response);
        } catch (Exception e) {
            Rlog.e("PresenterMethodSubscriber", e.toString());
        }
    }

    @Override
    public void onNext(HttpResult<String> result) {
        // An HttpResult carrying a throwable is passed on as null, the same as onError.
        deliver(result.getThrowable() != null ? null : result.getResponse());
    }

    @Override
    public void onError(Throwable e) {
        deliver(null);
    }

    @Override
    public void onComplete() {
    }
}
