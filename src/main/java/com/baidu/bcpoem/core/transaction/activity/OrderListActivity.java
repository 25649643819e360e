package com.baidu.bcpoem.core.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.adapter.OrderListAdapter;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.listener.OrderListListener;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase records: the user's orders (order/list). A row opens the order's details (re-pay,
 * delete); its swipe menu deletes the record. The list loads again when a details screen or the
 * swipe menu changed an order (GlobalUtil.needRefreshOrderList).
 */
public class OrderListActivity extends OrderListListener.Host {
    private static final int PAGE_SIZE = 20;
    public final List<OrderBean> orders = new ArrayList<>();
    public OrderListAdapter adapter;
    public TextView mTextHintView;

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
        ((TextView) findViewById(R.id.title)).setText("购买记录");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        mTextHintView = findViewById(R.id.text_hint);
        mRecyclerView = findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(this, orders);
        adapter.listener = new OrderListListener(this);
        mRecyclerView.setAdapter(adapter);
        loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        GlobalUtil.needRefreshOrderList = false;
        DataManager.instance().getOrderList(1, PAGE_SIZE).subscribeWith(new ListObserver<OrderBean>("getOrderList", OrderBean.class) {
            @Override
            protected void onSuccess(List<OrderBean> data) {
                if (isFinishing()) return;
                orders.clear();
                if (data != null) orders.addAll(data);
                adapter.setData(orders);
                adapter.notifyDataSetChanged();
                mTextHintView.setText("暂无购买记录");
                mTextHintView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onErrorCode(String msg) {
                if (isFinishing()) return;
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
