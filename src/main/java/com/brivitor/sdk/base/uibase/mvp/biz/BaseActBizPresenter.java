/*
 * Base interceptor that receives activity lifecycle callbacks from BaseLifeCycleActivity and may
 * own a business model. Before sorting, the host calls setCurrentExecutingMethod on every
 * presenter, and compareTo orders them by the priority stored for that callback name.
 * setHostActiivty creates the model through getBizModel and wires it back to this presenter and
 * the activity; onDestroy tears the model down.
 */
package com.brivitor.sdk.base.uibase.mvp.biz;

import android.content.Intent;
import android.os.Bundle;

import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：业务拦截器<br/>
 */
public abstract class BaseActBizPresenter<A extends BaseLifeCycleActivity, M extends BaseActBizModel>
        implements Comparable {

    public A mHostActivity;//维持的宿主Activity的引用

    public M mModel;//维持的业务模型的引用




    //各生命周期方法的执行优先级
    private Map<String, Integer> methodPriorities = new HashMap<>();

    /**
     * Returns target minus self priority, so higher priorities sort first; names with no entry
     * count as 1. Example: self 3 and other 1 give -2, placing self ahead. With no current method
     * or a null argument it returns 0, and the stable sort keeps the original order.
     */
    @Override
    public int compareTo(Object o) {
        BaseActBizPresenter logicInterceptor = (BaseActBizPresenter) o;
        if (logicInterceptor != null && currentExecutingMethod != null) {
            Integer prioritySelf = methodPriorities.get(currentExecutingMethod);
            prioritySelf = prioritySelf == null ? 1 : prioritySelf;
            Integer priorityTarget = (Integer) logicInterceptor.methodPriorities.get(currentExecutingMethod);
            priorityTarget = priorityTarget == null ? 1 : priorityTarget;
            return priorityTarget - prioritySelf;
        }
        return 0;
    }

    //表示当前执行的是哪个方法
    //子类不应该直接操作该变量，应该只通过setCurrentExecutingMethod操作。
    String currentExecutingMethod = null;

    public final void setCurrentExecutingMethod(String currentExecutingMethod) {
        this.currentExecutingMethod = currentExecutingMethod;

    }

    /**
     * 设置Activity
     */
    public final void setHostActiivty(A activity) {
        this.mHostActivity = activity;
        // The model is fetched anew each time the host is set; subclasses return it from
        // getBizModel, and null skips the wiring.
        this.mModel = getBizModel();
        if (mModel != null) {
            mModel.setContext(mHostActivity);
            mModel.setPresenter(this);
        }
    }

    protected M getBizModel() {
        return null;
    }

    /**
     * 调用时机：Activity被销毁时
     */
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }

        currentExecutingMethod = null;

    }

    /**
     * 宿主Activity是否存活
     */
    public final boolean isHostSurvival() {
        return ActivityUtil.isActivityAlive(mHostActivity);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public static void onSaveInstanceState() {
    }

    public static void onRestoreInstanceState() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public static void onRestart() {
    }

    public void onResume() {
    }

    public static void onPause() {
    }

    public void onStop() {
    }

    public static void onAttachedToWindow() {
    }

    public static void onDetachedFromWindow() {
    }

    public static void onBackPressed() {
    }

    public static void onMultiWindowModeChanged() {
    }

}
