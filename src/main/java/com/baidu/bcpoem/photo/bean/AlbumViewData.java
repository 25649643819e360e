/*
 * Holds the folder list built by archiveAlbumInfo: index 0 is the combined folder of every
 * picture, and the other folders follow in scan order.
 */
package com.baidu.bcpoem.photo.bean;

import java.util.List;

/** What the album screen shows: the folders, the first being all pictures. */
public class AlbumViewData {
    private List<AlbumFolderInfo> albumFolderInfoList;

    public List<AlbumFolderInfo> getAlbumFolderInfoList() {
        return albumFolderInfoList;
    }

    public void setAlbumFolderInfoList(List<AlbumFolderInfo> albumFolderInfoList) {
        this.albumFolderInfoList = albumFolderInfoList;
    }
}
