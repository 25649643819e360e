/*
 * Binds the activity's R.id.fl_content FrameLayout into playContainer when constructed and sets it
 * back to null on unbind. A second unbind throws IllegalStateException, because the first one has
 * already cleared the target reference.
 */
package com.brivitor.sdk.device.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PlayActivity_ViewBinding implements Unbinder {

    private PlayActivity target;

    public PlayActivity_ViewBinding(PlayActivity target, View source) {
        this.target = target;
        target.playContainer = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'playContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playContainer = null;
    }
}
