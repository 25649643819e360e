/*
 * Fragment base that relays its lifecycle callbacks to BaseFragBizPresenter interceptors from
 * getLifeCyclePresenters. For most callbacks it runs the superclass method, stamps the callback
 * name on every presenter and sorts them by that callback's priority. It then calls each
 * presenter's matching hook with the same arguments. onCreateView also gives presenters an
 * onBeforeCreateView call ahead of the superclass and passes them the view it returned.
 */
package com.brivitor.sdk.base.uibase.mvp.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivitor.sdk.base.uibase.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
    优先级表示业务拦截器的执行顺序。
 */
public abstract class BaseLifeCycleFragment extends BaseFragment {
    /**
     * Filled in onAttach and emptied in onDetach; re-sorted before each hook dispatch.
     */
    private List<BaseFragBizPresenter> lifeCyclePresenters
            = new ArrayList<>();


    /**
     * Names set here must match the keys used with setMethodPriority, such as onResume or
     * onViewCreated. Example: onStart priorities A=1 and B=3 give the order B, A. An unregistered
     * name leaves both at 1, and the stable sort keeps the order from the last dispatch.
     */
    private void markExecutingMethod(String methodName) {
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.setCurrentExecutingMethod(methodName);
        }
        Collections.sort(lifeCyclePresenters);
    }

    /**
     * 子类可以继承该方法获取各种业务拦截器。
     * 返回的列表会自动添加到拦截器执行体中。
     */
    protected List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // Returning an empty list leaves every dispatch with nothing to call.
        return new ArrayList<>(0);
    }


    public void onAttach(Context context) {
        // Presenters are gathered in onAttach, the first callback here, and appended; onDetach
        // empties the list again.
        lifeCyclePresenters.addAll(getLifeCyclePresenters());
        //设置业务拦截器的Fragment引用
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            // Each presenter gets its host before super.onAttach; setHostFragment also creates and
            // wires its model.
            bizPresenter.setHostFragment(this);
        }
        super.onAttach(context);
        //设置随后执行的方法
        markExecutingMethod("onAttach");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onAttach(context);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置随后执行的方法
        markExecutingMethod("onCreate");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onCreate(savedInstanceState);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            // No markExecutingMethod call precedes this loop, so presenters run in the order left
            // by the previous sort, normally onCreate's, and before super.onCreateView runs.
            bizPresenter.onBeforeCreateView();
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);
        //设置随后执行的方法
        markExecutingMethod("onCreateView");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            // The container argument of the presenter hook receives the view that
            // super.onCreateView returned, not the ViewGroup container.
            bizPresenter.onCreateView(inflater,view, savedInstanceState);
        }
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置随后执行的方法
        markExecutingMethod("onViewCreated");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onViewCreated(view, savedInstanceState);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置随后执行的方法
        markExecutingMethod("onActivityCreated");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onActivityCreated(savedInstanceState);
        }
    }

    public void onStart() {
        super.onStart();
        // Each hook marks and sorts right after its super call, so a priority registered during
        // one hook already affects the order of the next dispatch.
        markExecutingMethod("onStart");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onStart();
        }
    }

    public void onResume() {
        super.onResume();
        markExecutingMethod("onResume");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onResume();
        }
    }

    public void onPause() {
        super.onPause();
        markExecutingMethod("onPause");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onPause();
        }
    }

    public void onStop() {
        super.onStop();
        markExecutingMethod("onStop");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onStop();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        markExecutingMethod("onDestroyView");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onDestroyView();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        //设置随后执行的方法
        markExecutingMethod("onDestroy");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            // Unlike the activity host, this does not clear the list. Presenters stay registered
            // until onDetach, so onDetach still reaches them after their onDestroy.
            bizPresenter.onDestroy();
        }

    }

    public void onDetach() {
        super.onDetach();
        //设置随后执行的方法
        markExecutingMethod("onDetach");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onDetach();
        }
        // Cleared after the last dispatch, so the next onAttach starts from an empty list.
        lifeCyclePresenters.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //设置随后执行的方法
        markExecutingMethod("onSaveInstanceState");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            // Presenters get the same outState Bundle, so values they put into it are saved with
            // the fragment's state.
            bizPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        //设置随后执行的方法
        markExecutingMethod("onViewStateRestored");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onViewStateRestored(savedInstanceState);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        //设置随后执行的方法
        markExecutingMethod("onMultiWindowModeChanged");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }
    /**
     * 该方法可能在onResume之前调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded in the priority order set for onActivityResult; the codes and Intent are
        // passed unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        //设置随后执行的方法
        markExecutingMethod("onActivityResult");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.onActivityResult(requestCode, resultCode, data);
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This may arrive before onAttach fills the list, in which case no presenter is called.
        super.setUserVisibleHint(isVisibleToUser);
        markExecutingMethod("setUserVisibleHint");
        //调用拦截器们的方法
        for (BaseFragBizPresenter bizPresenter : lifeCyclePresenters) {
            bizPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }


}
