/*
 * Drives two drop-down lists, one of brands and one of the chosen brand's models, each in its own
 * PopupWindow anchored under a TextView the caller supplies. setBrandModel loads the data and
 * resolves the starting choice by name, then feeds that brand's models into the second list. The
 * list items call back into brandSelected and modelSelected, which update the shared selection
 * fields, both TextViews and the lists. Picking a different brand clears the model choice and
 * falls back to that brand's first model. The stored positions let each window scroll to the
 * current choice when it opens, and opening one window closes the other.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.base.uibase.adapter.BaseListAdapter;
import com.brivitor.sdk.basic.bean.BrandModelBean;
import com.brivitor.sdk.device.adapter.BrandItem;
import com.brivitor.sdk.device.adapter.ModelItem;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PadBrandModelPopupWindow implements BrandItem.OnBrandSelectListener, ModelItem.ModelSelectListener {
    private PopupWindow brandWindow;
    private PopupWindow modelWindow;
    
    private Context context;
    private TextView tvBrand;
    private TextView tvModel;

    private RecyclerView rvBrand;
    private RecyclerView rvModel;

    private BaseListAdapter<BrandModelBean> brandAdapter;
    private BaseListAdapter<BrandModelBean.ModelBean> modelAdapter;
    
    /**
     * Adapter positions of the current brand and model; -1 means nothing is chosen, and the show
     * methods then skip scrolling.
     */
    private int brandPoc=-1;
    private int modelPoc=-1;

    /**
     * Current choice, also handed to the list items through getSelectBrand and getSelectModel.
     */
    private BrandModelBean selectBrand;
    private BrandModelBean.ModelBean selectModel;


    public PadBrandModelPopupWindow(Context context,TextView tvBrand,TextView tvModel) {
        this.context = context;
        this.tvBrand = tvBrand;
        this.tvModel = tvModel;
        // Both windows are built once here and reused; their adapters are created with no list
        // until setBrandModel fills them through setData.
        initBrandPopupWindow();
        initModelPopupWindow();
    }

    /**
     * 初始化品牌展示窗口
     */
    private void initBrandPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.device_popu_brand_model_spinner, null);
        // Fixed at 150 x 108 dp converted to pixels; the false argument leaves focus off at
        // construction, but setFocusable below turns it on.
        brandWindow = new PopupWindow(view,
                DensityUtil.dp2px(context, 150),
                DensityUtil.dp2px(context, 108),
                false);
        brandWindow.setTouchable(true);
        brandWindow.setOutsideTouchable(true);
        brandWindow.setFocusable(true);
        // A transparent ColorDrawable gives the window a non-null background, which outside-touch
        // dismissal relies on in older platform versions.
        brandWindow.setBackgroundDrawable(new ColorDrawable());
        brandWindow.setAnimationStyle(R.style.basic_anim_popup_window_fade);
        rvBrand = view.findViewById(R.id.rv_list);
        rvBrand.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setBrandData(rvBrand, null);
    }

    /**
     * 初始化型号展示窗口
     */
    private void initModelPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.device_popu_brand_model_spinner, null);
        modelWindow = new PopupWindow(view,
                DensityUtil.dp2px(context, 150),
                DensityUtil.dp2px(context, 108),
                false);
        modelWindow.setTouchable(true);
        modelWindow.setOutsideTouchable(true);
        modelWindow.setFocusable(true);
        modelWindow.setBackgroundDrawable(new ColorDrawable());
        modelWindow.setAnimationStyle(R.style.basic_anim_popup_window_fade);
        rvModel = view.findViewById(R.id.rv_list);
        rvModel.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setModelData(rvModel, null);
    }

    /**
     * 设置品牌数据
     *
     * @param rv   品牌展示容器
     * @param list 品牌数据
     */
    private void setBrandData(RecyclerView rv, List<BrandModelBean> list) {
        // Every row is a BrandItem that reports back to this object, so a tap on a row reaches
        // brandSelected.
        brandAdapter = new BaseListAdapter<BrandModelBean>(list) {
            @Override
            public AdapterItem<BrandModelBean> onCreateItem(int Type) {
                return new BrandItem( PadBrandModelPopupWindow.this);
            }
        };
        rv.setAdapter(brandAdapter);

    }

    /**
     * 设置型号数据
     *
     * @param rv   型号展示容器
     * @param list 型号数据
     */
    private void setModelData(RecyclerView rv, List<BrandModelBean.ModelBean> list) {
        modelAdapter = new BaseListAdapter<BrandModelBean.ModelBean>(list) {
            @Override
            public AdapterItem<BrandModelBean.ModelBean> onCreateItem(int Type) {
                return new ModelItem( PadBrandModelPopupWindow.this);
            }

        };
        rv.setAdapter(modelAdapter);
    }

    /**
     * 设置型号数据
     *
     * @param brand
     */
    private void setModelData(BrandModelBean brand) {
        // A null brand or a null model list gives the model adapter an empty list rather than
        // null.
        List<BrandModelBean.ModelBean> models = brand != null ? brand.getModels() : null;
        modelAdapter.setData(models != null ? models : new ArrayList<BrandModelBean.ModelBean>());
        // A model already chosen by setBrandModel is kept; otherwise the first is taken, e.g.
        // models [A, B] with nothing chosen gives A at position 0.
        if (null == selectModel && null != models && models.size() > 0) {
            selectModel = models.get(0);
            modelPoc = 0;
        }
        if (null != selectModel) {
            // Routed through modelSelected so the tvModel text, the closed window and the redrawn
            // list all follow one path.
            modelSelected(selectModel, modelPoc);
        }
    }


    /**
     * 外部调用接口 设置品牌型号数据
     * @param brands
     * @param selectBrand
     * @param selectModel
     */
    public void setBrandModel(List<BrandModelBean> brands, String selectBrand, String selectModel) {
        // The brand whose name equals selectBrand wins; with no match the first brand stays
        // chosen. With a null or empty list the earlier selectBrand and brandPoc are left as they
        // were.
        if (null != brands && brands.size() > 0) {
            brandPoc = 0;
            this.selectBrand = brands.get(0);
            for (int i=0;i<brands.size();i++) {
                BrandModelBean brandModelBean=brands.get(i);
                if (TextUtils.equals(brandModelBean.getBrandName(), selectBrand)) {
                    this.selectBrand =brandModelBean;
                    brandPoc = i;
                    break;
                }
            }
        }
        brandAdapter.setData(brands == null ? new ArrayList<BrandModelBean>() : brands);
        if (this.selectBrand != null&&tvBrand!=null) {
            tvBrand.setText(this.selectBrand.getBrandName());
        }
        // Same name lookup for the model inside the chosen brand, defaulting to its first model;
        // e.g. models [X, Y, Z] and the name Y give modelPoc 1.
        if (this.selectBrand != null && this.selectBrand.getModels() != null
                && this.selectBrand.getModels().size() > 0) {
            List<BrandModelBean.ModelBean> models = this.selectBrand.getModels();
            this.modelPoc = 0;
            this.selectModel = models.get(0);
            for (int i = 0; i < (models.size()); i++) {
                BrandModelBean.ModelBean model = models.get(i);
                if (TextUtils.equals(model.getModelName(), selectModel)) {
                    this.selectModel = model;
                    this.modelPoc = i;
                    break;
                }
            }
        }
        setModelData(this.selectBrand);
    }

    /**
     * 品牌点击后弹出下拉框
     */
    public void showBrandWindow() {
        // Opening one window first closes the other; a second call while this one is open does
        // nothing.
        if (tvBrand==null)return;
        if (modelWindow.isShowing()) modelWindow.dismiss();
        if (brandWindow.isShowing()) return;
        brandWindow.showAsDropDown(tvBrand);
        // Scrolls after showing so the current brand is visible in the short 108 dp list.
        if (rvBrand!=null&&brandPoc!=-1){
            rvBrand.scrollToPosition(brandPoc);
        }
    }

    /**
     * 型号点击后弹出下拉框
     */
    public void showModelWindow() {
        if (tvModel==null)return;
        if (brandWindow.isShowing()) brandWindow.dismiss();
        if (modelWindow.isShowing()) return;
        modelWindow.showAsDropDown(tvModel);
        if (rvModel!=null&&modelPoc!=-1){
            rvModel.scrollToPosition(modelPoc);
        }
    }

    @Override
    public void brandSelected(BrandModelBean brand, int position) {
        // brandPoc is updated on every tap, but the model list is rebuilt only when the brand name
        // differs; tapping the current brand just closes the window.
        this.brandPoc = position;
        if (selectBrand == null || !TextUtils.equals(selectBrand.getBrandName(), brand.getBrandName())) {
            this.selectBrand = brand;
            // Clearing the model first makes setModelData take the new brand's first model instead
            // of one left over from the old brand.
            this.selectModel = null;
            this.modelPoc = -1;
            setModelData(selectBrand);
            if (brandAdapter != null) {
                brandAdapter.notifyDataSetChanged();
            }
        }
        if (tvBrand!=null){
            tvBrand.setText(selectBrand.getBrandName());
        }
        if (brandWindow != null) brandWindow.dismiss();
    }

    @Override
    public BrandModelBean getSelectBrand() {
        return this.selectBrand;
    }

    @Override
    public void modelSelected(BrandModelBean.ModelBean model, int position) {
        this.selectModel = model;
        // The position is stored so showModelWindow can scroll back to it; the adapter then
        // redraws every row after the choice changes.
        this.modelPoc = position;
        if (tvModel!=null){
            tvModel.setText(selectModel.getModelName());
        }
        if (modelWindow != null) modelWindow.dismiss();
        if (modelAdapter != null) {
            modelAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public BrandModelBean.ModelBean getSelectModel() {
        return this.selectModel;
    }
}
