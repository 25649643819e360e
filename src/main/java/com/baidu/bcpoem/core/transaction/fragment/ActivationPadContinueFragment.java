/*
 * Renews a cloud phone with an activation code: the user types a code, picks one of their devices
 * from a popup list, and submits. inflateView asks the presenter for devices, and
 * onDeviceListLoaded appends every entry whose grant status is not "2" to padList. It then
 * rebuilds the popup through initDeviceSelector, which picks a starting position and calls
 * refreshSelectedDevice to show the chosen name and icon. The adapter is built on padList, so its
 * select position indexes that list. Apply validates the code, asks for confirmation on CPUs
 * reported unsupported, and calls submitActivation; the presenter answers through the
 * ActivationView callbacks, which hide the progress bar and toast the result.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.presenter.ActivationPresenter;
import com.baidu.bcpoem.core.transaction.presenter.ActivationPresenterImpl;
import com.baidu.bcpoem.core.transaction.view.ActivationView;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.base.utils.ui.TextViewUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.CpuUtil;
import com.baidu.bcpoem.basic.adapter.DeviceSelectAdapter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 激活续费云手机
 */
public class ActivationPadContinueFragment extends BaseMvpFragment implements ActivationView {

    @BindView(R2.id.activation_code)
    public EditText mActivationCode;

    @BindView(R2.id.apply)
    public Button mApply;

    @BindView(R2.id.progress)
    public ProgressBar mProgress;

    @BindView(R2.id.ll_select_device)
    public LinearLayout mSelectDeviceView;

    @BindView(3590)
    public SimpleDraweeView mSelectDeviceLevel;

    @BindView(R2.id.tv_select_device_name)
    public TextView mSelectDeviceName;

    @BindView(3606)
    public ImageView mIvUpDownShow;

    @BindView(R2.id.rl_hint_content)
    public RelativeLayout mRlHintContent;

    @BindView(R2.id.tv_renew_activation_pad)
    public TextView mTvRenewActivationPad;

    /**
     * 设备选择窗口
     */
    public PopupWindow devicePopupWindow;
    public RecyclerView deviceListView;
    public DeviceSelectAdapter deviceSelectAdapter;

    /**
     * Devices offered for renewal, in adapter order; entries are added only by onDeviceListLoaded.
     */
    public List<PadBean> padList = new ArrayList<>();
    public View popupContentView;
    /**
     * Instance code to preselect; when it is empty, the first device is chosen.
     */
    public String selectedInstanceCode = "";
    public BasicDialog tipDialog;
    /**
     * 键盘帮助类
     */
    public KeyBoardHelper keyBoardHelper;

    /**
     * 激活码
     */
    public String activationCode;

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragment_activation_pad_continue;
    }

    @Override
    public void inflateView(View view) {
        // The helper reports keyboard show and hide events to keyBoardStatusListener; onDestroy
        // releases it.
        keyBoardHelper = new KeyBoardHelper(getActivity());
        keyBoardHelper.onCreate();
        keyBoardHelper.setOnKeyBoardStatusChangeListener(keyBoardStatusListener);

        // The intro text is built from three string resources with the app name inserted between
        // them.
        TextViewUtil.textIndent(getContext(), mTvRenewActivationPad,
                getResources().getString(R.string.transaction_service_activation_code_continue_1)
                        + AppBuildConfig.appName
                        + getResources().getString(R.string.transaction_service_activation_code_continue_2)
                        + AppBuildConfig.appName
                        + getResources().getString(R.string.transaction_service_activation_code_continue_3), 15);

        mActivationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // getResources fails on a fragment that is not attached, so text changes arriving
                // after detach are ignored.
                if (getContext() == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                if (!LifeCycleChecker.isFragmentSurvival(ActivationPadContinueFragment.this)){
                    return;
                }
                // The button is enabled for any non-empty text, including spaces only; the apply
                // handler trims and rejects a blank code.
                if (TextUtils.isEmpty(s.toString())) {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_filley_gradual_gray_5dp));
                    mApply.setEnabled(false);
                } else {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_primary));
                    mApply.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // On a first inflation padList is empty, so this returns at once. The clear stops the
        // reload from appending to entries left from an earlier view.
        initDeviceSelector();
        padList.clear();
        ((ActivationPresenter) mPresenter).loadPadList();
    }

    @Override
    public AbsPresenter initPresenter() {
        return new ActivationPresenterImpl();
    }

    /**
     * 初始化选中设备
     */
    public final void initDeviceSelector() {
        if (padList == null || padList.size() == 0) {
            return;
        }
        int selectPosition = 0;
        // Example: with pads A, B, C and selectedInstanceCode equal to B's code, position 1 is
        // chosen; with no match or an empty code it stays 0.
        if (!TextUtils.isEmpty(selectedInstanceCode)) {
            for (int i = 0; i < padList.size(); i++) {
                PadBean padBean = padList.get(i);
                if (padBean != null) {
                    if (selectedInstanceCode.equals(padBean.getInstanceCode())) {
                        selectPosition = i;
                        break;
                    }
                }
            }
        }
        // 设备选择弹窗初始化
        popupContentView = LayoutInflater.from(mContext).inflate(R.layout.transaction_item_list_device_select, null, false);
        deviceListView = popupContentView.findViewById(R.id.list);
        deviceSelectAdapter = new DeviceSelectAdapter(mContext, padList);
        deviceSelectAdapter.setSelectPosition(selectPosition);
        deviceSelectAdapter.setSelectDrawable(R.drawable.basic_icon_network_select_device);
        deviceSelectAdapter.setSelectTextColor(R.color.basic_color_777578);
        deviceListView.setAdapter(deviceSelectAdapter);
        deviceListView.setLayoutManager(new LinearLayoutManager(mContext));
        deviceSelectAdapter.setDeviceSelectListener(this::onDeviceSelected);
        // The popup height fits at most five rows plus two paddings. For example, 3 devices give 3
        // row heights plus 2 paddings, while 8 devices are capped at 5 row heights and the rest
        // are reached by scrolling the list.
        int maxHeight = 0;
        if (padList.size() > 5) {
            maxHeight = getResources().getDimensionPixelSize(R.dimen.px_135) * 5 + getResources().getDimensionPixelSize(R.dimen.padding_larger) * 2;
        } else {
            maxHeight = getResources().getDimensionPixelSize(R.dimen.px_135) * padList.size() + getResources().getDimensionPixelSize(R.dimen.padding_larger) * 2;
        }
        // Each call builds a new popup and adapter, replacing the previous ones.
        devicePopupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, maxHeight, true);
        refreshSelectedDevice();
    }

    public KeyBoardHelper.OnKeyBoardStatusChangeListener keyBoardStatusListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyBoardClose(int oldHeight) {
            ViewGroup.MarginLayoutParams messagelParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            // Closing the keyboard restores the apply button's bottom margin to padding_double.
            messagelParams.bottomMargin = (int) getResources().getDimension(R.dimen.padding_double); // 底部距离
            mApply.setLayoutParams(messagelParams);
        }

        @Override
        public void onKeyBoardPop(int keyboardHeight) {
            /**
             * 过滤高度小于250的键盘
             */
            if (keyboardHeight < 250) {
                return;
            }
            ViewGroup.MarginLayoutParams messagelParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            mApply.setLayoutParams(messagelParams);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the keyboard helper created in inflateView.
        keyBoardHelper.onDestory();
    }

    @OnClick({R2.id.ll_select_device, R2.id.apply, R2.id.rl_up_down_show})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.apply) {
            // Checks run in order: a blank trimmed code is reported first, then an empty device
            // list; neither case reaches the presenter.
            activationCode = mActivationCode.getText().toString().trim();
            if (activationCode.isEmpty()) {
                ToastHelper.show("请输入激活码");
                return;
            } else if (padList.size() <= 0) {
                ToastHelper.show("您当前没有云手机");
                return;
            }
            // On a CPU that CpuUtil reports as unsupported, a confirmation dialog is shown and its
            // OK button runs submitActivation; otherwise the code is submitted at once.
            if (!CpuUtil.isCPUSupportPlay()) {
                String content = getResources().getString(R.string.transaction_will_cpu_model_activation_pad);
                tipDialog = new BasicDialog();
                tipDialog.setOkClickListener(this::submitActivation);
                openDialog(this, tipDialog, tipDialog.getArgumentsBundle(11, content, null, null, null, "确定", "取消"));

            } else {
                submitActivation();
            }
            // The click statistic is sent for every code that passes validation, whether or not
            // the user later confirms the dialog.
            StatisticsHelper.statisticsStatInfo("click_activation_renew_pad_measure", new JSONObject().fluentPut("activationCode", activationCode));
        } else if (id == R.id.ll_select_device) {
            // The dropdown opens under the selector row only if it has been built and is not
            // already showing.
            if (devicePopupWindow != null && !devicePopupWindow.isShowing()) {
                devicePopupWindow.showAsDropDown(mSelectDeviceView, 0, 0);
            }
        } else if (id == R.id.rl_up_down_show) {
            // Reveals the hint block and hides the expand icon; nothing in this class reverses it.
            mIvUpDownShow.setVisibility(View.INVISIBLE);
            mRlHintContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交激活
     */
    public final void submitActivation() {
        mProgress.setVisibility(View.VISIBLE);
        if (mPresenter == null) {
            return;
        }
        // Submission needs an adapter position inside padList; the presenter gets the code saved
        // by the apply click.
        if (padList == null || deviceSelectAdapter == null || padList.size() <= deviceSelectAdapter.getSelectPosition()) {
            return;
        }
        GroupPadDetailBean padBean = padList.get(deviceSelectAdapter.getSelectPosition());
        String instanceCode;
        String grantPadId;
        instanceCode = padBean.getInstanceCode();
        // Only union type 1 sends the user pad id as grantPadId; every other type sends an empty
        // string.
        if (padBean.getUnionType() == 1) {
            grantPadId = padBean.getUserPadId();
        } else {
            grantPadId = "";
        }
        ((ActivationPresenter) mPresenter).activate(activationCode, instanceCode, grantPadId);
    }

    /**
     * 刷新选中设备
     */
    public final void refreshSelectedDevice() {
        if (deviceSelectAdapter == null || padList == null || padList.size() == 0) {
            return;
        }
        if (mSelectDeviceName == null || mSelectDeviceLevel == null) {
            return;
        }
        int selectPosition = deviceSelectAdapter.getSelectPosition();
        if (padList.size() > selectPosition) {
            PadBean padBean = padList.get(selectPosition);
            /**
             * 设置云手机的名字
             */
            String padName = padBean.getPadName();
            if (padName != null) {
                // Each character from 0x20 to 0x7a counts 1 and any other counts 2, against a
                // budget of 16. Each prefix that fits is written, so the label ends as the longest
                // fitting prefix. Example: ten ASCII letters then four Chinese characters reach
                // 10, 12, 14, 16 and 18, so the label shows the letters plus three Chinese
                // characters. An empty name leaves the label unchanged.
                int maxNameLength = 16;//最多显示字数
                int nameLength = 0;// 实际长度
                for (int i = 0; i < padName.length(); i++) {
                    char c = padName.charAt(i);
                    // 判断单个字符的字节数大小
                    if (c >= 0x20 && c <= 0x7a) {
                        nameLength += 1;
                    } else {
                        nameLength += 2;
                    }
                    if (nameLength <= maxNameLength) {
                        String newPadName = padName.substring(0, i + 1);
                        mSelectDeviceName.setText(newPadName);
                    }
                }
            }
            /**
             * 设置云手机的级别等级
             */
            if (padBean.getUnionType() == 1) {
                mSelectDeviceLevel.setImageResource(PadLevelHelper.getPadIcon(padBean));
            } else {
                mSelectDeviceLevel.setImageURI(PadLevelHelper.getPadIconUri(padBean.getIcons()));
            }
            mSelectDeviceLevel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当设备被选中
     *
     * @param position 被选中设备的位置
     */
    private void onDeviceSelected(int position) {
        // Ignores a selection once the fragment is gone; otherwise it closes the popup and redraws
        // the header for the new position.
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (devicePopupWindow != null && devicePopupWindow.isShowing()) {
            devicePopupWindow.dismiss();
        }
        refreshSelectedDevice();
    }

    @Override
    public void onActivateSuccess(JSONObject data) {
        // Success marks the global pad list for refresh. It toasts a default message, replaced by
        // the activationMsg of the first activateSuccess entry when that message is present and
        // non-empty.
        StatisticsHelper.statisticsStatInfo("click_activation_renew_pad_success", new JSONObject().fluentPut("activationCode", activationCode));
        GlobalUtil.needRefreshPadList = true;
        String msg = "激活成功";

        if (data != null) {
            try {
                if (data.containsKey("activateSuccess")) {
                    JSONArray successArray = data.getJSONArray("activateSuccess");
                    if (successArray != null && successArray.size() > 0) {
                        JSONObject dataInArray = successArray.getJSONObject(0);
                        if (dataInArray.containsKey("activationMsg")) {
                            String msg2 = dataInArray.getString("activationMsg");
                            if (!TextUtils.isEmpty(msg2)) {
                                msg = msg2;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed payload is only printed; the default message is still shown.
                SystemPrintUtil.out(e.getMessage());
            }
        }
        ToastHelper.show(msg);
        mProgress.setVisibility(View.GONE);
        // Hiding the keyboard is guarded, so a failure there cannot stop the activity from
        // finishing.
        try {
            InputMethodUtil.hideActivitySoftInput(getActivity());
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        // The hosting activity is finished before ActivationHelper.afterActivated runs with the
        // fragment's context.
        super.finishActivity();
        ActivationHelper.afterActivated(mContext);
    }

    /**
     * Shows the server's message, while onActivateFailed shows the generic connection-failure
     * string instead; both log the fail statistic with the code.
     */
    @Override
    public void onActivateError(String errorMsg, String errorCode) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        ToastHelper.show(errorMsg);
        StatisticsHelper.statisticsStatInfo("click_activation_renew_pad_fail", new JSONObject().fluentPut("activationCode", activationCode));
    }

    @Override
    public void onActivateFailed(String errorMsg) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        ToastHelper.show(getResources().getString(R.string.basic_connect_to_server_fail));
        StatisticsHelper.statisticsStatInfo("click_activation_renew_pad_fail", new JSONObject().fluentPut("activationCode", activationCode));
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        ToastHelper.show(errorMsg);
        // After the progress bar is hidden and the message is shown, further handling is left to
        // ActivationHelper.afterLoadFailed.
        ActivationHelper.afterLoadFailed(mContext);
    }

    /**
     * Hints are ignored on this screen.
     */
    @Override
    public void onHint(String hint) {
    }

    @Override
    public void onDeviceListLoaded(DeviceBean deviceBean) {
        // Null entries and entries with grant status "2" are skipped and the rest are appended, so
        // padList must be cleared before a reload, as inflateView does.
        List<PadBean> padBeans = deviceBean.getPadList();
        for (int i = 0; i < padBeans.size(); i++) {
            PadBean padBean = (PadBean) padBeans.get(i);
            if (padBean != null) {
                Rlog.d("activation", "padList:" + padBeans.get(i).getPadName() + "等级：" + padBeans.get(i).getGradeName());
                String PadGrantStatus = padBean.getPadGrantStatus();
                if (!"2".equals(PadGrantStatus)) {
                    padList.add(padBean);
                }
            }
        }
        // Rebuilds the popup and the header from the grown list, keeping the preselection rule of
        // initDeviceSelector.
        initDeviceSelector();
    }

}
