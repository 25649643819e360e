/*
 * Shows a dialog for choosing a quantity with minus and plus buttons and a text field capped at a
 * maximum. The title, starting number, maximum and button labels come in through the arguments
 * Bundle and are applied in onActivityCreated. They are written back to the arguments in
 * onDestroyView and to the saved state in onSaveInstanceState. OK dismisses the dialog and then
 * passes the typed number, or the starting number if the field is empty, to the OK listener.
 * Cancel dismisses and notifies the cancel listener. A static flag records whether a dialog of
 * this type is showing, and it is cleared on dismiss.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 数量增加
 */
public class PurchaseNewNumDialog extends BaseDialog {
    @BindView(R.id.cancel)
    public TextView cancelView;
    @BindView(R.id.ok)
    public TextView okView;
    @BindView(R.id.title_content)
    public TextView titleContent;
    @BindView(R.id.et_input)
    public EditText etInput;
    public String title;
    /**
     * Starting value from the arguments; it is also the value sent on OK when the field is empty.
     */
    public int num;
    /**
     * Upper bound enforced by the text watcher and the plus button. It is 0 when the arguments
     * lack the key, since getInt then returns 0; for example, a typed 5 is then replaced by 0.
     */
    public int maxNum;
    public String okText;
    public String cancelText;

    public static final String TITLE_TAG = "title";
    public static final String NUM_TAG = "num";
    public static final String MAX_NUM_TAG = "maxNum";
    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";

    /**
     * Packs the five values under the same keys that onActivityCreated reads back.
     */
    public Bundle getArgumentsBundle(String title, int num, int maxNum, String okText, String cancelText) {
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putInt(NUM_TAG, num);
        args.putInt(MAX_NUM_TAG, maxNum);
        args.putString(OK_BUTTON, okText);
        args.putString(CANCEL_BUTTON, cancelText);
        return args;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_dialog_purchase_new_num;
    }

    @Override
    public void initOrRestoreState(Bundle state) {

    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is allowed while typing; OK then falls back to num.
                if (s.length() == 0) {
                    return;
                }
                int value = Integer.valueOf(s.toString());
                // Example: with maxNum 10, typing 25 replaces the text with 10 and moves the
                // cursor to the end. That setText runs the watcher again, which finds 10 not above
                // the limit and stops.
                if (value > maxNum) {
                    etInput.setText(String.valueOf(maxNum));
                    etInput.setSelection(etInput.getText().length());
                }
            }
        });
    }

    @Override
    public void initBefore() {
        // Removes the system title bar. The transparent background leaves only the layout's own
        // drawing visible, and the WRAP_CONTENT width sizes the window to the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, the fields keep their current values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_TAG);
            num = bundle.getInt(NUM_TAG);
            maxNum = bundle.getInt(MAX_NUM_TAG);
            okText = bundle.getString(OK_BUTTON);
            cancelText = bundle.getString(CANCEL_BUTTON);
        }
        titleContent.setText(title);
        if (TextUtils.isEmpty(okText)) {
            okView.setText("确认");
        } else {
            okView.setText(okText);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(cancelText);
        }
        // Values below 1, including the 0 that a missing key yields, start the field at 1.
        // Otherwise the field shows num with the cursor at the end.
        if (num < 1) {
            etInput.setText("1");
        } else {
            etInput.setText(num + "");
            etInput.setSelection(etInput.getText().length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the fragment instance across configuration changes. Only the title is restored
        // from saved state here; the other values come back through the arguments.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onDestroyView() {
        // 获取所有参数
        Bundle args = getArguments();
        // Writes the current values back into the arguments, so a recreated view reads the same
        // settings.
        if (args != null) {
            args.putString(TITLE_TAG, title);
            args.putInt(NUM_TAG, num);
            args.putInt(MAX_NUM_TAG, maxNum);
            args.putString(OK_BUTTON, okText);
            args.putString(CANCEL_BUTTON, cancelText);
        }
        super.onDestroyView();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Clears the static flag on every dismissal, including ones that do not go through
        // dismiss().
        dialogIsShow = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 对话框消失监听
     */
    public interface DismissListener {
        void onDismiss();
    }

    public DismissListener dismissListener;

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(TITLE_TAG, title);
            outState.putInt(NUM_TAG, num);
            outState.putInt(MAX_NUM_TAG, maxNum);
            outState.putString(OK_BUTTON, okText);
            outState.putString(CANCEL_BUTTON, cancelText);
        }
    }

    @OnClick({R.id.cancel, R.id.ok, R.id.iv_minus, R.id.iv_plus})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {  // 取消
            // ClickUtil throttles rapid repeat taps, so a second fast tap is ignored.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (null != getDialog()) {
                getDialog().dismiss();
            }
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
        } else if (id == R.id.ok) {//确认
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // The dialog closes before the listener check, so it closes even when no listener is
            // set.
            if (null != getDialog()) {
                getDialog().dismiss();
            }
            if (okClickedListener == null || etInput == null) {
                return;
            }
            // An empty field sends the starting num; otherwise the parsed text is sent, which the
            // watcher has already capped at maxNum.
            if (etInput.getText().toString().equals("")) {
                okClickedListener.onOkClicked(num);
            } else {
                int value = Integer.valueOf(etInput.getText().toString());
                okClickedListener.onOkClicked(value);
            }
        } else if (id == R.id.iv_minus) {  //减
            if (etInput == null) {
                return;
            }
            etInput.clearFocus();
            if (etInput.getText().toString().equals("")) {
                etInput.setText("1");
                etInput.setSelection(etInput.getText().length());
            } else {
                // Example: text 1 gives 0, which is raised back to 1; text 5 gives 4.
                int value = Integer.valueOf(etInput.getText().toString()) - 1;
                if (value < 1) {
                    value = 1;
                }
                etInput.setText(value + "");
                etInput.setSelection(etInput.getText().length());
            }
        } else if (id == R.id.iv_plus) {  //加
            if (etInput == null) {
                return;
            }
            etInput.clearFocus();
            if (etInput.getText().toString().equals("")) {
                etInput.setText("1");
                etInput.setSelection(etInput.getText().length());
            } else {
                // Example: with maxNum 10, text 10 gives 11, which is capped to 10.
                int value = Integer.valueOf(etInput.getText().toString()) + 1;
                if (value > maxNum) {
                    value = maxNum;
                }
                etInput.setText(value + "");
                etInput.setSelection(etInput.getText().length());
            }

        }
    }

    @Override
    public void requestComplete() {
        // Dismisses only while the dialog is attached to an activity.
        if (getActivity() != null) {
            dismiss();
        }
    }

    public PurchaseNewNumDialog.OkClickedListener okClickedListener;

    public interface OkClickedListener {
        void onOkClicked(int num);
    }

    public void setOkClickedListener(OkClickedListener onOkClicked) {
        this.okClickedListener = onOkClicked;
    }

    public CancelClickedListener cancelClickedListener;

    public interface CancelClickedListener {
        void onCancelClicked();
    }

    public void setOnCancelClickedListener(PurchaseNewNumDialog.CancelClickedListener onCancelClicked) {
        cancelClickedListener = onCancelClicked;
    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        if (etInput == null) {
            return;
        }

        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        // A new Timer waits 1100 ms and then asks the input method to show the keyboard for the
        // field. The task runs on the timer's own thread and checks etInput again, because it may
        // have been cleared by then.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (etInput == null) {
                    return;
                }
                InputMethodManager imm =
                        (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etInput, 0);
            }
        }, 1100);
    }


    /**
     * Static, so every instance shares it; setDialogShow sets it, and dismiss and onDismiss clear
     * it.
     */
    public static boolean dialogIsShow;

    public static boolean isDialogIsShow() {
        return dialogIsShow;
    }

    public static void setDialogShow(boolean show) {
        dialogIsShow = show;
    }

    @Override
    public void dismiss() {
        // The flag is cleared before the base dismiss runs.
        dialogIsShow = false;
        super.dismiss();
    }
}
