package app.http;

public class StringUtils {
	/**
	 * 判断字符串是否为空
	 * @param str 需要判断的字符串
	 *
	 * @return true：字符串为空；false：字符串不为空
	 */
	public static boolean isEmpty(String str) {
		// The length check already covers the empty case, so the equals test never changes the
		// result.
		return str == null || str.length() == 0 || "".equals(str);
	}

	/**
	 * 判断字符串是否为不为空
	 * @param str 需要判断的字符串
	 *
	 * @return true：字符串不为空；false：字符串为空
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

}
