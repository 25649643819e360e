/*
 * Activity base that forwards its lifecycle callbacks to a list of BaseActBizPresenter
 * interceptors supplied by getLifeCyclePresenters. Each callback first runs the superclass
 * version, then marks the callback name on every presenter and sorts the list so per-method
 * priority sets the order. It then calls the matching presenter hook. Presenters are added and
 * bound to this activity in onCreate and dropped after their onDestroy.
 */
package com.brivitor.sdk.base.uibase.mvp.biz;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brivitor.sdk.base.uibase.activity.BaseLayoutActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
    优先级表示业务拦截器的执行顺序。
 */
public abstract class BaseLifeCycleActivity extends BaseLayoutActivity {
    /**
     * Filled once in onCreate and emptied at the end of onDestroy; its order can change with every
     * dispatch because of the sort.
     */
    private List<BaseActBizPresenter> lifeCyclePresenters
            = new ArrayList<>();


    /**
     * Every presenter must carry the same name before sorting, since compareTo reads the name from
     * the presenter it is called on. Collections.sort is stable, so equal priorities keep the
     * order of getLifeCyclePresenters.
     */
    private void markExecutingMethod(String methodName) {
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.setCurrentExecutingMethod(methodName);
        }
        Collections.sort(lifeCyclePresenters);
    }

    /**
     * 子类可以继承该方法获取各种业务拦截器。
     * 返回的列表会自动添加到拦截器执行体中。
     */
    protected List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        // The default of no presenters turns every dispatch loop into a no-op.
        return new ArrayList<>(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Presenters get their host activity, and through it their model, before super.onCreate
        // runs; their own onCreate hook runs only after it.
        lifeCyclePresenters.addAll(getLifeCyclePresenters());
        //设置业务拦截器的Activity引用
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.setHostActiivty(this);
        }
        super.onCreate(savedInstanceState);

        //设置随后执行的方法
        markExecutingMethod("onCreate");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onCreate(savedInstanceState);
        }


    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //设置随后执行的方法
        markExecutingMethod("onNewIntent");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onNewIntent(intent);
        }
    }

    protected void onStart() {
        super.onStart();

        //设置随后执行的方法
        markExecutingMethod("onStart");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onStart();
        }
    }

    protected void onRestart() {
        super.onRestart();

        //设置随后执行的方法
        markExecutingMethod("onRestart");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onRestart();
        }
    }

    public void onResume() {
        super.onResume();

        //设置随后执行的方法
        markExecutingMethod("onResume");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onResume();
        }
    }

    public void onPause() {
        super.onPause();

        markExecutingMethod("onPause");
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onPause();
        }
    }

    protected void onStop() {
        super.onStop();

        markExecutingMethod("onStop");
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onStop();
        }
    }

    public void onDestroy() {
        super.onDestroy();

        //设置随后执行的方法
        markExecutingMethod("onDestroy");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onDestroy();
        }

        // Cleared after each presenter's onDestroy, so callbacks arriving later reach no
        // presenter.
        lifeCyclePresenters.clear();

    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        //设置随后执行的方法
        markExecutingMethod("onAttachedToWindow");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onAttachedToWindow();
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //设置随后执行的方法
        markExecutingMethod("onDetachedFromWindow");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onDetachedFromWindow();
        }
    }

    public void onBackPressed() {
        // The superclass handles the back press first; presenter hooks return nothing, so they
        // only observe it.
        super.onBackPressed();

        //设置随后执行的方法
        markExecutingMethod("onBackPressed");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onBackPressed();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);

        //设置随后执行的方法
        markExecutingMethod("onMultiWindowModeChanged");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            // The presenter hook takes no arguments, so the mode flag and configuration are not
            // passed on.
            bizPresenter.onMultiWindowModeChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //设置随后执行的方法
        markExecutingMethod("onSaveInstanceState");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            // Presenter hooks for saving and restoring state take no Bundle, so presenters cannot
            // write to outState here.
            bizPresenter.onSaveInstanceState();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //设置随后执行的方法
        markExecutingMethod("onRestoreInstanceState");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onRestoreInstanceState();
        }
    }

    /**
     * 该方法可能在onResume之前调用
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //设置随后执行的方法
        markExecutingMethod("onActivityResult");
        //调用拦截器们的方法
        for (BaseActBizPresenter bizPresenter : lifeCyclePresenters) {
            // Passes the request code, result code and Intent unchanged to each presenter, in the
            // priority order for onActivityResult.
            bizPresenter.onActivityResult(requestCode, resultCode, data);
        }


    }
}
