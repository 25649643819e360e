/*
 * Sends screenshot requests through DataManager and passes the results to ScreenshotPresenter.
 * There are two request paths. getScreenshot creates screenshot tasks, then getScreenshotPic waits
 * screenshotInterval milliseconds, fetches the images for those task ids and tags each result with
 * its task id and retry count. get39Screenshot takes a comma-joined code string and fetches
 * results in one call. Both paths store their Disposable in disposables under a new request id,
 * drop it on completion or error, and trim the map once it reaches MAX_DISPOSABLE_COUNT.
 * getScreenshotConfig fills the static interval, quality and scale values that every instance
 * shares.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.screenshot;

import com.baidu.bcpoem.basic.helper.ActivationHelper;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.bean.ScreenshotBean;
import com.baidu.bcpoem.core.device.bean.ScreenshotConfigBean;
import com.baidu.bcpoem.core.device.bean.ScreenshotTaskBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ScreenshotModel extends BaseFragBizModel<ScreenshotPresenter> {

    /**
     * Maps each request id to the Disposable of an in-flight getScreenshot or get39Screenshot
     * call. SparseArray keeps its keys sorted, so index 0 holds the lowest id, which is the oldest
     * request until requestCount wraps.
     */
    public SparseArray<Disposable> disposables = new SparseArray<>();

    /**
     * disposable列表中，最多的保存的disposable个数
     */
    public static final int MAX_DISPOSABLE_COUNT = 128;

    /**
     * 当disposable列表中disposable个数大于MAX_DISPOSABLE_COUNT，保留最近8次请求的disposable
     */
    public static final int RETAINED_REQUEST_COUNT = 8;

    /**
     * Holds the last request id handed out. Each request increments it before use, so the first id
     * is 1, and it starts again from 0 after reaching Integer.MAX_VALUE.
     */
    public int requestCount = 0;

    /**
     * These are static, so every ScreenshotModel shares them. getScreenshotPic passes the interval
     * to Thread.sleep as milliseconds. It is set from the config's poll interval and goes back to
     * 600 on a config error.
     */
    public static AtomicInteger screenshotInterval = new AtomicInteger(600);
    /**
     * Quality and scale are sent with every getScreenshot task request. Both come from the server
     * config or fall back to the defaults below.
     */
    public static AtomicInteger screenshotQuality = new AtomicInteger(10);
    public static AtomicInteger screenshotScale = new AtomicInteger(0);
    public static final int DEFAULT_SCREENSHOT_INTERNAL = 600;
    public static final int DEFAULT_SCREENSHOT_QUALITY = 10;
    public static final int DEFAULT_SCREENSHOT_SCALE = 0;

    /**
     * 移除超出最大限制个数的Disposable，清除保留最新的请求的RETAINED_REQUEST_COUNT个
     */
    public final void clearOverflowSubscribes(SparseArray<Disposable> disposables) {
        // 当前Disposable缓存小于限定值，不需要移除subscribe
        if (disposables.size() < MAX_DISPOSABLE_COUNT) {
            return;
        }
        // For example, with 128 entries removeCount is 120, which leaves the 8 highest ids. The
        // caller then adds the new request, for 9 entries in all.
        int removeCount = disposables.size() - RETAINED_REQUEST_COUNT;
        for (int i = 0; i < removeCount; i++) {
            // The loop always takes index 0 because removeAt shifts the remaining entries down.
            // Each evicted Disposable is also passed to removeSubscribe.
            removeSubscribe(disposables.valueAt(0));
            disposables.removeAt(0);
        }
    }

    /**
     * 按逗号拼接的设备编码获取截图数据
     */
    public void get39Screenshot(String instanceCode) {
        if (this.mContext == null) {
            return;
        }
        // Worked example: with requestCount at 5 the new id is 6. At Integer.MAX_VALUE both reset
        // to 0, so id 0 is used and the next call gets 1, which avoids overflow.
        int curCount = requestCount;
        if (curCount == Integer.MAX_VALUE) {
            requestCount = 0;
            curCount = 0;
        } else {
            requestCount = ++curCount;
        }
        // Effectively-final copy of the id, so the observer callbacks can find and remove their
        // own entry.
        int requestId = curCount;
        Disposable disposable = DataManager.instance()
                .get39Screenshot(instanceCode)
                .subscribeWith(new ListObserver<ScreenshotBean>("screenshot", ScreenshotBean.class) {
                    @Override
                    public void onLoginOut(String msg) {
                    }

                    @Override
                    public void onSuccess(List<ScreenshotBean> list) {
                        // Results reach the presenter only while it exists and its host is alive,
                        // together with the instance-code string that was requested.
                        if (null != ScreenshotModel.this.mPresenter) {
                            if (mPresenter.isHostSurvival()) {
                                mPresenter.getScreenshotSuccess(list, instanceCode);
                            }
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        // Drops this request's entry on error. If clearOverflowSubscribes has
                        // already evicted it, get yields null and remove leaves the map unchanged.
                        ScreenshotModel.this.removeSubscribe(disposables.get(requestId));
                        disposables.remove(requestId);
                        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onError, requestCount:" + requestId + ", size:" + disposables.size());
                    }

                    @Override
                    public void onComplete() {
                        // Completion drops the entry just as an error does, so disposables holds
                        // only requests that are still in flight.
                        super.onComplete();
                        ScreenshotModel.this.removeSubscribe(disposables.get(requestId));
                        disposables.remove(requestId);
                        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onComplete, requestCount:" + requestId + ", size:" + disposables.size());
                    }
                });

        // Overflow trimming runs before the put, so the new request is never one of those evicted.
        addSubscribe(disposable);
        clearOverflowSubscribes(disposables);
        // Keyed by curCount, which equals the requestId the callbacks use for removal.
        disposables.put(curCount, disposable);
        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot put, requestCount:" + curCount + ", size:" + disposables.size());
    }

    /**
     * 触发截图任务
     */
    public void getScreenshot(List<String> instanceCodes, int type) {
        if (mContext == null) {
            return;
        }
        int curCount = requestCount;
        if (curCount == Integer.MAX_VALUE) {
            requestCount = 0;
            curCount = 0;
        } else {
            requestCount = ++curCount;
        }
        int requestId = curCount;
        // First step of the two-step flow: creates screenshot tasks using the current quality and
        // scale, and hands the returned task list to getScreenshotPic.
        Disposable disposable = DataManager.instance()
                .getScreenshot(instanceCodes, type, screenshotQuality.get(), screenshotScale.get())
                .subscribeWith(new ListObserver<ScreenshotTaskBean>("screenshot", ScreenshotTaskBean.class) {
                    @Override
                    public void onLoginOut(String msg) {
                        // A logged-out response on this path goes to ActivationHelper, while
                        // get39Screenshot ignores it.
                        ActivationHelper.handleLoginOut(ScreenshotModel.this.mContext);
                    }

                    @Override
                    public void onSuccess(List<ScreenshotTaskBean> list) {
                        // Runs getScreenshotPic, including its sleep, inside this success callback
                        // on whichever thread delivers it.
                        getScreenshotPic(list);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        ScreenshotModel.this.removeSubscribe(disposables.get(requestId));
                        disposables.remove(requestId);
                        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onError, requestCount:" + requestId + ", size:" + disposables.size());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ScreenshotModel.this.removeSubscribe(disposables.get(requestId));
                        disposables.remove(requestId);
                        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onComplete, requestCount:" + requestId + ", size:" + disposables.size());
                    }
                });

        addSubscribe(disposable);
        clearOverflowSubscribes(disposables);
        disposables.put(curCount, disposable);
        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot put, requestCount:" + curCount + ", size:" + disposables.size());
    }

    /**
     * 获取截图配置
     */
    public void getScreenshotConfig() {
        if (mContext == null) {
            return;
        }
        // The config request is not kept in disposables. Only addSubscribe holds it.
        addSubscribe(
                DataManager.instance()
                        .getScreenshotConfig()
                        .subscribeWith(new ObjectObserver("getScreenshotConfig", ScreenshotConfigBean.class) {
                            @Override
                            public void onLoginOut(String msg) {
                                ActivationHelper.handleLoginOut(ScreenshotModel.this.mContext);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                ScreenshotConfigBean mConfigBean = (ScreenshotConfigBean) o;
                                if (mConfigBean != null) {
                                    // Config is applied only when both intervals are positive.
                                    // Otherwise the current values stay as they are and the
                                    // presenter is not notified.
                                    if (mConfigBean.getInterval() > 0 && mConfigBean.getPollInterval() > 0) {
                                        // The poll interval, not getInterval, becomes the delay
                                        // before results are fetched. getInterval is what the
                                        // presenter later passes to startScreenshot.
                                        screenshotInterval.set(mConfigBean.getPollInterval());
                                        screenshotScale.set(mConfigBean.getScale());
                                        screenshotQuality.set(mConfigBean.getFullQuality());
                                        if (mPresenter != null) {
                                            mPresenter.getScreenshotConfigSuccess(mConfigBean);
                                        }
                                    }
                                } else {
                                    Rlog.e("Screenshot", "getScreenshotConfig is null");
                                }
                            }

                            @Override
                            public void onErrorCode(String msg) {
                                // Any config error restores all three defaults and discards server
                                // values received earlier.
                                screenshotInterval.set(DEFAULT_SCREENSHOT_INTERNAL);
                                screenshotScale.set(DEFAULT_SCREENSHOT_SCALE);
                                screenshotQuality.set(DEFAULT_SCREENSHOT_QUALITY);
                            }
                        }));
    }

    /**
     * 获取截图
     */
    public void getScreenshotPic(final List<ScreenshotTaskBean> taskBeans) {
        try {
            // Waits screenshotInterval milliseconds (600 by default) before asking for results. An
            // interruption is rethrown as a RuntimeException.
            Thread.sleep(screenshotInterval.get());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // The context and task-list checks run after the sleep, so they see the state at the end
        // of the wait.
        if (mContext == null || taskBeans == null || taskBeans.isEmpty()) {
            return;
        }
        List<String> taskIds = new ArrayList<>();
        for (int i = 0; i < taskBeans.size(); i++) {
            taskIds.add(taskBeans.get(i).getTaskId());
        }
        Disposable disposable = DataManager.instance()
                .getScreenshotInfo(taskIds)
                .subscribeWith(new ListObserver<ScreenshotBean>("screenshot", ScreenshotBean.class) {
                    @Override
                    public void onSuccess(List<ScreenshotBean> list) {
                        if (null != mPresenter) {
                            if (mPresenter.isHostSurvival()) {
                                // Copies the task id and retry count from each task whose
                                // non-empty pad code matches a result. Results without a match
                                // keep their own values. With n results and m tasks this makes n×m
                                // comparisons.
                                for (ScreenshotBean bean : list) {
                                    for (ScreenshotTaskBean taskBean : taskBeans) {
                                        if (!TextUtils.isEmpty(bean.getPadCode()) && TextUtils.equals(bean.getPadCode(), taskBean.getPadCode())) {
                                            bean.setTaskId(taskBean.getTaskId());
                                            bean.setRetryNum(taskBean.getRetryNum());
                                        }
                                    }
                                }
                                // Passes an empty string because these results are not tied to a
                                // single code string.
                                mPresenter.getScreenshotSuccess(list, "");
                            }
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                    }
                });
        // This request is not stored in disposables, so it is neither counted nor trimmed.
        addSubscribe(disposable);
    }

    @Override
    public void onDestroy() {
        // Clears the map and restarts ids before the base class tears down. The entries are
        // dropped here without being passed to removeSubscribe.
        disposables.clear();
        requestCount = 0;
        super.onDestroy();
    }
}
