/*
 * Describes one image to upload and maps it onto the upload fields. The local path serves as both
 * key and file path, so two picks of the same file share a key.
 */
package com.lormevio.qygf.bean

import com.lormevio.qygf.bean.upload.UploadInfo
import com.luck.picture.lib.entity.LocalMedia

/**
 * An image picked for upload to one cloud phone; the local path and size identify it.
 */
data class ImageInfo(
    var localFilePath: String = "",
    var fileName: String = "",
    var size: Long = 0
) : UploadInfo() {
    override val key: String
        get() = localFilePath

    override val uploadFileName: String
        get() = fileName

    override val filePath: String
        get() = localFilePath

    companion object {
        @JvmStatic
        fun newFromMedia(media: LocalMedia, instanceCode: String, instanceName: String): ImageInfo {
            // Prefers realPath, then path, then an empty string. The name falls back to the last
            // segment of that path.
            val path = media.realPath ?: media.path ?: ""
            return ImageInfo(path, media.fileName ?: java.io.File(path).name, media.size).apply {
                this.instanceCode = instanceCode
                this.instanceName = instanceName
                this.fileType = "FILE_TYPE_IMAGE"
            }
        }
    }
}
