/*
 * Reads an OrderBean passed under ORDER_BEAN and lists one text line per pad in its item list. An
 * order-number header sits above the list, and an empty message shows when there are no pad rows.
 * Everything is built once in onCreate into a plain ArrayAdapter.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/** The pads an order gave (or renewed): name, code and state of each. */
public class OrderPadAssignmentActivity extends BaseLayoutActivity {
    public static final String ORDER_BEAN = "ORDER_BEAN";

    /**
     * The order travels as a Serializable extra, so OrderBean and its items must stay Serializable
     * for onCreate to read it back.
     */
    public static Intent getOrderDetailsIntent(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, OrderPadAssignmentActivity.class);
        intent.putExtra(ORDER_BEAN, orderBean);
        return intent;
    }

    @Override
    protected int getMainViewLayoutId() {
        return R.layout.transaction_activity_order_pad_assignment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "云手机分配");
        // Null when the screen was started without the extra. The header is then empty and the
        // empty message shows.
        OrderBean order = (OrderBean) getIntent().getSerializableExtra(ORDER_BEAN);
        List<String> rows = new ArrayList<>();
        if (order != null && order.getItemVoList() != null) {
            for (OrderBean.InstanceInfoBean pad : order.getItemVoList()) {
                // The two-space gap follows the name only when a name exists. For example, name
                // "A", code "X1" and a null status give "A  X1  "; no name gives "X1  " followed
                // by the status.
                String name = pad.getInstanceName() == null ? "" : pad.getInstanceName() + "  ";
                rows.add(name + pad.getInstanceCode() + "  " + (pad.getBizStatus() == null ? "" : pad.getBizStatus()));
            }
        }
        ((TextView) findViewById(R.id.tv_order_id)).setText(order == null ? "" : "订单号：" + order.getOrderId());
        ((TextView) findViewById(R.id.tv_empty_message)).setText(rows.isEmpty() ? "暂无分配的云手机" : "");
        ((ListView) findViewById(R.id.lv_pads)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
