/*
 * Shows a title-less, non-cancelable dialog with a message line, a progress bar and a cancel
 * button that dismisses it and then notifies a listener. The message travels as a string resource
 * id in the bundle from getArgumentsBundle. initOrRestoreState copies it into messageResId, and
 * inflateView turns that id into text, so inflateView depends on the id having been read.
 * DownloadDialog_ViewBinding fills in the view fields and wires the cancel click.
 */
package com.baidu.bcpoem.core.version.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class DownloadDialog extends BaseDialog {

    public static final String MESSAGE_TAG = "message";
    public int messageResId;
    @BindView(R2.id.content)
    public TextView mContentView;
    @BindView(R2.id.progress)
    public ProgressBar mProgressBar;
    public CancelClickListener cancelClickListener;

    /**
     * Builds the bundle initOrRestoreState expects; it must be set as the dialog's arguments,
     * because getArguments() is read there without a null check.
     */
    public Bundle getArgumentsBundle(int messageResId) {
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_TAG, messageResId);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_client_download;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // getString throws if messageResId is not a valid string resource, for example when it is
        // still the default 0.
        mContentView.setText(getResources().getString(messageResId));
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back press and outside touches cannot close it, so closing goes through the cancel
        // button or code calling dismiss.
        setCancelable(false);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        messageResId = getArguments().getInt(MESSAGE_TAG);
    }

    @OnClick(R2.id.cancel)
    public void onViewClicked() {
        // A fast second tap returns before anything happens, on top of the binding's own
        // debouncing listener.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getDialog() != null) {
            // The dialog is dismissed first and the listener told afterwards, so the listener runs
            // with the dialog already closing.
            getDialog().dismiss();
        }
        if (cancelClickListener != null) {
            cancelClickListener.onCancelClicked();
        }
    }

    public interface CancelClickListener {
        void onCancelClicked();
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }
}
