/*
 * Loads the chosen group's pads from the first page on resume, but only while a group is set, no
 * pads are loaded and no load is running.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

/**
 * Loads the list of the chosen group when the page is shown with no pads yet (the home page's
 * group or status choice loads it otherwise; before the home page has chosen a group, it does).
 */
public class PadBizPresenter extends PadListBizPresenter {
    @Override
    public void onResume() {
        super.onResume();
        if (alive() && mHostFragment.getGroupBean() != null && mHostFragment.getPadData().isEmpty()
                && !mHostFragment.isLoadingPadListData()) {
            mHostFragment.getDeviceData(false);
        }
    }
}
