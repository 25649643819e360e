/*
 * Keeps the upload list adapter for the pause and continue callback. It adds no methods of its
 * own, so any behavior comes from the interface.
 */
package com.baidu.bcpoem.core.device.adapter;

/** The uploading list's pause/continue callback: leads back to the upload list adapter (and its item listener). */
public class UploadListAdapter$UploadItemCallback implements ChildRecyclerViewAdapter.UploadCallback {
    public final UploadListAdapter adapter;

    public UploadListAdapter$UploadItemCallback(UploadListAdapter adapter) {
        this.adapter = adapter;
    }
}
