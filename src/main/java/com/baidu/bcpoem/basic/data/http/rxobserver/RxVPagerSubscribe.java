/*
 * Observer for one page of a pager. After the parent updates the refresh view on success, it tells
 * the PagerLoadManager that the page at position changed. Only the success path notifies; error
 * codes and failures leave the manager untouched.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.manager.PagerLoadManager;

public abstract class RxVPagerSubscribe extends RxRefreshSubscribe {
    private PagerLoadManager pagerLoadManager;
    private int position;
    private String interfaceName;

    /**
     * 设置mXRefreshView刷新成功失败状态方式
     *
     * @param refreshView mXRefreshView
     * @param resultName     接口返回成功判断
     */
    public RxVPagerSubscribe(XRefreshView refreshView, PagerLoadManager pagerLoadManager, int position, String resultName) {
        // This constructor gives the base no interface name, so parse errors are reported without
        // one and the interfaceName field stays null.
        super(refreshView,resultName);
        this.pagerLoadManager = pagerLoadManager;
        this.position = position;
    }

    /**
     * resultName 为code,就为GET,或者为其它也行,根据接口返回参数决定,这里只支持code
     *
     * @param refreshView mXRefreshView
     */
    public RxVPagerSubscribe(String interfaceName, XRefreshView refreshView,PagerLoadManager pagerLoadManager, int position) {
        super(interfaceName,refreshView);
        this.interfaceName = interfaceName;
        this.pagerLoadManager = pagerLoadManager;
        this.position = position;
    }




    @Override
    protected void onSuccess(JSONObject resultJson) {
        super.onSuccess(resultJson);
        // Runs after the parent has set the refresh state, so the manager is notified once the
        // view has been updated.
        pagerLoadManager.notifyLoadStatusChanged(position);
    }
}
