/*
 * Shows a loading indicator tinted with the app's common color in a window that has no background
 * frame, is sized to its content and does not darken what is behind it; the user cannot cancel it,
 * so its owner must dismiss it.
 */
package com.baidu.bcpoem.basic.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class LoadingDialog extends BaseDialog {

    @BindView(R2.id.load_gif_view)
    AVLoadingIndicatorView loadGifView;

    @Override
    public void initBefore() {
        // Back presses and outside touches do not close it.
        setCancelable(false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_loading;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tints the indicator with the shared app color resource.
        loadGifView.setIndicatorColor(getResources().getColor(R.color.base_app_common_color));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, once the dialog window exists; a null window
        // skips them.
        Window window = getDialog().getWindow();
        if(window != null) {
            // Clearing the background drawable leaves only the indicator's layout drawn.
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // dimAmount 0 with FLAG_DIM_BEHIND set leaves the screen behind fully visible.
            params.dimAmount = 0f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
        }
    }

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {

    }
}
