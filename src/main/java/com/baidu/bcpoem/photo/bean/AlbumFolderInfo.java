/*
 * Serializable value object for one album folder, holding a cover file, a folder name and the
 * folder's image list. Equality and hashing use all three fields, so an instance can serve as a
 * map key as long as those fields are not changed while it is stored.
 */
package com.baidu.bcpoem.photo.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 相册目录中的文件夹
 */
public class AlbumFolderInfo implements Serializable {
    //封面
    private File frontCover;
    //文件夹名
    private String folderName;
    //文件夹下的图片
    private List<ImageInfo> imageInfoList;

    public File getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(File frontCover) {
        this.frontCover = frontCover;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public void setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }

    /**
     * Compares folder name, image list and cover in that order, with two nulls counting as equal;
     * it requires the exact same runtime class, so a subclass instance never equals a base
     * instance.
     */
    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AlbumFolderInfo info = (AlbumFolderInfo) o;

        if (getFolderName() != null ? !getFolderName().equals(info.getFolderName()) : info.getFolderName() != null) {
            return false;
        }
        if (getImageInfoList() != null ? !getImageInfoList().equals(info.getImageInfoList())
                : info.getImageInfoList() != null) {
            return false;
        }
        return getFrontCover() != null ? getFrontCover().equals(info.getFrontCover())
                : info.getFrontCover() == null;
    }

    /**
     * Combines the same three fields with multiplier 31, a null field counting as 0, which keeps
     * the hash consistent with equals.
     */
    @Override public int hashCode() {
        int result = getFolderName() != null ? getFolderName().hashCode() : 0;
        result = 31 * result + (getImageInfoList() != null ? getImageInfoList().hashCode() : 0);
        result = 31 * result + (getFrontCover() != null ? getFrontCover().hashCode() : 0);
        return result;
    }
}
