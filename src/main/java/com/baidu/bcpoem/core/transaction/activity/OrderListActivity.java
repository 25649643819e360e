/*
 * Shows the user's orders in a paged list held in orders, while page records the last page that
 * arrived. onCreate wires the adapter, its OrderListListener and the refresh view, then loads page
 * 1. Pull-down, the onResume flag check and onActivityResult all go through loadOrders, which
 * clears the global flag and restarts at page 1. Load-more asks for page + 1. Every request ends
 * in one observer that merges the answer into orders and updates the hint text.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.RefreshListObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.adapter.OrderListAdapter;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.listener.OrderListListener;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase records: the user's orders (order/list), a page at a time: pulling down reloads, the
 * list's end loads the next page. A row opens the order's details (re-pay, delete); its swipe menu
 * deletes the record. The list loads again when a details screen or the swipe menu changed an
 * order (GlobalUtil.needRefreshOrderList).
 */
public class OrderListActivity extends OrderListListener.Host {
    /**
     * Rows asked for in every request, whether for page 1 or a later page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The one list the adapter shows. load replaces its contents on page 1 and appends on later
     * pages, so it is never reassigned and the adapter keeps the same reference.
     */
    public final List<OrderBean> orders = new ArrayList<>();
    public OrderListAdapter adapter;
    /**
     * The last page that loaded, not the one asked for. Load-more requests page + 1, and page
     * moves only when that answer arrives. For example, with page 2 shown, load-more asks for 3;
     * if that fails, page stays 2 and the next load-more asks for 3 again.
     */
    public int page = 1;

    @BindView(R2.id.x_refresh_container)
    public XRefreshView mXRefreshView;

    @BindView(R2.id.text_hint)
    public TextView mTextHintView;

    /**
     * Carries no extras; the screen needs no input to load.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, OrderListActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.transaction_activity_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "购买记录");
        // mRecyclerView is not declared here; the view binding sets it on the host's field before
        // onCreate uses it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(this, orders);
        // The listener gets this activity, the Host whose loadOrders it can call back.
        adapter.listener = new OrderListListener(this);
        mRecyclerView.setAdapter(adapter);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                loadOrders();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                load(page + 1);
            }
        });
        loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set, returning to this screen reloads it. loadOrders clears the flag,
        // so a later plain resume does not reload again.
        if (GlobalUtil.needRefreshOrderList) {
            loadOrders();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: the order's details screen; RESULT_OK when it deleted the order
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadOrders();
        }
    }

    @Override
    public void loadOrders() {
        // The flag is cleared before the request is sent rather than after it succeeds, so a
        // failed reload is not retried by the next onResume.
        GlobalUtil.needRefreshOrderList = false;
        load(1);
    }

    private void load(final int pageNo) {
        DataManager.instance().getOrderList(pageNo, PAGE_SIZE)
                .subscribeWith(new RefreshListObserver<OrderBean>("getOrderList", mXRefreshView, OrderBean.class) {
                    @Override
                    protected void onSuccess(List<OrderBean> data) {
                        super.onSuccess(data);
                        // An answer that arrives while the activity is finishing is dropped, so no
                        // views of a closing screen are touched.
                        if (isFinishing()) return;
                        // page only advances on success, which keeps the next load-more number
                        // right after a failure.
                        page = pageNo;
                        // Page 1 replaces the list and later pages append to it. For example, 20
                        // rows shown plus a page 2 of 5 gives 25; a pull-down then clears the list
                        // and holds only the new 20.
                        if (pageNo == 1) orders.clear();
                        if (data != null) orders.addAll(data);
                        adapter.setData(orders);
                        adapter.notifyDataSetChanged();
                        mXRefreshView.stopLoadMore();
                        // The text is reset on every success because onErrorCode may have left an
                        // error message there. It shows only when no orders are held.
                        mTextHintView.setText("暂无购买记录");
                        mTextHintView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        super.onErrorCode(msg);
                        if (isFinishing()) return;
                        // On failure the rows already loaded stay. Only the hint takes the
                        // message, and it shows even over a non-empty list.
                        mXRefreshView.stopLoadMore();
                        mTextHintView.setText(msg);
                        mTextHintView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(OrderListActivity.this);
                    }
                });
    }
}
