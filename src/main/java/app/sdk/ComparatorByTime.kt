package app.sdk

import com.lormevio.qygf.bean.upload.UploadInfo
import kotlin.comparisons.compareValues

class ComparatorByTime(
    private val delegate: Comparator<UploadInfo>
) : Comparator<UploadInfo> {

    override fun compare(obj1: UploadInfo, obj2: UploadInfo): Int {
        val baseValue = delegate.compare(obj1, obj2)
        return if (baseValue == 0) {
            // Arguments are swapped, so ties from the delegate sort by uploadSyncTime, newest
            // first.
            compareValues(obj2.uploadSyncTime, obj1.uploadSyncTime)
        } else {
            baseValue
        }
    }
}
