/*
 * Shows the pads' app update message as a toast, with the file size and an automatic-update note
 * when those apply.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

import android.text.TextUtils;

import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/** Apps on the pads want an update: the user is told (with the size when known). */
public class UpdateAppPresenter extends PadListBizPresenter {
    public void needUpdateApp(String updateMsg, int autoUpdate, long fileSize) {
        // An empty message shows nothing.
        if (!alive() || TextUtils.isEmpty(updateMsg)) {
            return;
        }
        // Bytes to megabytes with one decimal: 5242880 bytes gives "（5.0M）"; a size of 0 or less
        // adds nothing.
        String size = fileSize > 0 ? String.format("（%.1fM）", fileSize / 1024f / 1024f) : "";
        // autoUpdate 1 adds the note that the update will run automatically.
        ToastHelper.show(updateMsg + size + (autoUpdate == 1 ? "，将自动更新" : ""));
    }
}
