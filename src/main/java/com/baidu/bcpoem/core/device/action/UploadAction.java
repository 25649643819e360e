/*
 * Opens the upload management screen for this pad, using the host's context and true as the third
 * argument to getStartIntent.
 */
package com.baidu.bcpoem.core.device.action;

import android.content.Context;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.view.DeviceOperator;

/** Opens upload to this pad. */
public class UploadAction extends PadAction {
    public UploadAction(DeviceOperator operator) {
        super(operator);
    }

    @Override
    public void handle(PadBean padBean) {
        // context() is read only once, so the null check and startActivity use the same value;
        // without a live host nothing starts.
        Context context = context();
        if (context != null) context.startActivity(UploadManageActivity.getStartIntent(context, padBean, true));
    }
}
