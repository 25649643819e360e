/*
 * Groups two lists of UpdateAppInfoBean, installApps and needUpdateApps. Both start null and stay
 * null until set, so a caller has to handle null before iterating either list.
 */
package com.baidu.bcpoem.core.device.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateAppBean implements Serializable {

    public List<UpdateAppInfoBean> installApps ;

    public List<UpdateAppInfoBean> needUpdateApps ;

    public List<UpdateAppInfoBean> getInstallApps() {
        return installApps;
    }

    public List<UpdateAppInfoBean> getNeedUpdateApps() {
        return needUpdateApps;
    }

    public void setInstallApps(List<UpdateAppInfoBean> installApps) {
        this.installApps = installApps;
    }

    public void setNeedUpdateApps(List<UpdateAppInfoBean> needUpdateApps) {
        this.needUpdateApps = needUpdateApps;
    }
}
