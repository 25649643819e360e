/*
 * Holds a mounted flag that starts true and changes only through setMounted. getMountState returns
 * the raw value from the data holder, or null when there is no host. queryMounted asks the data
 * holder's isMountSuccess and does not update the flag. switchPad hands a pad to the host's
 * getCardBeanSuccess only while the presenter is alive.
 */
package com.baidu.bcpoem.core.device.biz.play.mount;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;


/**
 * The pad's mount state (2, or none known, is mounted: every function is open) and the switch to
 * another pad.
 */
public class MountPresenter extends PlayBizPresenter {
    public boolean mounted = true;

    public Integer getMountState() {
        // The result is an Integer, so callers must handle null both when there is no host and
        // when the holder has no state.
        return mHostFragment == null ? null : data().mountState;
    }

    public boolean isMounted() {
        return mounted;
    }

    public void setMounted(boolean isMounted) {
        mounted = isMounted;
    }

    public boolean queryMounted() {
        // Unlike getMountState, this reads the data holder without first checking for a host.
        return data().isMountSuccess();
    }

    /** Another pad of the list (its control information came with the device list). */
    public void switchPad(PadBean padBean) {
        if (alive()) {
            host().getCardBeanSuccess(padBean);
        }
    }
}
