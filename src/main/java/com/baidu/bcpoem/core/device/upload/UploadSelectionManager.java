/*
 * One shared instance holds the upload screen's pick count and size, the install flag and the list
 * of running uploads, as public fields or simple accessors.
 */
package com.baidu.bcpoem.core.device.upload;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;

import java.util.List;

/** The upload screen's picks: how many apks/files and their size, whether to install, the uploads running. */
public class UploadSelectionManager {
    private static final UploadSelectionManager INSTANCE = new UploadSelectionManager();

    /** 1 install after upload, 0 not. */
    public int autoInstall = 1;
    public long selectedSize;
    public List<UploadingFileEntity> uploadingFiles;
    private int selectedCount;

    public static UploadSelectionManager getInstance() {
        return INSTANCE;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void clearSelection() {
        // Only the count and the size are reset; autoInstall and uploadingFiles keep their values.
        selectedCount = 0;
        selectedSize = 0;
    }
}
