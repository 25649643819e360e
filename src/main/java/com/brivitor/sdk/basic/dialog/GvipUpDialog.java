/*
 * Shows a dialog with an optional title, an optional shortfall message, an image loaded from a URL
 * and two buttons with caller-supplied labels. getArgumentsBundle builds the arguments, and
 * onActivityCreated copies them into fields and fills the views, hiding the title or message when
 * it is null. Both buttons close the dialog through the overridden dismiss, which uses
 * dismissAllowingStateLoss and logs any exception. The public static DialogisShow flag has static
 * accessors and is cleared both in dismiss and in onDismiss.
 */
package com.brivitor.sdk.basic.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class GvipUpDialog extends BaseDialog {

    @BindView(R2.id.title_content)
    TextView mTitleContent;
    @BindView(R2.id.dialog_center_image)
    SimpleDraweeView mDialogIv;
    @BindView(R2.id.money_lack)
    TextView mMoneyLackView;
    @BindView(R2.id.cancel)
    TextView mCancelView;
    @BindView(R2.id.ok)
    TextView mOkView;
    private String title;
    private String okText;
    private String cancelText;
    private OkClickListener okClickListener;
    private DismissListener dismissListener;
    private CancelClickedListener cancelClickedListener;
    public final static String TITLE_TAG = "title";
    public final static String OK_CONTENT = "okContent";
    public final static String CANCEL_CONTENT = "cancelContent";
    public final static String URL_TAG = "url";
    public final static String MONEY_LACY_TAG = "mMoneyLackView";
    private String moneyLackText;
    private String url;

    /**
     * This flag is public, static and shared by all instances. Callers may set it through
     * setDialogisShow, while this class only resets it to false.
     */
    public static boolean DialogisShow = false;

    public static boolean isDialogisShow() {
        return DialogisShow;
    }

    public static void setDialogisShow(boolean dialogisShow) {
        DialogisShow = dialogisShow;
    }

    public Bundle getArgumentsBundle(String title, String moneyLack, String okText, String cancelText, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(MONEY_LACY_TAG, moneyLack);
        bundle.putString(OK_CONTENT, okText);
        bundle.putString(CANCEL_CONTENT, cancelText);
        bundle.putString(URL_TAG, url);
        return bundle;
    }

    /**
     * Restores every field except url, which is reloaded only from the arguments in
     * onActivityCreated.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE_TAG);
            moneyLackText = savedInstanceState.getString(MONEY_LACY_TAG);
            cancelText = savedInstanceState.getString(CANCEL_CONTENT);
            okText = savedInstanceState.getString(OK_CONTENT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(TITLE_TAG, title);
            outState.putString(MONEY_LACY_TAG, moneyLackText);
            outState.putString(OK_CONTENT, okText);
            outState.putString(CANCEL_CONTENT, cancelText);
        }
    }

    @Override
    public boolean isAddContainer() {
        // Opts in to BaseDialog's isAddContainer behaviour, which the other dialogs in this
        // package do not override.
        return true;
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_gvipup;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @OnClick({R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        // ClickUtil rejects rapid repeat taps, on top of the binding's debouncing.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.cancel) {
            if (getDialog() != null) {
                // This calls the class's own dismiss override rather than getDialog().dismiss(),
                // so DialogisShow is cleared and dismissAllowingStateLoss is used.
                GvipUpDialog.this.dismiss();
            }
            if (cancelClickedListener != null) {
                return;
            }

        } else if (i == R.id.ok) {
            if (getDialog() != null) {
                GvipUpDialog.this.dismiss();
            }

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogisShow = false;
    }

    @Override
    public void dismiss() {
        // The flag is cleared before dismissing, so it is reset even if the call below throws.
        DialogisShow = false;
        try {
            // dismissAllowingStateLoss lets dismissal proceed after the host has saved its state
            // instead of failing there. Any exception that is thrown is logged by its message
            // only.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_TAG);
            moneyLackText = bundle.getString(MONEY_LACY_TAG);
            cancelText = bundle.getString(CANCEL_CONTENT);
            okText = bundle.getString(OK_CONTENT);
            url = bundle.getString(URL_TAG);
        }
        // A null title or message hides its view; otherwise its text is set.
        if (title == null) {
            mTitleContent.setVisibility(View.GONE);
        } else {
            mTitleContent.setText(title);
        }

        if (moneyLackText == null) {
            mMoneyLackView.setVisibility(View.GONE);
        } else {
            mMoneyLackView.setText(moneyLackText);
        }
        // Fresco's SimpleDraweeView loads the picture from the url string.
        mDialogIv.setImageURI(url);

        mOkView.setText(okText);
        mCancelView.setText(cancelText);

    }

    @Override
    public void onDestroyView() {
        // Stores the text fields back into the arguments so a recreated view shows the same text.
        // url needs no rewrite because it is never changed after being read.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString(TITLE_TAG, title);
            bundle.putString(MONEY_LACY_TAG, moneyLackText);
            bundle.putString(OK_CONTENT, okText);
            bundle.putString(CANCEL_CONTENT, cancelText);
        }
        super.onDestroyView();
    }

    public void setOkClickeListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setonDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }


    public void setonCancelClickedListener(CancelClickedListener listener) {
        this.cancelClickedListener = listener;
    }

    public interface OkClickListener {
    }

    public interface DismissListener {
    }

    public interface CancelClickedListener {
    }
}
