/*
 * Connects the eight views of an OrderListAdapter.MyViewHolder to the matching views in an
 * inflated order row, and sets them back to null on unbind. The row includes the clickable card,
 * five text labels, the right-side menu layout and the SwipeMenuLayout that holds them. The
 * constructor must run before the holder's fields are used, and unbind may run only once.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.core.transaction.widget.NoSlidingRelativeLayout;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;
import com.baidu.packagesdk.R;

public class OrderListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public OrderListAdapter.MyViewHolder target;

  @UiThread
  public OrderListAdapter$MyViewHolder_ViewBinding(OrderListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class. The quoted field name is only used in that error message.
    target.clCheckView = Utils.findRequiredViewAsType(source, R.id.cl_check_view, "field 'clCheckView'", ConstraintLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_money_num, "field 'tvOrderPrice'", TextView.class);
    // The right menu area must be a NoSlidingRelativeLayout and the row root must be a
    // SwipeMenuLayout, because OrderListAdapter calls methods that only those classes have.
    target.rlRightView = Utils.findRequiredViewAsType(source, R.id.rl_right_view, "field 'rlRightView'", NoSlidingRelativeLayout.class);
    target.slParentView = Utils.findRequiredViewAsType(source, R.id.sl_parent_view, "field 'slParentView'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call set target to null at the next
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clCheckView = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.tvOrderType = null;
    target.tvOrderName = null;
    target.tvOrderPrice = null;
    target.rlRightView = null;
    target.slParentView = null;
  }
}
