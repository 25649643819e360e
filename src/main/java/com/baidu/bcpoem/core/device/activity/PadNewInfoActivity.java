/*
 * Lets the user give the cached pads a new brand and model. onCreate reads the pads from the
 * shared group pad cache into codes and the header, then loads the brand list. Every model of
 * every brand becomes one row, with its pair stored at the same index in models. A tap on a row
 * sends that brand and model for all codes. On success it flags a pad list reload, returns
 * RESULT_OK and closes.
 */
package com.baidu.bcpoem.core.device.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.BrandModelBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One-key new phone for the pads picked before (DeviceGroupHolder cache): the user picks a brand
 * and model from system/instance-model-list, and resource/instance-new gives the pads that identity.
 */
public class PadNewInfoActivity extends BaseLayoutActivity {
    /**
     * Instance codes of the cached pads in cache order. It stays empty when the cache is null.
     */
    private final List<String> codes = new ArrayList<>();
    /**
     * Holds brand and model pairs index for index with the rows shown, so a tapped position picks
     * its pair. Element 0 is the brand and element 1 is the model.
     */
    private final List<String[]> models = new ArrayList<>();

    @Override
    protected int getMainViewLayoutId() {
        return R.layout.device_activity_pad_new_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "一键新机");
        List<GroupPadDetailBean> pads = DeviceGroupHolder.DefaultHolder.GroupPadCache.pads;
        StringBuilder names = new StringBuilder();
        if (pads != null) {
            for (GroupPadDetailBean pad : pads) {
                codes.add(pad.getInstanceCode());
                if (names.length() > 0) names.append("、");
                names.append(ActivationHelper.getPadName(pad));
            }
        }
        ((TextView) findViewById(R.id.tv_selected_count)).setText("已选择" + codes.size() + "台云手机");
        ((TextView) findViewById(R.id.tv_device_names)).setText(names);
        ListView list = findViewById(R.id.lv_models);
        // The listener is set before any rows exist, so nothing can be tapped until the list
        // loads. Fast repeated taps are dropped.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!ClickUtil.isFastDoubleClick()) submit(models.get(position));
        });
        // Only successful responses fill the list; an error code shows a toast and leaves the list
        // without an adapter.
        DataManager.instance().getMobileModelList().subscribeWith(new ListObserver<BrandModelBean>("getMobileModelList", BrandModelBean.class) {
            @Override
            protected void onSuccess(List<BrandModelBean> data) {
                List<String> rows = new ArrayList<>();
                if (data != null) {
                    for (BrandModelBean brand : data) {
                        // A brand with a null model list adds neither rows nor pairs, so models
                        // and rows stay aligned.
                        if (brand.getModels() == null) continue;
                        for (BrandModelBean.ModelBean model : brand.getModels()) {
                            models.add(new String[]{brand.getBrand(), model.getModel()});
                            // When there is no display name the row falls back to the model code,
                            // so brand B with model M and no name shows "B M".
                            rows.add(brand.getBrand() + " " + (model.getModelName() == null ? model.getModel() : model.getModelName()));
                        }
                    }
                }
                // A null response gives an empty list of rows.
                list.setAdapter(new ArrayAdapter<>(PadNewInfoActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            protected void onErrorCode(String msg) {
                ToastHelper.show(msg);
            }

            @Override
            protected void onLoginOut(String msg) {
                ActivationHelper.handleLoginOut(PadNewInfoActivity.this);
            }
        });
    }

    private void submit(String[] brandModel) {
        // Reached when the cache held no pads; no request is sent then.
        if (codes.isEmpty()) {
            ToastHelper.show("请选择云手机");
            return;
        }
        // Besides codes and the chosen brand and model, every call passes the fixed "1" as the
        // second argument and an empty string as the last.
        DataManager.instance().batchOpRenewPadInfo(codes, "1", brandModel[0], brandModel[1], "")
                .subscribeWith(new ObjectObserver<Object>("batchOpRenewPadInfo", Object.class) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastHelper.show("一键新机指令已发送");
                        // Sets the shared pad list reload flag and RESULT_OK before finish, so
                        // both are in place when this screen closes.
                        GlobalUtil.needRefreshPadList = true;
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(PadNewInfoActivity.this);
                    }
                });
    }
}
