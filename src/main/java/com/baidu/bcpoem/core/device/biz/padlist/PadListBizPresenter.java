/*
 * Base of the pad list page's parts, with mHostFragment as the shared list page.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/** A part of the pad list page (PadListFragment hands itself to each in its lifecycle list). */
public abstract class PadListBizPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {
    /**
     * The parts call this before touching the page, so late callbacks after the fragment is gone
     * do nothing.
     */
    protected boolean alive() {
        return mHostFragment != null && LifeCycleChecker.isFragmentSurvival(mHostFragment);
    }
}
