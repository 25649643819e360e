/*
 * Shows a confirmation dialog with a title, optional content text, an OK and a Cancel button, and
 * a "don't show again" check row, all filled from fragment arguments. Its text fields travel
 * through the arguments bundle built by getArgumentsBundle, through saved instance state, and back
 * into the arguments in onDestroyView, so a retained instance can rebuild its views. On OK with
 * the box checked, it writes preference flags keyed by the tag. Cancel instead reports the
 * checkbox state to a listener. A static flag, cleared on every dismiss, records whether a dialog
 * is showing.
 */
package com.brivitor.sdk.device.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class EnterDialog extends BaseDialog {
    /**
     * Shared by every instance. onDismiss clears it and setsDialogisShow sets it; nothing in this
     * class sets it to true.
     */
    public static boolean sDialogisShow;
    public static final String TAG = "tag";
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String OK_TEXT = "ok_text";

    @BindView(3931)
    TextView cancelView;

    @BindView(3002)
    CheckBox checkBox;

    @BindView(3003)
    LinearLayout checkShowBar;
    /**
     * Tag of the prompt being shown. It picks the check-hint text and forms the preference key
     * "dialog" + tag that is written when OK is pressed with the box checked.
     */
    private String mTag;

    @BindView(4038)
    TextView okView;

    @BindView(3889)
    TextView titleContent;

    @BindView(3932)
    TextView tvCheckHint;

    @BindView(3031)
    TextView tvContent;
    private DismissListener dismissListener;
    private CancelClickListener cancelListener = null;
    /**
     * Starts true and only restored state changes it. When false, onActivityCreated hides the
     * whole check row.
     */
    private boolean showCheckBar = true;
    private String titleText = null;
    private String contentText = null;
    private String okText = null;
    private EnterDialog.OkClickListener okListener = null;

    public static boolean issDialogisShow() {
        return sDialogisShow;
    }

    public static void setsDialogisShow(boolean isShow) {
        LogUtil.d("enterDialog", "setDialogisShow():" + isShow);
        sDialogisShow = isShow;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_enter_pad;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a dialog that starts cancelable is affected. For the first 300 ms, back presses and
        // outside touches do not dismiss it. The delayed runnable then restores cancelling, so
        // titleContent must already be bound here.
        if (isCancelable()) {
            // Re-enable cancelling after a short delay.
            setCancelable(false);
            this.titleContent.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    EnterDialog.this.setCancelable(true);
                }
            }, 300L);
        }
    }

    @Override
    public void initBefore() {
        LogUtil.d("enterDialog", "inflateView");
        // The no-title feature has to be requested before the dialog content is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // -2 is WRAP_CONTENT; setWindow sets the width again from the screen size.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = -2;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        sDialogisShow = false;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LogUtil.d("enterDialog", "onAttachFragment");
    }

    /**
     * Keys match TITLE_TAG, CONTENT_TAG, OK_TEXT and TAG, which onActivityCreated reads back. Any
     * of the values may be null.
     */
    public Bundle getArgumentsBundle(String title, String content, String okText, String tag) {
        LogUtil.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("ok_text", okText);
        bundle.putString("tag", tag);
        LogUtil.d("enterDialog", "getArgumentsBundle1");
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d("enterDialog", "onCreate");
        // The fragment instance is kept across configuration changes, so its fields and listeners
        // survive while its views are rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Restored values are only a fallback. onActivityCreated overwrites them whenever
        // arguments exist.
        if (savedInstanceState != null) {
            this.showCheckBar = savedInstanceState.getBoolean("isCancel", true);
            this.contentText = savedInstanceState.getString(CONTENT_TAG);
            this.okText = savedInstanceState.getString(OK_TEXT);
            this.titleText = savedInstanceState.getString("title");
            this.mTag = savedInstanceState.getString("tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", this.showCheckBar);
            outState.putString("title", this.titleText);
            outState.putString(CONTENT_TAG, this.contentText);
            outState.putString(OK_TEXT, this.okText);
            outState.putString("tag", this.mTag);
        }
    }

    @Override
    public void setWindow() {
        super.setWindow();
        LogUtil.d("enterDialog", "setWindow");
        // If there is no activity, the metrics stay unfilled. Otherwise the width is the screen
        // width minus 64 dp of total margin. For example, a 1080 px screen at density 3 gives 1080
        // - 192 = 888 px.
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            LogUtil.d("enterDialog", "setWindow1");
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // The height is left as the window's current height attribute; only the width changes.
            window.setLayout(dm.widthPixels - DensityUtil.dp2px(SingletonHolder.application, 64.0f), getDialog().getWindow().getAttributes().height);
            LogUtil.d("enterDialog", "setWindow2");
        }
        LogUtil.d("enterDialog", "setWindow3");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments take precedence over fields restored in onCreate. This is why onDestroyView
        // writes the current values back into them.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.titleText = arguments.getString("title");
            this.contentText = arguments.getString(CONTENT_TAG);
            this.okText = arguments.getString(OK_TEXT);
            this.mTag = arguments.getString("tag");
        }
        this.titleContent.setText(this.titleText);
        this.tvContent.setText(this.contentText);
        // A null or empty content string hides the content view entirely.
        if (TextUtils.isEmpty(this.contentText)) {
            this.tvContent.setVisibility(View.GONE);
        } else {
            this.tvContent.setVisibility(View.VISIBLE);
            this.tvContent.setText(this.contentText);
        }
        // The NO_WIFI tag gets its own check-hint wording. The cancel label is the same in both
        // branches.
        if ("NO_WIFI".equals(this.mTag)) {
            this.tvCheckHint.setText("3天内，不再显示该提示");
            this.cancelView.setText("取消");
        } else {
            this.tvCheckHint.setText("不再显示该提示");
            this.cancelView.setText("取消");
        }
        // Visibility is only changed to hide the row; with showCheckBar true the layout's own
        // visibility stands.
        if (!this.showCheckBar) {
            this.checkShowBar.setVisibility(View.GONE);
        }
        this.okView.setText(this.okText);
        LogUtil.d("enterDialog", "onActivityCreated");
    }

    @Override
    public void onDestroyView() {
        // Writing the fields into the arguments lets the next onActivityCreated, on this retained
        // instance, rebuild the same texts.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", this.showCheckBar);
            bundle.putString("title", this.titleText);
            bundle.putString(CONTENT_TAG, this.contentText);
            bundle.putString(OK_TEXT, this.okText);
            bundle.putString("tag", this.mTag);
        }
        super.onDestroyView();
    }

    public interface OkClickListener {
        void onOkClicked();
    }

    public void setOkClickeListener(EnterDialog.OkClickListener okListener) {
        this.okListener = okListener;
    }

    /**
     * It declares no methods; setonDismissListener only stores it.
     */
    public interface DismissListener {
    }

    public void setonDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface CancelClickListener {
        void onCancelClicked(boolean isChecked);
    }

    public void setonCancelClickedListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @OnClick({3003, 3931, 4038})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Tapping anywhere on the row toggles the checkbox, not just the box itself.
        if (id == R.id.check_show_bar) {
            if (this.checkBox.isChecked()) {
                this.checkBox.setChecked(false);
            } else {
                this.checkBox.setChecked(true);
            }
        } else if (id == R.id.tv_cancel) {
            // Rapid repeat taps are ignored before anything else happens, so a double tap cannot
            // fire the listener twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The dialog is dismissed before the callback runs. The callback still receives the
            // checkbox state as it is at that moment.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            CancelClickListener cancelClickListener = this.cancelListener;
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClicked(this.checkBox.isChecked());
            }
        } else if (id == R.id.tv_ok) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The listener runs first, then the preferences are written, and then the dialog is
            // dismissed.
            EnterDialog.OkClickListener okClickListener = this.okListener;
            if (okClickListener != null) {
                okClickListener.onOkClicked();
            }
            if (this.checkBox.isChecked()) {
                // For example, tag "NO_WIFI" stores true under "dialogNO_WIFI".
                SpHelper.put(SingletonHolder.application, "dialog" + this.mTag, true);
                if ("NO_WIFI".equals(this.mTag)) {
                    // The NO_WIFI prompt also records config value 1 and the current time in
                    // milliseconds, kept as a long.
                    SpHelper.put(SingletonHolder.application, "no_wifi_net_tip_dialog_config", 1);
                    SpHelper.put(SingletonHolder.application, "no_wifi_net_tip_start_time", Long.valueOf(System.currentTimeMillis()));
                }
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }
}
