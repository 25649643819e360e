/*
 * Lets the user enter an activation code, submits it through ActivationPresenter, and reacts to
 * the presenter's replies through the ActivationPadView callbacks. A text watcher enables the
 * apply button only while the field holds text. A click trims the code into activationCode, and
 * every later request and statistics event reuses that value. When the presenter asks for an image
 * captcha, a CommValidCodeDialog is opened and its OK handler resends the same code with the
 * captcha. A KeyBoardHelper created in inflateView adjusts the apply button's bottom margin as the
 * keyboard shows or hides, and onDestroy releases it.
 */
package com.brivitor.sdk.transaction.fragment;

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
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.dialog.BasicDialog;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.base.utils.text.TextViewHelper;
import com.brivitor.sdk.base.widget.ClickGuard;
import com.brivitor.sdk.basic.CpuModelChecker;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.dialog.CommValidCodeDialog;
import com.brivitor.sdk.libcommon.commonutil.StringHelper;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.sys.KeyBoardHelper;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseTimeCountUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;
import com.brivitor.sdk.transaction.presenter.ActivationPresenter;
import com.brivitor.sdk.transaction.presenter.impl.ActivationPresenterImpl;
import com.brivitor.sdk.transaction.view.ActivationPadView;

public class AddActivationPadFragment extends BaseMvpFragment implements ActivationPadView {

    @BindView(2912) 
    EditText mActivationCode;
    @BindView(2930) 
    Button mApply;
    @BindView(3662) 
    ProgressBar mProgress;
    @BindView(3346) 
    ImageView mIvUpDownShow;
    @BindView(3718) 
    RelativeLayout mRlHintContent;
    @BindView(3921) 
    TextView mTvAddActivationCode;

    /**
     * Captcha dialog from the latest showValidCodeDialog call; it stays null until a captcha is
     * first requested, and the callbacks touch it only while it is still added.
     */
    CommValidCodeDialog validCodeDialog;
    private BaseTimeCountUtil timeCountUtil;
    private BasicDialog basicDialog;
    /**
     * Trimmed code captured on the last apply click; the captcha retry and every statistics event
     * send this value rather than reading the field again.
     */
    String activationCode;
    private KeyBoardHelper keyBoardHelper;

    @Override
    public void inflateView(final View mContentView) {
        // Created and started here, and released in onDestroy through onDestory.
        keyBoardHelper = new KeyBoardHelper(getActivity());
        keyBoardHelper.onCreate();
        keyBoardHelper.onKeyBoardStatusChangeListener = onKeyBoardStatusChangeListener;
        TextViewHelper.setTwoDifColorText(getContext(), mTvAddActivationCode, getResources().getString(R.string.transaction_service_activation_code_add));
        mActivationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text can change after the fragment is detached, when getResources would have no
                // context, so updates are skipped then.
                if (getContext() == null || !isAdded() || !ActivityUtil.isAlive(AddActivationPadFragment.this)) {
                    return;
                }
                // Empty text, for example after the last character is deleted, greys out and
                // disables the button. Any character, even a lone space, enables it, which is why
                // the click handler trims and checks again.
                if (TextUtils.isEmpty(s.toString())) {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_filley_gradual_gray_5dp));
                    mApply.setEnabled(false);
                } else {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_fillet_gradual_red));
                    mApply.setEnabled(true);
                }
            }
        });

    }

    @OnClick({2930, 3752})
    public void onViewClicked(View view) {
        // Taps judged too close to a previous tap are ignored, on top of the debouncing listener
        // in the binding class.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // The apply button submits; the other bound view only swaps the arrow for the hint
        // content.
        if (id == R.id.apply) {
            // Trimming lets input of only spaces pass the text watcher but fail here: "  " becomes
            // empty, so a toast is shown and nothing is sent.
            activationCode = mActivationCode.getText().toString().trim();
            if (activationCode.isEmpty()) {
                ToastHelper.show("请输入激活码");
                return;
            } else {
                // On a CPU model mismatch the submission waits for a confirmation dialog whose OK
                // callback calls submitActivation; otherwise it is sent at once.
                if (!CpuModelChecker.isCpuModelMatched()) {
                    String will_cpu_model_activation_pad = getResources().getString(R.string.transaction_will_cpu_model_activation_pad);
                    final AddActivationPadFragment addActivationPadFragment = AddActivationPadFragment.this;
                    addActivationPadFragment.basicDialog = new BasicDialog();
                    addActivationPadFragment.basicDialog.setOkClickeListener(() -> addActivationPadFragment.submitActivation());
                    // The dialog is opened only while the fragment is attached and alive.
                    if (ActivityUtil.isAlive(AddActivationPadFragment.this) && isAdded()) {
                        openDialog(AddActivationPadFragment.this, basicDialog, basicDialog.getArgumentsBundle(11, will_cpu_model_activation_pad, null, null, null, "确定", "取消"));
                    }
                } else {
                    submitActivation();
                }
                // Logged right after the dialog opens or the request goes out, so it counts
                // attempts, not confirmed submissions.
                StatisticsHelper.onEvent("click_activation_add_pad_measure",
                        new JSONObject().fluentPut("activationCode", activationCode));
            }
        } else if (id == R.id.rl_up_down_show) {
            mIvUpDownShow.setVisibility(View.INVISIBLE);
            mRlHintContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the spinner, then asks the presenter to check the code with empty extra fields and a
     * final argument of 0; OnVerifyClicked repeats the call with the captcha and 1.
     */
    private void submitActivation() {
        mProgress.setVisibility(View.VISIBLE);
        if (mPresenter == null) {
            return;
        }
        ((ActivationPresenter) mPresenter).checkActivationCode(activationCode, "", "", "", "", 0);
    }

    @Override
    public void checkActivationCodeSuccess(JSONObject entity) {
        StatisticsHelper.onEvent("click_activation_add_pad_success", new JSONObject()
                .fluentPut("activationCode", activationCode));
        // Sets the shared refresh flag and resets ClickGuard for the activity before closing it
        // and opening the main page.
        GlobalUtil.needRefreshPadList = true;
        ToastHelper.show("激活成功");
        mProgress.setVisibility(View.GONE);
        if (getActivity() != null) {
            ClickGuard.reset(getActivity());
        }
        finishActivity();
        DeviceLauncher.startMainPage(mContext);
    }

    @Override
    public void checkActivationCodeFail() {
        // A reply can arrive after the screen is gone; each callback below returns early in that
        // case, before touching views or resources.
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        ToastHelper.show(getResources().getString(R.string.basic_connect_to_server_fail));
        StatisticsHelper.onEvent("click_activation_add_pad_fail",
                new JSONObject().fluentPut("activationCode", activationCode));
    }

    @Override
    public void checkActivationCodeErrorCode(String msg, String errorCode) {
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        // With a non-empty error code and the captcha dialog still added, the dialog is reset for
        // another try: it marks the error, loads a new image, clears the entry and shows the
        // keyboard. Otherwise only the toast appears.
        if (!TextUtils.isEmpty(errorCode) && validCodeDialog != null && validCodeDialog.isAdded()) {
            validCodeDialog.verifyError();
            validCodeDialog.setImageCode();
            validCodeDialog.emptyImageCode();
            validCodeDialog.showSoftInput();
        }
        ToastHelper.show(msg);
        StatisticsHelper.onEvent("click_activation_add_pad_fail",
                new JSONObject().fluentPut("activationCode", activationCode));
    }

    @Override
    public void getVerifyCodeIdentError() {
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        // This callback always opens a fresh captcha dialog.
        showValidCodeDialog();
    }

    @Override
    public void getVerifyCodeStyle(String style) {
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        // An empty style opens a new captcha dialog; any other value keeps the current dialog and
        // only refreshes its image and entry, if it is still added.
        if (TextUtils.isEmpty(style)) {
            showValidCodeDialog();
        } else {
            ToastHelper.show("验证码失效");
            if (validCodeDialog != null && validCodeDialog.isAdded()) {
                validCodeDialog.setImageCode();
                validCodeDialog.emptyImageCode();
                validCodeDialog.showSoftInput();
            }
        }
    }

    @Override
    public void getImageCaptcha(String content) {
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        ToastHelper.show(content);
        // Same reset as in checkActivationCodeErrorCode, but done whenever the dialog is added,
        // with no error code involved.
        if (validCodeDialog != null && validCodeDialog.isAdded()) {
            validCodeDialog.verifyError();
            validCodeDialog.setImageCode();
            validCodeDialog.emptyImageCode();
            validCodeDialog.showSoftInput();
        }
    }

    @Override
    public void loginOut(String msg) {
        if (!ActivityUtil.isAlive(this)) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        ToastHelper.show(msg);
    }

    @Override
    public void getDeviceListSuccess(DeviceBean bean) {
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.transaction_fragment_activation_pad_add;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        keyBoardHelper.onDestory();
    }

    /**
     * OK handler of the captcha dialog. An empty entry shows a toast and leaves the dialog open.
     * Otherwise the dialog is dismissed and the stored activationCode is resent with the captcha
     * and a final argument of 1, and the reply comes back through the same callbacks.
     */
    private class OnVerifyClicked implements CommValidCodeDialog.OkClickListener {
        @Override
        public void onOkClicked(String validCode, View view) {
            if (!ActivityUtil.isAlive(AddActivationPadFragment.this) || !isAdded()) {
                return;
            }
            if (StringHelper.isEmpty(validCode)) {
                ToastHelper.show(getResources().getString(R.string.basic_must_fill_in_image_captcha));
                return;
            }
            validCodeDialog.dismiss();
            if (mPresenter == null) {
                return;
            }
            ((ActivationPresenter) mPresenter).checkActivationCode(activationCode, validCode, "", "", "", 1);
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call and replaces the field, so later callbacks
     * act on the newest dialog.
     */
    private void showValidCodeDialog() {
        if (getContext() == null || !isAdded() || !ActivityUtil.isAlive(this)) {
            return;
        }
        validCodeDialog = new CommValidCodeDialog();
        validCodeDialog.setOkClickeListener(new OnVerifyClicked());
        validCodeDialog.setCancelable(false);
        openDialog(AddActivationPadFragment.this, validCodeDialog, validCodeDialog.getArgumentsBundle(null, 11));
        validCodeDialog.emptyImageCode();
        validCodeDialog.showSoftInput();

    }

    @Override
    public final AbsPresenter initPresenter() {
        return new ActivationPresenterImpl();
    }

    /**
     * Keyboard heights under 250 are ignored, and for larger ones the button's current layout
     * params are applied again as they are. Hiding the keyboard sets the bottom margin to
     * padding_double.
     */
    private KeyBoardHelper.KeyBoardStatusListener onKeyBoardStatusChangeListener = new KeyBoardHelper.KeyBoardStatusListener() {
        @Override
        public void onKeyboardShown(int i) {
            if (i < 250) return;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            mApply.setLayoutParams(layoutParams);
        }

        @Override
        public void onKeyboardHidden() {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.padding_double);
            mApply.setLayoutParams(layoutParams);
        }
    };
}
