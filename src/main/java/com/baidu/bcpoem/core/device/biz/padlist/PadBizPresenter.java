package com.baidu.bcpoem.core.device.biz.padlist;

/**
 * Loads the list when the page is shown with no pads yet (the home page's group or status choice
 * reloads it otherwise).
 */
public class PadBizPresenter extends PadListBizPresenter {
    @Override
    public void onResume() {
        super.onResume();
        if (alive() && mHostFragment.getPadData().isEmpty() && !mHostFragment.isLoadingPadListData()) {
            mHostFragment.getDeviceData(false);
        }
    }
}
