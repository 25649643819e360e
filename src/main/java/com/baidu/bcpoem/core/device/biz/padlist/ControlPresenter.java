/*
 * Opens the play screen for a tapped pad. If the pad has no control information yet, it is taken
 * from the device list that PadPresenter last stored in DeviceGroupHolder. The user is told when
 * the pad can't be controlled. When an operation on a pad succeeds, the list reloads.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * Entering control of a pad from the list: the play screen opens on it, with the pad's control
 * information from the last device list.
 */
public class ControlPresenter extends PadListBizPresenter {

    public void onEnterControlClick(int index) {
        // Indexes outside the fragment's pad list are ignored.
        if (!alive() || index < 0 || index >= mHostFragment.getPadData().size()) return;
        PadBean pad = mHostFragment.getPadData().get(index);
        DeviceBean device = DeviceGroupHolder.Holder.INSTANCE.device;
        if (pad.getControlBean() == null) {
            // The control bean is looked up once and stored on the pad, so later taps reuse it.
            pad.setControlBean(ActivationHelper.getControlBean(device, pad.getInstanceCode()));
        }
        // One pad is checked, so a missing control bean gives the count shortfall 1 and the toast.
        onEnterControlCheckSuccess(1, pad.getControlBean() == null ? 0 : 1);
        if (pad.getControlBean() == null) return;
        // The stream quality is stored under the user id followed by "radioGroupChecked", so user
        // 123 reads "123radioGroupChecked"; 2 is used when nothing is stored.
        int quality = (int) SPUtils.get(mContext, SPUtils.get(mContext, "userId", 0L) + "radioGroupChecked", 2);
        mContext.startActivity(PlayActivity.getStartIntent(mContext, pad, quality,
                DeviceGroupHolder.SingletonHolder.INSTANCE.groupList, mHostFragment.getGroupBean(), 0,
                DeviceGroupHolder.DefaultHolder.GroupPadCache.getControlCodes(), true));
    }

    /** successCount of padListSize pads may be controlled. */
    public void onEnterControlCheckSuccess(int padListSize, int successCount) {
        if (successCount < padListSize) {
            // For example, 3 pads with 1 controllable show "2台云手机暂不可控制".
            ToastHelper.show((padListSize - successCount) + "台云手机暂不可控制");
        }
    }

    /** An operation on a pad ended: the list shows the pad's new state. */
    public void onUpdatePadInfoResult(long userPadCode, int operationType, boolean result) {
        if (result && alive()) {
            // Only a successful result reloads, from the first page again.
            mHostFragment.getDeviceData(false);
        }
    }
}
