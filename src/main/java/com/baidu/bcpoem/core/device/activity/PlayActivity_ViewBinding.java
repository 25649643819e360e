/*
 * Binds PlayActivity's views: the constructor finds fl_content in the source view and assigns it
 * to playContainer, failing when it is missing. unbind clears that field and may run only once.
 */
package com.baidu.bcpoem.core.device.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class PlayActivity_ViewBinding  implements Unbinder {
    public PlayActivity target;

    public PlayActivity_ViewBinding(PlayActivity target, View source) {
        this.target = target;

        target.playContainer = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'playContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlayActivity  target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playContainer = null;
    }


}
