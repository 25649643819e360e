/*
 * A bottom-anchored, full-width confirmation dialog whose OK button can stay disabled for a
 * countdown. getArgumentsBundle packs the texts and a second count. onActivityCreated fills the
 * views and, when the count is above zero, disables OK, shows the count beside the label and posts
 * a tick message. handleMessage decrements the count each second until it reaches zero, then
 * restores the label and enables the button. onDestroyView cancels any pending tick.
 */
package com.brivitor.sdk.basic.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;

public class CommonTimingDialog extends BaseDialog implements WeakHandler.Callback {

    /**
     * Remaining seconds before OK becomes enabled; zero or less means no countdown.
     */
    private long okCountdownSeconds = 0;
    /**
     * 是否居中
     */
    private boolean contentCentered = false;
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String OK_BUTTON_TIME = "OK_BUTTON_TIME";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    public static final String OK_TIME_OUT_TEXT = "OK_TIME_OUT_TEXT";
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.msg_content)
    TextView msgContent;
    @BindView(R.id.cancel)
    TextView cancelView;
    @BindView(R.id.ok)
    TextView okView;
    private String titleText;
    private String okTimeOutText;
    private String okText;
    private String cancelText;
    private String contentText;
    private OkClickListener okClickListener;
    private DismissListener dismissListener;
    private CancelClickListener cancelClickListener;
    private boolean cancelable = true;
    /**
     * Static, so the value is shared by every instance; this class only clears it.
     */
    public static boolean DialogisShow;
    /**
     * Built with this dialog as its callback, so the delayed tick messages arrive in
     * handleMessage.
     */
    private WeakHandler<CommonTimingDialog> mHandler = new WeakHandler<>(this);

    public static boolean isDialogisShow() {
        return DialogisShow;
    }

    public static void setDialogisShow(boolean dialogisShow) {
        DialogisShow = dialogisShow;
    }

    /**
     * This overload stores okText under OK_TIME_OUT_TEXT as well, so the label shown after the
     * countdown matches the countdown's prefix.
     */
    public Bundle getArgumentsBundle(String titleText, String contentText, String okText, String cancelText, long okCountdownSeconds) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, titleText);
        bundle.putString(CONTENT_TAG, contentText);
        bundle.putString(OK_BUTTON, okText);
        bundle.putString(OK_TIME_OUT_TEXT, okText);
        bundle.putString(CANCEL_BUTTON, cancelText);
        bundle.putLong(OK_BUTTON_TIME, okCountdownSeconds);
        return bundle;
    }

    public Bundle getArgumentsBundle(String titleText, String contentText, String okText, String okTimeOutText, String cancelText, long okCountdownSeconds) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, titleText);
        bundle.putString(CONTENT_TAG, contentText);
        bundle.putString(OK_BUTTON, okText);
        bundle.putString(OK_TIME_OUT_TEXT, okTimeOutText);
        bundle.putString(CANCEL_BUTTON, cancelText);
        bundle.putLong(OK_BUTTON_TIME, okCountdownSeconds);
        return bundle;
    }

    /**
     * May be called before the view is bound: the flag is kept and onActivityCreated applies
     * centre gravity later. Passing false only clears the flag and does not undo gravity already
     * set.
     */
    public void isContentCenter(boolean isCenter) {
        contentCentered = isCenter;
        if (contentCentered) {
            if (msgContent != null) {
                msgContent.setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cancelable = savedInstanceState.getBoolean("isCancel", true);
            contentText = savedInstanceState.getString("content");
            titleText = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", cancelable);
            outState.putString("title", titleText);
            outState.putString("content", contentText);
        }
    }

    @Override
    public void setWindow() {
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        // Anchors the dialog to the bottom at full screen width, with a transparent background and
        // the R.style.base_ui_style_anim_dialog_bottom window animation.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        // Makes the dialog cancelable regardless of the cancelable field.
        setCancelable(true);
    }

    @Override
    public void initBefore() {
        // FEATURE_NO_TITLE must be requested before content is set on the dialog window;
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_common_timing;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        setDialogisShow(false);
    }

    @Override
    public void dismiss() {
        // Cleared before super.dismiss; onDismiss clears it again for dismissals that bypass this
        // method.
        setDialogisShow(false);
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            titleText = bundle.getString(CommonTimingDialog.TITLE_TAG);
            contentText = bundle.getString(CommonTimingDialog.CONTENT_TAG);
            okText = bundle.getString(CommonTimingDialog.OK_BUTTON);
            okTimeOutText = bundle.getString(CommonTimingDialog.OK_TIME_OUT_TEXT);
            cancelText = bundle.getString(CommonTimingDialog.CANCEL_BUTTON);
            // getLong returns 0 when the key is absent, which skips the countdown.
            okCountdownSeconds = bundle.getLong(CommonTimingDialog.OK_BUTTON_TIME);
        }
        titleContent.setText(titleText);
        msgContent.setText(contentText);
        // When no timeout text is given, okText becomes the default label so the countdown shows
        // that label with the count; otherwise okText stays as passed in and the button starts
        // with okTimeOutText.
        if (TextUtils.isEmpty(okTimeOutText)) {
            okText = "确定";
            okView.setText(okText);
        } else {
            okView.setText(okTimeOutText);
        }


        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(cancelText);
        }
        if (contentCentered) {
            msgContent.setGravity(Gravity.CENTER);
        }

        // Example with 3: OK is disabled and reads okText + "(3)"; ticks one, two and three
        // seconds later show (2), then (1), then the final label with the button enabled.
        if (okCountdownSeconds > 0) {
            okView.setEnabled(false);
            okView.setText(okText + "(" + okCountdownSeconds + ")");
            mHandler.sendEmptyMessageDelayed(10001, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", cancelable);
            bundle.putString("title", titleText);
            bundle.putString("content", contentText);
        }
        // Removing pending ticks stops handleMessage from touching okView after the view is gone.
        // The remaining count is not written back, so a recreated view restarts from the argument
        // value.
        mHandler.removeMessages(10001);
        super.onDestroyView();
    }

    public void setOkClickeListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setonDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setonCancelClickedListener(CancelClickListener cancelClickeListener) {
        this.cancelClickListener = cancelClickeListener;
    }

    public interface OkClickListener {
        void onOkClicked();
    }

    public interface DismissListener {

    }

    public interface CancelClickListener {

    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons ignore a tap when ClickUtil.isFastClick() reports true; OK can only
            // fire once enabled, which the countdown delays.
            case R.id.cancel:
                if (ClickUtil.isFastClick()) return;
                if (getDialog() != null) {
                    this.getDialog().dismiss();
                }
                break;
            case R.id.ok:
                if (ClickUtil.isFastClick()) return;
                // OK closes the dialog before calling okClickListener, so the callback runs after
                // dismissal has been requested.
                if (getDialog() != null) {
                    this.getDialog().dismiss();
                }
                if (okClickListener != null)
                    okClickListener.onOkClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Each tick lowers the count by one and re-posts itself until the count reaches zero. A
        // tick is only ever posted for a positive count, so the equality test is always hit.
        if (msg.what == 10001) {
            okCountdownSeconds -= 1;
            if (okCountdownSeconds == 0) {
                // Falls back to okText when no timeout text is set.
                okView.setText(TextUtils.isEmpty(okTimeOutText) ? okText : okTimeOutText);
                okView.setEnabled(true);
            } else {
                okView.setText(okText + "(" + okCountdownSeconds + ")");
                mHandler.sendEmptyMessageDelayed(10001, 1000);
            }
        }
    }

    @Override
    public void requestComplete() {
        // Dismisses only while the fragment is attached to an activity.
        if (getActivity() != null)
            dismiss();
    }

}
