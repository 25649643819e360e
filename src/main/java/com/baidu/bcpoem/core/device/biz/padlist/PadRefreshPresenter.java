/*
 * Sets the list page's rows to waiting, with a loading footer, before a reload.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

/** Before a reload: the rows wait for the new answer (the footer shows loading). */
public class PadRefreshPresenter extends PadListBizPresenter {
    public void beforeRefresh() {
        if (mHostFragment != null) {
            // requestDone is read through the page's AdapterPresenter.
            mHostFragment.adapterPresenter.requestDone = false;
            mHostFragment.setLoadMoreStatus(1001);
        }
    }
}
