/*
 * Polls the mount state of one pad and acts on the answer. Each queryMountStatus call sends one
 * request, and its subscription is registered through addDisposable. The answer is read only while
 * the presenter and its host screen are alive. On status 2 the presenter's loading poll timer is
 * stopped and the host records and shows the mounted state. On status 3 the presenter reports a
 * connect failure. Any other value leaves everything untouched, so whatever keeps polling asks
 * again.
 */
package com.brivitor.sdk.device.biz.play.mountstatus;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;

/**
 * Asks whether the pad's storage is mounted (padMountStatus): 2 mounted, then play starts;
 * 3 mounting failed; anything else is asked again on the next poll.
 */
public class MountStatusModel extends BaseFragBizModel<MountStatusPresenter> {
    private static final int MOUNTED = 2;
    private static final int MOUNT_FAILED = 3;

    public void queryMountStatus(String userPadId) {
        addDisposable(DataManager.instance().getPadMountStatus(SpHelper.sessionId(), String.valueOf(SpHelper.userId()), userPadId)
                .subscribeWith(new ApiObserver<JSONObject>("getPadMountStatus", JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // mPresenter is read once into a local, so the null check and the later
                        // uses all see the same presenter.
                        MountStatusPresenter presenter = mPresenter;
                        if (presenter == null || !presenter.isHostSurvival() || result == null) {
                            return;
                        }
                        // getIntValue gives 0 when the key is missing, which matches neither
                        // branch below and so counts as "ask again".
                        int status = result.getIntValue("mountStatus");
                        // The cast assumes the presenter's host is always the play screen.
                        SwPlayFragment host = (SwPlayFragment) presenter.mHostFragment;
                        if (status == MOUNTED) {
                            // The poll timer is cancelled and cleared first, so no further query
                            // goes out after a success.
                            if (presenter.loadingPollTimer != null) {
                                presenter.loadingPollTimer.cancel();
                                presenter.loadingPollTimer = null;
                            }
                            // The mount state is stored on the host's data holder before the
                            // success view and handleMountSuccess run, so both already see it.
                            host.dataHolder().mountState = MOUNTED;
                            presenter.showMountSuccessView();
                            host.handleMountSuccess();
                        } else if (status == MOUNT_FAILED) {
                            presenter.onConnectFailed("2106004");
                        }
                    }
                }));
    }
}
