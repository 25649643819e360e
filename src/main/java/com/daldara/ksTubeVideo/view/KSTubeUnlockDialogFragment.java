/*
 * Shows the unlock prompt as a dialog with a close button and a confirm button, and hands both
 * choices to a DialogListener. Close dismisses the dialog and then calls cancel; confirm only
 * calls confirm, so the caller decides when to dismiss. setListener must be called before either
 * button is tapped, or the click handler throws a NullPointerException.
 */
package com.daldara.ksTubeVideo.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daldara.webbbs.R;

/**
 * 自定义解锁弹窗
 */
public class KSTubeUnlockDialogFragment extends DialogFragment {

    private View mViewContent;
    private DialogListener mDialogListener;

    /**
     * Stretches the window to full width and wrapped height, centres it, and gives it a
     * transparent background and no dimming.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.0f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                         WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // When the fragment is shown as a dialog the container is null, so the inflated layout is
        // returned unattached.
        mViewContent = inflater.inflate(R.layout.kuaishou_tube_reward_tip_dialog_layout, container);
        return mViewContent;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both ids must exist in the inflated layout, or setOnClickListener below throws.
        TextView mCloseButton = mViewContent.findViewById(R.id.ksad_dialog_close_btn);
        TextView mConfirmButton = mViewContent.findViewById(R.id.ksad_dialog_confirm_btn);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                KSTubeUnlockDialogFragment.this.dismiss();
                // dismiss runs before cancel, so the listener is called with the dialog already
                // closing.
                mDialogListener.cancel();
            }
        });
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mDialogListener.confirm();
            }
        });

        // 屏蔽返回键关闭弹窗
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog,
                                 final int keyCode,
                                 final KeyEvent event) {
                // Only the back key is consumed, for both its down and up events; other keys
                // return false and are handled normally.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void setListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    /**
     * Implemented by both tube activities, which request an ad on confirm and report a failed
     * reward on cancel.
     */
    public interface DialogListener {
        void confirm();
        void cancel();
    }
}
