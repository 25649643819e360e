/*
 * Shows a confirm/cancel dialog pinned to the screen bottom whose OK button can stay disabled
 * during a countdown of whole seconds. onActivityCreated reads the arguments built by
 * getArgumentsBundle and fills the title, message and button labels. When the time is above zero
 * it disables OK and posts the first one-second tick to mHandler. handleMessage counts down and
 * re-posts the tick until zero, then swaps the label and enables the button; onDestroyView cancels
 * any pending tick. A button click dismisses the dialog, then calls the registered listener, then
 * the protected hook, and dismissal clears the static DialogisShow flag.
 */
package com.baidu.bcpoem.basic.dialog;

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

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class CommonTimingDialog extends BaseDialog implements BaseOuterHandler.IMsgCallback {
    public final static String CONTENT_TAG = "content";
    public final static String TITLE_TAG = "title";
    /**
     * Identifier of the one-second countdown message; handleMessage's switch acts on no other
     * value.
     */
    private static final int MSG_OK_BUTTON_TIMING = 10001;
    public final static String OK_BUTTON = "OK_BUTTON";
    public final static String OK_BUTTON_TIME = "OK_BUTTON_TIME";
    public final static String OK_TIME_OUT_TEXT = "OK_TIME_OUT_TEXT";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    /**
     * Static, so one value is shared by every instance. Within this class it is only cleared, by
     * dismiss and onDismiss; setting it true is left to callers of setDialogisShow.
     */
    public static boolean DialogisShow;
    @BindView(R2.id.title_content)
    TextView titleContent;
    @BindView(R2.id.msg_content)
    TextView msgContent;
    @BindView(R2.id.cancel)
    TextView cancelView;
    @BindView(R2.id.ok)
    TextView okView;
    private OkClickeListener listener;
    private onDismissListener dismisslistener;
    private onCancelClickedListener cancelClickedListener;
    private String mTitle;
    private String mContent;
    private String mOkButtonText;
    private String mOkTimeOutText;
    private String mCancelButtonText;
    /**
     * Seconds left on the OK countdown, taken from OK_BUTTON_TIME. Zero or less means OK starts
     * enabled with no countdown.
     */
    private long downTime = 0;
    private boolean isContentCenter = false;
    private boolean mCheckEnabled = true;
    private BaseOuterHandler<CommonTimingDialog> mHandler = new BaseOuterHandler<CommonTimingDialog>(this);

    public static boolean isDialogisShow() {
        return DialogisShow;
    }

    public static void setDialogisShow(boolean dialogisShow) {
        DialogisShow = dialogisShow;
    }

    /**
     * Stores okButtonText under both OK_BUTTON and OK_TIME_OUT_TEXT, so the same label is used
     * during the countdown (with the seconds appended) and after it. The keys match what
     * onActivityCreated reads.
     */
    public Bundle getArgumentsBundle(String title, String content, String okButtonText, String cancelButtonText, long time) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(OK_BUTTON, okButtonText);
        bundle.putString(OK_TIME_OUT_TEXT, okButtonText);
        bundle.putString(CANCEL_BUTTON, cancelButtonText);
        bundle.putLong(OK_BUTTON_TIME, time);
        return bundle;
    }

    /**
     * Lets the label differ after the countdown. okButtonText is shown with the seconds appended
     * while OK is disabled, and okTimeoutText is shown when there is no countdown and once it
     * ends.
     */
    public Bundle getArgumentsBundle(String title, String content, String okButtonText, String okTimeoutText, String cancelButtonText, long time) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(OK_BUTTON, okButtonText);
        bundle.putString(OK_TIME_OUT_TEXT, okTimeoutText);
        bundle.putString(CANCEL_BUTTON, cancelButtonText);
        bundle.putLong(OK_BUTTON_TIME, time);
        return bundle;
    }

    /**
     * The flag is also applied in onActivityCreated, so calling this before the views are bound
     * still centers the message. Passing false never resets gravity that was already set.
     */
    public void isContentCenter(boolean isCentor) {
        this.isContentCenter = isCentor;
        if (isCentor) {
            if (msgContent != null) {
                msgContent.setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps the fields, listeners and handler across configuration
        // changes instead of recreating the fragment.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Only present when the fragment is recreated. Title and content come back from the saved
        // state, and onActivityCreated may then overwrite them from the arguments.
        if (savedInstanceState != null) {
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
            mContent = savedInstanceState.getString(CONTENT_TAG);
            mTitle = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", mCheckEnabled);
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mContent);
        }
    }

    @Override
    public void setWindow() {
        // The dialog and its window can both be absent, so each is checked before the layout
        // parameters are touched.
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the dialog to the bottom edge at full screen width, with its height fitted to
        // the content. It sits over a transparent background and uses the bottom dialog animation
        // style.
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        setCancelable(true);
    }

    @Override
    public void initBefore() {
        // requestWindowFeature takes effect only before the dialog's content view is set, so the
        // title bar is removed at this early step.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置窗体背景色为透明色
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
        // Also reached when the buttons call getDialog().dismiss(), so the flag is reset and the
        // dismiss listener fires after either button as well.
        DialogisShow = false;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }
    }

    @Override
    public void dismiss() {
        // Clears the flag before the fragment dismissal, so a caller checking isDialogisShow right
        // after this call already sees false.
        DialogisShow = false;
        super.dismiss();
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read on every view creation. Because onDestroyView writes title and
        // content back into the same bundle, a recreated view shows the same text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(TITLE_TAG);
            mContent = bundle.getString(CONTENT_TAG);
            mOkButtonText = bundle.getString(OK_BUTTON);
            mOkTimeOutText = bundle.getString(OK_TIME_OUT_TEXT);
            mCancelButtonText = bundle.getString(CANCEL_BUTTON);
            downTime = bundle.getLong(OK_BUTTON_TIME);
        }
        titleContent.setText(mTitle);
        msgContent.setText(mContent);
        // With no timeout text, OK falls back to the default label, and mOkButtonText is replaced
        // by it so the countdown shows that label too. Otherwise the timeout text is the initial
        // label, which the countdown branch below overwrites.
        if (TextUtils.isEmpty(mOkTimeOutText)) {
            mOkButtonText = "确定";
            okView.setText(mOkButtonText);
        } else {
            okView.setText(mOkTimeOutText);
        }

        if (TextUtils.isEmpty(mCancelButtonText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(mCancelButtonText);
        }
        if (isContentCenter) {
            msgContent.setGravity(Gravity.CENTER);
        }
        // Example: downTime 3 shows the label followed by (3) with OK disabled. Ticks one and two
        // seconds later show (2) and (1); the third shows the timeout text and enables OK.
        if (downTime > 0) {
            okView.setEnabled(false);
            okView.setText(mOkButtonText + "(" + downTime + ")");
            mHandler.sendEmptyMessageDelayed(MSG_OK_BUTTON_TIMING, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Writes the current title and content into the arguments so the next onActivityCreated
        // rebuilds the same text. The pending tick is removed before the views are released.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", mCheckEnabled);
            bundle.putString(TITLE_TAG, mTitle);
            bundle.putString(CONTENT_TAG, mContent);
        }
        mHandler.removeMessages(MSG_OK_BUTTON_TIMING);
        super.onDestroyView();
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    public void setOkClickeListener(OkClickeListener listener) {
        this.listener = listener;
    }

    public void setonDismissListener(onDismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    public void setonCancelClickedListener(onCancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    /**
     * Skips dismissal when the fragment is no longer attached to an activity.
     */
    @Override
    public void requestComplete() {
        if (getActivity() == null) {
            return;
        }
        dismiss();
    }

    @OnClick({R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            // A second guard on top of the debouncing click listener that the view binding
            // installs. A rejected click returns before anything is dismissed or notified.
            if (ClickUtil.isFastDoubleClick()) return;
            // In both branches the order is dismiss, then listener, then protected hook, so both
            // callbacks run with the dialog already going away.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
            onCancelClicked();
        } else if (id == R.id.ok) {
            if (ClickUtil.isFastDoubleClick()) return;
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onOkClicked();
            }
            onOkClicked();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_OK_BUTTON_TIMING:
                // Each tick lowers the count by one. Reaching zero ends the chain because no
                // further message is posted.
                downTime--;
                if (downTime == 0) {
                    // No tick arrives after unbind: onDestroyView removes the pending one.
                    okView.setText(mOkTimeOutText);
                    okView.setEnabled(true);
                } else {
                    okView.setText(mOkButtonText + "(" + downTime + ")");
                    mHandler.sendEmptyMessageDelayed(MSG_OK_BUTTON_TIMING, 1000);
                }
                break;
        }
    }

    /**
     * Subclass hooks, each called after the matching listener; they do nothing here.
     */
    protected void onOkClicked() {

    }

    protected void onCancelClicked() {

    }

    /**
     * 确定
     */
    public static interface OkClickeListener {
        public void onOkClicked();
    }

    public static interface onDismissListener {
        public void onDismiss();
    }

    public static interface onCancelClickedListener {
        public void onCancelClicked();
    }
}
