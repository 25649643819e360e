/*
 * Opens the app: it restores a saved login into LoginHolder if none is held in memory, then goes
 * to the home screen. With no login found, the screen simply closes. A failure inside the launch
 * scope is shown as a toast with the error message.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.res.LoginInfo
import app.sdk.LoginHolder
import app.sdk.PermissionManager
import app.support.JsonUtils
import app.support.KeyValueStore
import toast.ToastUtils

class SplashActivity : BasicActivity() {

    private val mhandler = Handler(Looper.myLooper()!!)


    override fun contentLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(true)
        KeyValueStore.getInstance().prefs.getBoolean("params_is_agree_privacy", false)
        PermissionManager.requestPermissions(this)

        if (LoginHolder.loginInfo == null) {
            // A stored JSON login under "params_login" is turned back into a LoginInfo only when
            // one exists.
            KeyValueStore.getInstance().prefs.getString("params_login", null)?.apply {
                JsonUtils.fromJson(this, LoginInfo::class.java).apply {
                    LoginHolder.loginInfo = this
                }
            }
        }

        // When this check is still null, the app closes without moving to any other screen.
        if (LoginHolder.loginInfo == null) {
            finish()
        } else {
            scopeNetLife {
                startActivity(Intent(this@SplashActivity, HomeQcpActivity::class.java))
                finish()
            }.catch {
                ToastUtils.show("初始化失败" +it.message)

            }
        }
    }
}
