/*
 * Shows a two-step instruction dialog whose step titles, step texts and OK label come from the
 * fragment arguments, and lets the user copy the first step's text to the system clipboard.
 * getArgumentsBundle builds those arguments, onActivityCreated reads them into fields and views,
 * and onDestroyView writes the fields back so a rebuilt view shows the same texts.
 * onSaveInstanceState and onCreate carry the same values through saved state. The static flag
 * dialogisShow is cleared by both dismiss paths and is only set true through setDialogisShow.
 * Every click goes through onViewClicked: OK and the cancel icon dismiss the dialog, and the copy
 * button copies.
 */
package com.brivitor.sdk.device.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public class CopyDialog extends BaseDialog {

    /**
     * Filled in by CopyDialog_ViewBinding from the layout and set back to null by its unbind, so
     * they can only be used while the view exists.
     */
    @BindView(R2.id.first_step)
    TextView mFirstStepTitle;
    @BindView(R2.id.first_step_content)
    TextView mFirstStepContent;
    @BindView(R2.id.copy_btn)
    Button mCopyBtn;
    @BindView(R2.id.second_step)
    TextView mSecondStepTitle;
    @BindView(R2.id.ok)
    TextView mOkView;
    @BindView(R2.id.second_step_content)
    TextView mSecondStepContent;
    @BindView(R2.id.cancel)
    ImageView mCancelView;

    /**
     * Bundle keys shared by getArgumentsBundle, onActivityCreated, onCreate, onSaveInstanceState
     * and onDestroyView; renaming one without the others makes reads and writes use different
     * keys.
     */
    public static final String FIRST_TITLE = "first_title";
    public static final String SECOND_TITLE = "second_title";
    public static final String FIRST_CONTENT = "first_content";
    public static final String SECOND_CONTENT = "second_content";
    public static final String OK_BUTTON = "OK_BUTTON";

    /**
     * A null title or content hides its view in onActivityCreated, while a null okButtonText is
     * still passed to setText.
     */
    private String firstTitle;
    private String firstContent;
    private String secondTitle;
    private String secondContent;
    private String okButtonText;

    /**
     * Static, so one value is shared by every CopyDialog in the process; this class only ever sets
     * it to false, in dismiss and onDismiss.
     */
    public static boolean dialogisShow;
    private ClipData clipData;
    private ClipboardManager clipboardManager;
    private boolean cancelEnabled = true;
    /**
     * Read once in onActivityCreated, so setSecondTitleGravityCenterOrNot only takes effect when
     * it is called before the view is created.
     */
    private boolean secondTitleCenter = true;
    private OkClickListener okClickListener;
    private DismissListener dismissListener;
    private CancelClickListener cancelClickListener;

    public static boolean isDialogisShow() {
        return dialogisShow;
    }

    public static void setDialogisShow(boolean dialogisShow) {
        CopyDialog.dialogisShow = dialogisShow;
    }

    /**
     * cancelEnabled is also written into the arguments by onDestroyView.
     */
    public void setCanelEnabled(boolean enabled) {
        cancelEnabled = enabled;
        // Applied to the dialog, so back and outside taps follow it.
        setCancelable(enabled);
    }

    /**
     * When false, the first step content is aligned to the left instead of centered.
     */
    public void setSecondTitleGravityCenterOrNot(boolean center) {
        secondTitleCenter = center;
    }

    /**
     * Only builds the Bundle; the caller has to attach it as the fragment arguments for
     * onActivityCreated to see it. Null values are stored as they are, so for example a null
     * secondContent later leaves the second step's text hidden.
     */
    public Bundle getArgumentsBundle(String firstTitle, String secondTitle, String firstContent,
                                     String secondContent, String okButtonText) {
        Bundle bundle = new Bundle();
        bundle.putString(FIRST_TITLE, firstTitle);
        bundle.putString(SECOND_TITLE, secondTitle);
        bundle.putString(FIRST_CONTENT, firstContent);
        bundle.putString(SECOND_CONTENT, secondContent);
        bundle.putString(OK_BUTTON, okButtonText);
        return bundle;
    }

    @Override
    public void setWindow() {
        super.setWindow();
    }

    /**
     * Values restored here are replaced in onActivityCreated whenever arguments exist, because
     * that method reads the arguments after this one runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cancelEnabled = savedInstanceState.getBoolean("isCancel", true);
            firstTitle = savedInstanceState.getString(FIRST_TITLE);
            secondTitle = savedInstanceState.getString(SECOND_TITLE);
            firstContent = savedInstanceState.getString(FIRST_CONTENT);
            secondContent = savedInstanceState.getString(SECOND_CONTENT);
            okButtonText = savedInstanceState.getString(OK_BUTTON);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", cancelEnabled);
            outState.putString(FIRST_TITLE, firstTitle);
            outState.putString(SECOND_TITLE, secondTitle);
            outState.putString(FIRST_CONTENT, firstContent);
            outState.putString(SECOND_CONTENT, secondContent);
            outState.putString(OK_BUTTON, okButtonText);
        }
    }

    /**
     * Drops the title bar and makes the window background transparent, so only the layout's own
     * background shows. It also lets the window width follow the content.
     */
    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Bound by CopyDialog_ViewBinding to the OK, cancel and copy views. The ClickUtil.isFastClick
     * check runs before the id is examined, so a fast repeat click on any of the three views is
     * dropped.
     */
    @OnClick({R2.id.ok, R2.id.cancel, R2.id.copy_btn})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ok) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else if (id == R.id.cancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else if (id == R.id.copy_btn) {
            // Copies whatever the view currently shows rather than the firstContent field, so when
            // firstContent is null the view's existing text is what gets copied.
            clipData = ClipData.newPlainText("text", mFirstStepContent.getText());
            //Object系指任何型別返回的剪切簿管理器(这里设定强制转型为ClipboardManager类)
            clipboardManager = (ClipboardManager) mActivity.getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The toast appears only when the clipboard service was found; if the lookup fails,
            // nothing is copied and nothing is shown.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                ToastHelper.show("已经复制到剪贴板");
            }
        }
    }

    /**
     * Clearing the flag in both onDismiss and dismiss keeps it false whichever way the dialog
     * closes, whether through a button, requestComplete or the system.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogisShow = false;
    }

    @Override
    public void dismiss() {
        dialogisShow = false;
        super.dismiss();
    }

    @Override
    public void requestComplete() {
        dismiss();
    }

    /**
     * Values from the arguments take priority over restored state here. For each title and
     * content, null means GONE and any other value, an empty string included, means VISIBLE. For
     * example, a non-null firstTitle with a null secondTitle shows only the first title.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            firstTitle = bundle.getString(FIRST_TITLE);
            secondTitle = bundle.getString(SECOND_TITLE);
            firstContent = bundle.getString(FIRST_CONTENT);
            secondContent = bundle.getString(SECOND_CONTENT);
            okButtonText = bundle.getString(OK_BUTTON);
        }

        if (!secondTitleCenter) {
            mFirstStepContent.setGravity(Gravity.LEFT);
        }

        mOkView.setText(okButtonText);

        if (firstTitle != null) {
            mFirstStepTitle.setVisibility(View.VISIBLE);
        } else {
            mFirstStepTitle.setVisibility(View.GONE);
        }
        mFirstStepTitle.setText(firstTitle);

        // Unlike the other three views, this text is only set when non-null, so a hidden first
        // content keeps its earlier text for the copy button.
        if (firstContent != null) {
            mFirstStepContent.setText(firstContent);
            mFirstStepContent.setVisibility(View.VISIBLE);
        } else {
            mFirstStepContent.setVisibility(View.GONE);
        }

        if (secondTitle != null) {
            mSecondStepTitle.setVisibility(View.VISIBLE);
        } else {
            mSecondStepTitle.setVisibility(View.GONE);
        }

        mSecondStepTitle.setText(secondTitle);

        if (secondContent != null) {
            mSecondStepContent.setVisibility(View.VISIBLE);
        } else {
            mSecondStepContent.setVisibility(View.GONE);
        }

        mSecondStepContent.setText(secondContent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_copy;
    }

    /**
     * Writes the current fields back into the arguments before super.onDestroyView, so that if
     * this same instance builds its view again, onActivityCreated reads the latest values.
     */
    @Override
    public void onDestroyView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", cancelEnabled);
            bundle.putString(FIRST_TITLE, firstTitle);
            bundle.putString(SECOND_TITLE, secondTitle);
            bundle.putString(FIRST_CONTENT, firstContent);
            bundle.putString(SECOND_CONTENT, secondContent);
            bundle.putString(OK_BUTTON, okButtonText);
        }
        super.onDestroyView();
    }

    public interface OkClickListener {

    }

    public void setOkClickeListener(OkClickListener okClickeListener) {
        this.okClickListener = okClickeListener;
    }

    public interface DismissListener {

    }

    public void setonDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface CancelClickListener {

    }

    public void setonCancelClickedListener(CancelClickListener listener) {
        this.cancelClickListener = listener;
    }
}
