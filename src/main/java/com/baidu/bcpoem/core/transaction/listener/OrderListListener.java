/*
 * Deletes an order's record when the right swipe-menu item of its row is clicked. On success it
 * marks the order list for refresh, shows a toast and makes the host reload its orders. Host is
 * the abstract activity this needs: it exposes the bound list view and loadOrders. Errors are
 * shown as a toast, and a login-out goes to ActivationHelper.
 */
package com.baidu.bcpoem.core.transaction.listener;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.adapter.OrderListAdapter;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.widget.SwipeMenuContainerRcyView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R2;

import butterknife.BindView;

/** An order list's row actions: the swipe menu deletes the order's record (order/delete-record). */
public class OrderListListener implements OrderListAdapter.OrderActionListener {
    /** The screen that shows the orders in mRecyclerView. */
    public abstract static class Host extends BaseLayoutActivity {
        @BindView(R2.id.list)
        public SwipeMenuContainerRcyView mRecyclerView;

        /** Loads the orders again (after one changed). */
        public abstract void loadOrders();
    }

    /**
     * The host is used both for the reload and as the context for login-out handling.
     */
    public final Host activity;

    public OrderListListener(Host activity) {
        this.activity = activity;
    }

    public void onRightMenuClick(OrderBean order) {
        DataManager.instance().delOrders(order.getOrderId(), 0).subscribeWith(new ObjectObserver<Object>("delOrders") {
            @Override
            protected void onSuccess(Object data) {
                // The global refresh flag is set even when the host is finishing.
                GlobalUtil.needRefreshOrderList = true;
                ToastHelper.show("订单记录已删除");
                // A finishing host is not asked to reload.
                if (!activity.isFinishing()) activity.loadOrders();
            }

            @Override
            protected void onErrorCode(String msg) {
                ToastHelper.show(msg);
            }

            @Override
            protected void onLoginOut(String msg) {
                ActivationHelper.handleLoginOut(activity);
            }
        });
    }
}
