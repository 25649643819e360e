/*
 * Uses the wrapped comparator first and breaks its ties by uploadSyncTime in descending order. The
 * arguments are swapped, so a sync time of 200 sorts before 100.
 */
package app.sdk

import com.lormevio.qygf.bean.upload.UploadInfo
import kotlin.comparisons.compareValues

class ComparatorByTime(
    private val delegate: Comparator<UploadInfo>
) : Comparator<UploadInfo> {

    override fun compare(o1: UploadInfo, o2: UploadInfo): Int {
        val baseValue = delegate.compare(o1, o2)
        return if (baseValue == 0) {
            compareValues(o2.uploadSyncTime, o1.uploadSyncTime)
        } else {
            baseValue
        }
    }
}
