/*
 * Sends the shown pads' codes in one request, along with the saved token, session and user id, and
 * hands the answer to ScreenshotPresenter. On success the JSON array is parsed into ScreenshotBean
 * objects and passed together with the raw text. On error a null list is passed with the error
 * message, so the presenter's success method must accept null.
 */
package com.brivitor.sdk.device.biz.padgrid.screenshot;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.bean.ScreenshotBean;

/** Asks for the screenshot URLs (and refresh rates) of the shown pads; a failure counts as no screenshots. */
public class ScreenshotModel extends BaseFragBizModel<ScreenshotPresenter> {

    public void requestScreenshots(String padCodes) {
        addDisposable(DataManager.instance().getScreenshot(SpHelper.accessToken(), SpHelper.sessionId(), SpHelper.userId(), padCodes)
                .subscribeWith(new ApiObserver<String>("getScreenshot", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        // mPresenter is null once detached, and the answer is then dropped.
                        if (mPresenter != null) {
                            mPresenter.getScreenshotSuccess(JSON.parseArray(result, ScreenshotBean.class), result);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mPresenter != null) {
                            mPresenter.getScreenshotSuccess(null, errorMsg);
                        }
                    }
                }));
    }
}
