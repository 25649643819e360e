/*
 * Orders uploads by uploadStartTime in ascending order; equal start times compare as 0.
 */
package app.sdk

import com.lormevio.qygf.bean.upload.UploadInfo
import kotlin.comparisons.compareValues

class ComparatorByStateDesc : Comparator<UploadInfo> {

    override fun compare(o1: UploadInfo, o2: UploadInfo): Int {
        return compareValues(o1.uploadStartTime, o2.uploadStartTime)
    }
}
