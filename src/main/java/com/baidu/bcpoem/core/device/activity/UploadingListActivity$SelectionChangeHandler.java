/*
 * An abstract check listener that keeps the upload list screen it serves. enterEditMode only
 * forwards to onEnterEditMode, which a subclass must supply.
 */
package com.baidu.bcpoem.core.device.activity;

import com.baidu.bcpoem.core.device.adapter.UploadListAdapter;

/** The upload screen's check listener: a long press on an item enters edit mode. */
public abstract class UploadingListActivity$SelectionChangeHandler implements UploadListAdapter.UploadCheckListener {
    public final UploadingListActivity activity;

    public UploadingListActivity$SelectionChangeHandler(UploadingListActivity activity) {
        this.activity = activity;
    }

    public void enterEditMode() {
        onEnterEditMode();
    }
}
