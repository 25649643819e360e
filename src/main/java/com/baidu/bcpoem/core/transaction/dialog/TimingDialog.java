/*
 * Shows a code-entry dialog whose obtain button is swapped for a countdown label while a wait
 * period runs. The countdown length comes from the arguments bundle built by getArgumentsBundle
 * and read in initOrRestoreState. inflateView then either starts a BaseTimeCountUtil on the label
 * or shows the button at once. Clicks arrive through onViewClicked: obtain hands the button,
 * progress bar and label to the function listener, cancel dismisses, and OK passes the typed code
 * to the OK listener. On dismiss the soft keyboard is hidden and the dismiss listener is told; on
 * destroy the countdown is cancelled.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class TimingDialog extends BaseDialog {
    /**
     * Bundle keys shared by getArgumentsBundle, which writes them, and initOrRestoreState, which
     * reads them back.
     */
    public static final String CONTENT_TAG = "hint_content";
    public static final String COUNTDOWN_TAG = "countdown";
    @BindView(R2.id.obtain_button)
    public Button mObtainButton;
    @BindView(R2.id.ad_time)
    public TextView mAdTime;
    @BindView(R2.id.ok)
    public TextView mOkView;
    @BindView(R2.id.et_code)
    public EditText mEtCode;
    @BindView(R2.id.progress)
    public ProgressBar mProgress;
    /**
     * Wait length read from the arguments; zero means no countdown, and the obtain button shows
     * immediately.
     */
    public long countdownTime;
    public BaseTimeCountUtil timeCountUtil;
    public OnOkClickListener okClickListener;
    public OnFunctionClickListener functionClickListener;
    public OnDismissListener dismissListener;
    /**
     * Last code submitted with OK, stored before the OK listener is called.
     */
    public String code;

    public interface OnOkClickListener {
        /**
         * ok按钮点击事件
         *
         * @param code         验证码
         * @param okView       确定按钮
         */
        void onOkClick(String code, View okView);
    }

    public interface OnFunctionClickListener {
        /**
         * 获取按钮点击事件
         *
         * @param v        获取按钮
         * @param progress 进度条
         * @param adTime   倒计时文本
         */
        void onFunctionClick(Button v, ProgressBar progress, TextView adTime);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Packs the hint text and countdown under the two keys that initOrRestoreState reads back.
     */
    public Bundle getArgumentsBundle(String hintContent, long countdownTime) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_TAG, hintContent);
        bundle.putLong(COUNTDOWN_TAG, countdownTime);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_dialog_timing;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A nonzero countdown hides the obtain button and runs the timer on the label. The value
        // is multiplied by 1000 and given a 1000 step, so 60 is passed as 60000, ticking every
        // 1000.
        if (countdownTime != 0) {
            mAdTime.setVisibility(View.VISIBLE);
            mObtainButton.setVisibility(View.GONE);
            timeCountUtil = new BaseTimeCountUtil(BaseTimeCountUtil.SECOND, "秒后可重新获取", null, mAdTime, countdownTime * 1000, 1000) {
                // When the timer finishes, the label is hidden and the obtain button returns, so
                // the user can request again.
                @Override
                public void afFinish() {
                    mAdTime.setVisibility(View.GONE);
                    mObtainButton.setVisibility(View.VISIBLE);
                }
            };
            timeCountUtil.start();
        } else {
            mAdTime.setVisibility(View.GONE);
            mObtainButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initBefore() {
        // The title must be removed before the window content is set. The transparent background
        // leaves only the layout's own drawing visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void initOrRestoreState(Bundle bundle) {
        bundle.getString(CONTENT_TAG);
        // Bundle.getLong yields 0 when the key is absent, which inflateView treats as no
        // countdown.
        countdownTime = bundle.getLong(COUNTDOWN_TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer only exists when countdownTime was nonzero, hence the null check.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides any keyboard opened for the code field, so it does not stay up after the dialog
        // closes.
        InputMethodUtil.hideActivitySoftInput(getActivity());
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @OnClick({R2.id.obtain_button, R2.id.cancel, R2.id.ok})
    public void onViewClicked(View v) {
        // Repeated taps within ClickUtil's interval are dropped before any branch runs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.obtain_button) {
            if (functionClickListener != null) {
                functionClickListener.onFunctionClick(mObtainButton, mProgress, mAdTime);
            }
        } else if (id == R.id.cancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else if (id == R.id.ok) {
            // OK does not dismiss the dialog; the listener gets the code and the OK view, and then
            // the onOkConfirmed hook runs.
            String code = mEtCode.getText().toString();
            this.code = code;
            if (okClickListener != null) {
                okClickListener.onOkClick(code, mOkView);
            }
            onOkConfirmed();
        }
    }

    /**
     * Empty hook run after every OK click; a subclass can override it to add behaviour.
     */
    public void onOkConfirmed() {
    }

    public void setOkClickeListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setonDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setonFunctionClickeListener(OnFunctionClickListener functionClickListener) {
        this.functionClickListener = functionClickListener;
    }

}
