/*
 * Adapter item for the add-device tile in a pad grid, sized to fit 2, 3 or 4 tiles per row and
 * opening the add-pad screen when tapped. flAddPad is filled by view binding and itemView by
 * initItemViews, and both must be in place before onSetViews runs, which reads the first and
 * installs a click handler that uses the second.
 */
package com.brivitor.sdk.device.biz.padgrid;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.sys.ScreenUtil;

/**
 * <p>
 * 类描述:添加设备itemview
 */

public class PadAddItem implements AdapterItem {

    @BindView(R2.id.fl_add_pad)
    FrameLayout flAddPad;
    /**
     * Tiles per row. Only 2, 3 or 4 give a size; any other value leaves width at 0 and so sets a
     * height of 0.
     */
    private int row;
    View itemView;

    public PadAddItem(final int row) {
        this.row = row;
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
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flAddPad.getLayoutParams();
        int width = 0;
        if (row == 2) {
            // Example: a 1080 px screen at density 3 has 24 dp = 72 px, so width = (1080 - 72) / 2
            // = 504 px.
            width = (ScreenUtil.getScreenWidth(SingletonHolder.application) - DensityUtil.dp2px(SingletonHolder.application, 24.0f)) / 2;
            lp.setMarginStart(DensityUtil.dp2px(SingletonHolder.application, 6.0f));
            lp.setMarginEnd(DensityUtil.dp2px(SingletonHolder.application, 6.0f));
            lp.bottomMargin = DensityUtil.dp2px(SingletonHolder.application, 12.0f);
        } else if (row == 3) {
            width = (ScreenUtil.getScreenWidth(SingletonHolder.application) - DensityUtil.dp2px(SingletonHolder.application, 30.0f)) / 3;
            lp.setMarginStart(DensityUtil.dp2px(SingletonHolder.application, 4.0f));
            lp.setMarginEnd(DensityUtil.dp2px(SingletonHolder.application, 4.0f));
            lp.bottomMargin = DensityUtil.dp2px(SingletonHolder.application, 8.0f);
        } else if (row == 4) {
            width = (ScreenUtil.getScreenWidth(SingletonHolder.application) - DensityUtil.dp2px(SingletonHolder.application, 36.0f)) / 4;
            int m = DensityUtil.dp2px(SingletonHolder.application, 3.0f);
            lp.setMargins(m, m, m, m);
        }
        // height keeps the pad card's aspect ratio
        lp.height = (int) (width * 1.78);
        // Reassigning the params applies the new height and margins to the view.
        flAddPad.setLayoutParams(lp);
        flAddPad.setOnClickListener(v -> onAddPadClick(v));
    }

    private void onAddPadClick(View v) {
        // Repeated taps that ClickUtil reports as too fast are ignored, so the add screen is not
        // opened twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        DeviceLauncher.openAddPad(itemView.getContext());
    }

    /**
     * The tile shows no model data, so there is nothing to update per position.
     */
    @Override
    public void onUpdateViews(Object model, int position) {

    }
}
