/*
 * Menu action that puts the chosen pad, alone, into the shared static pad cache and opens
 * ChangePadActivity from the operator's fragment.
 */
package com.baidu.bcpoem.core.device.action;

import android.content.Intent;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.activity.ChangePadActivity;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.device.view.DeviceOperator;

import java.util.ArrayList;
import java.util.List;

/** Replaces this pad with another (ChangePadActivity reads the pad from the cache). */
public class ChangePhoneAction extends PadAction {
    public ChangePhoneAction(DeviceOperator operator) {
        super(operator);
    }

    @Override
    public void handle(PadBean padBean) {
        // Does nothing once the operator's host is no longer alive.
        if (!operator.isHostSurvival()) return;
        List<GroupPadDetailBean> pads = new ArrayList<>();
        pads.add(padBean);
        // The cache is set before the activity starts, and any earlier list there is replaced.
        DeviceGroupHolder.DefaultHolder.GroupPadCache.pads = pads;
        operator.getFragment().startActivity(new Intent(context(), ChangePadActivity.class));
    }
}
