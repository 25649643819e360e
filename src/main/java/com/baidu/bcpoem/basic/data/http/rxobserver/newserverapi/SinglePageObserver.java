/*
 * Extends ObjectObserver to tell an AbstractDataLoadManager that one request has finished: true
 * after a result goes through onNext, false after onError. The superclass handling runs first in
 * each case, so the manager is notified only after it returns.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.baidu.bcpoem.base.uibase.manager.AbstractDataLoadManager;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

public abstract class SinglePageObserver<T> extends ObjectObserver<T> {

    private AbstractDataLoadManager dataLoadManager;

    public SinglePageObserver(String requestTag, AbstractDataLoadManager dataLoadManager) {
        super(requestTag);
        this.dataLoadManager = dataLoadManager;
    }

    public SinglePageObserver(String requestTag, AbstractDataLoadManager dataLoadManager, Class<T> clazz) {
        super(requestTag, clazz);
        this.dataLoadManager = dataLoadManager;
    }

    @Override
    public void onNext(HttpResult<String> result) {
        super.onNext(result);
        // The manager is not null-checked, so a null manager passed to the constructor makes this
        // call throw.
        dataLoadManager.notifySingleRequestComplete(true);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dataLoadManager.notifySingleRequestComplete(false);
    }
}
