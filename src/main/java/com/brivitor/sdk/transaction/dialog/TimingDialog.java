/*
 * Shows a dialog with a code input, an obtain button and a countdown text that temporarily
 * replaces that button. getArgumentsBundle builds the hint text and countdown seconds under
 * CONTENT_TAG and COUNTDOWN_TAG. initOrRestoreState reads them back into fields, and inflateView
 * relies on countdown already being set to choose between running a BaseTimeCountUtil timer and
 * showing the button. Clicks arrive through onViewClicked from TimingDialog_ViewBinding: cancel
 * dismisses the dialog and ok stores the entered text in code. On destroy the timer is cancelled,
 * and on dismiss the host activity is reported to ActivityHelper.
 */
package com.brivitor.sdk.transaction.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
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

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.sys.ActivityHelper;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.BaseTimeCountUtil;

public class TimingDialog extends BaseDialog {
    public static final String CONTENT_TAG = "hint_content";
    public static final String COUNTDOWN_TAG = "countdown";
    @BindView(R2.id.et_code)
    EditText mEtCode;
    @BindView(R2.id.obtain_button)
    Button mObtainButton;
    @BindView(R2.id.ad_time)
    TextView mAdTime;
    /**
     * Hint text read from the arguments under CONTENT_TAG.
     */
    String hintContent;
    /**
     * Text in the input field at the moment ok was tapped. Tapping ok does not close the dialog.
     */
    String code;
    /**
     * Countdown length in seconds, read from COUNTDOWN_TAG. Zero means no countdown.
     */
    private long countdown;
    private OkClickListener okClickListener;
    private FunctionClickListener functionClickListener;
    private DismissListener dismissListener;
    @BindView(R2.id.cancel)
    TextView mCancelView;
    @BindView(R2.id.ok)
    TextView mOkView;
    @BindView(R2.id.progress)
    ProgressBar mProgress;
    /**
     * Kept in a field so onDestroy can stop a timer that is still running.
     */
    private BaseTimeCountUtil timeCountUtil;


    public interface OkClickListener {
    }

    public interface DismissListener {
    }

    public interface FunctionClickListener {
    }

    /**
     * Uses the same keys that initOrRestoreState reads. A timing of 60 becomes a 60-second
     * countdown, or 60000 ms once inflateView scales it.
     */
    public Bundle getArgumentsBundle(String hintInfo, long timing) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_TAG, hintInfo);
        bundle.putLong(COUNTDOWN_TAG, timing);
        return bundle;
    }


    @Override
    public void initBefore() {
        // Removes the title bar and gives the window a transparent background, so only the
        // layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_dialog_timing;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a countdown of 60, the timer runs for 60000 ms and ticks every 1000 ms in mAdTime
        // with the re-obtain suffix. When it finishes, onCountFinished swaps the button back in.
        if (countdown != 0) {
            mAdTime.setVisibility(View.VISIBLE);
            mObtainButton.setVisibility(View.GONE);
            timeCountUtil = new BaseTimeCountUtil(BaseTimeCountUtil.SECOND, "秒后可重新获取", null, mAdTime, countdown * 1000, 1000) {
                @Override
                public void onCountFinished() {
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

    @OnClick({R2.id.obtain_button, R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here, in addition to the binding's own debounce.
        if (ClickUtil.isFastClick())
            return;
        int vId = view.getId();
        if (vId == R.id.obtain_button) {
            if (functionClickListener != null) {
                return;
            }
        } else if (vId == R.id.cancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else if (vId == R.id.ok) {
            code = mEtCode.getText().toString();
        }
    }


    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        // Missing keys give null and 0, so without a countdown the obtain button is shown
        // immediately.
        hintContent = savedInstanceState.getString(CONTENT_TAG);
        countdown = savedInstanceState.getLong(COUNTDOWN_TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onCountFinished from touching views after the dialog is gone.
        if (null != timeCountUtil) {
            timeCountUtil.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ActivityHelper.onDialogDismiss(getActivity());
    }

    /**
     * Each setter only stores the listener in its field.
     */
    public void setOkClickeListener(OkClickListener listener) {
        okClickListener = listener;
    }

    public void setonDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setonFunctionClickeListener(FunctionClickListener functionClickListener) {
        this.functionClickListener = functionClickListener;
    }

}
