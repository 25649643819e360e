/*
 * Renders one brand row in a list. The row shows the brand name, plus a check mark when the
 * listener's currently selected brand has the same name. Taps are reported back with the row's
 * bean and position. initItemViews must run before onUpdateViews, because the click listener is
 * set on the itemView it stores. tvName and ivSelected are filled by BrandItem_ViewBinding.
 */
package com.brivitor.sdk.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.basic.bean.BrandModelBean;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

public class BrandItem implements AdapterItem {
    private OnBrandSelectListener listener;
    View itemView;

    public interface OnBrandSelectListener {
        void brandSelected(BrandModelBean brandModelBean, int pos);

        BrandModelBean getSelectBrand();
    }

    @BindView(R2.id.tv_brand_model_name)
    TextView tvName;//品牌名称

    @BindView(R2.id.iv_brand_model_select)
    ImageView ivSelected;//是否选中

    public BrandItem(OnBrandSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_brand_model;
    }

    @Override
    public void initItemViews(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        final BrandModelBean brandModelBean = (BrandModelBean) model;
        tvName.setText(brandModelBean.getBrandName());
        // Resets the mark to INVISIBLE first, so a recycled row doesn't keep an old mark;
        // INVISIBLE also keeps the row's layout space.
        ivSelected.setVisibility(View.INVISIBLE);
        if (listener != null) {
            BrandModelBean selectBrand = listener.getSelectBrand();
            // Matches by brand name through TextUtils.equals, which treats two null names as
            // equal.
            if (selectBrand != null && TextUtils.equals(selectBrand.getBrandName(), brandModelBean.getBrandName())) {
                ivSelected.setVisibility(View.VISIBLE);
            }
        }
        // The click listener is replaced on every update, so a tap always reports the row's
        // current bean and position.
        itemView.setOnClickListener(v -> onBrandItemClicked(brandModelBean, position, v));
    }

    private void onBrandItemClicked(BrandModelBean brandModelBean, int position, View v) {
        // Taps that come too quickly after the last one are ignored before the listener is
        // reached.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.brandSelected(brandModelBean, position);
        }
    }
}
