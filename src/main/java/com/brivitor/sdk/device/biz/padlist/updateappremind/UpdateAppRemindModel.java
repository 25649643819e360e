/*
 * Looks up which apps of a pad have updates, starts updates of chosen packages and passes results
 * to UpdateAppRemindPresenter. The caller's id travels unchanged through each request and comes
 * back in every callback, so the presenter can match an answer to its request. Each request ends
 * with at most one callback, a success one or a final one. Answers that are not successes are
 * treated as failures.
 */
package com.brivitor.sdk.device.biz.padlist.updateappremind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.bean.UpdateAppBean;

/** Before entering a pad: which of its apps have updates, and the one-key update of the chosen ones. */
public class UpdateAppRemindModel extends BaseFragBizModel<UpdateAppRemindPresenter> {

    /**
     * This is a second name for findUpdateAppRemind and makes the same request.
     */
    public void checkNeedUpdate(String padCode, long id) {
        findUpdateAppRemind(padCode, id);
    }

    public void findUpdateAppRemind(final String padCode, final long id) {
        addDisposable(DataManager.instance().findUpdateAppRemind(SpHelper.sessionId(), String.valueOf(SpHelper.userId()),
                SpHelper.accessToken(), padCode)
                .subscribeWith(new BaseJSONObserver("findUpdateAppRemind") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        if (mPresenter != null) {
                            // resultInfo is parsed as an UpdateAppBean. padCode is passed back so
                            // the presenter knows which pad the list belongs to.
                            mPresenter.findUpdateAppRemindSuccess(padCode,
                                    JSON.parseObject(jsonObject.getString("resultInfo"), UpdateAppBean.class), id);
                        }
                    }

                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                        if (mPresenter != null) {
                            // The failure callback carries only the id, with no message.
                            mPresenter.findUpdateAppRemindFinal(id);
                        }
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                        // Other answers end the same way as failures, through the final callback.
                        onFailure(null);
                    }
                }));
    }

    /**
     * packageNames goes to the server as one string exactly as given, so its format is set by the
     * caller.
     */
    public void updateApp(String padCode, String packageNames, final long id) {
        addDisposable(DataManager.instance().needUpdateApp(SpHelper.sessionId(), String.valueOf(SpHelper.userId()),
                SpHelper.accessToken(), padCode, packageNames)
                .subscribeWith(new BaseJSONObserver("needUpdateApp") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        if (mPresenter != null) {
                            mPresenter.updateAppSuccess(id);
                        }
                    }

                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                        if (mPresenter != null) {
                            mPresenter.updateAppFinal(id);
                        }
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                        // Other answers end the same way as failures, through updateAppFinal.
                        onFailure(null);
                    }
                }));
    }
}
