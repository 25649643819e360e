/*
 * Abstract presenter for UploadApkView: it loads one list from a URL and loads upload history for
 * a list of pad ids.
 */
package com.brivitor.sdk.device.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.device.view.UploadApkView;

import java.util.List;

public abstract class ApkManagePresenter extends AbsPresenter<UploadApkView> {

    public abstract void loadLikeList(String url);

    public abstract void loadUpHistoryData(List<String> padIds);
}
