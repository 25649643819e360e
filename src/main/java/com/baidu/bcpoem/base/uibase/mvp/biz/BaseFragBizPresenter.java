/*
 * Fragment counterpart of the activity business presenter. A BaseLifeCycleFragment host hands it
 * lifecycle callbacks, ordered through compareTo by per-callback priorities, where a higher value
 * runs earlier. setHostFragment records the host, takes the host's activity as mContext and builds
 * the optional model from getBizModel, and onDestroy destroys that model. The callback methods,
 * including the fragment-only view and visibility ones, are empty hooks to override.
 */
package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务层presenter基类，集成了生命周期能力
 * 生命周期,由宿主Fragment将生命周期回调按优先级分发
 * M层数据加载,通过P层构造model提供数据加载的能力
 */
public abstract class BaseFragBizPresenter<F extends BaseLifeCycleFragment, M extends BaseFragBizModel>
        implements Comparable<BaseFragBizPresenter> {
    protected F mHostFragment;
    /**
     * Set from the host fragment's activity, not from the fragment's own getContext(). It stays
     * null if the host was null.
     */
    protected Context mContext;

    protected M mModel;

    // 生命周期方法执行优先级，数值越大，优先级越高，数值越小，优先级越低
    private Map<String, Integer> lifecyclePrioritys = new HashMap<>();

    // 当前步在执行的方法
    private String mCurrentExecutingMethod = null;

    public void setCurrentExecutingMethod(String method) {
        this.mCurrentExecutingMethod = method;
    }

    @Override
    public int compareTo(BaseFragBizPresenter o) {
        // 排序，按优先级降序
        if (o != null) {
            // Only this presenter's current method is looked up, and it is used to read both maps,
            // so the ordering relies on every presenter in the list having the same method set.
            if (mCurrentExecutingMethod != null) {
                Integer priority = lifecyclePrioritys.get(mCurrentExecutingMethod);
                priority = priority == null ? 1 : priority;
                Integer oPriority = (Integer) o.getLifecyclePriorities().get(mCurrentExecutingMethod);
                // Unset priorities default to 1. With this one unset (1) and o at 3, the result is
                // 3 - 1 = 2, so o sorts first.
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
        // Overwrites any earlier priority for the same callback name.
        this.lifecyclePrioritys.put(method, priority);
    }

    public void setHostFragment(F hostFragment) {
        this.mHostFragment = hostFragment;
        if (hostFragment != null) {
            // Read once at attach time, so mContext holds whatever getActivity returned at that
            // moment.
            mContext = hostFragment.getActivity();
        }

        this.mModel = getBizModel();
        if (mModel != null) {
            // The model gets the fragment's getContext() while the presenter keeps getActivity().
            // If getBizModel returns null, mModel stays null.
            mModel.setContext(mHostFragment.getContext());
            mModel.setPresenter(this);
        }
    }

    public void onDestroy() {
        if (this.mModel != null) {
            this.mModel.onDestroy();
        }
        // Without a current method, compareTo returns 0 for every pair.
        mCurrentExecutingMethod = null;
    }

    public boolean isHostSurvival() {
        return LifeCycleChecker.isFragmentSurvival(mHostFragment);
    }

    public F getHostFragment() {
        return this.mHostFragment;
    }

    protected M getBizModel() {
        return null;
    }

    /****************************生命周期能力分发回调************************/
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * view创建前
     */
    public void onBeforeCreateView() {
    }

    public void onCreateView(LayoutInflater inflater, View root, Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDetach() {
    }

    public void onAttach(Context context) {
    }

    public void onBackPressed() {
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
