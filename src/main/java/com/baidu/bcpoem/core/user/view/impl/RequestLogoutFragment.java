/*
 * Drives a three-step account-deletion request screen, where the int step picks which of three
 * panels updateStepViews shows. On inflate it logs a statistics event and shows step 1 with a
 * masked form of the phone given to the constructor. If that phone is empty or shorter than 11
 * characters, it closes the screen instead. In step 1 a nonempty verification code is sent through
 * DataManager.requestLogout, and the request is subscribed with the presenter and the method name
 * requestLogout; advanceToStepTwo sets the activity result to OK and moves to step 2. Step 2 goes
 * on to step 3 or back to step 1, and step 3 closes the screen.
 */
package com.baidu.bcpoem.core.user.view.impl;

import com.baidu.bcpoem.core.user.presenter.RequestLogoutPresenter;
import com.baidu.bcpoem.core.user.presenter.PresenterMethodSubscriber;
import com.baidu.bcpoem.core.user.watcher.LogoutHintWatcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

/**
 * 申请注销三步流程
 */
public class RequestLogoutFragment extends BaseMvpFragment implements IBaseView {
    // 进入step
    public int step = 1;

    @BindView(4580)
    public TextView tvLogoutPhone;
    @BindView(3728)
    public LinearLayout llLogoutStep1;
    @BindView(3729)
    public LinearLayout llLogoutStep2;
    @BindView(3730)
    public LinearLayout llLogoutStep3;
    @BindView(R2.id.next_step1)
    public Button btNextStep1;
    @BindView(4579)
    public EditText etLogoutHint;
    @BindView(R2.id.user_count_down)
    public TextView tvCountDown;

    /**
     * Phone number from the constructor; this screen only displays it after masking.
     */
    public String phone;
    /**
     * Handed to the presenter when initPresenter creates it, so it is false unless changed before
     * then.
     */
    public boolean logoutRequested = false;
    /**
     * Assigned outside this class; onDestroy cancels it if it was set.
     */
    public BaseTimeCountUtil countDownTimer;

    public RequestLogoutFragment(String phone) {
        this.phone = phone;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_logout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void inflateView(View contentView) {
        DataManager.instance().dbFetcher();
        //埋点
        String metrics = PhoneMessageUtil.getMetrics(getActivity());
        String simOperatorInfo = PhoneMessageUtil.getPhoneSimOperator(mContext);
        // Sends a "RegisterActivity" statistics event carrying the screen metrics and SIM operator
        // info.
        StatisticsHelper.statisticsStatInfo("RegisterActivity", new JSONObject()
                .fluentPut("metrics", metrics)
                .fluentPut("simOperatorInfo", simOperatorInfo)
        );

        // Step starts at 1, so the step-1 panel is shown before the phone check and the panels are
        // in a known state even if the screen then closes.
        updateStepViews();

        // 手机号
        if (TextUtils.isEmpty(phone) || phone.length() <= 10) {
            ToastHelper.show("获取手机号失败");
            super.finishActivity();
        } else {
            // Replaces characters 3 to 6 with stars, so "12345678901" becomes "123****8901"; the
            // length check above guarantees at least 11 characters, so that range exists.
            StringBuilder unbindPhone = new StringBuilder(phone);
            unbindPhone.replace(3, 7, "****");

            tvLogoutPhone.setText(unbindPhone.toString());
        }

        etLogoutHint.addTextChangedListener(new LogoutHintWatcher(this));
    }

    @Override
    public AbsPresenter initPresenter() {
        return new RequestLogoutPresenter(logoutRequested);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick({R2.id.next_step1, R2.id.next_step_commit, R2.id.next_step_cancle, R2.id.next_step_success, R2.id.user_count_down})
    public void onViewClicked(View v) {

        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.next_step1) {//1/3下一步
            // Only emptiness is checked, so any nonempty code is sent, after the soft keyboard is
            // hidden.
            String verifyCode = etLogoutHint.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastHelper.show("请输入验证码");
            } else {
                UIUtils.hideActivitySoftInput(getActivity());
                RequestLogoutPresenter presenter = (RequestLogoutPresenter) this.mPresenter;
                // PresenterMethodSubscriber receives the presenter, the method name
                // "requestLogout" and String.class, and subscribes to the request.
                DataManager.instance().requestLogout(verifyCode).subscribe(new PresenterMethodSubscriber(presenter, "requestLogout", String.class));
            }
        } else if (id == R.id.next_step_commit) {//2/3下一步
            // Steps 2 and 3 only switch panels; they send no request.
            step = 3;
            updateStepViews();
        } else if (id == R.id.next_step_cancle) {//2/3取消
            step = 1;
            updateStepViews();
        } else if (id == R.id.next_step_success) {//3/3完成
            finishActivity();
        } else if (id == R.id.user_count_down) {//获取验证码
            ((RequestLogoutPresenter) this.mPresenter).getVerifyCode();
        }
    }

    /**
     * 点击进入2/3界面
     */
    public void advanceToStepTwo() {
        // Sets the host's result to RESULT_OK before showing step 2, so the result stays OK even
        // if the user leaves from step 2 or 3.
        setActivityResult(Activity.RESULT_OK);
        step = 2;
        updateStepViews();
    }

    /**
     * 设置页面状态
     */
    public final void updateStepViews() {
        // A step other than 1, 2 or 3 changes no visibility and leaves the current panel as it
        // was.
        switch (step) {
            case 1:
                llLogoutStep1.setVisibility(View.VISIBLE);
                llLogoutStep2.setVisibility(View.GONE);
                llLogoutStep3.setVisibility(View.GONE);
                break;
            case 2:
                llLogoutStep1.setVisibility(View.GONE);
                llLogoutStep2.setVisibility(View.VISIBLE);
                llLogoutStep3.setVisibility(View.GONE);
                break;
            case 3:
                llLogoutStep1.setVisibility(View.GONE);
                llLogoutStep2.setVisibility(View.GONE);
                llLogoutStep3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void endLoad() {
        throw null;
    }
}
