/*
 * Empties the host pad list fragment's adapter when asked, doing nothing once the host is gone; it
 * has no model, so getBizModel returns null.
 */
package com.brivitor.sdk.device.biz.padgrid.grid;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.PadListFragment;

/** Empties the pad list before it is loaded again. */
public class GridPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {

    public void clearGrid() {
        // When isHostSurvival is false, mHostFragment is not touched and the call has no effect.
        if (isHostSurvival()) {
            mHostFragment.clearAdapterData();
        }
    }

    @Override
    public BaseFragBizModel getBizModel() {
        return null;
    }
}
