/*
 * query asks DataManager.findOrderStatus about one order id and reports to the PurchaseActivity. A
 * non-null OrderConfirm goes to onOrderDetailSuccess; a null body or an error code goes to
 * onOrderDetailFail. Both paths call stopLoading first. Requests are held in disposables and
 * cleared on destroy.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase.order;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;

import io.reactivex.disposables.CompositeDisposable;

/** After paying, asks order/status whether the order was paid and tells the pay flow. */
public class OrderQueryPresenter extends BaseActBizPresenter {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * This never calls showLoading; it only stops a loading state the caller may have started.
     */
    public void query(String orderId) {
        final PurchaseActivity activity = (PurchaseActivity) mHostActivity;
        disposables.add(DataManager.instance().findOrderStatus(orderId)
                .subscribeWith(new ObjectObserver<OrderConfirm>("findOrderStatus", OrderConfirm.class) {
                    @Override
                    protected void onSuccess(OrderConfirm data) {
                        if (!isHostSurvival()) return;
                        activity.stopLoading();
                        // An empty success body is treated like an error, so the pay flow has a
                        // single failure path.
                        if (data == null) {
                            activity.onOrderDetailFail();
                        } else {
                            activity.onOrderDetailSuccess(data);
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (!isHostSurvival()) return;
                        activity.stopLoading();
                        activity.onOrderDetailFail();
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mHostActivity);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending queries keeps a late answer from reaching the destroyed activity.
        disposables.clear();
    }
}
