/*
 * Shows the add-a-device tile in the device grid and opens a purchase or activation flow when it
 * is tapped. The adapter hands over the root view through initItemViews and binds flAddPad. After
 * that, onSetViews sizes the tile from the screen width and span count and installs the click
 * handler. The handler reads itemView, so both steps must already have happened.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import com.baidu.bcpoem.basic.helper.ActivationHelper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.packagesdk.R;

public class PadAddItem implements AdapterItem {
    
    public View itemView;
    
    // span count
    public int spanCount;
    
    @BindView(R.id.fl_add_pad)
    public FrameLayout flAddPad;
    
    public PadAddItem(int spanCount) {
        this.spanCount = spanCount;
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.device_item_add_pad;
    }
    
    @Override
    public void initItemViews(View itemView) {
        this.itemView = itemView;
    }
    
    @Override
    public void onSetViews() {
        // The cast requires flAddPad to sit in a FrameLayout parent; margins and height are
        // written into these params and applied at the end.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flAddPad.getLayoutParams();
        int itemWidth = 0;
        // Tile width is the screen width minus a fixed dp gutter, split evenly by span; for
        // example, on a 1080px screen where 24dp converts to 72px, two spans give (1080 - 72) / 2
        // = 504px.
        if (spanCount == 2) {
            itemWidth = (DisplayUtil.getScreenWidth(SingletonHolder.application) - DpToPxUtil.dip2px(SingletonHolder.application, 24)) / 2;
            layoutParams.setMarginStart(DpToPxUtil.dip2px(SingletonHolder.application, 6));
            layoutParams.setMarginEnd(DpToPxUtil.dip2px(SingletonHolder.application, 6));
            layoutParams.bottomMargin = DpToPxUtil.dip2px(SingletonHolder.application, 12);
        } else if (spanCount == 3) {
            itemWidth = (DisplayUtil.getScreenWidth(SingletonHolder.application) - DpToPxUtil.dip2px(SingletonHolder.application, 30)) / 3;
            layoutParams.setMarginStart(DpToPxUtil.dip2px(SingletonHolder.application, 4));
            layoutParams.setMarginEnd(DpToPxUtil.dip2px(SingletonHolder.application, 4));
            layoutParams.bottomMargin = DpToPxUtil.dip2px(SingletonHolder.application, 8);
        } else if (spanCount == 4) {
            itemWidth = (DisplayUtil.getScreenWidth(SingletonHolder.application) - DpToPxUtil.dip2px(SingletonHolder.application, 36)) / 4;
            int margin = DpToPxUtil.dip2px(SingletonHolder.application, 3);
            layoutParams.setMargins(margin, margin, margin, margin);
        }
        // Height keeps a 1.78 ratio to the width and is truncated: 504 * 1.78 = 897.12 gives
        // 897px. A span count other than 2, 3 or 4 leaves the width at 0, so the height becomes 0
        // and the margins keep their layout values.
        layoutParams.height = (int) (itemWidth * 1.78);
        flAddPad.setLayoutParams(layoutParams);
        flAddPad.setOnClickListener(this::onAddPadClick);
    }
    
    private void onAddPadClick(View view) {
        // A quick second tap is dropped so it does not open a second page.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // A host-supplied purchase page takes priority over the built-in flows and receives a JSON
        // payload whose type is new.
        if (BcpOemSdk.getInstance().customPurchasePageCallback != null) {
            BcpOemSdk.getInstance().customPurchasePageCallback
            .openCustomPurchasePage("{\"type\": \"new\"}");
            return;
        }
        // Without a custom page, builds that support purchase open PurchaseActivity tagged with
        // this click source; other builds fall back to activation.
        if (AppBuildConfig.supportPurchase) {
            Context context = itemView.getContext();
            context.startActivity(PurchaseActivity.getStartIntent(context, "PadGridListAddPadClick"));
        } else {
            ActivationHelper.start(itemView.getContext());
        }
        
    }
    
    
    @Override
    public void onUpdateViews(Object model, int position) {
        PadBean padBean = (PadBean) model;
    }
    
}
