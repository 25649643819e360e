/*
 * Turns the token list fetched for a cloud phone connection into a started SDK session. If no
 * token arrives or the first token has no service token object, it shows a toast and closes the
 * activity. Otherwise it creates the SDK on the activity and passes init a config map. The map
 * holds the activity's view, the first token's uToken as uid, the matching resolution settings,
 * the frame rate, the phone code and an InitSdkCallback that carries the service token object.
 */
package app.group

import app.sdk.PhoneConfig
import app.support.AppLogger
import toast.ToastUtils
import com.lormevio.qygf.bean.res.PhoneServerToken
import com.lormevio.qygf.ui.act.NorriNiaYsActivity
import com.lormevio.qygf.ui.act.InitSdkCallback
import com.smart.sdk.CloudPhoneSdk

class NorriNiaYsInitSdkCallback(
    private val activity: NorriNiaYsActivity
) : Function1<List<PhoneServerToken>, Unit> {

    override fun invoke(result: List<PhoneServerToken>) {
        if (result.isEmpty()) {
            ToastUtils.show("连接失败[获取token失败]")
            activity.finish()
            return
        }
        // Only the first token is read, and any later tokens are ignored.
        val token = result.first()
        val serviceTokenYsObj = token.getServiceTokenYsObj()
        val uToken = token.uToken
        if (null == serviceTokenYsObj) {
            ToastUtils.show("连接失败[获取token失败]")
            activity.finish()
            return
        }
        try {
            activity.sdk = CloudPhoneSdk(activity)
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
            ToastUtils.show("云手机不支持在当前设备运行")
            activity.finish()
        }
        val config = HashMap<String, Any>()
        config["sdkView"] = activity.mViewBind.sdkView
        config["uid"] = uToken
        val selectedResolutionId = PhoneConfig.getResolution()
        // The resolution id saved in PhoneConfig is looked up in the activity's list. When no
        // entry matches, the width, height and bitrate keys are left out of the map.
        val resolutionConfig = activity.resolutions.firstOrNull {
            selectedResolutionId == it.id
        }
        AppLogger.log("cpSdk gy setResolution resolutionConfig =$resolutionConfig")
        if (null != resolutionConfig) {
            config["width"] = resolutionConfig.width
            config["height"] = resolutionConfig.height
            config["bitrate"] = resolutionConfig.bitRate
        }
        config["fps"] = activity.frameRate
        config["instanceNo"] = activity.phoneCode
        config["sdkCallback"] = InitSdkCallback(activity, serviceTokenYsObj)
        // Because of the null-checked call, init runs only when sdk holds an instance.
        activity.sdk?.init(config)
    }
}
