/*
 * Shows one model entry in a list: it sets the model name, shows the check icon only when the
 * listener's current selection has the same name, and passes clicks to the listener. ButterKnife
 * fills tvName and ivSelected through ModelItem_ViewBinding. initItemViews must run before
 * onUpdateViews, because onUpdateViews sets its click handler on the stored itemView.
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

/**
 * <p>
 * desc：适配品牌下面的机型
 * <p/>
 */

public class ModelItem implements AdapterItem {

    /**
     * getSelectModel is read on each bind to place the check mark, and modelSelected is called on
     * click.
     */
    public interface ModelSelectListener {
        void modelSelected(BrandModelBean.ModelBean bean, int position);

        BrandModelBean.ModelBean getSelectModel();
    }

    @BindView(R2.id.tv_brand_model_name)
    TextView tvName;
    @BindView(R2.id.iv_brand_model_select)
    ImageView ivSelected;

    /**
     * This is only set in initItemViews, and onUpdateViews dereferences it.
     */
    View itemView;
    private ModelSelectListener listener;

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_brand_model;
    }

    public ModelItem(ModelSelectListener listener) {
        this.listener = listener;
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
        BrandModelBean.ModelBean modelBean = (BrandModelBean.ModelBean) model;
        tvName.setText(modelBean.getModelName());
        // The icon is hidden first because it is only ever made visible below, so a mark left from
        // an earlier model on these views would otherwise stay; INVISIBLE keeps its layout space.
        ivSelected.setVisibility(View.INVISIBLE);
        if (listener != null) {
            BrandModelBean.ModelBean selectModel = listener.getSelectModel();
            if (selectModel != null) {
                // Rows match by name, not by object, and TextUtils.equals counts two null names as
                // equal.
                if (TextUtils.equals(selectModel.getModelName(), modelBean.getModelName())) {
                    ivSelected.setVisibility(View.VISIBLE);
                }
            }
        }
        // Each bind replaces the previous handler, so a click reports the model and position from
        // the latest bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(modelBean, position, v);
            }
        });
    }

    /**
     * The check icon is not changed here; it only moves when onUpdateViews runs again. With a null
     * listener, clicks do nothing.
     */
    private void handleClick(BrandModelBean.ModelBean modelBean, int position, View v) {
        // ignore repeated clicks in quick succession
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (listener != null) {
            listener.modelSelected(modelBean, position);
        }
    }
}
