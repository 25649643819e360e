/*
 * Shows a confirmation dialog with a title, a message, OK and cancel buttons and a close icon, and
 * tells a DepthRestartListener whether OK or cancel was pressed. Texts come from the arguments
 * built by getArgumentsBundle and are applied in onActivityCreated, where an empty button label
 * falls back to a built-in default. initBefore makes the dialog non-cancelable, so only the three
 * clickable views close it. setRetainInstance keeps the instance, including its listener, across
 * configuration changes.
 */
package com.brivitor.sdk.device.dialog;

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

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class DepthRestartDevDialog extends BaseDialog {
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    public static final String OK_BUTTON = "OK_BUTTON";

    @BindView(R2.id.title_content)
    TextView titleContent;
    @BindView(R2.id.msg_content)
    TextView msgContent;
    @BindView(R2.id.cancel)
    TextView cancelView;
    @BindView(R2.id.ok)
    TextView okView;

    /**
     * Title and content also travel through saved state and are written back to the arguments,
     * while the button labels are only read from the arguments.
     */
    private String content;
    private String title;
    private String okButtonText;
    private String cancelButtonText;
    /**
     * initBefore calls setCancelable(false) regardless of this value.
     */
    private boolean cancelEnabled = true;
    /**
     * May be null; clicks then only dismiss the dialog.
     */
    private DepthRestartListener listener;

    public Bundle getArgumentsBundle(String title, String content, String okButtonText, String cancelButtonText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(OK_BUTTON, okButtonText);
        bundle.putString(CANCEL_BUTTON, cancelButtonText);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the instance retained, the fields and the listener survive a rotation, so the
        // caller does not have to set the listener again.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cancelEnabled = savedInstanceState.getBoolean("isCancel", true);
            content = savedInstanceState.getString(CONTENT_TAG);
            title = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", cancelEnabled);
            outState.putString(TITLE_TAG, title);
            outState.putString(CONTENT_TAG, content);
        }
    }

    /**
     * Drops the title bar, makes the window transparent and sizes it to its content; all of this
     * is skipped when the window is null. After this the dialog ignores back presses and outside
     * touches.
     */
    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
        setCancelable(false);
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_dev_depth_restart;
    }

    /**
     * Labels fall back to the defaults when TextUtils.isEmpty is true, so both null and an empty
     * string give the default text. Title and content are set as given, null included.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_TAG);
            content = bundle.getString(CONTENT_TAG);
            okButtonText = bundle.getString(OK_BUTTON);
            cancelButtonText = bundle.getString(CANCEL_BUTTON);
        }
        titleContent.setText(title);
        msgContent.setText(content);
        if (TextUtils.isEmpty(okButtonText)) {
            okView.setText("确定");
        } else {
            okView.setText(okButtonText);
        }
        if (TextUtils.isEmpty(cancelButtonText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(cancelButtonText);
        }

    }

    /**
     * Dismisses only while the dialog is attached to an activity; otherwise the call does nothing.
     */
    @Override
    public void requestComplete() {
        if (getActivity() != null) {
            dismiss();
        }
    }

    /**
     * Button labels need no write-back, since they were only ever read from these same arguments.
     */
    @Override
    public void onDestroyView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", cancelEnabled);
            bundle.putString(TITLE_TAG, title);
            bundle.putString(CONTENT_TAG, content);
        }
        super.onDestroyView();
    }

    public void setOnDepthRestartListener(DepthRestartListener listener) {
        this.listener = listener;
    }

    /**
     * Each branch runs its own ClickUtil.isFastClick check. The dialog is dismissed before the
     * listener is called, so tapping cancel closes the dialog and then calls onCancelClick. The
     * close icon only dismisses.
     */
    @OnClick({R2.id.cancel, R2.id.ok, R2.id.iv_clone})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onCancelClick();
            }
        } else if (id == R.id.ok) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onOkClick();
            }
        } else if (id == R.id.iv_clone) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    /**
     * Called on the main thread right after the dialog is dismissed, once for each click that
     * passes the fast-click check.
     */
    public interface DepthRestartListener {
        void onOkClick();

        void onCancelClick();
    }

}
