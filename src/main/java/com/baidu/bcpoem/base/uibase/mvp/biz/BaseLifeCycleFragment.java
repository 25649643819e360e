package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 将Fragment生命周期按优先级分发给业务presenter的基类
 */
public abstract class BaseLifeCycleFragment extends BaseFragment {
    private final List<BaseFragBizPresenter> lifeCyclePresenters = new ArrayList<>();

    private List<BaseFragBizPresenter> sorted(String method) {
        for (BaseFragBizPresenter p : lifeCyclePresenters) {
            p.setCurrentExecutingMethod(method);
        }
        Collections.sort(lifeCyclePresenters);
        return new ArrayList<>(lifeCyclePresenters);
    }

    /** 需要观察生命周期的业务presenter */
    protected List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        return new ArrayList<>(0);
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseFragBizPresenter> T getPresenter(Class<T> clazz) {
        for (BaseFragBizPresenter p : lifeCyclePresenters) {
            if (p.getClass() == clazz) return (T) p;
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        lifeCyclePresenters.addAll(getLifeCyclePresenters());
        for (BaseFragBizPresenter p : lifeCyclePresenters) {
            p.setHostFragment(this);
        }
        super.onAttach(context);
        for (BaseFragBizPresenter p : sorted("onAttach")) p.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (BaseFragBizPresenter p : sorted("onCreate")) p.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        for (BaseFragBizPresenter p : lifeCyclePresenters) p.onBeforeCreateView();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        for (BaseFragBizPresenter p : sorted("onCreateView")) p.onCreateView(inflater, view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (BaseFragBizPresenter p : sorted("onViewCreated")) p.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        for (BaseFragBizPresenter p : sorted("onActivityCreated")) p.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (BaseFragBizPresenter p : sorted("onStart")) p.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (BaseFragBizPresenter p : sorted("onResume")) p.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        for (BaseFragBizPresenter p : sorted("onPause")) p.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        for (BaseFragBizPresenter p : sorted("onStop")) p.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        for (BaseFragBizPresenter p : sorted("setUserVisibleHint")) p.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (BaseFragBizPresenter p : sorted("onSaveInstanceState")) p.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseFragBizPresenter p : sorted("onActivityResult")) p.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (BaseFragBizPresenter p : sorted("onDestroyView")) p.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BaseFragBizPresenter p : sorted("onDestroy")) p.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        for (BaseFragBizPresenter p : new ArrayList<>(lifeCyclePresenters)) p.onDetach();
        lifeCyclePresenters.clear();
    }
}
