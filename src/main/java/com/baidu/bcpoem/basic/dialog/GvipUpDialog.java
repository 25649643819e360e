/*
 * Shows a dialog with an optional title, an optional message line, an image loaded from a URL and
 * two buttons whose labels come from the arguments Bundle. A caller builds that Bundle with
 * getArgumentsBundle and sets it as the fragment's arguments. onActivityCreated then reads it and
 * fills the bound views, while onSaveInstanceState and onDestroyView write the texts back so they
 * survive recreation. Either button dismisses the dialog first and then calls its listener. The
 * static dialogShow flag is shared by all instances, and this class only ever clears it, so
 * callers set it when showing.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.DialogInterface;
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

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

public class GvipUpDialog extends BaseDialog {

    /**
     * Shared by every instance; dismiss() and onDismiss() clear it, and it is set to true only
     * through setDialogShow.
     */
    public static boolean dialogShow;

    /**
     * Bundle keys shared by getArgumentsBundle, the saved-state methods and onActivityCreated;
     * changing one string stops values written under the old key from being read back.
     */
    public static final String TITLE_TAG = "title";
    public static final String MONEY_LACY_TAG = "mMoneyLackView";
    public static final String OK_CONTENT = "okContent";
    public static final String CANCEL_CONTENT = "cancelContent";
    public static final String URL_TAG = "url";

    /**
     * These view fields are assigned by GvipUpDialog_ViewBinding, stay null until then and are set
     * to null again by its unbind.
     */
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

    /**
     * Texts the dialog shows; onActivityCreated overwrites them from the arguments when arguments
     * exist, so arguments win over saved state.
     */
    private String mTitle;
    private String mMoneyLack;
    private String mCancelContent;
    private String mOkContent;
    private String mUrl;

    /**
     * Each listener is optional; a null one is skipped.
     */
    private OkClickListener listener;
    private DismissListener dismisslistener;
    private CancelClickedListener cancelClickedListener;

    public interface OkClickListener {
        void onOkClicked();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface CancelClickedListener {
        void onCancelClicked();
    }

    public static boolean isDialogShow() {
        return dialogShow;
    }

    public static void setDialogShow(boolean dialogShow) {
        GvipUpDialog.dialogShow = dialogShow;
    }

    public GvipUpDialog() {
    }

    /**
     * 生成dialog的参数Bundle
     */
    public Bundle getArgumentsBundle(String title, String moneyLack, String okContent, String cancelContent, String url) {
        // The keys match those read in onActivityCreated; a null title or message stored here
        // later hides its view.
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putString(MONEY_LACY_TAG, moneyLack);
        args.putString(OK_CONTENT, okContent);
        args.putString(CANCEL_CONTENT, cancelContent);
        args.putString(URL_TAG, url);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the four texts written by onSaveInstanceState.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(TITLE_TAG);
            mMoneyLack = savedInstanceState.getString(MONEY_LACY_TAG);
            mCancelContent = savedInstanceState.getString(CANCEL_CONTENT);
            mOkContent = savedInstanceState.getString(OK_CONTENT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(MONEY_LACY_TAG, mMoneyLack);
            outState.putString(OK_CONTENT, mOkContent);
            outState.putString(CANCEL_CONTENT, mCancelContent);
        }
    }

    @Override
    public void initBefore() {
        // requestWindowFeature only takes effect if called before the dialog's content view is
        // set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        WindowManager.LayoutParams lp = getDialog().getWindow()
                .getAttributes();//参数是LayoutParams
        // The width shrinks to the content instead of the platform's default dialog width.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_gvipup;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public boolean isAddContainer() {
        return true;
    }

    @OnClick({R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {

        // Returns early when ClickUtil reports a fast repeat tap, so a double tap does not reach a
        // listener twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int viewId = view.getId();
        // Both branches dismiss first and notify second, so a listener runs after this dialog has
        // started going away.
        if (viewId == R.id.cancel) {
            // With no dialog the dismiss is skipped, but the listener is still called.
            if (getDialog() != null) {
                dismiss();
            }

            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }

        } else if (viewId == R.id.ok) {
            if (getDialog() != null) {
                dismiss();
            }
            if (listener != null) {
                listener.onOkClicked();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the shared flag on every dismissal path, including back presses, not only on
        // button taps.
        dialogShow = false;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }
    }

    @Override
    public void dismiss() {
        // The flag is cleared before dismissing; dismissAllowingStateLoss does not throw when the
        // host has already saved its state, and any other exception is only printed.
        dialogShow = false;
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the fields keep whatever onCreate restored.
        if (bundle != null) {
            mTitle = bundle.getString(TITLE_TAG);
            mMoneyLack = bundle.getString(MONEY_LACY_TAG);
            mCancelContent = bundle.getString(CANCEL_CONTENT);
            mOkContent = bundle.getString(OK_CONTENT);
            mUrl = bundle.getString(URL_TAG);
        }

        // Only null hides the title or message view; an empty string keeps the view visible but
        // blank.
        if (null == mTitle) {
            mTitleContent.setVisibility(View.GONE);
        } else {
            mTitleContent.setText(mTitle);
        }

        if (null == mMoneyLack) {
            mMoneyLackView.setVisibility(View.GONE);
        } else {
            mMoneyLackView.setText(mMoneyLack);
        }

        //加载图片
        mDialogIv.setImageURI(mUrl);
        // Button texts are set as given, so a null label leaves the button empty.
        mOkView.setText(mOkContent);
        mCancelView.setText(mCancelContent);
    }

    @Override
    public void onDestroyView() {
        // Writes the texts back into the arguments so the next view creation reads them again in
        // onActivityCreated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString(TITLE_TAG, mTitle);
            bundle.putString(MONEY_LACY_TAG, mMoneyLack);
            bundle.putString(OK_CONTENT, mOkContent);
            bundle.putString(CANCEL_CONTENT, mCancelContent);
        }
        super.onDestroyView();
    }

    /**
     * Replaces any earlier listener; passing null stops the callback.
     */
    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismisslistener = listener;
    }

    public void setCancelClickedListener(CancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    protected void onOkClicked() {

    }

    protected void onCancelClicked() {
    }
}
