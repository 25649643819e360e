/*
 * Binds the seven view fields of PlayDeviceListFragment to views in the inflated layout and clears
 * them again. Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws when the
 * id is missing or the view has another type. After unbind the fields are null, which the
 * fragment's null checks before touching views account for.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;

public class PlayDeviceListFragment_ViewBinding implements Unbinder {
    public PlayDeviceListFragment target;

    public PlayDeviceListFragment_ViewBinding(PlayDeviceListFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
        target.mLoadGifView = Utils.findRequiredViewAsType(source, R.id.load_gif_view, "field 'mLoadGifView'", AVLoadingIndicatorView.class);
        target.mTextHintView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextHintView'", TextView.class);
        target.mBtnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mBtnRefresh'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", FrameLayout.class);
        target.mRlPadEmpty = Utils.findRequiredViewAsType(source, R.id.rl_pad_empty, "field 'mRlPadEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PlayDeviceListFragment target = this.target;
        // target is the bound flag: null means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mLoadingLayout = null;
        target.mLoadGifView = null;
        target.mTextHintView = null;
        target.mBtnRefresh = null;
        target.mLoadLayout = null;
        target.mRlPadEmpty = null;
    }
}
