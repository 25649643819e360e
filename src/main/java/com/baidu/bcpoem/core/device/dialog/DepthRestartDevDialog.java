/*
 * Shows a restart confirmation dialog with a title, a message and configurable OK and Cancel
 * labels. getArgumentsBundle builds the arguments, which onActivityCreated applies to the views
 * bound by DepthRestartDevDialog_ViewBinding. OK and Cancel dismiss the dialog and then notify the
 * optional RestartListener, while the close icon only dismisses. Title and content are written
 * back into the arguments in onDestroyView so a recreated view shows the same text.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

public class DepthRestartDevDialog extends BaseDialog {

    /**
     * These keys are shared by the arguments bundle, the saved state and onDestroyView.
     */
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";

    @BindView(4230)
    public TextView titleContent;
    @BindView(3855)
    public TextView msgContent;
    @BindView(3906)
    public TextView okView;
    @BindView(3187)
    public TextView cancelView;

    public String title;
    public String content;
    public String okText;
    public String cancelText;
    public boolean cancelable = true;
    public RestartListener restartListener;

    /**
     * This is an instance method that only builds the Bundle; the caller must still pass it to
     * setArguments. Null or empty button labels fall back to defaults in onActivityCreated.
     */
    public Bundle getArgumentsBundle(String title, String content,String okText,String cancelText) {
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putString(CONTENT_TAG, content);
        args.putString(OK_BUTTON, okText);
        args.putString(CANCEL_BUTTON, cancelText);
        return args;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_dev_depth_restart;
    }

    @Override
    public void initBefore() {
        // The window is set up before content is shown: no title bar, a transparent background so
        // the layout's own shape shows, and content-sized width.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(lp);
        }
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through its
        // buttons.
        setCancelable(false);

    }

    @Override
    public void inflateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments take precedence; without them, the title and content restored in onCreate are
        // used.
        Bundle argsBundle = getArguments();
        if (argsBundle != null) {
            title = argsBundle.getString(TITLE_TAG);
            content = argsBundle.getString(CONTENT_TAG);
            okText = argsBundle.getString(OK_BUTTON);
            cancelText = argsBundle.getString(CANCEL_BUTTON);
        }
        titleContent.setText(title);
        msgContent.setText(content);
        // An empty label falls back to "确定" or "取消", so the buttons never appear blank.
        if (TextUtils.isEmpty(okText)){
            okView.setText("确定");
        }else {
            okView.setText(okText);
        }
        if (TextUtils.isEmpty(cancelText)){
            cancelView.setText("取消");
        }else {
            cancelView.setText(cancelText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retained instance fields such as restartListener survive configuration changes; this is
        // set before super.onCreate.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cancelable = savedInstanceState.getBoolean("isCancel", true);
            content = savedInstanceState.getString(CONTENT_TAG);
            title = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onDestroyView() {
        // Writing current values back into the arguments lets onActivityCreated restore them when
        // the view is recreated.
        Bundle argsBundle = getArguments();
        if (argsBundle != null) {
            argsBundle.putBoolean("isCancel", cancelable);
            argsBundle.putString(TITLE_TAG, title);
            argsBundle.putString(CONTENT_TAG, content);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", cancelable);
            outState.putString(TITLE_TAG, title);
            outState.putString(CONTENT_TAG, content);
        }
    }

    @Override
    public void requestComplete() {
        // Dismissing only while attached avoids calling dismiss on a detached fragment.
        if (getActivity() != null){
            dismiss();
        }
    }

    @OnClick({3187, 3906, 3478})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each branch ignores fast repeat clicks, then dismisses before notifying the listener.
        if (id == R.id.cancel) {
            if(ClickUtil.isFastDoubleClick()) return;
            {
                if (getDialog() != null){
                    getDialog().dismiss();
                }
                if (restartListener != null) {
                    restartListener.onCancel();
                }
            }
        } else if (id == R.id.ok) {
            if(ClickUtil.isFastDoubleClick()) return;
            {
                if (getDialog() != null){
                    getDialog().dismiss();
                }

                if (restartListener != null) {
                    restartListener.onConfirm();
                }
            }
        } else if (id == R.id.iv_clone) {
            // The close icon dismisses without notifying restartListener.
            if(ClickUtil.isFastDoubleClick()) return;
            if (getDialog() != null){
                getDialog().dismiss();
            }
        }
    }


    /**
     * The listener is optional; with none set, OK and Cancel only dismiss the dialog.
     */
    public void setOnDepthRestartListener(RestartListener listener){
        this.restartListener = listener;
    }
    public interface RestartListener{
        void onCancel();
        void onConfirm();
    }
}
