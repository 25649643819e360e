/*
 * Shows a prompt dialog with an optional title, an image loaded from a URL, and OK and cancel
 * labels, all read from fragment arguments built by getArgumentsBundle. onActivityCreated copies
 * the arguments into fields and fills the views bound by the companion binding class.
 * onSaveInstanceState and onDestroyView keep the title and button texts, so a recreated view shows
 * them again. Either button closes the dialog through the overridden dismiss, which clears the
 * static dialogIsShow flag shared by every instance and uses a dismissal that tolerates state
 * loss.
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

/**
 * 提示对话框
 */

public class RemindDialog extends BaseDialog {
    public static final String URL_TAG = "url";
    public static final String CANCEL_CONTENT = "cancelContent";
    public static final String OK_CONTENT = "okContent";
    public static final String TITLE_TAG = "title";
    @BindView(R2.id.dialog_center_image)
    SimpleDraweeView mDialogIv;
    @BindView(R2.id.cancel)
    TextView mCancelView;
    @BindView(R2.id.ok)
    TextView mOkView;
    private OkClickListener okClickListener;
    private String title;
    private DismissListener dismissListener;
    @BindView(R2.id.title_content)
    TextView mTitleContent;
    private String cancelContent;
    private String okContent;
    private String url;
    /**
     * Public and static, so every instance and any caller share one flag; it is cleared on
     * dismissal here and can also be set through setDialogIsShow.
     */
    public static boolean dialogIsShow = false;

    public static boolean isDialogIsShow() {
        return dialogIsShow;
    }

    public static void setDialogIsShow(boolean dialogIsShow) {
        RemindDialog.dialogIsShow = dialogIsShow;
    }

    /**
     * The url is kept only in arguments; it is not part of saved state or of the values written
     * back in onDestroyView.
     */
    public Bundle getArgumentsBundle(String title, String okContent, String cancelContent, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(OK_CONTENT, okContent);
        bundle.putString(CANCEL_CONTENT, cancelContent);
        bundle.putString(RemindDialog.URL_TAG, url);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title and button texts but not the url; arguments read later in
        // onActivityCreated take precedence.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE_TAG);
            cancelContent = savedInstanceState.getString(CANCEL_CONTENT);
            okContent = savedInstanceState.getString(OK_CONTENT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(TITLE_TAG, title);
            outState.putString(OK_CONTENT, okContent);
            outState.putString(CANCEL_CONTENT, cancelContent);
        }
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    /**
     * No-title must be requested before content is added; the window is then given a transparent
     * background and a wrap-content width.
     */
    @Override
    public void initBefore() {
        //无title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // WRAP_CONTENT lets the layout decide the dialog width instead of the theme's default.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public boolean isAddContainer() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_remind;
    }

    @OnClick({R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        // A fast repeat click is dropped before the view id is examined.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.cancel) {
            if (getDialog() != null) {
                // Calls this class's dismiss, not the Dialog's, so the flag is cleared and a
                // dismissal after saved state is tolerated.
                dismiss();
            }
            if (cancelClickListener != null) {
                return;
            }
        } else if (i == R.id.ok) {
            if (getDialog() != null) {
                dismiss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached also when the dialog closes without going through dismiss(), for example when it
        // is cancelled.
        dialogIsShow = false;
    }

    @Override
    public void dismiss() {
        dialogIsShow = false;
        // dismissAllowingStateLoss avoids the exception a normal dismiss raises after the activity
        // has saved its state; any other failure is only logged by its message.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments override any values restored in onCreate, and a missing key yields null.
        if (bundle != null) {
            title = bundle.getString(TITLE_TAG);
            cancelContent = bundle.getString(CANCEL_CONTENT);
            okContent = bundle.getString(OK_CONTENT);
            url = bundle.getString(RemindDialog.URL_TAG);
        }
        // A null title hides the title view entirely instead of showing empty text.
        if (title == null) {
            mTitleContent.setVisibility(View.GONE);
        } else {
            mTitleContent.setText(title);
        }
        // SimpleDraweeView loads the image from the url string, which comes only from the
        // arguments.
        mDialogIv.setImageURI(url);
        mOkView.setText(okContent);
        mCancelView.setText(cancelContent);
    }

    @Override
    public void onDestroyView() {
        // Writing back into the arguments lets the next onActivityCreated show the same title and
        // labels after the view is rebuilt.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString(TITLE_TAG, title);
            bundle.putString(OK_CONTENT, okContent);
            bundle.putString(CANCEL_CONTENT, cancelContent);
        }
        super.onDestroyView();
    }

    public void setOkClickeListener(OkClickListener listener) {
        this.okClickListener = listener;
    }

    public void setonDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setonCancelClickedListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public interface OkClickListener {
    }

    public interface DismissListener {
    }

    private CancelClickListener cancelClickListener;

    public interface CancelClickListener {
    }
}
