/*
 * Base for dialog fragments whose subclass supplies the layout id, the content setup and the
 * window width. onCreate fixes the settings: centered, subclass width, wrap-content height and not
 * cancellable. onCreateView inflates a title-less layout and passes it to initContentView. onStart
 * applies the settings to the dialog window each time the dialog starts. onDetach hands the dialog
 * to DialogUtil for release.
 */
package com.brivitor.sdk.base.uibase;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.DialogUtil;

public abstract class AbstractDialogFragment extends DialogFragment {
    private boolean cancellable = true;
    private SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
    protected View mContentView;
    private int layoutId;
    private int gravity;
    private int width;
    private int height;
    private Dialog dialog = null;

    protected abstract int contentLayoutId();

    protected abstract void initContentView(View contentView);

    protected abstract int width();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subclass hooks are read once here. A later change in what width() or
        // contentLayoutId() returns does not reach an already created fragment.
        layoutId = contentLayoutId();
        gravity = Gravity.CENTER;
        width = width();
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // This overrides the field's initial true, so the setCancelable call in onStart makes the
        // dialog non-cancellable.
        cancellable = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature must be requested before the dialog gets its content, and the
            // dialog receives the view returned from this method.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // The view is not attached to the container here (false). DialogFragment places the
        // returned view in the dialog.
        mContentView = inflater.inflate(layoutId, container, false);
        initContentView(mContentView);
        dialog = getDialog();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();

        }
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Zero means "not set": gravity 0 becomes center, and width or height 0 becomes
            // WRAP_CONTENT. Nonzero values, including MATCH_PARENT (-1), pass through unchanged.
            // For example, width() returning 600 gives a 600 px window.
            params.gravity = gravity == 0 ? Gravity.CENTER : gravity;
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            window.setAttributes(params);
            // The transparent window background lets the inflated layout draw its own shape and
            // corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (gravity == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
            }

            setCancelable(cancellable);
            attachClickListeners();
        }

        if (dialog == null) {
            dialog = getDialog();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogUtil.releaseDialog(getDialog());
        dialog = null;
    }

    /**
     * Attaches each registered listener to the view with that id in the content view. Ids with no
     * matching view are skipped.
     */
    private void attachClickListeners() {
        for (int i = 0; i < clickListeners.size(); i++) {
            int resId = clickListeners.keyAt(i);
            View.OnClickListener listener = clickListeners.valueAt(i);
            if (mContentView == null) {
                clickListeners.put(resId, listener);
            } else {
                View view = mContentView.findViewById(resId);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }
}
