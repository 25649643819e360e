/*
 * Refreshing list observer that, after a successful load, tells the PagerLoadManager which page
 * finished by passing its position.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.manager.PagerLoadManager;

import java.util.List;

public abstract class PageListObserver<T> extends RefreshListObserver<T> {
    private PagerLoadManager pagerLoadManager;
    private int position;

    public PageListObserver(String interfaceName, XRefreshView xRefreshView, PagerLoadManager pagerLoadManager, int position, Class<T> resultType) {
        super(interfaceName, xRefreshView, resultType);
        this.pagerLoadManager = pagerLoadManager;
        this.position = position;
    }

    public PageListObserver(String interfaceName, XRefreshView xRefreshView, PagerLoadManager pagerLoadManager, int position) {
        super(interfaceName, xRefreshView);
        this.pagerLoadManager = pagerLoadManager;
        this.position = position;
    }

    @Override
    protected void onSuccess(List<T> data) {
        // The refresh-view success handling runs first; failures are not overridden here, so only
        // successes notify the manager.
        super.onSuccess(data);
        if (pagerLoadManager != null) {
            pagerLoadManager.notifyLoadStatusChanged(position);
        }
    }
}
