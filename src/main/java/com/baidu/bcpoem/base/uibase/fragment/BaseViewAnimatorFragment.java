/*
 * Base fragment whose root view is a ViewAnimator that switches children as page loading
 * progresses. inflateView builds an AbstractDataLoadManager sized by getRequestCount, whose
 * callbacks show child 1 on failure and child 2 on completion. On reload the manager shows child 0
 * and calls loadPage again. A click on the getRefreshContainer view triggers that reload, and
 * inflateView ends with the first loadPage call.
 */
package com.baidu.bcpoem.base.uibase.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import com.baidu.bcpoem.base.uibase.manager.AbstractDataLoadManager;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * @Package: com.baidu.bcpoem.base.uibase.fragment
 * @ClassName: BaseViewAnimatorFragment
 */
public abstract class BaseViewAnimatorFragment<P extends AbsPresenter> extends BaseMvpFragment<P> {

    public AbstractDataLoadManager mDataLoadManager;
    private ViewAnimator viewAnimator;

    @Override
    public void inflateView(View view) {
        // The callbacks read viewAnimator when they run, and it is only assigned below, after this
        // manager exists.
        mDataLoadManager = new AbstractDataLoadManager(getRequestCount()) {
            @Override
            public void onLoadPageFailed() {
                viewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onLoadPageComplete() {
                viewAnimator.setDisplayedChild(2);
            }

            @Override
            public void onReloadPage() {
                viewAnimator.setDisplayedChild(0);
                Rlog.d("fix_bug", "BaseViewAnimatorFragment_mDataLoadManager_loadPage");
                loadPage();
            }
        };
        // The root view must be a ViewAnimator, otherwise this cast throws ClassCastException.
        viewAnimator = (ViewAnimator) mRootView;
        viewAnimator.findViewById(getRefreshContainer())
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat clicks are dropped, so one tap starts at most one reload.
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        mDataLoadManager.onReloadPage();
                    }
                });
        Rlog.d("fix_bug", "BaseViewAnimatorFragment_inflateView_loadPage");
        // Initial load; later loads come only through onReloadPage.
        loadPage();
    }

    protected abstract void loadPage();

    protected abstract int getRequestCount();

    public abstract int getRefreshContainer();
}
