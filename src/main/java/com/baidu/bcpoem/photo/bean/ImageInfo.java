/*
 * One scanned picture: its file and whether the user has picked it. Because it is Serializable, it
 * can be put into a Bundle or Intent, and its File field is serializable too.
 */
package com.baidu.bcpoem.photo.bean;

import java.io.Serializable;

/** A picture found on the phone. */
public class ImageInfo implements Serializable {
    private java.io.File imageFile;
    /**
     * Starts false; archiveAlbumInfo never sets it.
     */
    private boolean selected;

    public java.io.File getImageFile() {
        return imageFile;
    }

    public void setImageFile(java.io.File imageFile) {
        this.imageFile = imageFile;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
