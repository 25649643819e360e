/*
 * Renders one row in a brand list. The adapter host gets the layout from getLayoutResId, hands the
 * inflated root to initItemViews, then calls onUpdateViews on each bind. The row shows the brand
 * name, plus a selection mark when its brand equals the listener's current selection. A tap
 * reports the brand and its position back to the listener. tvName and ivSelected must already be
 * bound when onUpdateViews runs.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.BrandModelBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

/**
 * @description: <p>品牌item</p>
 */
public class BrandItem implements AdapterItem<BrandModelBean> {
    @BindView(R2.id.tv_brand_model_name)
    public TextView tvName;
    @BindView(R2.id.iv_brand_model_select)
    public ImageView ivSelected;
    public View itemView;
    public OnBrandSelectListener listener;

    public BrandItem(OnBrandSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_brand_model;
    }

    @Override
    public void initItemViews(View view) {
        this.itemView = view;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(BrandModelBean model, int position) {
        tvName.setText(model.getBrand());
        // Reset first because rows are reused; without this, a mark from an earlier bind would
        // stay visible.
        ivSelected.setVisibility(View.INVISIBLE);
        if (listener != null) {
            BrandModelBean selectBrand = listener.getSelectBrand();
            if (selectBrand != null) {
                // TextUtils.equals is null-safe, so two null brand names count as a match.
                if (TextUtils.equals(selectBrand.getBrand(), model.getBrand())) {
                    ivSelected.setVisibility(View.VISIBLE);
                }
            }
        }
        // The listener is replaced on every bind so that it captures this bind's model and
        // position.
        itemView.setOnClickListener(v -> onItemClick(model, position, v));
    }

    private void onItemClick(BrandModelBean model, int position, View v) {
        // Drops a tap that follows another too quickly, so brandSelected is not reported twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.brandSelected(model, position);
        }
    }

    public interface OnBrandSelectListener {
        BrandModelBean getSelectBrand();

        void brandSelected(BrandModelBean model, int position);
    }
}
