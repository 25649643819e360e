/*
 * Keeps the upload list adapter for the uploading list's edit callback. It adds no methods of its
 * own, so any behavior comes from the interface.
 */
package com.baidu.bcpoem.core.device.adapter;

/** The uploading list's edit callback: leads back to the upload list adapter (and its check listener). */
public class UploadListAdapter$UploadEditCallback implements ChildRecyclerViewAdapter.EditCallback {
    public final UploadListAdapter adapter;

    public UploadListAdapter$UploadEditCallback(UploadListAdapter adapter) {
        this.adapter = adapter;
    }
}
