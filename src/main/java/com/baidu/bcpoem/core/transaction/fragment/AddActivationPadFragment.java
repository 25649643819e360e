/*
 * Screen for adding a pad by entering an activation code. A text watcher disables the apply button
 * while the code field is empty and enables it otherwise. A tap trims the code and either submits
 * it to the ActivationPresenter or first shows a CPU warning dialog whose OK action submits. The
 * presenter answers through the ActivationView callbacks: they hide the progress bar, show a toast
 * and mostly log a statistics event. On success, the pad list is flagged for refresh and the
 * hosting activity is finished.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.presenter.ActivationPresenter;
import com.baidu.bcpoem.core.transaction.presenter.ActivationPresenterImpl;
import com.baidu.bcpoem.core.transaction.view.ActivationView;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.base.utils.ui.TextViewUtil;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.CpuUtil;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

/**
 * pad添加
 */
public class AddActivationPadFragment extends BaseMvpFragment implements ActivationView {

    @BindView(R.id.activation_code)
    public EditText mActivationCode;
    @BindView(R.id.apply)
    public Button mApply;
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.iv_up_down_show)
    public ImageView mIvUpDownShow;
    @BindView(R.id.rl_hint_content)
    public RelativeLayout mRlHintContent;
    @BindView(R.id.tv_add_activation_code)
    public TextView mTvAddActivationCode;
    /**
     * cpu提醒dialog
     */
    public BasicDialog cpuWarningDialog;

    /**
     * Created and started in inflateView and released in onDestroy; onDestroy dereferences it, so
     * inflateView must have run first.
     */
    public KeyBoardHelper keyBoardHelper;
    /**
     * Trimmed code captured on each apply tap. submitActivationCode and the result callbacks read
     * this copy rather than the live field, so later edits don't change what is sent or logged.
     */
    public String activationCodeText;
    public KeyBoardHelper.OnKeyBoardStatusChangeListener keyBoardStatusListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyBoardClose(int oldKeyboardHeight) {
            // When the keyboard is hidden, the apply button's bottom margin is reset to the
            // padding_double dimension.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.padding_double);
            mApply.setLayoutParams(layoutParams);
        }

        @Override
        public void onKeyBoardPop(int keyboardheight) {
            // Keyboard heights below 250 are ignored.
            if (keyboardheight < 250) {
                return;
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            mApply.setLayoutParams(layoutParams);
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragment_activation_pad_add;
    }

    @Override
    public void inflateView(View view) {
        keyBoardHelper = new KeyBoardHelper(getActivity());
        keyBoardHelper.onCreate();
        keyBoardHelper.setOnKeyBoardStatusChangeListener(keyBoardStatusListener);
        // Hint text is three string resources with the app name inserted between them (part1 +
        // name + part2 + name + part3), passed to TextViewUtil.textIndent with 15.
        TextViewUtil.textIndent(getContext(), mTvAddActivationCode, getResources().getString(R.string.transaction_service_activation_code_add_1)
                + AppBuildConfig.appName + getResources().getString(R.string.transaction_service_activation_code_add_2) + AppBuildConfig.appName
                + getResources().getString(R.string.transaction_service_activation_code_add_3), 15);
        mActivationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text can change after the fragment is detached, and getResources would then
                // fail, so the button update is skipped.
                if (getContext() == null || !isAdded() || !LifeCycleChecker.isFragmentSurvival(AddActivationPadFragment.this)) {
                    return;
                }
                // Empty text gives the gray background and disabled state. Any other text enables
                // the button, even spaces only; the trim check in onViewClicked catches that case.
                if (TextUtils.isEmpty(s.toString())) {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_filley_gradual_gray_5dp));
                    mApply.setEnabled(false);
                } else {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_primary));
                    mApply.setEnabled(true);
                }
            }
        });
    }

    @Override
    public AbsPresenter initPresenter() {
        return new ActivationPresenterImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyBoardHelper.onDestory();
    }

    @OnClick({R.id.apply, R.id.rl_up_down_show})
    public void onViewClicked(View view) {
        // Taps that ClickUtil judges too close to the previous one are dropped, in addition to the
        // binding's own debouncing.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.apply:
                // For example, " ABC " becomes "ABC". All-space input becomes empty and is
                // rejected with a toast before any request.
                activationCodeText = mActivationCode.getText().toString().trim();
                if (activationCodeText.isEmpty()) {
                    ToastHelper.show("请输入激活码");
                    return;
                }
                // When CpuUtil reports the CPU as unsupported, submission waits for the user to
                // confirm the warning dialog, whose OK listener calls submitActivationCode.
                if (!CpuUtil.isCPUSupportPlay()) {
                    String message = getResources().getString(R.string.transaction_will_cpu_model_activation_pad);
                    cpuWarningDialog = new BasicDialog();
                    cpuWarningDialog.setOkClickListener(this::submitActivationCode);
                    // The dialog opens only while the fragment is alive and attached; otherwise
                    // nothing is submitted for this tap.
                    if (LifeCycleChecker.isFragmentSurvival(this) && isAdded()) {
                        openDialog(this, cpuWarningDialog,
                                cpuWarningDialog.getArgumentsBundle(11, message, null,
                                        null, null, "确定", "取消"));
                    }
                } else {
                    submitActivationCode();
                }
                // The measure event is logged on every non-empty apply tap, whether the code was
                // submitted directly or is waiting on the dialog.
                StatisticsHelper.statisticsStatInfo("click_activation_add_pad_measure", new JSONObject().fluentPut("activationCode", activationCodeText));
                break;
            case R.id.rl_up_down_show:
                // Hides the toggle icon and reveals the hint content; nothing in this fragment
                // hides the content again.
                mIvUpDownShow.setVisibility(View.INVISIBLE);
                mRlHintContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the progress bar and sends the stored code, with empty strings and 0 for the remaining
     * request arguments. The result callbacks below hide the progress bar again.
     */
    public final void submitActivationCode() {
        mProgress.setVisibility(View.VISIBLE);
        if (mPresenter != null) {
            ((ActivationPresenter) mPresenter).requestActivation(activationCodeText, "", "", "", "", 0);
        }
    }

    @Override
    public void onStatusReceived(String str) {

    }

    @Override
    public void onActivationSuccess(JSONObject jsonObject) {
        // Sets the global needRefreshPadList flag and hides the soft keyboard before finishing the
        // activity. After finishing, it notifies ActivationHelper with mContext.
        StatisticsHelper.statisticsStatInfo("click_activation_add_pad_success", new JSONObject().fluentPut("activationCode", activationCodeText));
        GlobalUtil.needRefreshPadList = true;
        ToastHelper.show("激活成功");
        mProgress.setVisibility(View.GONE);
        if (getActivity() != null) {
            UIUtils.hideActivitySoftInput(getActivity());
        }
        super.finishActivity();
        ActivationHelper.notifyPadActivated(mContext);
    }

    @Override
    public void onActivationError(String description, String subDescription) {
        // Presenter callbacks can arrive after the fragment is gone; they then return before
        // touching any view.
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }

        mProgress.setVisibility(View.GONE);
        ToastHelper.show(description);
        StatisticsHelper.statisticsStatInfo("click_activation_add_pad_fail", new JSONObject().fluentPut("activationCode", activationCodeText));
    }

    @Override
    public void onRequestFailed(String str) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }

        mProgress.setVisibility(View.GONE);
        ToastHelper.show(str);
        // Unlike the other failure paths, this one logs no statistics event and instead notifies
        // ActivationHelper.
        ActivationHelper.notifyActivationFailed(mContext);
    }

    @Override
    public void onConnectFailed(String str) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }

        mProgress.setVisibility(View.GONE);
        // The text passed in is not shown; the toast uses a fixed connection-failure string
        // resource instead.
        ToastHelper.show(getResources().getString(R.string.basic_connect_to_server_fail));
        StatisticsHelper.statisticsStatInfo("click_activation_add_pad_fail", new JSONObject().fluentPut("activationCode", activationCodeText));
    }

    @Override
    public void onDeviceLoaded(DeviceBean deviceBean) {

    }
}
