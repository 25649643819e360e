/*
 * Binds and clears the icon and selection views of an update-app item. The constructor looks up
 * both views by id in the given view and assigns them to the item. unbind nulls them and rejects
 * any later call.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;

public class UpdateAppRemindItem_ViewBinding implements Unbinder {
    private UpdateAppRemindItem target;

    public UpdateAppRemindItem_ViewBinding(UpdateAppRemindItem target, View source) {
        this.target = target;

        // Throws if a view is missing or has the wrong type.
        target.mIvUpdateApp = Utils.findRequiredViewAsType(source, R.id.iv_update_app, "field 'mIvUpdateApp'", SimpleDraweeView.class);
        target.mIvAppSelect = Utils.findRequiredViewAsType(source, R.id.iv_app_select, "field 'mIvAppSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        UpdateAppRemindItem target = this.target;
        // The first unbind clears target, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvUpdateApp = null;
        target.mIvAppSelect = null;
    }
}
