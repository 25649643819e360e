package com.brivitor.sdk.device.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.activity.BaseLayoutActivity;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.basic.bean.BrandModelBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One-key new phone: for the chosen pads (one from the manage panel or the batch selection) the
 * user ticks which identities to renew (IMEI, Android ID, Wi-Fi MAC, index code, brand/model) and
 * sends renewPadInfo. On success the updated pad codes go back as "successList".
 */
public class PadNewInfoActivity extends BaseLayoutActivity {
    private static final String PAD_BEAN = "padBean";

    public TextView tvSelectedCount, tvDeviceNames, tvSelect;
    public LinearLayout llSelectPad;
    public TextView tvImeiHint, tvImei, tvAndroidIdHint, tvAndroidId, tvWifiMacHint, tvWifiMac;
    public TextView tvIndexCodeHint, tvIndexCode, tvPhoneBrand, tvPhoneModelHint, tvPhoneModel;
    public CheckBox cbImei, cbAndroidId, cbWifiMac, cbIndexCode, cbPhoneModel;
    public LinearLayout rlBtnImei, rlBtnAndroidId, rlBtnWifiMac, rlBtnIndexCode, rlBtnPhoneModel;
    public TextView btnNewInfo;
    public LinearLayout llNewInfo;
    public RelativeLayout rlNotice;
    public View ivLine1;
    public FrameLayout topDot1, topDot2, topDot3;
    public TextView topText1, topText2, topText3;

    private List<GroupPadDetailBean> pads = new ArrayList<>();
    private List<BrandModelBean> brands = new ArrayList<>();
    private BrandModelBean brand;
    private BrandModelBean.ModelBean model;

    public static Intent getStartIntent(Context context, PadBean padBean) {
        Intent intent = new Intent(context, PadNewInfoActivity.class);
        intent.putExtra(PAD_BEAN, padBean);
        return intent;
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.brivitor_device_activity_pad_new_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "一键新机");
        if (getIntent().hasExtra(PAD_BEAN)) {
            pads.add((PadBean) getIntent().getSerializableExtra(PAD_BEAN));
        } else if (DeviceGlobalDataHolder.InstanceHolder.getInstance().batchOpDeviceBean != null) {
            pads = DeviceGlobalDataHolder.InstanceHolder.getInstance().batchOpDeviceBean;
        }
        tvSelectedCount.setText(String.format("已选择云手机（%s）", pads.size()));
        StringBuilder names = new StringBuilder();
        for (GroupPadDetailBean pad : pads) names.append(pad.getPadName()).append(';');
        tvDeviceNames.setText(names);
        loadModels();
    }

    private void loadModels() {
        DataManager.instance().getMobileModelList(SpHelper.sessionId(), String.valueOf(SpHelper.userId()))
                .subscribeWith(new ApiObserver<String>("getMobileModelList", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        List<BrandModelBean> list = result == null ? null : JSON.parseArray(result, BrandModelBean.class);
                        brands = list == null ? new ArrayList<>() : list;
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastHelper.show(errorMsg);
                    }
                });
    }

    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_select) {
            DeviceLauncher.showPads(getSupportFragmentManager(), pads);
        } else if (id == R.id.rl_btn_imei) {
            cbImei.toggle();
        } else if (id == R.id.rl_btn_android_id) {
            cbAndroidId.toggle();
        } else if (id == R.id.rl_btn_wifi_mac) {
            cbWifiMac.toggle();
        } else if (id == R.id.rl_btn_index_code) {
            cbIndexCode.toggle();
        } else if (id == R.id.tv_phone_brand) {
            pickBrand();
        } else if (id == R.id.tv_phone_model || id == R.id.fl_phone_model) {
            pickModel();
        } else if (id == R.id.rl_notice) {
            rlNotice.setVisibility(View.GONE);
        } else if (id == R.id.ll_new_info) {
            submit();
        }
    }

    private void pickBrand() {
        if (brands.isEmpty()) {
            ToastHelper.show("暂无可选品牌");
            return;
        }
        String[] names = new String[brands.size()];
        for (int i = 0; i < names.length; i++) names[i] = brands.get(i).getBrandName();
        new AlertDialog.Builder(this).setItems(names, (d, which) -> {
            brand = brands.get(which);
            model = null;
            tvPhoneBrand.setText(brand.getBrandName());
            tvPhoneModel.setText("");
        }).show();
    }

    private void pickModel() {
        if (brand == null || brand.getModels() == null || brand.getModels().isEmpty()) {
            ToastHelper.show("请先选择品牌");
            return;
        }
        List<BrandModelBean.ModelBean> models = brand.getModels();
        String[] names = new String[models.size()];
        for (int i = 0; i < names.length; i++) names[i] = models.get(i).getModelName();
        new AlertDialog.Builder(this).setItems(names, (d, which) -> {
            model = models.get(which);
            tvPhoneModel.setText(model.getModelName());
            cbPhoneModel.setChecked(true);
        }).show();
    }

    private void submit() {
        if (pads.isEmpty()) {
            ToastHelper.show("请选择云手机");
            return;
        }
        List<String> codes = new ArrayList<>();
        if (cbImei.isChecked()) codes.add("imei");
        if (cbAndroidId.isChecked()) codes.add("androidId");
        if (cbWifiMac.isChecked()) codes.add("wifiMac");
        if (cbIndexCode.isChecked()) codes.add("indexCode");
        boolean withModel = cbPhoneModel.isChecked() && model != null;
        if (withModel) codes.add("model");
        if (codes.isEmpty()) {
            ToastHelper.show("请选择需要更新的信息");
            return;
        }
        StringBuilder ids = new StringBuilder();
        final ArrayList<String> padCodes = new ArrayList<>();
        for (GroupPadDetailBean pad : pads) {
            if (ids.length() > 0) ids.append(',');
            ids.append(pad.getUserPadId());
            padCodes.add(pad.getPadCode());
        }
        DataManager.instance().batchOpRenewPadInfo(String.valueOf(SpHelper.userId()), SpHelper.sessionId(),
                SpHelper.accessToken(), ids.toString(), android.text.TextUtils.join(",", codes), "1",
                withModel ? brand.getBrandName() : "", withModel ? model.getModelName() : "", "")
                .subscribeWith(new ApiObserver<String>("batchOpRenewPadInfo", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        ToastHelper.show("一键新机指令已发送");
                        setResult(RESULT_OK, new Intent().putStringArrayListExtra("successList", padCodes));
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastHelper.show(errorMsg);
                    }
                });
    }
}
