/*
 * Base of the play screen's parts, with mHostFragment as the play screen and shared accessors for
 * it and its data holder.
 */
package com.baidu.bcpoem.core.device.biz.play;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/** A part of the play screen (SwPlayFragment hands itself to each in its lifecycle list). */
public abstract class PlayBizPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {
    protected SwPlayFragment host() {
        return mHostFragment;
    }

    protected boolean alive() {
        return mHostFragment != null && LifeCycleChecker.isFragmentSurvival(mHostFragment);
    }

    /**
     * Needs an attached host, since it reads mHostFragment without a check.
     */
    protected PlayDataHolder data() {
        return mHostFragment.dataHolder();
    }
}
