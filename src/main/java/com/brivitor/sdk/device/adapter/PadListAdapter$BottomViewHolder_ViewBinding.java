/*
 * Attaches a footer view holder to its three views and later detaches them. The constructor looks
 * up each required view by id in the footer layout and fails if one is absent or of the wrong
 * type. unbind clears the holder's view references and may run only once per binding.
 */
package com.brivitor.sdk.device.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class PadListAdapter$BottomViewHolder_ViewBinding implements Unbinder {
    private PadListAdapter.BottomViewHolder bottomHolder;

    public PadListAdapter$BottomViewHolder_ViewBinding(PadListAdapter.BottomViewHolder bottomHolder, View view) {
        this.bottomHolder = bottomHolder;
        bottomHolder.mFooterContentLayout = Utils.findRequiredViewAsType(view, R.id.footer_content, "field \'mFooterContentLayout\'", RelativeLayout.class);
        bottomHolder.mLoadingBar = Utils.findRequiredViewAsType(view, R.id.loading_Bar, "field \'mLoadingBar\'", ProgressBar.class);
        bottomHolder.mTvLoadHint = Utils.findRequiredViewAsType(view, R.id.tv_load_hint, "field \'mTvLoadHint\'", TextView.class);
    }

    @Override
    public void unbind() {
        PadListAdapter.BottomViewHolder bottomHolder = this.bottomHolder;
        // A second unbind call finds the stored holder already null and throws, so each binding is
        // released at most once.
        if(bottomHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.bottomHolder = null;
        bottomHolder.mFooterContentLayout = null;
        bottomHolder.mLoadingBar = null;
        bottomHolder.mTvLoadHint = null;
    }
}
