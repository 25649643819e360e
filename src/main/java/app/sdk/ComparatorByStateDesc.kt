package app.sdk

import com.lormevio.qygf.bean.upload.UploadInfo
import kotlin.comparisons.compareValues

class ComparatorByStateDesc : Comparator<UploadInfo> {

    override fun compare(obj1: UploadInfo, obj2: UploadInfo): Int {
        // Ascending by start time, so the earliest started upload comes first.
        return compareValues(obj1.uploadStartTime, obj2.uploadStartTime)
    }
}
