/*
 * A confirmation dialog with a title, optional content, OK and cancel buttons, and a "don't show
 * again" checkbox row. Callers put text and a tag in the arguments via getArgumentsBundle, and
 * onActivityCreated applies them to the bound views. OK calls OkListener and, if the box is
 * checked, stores a flag for the tag in CCSPUtil preferences. Cancel dismisses and passes the
 * checkbox state to CancelListener. onDismiss clears the static shown flag and calls
 * DismissListener. The fields are kept across recreation through setRetainInstance, the saved
 * state and the arguments bundle.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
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

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

public class EnterDialog extends BaseDialog {
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String OK_TEXT = "ok_text";
    public static final String TAG = "tag";
    /**
     * A static flag shared by all instances. It is set through setsDialogisShow and set back to
     * false only in onDismiss.
     */
    public static boolean sDialogisShow = false;

    @BindView(4230)
    public TextView titleContent;
    @BindView(3250)
    public TextView tvContent;
    @BindView(4296)
    public TextView cancelView;
    @BindView(4418)
    public TextView okView;
    @BindView(3217)
    public CheckBox checkBox;
    @BindView(3218)
    public LinearLayout checkShowBar;
    @BindView(4297)
    public TextView tvCheckHint;
    /**
     * When false, the checkbox row is hidden in onActivityCreated. onCreate restores it from the
     * saved state, with true as the default.
     */
    public boolean cancelable = true;
    public String title;
    public String content;
    public String okText;
    public String tag;

    public static boolean issDialogisShow() {
        return sDialogisShow;
    }

    public static void setsDialogisShow(boolean isShow) {
        Rlog.d("enterDialog", "setDialogisShow():" + isShow);
        sDialogisShow = isShow;
    }

    /**
     * Packs the four values under the keys that onActivityCreated and onDestroyView use.
     */
    public Bundle getArgumentsBundle(String title, String content, String okText, String tag) {
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(OK_TEXT, okText);
        bundle.putString(TAG, tag);
        Rlog.d("enterDialog", "getArgumentsBundle1");
        return bundle;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_enter_pad;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cancelable dialog is made non-cancelable right after inflation and becomes cancelable
        // again 300 ms later. A back press or outside tap in that window does not close it. The
        // delayed task runs through titleContent, so that view must already be bound.
        if (isCancelable()) {
            this.setCancelable(false);
            titleContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCancelable(true);
                }
            }, 300);
        }
    }

    @Override
    public void initBefore() {
        Rlog.d("enterDialog", "inflateView");
        // Expects getDialog() to be non-null. The window is given a transparent background and
        // content width here, and setWindow later widens it.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams attrs = getDialog().getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(attrs);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Argument values are read after onCreate's saved-state restore, so when arguments exist
        // they take precedence.
        if (bundle != null) {
            title = bundle.getString(TITLE_TAG);
            content = bundle.getString(CONTENT_TAG);
            okText = bundle.getString(OK_TEXT);
            tag = bundle.getString(TAG);
        }
        titleContent.setText(title);
        tvContent.setText(content);
        // Empty or null content hides the content view so that it takes no space.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        // The "NO_WIFI" tag gets a hint about hiding the tip for 3 days; every other tag gets the
        // plain hint.
        if ("NO_WIFI".equals(tag)) {
            tvCheckHint.setText("3天内，不再显示该提示");
            cancelView.setText("取消");
        } else {
            tvCheckHint.setText("不再显示该提示");
            cancelView.setText("取消");
        }
        if (!cancelable) {
            checkShowBar.setVisibility(View.GONE);
        }
        okView.setText(okText);
        Rlog.d("enterDialog", "onActivityCreated");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Rlog.d("enterDialog", "onAttachFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Rlog.d("enterDialog", "onCreate");
        // Called before super.onCreate. It keeps this fragment instance, and so its fields and
        // listeners, across configuration changes.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Restores the fields only when there is saved state. A fresh creation keeps cancelable
        // true and the text fields null until the arguments are read.
        if (savedInstanceState != null) {
            cancelable = savedInstanceState.getBoolean("isCancel", true);
            content = savedInstanceState.getString(CONTENT_TAG);
            okText = savedInstanceState.getString(OK_TEXT);
            title = savedInstanceState.getString(TITLE_TAG);
            tag = savedInstanceState.getString(TAG);
        }
    }

    @Override
    public void onDestroyView() {
        // Writes the current values back into the arguments, so onActivityCreated reads the same
        // values when the view is created again.
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean("isCancel", cancelable);
            args.putString(TITLE_TAG, title);
            args.putString(CONTENT_TAG, content);
            args.putString(OK_TEXT, okText);
            args.putString(TAG, tag);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The static flag is cleared on every dismissal path, including cancel, OK, back press and
        // outside tap, before DismissListener runs.
        sDialogisShow = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", cancelable);
            outState.putString(TITLE_TAG, title);
            outState.putString(CONTENT_TAG, content);
            outState.putString(OK_TEXT, okText);
            outState.putString(TAG, tag);
        }
    }

    @OnClick({3218, 4296, 4418})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Tapping anywhere on the row flips the checkbox, not only on the box itself.
        if (id == R.id.check_show_bar) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        } else if (id == R.id.tv_cancel) {
            // Rapid repeated taps are dropped before anything runs.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (cancelListener != null) {
                // The listener runs after the dismiss request and gets the checkbox state. Cancel
                // never writes preferences.
                cancelListener.onCancel(checkBox.isChecked());
            }
        } else if (id == R.id.tv_ok) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // The OK callback runs first, then the preferences are written, then the dialog
            // closes.
            if (okListener != null) {
                okListener.onOkClicked();
            }
            if (checkBox.isChecked()) {
                // The key is "dialog" plus the tag; for example, tag "NO_WIFI" gives
                // "dialogNO_WIFI". For that tag, a config value of 1 and the current time in
                // milliseconds are also stored.
                CCSPUtil.put(SingletonHolder.application, "dialog" + tag, Boolean.TRUE);
                if ("NO_WIFI".equals(tag)) {
                    CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_dialog_config", Integer.valueOf(1));
                    CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_start_time", Long.valueOf(System.currentTimeMillis()));
                }
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    public OkListener okListener;

    public void setOkClickeListener(OkListener listener) {
        this.okListener = listener;
    }

    @Override
    public void setWindow() {
        super.setWindow();
        Rlog.d("enterDialog", "setWindow");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Rlog.d("enterDialog", "setWindow1");
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(displayMetrics.widthPixels - DpToPxUtil.dip2px(SingletonHolder.application, 64.0F), getDialog().getWindow().getAttributes().height);
            Rlog.d("enterDialog", "setWindow2");
        }
        Rlog.d("enterDialog", "setWindow3");
    }

    public interface OkListener {
        void onOkClicked();
    }

    public CancelListener cancelListener;

    public void setonCancelClickedListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public interface CancelListener {
        void onCancel(boolean isCheck);
    }

    public DismissListener dismissListener;

    public void setonDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
