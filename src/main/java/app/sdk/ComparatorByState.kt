/*
 * Orders uploads by whether uploadSyncTime is set; records with time 0 come first, because false
 * sorts before true.
 */
package app.sdk

import com.lormevio.qygf.bean.upload.UploadInfo
import kotlin.comparisons.compareValues

class ComparatorByState : Comparator<UploadInfo> {

    override fun compare(o1: UploadInfo, o2: UploadInfo): Int {
        return compareValues(o1.uploadSyncTime != 0L, o2.uploadSyncTime != 0L)
    }
}
