/*
 * Base for business presenters that receive Activity lifecycle callbacks from
 * BaseLifeCycleActivity. The activity stamps the callback name on each presenter and sorts them
 * through compareTo, so higher per-method priorities run first. setHostActiivty stores the host,
 * builds the optional model from getBizModel and wires the model back to this presenter, and
 * onDestroy tears the model down. The lifecycle methods are empty hooks for subclasses.
 */
package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * act-业务层presenter基类，集成了生命周期能力
 * 生命周期,由宿主Activity将生命周期回调按优先级分发
 * M层数据加载,通过P层构造model提供数据加载的能力
 */
public abstract class BaseActBizPresenter<A extends BaseLifeCycleActivity, M extends BaseActBizModel>
        implements Comparable<BaseActBizPresenter> {
    protected A mHostActivity;

    protected M mModel;
    // 生命周期方法执行优先级，数值越大，优先级越高，数值越小，优先级越低
    private Map<String, Integer> lifecyclePrioritys = new HashMap<>();

    // 当前步在执行的方法
    private String mCurrentExecutingMethod = null;

    public void setCurrentExecutingMethod(String method) {
        this.mCurrentExecutingMethod = method;
    }

    @Override
    public int compareTo(BaseActBizPresenter o) {
        // 排序，按优先级降序
        if (o != null) {
            // With no current method set, every pair compares equal, so a stable sort leaves the
            // list order unchanged.
            if (mCurrentExecutingMethod != null) {
                Integer priority = lifecyclePrioritys.get(mCurrentExecutingMethod);
                priority = priority == null ? 1 : priority;
                Integer oPriority = (Integer) o.getLifecyclePriorities().get(mCurrentExecutingMethod);
                // A callback name with no priority set counts as 1. oPriority - priority gives
                // descending order: with this at 5 and o at 2 the result is 2 - 5 = -3, so this
                // sorts ahead of o.
                oPriority = oPriority == null ? 1 : oPriority;
                // 比较优先级，需要降序：数值越大优先级越高，需要放在list前
                return oPriority - priority;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 获取不同生命周期方法的优先级
     */
    private Map<String, Integer> getLifecyclePriorities() {
        return this.lifecyclePrioritys;
    }

    /**
     * 设置Presenter某个生命周期方法的优先级
     *
     * @param method   生命周期方法名
     * @param priority 优先级
     */
    public void setMethodPriority(String method, int priority) {
        // Keyed by the callback name passed to sortPresenters, for example "onResume". A later
        // call with the same name replaces the value.
        this.lifecyclePrioritys.put(method, priority);
    }

    public void setHostActiivty(A hostActivity) {
        this.mHostActivity = hostActivity;
        // The model is built fresh on each call and gets the activity as its Context. If
        // getBizModel returns null, the presenter has no model.
        this.mModel = getBizModel();
        if (mModel != null) {
            mModel.setContext(mHostActivity);
            mModel.setPresenter(this);
        }
    }

    public void onDestroy() {
        if (this.mModel != null) {
            this.mModel.onDestroy();
        }
        // Clearing the method makes later comparisons return 0 until a new callback sets it again.
        mCurrentExecutingMethod = null;
    }

    public boolean isHostSurvival() {
        return LifeCycleChecker.isActivitySurvival(this.mHostActivity);
    }

    public A getHostActivity() {
        return this.mHostActivity;
    }

    protected M getBizModel() {
        return null;
    }

    /****************************生命周期能力分发回调************************/
    public void onCreate(Bundle savedInstanceState) {

    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onRestart() {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDetachedFromWindow() {

    }

    public void onAttachedToWindow() {

    }

    public void onBackPressed() {

    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
