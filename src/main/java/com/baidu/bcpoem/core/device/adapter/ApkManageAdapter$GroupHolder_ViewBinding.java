/*
 * Fills the title bar, title text and arrow fields of an ApkManageAdapter.GroupHolder from one
 * inflated group row, and unbind nulls them again. Every id is required under source, and unbind
 * may be called only once.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class ApkManageAdapter$GroupHolder_ViewBinding implements Unbinder {
    public ApkManageAdapter.GroupHolder target;

    public ApkManageAdapter$GroupHolder_ViewBinding(ApkManageAdapter.GroupHolder target,
                                                    View source) {
        this.target = target;

        // These three fields are what getGroupView updates for the count title and the
        // expanded-state arrow.
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.upload_group_text, "field 'title'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.upload_group_arrow, "field 'arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApkManageAdapter.GroupHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitleBar = null;
        target.title = null;
        target.arrow = null;
    }
}
