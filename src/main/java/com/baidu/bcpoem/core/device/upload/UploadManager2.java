/*
 * A single shared instance keeps the upload picks while the user moves between screens. The map of
 * picked files is a Selection, whose put and remove call refresh, so totalSize and the selected
 * count follow the map. The apk count, uploadFilessize, the install flag and the running uploads
 * are plain fields that the screens set themselves.
 */
package com.baidu.bcpoem.core.device.upload;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the upload screens pick, kept while the user moves between them: files by path (with their
 * total size), the apk count and size, whether to install after upload, and the uploads running.
 */
public class UploadManager2 {
    private static final UploadManager2 INSTANCE = new UploadManager2();

    /**
     * Only put and remove recount. A clear or any other change leaves totalSize and the count
     * stale until refresh is called.
     */
    public Map<String, UploadFileEntity> selectedFiles = new Selection();
    public long totalSize;
    public long uploadFilessize;
    /** 1 install after upload, 0 not. */
    public int autoInstallFlag = 1;
    public List<UploadingFileEntity> uploadingFileEntityList;
    private int selectedCount;
    private int uploadApkcount;

    public static UploadManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static UploadManager2 getInstanse() {
        return INSTANCE;
    }

    public Map<String, UploadFileEntity> getSelectedFiles() {
        // If the field was set to null, it is replaced by an empty Selection, so any earlier picks
        // are lost.
        if (selectedFiles == null) selectedFiles = new Selection();
        return selectedFiles;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getUploadApkcount() {
        return uploadApkcount;
    }

    public void setUploadApkcount(int uploadApkcount) {
        this.uploadApkcount = uploadApkcount;
    }

    /** The picked files by path: picking or dropping one counts the selection again. */
    private class Selection extends LinkedHashMap<String, UploadFileEntity> {
        @Override
        public UploadFileEntity put(String path, UploadFileEntity file) {
            UploadFileEntity old = super.put(path, file);
            refresh();
            return old;
        }

        @Override
        public UploadFileEntity remove(Object path) {
            UploadFileEntity old = super.remove(path);
            refresh();
            return old;
        }
    }

    /** Count and total size again from the picked files. */
    public void refresh() {
        // Example: files of 300 and 700 bytes give totalSize 1000 and a count of 2. Putting a new
        // entry for a path already picked replaces that entry, so the count stays 2.
        long size = 0;
        for (UploadFileEntity file : getSelectedFiles().values()) size += file.getFileSize();
        totalSize = size;
        selectedCount = getSelectedFiles().size();
    }
}
