/*
 * Shows a bottom-docked rename dialog with a title, an edit box prefilled with the current name, a
 * tips line and OK and cancel buttons. Callers pass texts in an arguments Bundle built by
 * getArgumentsBundle, which onActivityCreated reads back after inflateView has found the views,
 * and register listeners through the setters. OK passes the trimmed new name to OkClickListener
 * only when it is non-empty and differs from the original, otherwise it shows a tip; in neither
 * case does the dialog close itself, so the caller ends it through dismiss or requestComplete. A
 * TextWatcher cuts input to a weighted length limit, and a static flag shared by all instances is
 * cleared whenever one is dismissed.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

/**
 * 修改名称
 */
public class ModifyNameDialog extends BaseDialog {

    /**
     * 标题Tag
     */
    public static final String TITLE_TAG = "title";
    /**
     * 编辑框中的内容TAG
     */
    public static final String CONTENT_TAG = "content";
    /**
     * 确定文字内容TAG
     */
    public static final String OK_BUTTON = "OK_BUTTON";
    /**
     * 取消文字内容TAG
     */
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    /**
     * 输入框提示文字
     */
    public static final String EDIT_HINT_TAG = "EDIT_HINT_TAG";
    /**
     * 输入内容为空时提示
     */
    public static final String IS_EMPTY_HINT = "IS_EMPTY_HINT";
    /**
     * 确定点击Listener
     */
    public OkClickListener okClickListener;
    /**
     * 取消点击Listener
     */
    public CancelClickedListener cancelClickedListener;
    /**
     * 确定
     */
    public TextView okView;
    /**
     * 取消
     */
    public TextView cancelView;
    /**
     * 内容
     */
    public EditText contentEditText;
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 提示
     */
    public TextView tipsView;
    /**
     * 清除编辑框内容图标
     */
    public ImageView clearContentView;
    /**
     * 标题文字内容
     */
    public String title;
    /**
     * 编辑框内容
     */
    public String content;
    /**
     * 确定文字内容
     */
    public String okButton;
    /**
     * 取消文字内容
     */
    public String cancelButton;

    /**
     * 输入框提示文字
     */
    public String editHint;
    /**
     * 输入内容为空时提示
     */
    public String emptyHint;

    /**
     * 消失回调
     */
    public DismissListener dismissListener;


    /**
     * 是否显示态
     */
    public static boolean isDialogShow = false;

    /**
     * 长度上限，默认16（非ASCII字符和标点按2计）
     */
    public int maxLength = 16;

    /**
     * @return 获取显示态
     */
    public static boolean isDialogShow() {
        return isDialogShow;
    }

    /**
     * 设置显示态
     *
     * @param dialogShow 显示态
     */
    public static void setDialogShow(boolean dialogShow) {
        isDialogShow = dialogShow;
    }

    /**
     * Clears the shared flag before the fragment is torn down; onDismiss clears it again, which
     * also covers closes that bypass this method, such as the cancel button calling the Dialog
     * directly.
     */
    @Override
    public void dismiss() {
        ModifyNameDialog.setDialogShow(false);
        super.dismiss();
    }

    /**
     * 参数初始化
     *
     * @param title        弹框title
     * @param content      内容
     * @param editHint     输入框提示文字
     * @param emptyHint    输入内容为空时提示
     * @param oKButton     确定文字
     * @param cancelButton 取消文字
     */
    public Bundle getArgumentsBundle(String title, String content,
                                     String editHint, String emptyHint,
                                     String oKButton, String cancelButton) {

        // The keys match those read in onActivityCreated; the bundle only takes effect once the
        // caller sets it as this fragment's arguments.
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(ModifyNameDialog.EDIT_HINT_TAG, editHint);
        bundle.putString(ModifyNameDialog.IS_EMPTY_HINT, emptyHint);
        bundle.putString(OK_BUTTON, oKButton);
        bundle.putString(CANCEL_BUTTON, cancelButton);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_modify_name;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is the inflated device_dialog_modify_name layout from getContentLayoutId; each
        // cast assumes the id exists there with this type.
        okView = (TextView) mRootView.findViewById(R.id.tv_ok);
        cancelView = (TextView) mRootView.findViewById(R.id.tv_cancel);
        titleView = (TextView) mRootView.findViewById(R.id.title_content);
        contentEditText = (EditText) mRootView.findViewById(R.id.msg_content);
        tipsView = (TextView) mRootView.findViewById(R.id.tips);
        clearContentView = (ImageView) mRootView.findViewById(R.id.clear_content);
        clearContentView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                // Setting null empties the box, which fires the TextWatcher below and so also
                // hides any tip.
                contentEditText.setText(null);
            }
        });
        okView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {

                // Without an OkClickListener the button does nothing, not even show the empty-name
                // tip.
                if (okClickListener != null) {
                    String editName = contentEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(editName)) {
                        // content is the original name from the arguments, so an original of pad1
                        // typed again as " pad1 " trims to pad1 and is rejected as unchanged.
                        if (editName.equals(content)) {
                            tipsView.setText("不能与原名称相同");
                            tipsView.setVisibility(View.VISIBLE);
                            return;
                        }
                        okClickListener.onOkClicked(editName);
                    } else {
                        // A blank emptyHint falls back to the built-in empty-name message.
                        if (TextUtils.isEmpty(emptyHint)) {
                            tipsView.setText("名称不能为空");
                            tipsView.setVisibility(View.VISIBLE);
                        } else {
                            tipsView.setText(emptyHint);
                            tipsView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        cancelView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                // getDialog().dismiss() bypasses the overridden dismiss, but the fragment's
                // onDismiss still runs, clearing the flag and calling dismissListener.
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                if (cancelClickedListener != null) {
                    cancelClickedListener.onCancelClicked();
                }
            }
        });

        //按长度上限截断输入（非ASCII字符和标点按2计）
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the tips line, so an error stays visible only until the user
                // types again; INVISIBLE keeps the line's space in the layout.
                tipsView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //首先获取到字符串
                String value = s.toString();
                //长度
                int len = 0;
                // Characters from space to 'z' that StringHelper.punctuationFormat does not flag
                // count 1; all others, including CJK characters and '{' to '~', count 2. With
                // maxLength 16, fifteen letters followed by one CJK character reach 17 at index
                // 15, so the text is cut to the first 15 characters.
                for (int i = 0; i < value.length(); i++) {
                    char c = value.charAt(i);
                    if (c >= ' ' && c <= 'z' && !StringHelper.punctuationFormat(String.valueOf(c))) {
                        len++;
                    } else {
                        len += 2;
                    }
                    //超过长度上限
                    if (len > maxLength) {
                        //切割
                        String newName = s.subSequence(0, i).toString();
                        //设置新值
                        contentEditText.setText(newName);
                        //光标设置到最后
                        contentEditText.setSelection(newName.length());
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initBefore() {
        // requestWindowFeature takes effect only before the dialog's content is set; the
        // transparent background lets the layout's own background show in place of the default
        // frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreate, so values from the arguments replace those
        // restored from saved state; the OK and cancel labels are read only here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_TAG);
            content = bundle.getString(CONTENT_TAG);
            okButton = bundle.getString(OK_BUTTON);
            cancelButton = bundle.getString(CANCEL_BUTTON);

            this.editHint = bundle.getString(EDIT_HINT_TAG);
            this.emptyHint = bundle.getString(IS_EMPTY_HINT);
        }
        titleView.setText(title);
        if (content != null) {
            // The box starts with the trimmed original and the cursor at its end; setText fires
            // the watcher, so an original that is over the weighted limit is already cut at this
            // point.
            contentEditText.setText(content.trim());
            contentEditText.setSelection(contentEditText.getText().toString().trim().length());
        }

        // An empty or missing label falls back to the built-in OK or cancel text.
        if (TextUtils.isEmpty(okButton)) {
            okView.setText("确认");
        } else {
            okView.setText(okButton);
        }

        if (TextUtils.isEmpty(cancelButton)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(cancelButton);
        }

        if (!TextUtils.isEmpty(editHint)) {
            contentEditText.setHint(editHint);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps the fields, listeners included, across configuration
        // changes; the saved-state reads below apply only when the fragment is created anew.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            content = savedInstanceState.getString(CONTENT_TAG);
            title = savedInstanceState.getString(TITLE_TAG);
            editHint = savedInstanceState.getString(EDIT_HINT_TAG);
            emptyHint = savedInstanceState.getString(IS_EMPTY_HINT);
        }
    }

    @Override
    public void onDestroyView() {

        // Writes title and content back into the arguments so that a retained instance rebuilding
        // its view reads the same values in onActivityCreated; content is still the original name,
        // not the edited text.
        final Bundle args = getArguments();
        if (args != null) {
            args.putString(TITLE_TAG, title);
            args.putString(CONTENT_TAG, content);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // Hides the soft keyboard using the window token of the focused view, or of a new
            // unattached View when nothing has focus; any exception is only printed, so the
            // dismissal below still completes.
            final Activity activity = getActivity();
            if (activity != null) {
                final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    View focusedView = activity.getCurrentFocus();
                    if (null == focusedView) {
                        focusedView = new View(activity);
                    }
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        super.onDismiss(dialog);
        // The flag is cleared after super.onDismiss and before dismissListener runs, so the
        // listener already sees isDialogShow() as false.
        isDialogShow = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Only title, content and the two hints are saved; the button labels come back through
            // the arguments.
            outState.putString(TITLE_TAG, title);
            outState.putString(CONTENT_TAG, content);

            outState.putString(EDIT_HINT_TAG, editHint);
            outState.putString(IS_EMPTY_HINT, emptyHint);
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void requestComplete() {
        // Closes through the overridden dismiss, so the shared flag is cleared as well.
        dismiss();
    }

    public void setCancelClickedListener(CancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setEtMaxLength(int length) {
        // Before inflation only maxLength is stored; the new limit is applied at the next text
        // change, so text already in the box is not cut right away.
        if (contentEditText != null) {
            contentEditText.setMaxEms(length);
        }
        this.maxLength = length;
    }

    public void setFailText(String errInfo) {
        // Does nothing before inflateView has found tipsView; otherwise errInfo stays visible
        // until the next edit hides it.
        if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(errInfo);
        }
    }

    /**
     * 确定点击Listener
     */
    public interface OkClickListener {
        /**
         * 确定点击回调
         *
         * @param content 编辑框中的内容
         */
        void onOkClicked(String content);
    }

    /**
     * 取消点击Listener
     */
    public interface CancelClickedListener {
        /**
         * 取消点击回调
         */
        void onCancelClicked();
    }

    /**
     * 设置确定点击Listener
     *
     * @param okClickListener 确定点击Listener
     */
    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }


    /**
     * Dialog消失回调
     */
    public interface DismissListener {

        /**
         * 关闭时调用
         */
        void onDismiss();
    }

    @Override
    public void setWindow() {

        // Returns early when there is no dialog or window yet; otherwise it docks the window at
        // the bottom at full width and content height, applies the bottom animation style and
        // leaves the dialog cancelable.
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        setCancelable(true);
    }
}
