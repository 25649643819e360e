/*
 * Screen where the user picks cloud phones from an embedded SelectPadListFragment and runs one
 * batch action, chosen by the integer given to getStartIntent. The fragment reports selection
 * counts through setTotalSelect, which enables the submit button. For types 2 and 3, submit stores
 * a copy of the selection in DeviceGlobalDataHolder and opens the next screen. For types 1 and 4,
 * it asks for confirmation in a dialog and then calls BatchOpPresenter. The presenter's success
 * callbacks close this screen, while failure callbacks show the message and hide the loading
 * dialog.
 */
package com.brivitor.sdk.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.activity.BaseMvpActivity;
import com.brivitor.sdk.base.uibase.dialog.BasicDialog;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.basic.dialog.CommonTimingDialog;
import com.brivitor.sdk.basic.dialog.LoadingDialog;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.presenter.impl.BatchOpPresenter;
import com.brivitor.sdk.device.presenter.DevicePadPresenter;
import com.brivitor.sdk.device.dialog.DevRebootDialog;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.view.BatchOpView;
import com.brivitor.sdk.device.view.impl.SelectPadListFragment;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.FragmentHelper;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class BatchOpSelectPadsActivity extends BaseMvpActivity implements BatchOpView, SelectPadListFragment.SelectListCallback {
    public static final String PARAM_FUNCTION_TYPE = "functionType";
    /**
     * These view fields are filled by BatchOpSelectPadsActivity_ViewBinding and cleared again by
     * its unbind.
     */
    @BindView(R2.id.ll_batch_op)
    LinearLayout llBatchOp;
    @BindView(R2.id.tv_selected_tip)
    TextView tvSelectedTip;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_warn)
    TextView tvWarn;
    private SelectPadListFragment selectPadListFragment;
    /**
     * A single loading dialog is reused; showLoading checks isAdded so it is never opened twice at
     * once.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    // 1 重启, 2 上传文件, 3 一键新机, 4 恢复出厂
    private int functionType;

    public static Intent getStartIntent(Context context, int functionType) {
        Intent intent = new Intent(context, BatchOpSelectPadsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_FUNCTION_TYPE, functionType);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public AbsPresenter initPresenter() {
        return new BatchOpPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_batch_op_select_pads;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which makes the label empty and matches no branch in onClick.
        functionType = super.getIntent().getIntExtra(PARAM_FUNCTION_TYPE, -1);
        String functionLabel = getFunctionLabel();
        setUpToolBar(R.id.title, "选择云手机");
        tvSubmit.setText(functionLabel);
        selectPadListFragment = new SelectPadListFragment();
        // Only type 3 passes the filter string "5,6". The last three booleans work out as: type 1
        // is true, true, true; type 2 is false, false, true; type 3 is false, false, false; type 4
        // is true, true, true.
        selectPadListFragment.setArguments(selectPadListFragment.getArgumentsBundle(null,
                functionType == 3 ? "5,6" : "",
                false,
                false, false,
                functionType == 1 || functionType == 4,
                functionType != 3 &&
                        functionType != 2,
                functionType != 3,
                functionLabel));
        selectPadListFragment.setSelectPadListCallback(this);
        FragmentHelper.addFragment(this, R.id.fl_content, selectPadListFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared selection is cleared each time this screen comes back to the front, including
        // on return from UploadManageActivity or PadNewInfoActivity.
        DeviceGlobalDataHolder.InstanceHolder.getInstance().batchOpDeviceBean = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceGlobalDataHolder.InstanceHolder.getInstance().batchOpDeviceBean = null;
    }

    @Override
    public void setTotalSelect(int total, int selectedNum) {
        // The fragment may report after the activity is gone, so the callback is ignored then.
        if (!ActivityUtil.isAlive(this)) return;
        llBatchOp.setVisibility(View.VISIBLE);
        tvSelectedTip.setText(String.format("已选择%s台云手机", selectedNum));
        // Submit stays disabled while nothing is selected; onClick also returns early on an empty
        // selection.
        if (selectedNum == 0) {
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
    }

    @Override
    public void stopLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSelectFaultTips() {
        ToastHelper.show(String.format("该云手机异常，暂不支持%s", getFunctionLabel()));
    }

    @Override
    public void getGroupSuccess(boolean success) {
        // The action bar is hidden when the fragment reports that loading its group failed.
        if (success) {
            llBatchOp.setVisibility(View.VISIBLE);
        } else {
            llBatchOp.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.tv_submit)
    public void onClick(View view) {
        // Rapid repeat taps are dropped here, on top of the debouncing listener the binding
        // installs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (selectPadListFragment == null) return;
        final int id = view.getId();
        if (id == R.id.tv_submit) {
            List selectDevice = selectPadListFragment.getSelectDevice();
            if (selectDevice == null || selectDevice.size() == 0) return;
            // A fresh list is built so the global holder does not share the fragment's own list
            // object.
            List deviceBeans = new ArrayList<>();
            if (functionType == 2) {
                StatisticsHelper.report("click_batch_upload_file_btn", null);
                deviceBeans.clear();
                deviceBeans.addAll(selectDevice);
                DeviceGlobalDataHolder.InstanceHolder.getInstance().batchOpDeviceBean = deviceBeans;
                Intent intent = new Intent(BatchOpSelectPadsActivity.this, UploadManageActivity.class);
                startActivity(intent);
            } else if (functionType == 3) {
                StatisticsHelper.report("click_batch_new_pad_btn", null);
                deviceBeans.clear();
                deviceBeans.addAll(selectDevice);
                DeviceGlobalDataHolder.InstanceHolder.getInstance().batchOpDeviceBean = deviceBeans;
                // Request code 3 is the one onActivityResult checks to remove the pads that
                // succeeded.
                startActivityForResult(new Intent(this, PadNewInfoActivity.class), 3);
            } else if (functionType == 4) {
                StatisticsHelper.report("click_batch_resume_factory_btn", null);
                CommonTimingDialog commonTimingDialog = new CommonTimingDialog();
                // The reset only runs when the user confirms in the dialog.
                commonTimingDialog.setOkClickeListener(() -> resumeFactorySettings(selectDevice));
                if (!commonTimingDialog.isVisible()) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    // The confirm text embeds the count, so three selected pads give
                    // "恢复3台云手机出厂设置".
                    Bundle argumentsBundle = commonTimingDialog.getArgumentsBundle("恢复出厂设置",
                            getResources().getString(R.string.device_will_reset_pad),
                            "恢复出厂",
                            String.format("恢复%d台云手机出厂设置", selectDevice == null ? 0 : selectDevice.size()),
                            "取消",
                            5L);
                    if (supportFragmentManager != null) {
                        // On a newly created dialog none of these states is set, so the arguments
                        // are applied and the dialog is then shown.
                        if (argumentsBundle != null && supportFragmentManager != null && !commonTimingDialog.isVisible() && !commonTimingDialog.isAdded() && !commonTimingDialog.isRemoving()) {
                            commonTimingDialog.setArguments(argumentsBundle);
                        }
                        if (!commonTimingDialog.isAdded() && !commonTimingDialog.isVisible() && !commonTimingDialog.isRemoving()) {
                            commonTimingDialog.show(supportFragmentManager, commonTimingDialog.getClass().getSimpleName());
                        }
                    }
                    BasicDialog.setDialogisShow(true);
                }
            } else if (functionType == 1) {
                StatisticsHelper.report("click_batch_reset_btn", null);
                DevRebootDialog dialog = new DevRebootDialog();
                dialog.setOnFunctionClickedListener(new DevRebootDialog.OnFunctionClickListener() {
                    @Override
                    public void onRebootClick() {
                        StatisticsHelper.report("click_batch_reset_xx_pad_btn", null);
                        showLoading();
                        if (mPresenter != null) {
                            ((BatchOpPresenter) mPresenter).rebootPads(selectDevice);
                        }
                    }
                });
                if (!dialog.isVisible()) {
                    String msg = String.format("重启%d台云手机", selectDevice == null ? 0 : selectDevice.size());
                    openDialog(dialog, dialog.getArgumentsBundle(msg));
                }
            }
        }
    }

    private void resumeFactorySettings(List selectDevice) {
        // Nothing happens without a presenter, so neither loading nor the report is triggered in
        // that case.
        if (mPresenter != null) {
            showLoading();
            StatisticsHelper.report("click_batch_resume_factory_xx_pad_btn", null);
            ((BatchOpPresenter) mPresenter).resetPads(selectDevice);
        }
    }

    /**
     * The label is used as the submit text, is passed to the fragment, and appears in the fault
     * toast; any unknown type gives "".
     */
    private String getFunctionLabel() {
        switch (functionType) {
            case 1:
                return "重启";
            case 2:
                return "上传文件";
            case 3:
                return "一键新机";
            case 4:
                return "恢复出厂";
            default:
                return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from PadNewInfoActivity that carries successList is handled.
        // Those pad codes are removed from the fragment's selection so they cannot be submitted
        // twice.
        if (resultCode == RESULT_OK && requestCode == 3 && data != null && data.hasExtra("successList")) {
            ArrayList<String> padCodes = data.getStringArrayListExtra("successList");
            if (selectPadListFragment != null) {
                selectPadListFragment.removeSelectedPads(padCodes);
            }
        }
    }

    @Override
    public void batchOpRebootPadSuccess() {
        ToastHelper.show("云手机将在一分钟内完成重启，期间无法控制云手机");
        // On success the whole screen closes.
        finish();
    }

    @Override
    public void batchOpRebootPadFault(String msg) {
        ToastHelper.show(msg);
        // On failure the screen stays open with its selection, so the user can submit again.
        stopLoading();
    }

    @Override
    public void batchOpResetPadSuccess() {
        ToastHelper.show("云手机将在一分钟内完成恢复出厂，期间无法控制云手机");
        finish();
    }

    @Override
    public void batchOpResetPadFault(String msg) {
        ToastHelper.show(msg);
        stopLoading();
    }
}
