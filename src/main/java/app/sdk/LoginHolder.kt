/*
 * Holds the current login info in memory; it stays null until assigned.
 */
package app.sdk

import com.lormevio.qygf.bean.res.LoginInfo

object LoginHolder {
    var loginInfo: LoginInfo? = null
}
