/*
 * Unit and text helpers, plus a name sort for PhoneInstance lists. dpToPx and scaleIntPx scale by
 * the shorter screen side against a 375-unit baseline instead of display density, so sizes track
 * screen width in either orientation. sortPhoneInstances sorts in place with compareInstanceNames,
 * which walks both names character by character. It orders first by PhoneInstance.getCharType,
 * then by pinyin, letter code or the numeric value of a digit run. The TimeFormatter object
 * exposes all of these to static callers, with overloads chosen by argument type.
 */
package app.ad

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment
import com.github.promeg.pinyinhelper.Pinyin
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.res.PhoneInstance
import java.math.RoundingMode
import java.text.DecimalFormat

fun dpToPx(dp: Float): Float {
    val screenWidth = BasicApp.context.resources.displayMetrics.widthPixels.coerceAtMost(
        BasicApp.context.resources.displayMetrics.heightPixels
    )
    // Example: on a 1080x2340 screen the factor is 1080/375 = 2.88, so dp 10 gives 28.8 + 0.5 =
    // 29.3. The 0.5 makes a later toInt round to the nearest pixel.
    return (screenWidth / 375f * dp + 0.5f)
}

fun scaleIntPx(dp: Int): Int {
    val screenWidth = BasicApp.context.resources.displayMetrics.widthPixels.coerceAtMost(
        BasicApp.context.resources.displayMetrics.heightPixels
    )
    // There is no 0.5 offset here, so toInt truncates: dp 10 on a 1080-wide screen gives 28.
    return ((screenWidth / 375f) * dp).toInt()
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Label", text)
    clipboard.setPrimaryClip(clip)
}

fun formatDuration(seconds: Long): String {
    // Leftover seconds under a minute are dropped, so 3725 gives 1小时2分. Zero or negative input
    // gives an empty string.
    val days = seconds / (24 * 3600)
    val hours = (seconds % (24 * 3600)) / 3600
    val minutes = (seconds % 3600) / 60

    val builder = StringBuilder()
    if (days > 0) builder.append("${days}天")
    if (hours > 0) builder.append("${hours}小时")
    if (minutes > 0) builder.append("${minutes}分")
    return builder.toString()
}

fun formatDecimal(value: Double): String =
    DecimalFormat("0.00").apply {
        // DOWN truncates toward zero: 1.239 becomes 1.23 and -1.239 becomes -1.23, always with two
        // decimals.
        roundingMode = RoundingMode.DOWN
    }.format(value)

fun Fragment.getFragmentColor(id: Int): Int {
    // Returns 0 when the fragment is detached and has no context.
    return context?.getColor(id) ?: 0
}

/**
 * 按实例名称对手机实例列表就地排序
 *
 * 逐字符比较：先比较字符类型，类型相同时中文按拼音、字母按字符、数字按名称中的数值比较
 */
fun MutableList<PhoneInstance>.sortPhoneInstances() {

    if (isEmpty()) return

        // sortWith on a MutableList is stable, so names that compare equal keep their original
        // order.
        this.sortWith { instance1, instance2 ->
            compareInstanceNames(instance1, instance2)
    }
}

/**
 * 比较两个实例名称的排序顺序
 * 
 * @return < 0 表示 instance1 应该排在 instance2 之前
 *         > 0 表示 instance1 应该排在 instance2 之后
 *         = 0 表示顺序不变
 */
private fun compareInstanceNames(instance1: PhoneInstance, instance2: PhoneInstance): Int {
    val name1 = instance1.userInstanceName
    val name2 = instance2.userInstanceName

    // 获取两个名称的最大长度
    val len1 = name1.length
    val len2 = name2.length
    val maxLength = maxOf(len1, len2)

    for (i in 0 until maxLength) {
        // 获取对应位置的字符，如果不存在则使用 '0'
        val char1 = if (i < len1) name1[i] else '0'
        val char2 = if (i < len2) name2[i] else '0'

        // 首先比较字符类型
        val type1 = PhoneInstance.getCharType(char1)
        val type2 = PhoneInstance.getCharType(char2)

        // 如果字符类型不同，按照类型排序
        if (type1 != type2) {
            // When the types differ, the larger getCharType value sorts first.
            return type2.compareTo(type1) // 注意：这里是反向比较
        }

        // 根据字符类型进行具体比较
        if (PhoneInstance.isHanZi(char1)) {
            // 中文比较
            val py1 = Pinyin.toPinyin(char1) // 获取中文的拼音
            val py2 = Pinyin.toPinyin(char2)
            // Pinyin strings compare lexicographically. Characters with identical pinyin fall
            // through to the next position.
            val compareResult = py1.compareTo(py2) // 比较拼音
            if (compareResult != 0) return compareResult
        } else if (char1.isLetter()) {
            // 字母比较
            val compareResult = char1.compareTo(char2) // 区分大小写
            if (compareResult != 0) return compareResult
        } else if (char1.isDigit()) {
            // 提取当前位置起的数字部分进行比较
            val num1 = digitRunAt(name1, i)
            val num2 = digitRunAt(name2, i)
            // Digit runs compare by length first and then lexicographically, which matches numeric
            // order once leading zeros are gone. For example, 9 sorts before 10 (length 1 < 2),
            // and 007 ties with 7.
            val compareResult = if (num1.length != num2.length) num1.length.compareTo(num2.length) else num1.compareTo(num2)
            if (compareResult != 0) return compareResult
        }
    }

    // 所有字符比较结果都相同时视为相等
    return 0
}

/** 返回从 start 开始的连续数字（去掉前导零），超出名称长度时视为 "0" */
private fun digitRunAt(name: String, start: Int): String {
    // A start past the end gives an empty run. Trimming also turns an all-zero run such as 00 into
    // an empty run, so both tie with a padded position.
    if (start >= name.length) return ""
    var end = start
    while (end < name.length && name[end].isDigit()) end++
    return name.substring(start, end).trimStart('0')
}

/** Callers' names for the helpers above. */
object TimeFormatter {
    @JvmStatic fun dpToPx(dp: Float): Float = app.ad.dpToPx(dp)
    /**
     * dpToPx(Int) truncates the offset float (29.3 → 29), while toPx(Int) truncates without the
     * offset (28), so the two can differ by one pixel.
     */
    @JvmStatic fun dpToPx(dp: Int): Int = app.ad.dpToPx(dp.toFloat()).toInt()
    @JvmStatic fun toPx(dp: Int): Int = scaleIntPx(dp)
    @JvmStatic fun toPx(dp: Float): Int = app.ad.dpToPx(dp).toInt()
    @JvmStatic fun format(seconds: Long): String = formatDuration(seconds)
    @JvmStatic fun format(seconds: Int): String = formatDuration(seconds.toLong())
    @JvmStatic fun format(value: Double): String = formatDecimal(value)
    /**
     * The list overloads of format and prepare sort in place and return Unit.
     */
    @JvmStatic fun format(list: MutableList<PhoneInstance>) = list.sortPhoneInstances()
    @JvmStatic fun prepare(list: MutableList<PhoneInstance>) = list.sortPhoneInstances()
    @JvmStatic fun formatTime(seconds: Long): String = formatDuration(seconds)
    @JvmStatic fun formatDuration(seconds: Long): String = app.ad.formatDuration(seconds)
    @JvmStatic fun copyText(context: Context, text: String) = context.copyToClipboard(text)
    @JvmStatic fun getColor(fragment: Fragment, id: Int): Int = fragment.getFragmentColor(id)
}
