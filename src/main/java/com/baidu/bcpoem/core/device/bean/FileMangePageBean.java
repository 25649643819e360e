/*
 * Bundles what a file management page needs: a list of group pad details, a page type string and a
 * list of upload apk entities. The constructor stores all three references as given, with no null
 * checks, and the setters can replace each one later.
 */
package com.baidu.bcpoem.core.device.bean;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;

import java.io.Serializable;
import java.util.List;

public class FileMangePageBean implements Serializable {

    public List<GroupPadDetailBean> padBeans;

    public String pageType;

    public List<UploadApkEntity> uploadApkList;

    /**
     * The arguments map in order to padBeans, pageType and uploadApkList.
     */
    public FileMangePageBean(List<GroupPadDetailBean> groupPadList, String type, List<UploadApkEntity> allList) {
        this.padBeans = groupPadList;
        this.pageType = type;
        this.uploadApkList = allList;
    }

    public List<GroupPadDetailBean> getPadBeans() {
        return padBeans;
    }

    public String getPageType() {
        return pageType;
    }

    public List<UploadApkEntity> getUploadApkList() {
        return uploadApkList;
    }

    public void setPadBeans(List<GroupPadDetailBean> padBeans) {
        this.padBeans = padBeans;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setUploadApkList(List<UploadApkEntity> uploadApkList) {
        this.uploadApkList = uploadApkList;
    }
}
