/*
 * Drives two linked drop-down popups: one lists brands and the other lists the models of the
 * chosen brand, each shown under its own text view. setBrandModel loads the brand list and picks a
 * brand and a model by matching their text, falling back to index 0. setModelData then refills the
 * model list and sends the chosen model through modelSelected, which updates the model text.
 * Picking a different brand clears the model choice and reloads the models. selectBrand,
 * selectModel, brandPoc and modelPoc are shared state, the two selections are exposed through the
 * overridden getters, and opening one popup closes the other.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.basic.bean.BrandModelBean;
import com.baidu.bcpoem.core.device.adapter.BrandItem;
import com.baidu.bcpoem.core.device.adapter.ModelItem;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

public class PadBrandModelPopupWindow implements BrandItem.OnBrandSelectListener, ModelItem.OnModelSelectListener {

    public Context                                   context;
    public PopupWindow                               brandWindow;
    public RecyclerView                              rvBrand;
    public BaseRvAdapter<BrandModelBean>             brandAdapter;
    public PopupWindow                               modelWindow;
    public RecyclerView                              rvModel;
    public BaseRvAdapter<BrandModelBean.ModelBean>   modelAdapter;
    public BrandModelBean                            selectBrand;
    public BrandModelBean.ModelBean                  selectModel;
    public TextView                                  tvModel, tvBrand;

    /**
     * Adapter position of the chosen model, or -1 when none is chosen; the model list scrolls to
     * it when its popup opens.
     */
    public int modelPoc = -1;

    /**
     * Adapter position of the chosen brand, or -1 when none is chosen; the brand list scrolls to
     * it when its popup opens.
     */
    public int brandPoc = -1;

    /**
     * Both popups are built here with empty adapters, so brandAdapter and modelAdapter exist
     * before setBrandModel, which calls brandAdapter.setData without a null check.
     */
    public PadBrandModelPopupWindow(Context context, TextView tvBrand, TextView tvModel) {
        this.context = context;
        this.tvBrand = tvBrand;
        this.tvModel = tvModel;
        initBrandPopupWindow();
        initModelPopupWindow();
    }

    /**
     * 初始化品牌布局弹窗
     */
    private void initBrandPopupWindow() {
        View brandPopView = LayoutInflater.from(context).inflate(R.layout.device_popu_brand_model_spinner, null);
        // Fixed 150 by 108 dp window, converted to pixels for the current screen density.
        brandWindow = new PopupWindow(brandPopView, DpToPxUtil.dip2px(context, 150f), DpToPxUtil.dip2px(context, 108f),
                false);
        brandWindow.setTouchable(true);
        brandWindow.setOutsideTouchable(true);
        brandWindow.setFocusable(true);
        // PopupWindow needs a non-null background for outside touches to dismiss it on older
        // platform versions.
        brandWindow.setBackgroundDrawable(new ColorDrawable());
        // 动画效果
        brandWindow.setAnimationStyle(R.style.basic_anim_popup_window_fade);

        rvBrand = brandPopView.findViewById(R.id.rv_list);
        rvBrand.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; setBrandModel fills this adapter later through setData.
        setBrandData(rvBrand, null);
    }

    /**
     * 初始化机型布局弹窗
     */
    private void initModelPopupWindow() {
        View mView = LayoutInflater.from(context).inflate(R.layout.device_popu_brand_model_spinner, null);
        modelWindow = new PopupWindow(mView, DpToPxUtil.dip2px(context, 150f), DpToPxUtil.dip2px(context, 108f), false);
        modelWindow.setTouchable(true);
        modelWindow.setOutsideTouchable(true);
        // 聚焦
        modelWindow.setFocusable(true);
        modelWindow.setBackgroundDrawable(new ColorDrawable());
        // 动画效果
        modelWindow.setAnimationStyle(R.style.basic_anim_popup_window_fade);

        rvModel = mView.findViewById(R.id.rv_list);
        rvModel.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setModelData(rvModel, null);
    }

    /**
     * Replaces brandAdapter with a new adapter on each call, and every row it creates reports
     * selections back to this instance.
     */
    private void setBrandData(RecyclerView recyclerView, List<BrandModelBean> dataList) {
        brandAdapter = new BaseRvAdapter<BrandModelBean>(dataList) {

            @Override
            public AdapterItem<BrandModelBean> onCreateItem(int viewType) {
                return new BrandItem(PadBrandModelPopupWindow.this);
            }
        };
        recyclerView.setAdapter(brandAdapter);
    }

    /**
     * Differs from the setModelData(BrandModelBean) overload below: this one builds the adapter,
     * and that one swaps its data.
     */
    private void setModelData(RecyclerView recyclerView, List<BrandModelBean.ModelBean> dataList) {
        modelAdapter = new BaseRvAdapter<BrandModelBean.ModelBean>(dataList) {
            @Override
            public AdapterItem<BrandModelBean.ModelBean> onCreateItem(int viewType) {
                return new ModelItem(PadBrandModelPopupWindow.this);
            }
        };
        recyclerView.setAdapter(modelAdapter);
    }

    @Override
    public void brandSelected(BrandModelBean brandBean, int adapterPosition) {
        brandPoc = adapterPosition;
        // Tapping the brand that is already chosen, matched by brand text, keeps the current model
        // and list; only a different brand resets them.
        if (selectBrand == null || !TextUtils.equals(selectBrand.getBrand(),
                brandBean.getBrand())) { // 切换品牌时重新设置品牌下的机型数据

            selectBrand = brandBean;
            // Clearing selectModel first makes setModelData choose index 0 of the new brand's
            // models and pass it through modelSelected, which refreshes tvModel.
            selectModel = null;
            modelPoc = -1;
            setModelData(brandBean);
            if (null != brandAdapter) {
                brandAdapter.notifyDataSetChanged();
            }
        }

        if (tvBrand != null) {
            // selectBrand is non-null here because it was either already set or was just assigned
            // from brandBean.
            tvBrand.setText(selectBrand.getBrand());
        }
        if (brandWindow != null) {
            brandWindow.dismiss();
        }
    }

    /**
     * 获取默认选中的机型bean对象
     */
    public BrandModelBean.ModelBean getDefaultSelectModel() {
        // 默认取随机机型信息
        if (selectBrand == null
                || TextUtils.equals("随机", selectBrand.getBrand())) {
            // When no brand is chosen, or the chosen brand is "随机", index 0 is skipped and the
            // first model of the second brand is used. With fewer than two brands, or no models,
            // the code falls through to return selectModel, which may be null.
            if (null != brandAdapter
                    && null != brandAdapter.getData()
                    && brandAdapter.getData().size() > 1) {
                BrandModelBean brandModelBean = brandAdapter.getData().get(1);
                if (brandModelBean != null
                        && brandModelBean.getModels() != null
                        && brandModelBean.getModels().size() > 0) {
                    return brandModelBean.getModels().get(0);
                }
            }
        } else if (selectModel != null && !TextUtils.equals("随机", selectModel.getModel())) { // 机型信息都不为“随机”则正常取机型数据
            // A chosen model whose text is not "随机" is returned as it is.
            return selectModel;
        } else if (null != modelAdapter.getData() && modelAdapter.getData().size() > 1) {
            // Index 1 is taken only when modelAdapter holds at least two models; otherwise
            // selectModel is returned.
            return modelAdapter.getData().get(1);
        }
        // Fallback for every branch that did not return, so the result can be null.
        return selectModel;
    }

    @Override
    public BrandModelBean getSelectBrand() {
        return selectBrand;
    }

    @Override
    public BrandModelBean.ModelBean getSelectModel() {
        return selectModel;
    }

    /**
     * Also called from setModelData, not only from row taps; dismissing a popup that is not
     * showing has no effect.
     */
    @Override
    public void modelSelected(BrandModelBean.ModelBean model, int adapterPosition) {
        selectModel = model;
        modelPoc = adapterPosition;
        if (tvModel != null) {
            tvModel.setText(model.getModel());
        }
        if (modelWindow != null) {
            modelWindow.dismiss();
        }
        if (null != modelAdapter) {
            modelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With list [A, B, C] and brandSelectValue "B", selectBrand becomes B and brandPoc 1; with no
     * match it becomes A and 0. A null or empty list leaves the previous selectBrand and brandPoc
     * unchanged.
     */
    public void setBrandModel(List<BrandModelBean> list, String brandSelectValue,
                              String modelSelectValue) {
        if (null != list && list.size() > 0) {
            brandPoc = 0;
            selectBrand = list.get(0);

            for (int i = 0; i < list.size(); i++) {
                BrandModelBean bean = list.get(i);
                if (TextUtils.equals(bean.getBrand(), brandSelectValue)) {
                    selectBrand = bean;
                    brandPoc = i;
                    break;
                }
            }
        }

        // A null list becomes an empty one so the adapter always receives a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        brandAdapter.setData(list);
        if (selectBrand != null && tvBrand != null) {
            tvBrand.setText(selectBrand.getBrand());
        }

        // If the chosen brand has no models, selectModel and modelPoc keep their previous values.
        if (selectBrand != null && selectBrand.getModels() != null
                && selectBrand.getModels().size() > 0) {
            List<BrandModelBean.ModelBean> modelList = selectBrand.getModels();
            selectModel = modelList.get(0);
            modelPoc = 0;
            for (int i = 0; i < modelList.size(); i++) {
                BrandModelBean.ModelBean bean = modelList.get(i);
                if (TextUtils.equals(bean.getModel(), modelSelectValue)) {
                    selectModel = bean;
                    modelPoc = i;
                    break;
                }
            }
        }
        // selectModel is already set here, so setModelData keeps it and only passes it through
        // modelSelected to update tvModel.
        setModelData(selectBrand);
    }

    /**
     * Does nothing without an anchor view. If the popup is already open, it returns before
     * scrolling.
     */
    public void showBrandWindow() {
        if (tvBrand == null) {
            return;
        }
        if (modelWindow.isShowing()) {
            modelWindow.dismiss();
        }
        if (brandWindow.isShowing()) {
            return;
        }
        brandWindow.showAsDropDown(tvBrand);
        // Scrolls the list so the current brand is visible.
        if (rvBrand != null && brandPoc != -1) {
            rvBrand.scrollToPosition(brandPoc);
        }
    }

    /**
     * Same steps as showBrandWindow, with the roles of the two popups swapped.
     */
    public void showModelWindow() {
        if (tvModel == null) {
            return;
        }
        if (brandWindow.isShowing()) {
            brandWindow.dismiss();
        }
        if (modelWindow.isShowing()) {
            return;
        }
        modelWindow.showAsDropDown(tvModel);
        if (rvModel != null && modelPoc != -1) {
            rvModel.scrollToPosition(modelPoc);
        }
    }

    /**
     * A null brand or a brand with a null model list shows an empty model list.
     */
    private void setModelData(BrandModelBean brandModelBean) {
        List<BrandModelBean.ModelBean> list = null;
        if (brandModelBean != null) {
            list = brandModelBean.getModels();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        modelAdapter.setData(list);

        // Picks a default model only when none is chosen, which keeps the choice that
        // setBrandModel matched.
        if (selectModel == null && list != null && list.size() > 0) {
            selectModel = list.get(0);
            modelPoc = 0;
        }
        if (selectModel != null) {
            modelSelected(selectModel, modelPoc);
        }
    }
}
