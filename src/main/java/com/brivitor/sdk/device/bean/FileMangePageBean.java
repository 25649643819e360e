/*
 * Bundles what a file-management page needs: a list of pad details, a page type string and a list
 * of uploaded APK entries. The only constructor takes all three. Both it and the setters keep the
 * given list references, so later changes to those lists show through the getters.
 */
package com.brivitor.sdk.device.bean;

import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the stored list objects and their elements
 * are serializable too.
 */
public class FileMangePageBean implements Serializable{
    private List<GroupPadDetailBean> padBeans;
    private String pageType;
    private List<UploadApkEntity> uploadApkList;

    public FileMangePageBean(List<GroupPadDetailBean> padBeans, String pageType,List<UploadApkEntity> uploadApkList) {
        this.padBeans = padBeans;
        this.pageType = pageType;
        this.uploadApkList = uploadApkList;
    }

    public List<GroupPadDetailBean> getPadBeans() {
        return padBeans;
    }

    public void setPadBeans(List<GroupPadDetailBean> padBeans) {
        this.padBeans = padBeans;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public List<UploadApkEntity> getUploadApkList() {
        return uploadApkList;
    }

    public void setUploadApkList(List<UploadApkEntity> uploadApkList) {
        this.uploadApkList = uploadApkList;
    }
}
