/*
 * Lets the user pick cloud phones and run one batch action on them. The action is chosen by the
 * functionType int extra: 1 reboot, 2 upload file, 3 new device, 4 factory reset, 5 change device.
 * SelectPadListFragment shows the list and reports selection counts back through setTotalSelect.
 * Submit then either opens a confirm dialog that calls the presenter, or copies the selection into
 * the static DeviceGroupHolder cache and starts another activity. onResume and onDestroy clear
 * that cache again. Presenter callbacks show a toast and either finish the screen or stop the
 * loading dialog.
 */
package com.baidu.bcpoem.core.device.activity;

import com.baidu.bcpoem.core.device.listener.DevRebootClickListener;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.device.presenter.PadOperationPresenter;
import com.baidu.bcpoem.core.device.presenter.BatchOpPresenter;
import com.baidu.bcpoem.core.device.view.BatchOpView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.dialog.CommonTimingDialog;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.dialog.DevRebootDialog;
import com.baidu.bcpoem.core.device.view.impl.SelectPadListFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.ArrayList;
import java.util.List;

public class BatchOpSelectPadsActivity extends BaseMvpActivity implements BatchOpView, SelectPadListFragment.SelectPadListCallback {

    /**
     * Intent extra key read in onCreate; getStartIntent is the place that writes it.
     */
    public static final String PARAM_FUNCTION_TYPE = "functionType";

    @BindView(R2.id.tv_selected_tip)
    public TextView tvSelectedTip;

    @BindView(R2.id.tv_submit)
    public TextView tvSubmit;

    @BindView(R2.id.ll_batch_op)
    public LinearLayout llBatchOp;

    /**
     * Created once with the activity and reused, so showLoading only has to check whether it is
     * already added.
     */
    public LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Read only from the intent in onCreate, and -1 when the extra is missing. Any value outside 1
     * to 5 gives an empty label and makes submit do nothing.
     */
    public int functionType;

    public SelectPadListFragment selectPadListFragment;

    public static Intent getStartIntent(Context context, int type) {
        Intent intent = new Intent(context, BatchOpSelectPadsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_FUNCTION_TYPE, type);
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
        functionType = super.getIntent().getIntExtra(PARAM_FUNCTION_TYPE, -1);
        String submitTitle = getSubmitLabel();
        setUpToolBar(R.id.title, "选择云手机");
        tvSubmit.setText(submitTitle);
        // 批量操作
        selectPadListFragment = new SelectPadListFragment();
        // The last flags come from functionType. For 1 they are true, true, true; for 2 they are
        // false, false, true; for 3 all three are false; for 4 all three are true; for 5 they are
        // false, true, true.
        selectPadListFragment.setArguments(selectPadListFragment.getArgumentsBundle(null,
                "",
                false,
                false,
                false,
                functionType == 1 || functionType == 4,
                functionType != 3 && functionType != 2,
                functionType != 3,
                submitTitle));
        selectPadListFragment.setSelectPadListCallback(this);
        FragmentUtil.setupActivityFragment(this, R.id.fl_content, selectPadListFragment);
    }

    /**
     * Also used in showSelectFaultTips, so the fault toast names the same action as the button.
     */
    public final String getSubmitLabel() {
        switch (functionType) {
            case 1:
                return "重启";
            case 2:
                return "上传文件";
            case 3:
                return "一键新机";
            case 4:
                return "恢复出厂";
            case 5:
                return "更换云手机";
            default:
                return "";
        }
    }

    @OnClick(R2.id.tv_submit)
    public void onClick(View view) {
        // The fast-double-click guard comes first, and this handler also sits behind the binding's
        // debouncing listener.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (selectPadListFragment == null) {
            return;
        }
        if (view.getId() == R.id.tv_submit) {
            List<GroupPadDetailBean> selectDevice = selectPadListFragment.getSelectDevice();
            // An empty or missing selection does nothing, and setTotalSelect already disables the
            // button when the count is 0.
            if (selectDevice == null || selectDevice.size() == 0) {
                return;
            }
            // A fresh copy is stored in the static cache, so later changes to the fragment's own
            // selection list do not change it.
            ArrayList<GroupPadDetailBean> temp = new ArrayList<>();
            switch (functionType) {
                case 1:
                    // stat
                    StatisticsHelper.statisticsStatInfo("click_batch_reset_btn", null);
                    // dialog
                    DevRebootDialog devRebootDialog = new DevRebootDialog();
                    devRebootDialog.setOnFunctionClickedListener(new DevRebootClickListener(this, selectDevice));
                    if (!devRebootDialog.isVisible()) {
                        Bundle bundle = devRebootDialog.getArgumentsBundle(String.format("重启%d台云手机", selectDevice.size()));
                        openDialog(devRebootDialog, bundle);
                    }
                    break;
                case 3:
                    StatisticsHelper.statisticsStatInfo("click_batch_new_pad_btn", null);
                    temp.clear();
                    temp.addAll(selectDevice);
                    DeviceGroupHolder.DefaultHolder.GroupPadCache.pads = temp;
                    startActivityForResult(new Intent(this, PadNewInfoActivity.class), 3);
                    break;
                case 4:
                    // stat
                    StatisticsHelper.statisticsStatInfo("click_batch_resume_factory_btn", null);
                    // dialog
                    showResetConfirm(selectDevice);
                    break;
                case 2:
                    // stat
                    StatisticsHelper.statisticsStatInfo("click_batch_upload_file_btn", null);
                    temp.clear();
                    temp.addAll(selectDevice);
                    DeviceGroupHolder.DefaultHolder.GroupPadCache.pads = temp;
                    startActivity(UploadManageActivity.getStartIntent(mContext, false));
                    break;
                case 5:
                    // stat
                    StatisticsHelper.statisticsStatInfo("click_batch_new_pad_btn", null);
                    temp.clear();
                    temp.addAll(selectDevice);
                    DeviceGroupHolder.DefaultHolder.GroupPadCache.pads = temp;
                    // The cache is assigned before the 50-device check, so it still holds the list
                    // when only the limit toast shows; the next onResume or onDestroy clears it.
                    if (temp.size() > 50) {
                        ToastHelper.show("批量更换机型最多支持50台设备");
                    } else {
                        startActivityForResult(new Intent(this, ChangePadActivity.class), 5);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Callback from SelectPadListFragment. It skips the UI update once the activity is no longer
     * alive, and enables submit only for a non-zero selection.
     */
    @Override
    public void setTotalSelect(int total, int selectedTotal) {
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }
        llBatchOp.setVisibility(View.VISIBLE);
        tvSelectedTip.setText(String.format("已选择%s台云手机", selectedTotal));
        if (selectedTotal == 0) {
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs when the screen returns from an activity launched with the cached selection,
        // so stale pads are dropped before the next submit.
        DeviceGroupHolder.DefaultHolder.GroupPadCache.pads = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceGroupHolder.DefaultHolder.GroupPadCache.pads = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Other result codes are ignored.
        if (resultCode == -1) {
            if (requestCode == 3) {
                // For a new-device result, only the pad codes in "successList" are removed from
                // the list. Unsuccessful pads stay on the list so they can be picked again.
                if (data != null && data.hasExtra("successList")) {
                    ArrayList<String> list = data.getStringArrayListExtra("successList");
                    if (selectPadListFragment != null) {
                        // 删除选中的
                        selectPadListFragment.removeSelectedPads(list);
                    }
                }
            } else if (requestCode == 5) {
                // A successful device change closes this screen entirely.
                finish();
            }
        }
    }

    /**
     * Hides the batch bar when no group exists and shows it otherwise.
     */
    @Override
    public void getGroupSuccess(boolean hasGroup) {
        if (hasGroup) {
            llBatchOp.setVisibility(View.VISIBLE);
        } else {
            llBatchOp.setVisibility(View.GONE);
        }
    }

    /**
     * Only the dialog's OK callback starts the reset; cancelling leaves the selection untouched.
     * The count in the title comes from the list size.
     */
    public final void showResetConfirm(List<GroupPadDetailBean> selectedList) {
        CommonTimingDialog dialog = new CommonTimingDialog();
        dialog.setOkClickeListener(() -> {
            resetPads(selectedList);
        });
        if (!dialog.isVisible()) {
            Bundle bundle = dialog.getArgumentsBundle(
                    "恢复出厂设置",
                    getResources().getString(R.string.device_will_reset_pad),
                    "恢复出厂",
                    String.format("恢复%d台云手机出厂设置", selectedList.size()),
                    "取消",
                    5L);
            FragmentUtil.openDialog(getSupportFragmentManager(), dialog, bundle);
            BasicDialog.setDialogShow(true);
        }
    }

    /**
     * The loading dialog opens before the request is sent. batchOpResetPadSuccess finishes the
     * screen, and batchOpResetPadFault only closes the loading dialog.
     */
    private void resetPads(List<GroupPadDetailBean> selectedList) {
        if (mPresenter != null) {
            // loading
            showLoading();
            StatisticsHelper.statisticsStatInfo("click_batch_resume_factory_xx_pad_btn", null);
            ((PadOperationPresenter) mPresenter).batchResetPads(selectedList);
        }
    }

    @Override
    public void batchOpRebootPadSuccess() {
        // Success closes the screen, while failure keeps it open with the selection intact.
        ToastHelper.show("云手机将在一分钟内完成重启，期间无法控制云手机");
        finish();
    }

    @Override
    public void batchOpRebootPadFault(String msg) {
        ToastHelper.show("重启失败!");
        stopLoading();
    }

    @Override
    public void batchOpResetPadSuccess() {
        ToastHelper.show("云手机将在一分钟内完成恢复出厂，期间无法控制云手机");
        finish();
    }

    @Override
    public void batchOpResetPadFault(String msg) {
        ToastHelper.show("恢复出厂失败!");
        stopLoading();
    }

    @Override
    public void showSelectFaultTips() {
        ToastHelper.show(String.format("该云手机异常，暂不支持%s", getSubmitLabel()));
    }

    @Override
    public void showLoading() {
        // The isAdded check stops the same fragment from being opened twice while a request is
        // pending.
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
}
