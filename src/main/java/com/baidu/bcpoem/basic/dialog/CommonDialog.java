/*
 * A confirm/cancel dialog fragment showing a title, a message and two buttons, with labels taken
 * from the arguments Bundle that getArgumentsBundle builds and defaults used when a label is
 * blank. onCreate restores the title and content from saved state, and onActivityCreated then
 * overwrites them from the arguments. onDestroyView writes them back into the arguments, so a
 * recreated view shows the same text. Each button click is debounced, dismisses the dialog, then
 * notifies the optional listener followed by the overridable hook. The static dialogShow flag is
 * shared by all instances; it is cleared on dismissal and set only through setDialogShow.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

/**
 * Description 通用Dialog，确定，取消
 *
 */

public class CommonDialog extends BaseDialog {

    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    /**
     * Static and shared by every instance; dismiss and onDismiss reset it to false.
     */
    public static boolean dialogShow = false;
    private OkClickListener listener;
    private OnDismissListener dismisslistener;
    private OnCancelClickedListener cancelClickedListener;
    private boolean mCheckEnabled = true;
    private boolean isCenter = true;//是否居中显示
    private String mTitle;
    private String mContent;
    private String mOkButtonText;
    private String mCancelButtonText;

    @BindView(2503)
    TextView titleContent;
    @BindView(2193)
    ImageView divider1;
    @BindView(2328)
    TextView msgContent;
    @BindView(2130)
    TextView cancelView;
    @BindView(2132)
    RelativeLayout cancelActionLayout;
    @BindView(2369)
    TextView okView;
    @BindView(2190)
    LinearLayout dialogButtonLayout;

    public static boolean isDialogShow() {
        return dialogShow;
    }

    public static void setDialogShow(boolean show) {
        dialogShow = show;
    }

    /**
     * Builds the arguments Bundle for this dialog. It must be set as the fragment's arguments
     * before the dialog is shown, because onActivityCreated reads the labels from getArguments().
     * A null or empty button text falls back to the default label.
     */
    public Bundle getArgumentsBundle(String mTitle, String mContent, String mOkButtonText,String mCancelButtonText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, mTitle);
        bundle.putString(CONTENT_TAG, mContent);
        bundle.putString(OK_BUTTON, mOkButtonText);
        bundle.putString(CANCEL_BUTTON, mCancelButtonText);
        return bundle;
    }
    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_common;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setRetainInstance(true) keeps this fragment instance across configuration changes, so
        // fields such as the listeners survive a rotation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the "isCancel" key with true as the default.
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);

            mContent = savedInstanceState.getString(CONTENT_TAG);
            mTitle =savedInstanceState.getString(TITLE_TAG);
        }

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != outState) {
            outState.putBoolean("isCheck", mCheckEnabled);
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mContent);
        }
    }

    @Override
    public void initBefore() {
        // The no-title feature must be requested before the dialog's content is set. The window is
        // then given a transparent background and a wrap-content width.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every path that dismisses the dialog: it clears the shared flag, then calls the
        // dismiss listener if one is set.
        super.onDismiss(dialog);
        dialogShow = false;
        OnDismissListener dialogListener =dismisslistener;
        if (dialogListener != null) {
            dialogListener.onDismiss();
        }

    }

    @Override
    public void dismiss() {
        // The flag is cleared before the superclass dismiss runs.
        dialogShow = false;
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mTitle  = bundle.getString(TITLE_TAG);
            mContent= bundle.getString(CONTENT_TAG);
            mOkButtonText= bundle.getString(OK_BUTTON);
            mCancelButtonText= bundle.getString(CANCEL_BUTTON);
        }
        // Without arguments, the values restored in onCreate, or null, are shown.
        titleContent.setText(mTitle);
        msgContent.setText(mContent);

        // Example: with the OK label "" or null the button reads "确定"; with "Retry" it reads
        // "Retry".
        if (TextUtils.isEmpty(mOkButtonText)) {
            okView.setText("确定");
        } else {
            okView.setText(mOkButtonText);
        }
        if (TextUtils.isEmpty(mCancelButtonText )) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(mCancelButtonText);
        }
    }

    @Override
    public void onDestroyView() {
        // The current text is stored into the arguments before the view is torn down, so the next
        // onActivityCreated reads it back.
        Bundle arg = getArguments();
        if (null != arg) {
            arg.putBoolean("isCancel", mCheckEnabled);

            arg.putString(TITLE_TAG, mTitle);
            arg.putString(CONTENT_TAG, mContent);
        }
        super.onDestroyView();
    }

    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    public void setonDismissListener(OnDismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }
    public void setonCancelClickedListener(OnCancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }


    @Override
    public void requestComplete() {
        // Dismisses only while the fragment is attached to an activity.
        if (null != getActivity()) {
            dismiss();
        }
    }

    /**
     * CommonDialog_ViewBinding routes clicks on both buttons here; the view id is compared with
     * R.id.cancel and R.id.ok.
     */
    @OnClick({2130, 2369})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            // A repeated fast tap is dropped before it dismisses or notifies anyone.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (getDialog() != null) {
                // The dialog is dismissed first, then the listener is called, then the subclass
                // hook.
                getDialog().dismiss();
            }
            if(cancelClickedListener !=null){
                cancelClickedListener.onCancelClicked();
            }
            onCancelClicked();
        } else if (id == R.id.ok) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onOkClicked();
            }
            onOkClicked();
        }
    }

    /**
     * Empty hooks for subclasses; each runs after the matching listener.
     */
    protected void onOkClicked() {

    }
    protected void onCancelClicked() {

    }
    public interface OnDismissListener {
        void onDismiss();

    }
    public interface OnCancelClickedListener {

        void onCancelClicked();
    }
    public interface OkClickListener {

        void onOkClicked();
    }
}
