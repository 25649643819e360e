/*
 * Ties pad replacement to the pad list fragment; getBizModel supplies a new RenewalModel, which
 * makes the request and refreshes the list.
 */
package com.brivitor.sdk.device.biz.padlist.renewal;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.device.view.impl.PadListFragment;

/** Replacing a faulty pad from the list (the work is in its model). */
public class RenewalPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {

    @Override
    public BaseFragBizModel getBizModel() {
        return new RenewalModel();
    }
}
