/*
 * Holds one instance record deserialized from the server, with empty or zero defaults for every
 * field, and derives its display state from the numeric status and priorityStatus codes. The
 * predicates below feed the grid icon and status text and decide whether the item counts as
 * disabled or restarting. isSameAs and isContentsTheSameAs give list diffing its identity and
 * change checks. The companion object holds supplier and item-type constants plus character
 * classification for sorting.
 */
package com.lormevio.qygf.bean.res

import com.drake.brv.item.ItemExpand
import com.lormevio.qygf.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Description:
 * 实例信息
 *
 */
@Serializable
data class PhoneInstance(
    val id: String = "",
    val uid: String = "",
    val expireTime: String = "",
    val expireTimeInt: Long = 0,
    val surplusTime:Long = 0,
    /**
     * 机型
     */
    val gradeName: String = "",
    // 实例Code
    val instanceCode: String = "",
    // 实例 操作凭证
    val uToken: String = "",
    // 定时重启 时间
    val instanceControlTime: String? = "",
    // 用户的 实例名称
    var userInstanceName: String = "",
    @SerialName("maintenance_end_time")
    // 维护结束的时间
    val maintenanceEndTime: String = "",
    /**
     * 服务器标识
     */
    @SerialName("server_token")
    var serverToken: String = "",
    @SerialName("supplier_id")
    var supplierId: Int = -1,
    // 设备状态描述
    var status: Int = 0,
    @SerialName("normal_status")
    // 手机状态, 2 表示设备异常
    var priorityStatus: Int = 0,
    // 实例状态码
    var instanceStatus: Int = 0,

    // 是否选中
    var isChecked: Boolean = false,

    var type: String = PHONE_TYPE_INSTANCE,
    override var itemExpand: Boolean = false,
    override var itemGroupPosition: Int = 0,
) :  ItemExpand {
    /**
     * Returns null, so an item always has no child list to expand.
     */
    override fun getItemSublist(): List<Any?>? = null

    fun isStatusMaintenance(): Boolean {
        // Status codes used here: -4 maintenance, -5 recycle, 3 reset, 4 restart; any other value
        // matches none of these checks.
        return status == -4
    }

    fun isStatusRecycle(): Boolean {
        return status == -5
    }

    fun isStatusReset(): Boolean {
        return status == 3
    }

    fun isStatusRestart(): Boolean {
        return status == 4
    }

    fun isStatusError(): Boolean {
        // Reads priorityStatus (serialized as normal_status), not status, so an error can be
        // reported alongside any status code.
        return priorityStatus == 2
    }

    /**
     * 是否处于重启中/重置中
     */
    fun isReInit(): Boolean {
        return this.isStatusRestart() || this.isStatusReset()
    }

    /**
     * 供应商是否属于 BD 列表
     */
    fun isBdOrRf(): Boolean {
        // True for supplier ids 1, 4, 6 and 7, so the RF id 4 counts here while GY (3) does not.
        return PHONE_SUPPLIER_ID_BD_LIST.contains(supplierId)
    }

    /**
     * 机器不可用: 休眠中 / 维护中 / 设备异常
     */
    fun isDisable(): Boolean {
        // For example, status 0 with priorityStatus 2 gives true through the error check alone.
        return this.isStatusRecycle() || this.isStatusMaintenance() || this.isStatusError()
    }

    /**
     * 数据是否相同
     * @return Boolean   false: 数据不同 需refresh
     */
    fun isContentsTheSameAs(phoneInstance: PhoneInstance): Boolean {
        // Compares only surplusTime, so a change to name, status or token alone still reports the
        // same contents.
        return surplusTime == phoneInstance.surplusTime
    }



    /**
     * 用于diffUtil 以判断是否移动位置，或是删除
     */
    fun isSameAs(phoneInstance: PhoneInstance): Boolean {
        // 是同一个对象
        return instanceCode == phoneInstance.instanceCode
    }

    /**
     * 格式化维护结束时间
     */
    fun getMaintenanceEndTimeFormat(): String {
        // An empty time skips parsing and yields an empty string.
        if (maintenanceEndTime.isEmpty())
            return ""
        val inputFmt =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFmt = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
        // The input must match the year-month-day hour:minute:second pattern;
        // SimpleDateFormat.parse throws ParseException on malformed text instead of returning
        // null.
        val res = inputFmt.parse(maintenanceEndTime) ?: return ""
        return outputFmt.format(res)
    }


    /**
     * Checked in order: restart and reset share one icon, and an instance in no special state
     * falls back to the maintenance icon.
     */
    val statusIconForGrid: Int
        get() = when {
            isStatusRestart() -> R.drawable.ic_phone_list_status_restart
            isStatusReset() -> R.drawable.ic_phone_list_status_restart
            isStatusMaintenance() -> R.drawable.ic_phone_list_status_maintenance
            isStatusRecycle() -> R.drawable.ic_phone_list_status_recycle
            isStatusError() -> R.drawable.ic_phone_status_error
            else -> R.drawable.ic_phone_list_status_maintenance
        }


    /**
     * The status checks come before the error check, so a restarting instance with priorityStatus
     * 2 shows the restarting text; a normal instance gives an empty string.
     */
    val statusTxt: String
        get() = when {
            isStatusRestart() -> "重启中"
            isStatusReset() -> "重置中"
            isStatusMaintenance() -> "维护中"
            isStatusRecycle() -> "休眠中"
            isStatusError() -> "设备异常"
            else -> ""
        }

    /**
     * 供应商是否为 GY
     * @return Boolean
     */
    fun isGy(): Boolean {
        // Matches supplier id 3 only.
        return supplierId == PHONE_SUPPLIER_ID_GY
    }

    companion object {
        /**
         * 服务器供应商 ID
         */
        const val PHONE_SUPPLIER_ID_GY = 3
        const val PHONE_SUPPLIER_ID_HM = 2
        const val PHONE_SUPPLIER_ID_RF = 4
        const val PHONE_SUPPLIER_ID_HW = 8
        const val PHONE_SUPPLIER_ID_SQ = 5
        /**
         * 默认的实例类型
         */
        const val PHONE_TYPE_INSTANCE = "phone_type_instance"
        const val PHONE_TYPE_ADD = "phone_type_add"
        val PHONE_SUPPLIER_ID_BD_LIST = arrayListOf(
            1, 4,
            6, 7
        )

        /**
         * 判断文本属于哪种类型的校验,以便统一按照某种校验规则排序等操作
         * @param c Char
         * @return Int  1:数字 2:字母 3 汉字 4:其它
         */
        fun getCharType(c: Char): Int {
            return when {
                c.isDigit() -> 1
                // Digits are checked first. The Han range check must also come before isLetter,
                // because CJK ideographs are letters too and would otherwise be classed as type 2.
                isHanZi(c) -> 3
                c.isLetter() -> 2
                else -> 4
            }
        }

        /**
         * 判断是否为汉字
         * @param c Char
         * @return Boolean
         */
        fun isHanZi(c: Char) = c.code in 0x4e00..0x9fa5
    }
}
