/*
 * Base interceptor for fragment lifecycle callbacks dispatched by BaseLifeCycleFragment,
 * optionally owning a business model. Priorities per callback name are registered with
 * setMethodPriority. Before each dispatch the host sets the current name on every presenter and
 * sorts them, so compareTo decides the call order. setHostFragment stores the fragment and its
 * activity as context, and wires the model from getBizModel.
 */
package com.brivitor.sdk.base.uibase.mvp.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragBizPresenter<F extends BaseLifeCycleFragment, M extends BaseFragBizModel>
        implements Comparable<BaseFragBizPresenter> {
    public F mHostFragment;//维持的宿主Fragment的引用
    /**
     * Read from the fragment's getActivity() when the host is set; left unchanged when the
     * fragment passed is null.
     */
    public Context mContext;//宿主Fragment所在Activity的上下文

    public M mModel;//维持的业务模型的引用

    //各生命周期方法的执行优先级
    private Map<String, Integer> methodPriorities = new HashMap<>();
    //表示当前执行的是哪个方法
    private String currentExecutingMethod = null;

    public void setCurrentExecutingMethod(String currentExecutingMethod) {
        this.currentExecutingMethod = currentExecutingMethod;
    }

    /**
     * Higher priority sorts first: the result is target minus self, with missing names counted as
     * 1. Example: self registered 5 for onResume and other unregistered gives 1 - 5 = -4, so self
     * runs first. Returns 0 with no current method or a null argument.
     */
    @Override
    public int compareTo(BaseFragBizPresenter logicInterceptor) {
        if (logicInterceptor != null && currentExecutingMethod != null) {
            Integer prioritySelf = methodPriorities.get(currentExecutingMethod);
            prioritySelf = prioritySelf == null ? 1 : prioritySelf;
            Integer priorityTarget = (Integer) logicInterceptor.methodPriorities.get(currentExecutingMethod);
            priorityTarget = priorityTarget == null ? 1 : priorityTarget;
            return priorityTarget - prioritySelf;
        }
        return 0;
    }

    /**
     * Keys are the callback name strings the host passes to markExecutingMethod, such as onResume;
     * a second call for the same name replaces the earlier value.
     */
    public void setMethodPriority(String currentExecutingMethod, int priority) {
        methodPriorities.put(currentExecutingMethod, priority);
    }

    /**
     * 设置宿主Fragment
     */
    public void setHostFragment(F framgment) {
        this.mHostFragment = framgment;
        if(mHostFragment!=null){
            mContext= mHostFragment.getActivity();
        }
        this.mModel = getBizModel();
        if (mModel != null) {
            // The model gets the fragment's own getContext(), not mContext.
            mModel.setContext(mHostFragment.getContext());
            mModel.setPresenter(this);
        }
    }

    /**
     * 调用时机：Fragment被销毁时
     */
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }

        // Reset so compareTo returns 0 until the host marks another method.
        currentExecutingMethod = null;

    }

    /**
     * 宿主Fragment是否存活
     */
    public boolean isHostSurvival() {
        return ActivityUtil.isFragmentAlive(mHostFragment);
    }

    protected M getBizModel() {
        return null;
    }

    public F getHostFragment() {
        return mHostFragment;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onBeforeCreateView() {

    }

    public void onCreateView(LayoutInflater inflater,
                             View container, Bundle savedInstanceState) {

    }

    public void onAttach(Context context) {
    }

    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
    }

    /**
     * 功能：隐藏和显示界面回调，setUserVisibleHint==true回调时机出现在onViewCreated方法之前，因此
     * 不要依赖布局组件做一些操作。<br/>
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onViewStateRestored(Bundle bundle) {

    }

    public void onDestroyView() {
    }

    public void onDetach() {
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    public void onBackPressed() {
    }


    public void onSaveInstanceState(Bundle outState) {

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }



}
