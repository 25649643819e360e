/*
 * Binds LoadingDialog's indicator field to the view with id load_gif_view and nulls it on unbind.
 * Because target is cleared first, a second unbind throws IllegalStateException.
 */
package com.brivitor.sdk.basic.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class LoadingDialog_ViewBinding implements Unbinder {
    private LoadingDialog target;

    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        target.loadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'loadGifView'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        LoadingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadGifView = null;
    }
}
