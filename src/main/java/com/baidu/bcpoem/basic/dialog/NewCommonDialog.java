/*
 * Shows a confirmation dialog with a title, a message, an optional check box row and ok and cancel
 * buttons. Texts arrive through the Bundle built by getArgumentsBundle and are applied in
 * onActivityCreated. The isContentCenter, isContentTextHorizontal, isNeedTitle, isNeedCheckBox and
 * isNeedCancel setters store layout options; they apply them at once if the views are bound, and
 * onActivityCreated applies them again later. A button tap reports the check box state, dismisses
 * the dialog and then calls the listener and the overridable hook. The static DialogisShow flag is
 * shared by all instances and cleared on dismissal.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class NewCommonDialog extends BaseDialog {

    /**
     * Keys shared by getArgumentsBundle, onActivityCreated and the saved-state methods.
     */
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";

    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    public static final String CHECK_BOX_TEXT = "CHECK_BOX_TEXT";

    /*是否显示*/
    public static boolean DialogisShow = false;

    /**
     * Bound views stay null until binding, which is why the option setters check each one before
     * using it.
     */
    @BindView(R2.id.title_content)
    TextView titleContent;

    @BindView(R2.id.msg_content)
    TextView msgContent;

    @BindView(R2.id.check_show_bar)
    LinearLayout checkShowBar;

    @BindView(R2.id.check_box)
    CheckBox checkBox;

    @BindView(R2.id.tv_check_hint)
    TextView tvCheckHint;

    @BindView(R2.id.cancel)
    TextView cancelView;
    @BindView(R2.id.ok)
    TextView okView;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    /*标题*/
    private String mTitle;
    /*内容*/
    private String mContent;
    private boolean mCheckEnabled = true;

    /**
     * Optional callbacks; a null one is skipped.
     */
    private OkClickeListener listener;
    private onDismissListener dismisslistener;
    private onCancelClickedListener cancelClickedListener;
    private CheckBoxListener checkBoxListener;

    /*checkbox 文字*/
    private String mCheckBoxText;
    /*ok 文字*/
    private String mOkButtonText;
    /*cancel 文字*/
    private String mCancelButtonText;

    //是否居中显示 默认为居左
    private boolean isContentCenter = false;
    //是否讲研制居中，从中间到两边缩，显示
    private boolean isContentTextHorizontal = false;
    //是否需要取消
    private boolean isNeedCancel = true;
    //是否需要title
    private boolean isNeedTitle = true;

    /**
     * Set only by isNeedCheckBox; onActivityCreated then shows the row with mCheckBoxText.
     */
    private boolean isNeedCheckBox = false;


    public interface OkClickeListener {
        void onOkClicked();
    }

    public interface CheckBoxListener {
        void isChecked(boolean isCheck);
    }


    public interface onDismissListener {
        void onDismiss();
    }

    public interface onCancelClickedListener {
        void onCancelClicked();
    }

    public static boolean isDialogisShow() {
        return DialogisShow;
    }

    public static void setDialogisShow(boolean dialogisShow) {
        DialogisShow = dialogisShow;
    }

    public NewCommonDialog() {
    }

    /**
     * 生成dialog的参数Bundle
     */
    public Bundle getArgumentsBundle(String title, String content, String okButton, String cancelButton) {
        // Only the title, content and button labels travel in the arguments; the check box text
        // and layout flags live in fields.
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putString(CONTENT_TAG, content);
        args.putString(OK_BUTTON, okButton);
        args.putString(CANCEL_BUTTON, cancelButton);
        return args;
    }

    //初始化居中显示 默认为居左
    public void isContentCenter(boolean isContentCenter) {
        this.isContentCenter = isContentCenter;
        // If the view is not bound yet, only the flag is kept and onActivityCreated centers the
        // text later; passing false does not undo centering already applied.
        if (isContentCenter && msgContent != null) {
            msgContent.setGravity(Gravity.CENTER);
        }
    }

    //初始化是否讲研制居中，从中间到两边缩，显示
    public void isContentTextHorizontal(boolean isContentTextHorizontal) {
        this.isContentTextHorizontal = isContentTextHorizontal;
        if (isContentTextHorizontal) {
            setContentTextHorizontal();
        }
    }

    //讲研制居中，从中间到两边缩，显示
    private void setContentTextHorizontal() {
        if (msgContent == null) {
            return;
        }
        // Uses the smaller of the left and right padding on both sides so the text sits centered;
        // for example left 40 and right 20 become 20 and 20.
        int paddingLeft = Math.min(msgContent.getPaddingLeft(), msgContent.getPaddingRight());
        msgContent.setPadding(paddingLeft, msgContent.getPaddingTop(), paddingLeft, msgContent.getPaddingBottom());
    }

    //是否显示标题
    public void isNeedTitle(boolean isNeedTitle) {
        this.isNeedTitle = isNeedTitle;
        // Hiding the title also gives llContent the basic_bg_fillet_new_common_dialog_top
        // background in place of its own.
        if (!isNeedTitle) {
            if (titleContent != null) {
                titleContent.setVisibility(View.GONE);
            }
            if (llContent != null) {
                llContent.setBackground(mActivity.getResources().getDrawable(R.drawable.basic_bg_fillet_new_common_dialog_top));
            }
        }
    }

    //显示勾选框及其文字
    public void isNeedCheckBox(String checkBoxText) {
        isNeedCheckBox = true;
        // Null becomes an empty string, so mCheckBoxText is never null once the row is enabled.
        if (null == checkBoxText){
            checkBoxText = "";
        }
        mCheckBoxText = checkBoxText;
        // If the views are not bound yet, onActivityCreated shows the row and its text from the
        // stored fields.
        if (checkShowBar != null && tvCheckHint != null) {
            tvCheckHint.setText(checkBoxText);
            checkShowBar.setVisibility(View.VISIBLE);
        }
    }

    //是否显示取消按钮
    public void isNeedCancel(boolean isNeedCancel) {
        this.isNeedCancel = isNeedCancel;
        // Without the cancel button, ok gets the basic_bg_fillet_new_common_dialog_bottom
        // background in place of its own.
        if (!isNeedCancel) {
            if (cancelView != null) {
                cancelView.setVisibility(View.GONE);
            }
            if (okView != null) {
                okView.setBackground(mActivity.getResources().getDrawable(R.drawable.basic_bg_fillet_new_common_dialog_bottom));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment instance is retained across configuration changes, so listeners and layout
        // flags held in fields stay on the same object.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);

            // Restores the title and message; onActivityCreated replaces them with argument values
            // when arguments exist.
            mContent = savedInstanceState.getString(CONTENT_TAG);
            mTitle = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", mCheckEnabled);

            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mContent);
        }
    }

    @Override
    public void initBefore() {
        // requestWindowFeature only takes effect before the content is set; the transparent
        // background and wrap-content width are applied only when the window exists.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = getDialog().getWindow()
                    .getAttributes();//参数是LayoutParams
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_new_common;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including the getDialog().dismiss() calls in onViewClicked, so
        // the flag and the dismiss listener are handled here for those too.
        DialogisShow = false;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }
    }

    @Override
    public void dismiss() {
        // Clears the flag before the fragment is removed; onDismiss clears it again.
        DialogisShow = false;
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments take priority over values restored in onCreate.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(TITLE_TAG);
            mContent = bundle.getString(CONTENT_TAG);
            mOkButtonText = bundle.getString(OK_BUTTON);
            mCancelButtonText = bundle.getString(CANCEL_BUTTON);
        }

        titleContent.setText(mTitle);

        // Applies options that setters stored before the views existed; setters called later apply
        // their option directly.
        if (!isNeedTitle) {
            if (titleContent != null) {
                titleContent.setVisibility(View.GONE);
            }
            if (llContent != null) {
                llContent.setBackground(mActivity.getResources().getDrawable(R.drawable.basic_bg_fillet_new_common_dialog_top));
            }
        }

        if (isNeedCheckBox) {
            if (checkShowBar != null) {
                checkShowBar.setVisibility(View.VISIBLE);
            }
            if (tvCheckHint != null) {
                tvCheckHint.setText(mCheckBoxText);
            }
        }

        msgContent.setText(mContent);

        // A null or empty label falls back to the default ok text, and likewise for cancel below.
        if (TextUtils.isEmpty(mOkButtonText)) {
            okView.setText("确定");
        } else {
            okView.setText(mOkButtonText);
        }

        if (TextUtils.isEmpty(mCancelButtonText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(mCancelButtonText);
        }

        // These options only switch behavior on; a false flag leaves the layout's own setting.
        if (isContentCenter) {
            msgContent.setGravity(Gravity.CENTER);
        }

        if (isContentTextHorizontal) {
            setContentTextHorizontal();
        }

        if (!isNeedCancel) {
            if (cancelView != null) {
                cancelView.setVisibility(View.GONE);
            }
            if (okView != null) {
                okView.setBackground(mActivity.getResources().getDrawable(R.drawable.basic_bg_fillet_new_common_dialog_bottom));
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Puts the texts back into the arguments so onActivityCreated finds them on the next view
        // creation.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", mCheckEnabled);

            bundle.putString(TITLE_TAG, mTitle);
            bundle.putString(CONTENT_TAG, mContent);
        }

        super.onDestroyView();
    }

    public void setOkClickeListener(OkClickeListener listener) {
        this.listener = listener;
    }

    public void setCheckBoxListener(CheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }


    public void setonDismissListener(onDismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    public void setonCancelClickedListener(onCancelClickedListener listener) {
        cancelClickedListener = listener;
    }

    protected void onOkClicked() {
    }

    protected void onCancelClicked() {
    }

    @OnClick({R2.id.cancel, R2.id.ok, R2.id.tv_check_hint})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cancel) {
            // The fast-click check lives in the button branches only, so taps on the hint text are
            // never throttled.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // The check box state is reported before dismissing, and only when a CheckBoxListener
            // is set and the box is bound.
            if (checkBoxListener != null && checkBox != null) {
                checkBoxListener.isChecked(checkBox.isChecked());
            }
            if (getDialog() != null) {
                // Dismissing through the Dialog still reaches onDismiss, so DialogisShow is
                // cleared and the dismiss listener is called.
                getDialog().dismiss();
            }
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
            // Subclasses may override onCancelClicked; it runs after the cancel listener.
            onCancelClicked();

        } else if (viewId == R.id.ok) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (checkBoxListener != null && checkBox != null) {
                checkBoxListener.isChecked(checkBox.isChecked());
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onOkClicked();
            }
            // Subclasses may override onOkClicked; it runs after the ok listener.
            onOkClicked();
        } else if (viewId == R.id.tv_check_hint) {
            //点击提示文字切换勾选状态
            if (checkBox != null) {
                // Tapping the hint text toggles the box, just as tapping the box would.
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }

    @Override
    public void requestComplete() {
        // Dismisses only while the fragment is attached to an activity.
        if (getActivity() != null) {
            dismiss();
        }
    }
}
