/*
 * Reuses the landscape float menu for the upright screen. After the parent inflates its views, the
 * network views and the line name are copied into fields named for the upright layout.
 * setContentRotation then widens the panel to the window's width.
 */
package com.brivitor.sdk.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The in-play menu while the pad is shown upright: the same menu as the landscape one, turned by
 * its rotation argument, with its network views under the names the menu presenter uses.
 */
public class FloatMenuVerticalDialog extends FloatMenuHorizontalDialog {
    public TextView tvNetWorkSpeedVertical;
    public TextView tvNetWorkFpsVertical;
    public ImageView iconNetWorkSpeedVertical;
    public String lineName;

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.inflateView(inflater, container, savedInstanceState);
        // This must run after super.inflateView, because these fields are copied from views that
        // the parent has only just set.
        tvNetWorkSpeedVertical = tvNetWorkSpeedHorizontal;
        tvNetWorkFpsVertical = tvNetWorkFpsHorizontal;
        iconNetWorkSpeedVertical = iconNetWorkSpeedHorizontal;
        // The line name is copied once at inflate time; later changes to mLineName are not seen
        // here.
        lineName = mLineName;
    }

    /** Upright the panel takes the window's width (the landscape panel's fixed width is wider than the phone). */
    @Override
    public void setContentRotation(int rotation) {
        super.setContentRotation(rotation);
        // The width is set after the parent's rotation handling, so it overrides the parent's
        // width. flContent must already have a child view.
        flContent.getChildAt(0).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
