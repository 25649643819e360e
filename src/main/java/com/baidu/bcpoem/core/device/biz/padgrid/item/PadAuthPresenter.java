/*
 * Works out whether a tile's pad is granted and pushes that to the tile's grant label and grant
 * hook. Every entry point ends in updateAuth, and refreshAuth acts only when the tile still shows
 * the pad with the given user-pad id.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.PadBean;

/** The "granted" mark of a tile: a pad lent to the user shows its grant state. */
public class PadAuthPresenter implements PadModule {
    private final PadGridItem owner;

    public PadAuthPresenter(PadGridItem owner) {
        this.owner = owner;
    }

    public void updateAuth(PadBean pad, boolean visible, boolean wifiPreview) {
        if (pad == null) return;
        // Either the grant flag or a grant status of "2" counts as granted.
        boolean granted = pad.isPadGrant() || "2".equals(pad.getPadGrantStatus());
        // When not granted the label text is empty and hidden, whatever visible says.
        owner.showAuthState(granted ? "已授权" : "", visible && granted);
        owner.onAuthChanged(pad, granted, wifiPreview);
    }

    public void updateStatus(PadBean pad, boolean isProcessing, boolean hasForbidPoint) {
        updateAuth(pad, true, false);
    }

    /** The pad with this user-pad id changed: its grant state is shown again. */
    public void refreshAuth(String userPadId) {
        PadBean pad = owner.currentPad();
        if (pad != null && TextUtils.equals(pad.getUserPadId(), userPadId)) updateAuth(pad, true, false);
    }

    public void onPadUpdated(String userPadId) {
        refreshAuth(userPadId);
    }

    public void updateInvite(String padId) {
        owner.onInviteChanged(padId);
    }
}
