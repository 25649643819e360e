/*
 * A two-button confirmation dialog fragment. Callers build its arguments with getArgumentsBundle,
 * and onActivityCreated copies them into the bound title, message and button views. A tap on
 * either button closes the dialog, and a tap on OK also notifies okClickListener. Title, content
 * and the cancelable flag are written into the saved state, and back into the arguments when the
 * view is torn down, so a recreated view shows the same text. The static DialogisShow flag is
 * shared by every instance and is cleared whenever the dialog is dismissed.
 */
package com.brivitor.sdk.basic.dialog;

import android.content.DialogInterface;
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

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class CommonDialog extends BaseDialog {


    /**
     * Argument keys. TITLE_TAG and CONTENT_TAG equal the literal keys "title" and "content" used
     * by the save and restore code, so both paths read and write the same bundle entries.
     */
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.dialog_divider_1)
    ImageView divider1;
    @BindView(R.id.msg_content)
    TextView msgContent;
    @BindView(R.id.cancel)
    TextView cancelView;
    @BindView(R.id.cancel_action_layout)
    RelativeLayout cancelActionLayout;
    @BindView(R.id.ok)
    TextView okView;
    @BindView(R.id.dialog_button_layout)
    LinearLayout dialogButtonLayout;
    private String titleText;
    private String okText;
    private String cancelText;
    private String contentText;
    private OkClickListener okClickListener;
    private DismissListener dismissListener;
    private CancelClickListener cancelClickListener;
    private boolean cancelable = true;
    /**
     * Static, so one value is shared across all instances in the process; inside this class it is
     * only ever set to false, by dismiss and onDismiss.
     */
    public static boolean DialogisShow;
    private boolean unusedFlag = true;


    public static boolean isDialogisShow() {
        return DialogisShow;
    }

    public static void setDialogisShow(boolean dialogisShow) {
        DialogisShow = dialogisShow;
    }

    /**
     * Builds the arguments bundle that onActivityCreated reads; a null or empty okText or
     * cancelText later falls back to a default label.
     */
    public Bundle getArgumentsBundle(String titleText, String contentText, String okText, String cancelText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, titleText);
        bundle.putString(CONTENT_TAG, contentText);
        bundle.putString(OK_BUTTON, okText);
        bundle.putString(CANCEL_BUTTON, cancelText);
        return bundle;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps fields such as the listeners across configuration changes
        // instead of rebuilding the fragment.
        this.setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Restored text is only a fallback, because onActivityCreated overwrites titleText and
        // contentText whenever arguments exist.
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
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_common;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        setDialogisShow(false);
    }

    @Override
    public void dismiss() {
        // The flag is cleared before super.dismiss so it is already false when dismissal runs;
        // onDismiss clears it again for dismissals that bypass this method, such as a back press.
        setDialogisShow(false);
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Arguments take priority over restored state; with no arguments the fields keep whatever
        // onCreate restored, or null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            titleText = bundle.getString(CommonDialog.TITLE_TAG);
            contentText = bundle.getString(CommonDialog.CONTENT_TAG);
            okText = bundle.getString(CommonDialog.OK_BUTTON);
            cancelText = bundle.getString(CommonDialog.CANCEL_BUTTON);
        }
        titleContent.setText(titleText);
        msgContent.setText(contentText);
        // TextUtils.isEmpty treats null and "" alike, so either one gives the default label.
        if(TextUtils.isEmpty(okText)) {
            okView.setText("确定");
        } else {
            okView.setText(okText);
        }

        if(TextUtils.isEmpty(cancelText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(cancelText);
        }
    }

    @Override
    public void onDestroyView() {
        // Writing under "title" and "content" updates the same entries that TITLE_TAG and
        // CONTENT_TAG read, so a re-created view shows the current text.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", cancelable);
            bundle.putString("title", titleText);
            bundle.putString("content", contentText);
        }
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
        // Both buttons ignore a tap when ClickUtil.isFastClick() reports true. Cancel only closes
        // the dialog, while OK closes it first and then calls okClickListener if one is set.
        switch (view.getId()) {
            case R.id.cancel:
                if(ClickUtil.isFastClick()) return;
                if (getDialog() != null) {
                    this.getDialog().dismiss();
                }
                break;
            case R.id.ok:
                if(ClickUtil.isFastClick()) return;
                if (getDialog() != null) {
                    this.getDialog().dismiss();
                }
                if (okClickListener != null) okClickListener.onOkClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestComplete() {
        // Dismisses only while the fragment is attached to an activity.
        if (getActivity() != null)
            dismiss();
    }

}
