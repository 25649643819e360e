/*
 * Process-wide singleton for upload state shared between screens. It holds the list of files being
 * uploaded, a map of checked files keyed by file path, the total upload size and count, an
 * auto-install flag, and a list of renewed pad codes. The list and map getters create empty
 * collections on first use, so their callers get a non-null value. Nothing here is synchronized.
 * addUploadFileEntity only stores an entry once the map exists, which means getCheckedUpFileList
 * or setCheckedUpFileList must have run first.
 */
package com.brivitor.sdk.device;

import androidx.collection.ArrayMap;

import com.brivitor.sdk.basic.data.db.room.entity.UploadFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DeviceDataHolder {
    /**
     * The JVM creates INSTANCE when InstanceHolder is first touched, and class initialization
     * makes that creation happen once across threads.
     */
    public static final class InstanceHolder {
        private static final DeviceDataHolder INSTANCE = new DeviceDataHolder();

        public static DeviceDataHolder getInstance() {
            return INSTANCE;
        }
    }

    private DeviceDataHolder() {
    }

    public static DeviceDataHolder instance() {
        return InstanceHolder.getInstance();
    }


    private List<String> hasRenewPadCodeList;

    public List<String> getHasRenewPadCodeList() {
        // Created lazily, so the first caller gets a new empty list and later callers share it.
        if (hasRenewPadCodeList == null) {
            hasRenewPadCodeList = new ArrayList<>();

        }
        return hasRenewPadCodeList;
    }

    public List<UploadingFileEntity> uploadingFileList;
    private int uploadIndex = 0;
    public Map<String, UploadFileEntity> checkedUpFileList;
    public long uploadSize = 0;

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long size) {
        this.uploadSize = size;
    }

    private int uploadCount = 0;

    public int getUploadCount() {
        // Reads and writes of the count are logged under the add_upFile tag.
        LogUtil.d("add_upFile", "getUploadCount：" + uploadCount);
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        LogUtil.d("add_upFile"," setUploadCount  :"+uploadCount);
        this.uploadCount = uploadCount;
    }
    /**
     * A string flag that starts as "1" and is returned as-is by isAutoInstall.
     */
    public String autoInstall = "1";

    public String isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(String install) {
        this.autoInstall = install;
    }

    public List<UploadingFileEntity> getUploadingFileList() {
        if (uploadingFileList == null) {
            uploadingFileList = new ArrayList<>();
        }
        return uploadingFileList;
    }

    public void setUploadingFileList(List<UploadingFileEntity> uploadingFileList) {
        this.uploadingFileList = uploadingFileList;
    }

    public Map<String, UploadFileEntity> getCheckedUpFileList() {
        if (checkedUpFileList == null) {
            checkedUpFileList = new ArrayMap<>();
        }
        return checkedUpFileList;
    }

    public void setCheckedUpFileList(Map<String, UploadFileEntity> checkedUpFileList) {
        // A null argument is ignored, so the existing map is kept instead of being cleared.
        if (checkedUpFileList != null) {
            this.checkedUpFileList = checkedUpFileList;
        }
    }

    public void addUploadFileEntity(UploadFileEntity fileEntity) {
        // Entries are keyed by filepath, so adding a second entity with the same path replaces the
        // first; nothing is stored while the map is null.
        if (checkedUpFileList != null) {
            checkedUpFileList.put(fileEntity.filepath, fileEntity);
        }
    }

    public void removeUploadFileEntity(UploadFileEntity fileEntity) {
        LogUtil.d("add_upFile", "全局删除前  size： " + checkedUpFileList.size());
        // The file path decides membership; an entity whose path is absent is only logged.
        if (checkedUpFileList.containsKey(fileEntity.filepath)) {
            checkedUpFileList.remove(fileEntity.filepath);
            LogUtil.d("add_upFile", "全局删除后  size： " + checkedUpFileList.size());
        } else {
            LogUtil.d("add_upFile", "无效删除");
        }
    }

    public void clearUploadFileEntity() {
        // Clears in place, so references handed out by getCheckedUpFileList see the empty map.
        if (checkedUpFileList != null) {
            checkedUpFileList.clear();
        }
    }
}
