/*
 * Binds the views of OrderDetailsActivity to its public fields by id and clears them again on
 * unbind. The constructor looks up twelve views as optional, which can leave those fields null,
 * and three as required: the repay row, the status image and the cloud phone section. unbind works
 * once; it drops the target and nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;


        // Optional lookups return null when the layout has no view with that id, which is why the
        // activity null-checks most of these fields before use.
        target.mTvPurchaseResult = Utils.findOptionalViewAsType(source,
                R.id.tv_purchase_result, "field 'mTvPurchaseResult'", TextView.class);
        target.mTvOrderNo = Utils.findOptionalViewAsType(source,
                R.id.tvOrderNo, "field 'mTvOrderNo'", TextView.class);
        target.mIvCopyOrderNo = Utils.findOptionalViewAsType(source,
                R.id.iv_copy_order_no, "field 'mIvCopyOrderNo'", ImageView.class);
        target.mTvDevTime = Utils.findOptionalViewAsType(source,
                R.id.tvDevTime, "field 'mTvDevTime'", TextView.class);
        target.mTvPurchaseType = Utils.findOptionalViewAsType(source,
                R.id.tvPurchaseType, "field 'mTvPurchaseType'", TextView.class);
        target.mTvSetMenu = Utils.findOptionalViewAsType(source,
                R.id.tvSetMenu, "field 'mTvSetMenu'", TextView.class);
        target.mTvActualPaid = Utils.findOptionalViewAsType(source,
                R.id.tvActualPaid, "field 'mTvActualPaid'", TextView.class);
        target.mTvCount = Utils.findOptionalViewAsType(source,
                R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvName = Utils.findOptionalViewAsType(source,
                R.id.tv_names, "field 'mTvName'", TextView.class);
        target.mTvLook = Utils.findOptionalViewAsType(source,
                R.id.tv_look, "field 'mTvLook'", TextView.class);
        target.mTvPayWay = Utils.findOptionalViewAsType(source,
                R.id.tvPayWay, "field 'mTvPayWay'", TextView.class);
        target.tvFunction = Utils.findOptionalViewAsType(source,
                R.id.tv_function, "field 'tvFunction'", TextView.class);
        // Required lookups throw if the view is missing, and the description string names the
        // field in that error.
        target.llRepay = Utils.findRequiredViewAsType(source, R.id.ll_repay,
                "field 'llRepay'", LinearLayout.class);
        target.ivStatusImg = Utils.findRequiredViewAsType(source, R.id.iv_status_img,
                "field 'ivStatusImg'", ImageView.class);
        target.llCloudPhone = Utils.findRequiredViewAsType(source, R.id.ll_cloud_phone,
                "field 'llCloudPhone'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind fails at once, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPurchaseResult = null;
        target.mTvOrderNo = null;
        target.mIvCopyOrderNo = null;
        target.mTvDevTime = null;
        target.mTvPurchaseType = null;
        target.mTvSetMenu = null;
        target.mTvActualPaid = null;
        target.mTvCount = null;
        target.mTvName = null;
        target.mTvLook = null;
        target.mTvPayWay = null;
        target.tvFunction = null;
        target.llRepay = null;
        target.ivStatusImg = null;
        target.llCloudPhone = null;
    }

}
