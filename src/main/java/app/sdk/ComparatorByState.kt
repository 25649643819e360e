package app.sdk

import com.lormevio.qygf.bean.upload.UploadInfo
import kotlin.comparisons.compareValues

class ComparatorByState : Comparator<UploadInfo> {

    override fun compare(obj1: UploadInfo, obj2: UploadInfo): Int {
        // false sorts before true, so records with uploadSyncTime 0 come first.
        return compareValues(obj1.uploadSyncTime != 0L, obj2.uploadSyncTime != 0L)
    }
}
