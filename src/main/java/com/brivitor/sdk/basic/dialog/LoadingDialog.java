/*
 * Shows a non-cancelable loading indicator tinted with the app's common colour. Its window wraps
 * the content, has the default background removed and applies no visible dimming.
 */
package com.brivitor.sdk.basic.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class LoadingDialog extends BaseDialog {
    @BindView(R2.id.load_gif_view)
    AVLoadingIndicatorView loadGifView;

    @Override
    public void initBefore() {
        // This blocks back-press dismissal, so the owner must dismiss the dialog in code.
        setCancelable(false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.brivitor_basic_dialog_loading;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tints the indicator with the base_app_common_color resource, resolved to an ARGB int.
        loadGifView.setIndicatorColor(getResources().getColor(R.color.base_app_common_color));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        int width, height;
        if (window != null) {
            width = WindowManager.LayoutParams.WRAP_CONTENT;
            height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clearing the background drawable leaves only the indicator layout visible.
            window.setBackgroundDrawable(null);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            // FLAG_DIM_BEHIND is set with dimAmount 0, so the dim layer is on but fully
            // transparent and the content behind stays visible.
            params.dimAmount = 0;
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
        }
    }
}
