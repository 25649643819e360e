/*
 * Sends server requests about device instances: restart, factory reset, rebinding, activation,
 * instance lookup and screenshots. Most are extension functions on an activity, fragment or
 * lifecycle owner, so each request runs in a scope tied to that owner. The confirm variants show a
 * dialog first and send the request only from its confirm action. Failures mostly go to
 * catchResError, but loadInstance uses connectErrorHandler, takeScreenshots sets no handler, and
 * the two suspend lookups let errors reach their caller.
 */
package app.ad

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.PhoneGroupInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneTaskListRes
import com.lormevio.qygf.bean.res.PhoneTaskResult
import com.lormevio.qygf.bean.res.PhoneTaskResultRes
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.HomeQcpActivity
import app.sdk.LoginHolder
import app.sdk.PhoneConfig
import app.sdk.PhoneStatusPoller
import app.support.DialogHelper
import app.support.KeyValueStore
import app.support.JsonUtils
import toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** 弹出重启确认，确认后发送重启指令 */
fun BasicActivity.confirmRestartPhone(instanceCode: String, callBack: (() -> Unit)?) {
    // The error callback is null here, so a failed restart is reported only through catchResError.
    DialogHelper.showConfirmDialog(this, R.drawable.ic_phone_confirm_restart,
        "重启设备",
        "确定要重启设备吗？重启设备可能要等待3分钟左右的时间。"
    ) { restartPhone(instanceCode, callBack, null) }
}

/** 弹出恢复出厂设置确认，确认后发送指令 */
fun BasicActivity.confirmResetPhone(instanceCode: String, callBack: (() -> Unit)?) {
    DialogHelper.showConfirmDialog(this, R.drawable.ic_phone_confirm_reset,
        "恢复出厂设置",
        "恢复出厂设置将清除设备内所有数据，确定要恢复出厂设置吗？"
    ) {
        // The callback runs before the success toast, and only after the post succeeds; a failure
        // skips both.
        scopeNetLife {
            Post<EmptyBean>("instance/reset-instance") {
                addQuery("instanceCode", instanceCode)
            }.await()
            callBack?.invoke()
            ToastUtils.show(getString(R.string.phone_reset_success_tip))
        }.catch {
            catchResError(it)
        }
    }
}

/** 已登录则进入首页，随后关闭当前页面 */
fun BasicActivity.routeAfterLogin() {
    // When the holder is empty, login info is restored from the JSON saved under "params_login"
    // before the check below.
    if (LoginHolder.loginInfo == null) {
        val json = KeyValueStore.instance().prefs.getString("params_login", null)
        if (json != null) LoginHolder.loginInfo = JsonUtils.gson.fromJson(json, LoginInfo::class.java)
    }
    if (LoginHolder.loginInfo != null) {
        startActivity(Intent(this, HomeQcpActivity::class.java))
    }
    // This runs in both cases, so with no login info the activity just closes without opening the
    // home screen.
    finish()
}

// ─────────────────────── 设备操作 ───────────────────────

fun BasicActivity.restartPhone(
    instanceCode: String,
    successCallBack: (() -> Unit)?,
    errorCallBack: (() -> Unit)?,
) {
    // The toast comes before successCallBack; on failure errorCallBack runs before catchResError.
    scopeNetLife {
        Post<EmptyBean>("instance/restart-device") {
            addQuery("instanceCode", instanceCode)
        }.await()
        ToastUtils.show(getString(R.string.phone_restart_tip))
        successCallBack?.invoke()
    }.catch {
        errorCallBack?.invoke()
        catchResError(it)
    }
}

/**
 * changeType and phoneCode are sent as the "type" and "instance_code" query parameters, with a
 * snake-case key unlike the other requests.
 */
fun BasicActivity.performPhoneChange(
    tipContent: String,
    changeType: String,
    phoneCode: String,
    callBack: () -> Unit,
) {
    DialogHelper.showConfirmDialog(
        this, R.drawable.ic_action_tip,
        "提示",
        tipContent,
        "返回",
        "确认更换",
    ) {
        scopeDialog {
            Post<MutableList<EmptyBean>>("instance/customer-change-bind") {
                addQuery("type", changeType)
                addQuery("instance_code", phoneCode)
            }.await()
            // 换绑成功后等待5秒
            withIO { delay(5000) }
            callBack.invoke()
            ToastUtils.show("更换成功")
        }.catch {
            catchResError(it)
        }
    }
}

/**
 * 激活实例
 */
fun Fragment.activateInstance(
    instanceCode: String,
    callBack: () -> Unit,
) {
    // The callback runs only when activation succeeds, and the loading dialog from scopeDialog is
    // shown meanwhile.
    scopeDialog {
        Post<EmptyBean>("instance/activation-instance") {
            addQuery("instanceCode", instanceCode)
        }.await()
        callBack.invoke()
    }.catch {
        catchResError(it)
    }
}

// ─────────────────────── 实例数据 ───────────────────────

/** 取分组列表中 groupId 与参数 groupId 相同的分组的实例，找不到时返回空列表 */
suspend fun findGroupInstances(
    scope: CoroutineScope,
    groupId: String,
): MutableList<PhoneInstance> {
    val res = scope.Post<MutableList<PhoneGroupInfo>>("instance/user-group-list").await()
    if (res.isNotEmpty()) {
        // The group id is compared as a string, so groupId must match its toString form exactly.
        val group = res.firstOrNull { it.groupId.toString() == groupId }
        // Only the first matching group is used, so with group 12 the id "12" matches but "012"
        // does not.
        if (group != null) return group.instanceList.toMutableList()
    }
    return ArrayList()
}

suspend fun fetchCustomerInstance(
    scope: CoroutineScope,
    instanceCode: String,
    callBack: (PhoneInstance?) -> Unit,
) {
    // An empty instanceCode leaves out the filter, and only the first returned instance is passed
    // on, or null for an empty list.
    val res = scope.Post<MutableList<PhoneInstance>>("instance/customer-instance-data") {
        if (instanceCode.isNotEmpty()) {
            addQuery("instanceCode", instanceCode)
        }
    }.await()
    if (res.isNotEmpty()) callBack.invoke(res.first())
    else callBack.invoke(null)
}

// ─────────────────────── 截图 ───────────────────────

fun LifecycleOwner.takeScreenshots(
    phoneCodes: List<String>,
    callBack: (List<PhoneTaskResult>) -> Unit,
) {
    // While PhoneConfig reports the mobile screen as shown, no request is sent and the callback
    // never runs.
    if (PhoneConfig.isMobileScreenShown()) {
        return
    }

    scopeNetLife {
        val screenshotRes = Post<PhoneTaskListRes>("instance/screenshot") {
            // Codes are joined with commas, so ["a", "b"] is sent as "a,b".
            addQuery("instanceCode", phoneCodes.joinToString(","))
            addQuery("quality", PhoneConfig.getResolution())
        }.await()

        // If no instance accepted the capture, nothing is fetched and the callback is not called.
        if (screenshotRes.successList.isEmpty()) return@scopeNetLife
        // Wait 800 ms so the captures can be ready before they are fetched.
        withContext(Dispatchers.IO) { delay(800) }

        // The fetch asks for every code in phoneCodes, not only those in successList.
        val resultRes = Post<PhoneTaskResultRes>("instance/get-screenshot") {
            addQuery("instanceCode", phoneCodes.joinToString(","))
        }.await()

        // The results are cached before the callback, so the cache is already updated when the
        // callback reads it.
        PhoneStatusPoller.cacheScreenshots(resultRes.successList)
        callBack.invoke(resultRes.successList)
    }
}

/**
 * Does the same lookup as fetchCustomerInstance, but in the activity's scope, with an optional
 * callback and connectErrorHandler for failures.
 */
fun BasicActivity.loadInstance(instanceCode: String, callBack: ((PhoneInstance?) -> Unit)?) {
    scopeNetLife {
        Post<MutableList<PhoneInstance>>("instance/customer-instance-data") {
            if (instanceCode.isNotEmpty()) {
                addQuery("instanceCode", instanceCode)
            }
        }.await().let {
            if (it.isNotEmpty()) callBack?.invoke(it.first()) else callBack?.invoke(null)
        }
    }.catch(connectErrorHandler(this, null))
}
