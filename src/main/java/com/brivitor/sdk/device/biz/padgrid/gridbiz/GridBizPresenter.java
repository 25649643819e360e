/*
 * Puts the host pad list fragment into its loading state, skipping the call once the host is gone;
 * it keeps no model, so getBizModel returns null.
 */
package com.brivitor.sdk.device.biz.padgrid.gridbiz;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.PadListFragment;

/** Shows the loading state while the pad list is loaded again. */
public class GridBizPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {

    public void refreshGrid() {
        // When isHostSurvival is false, startLoad is not called and the call has no effect.
        if (isHostSurvival()) {
            mHostFragment.startLoad();
        }
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return null;
    }
}
