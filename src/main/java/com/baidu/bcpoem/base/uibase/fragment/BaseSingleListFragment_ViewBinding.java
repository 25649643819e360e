/*
 * Binds the four views of BaseSingleListFragment and clears them again. The constructor looks up
 * each required view in source by id and casts it into the target's field. unbind nulls those
 * fields and may be called only once.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.baidu.packagesdk.R;

/**
 * @Package: com.baidu.bcpoem.base.uibase.fragment
 * @ClassName: BaseSingleListFragment_ViewBinding
 */
public class BaseSingleListFragment_ViewBinding implements Unbinder {
    private BaseSingleListFragment target;

    public BaseSingleListFragment_ViewBinding(BaseSingleListFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type; the quoted field name goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_container, "field 'mXRefreshView'", XRefreshView.class);
        target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BaseSingleListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so any later unbind fails at the
        // check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mXRefreshView = null;
        target.mTextHintView = null;
        target.mLoadLayout = null;
    }
}
