/*
 * Abstract MVP fragment whose root view is a ViewAnimator and which reloads through a
 * DataLoadManager sized by getRequestCount. The manager's loadPage switches the animator to child
 * 0. A tap on the view named by getRefreshContainer calls loadPage again, skipping taps that
 * ClickUtil flags as too fast.
 */
package com.brivitor.sdk.base.uibase.b;

import android.view.View;
import android.widget.ViewAnimator;

import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

public abstract class BaseViewAnimatorFragment<P extends AbsPresenter> extends BaseMvpFragment<P> {

    private ViewAnimator animator;

    public DataLoadManager mDataLoadManager;

    @Override
    public void inflateView(View view) {
        mDataLoadManager = new DataLoadManager(getRequestCount()) {
            @Override
            public void loadPage() {
                // Reads the animator field at call time, so it relies on the assignment below
                // having run; taps arrive only after inflateView returns.
                animator.setDisplayedChild(0);
                LogUtil.d("fix_bug","BaseViewAnimatorFragment_mDataLoadManager_loadPage");
            }
        };
        animator = (ViewAnimator) rootView;


        animator.findViewById(getRefreshContainer()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ClickUtil.isFastClick()) {
                    mDataLoadManager.loadPage();
                }
            }
        });


        LogUtil.d("fix_bug","BaseViewAnimatorFragment_inflateView_loadPage");
    }

    /**
     * 网络请求数量
     *
     * @return
     */
    protected abstract int getRequestCount();

    /**
     * 点击后重新加载页面的视图ID
     *
     * @return
     */
    public abstract int getRefreshContainer();


}
