/*
 * Keeps one process-wide, replaceable map from level name to image address.
 */
package app.sdk

import app.ad.NullSafeStrings

/** 按 VIP 等级名查找等级图片地址，结果经 NullSafeStrings 处理缺失值。 */
object LevelNameLookup {
    @kotlin.jvm.JvmField
    var gradeImages: HashMap<String, String> = HashMap()

    fun gradeImageOf(vipLevelName: String): String {
        // A name with no entry gives null, which goes to NullSafeStrings.orEmpty.
        return NullSafeStrings.orEmpty(gradeImages[vipLevelName])
    }
}
