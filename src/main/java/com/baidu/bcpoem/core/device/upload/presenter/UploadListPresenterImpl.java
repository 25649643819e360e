/*
 * Both requests are subscribed through addSubscribe and report back to the UploadingListActivity
 * only while the view is set. A logout answer goes to ActivationHelper.handleLoginOut, and the
 * upload mode falls back to 0 on error.
 */
package com.baidu.bcpoem.core.device.upload.presenter;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.QueryTaskBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.activity.UploadingListActivity;

import java.util.ArrayList;
import java.util.List;

/** system/file-upload-mode and user/file/query-upload for the upload list. */
public class UploadListPresenterImpl extends AbsPresenter<UploadingListActivity> implements UploadListPresenter {
    @Override
    public void getUploadMode() {
        addSubscribe(DataManager.instance().getUploadMode().subscribeWith(new ObjectObserver<Object>("getUploadMode") {
            // Kept on the observer so that onSuccess can report what onSuccessJson read; it stays
            // 0 if nothing was read.
            private int mode;

            @Override
            protected void onSuccessJson(JSONObject jsonObject, boolean withValue) {
                Object raw = jsonObject.get("data");
                // The server's data is either a bare number or an object. {"data":1} gives mode 1
                // through getIntValue("data"), and {"data":{"uploadMode":1}} gives 1 through
                // uploadMode.
                JSONObject data = raw instanceof Number ? null : jsonObject.getJSONObject("data");
                mode = data == null ? jsonObject.getIntValue("data") : data.getIntValue("uploadMode");
            }

            @Override
            protected void onSuccess(Object data) {
                if (mView != null) mView.getUploadMode(mode);
            }

            @Override
            protected void onErrorCode(String msg) {
                // An error reports mode 0, which UploadTaskManager treats as slice upload.
                if (mView != null) mView.getUploadMode(0);
            }

            @Override
            protected void onLoginOut(String msg) {
                ActivationHelper.handleLoginOut(mContext);
            }
        }));
    }

    @Override
    public void getUpHistoryData(List<Long> taskIds, List<String> padIds) {
        // With no ids no request is made, and the view gets an empty list straight away.
        if (taskIds == null || taskIds.isEmpty()) {
            if (mView != null) mView.getUpHistoryDataSuccess(new ArrayList<>(), null);
            return;
        }
        addSubscribe(DataManager.instance().queryUploadTask(taskIds)
                .subscribeWith(new ListObserver<QueryTaskBean>("queryUploadTask", QueryTaskBean.class) {
                    @Override
                    protected void onSuccess(List<QueryTaskBean> data) {
                        // A null result reaches the view as an empty list, so the view never gets
                        // null here.
                        if (mView != null) mView.getUpHistoryDataSuccess(data == null ? new ArrayList<>() : data, null);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        // A failure passes the server's message on to the view.
                        if (mView != null) mView.getUpHistoryDataFail(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
