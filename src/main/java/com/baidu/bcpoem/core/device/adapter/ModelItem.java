/*
 * Renders one phone model row, showing the model name and a check mark when it matches the model
 * the listener reports as selected. A tap on the row is forwarded to the listener. initItemViews
 * keeps the row view, and the two view fields are filled through ModelItem_ViewBinding.
 * onUpdateViews then refreshes the text, the mark and the click handler for each item it shows.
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

public class ModelItem implements AdapterItem<BrandModelBean.ModelBean> {

    public View itemView;
    @BindView(R2.id.tv_brand_model_name)
    public TextView tvName;
    @BindView(R2.id.iv_brand_model_select)
    public ImageView ivSelected;

    public OnModelSelectListener listener;

    public ModelItem(OnModelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_brand_model;
    }

    @Override
    public void initItemViews(View view) {
        // The row view is stored so that onUpdateViews can attach a click handler for each item.
        itemView = view;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(BrandModelBean.ModelBean item, int position) {
        tvName.setText(item.getModel());

        // The mark is reset first, because a reused row may still show the previous item's check.
        ivSelected.setVisibility(View.INVISIBLE);
        if(listener != null) {
            BrandModelBean.ModelBean selectModel = listener.getSelectModel();
            // The match is by model name string, not object identity, and a null selection marks
            // nothing.
            if (selectModel != null && TextUtils.equals(selectModel.getModel(), item.getModel())) {
                ivSelected.setVisibility(View.VISIBLE);
            }
        }

        // The handler is replaced on every update, so it always carries the current item and
        // position.
        itemView.setOnClickListener(v -> onModelClick(item, position, v));
    }

    private void onModelClick(BrandModelBean.ModelBean modelBean, int position, View v) {
        // Rapid repeat taps are dropped, so one tap cannot report the same selection twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if(listener != null) {
            listener.modelSelected(modelBean, position);
        }
    }

    /**
     * getSelectModel may return null, meaning no row is marked.
     */
    public interface OnModelSelectListener {
        void modelSelected(BrandModelBean.ModelBean model, int position);
        BrandModelBean.ModelBean getSelectModel();
    }

}
