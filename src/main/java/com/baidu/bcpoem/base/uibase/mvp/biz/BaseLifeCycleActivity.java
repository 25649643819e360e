/*
 * Activity base that forwards its lifecycle callbacks to a list of business presenters. In
 * onCreate it collects presenters from getLifeCyclePresenters and makes this activity the host of
 * each one. On each forwarded callback it calls super, stamps the callback name on every
 * presenter, sorts the list so that higher priorities for that name come first, runs an optional
 * onBeforePresenters hook and then calls the matching presenter method. onDestroy destroys every
 * presenter and empties the list.
 */
package com.baidu.bcpoem.base.uibase.mvp.biz;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 将Activity生命周期按优先级分发给业务presenter的基类
 */

public abstract class BaseLifeCycleActivity  extends BaseLayoutActivity {

    /**
     * activity生命周期观察者列表
     */
    private List<BaseActBizPresenter> mLifeCyclerObservers = new ArrayList<>();

    /**
     * 业务presenter排序，按优先级降序
     * 数值越大，优先级越高
     */
    private void sortPresenters(String method) {
        // Each presenter must carry the same method name before sorting, because compareTo reads
        // only the name held by the presenter it is called on.
        for (BaseActBizPresenter observer : mLifeCyclerObservers) {
            observer.setCurrentExecutingMethod(method);
        }
        // Collections.sort is stable, so presenters with equal priority keep their insertion
        // order. The list is re-sorted on every callback because priorities differ per method.
        Collections.sort(mLifeCyclerObservers);
    }

    private void initLifeCycleObservers() {
        // These presenters are added without the duplicate-class check that addLifeCyclePresenter
        // applies.
        this.mLifeCyclerObservers.addAll(getLifeCyclePresenters());
        //设置Activity宿主
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            // setHostActiivty also creates each presenter's model through getBizModel.
            presenter.setHostActiivty(this);
        }
    }

    /**
     * 业务层presenter列表
     *
     * @return 需要观察生命周期的presenter
     */
    protected List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        // The default is an empty list, so a subclass that doesn't override this dispatches to no
        // presenters unless it calls addLifeCyclePresenter.
        return new ArrayList<>(0);
    }

    /**
     * 增加presenter生命周期观察
     *
     * @param presenter 要加入的presenter
     */
    protected void addLifeCyclePresenter(BaseActBizPresenter presenter) {
        // At most one presenter per exact class is kept, and a second instance of the same class
        // is dropped. Unlike presenters from getLifeCyclePresenters, this one is not given a host
        // here.
        if (!checkPresenterExist(presenter.getClass())) {
            this.mLifeCyclerObservers.add(presenter);
        }
    }

    /**
     * 检测某个presenter是否存在
     *
     * @param clazz presenter类型
     * @return 是否存在，clazz为null时返回true
     */
    protected boolean checkPresenterExist(Class<?> clazz) {
        if (clazz == null) {
            // Returning true for null makes a null class read as already present.
            return true;
        }
        boolean exist = false;
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            // The match uses exact class identity, so a subclass instance doesn't match its
            // superclass.
            if (presenter.getClass() == clazz) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * 获取某个presenter
     * @param clazz presenter类型
     * @return 对应的presenter，没有则为null
     */
    protected BaseActBizPresenter getPresenter(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            if (presenter.getClass() == clazz) {
                // Returns the first match in the current list order, and that order changes with
                // each sort.
                return presenter;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so presenters and their models already have this activity as
        // host while the superclass's onCreate runs.
        initLifeCycleObservers();
        super.onCreate(savedInstanceState);
        sortPresenters("onCreate");
        // Hook for subclasses, run after sorting and before any presenter receives onCreate.
        onBeforePresentersCreate();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onCreate(savedInstanceState);
        }
    }

    protected void onBeforePresentersCreate() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sortPresenters("onNewIntent");
        onBeforePresentersNewIntent();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onNewIntent(intent);
        }
    }

    protected void onBeforePresentersNewIntent() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        sortPresenters("onStart");
        onBeforePresentersStart();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onStart();
        }
    }

    protected void onBeforePresentersStart() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sortPresenters("onRestart");
        onBeforePresentersRestart();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onRestart();
        }
    }

    protected void onBeforePresentersRestart() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        sortPresenters("onResume");
        onBeforePresentersResume();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onResume();
        }
    }

    protected void onBeforePresentersResume() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        sortPresenters("onPause");
        onBeforePresentersPause();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onPause();
        }
    }

    protected void onBeforePresentersPause() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        sortPresenters("onStop");
        onBeforePresentersStop();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onStop();
        }
    }

    protected void onBeforePresentersStop() {
    }

    @Override
    protected void onDestroy() {
        // The activity's own onDestroy runs before the presenters are destroyed.
        super.onDestroy();
        sortPresenters("onDestroy");
        onBeforePresentersDestroy();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onDestroy();
        }
        // Once the list is empty, later forwarded callbacks reach no presenters, and getPresenter
        // can no longer find the old instances.
        mLifeCyclerObservers.clear();
    }

    protected void onBeforePresentersDestroy() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window attach and detach callbacks have no onBefore hook, and neither do the
        // multi-window and instance-state callbacks.
        sortPresenters("onAttachedToWindow");
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sortPresenters("onDetachedFromWindow");
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onDetachedFromWindow();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Presenters are told only after super.onBackPressed has run.
        sortPresenters("onBackPressed");
        onBeforePresentersBackPressed();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onBackPressed();
        }
    }

    protected void onBeforePresentersBackPressed() {

    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        sortPresenters("onMultiWindowModeChanged");
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Presenters write into the same Bundle after the activity has saved its own state.
        super.onSaveInstanceState(outState);
        sortPresenters("onSaveInstanceState");
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sortPresenters("onRestoreInstanceState");
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sortPresenters("onActivityResult");
        onBeforePresentersActivityResult();
        for (BaseActBizPresenter presenter : mLifeCyclerObservers) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Activity的onActivityResult执行后、分发给presenter前回调
     */
    protected void onBeforePresentersActivityResult() {
    }

}
