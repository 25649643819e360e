/*
 * The album screen's side of the presenter: refreshAlbumData receives the folder list after each
 * finished scan, and switchAlbumFolder receives the folder to show.
 */
package com.baidu.bcpoem.photo.presenter;

import com.baidu.bcpoem.photo.bean.AlbumFolderInfo;
import com.baidu.bcpoem.photo.bean.AlbumViewData;

/** The album screen as its folder list drives it. */
public interface AlbumViewListener {
    void switchAlbumFolder(AlbumFolderInfo folderInfo);

    void refreshAlbumData(AlbumViewData albumViewData);
}
