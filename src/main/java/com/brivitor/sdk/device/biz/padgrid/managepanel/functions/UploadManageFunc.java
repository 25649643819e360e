/*
 * Starts the upload screen for the tapped pad, building the intent from the shared context and the
 * pad bean, and only while the host is alive.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions;

import com.brivitor.sdk.device.activity.UploadManageActivity;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.brivitor.sdk.device.helper.PadManageListener;

/** Manage panel: upload files or APKs to the pad. */
public class UploadManageFunc extends BaseManageFunc {

    public UploadManageFunc(PadManageListener padManageListener) {
        super(padManageListener);
    }

    @Override
    public void onFunctionCall(PadBean padBean) {
        if (isHostSurvival()) {
            // The third argument, true, is passed to getStartIntent as it stands.
            mContext.startActivity(UploadManageActivity.getStartIntent(mContext, padBean, true));
        }
    }
}
