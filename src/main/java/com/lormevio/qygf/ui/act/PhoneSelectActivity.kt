/*
 * Shows a picker of device groups, each with a nested list of device instances, and returns the
 * picked instance to the caller. The outer list binds one row per group and, inside each row, sets
 * up an inner list from that group's instanceList. Tapping a group name shows or hides its inner
 * list and turns its arrow. Tapping an instance puts it as JSON under "phone" with result code 110
 * and closes the screen. The data comes from loadGroups, which runs in a network scope when the
 * state view starts loading; any failure shows an error in that view.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneSelectBinding
import com.lormevio.qygf.databinding.ItemPhoneSelectChildBinding
import com.lormevio.qygf.databinding.ItemPhoneSelectGroupBinding
import app.ad.ImageLoader
import app.group.loadGroups
import app.ad.TimeFormatter
import app.ad.ViewUtils
import app.support.JsonUtils

class PhoneSelectActivity : BasicTitleVBActivity<ActivityPhoneSelectBinding>() {
    companion object {
    }

    /**
     * rotationBy is relative, so expand adds 90 degrees and collapse takes 90 away; while the
     * calls alternate the arrow goes 0 to 90 and back to 0.
     */
    fun rotateArrow(imageView: ImageView, isExpand: Boolean) {
        val targetRotation = if (isExpand) 90f else -90f
        imageView.animate()
            .rotationBy(targetRotation)
            .setDuration(200)
            .start()
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("选择设备")

        mViewBind.rvGroups.linear().setup {
            addType<PhoneGroupExpandInfo>(R.layout.item_phone_select_group)
            onBind {
                val bind = getBindingOrNull<ItemPhoneSelectGroupBinding>() ?: return@onBind
                val group = getModel<PhoneGroupExpandInfo>()

                // Shows the group name with its count, such as "Phones(3)".
                bind.tvName.text = "${group.name}(${group.num})"
                // Each group row gets its own inner adapter, built again every time the row is
                // bound.
                bind.rvChild.linear().setup {
                    addType<PhoneInstance>(R.layout.item_phone_select_child)
                    onBind {
                        val bindChild = getBindingOrNull<ItemPhoneSelectChildBinding>() ?: return@onBind
                        val instance = getModel<PhoneInstance>()

                        bindChild.tvName.text = instance.userInstanceName
                        ImageLoader.load(bindChild.ivIcon, instance)
                        // The ID and the remaining time, as formatted by TimeFormatter, share one
                        // line.
                        bindChild.tvMsg.text = String.format("ID:%s  剩余时间：%s", instance.id, TimeFormatter.format(instance.surplusTime))
                        ViewUtils.click(bindChild.root, 500L) {
                            bindChild.root.setSelected(!bindChild.root.isSelected)
                            // The caller reads the picked instance from result code 110 and the
                            // "phone" extra, parsed back from JSON.
                            setResult(110, Intent().apply {
                                putExtra("phone", JsonUtils.toJson(instance))
                            })
                            finish()
                        }
                    }
                }.models = group.instanceList //加载二级数据

                ViewUtils.click(bind.tvName, 500L) {
                    // The inner list's current visibility decides the toggle direction, so the
                    // arrow turn stays in step with what is shown.
                    if (bind.rvChild.isVisible) {
                        ViewUtils.hide(bind.rvChild)
                        rotateArrow(bind.ivArrow, false)
                    } else {
                        ViewUtils.show(bind.rvChild)
                        rotateArrow(bind.ivArrow, true)
                    }
                }
            }
        }

        mViewBind.state.onLoading {
            this@PhoneSelectActivity.scopeNetLife {
                loadGroups(this@PhoneSelectActivity)
            }.catch {
                mViewBind.state.showError("网络错误")
            }
        }.showLoading()
    }

}
