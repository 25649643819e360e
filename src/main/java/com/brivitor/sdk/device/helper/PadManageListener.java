/*
 * Contract implemented by the screen that hosts a pad's manage panel. Through it the panel
 * refreshes pads, shares a screen, triggers the reboot animation, updates root status, and queries
 * the host's fragment and isHostSurvival.
 */
package com.brivitor.sdk.device.helper;

import com.brivitor.sdk.base.uibase.fragment.BaseFragment;
import com.brivitor.sdk.basic.bean.PadBean;

/** The screen behind a pad's manage panel: what the panel actions call back. */
public interface PadManageListener {

    BaseFragment getFragment();

    boolean isHostSurvival();

    void getPadInfoByUserPadId(String userPadId);

    void padRefresh();

    void padScreenShare(PadBean padBean);

    void checkShowMacRebootAnima(String userPadId);

    void updateRootStatus(String userPadId, int rootStatus);
}
