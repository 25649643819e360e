/*
 * Shows a dialog with a title, an optional message, a custom OK label and a check row the user can
 * tick before confirming; its width is set to 70% of the screen. onActivityCreated fills the views
 * from the arguments built by getArgumentsBundle, and onDestroyView writes them back so a
 * recreated view repeats the same text. Pressing OK with the box ticked stores true in preferences
 * under "dialog" followed by the tag. Both buttons dismiss first, then notify their listener and
 * protected hook, and dismissal clears the static dialogShow flag.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class EnterPadDialog extends BaseDialog {
    public final static String CONTENT_TAG = "content";
    public final static String TITLE_TAG = "title";
    public final static String OK_TEXT = "ok_text";
    /**
     * Argument key for the caller's tag, which becomes part of the preference key written on OK.
     */
    public final static String TAG = "tag";
    @BindView(R2.id.title_content)
    TextView mTitleContent;
    @BindView(R2.id.content)
    TextView mContentView;
    @BindView(R2.id.check_box)
    CheckBox mCheckBox;
    @BindView(R2.id.check_show_bar)
    LinearLayout mCheckShowBar;
    @BindView(R2.id.cancel)
    TextView mCancelView;
    @BindView(R2.id.ok)
    TextView mOkView;
    private String mTitle;
    private String mContent;
    private String mOkText;
    private boolean mCheckEnabled = true;
    private OkClickListener listener;
    private DismissListener dismisslistener;
    private CancelClickedListener cancelClickedListener;
    private String mTag;
    /**
     * Static, so shared across instances. This class only resets it to false, in onDismiss.
     */
    public static boolean dialogShow = false;

    public static boolean isDialogShow() {
        return dialogShow;
    }

    /**
     * The keys match those read in onActivityCreated. The tag is used only to build the preference
     * key.
     */
    public Bundle getArgumentsBundle(String title, String content, String okText, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(OK_TEXT, okText);
        bundle.putString(TAG, tag);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the texts and tag when the fragment is recreated. onActivityCreated then reads
        // the arguments again and may replace them.
        if (savedInstanceState != null) {
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
            mContent = savedInstanceState.getString(CONTENT_TAG);
            mOkText = savedInstanceState.getString(OK_TEXT);
            mTitle = savedInstanceState.getString(TITLE_TAG);
            mTag = savedInstanceState.getString(TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", mCheckEnabled);
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mContent);
            outState.putString(OK_TEXT, mOkText);
            outState.putString(TAG, mTag);
        }
    }

    @Override
    public void setWindow() {
        super.setWindow();
        // Example: a 1080-pixel-wide screen gives 1080 - (int)(1080 * 0.3f) = 1080 - 324 = 756
        // pixels. The height keeps whatever the window attributes already hold.
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(dm.widthPixels - (int) (dm.widthPixels * 0.3f), getDialog().getWindow().getAttributes().height);
        }
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置窗体背景色为透明色
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // The wrap-content width set here is replaced whenever setWindow applies its screen-based
        // width.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_enter_pad;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check row is hidden only when mCheckEnabled is false, and only restored saved state
        // can set it so.
        if (!mCheckEnabled) {
            mCheckShowBar.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.check_show_bar, R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        // The fast-double-click guard covers all three targets, so a quick second tap on the check
        // row is ignored too.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        // Tapping anywhere in the row flips the box's state.
        if (id == R.id.check_show_bar) {
            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }
        } else if (id == R.id.cancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
            onCancelClicked();
        } else if (id == R.id.ok) {
            // Order on OK: dismiss, notify the listener, persist the choice, run the hook.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onOkClicked();
            }
            // Nothing is written when the box is unchecked, so an earlier stored true is never
            // cleared here. Example: tag "update" gives the key "dialogupdate", and a null tag
            // gives "dialognull".
            if (mCheckBox.isChecked()) {
                CCSPUtil.put(SingletonHolder.application, ("dialog" + mTag), true);
            }
            onOkClicked();
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also reached from the buttons' getDialog().dismiss(), so the flag resets and the dismiss
        // listener fires after either button.
        dialogShow = false;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(TITLE_TAG);
            mContent = bundle.getString(CONTENT_TAG);
            mOkText = bundle.getString(OK_TEXT);
            mTag = bundle.getString(TAG);

        }
        mTitleContent.setText(mTitle);
        mContentView.setText(mContent);
        // Only a null message hides the message view; an empty string keeps it visible with no
        // text.
        if (mContent == null) {
            mContentView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(mContent);
        }
        // No default is applied, so a null OK text leaves the button without a label.
        mOkView.setText(mOkText);
    }

    @Override
    public void onDestroyView() {
        // Writes the current values back into the arguments so the next onActivityCreated shows
        // the same texts and uses the same tag.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", mCheckEnabled);
            bundle.putString(TITLE_TAG, mTitle);
            bundle.putString(CONTENT_TAG, mContent);
            bundle.putString(OK_TEXT, mOkText);
            bundle.putString(TAG, mTag);
        }
        super.onDestroyView();
    }

    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    public void setCancelClickedListener(CancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    /**
     * Subclass hooks, each called after the matching listener; they do nothing here.
     */
    protected void onOkClicked() {

    }

    protected void onCancelClicked() {

    }

    /**
     * 确认监听。
     *
     */
    public static interface OkClickListener {
        /**
         * 事件。
         */
        public void onOkClicked();
    }

    /**
     * 取消监听。
     *
     */
    public static interface CancelClickedListener {
        /**
         * 事件。
         */
        public void onCancelClicked();
    }

    /**
     * 监听。
     *
     */
    public static interface DismissListener {
        /**
         * 事件。
         */
        public void onDismiss();
    }
}
