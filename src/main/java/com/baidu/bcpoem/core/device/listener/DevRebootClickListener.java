/*
 * Answers the reboot dialog on the batch-select screen. A reboot click sends the pads given to the
 * constructor to a BatchOpPresenter, and that activity is the presenter's view, so success or
 * fault comes back to it. The customer-service click only shows a fixed toast.
 */
package com.baidu.bcpoem.core.device.listener;

import com.baidu.bcpoem.core.device.activity.BatchOpSelectPadsActivity;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.device.dialog.DevRebootDialog;
import com.baidu.bcpoem.core.device.presenter.BatchOpPresenter;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/** The reboot dialog's choices for the picked pads: reboot them, or ask customer service. */
public class DevRebootClickListener implements DevRebootDialog.RebootListener {
    private final BatchOpSelectPadsActivity activity;
    private final List<GroupPadDetailBean> pads;

    public DevRebootClickListener(BatchOpSelectPadsActivity activity, List<GroupPadDetailBean> pads) {
        this.activity = activity;
        this.pads = pads;
    }

    @Override
    public void onRebootClicked() {
        // Builds a fresh presenter on every click. attachView must run before the request so the
        // callbacks have a view, and initContext passes the activity on as the presenter's
        // context.
        BatchOpPresenter presenter = new BatchOpPresenter();
        presenter.attachView(activity);
        presenter.initContext(activity);
        presenter.batchRebootPads(pads);
    }

    @Override
    public void onCustomServiceClicked() {
        ToastHelper.show("请联系客服");
    }
}
