/*
 * What the pad-menu actions need from the pad list: a refresh, screen sharing, a host check and
 * the list's fragment.
 */
package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.basic.bean.PadBean;

/** The pad list the pad-menu actions work on. */
public interface DeviceOperator {
    void padRefresh();

    void padScreenShare(PadBean padBean);

    boolean isHostSurvival();

    BaseFragment getFragment();
}
