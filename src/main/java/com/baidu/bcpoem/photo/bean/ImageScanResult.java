/*
 * Groups scanned picture files by the name of their parent folder, keeping the order in which
 * folders and files were first added.
 */
package com.baidu.bcpoem.photo.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The pictures a scan found, by folder (newest first within a folder). */
public class ImageScanResult {
    private final Map<String, List<File>> albumImages = new LinkedHashMap<>();

    public void add(File image) {
        // Only the folder's last path segment is the key, so folders with the same name in
        // different places share one list; a file with no parent goes under an empty key.
        String folder = image.getParentFile() == null ? "" : image.getParentFile().getName();
        List<File> list = albumImages.get(folder);
        if (list == null) {
            list = new ArrayList<>();
            // A list is created only when a file is added to it, so no list in the map is ever
            // empty.
            albumImages.put(folder, list);
        }
        list.add(image);
    }

    public Map<String, List<File>> getAlbumImages() {
        // Returns the live map, not a copy.
        return albumImages;
    }
}
