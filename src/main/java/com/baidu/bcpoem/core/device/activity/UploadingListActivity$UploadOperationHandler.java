/*
 * A concrete item listener that only keeps the upload list screen it serves. It declares no
 * methods beyond its constructor, so any behavior comes from the interface.
 */
package com.baidu.bcpoem.core.device.activity;

import com.baidu.bcpoem.core.device.adapter.UploadListAdapter;

/** The upload screen's item listener: pause and continue act on this screen's tasks. */
public class UploadingListActivity$UploadOperationHandler implements UploadListAdapter.UploadItemListener {
    public final UploadingListActivity activity;

    public UploadingListActivity$UploadOperationHandler(UploadingListActivity activity) {
        this.activity = activity;
    }
}
