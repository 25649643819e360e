/*
 * Shows a fixed list of seven phone permission names in a RecyclerView and routes taps by row
 * position. Rows 0 and 1 are marked activated, get an arrow icon and open
 * PhonePermissionDetailActivity through launchDetail with a type string. Every other row gets a
 * warning icon and opens a tip dialog instead.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.support.DialogHelper
import app.ad.clickThrottle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityPhonePermissionBinding
import com.lormevio.qygf.databinding.ItemPhonePermissionBinding

class PhonePermissionActivity : BasicVBActivity<ActivityPhonePermissionBinding>() {
    /**
     * Row behaviour depends on the index, not the text, so reordering or inserting entries here
     * changes which rows open a detail page.
     */
    var permissionItems: List<String> = mutableListOf(
        "麦克风权限",
        "摄像头权限",
        "步数、地图感应权限",
        "水平仪感应权限",
        "光线感应权限",
        "压力感应权限",
        "温度感应权限"
    )


    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)

        mViewBind.rvList.linear().setup {
            addType<String>(R.layout.item_phone_permission)
            onBind {
                getBindingOrNull<ItemPhonePermissionBinding>()?.run {
                    // Only the first two entries (microphone, camera) have a detail page
                    val isPermission = layoutPosition < 2
                    tvText.text = getModel<String>()
                    root.isActivated = isPermission

                    ivIcon.setImageResource(
                        if (isPermission) {
                            R.drawable.ic_arrow_right_9e
                        } else {
                            R.drawable.ic_red_waring
                        }
                    )
                    // layoutPosition is read at click time, so a tap on row 1 sends the camera
                    // type; the 500 ms throttle drops repeated taps.
                    root.clickThrottle(500L) {
                        when (layoutPosition) {
                            0 -> launchDetail(this@PhonePermissionActivity, "params_phone_permission_mic")
                            1 -> launchDetail(this@PhonePermissionActivity, "params_phone_permission_camera")
                            else -> DialogHelper.showPhoneInvalidTipDialog(this@PhonePermissionActivity)
                        }
                    }
                }
            }
        }.models = permissionItems

        mViewBind.ivBack.clickThrottle(500L) { finish() }

    }


    companion object {

        /**
         * Puts the given type under the "params_phone_permission" extra and starts the detail
         * screen from the supplied context.
         */
        fun launchDetail(context: Context, permissionType: String) {
            val intent = Intent(context, PhonePermissionDetailActivity::class.java)
            intent.putExtra("params_phone_permission", permissionType)
            context.startActivity(intent)

        }
    }


}
