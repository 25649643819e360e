/*
 * Backs OrderDetailsActivity with two requests: the order status lookup and the record delete.
 * Each reports success or failure to the activity and sends a login-out to ActivationHelper.
 * Subscriptions go through addSubscribe, and results are dropped once mView is null.
 */
package com.baidu.bcpoem.core.transaction.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;

/** Asks an order's state and deletes its record for the order details screen. */
public class OrderDetailPresenterImpl extends AbsPresenter<OrderDetailsActivity> implements OrderDetailPresenter {
    @Override
    public void queryOrder(String orderId) {
        // The answer is parsed into an OrderConfirm and handed over as is.
        addSubscribe(DataManager.instance().findOrderStatus(orderId)
                .subscribeWith(new ObjectObserver<OrderConfirm>("findOrderStatus", OrderConfirm.class) {
                    @Override
                    protected void onSuccess(OrderConfirm data) {
                        if (mView != null) mView.getOrderQuerySuccess(data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.getOrderQueryFail(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }

    @Override
    public void deleteOrder(final OrderBean order) {
        // The order id goes with a second argument of 0, the same value OrderListListener passes.
        addSubscribe(DataManager.instance().delOrders(order.getOrderId(), 0)
                .subscribeWith(new ObjectObserver<Object>("delOrders") {
                    @Override
                    protected void onSuccess(Object data) {
                        // The order that was passed in, not the answer, is given back so the view
                        // knows which record was deleted.
                        if (mView != null) mView.delOrderSuccess(order);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.delOrderFail(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
