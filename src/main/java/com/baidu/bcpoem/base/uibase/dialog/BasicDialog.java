/*
 * A dialog fragment that shows one of three layouts, chosen by a type value in its arguments.
 * Callers build the arguments with getArgumentsBundle, and onActivityCreated reads them back. Type
 * 10 shows a single jump row and a tappable check bar. REQUEST_TYPE shows an ok/cancel button row.
 * REQUEST_WITH_COPY_TYPE shows the button row plus a tap-to-copy second title. The cancel,
 * centering and bold setters must be called before the views are filled, because inflateView and
 * onActivityCreated read those flags once. Ok and cancel taps dismiss first, then notify the
 * listener, then the overridable hook. The static dialogShow flag is shared by every instance and
 * is reset on dismissal.
 */
package com.baidu.bcpoem.base.uibase.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class BasicDialog extends BaseDialog {
    /**
     * Bundle keys shared by getArgumentsBundle (writing) and onActivityCreated (reading), so
     * renaming one constant changes both sides. The title, content and tag keys equal the literal
     * keys used in onSaveInstanceState and onDestroyView.
     */
    private final String titleTag = "title";
    private final String contentTag = "content";
    private final String tag = "tag";
    private final String okButton = "OK_BUTTON";
    private final String cancelButton = "CANCEL_BUTTON";
    private final String secondTitle = "SECOND_TITLE";
    private final String isCancelable = "IS_CANCELABLE";
    private final String type = "type";

    /**
     * Type value for the ok/cancel button row; a null cancel text hides the cancel side.
     */
    public static final int REQUEST_TYPE = 11;

    /**
     * Type value for the button row plus a second title that copies itself to the clipboard when
     * tapped.
     */
    public static final int REQUEST_WITH_COPY_TYPE = 12;

    /**
     * Type value for the jump-row layout; unlike the other two type constants it is private.
     */
    private final int padPlayType = 10;

    /**
     * Called after the dialog is dismissed by 取消 and before the onCancelClicked hook.
     */
    private CancelClickedListener cancelClickedListener;//点击取消按钮监听器

    @BindView(R2.id.title_content)
    TextView mTitleContent;

    @BindView(R2.id.second_title_content)
    TextView mSecondTitleContent;

    @BindView(R2.id.dialog_divider_1)
    ImageView mDivider1;

    @BindView(R2.id.check_show_text)
    TextView mCheckShowText;

    @BindView(R2.id.check_show_bar)
    LinearLayout mCheckShowBar;

    @BindView(R2.id.dialog_divider_2)
    ImageView mDivider2;

    @BindView(R2.id.button_jump)
    TextView mJumpTextView;

    @BindView(R2.id.jump_layout)
    RelativeLayout mJumpLayout;

    @BindView(R2.id.cancel)
    TextView mCancelView;

    @BindView(R2.id.cancel_action_layout)
    RelativeLayout mCancelLayout;

    @BindView(R2.id.ok)
    TextView mOkView;

    @BindView(R2.id.dialog_button_layout)
    LinearLayout mButtonLayout;
    /**
     * whether the cancel button is enabled
     */
    private boolean mCheckEnabled = true;
    /**
     * content text
     */
    private String mContent;
    /**
     * title of the first row
     */
    private String mTitle;
    /**
     * Caller-supplied tag. In the type 10 layout it is appended to "dialog" to form the preference
     * key stored when the check bar is tapped, and it is kept across recreation.
     */
    private String mTag;

    /**
     * the corresponding title of the ok button
     */
    private String mOkButtonText;

    /**
     * the corresponding title of the 取消 button
     */
    private String mCancelButtonText;

    /**
     * whether the second title is centered
     */
    private boolean isCenter = true;

    /**
     * default not bold
     */
    private boolean isTitleBold = false;

    /**
     * dialog type
     */
    private int mType;

    /**
     * the title of the next row
     */
    private String mSecondTitle;

    /**
     * Both clipboard fields are assigned only when the second title is tapped in
     * REQUEST_WITH_COPY_TYPE.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;

    private DismissListener dismisslistener;

    /**
     * Static, so it is shared by all instances; dismiss and onDismiss reset it to false, and
     * setDialogShow sets it from outside.
     */
    public static boolean dialogShow = false;

    private OkClickListener listener;

    /**
     * Reads the static flag, so the answer covers every instance, not just this one.
     */
    public boolean isDialogShow() {
        return dialogShow;
    }

    public static void setDialogShow(boolean dialogShow) {
        BasicDialog.dialogShow = dialogShow;
    }

    /**
     * set 取消 button available
     *
     * @param enable enable
     */
    public void setCancelEnabled(boolean enable) {
        mCheckEnabled = enable;
    }

    public void setSecondTitleGravityCenterOrNot(boolean isCenterStr) {
        isCenter = isCenterStr;
    }

    public void setTitleBold(boolean isTitleBold) {
        this.isTitleBold = isTitleBold;
    }

    /**
     * Packs the values under this class's key constants for use as fragment arguments. Type
     * selects the layout in onActivityCreated; the cancelable flag is not stored here.
     */
    public Bundle getArgumentsBundle(int type, String title, String secondTitle, String content, String tag, String okButton, String cancelButton) {
        Bundle bundle = new Bundle();
        bundle.putString(titleTag, title);
        bundle.putInt(this.type, type);
        bundle.putString(contentTag, content);
        bundle.putString(this.tag, tag);
        bundle.putString(this.okButton, okButton);
        bundle.putString(this.cancelButton, cancelButton);
        bundle.putString(this.secondTitle, secondTitle);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the fragment instance across configuration changes, so listeners and flags set
        // through the setters survive; the saved-state reads below cover recreation from scratch.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Null on first creation; on recreation this restores the flag and texts that
        // onSaveInstanceState wrote under the same literal keys.
        if (savedInstanceState != null) {
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
            mContent = savedInstanceState.getString("content");
            mTitle = savedInstanceState.getString("title");
            mTag = savedInstanceState.getString("tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCancel", mCheckEnabled);
            outState.putString("title", mTitle);
            outState.putString("content", mContent);
            outState.putString("tag", mTag);
        }
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the cancel option turned off, 取消 is disabled and back or an outside touch no
        // longer closes the dialog.
        if (!mCheckEnabled) {
            mCancelView.setEnabled(false);
            setCancelable(false);
        }
    }

    @Override
    public void initBefore() {
        // requestWindowFeature only takes effect before the dialog's content is set, so the title
        // bar is removed here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (null != window) {
            // A transparent window background lets the layout's own background show instead of the
            // default window background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Sizes the window width to its content instead of the default dialog width.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_dialog;
    }

    @OnClick({R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        // Drops a tap that ClickUtil reports as too soon after the previous one, so a double tap
        // cannot dismiss and notify twice.
        if (ClickUtil.isFastDoubleClick()) return;
        int vid = view.getId();

        // Both branches dismiss first, then call the registered listener, then the subclass hook.
        // The listener and hook still run when getDialog is null.
        if (vid == R.id.cancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (null != cancelClickedListener) {
                cancelClickedListener.onCancelClicked();
            }
            onCancelClicked();
        } else if (vid == R.id.ok) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (null != listener) {
                listener.onOkClicked();
            }
            onOkClicked();
        }
    }

    /**
     * Empty hooks for subclasses, run after the matching listener.
     */
    protected void onOkClicked() {
    }

    protected void onCancelClicked() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal passes through here, including back or an outside touch while
        // cancelable. The flag is reset and the dismiss listener notified even when no button was
        // tapped.
        super.onDismiss(dialog);
        dialogShow = false;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }

    }

    @Override
    public void dismiss() {
        // Clears the flag before the base dismissal; onDismiss clears it again once the dialog
        // closes.
        dialogShow = false;
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When arguments exist, they overwrite the title, content and tag restored in onCreate; a
        // missing key reads as null.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mTitle = mBundle.getString(titleTag);
            mContent = mBundle.getString(contentTag);
            mTag = mBundle.getString(tag);
            mOkButtonText = mBundle.getString(okButton);
            mCancelButtonText = mBundle.getString(cancelButton);
            // A missing type key reads as 0 and falls to the default case, where only the title
            // text and bold style are applied.
            mType = mBundle.getInt(type);
            mSecondTitle = mBundle.getString(this.secondTitle);
        }
        switch (mType) {
            // Type 10 hides the button row and shows a single jump row labelled with the ok text.
            // The content goes into the check bar, and the second title is hidden.
            case padPlayType:
                mCheckShowText.setText(mContent);
                mCheckShowBar.setVisibility(View.VISIBLE);
                mButtonLayout.setVisibility(View.GONE);
                mJumpLayout.setVisibility(View.VISIBLE);
                mJumpTextView.setText(mOkButtonText);
                mDivider1.setVisibility(View.VISIBLE);
                if (!isCenter) {
                    mSecondTitleContent.setGravity(Gravity.LEFT);
                }
                mSecondTitleContent.setVisibility(View.GONE);
                mDivider2.setVisibility(View.VISIBLE);
                // The jump row acts as the ok action, in the same order as onViewClicked: dismiss,
                // listener, hook.
                mJumpLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastDoubleClick()) return;
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                        if (null != listener) {
                            listener.onOkClicked();
                        }
                        onOkClicked();
                    }
                });
                mCheckShowBar.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isFastDoubleClick()) return;
                        // Stores true under "dialog" plus the tag (tag login gives key
                        // dialoglogin, a null tag gives dialognull), then dismisses without
                        // calling the ok listener or hook.
                        SPUtils.put(getActivity(), "dialog" + mTag, true);
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                    }
                });
                break;
            case REQUEST_TYPE:
                mCheckShowBar.setVisibility(View.GONE);
                mButtonLayout.setVisibility(View.VISIBLE);
                mJumpLayout.setVisibility(View.GONE);
                mOkView.setText(mOkButtonText);
                // Only a null cancel text hides the cancel layout, leaving the ok button alone; an
                // empty string still shows it.
                if (mCancelButtonText == null) {
                    mCancelLayout.setVisibility(View.GONE);
                } else {
                    mCancelLayout.setVisibility(View.VISIBLE);
                    mCancelView.setText(mCancelButtonText);
                }
                mDivider1.setVisibility(View.GONE);
                if (mSecondTitle != null) {
                    // A left-aligned second title also becomes scrollable, so text longer than the
                    // view's height can be scrolled.
                    if (!isCenter) {
                        mSecondTitleContent.setGravity(Gravity.LEFT);
                        mSecondTitleContent.setMovementMethod(ScrollingMovementMethod.getInstance());//添加滑动效果
                    }
                    mSecondTitleContent.setText(mSecondTitle);
                    mSecondTitleContent.setVisibility(View.VISIBLE);
                } else {
                    mSecondTitleContent.setVisibility(View.GONE);
                }
                mDivider2.setVisibility(View.GONE);
                break;
            case REQUEST_WITH_COPY_TYPE:
                mButtonLayout.setVisibility(View.VISIBLE);
                mJumpLayout.setVisibility(View.GONE);
                mDivider1.setVisibility(View.GONE);
                mDivider2.setVisibility(View.GONE);
                if (!isCenter) {
                    mSecondTitleContent.setGravity(Gravity.LEFT);
                }
                mOkView.setText(mOkButtonText);
                // Unlike REQUEST_TYPE, the cancel layout's visibility is left as the layout sets
                // it, and the text is applied as given, even when null.
                mCancelView.setText(mCancelButtonText);
                if (mSecondTitle != null) {
                    mSecondTitleContent.setText(mSecondTitle);
                    mSecondTitleContent.setVisibility(View.VISIBLE);
                    mSecondTitleContent.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtil.isFastDoubleClick()) return;
                            // Copies the text currently displayed, under the label "text"; the
                            // clipboard service is looked up from the application context on each
                            // tap.
                            myClip = ClipData.newPlainText("text", mSecondTitleContent.getText());
                            myClipboard = (ClipboardManager) mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            if (myClipboard != null) {
                                myClipboard.setPrimaryClip(myClip);
                            }

                            ToastHelper.show("已复制到剪贴板");
                        }
                    });
                } else {
                    mSecondTitleContent.setVisibility(View.GONE);
                }
                // The content bar and the title row are shown only when their text is non-null.
                if (mContent != null) {
                    mCheckShowText.setText(mContent);
                    mCheckShowBar.setVisibility(View.VISIBLE);
                } else {
                    mCheckShowBar.setVisibility(View.GONE);
                }
                if (mTitle != null) {
                    mTitleContent.setVisibility(View.VISIBLE);
                } else {
                    mTitleContent.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Runs for every type, including the default case; in REQUEST_WITH_COPY_TYPE a null title
        // has already been hidden above.
        mTitleContent.setText(mTitle);
        // Bold is only ever added; with the flag false, the layout's own typeface stays.
        if (isTitleBold) {
            mTitleContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

    }

    @Override
    public void onDestroyView() {
        // Writes the current flag and texts back into the arguments under the literal keys, so the
        // title, content and tag are found again by onActivityCreated when the view is recreated.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mBundle.putBoolean("isCancel", mCheckEnabled);
            mBundle.putString("title", mTitle);
            mBundle.putString("content", mContent);
            mBundle.putString("tag", mTag);
        }
        super.onDestroyView();
    }

    @Override
    public void requestComplete() {
        // A completed request closes the dialog through dismiss, which also clears the static
        // flag.
        dismiss();
    }

    /**
     * ok button listener
     */
    public interface OkClickListener {
        void onOkClicked();
    }

    /**
     * Used by both the ok button and the type 10 jump row.
     */
    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * cancel button listener
     */
    public interface CancelClickedListener {
        void onCancelClicked();
    }

    public void setCancelClickedListener(CancelClickedListener listener) {
        this.cancelClickedListener = listener;
    }
}
