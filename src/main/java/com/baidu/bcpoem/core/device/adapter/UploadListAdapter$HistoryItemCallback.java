/*
 * Keeps the upload list adapter for the history edit callback. It adds no methods of its own, so
 * any behavior comes from the interface.
 */
package com.baidu.bcpoem.core.device.adapter;

/** The history list's edit callback: leads back to the upload list adapter (and its check listener). */
public class UploadListAdapter$HistoryItemCallback implements ChildUpHistoryAdapter.HistoryEditCallback {
    public final UploadListAdapter adapter;

    public UploadListAdapter$HistoryItemCallback(UploadListAdapter adapter) {
        this.adapter = adapter;
    }
}
