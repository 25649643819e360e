/*
 * Presenter calls of the upload list: fetch the upload mode, and query upload tasks by id.
 */
package com.baidu.bcpoem.core.device.upload.presenter;

import java.util.List;

/** The upload mode, and the state of finished uploads. */
public interface UploadListPresenter {
    void getUploadMode();

    void getUpHistoryData(List<Long> taskIds, List<String> padIds);
}
