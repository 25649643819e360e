/*
 * Shows a paged list of purchase orders in a RecyclerView. Each row can be swiped to reveal a
 * right-side menu. onBindViewHolder fills a MyViewHolder from one OrderBean: name, time, status,
 * price, a renewal or new label, and colours chosen by whether the order is finished. The card's
 * click listener opens OrderDetailsActivity, but only when no swipe menu is open. A click on the
 * right menu is passed to the listener, and the menu then closes. Both click paths depend on
 * listener, which must be an OrderListListener.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import com.baidu.bcpoem.core.transaction.listener.OrderListListener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.base.uibase.adapter.BaseRecyclerLoadMoreAdapter;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.widget.NoSlidingRelativeLayout;
import com.baidu.bcpoem.core.transaction.widget.SwipeMenuContainerRcyView;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.List;

/**
 * @desc : 购买列表适配器
 */
public class OrderListAdapter extends BaseRecyclerLoadMoreAdapter<OrderBean> {

   /**
    * Any non-null value must be an OrderListListener, because both click paths cast it to that
    * type. When it is null, taps on the card and the right menu do nothing.
    */
   public OrderActionListener listener;

    public OrderListAdapter(Context context, List<OrderBean> data) {
        super(context, data);
        // The footer prompt reads "pull up to get more purchase records".
        getFooter().setLoadMoreReady("上拉获取更多购买记录");
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        if (!(holder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder viewHolder = (MyViewHolder) holder;
        List<OrderBean> data = getData();
        OrderBean order = data.get(position);
        if (order == null) {
            return;
        }
        viewHolder.tvOrderName.setText(order.getGoodsName());
        viewHolder.tvOrderTime.setText(TimeUtil.longToDateTime(order.getCreateTime()));
        viewHolder.tvOrderStatus.setText(order.getOrderStatusStr());
        // The price is boxed into a Long before formatting. If AmountUtils.changeF2Y throws, the
        // label keeps "0.00" and the exception message is printed.
        Long orderPrice = Long.valueOf(order.getOrderPrice());
        String orderPriceStr = "0.00";
        try {
            orderPriceStr = AmountUtils.changeF2Y(orderPrice);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        viewHolder.tvOrderPrice.setText(orderPriceStr);

        String orderBizType = order.getOrderBizType();
        // The value "RENEWAL" shows the renewal label. Any other non-null value shows the label
        // for a new purchase.
        switch (orderBizType){
            case "RENEWAL":
                viewHolder.tvOrderType.setText("续费");
                break;
            default:
                viewHolder.tvOrderType.setText("新增");
                break;
        }

        // Both branches set all three styles, so a recycled row never keeps the colours of the
        // order it showed before. A "FINISH" order gets blue backgrounds, and every other status
        // gets gray backgrounds with red status text.
        if (TextUtils.equals(order.getOrderStatus(), "FINISH")) {
            viewHolder.tvOrderType.setBackground(context.getResources().getDrawable(R.drawable.transaction_bg_oval_order_state_blue));
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.transaction_text_color_purchase_describe));
            viewHolder.clCheckView.setBackground(context.getResources().getDrawable(R.drawable.transaction_bg_order_item_blue));
        } else {
            viewHolder.tvOrderType.setBackground(context.getResources().getDrawable(R.drawable.transaction_bg_oval_order_state_gray));
            viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.transaction_text_color_purchase_describe_red));
            viewHolder.clCheckView.setBackground(context.getResources().getDrawable(R.drawable.transaction_bg_order_item_gray));
        }
        // The listener is replaced on every bind, so the order it captures is always the one this
        // row currently shows.
        viewHolder.clCheckView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                if (listener != null) {
                    OrderListListener orderListListener = (OrderListListener) listener;
                    SwipeMenuContainerRcyView mRecyclerView = orderListListener.activity.mRecyclerView;
                    // Ignore item clicks while a swipe menu is open
                    if (mRecyclerView == null || !mRecyclerView.hasOpenMenu()) {
                        StatisticsHelper.statisticsStatInfo("click_order_List_item", null);
                        Intent orderDetailsIntent = OrderDetailsActivity.getOrderDetailsIntent(orderListListener.activity, order);
                        // The details screen is started with request code 1 on the listener's
                        // activity, so that activity receives the result.
                        orderListListener.activity.startActivityForResult(orderDetailsIntent, 1);
                    }
                }
            }
        });
        // A recycled row may still have its menu open from the order it showed before, so the menu
        // is closed before the row shows a new one.
        if (viewHolder.slParentView.isRightMenuOpen()) {
            viewHolder.slParentView.smoothCloseMenu(1);
        }
        // This handler replaces the previous one and passes the order bound now, not an earlier
        // one.
        viewHolder.rlRightView.setOnLayoutClickLinear(view -> {
            onRightMenuClick(order, viewHolder, view);
        });
    }

    /**
     * Tells the listener which order's right menu was tapped, then closes that row's menu. Nothing
     * happens when listener is null.
     */
    private void onRightMenuClick(OrderBean order, MyViewHolder viewHolder, View view) {
        if (listener != null) {
            ((OrderListListener) listener).onRightMenuClick(order);
            viewHolder.slParentView.smoothCloseRightMenu();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The third argument is false because the RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.transaction_item_order_list_new_process, parent, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.cl_check_view)
        public ConstraintLayout clCheckView;
        @BindView(R2.id.tv_order_time)
        public TextView tvOrderTime;
        @BindView(R2.id.tv_order_status)
        public TextView tvOrderStatus;
        @BindView(R2.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R2.id.tv_order_name)
        public TextView tvOrderName;
        @BindView(R2.id.tv_order_money_num)
        public TextView tvOrderPrice;
        @BindView(R2.id.rl_right_view)
        public NoSlidingRelativeLayout rlRightView;
        @BindView(R2.id.sl_parent_view)
        public SwipeMenuLayout slParentView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Declares no methods. It serves only as the declared type of listener, and both click paths
     * cast that field to OrderListListener.
     */
    public interface OrderActionListener {


    }


}
