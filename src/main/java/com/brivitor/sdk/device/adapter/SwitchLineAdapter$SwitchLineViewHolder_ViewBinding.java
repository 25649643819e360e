/*
 * Binds and clears the two views of a switch-line row holder. The constructor looks up the text
 * and check views by id in the row and stores them on the holder. unbind nulls both fields and
 * works only once.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class SwitchLineAdapter$SwitchLineViewHolder_ViewBinding implements Unbinder {
    private SwitchLineAdapter.SwitchLineViewHolder target;

    public SwitchLineAdapter$SwitchLineViewHolder_ViewBinding(SwitchLineAdapter.SwitchLineViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in the message.
        target.lineInfo = Utils.findRequiredViewAsType(source, R.id.tv_line_info, "field 'lineInfo'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'check'", ImageView.class);
    }

    @Override
    public void unbind() {
        SwitchLineAdapter.SwitchLineViewHolder target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineInfo = null;
        target.check = null;
    }
}
