/*
 * Groups two lists of UpdateAppInfoBean, one for apps that need updating and one for installed
 * apps. Neither list has an initializer, so both getters return null until the matching setter
 * runs.
 */
package com.brivitor.sdk.device.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateAppBean implements Serializable {

    private List<UpdateAppInfoBean> needUpdateApps;
    private List<UpdateAppInfoBean> installApps;


    public List<UpdateAppInfoBean> getInstallApps() {
        return installApps;
    }

    public void setInstallApps(List<UpdateAppInfoBean> installApps) {
        this.installApps = installApps;
    }

    public List<UpdateAppInfoBean> getNeedUpdateApps() {
        return needUpdateApps;
    }



    public void setNeedUpdateApps(List<UpdateAppInfoBean> needUpdateApps) {
        this.needUpdateApps = needUpdateApps;
    }
}
