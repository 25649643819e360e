/*
 * Reports each request's end to an AbstractDataLoadManager: true after the base handles a result,
 * false after the base handles an error. A result carrying a throwable is sent to onError inside
 * super.onNext, so such a request notifies false and then true.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver;

import com.baidu.bcpoem.base.uibase.manager.AbstractDataLoadManager;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

public abstract class RxSinglePageSubscribe extends BaseJSONObserver {

    private AbstractDataLoadManager dataLoadManager;

    public RxSinglePageSubscribe(AbstractDataLoadManager dataLoadManager) {
        this.dataLoadManager = dataLoadManager;

    }

    @Override
    public void onNext(HttpResult<String> stringHttpResult) {
        super.onNext(stringHttpResult);
        dataLoadManager.notifySingleRequestComplete(true);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dataLoadManager.notifySingleRequestComplete(false);
    }
}
