package app.sdk

import app.ad.NullSafeStrings

/** 按 VIP 等级名查找映射后的名称，结果经 NullSafeStrings 处理缺失值。 */
object LevelNameLookup {
    @kotlin.jvm.JvmField
    var names: HashMap<String, String> = HashMap()

    /**
     * Unknown level names yield whatever NullSafeStrings.orEmpty returns for null instead of
     * throwing.
     */
    fun translate(vipLevelName: String): String {
        return NullSafeStrings.orEmpty(names[vipLevelName])
    }
}
