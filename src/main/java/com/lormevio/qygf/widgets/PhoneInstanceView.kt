/*
 * A FrameLayout that shows one phone instance: a remaining-time countdown plus either a screen
 * image or a status panel for the error, recycle, maintenance, or restart/reset state. Every
 * constructor runs initAttributes, which reads the countdown attribute and inflates the main
 * layout, so binding is set before showStatus or updateScreen runs. showStatus rebuilds the status
 * container and hides the screen image when it adds a panel. updateScreen is the only method that
 * makes the screen image visible again.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ad.ImageLoader
import app.ad.TimeFormatter
import app.ad.ViewUtils
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.LayoutPhoneInstanceBinding
import com.lormevio.qygf.databinding.LayoutPhoneInstanceStatusErrorBinding
import com.lormevio.qygf.databinding.LayoutPhoneInstanceStatusMaintenanceBinding
import com.lormevio.qygf.databinding.LayoutPhoneInstanceStatusRecycleBinding
import com.lormevio.qygf.databinding.LayoutPhoneInstanceStatusRestartBinding

/**
 * 功能: 设备实例视图（设备展示，状态切换）
 */
class PhoneInstanceView : FrameLayout {

    /**
     * Stays null until initAttributes inflates the layout, which every constructor triggers.
     */
    @JvmField
    var binding: LayoutPhoneInstanceBinding? = null

    /**
     * Comes from the p_show_count_down attribute and defaults to true. It only toggles the
     * countdown root's visibility; showStatus still sets the countdown text either way.
     */
    @JvmField
    var showCountDown = true

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    /**
     * The attribute is read before inflation, and the TypedArray is recycled only after its last
     * use. The inflated layout is attached directly to this view.
     */
    fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhoneInstanceStyle)
        showCountDown = typedArray.getBoolean(R.styleable.PhoneInstanceStyle_p_show_count_down, true)
        binding = LayoutPhoneInstanceBinding.inflate(LayoutInflater.from(context), this, true)
        typedArray.recycle()
    }

    /**
     * A null instance returns with nothing changed. The state checks run in a fixed order and the
     * first match wins, so an instance that is both in error and reinitializing shows only the
     * error panel. If no check matches, the container stays empty and the screen image keeps its
     * earlier visibility.
     */
    fun showStatus(instance: PhoneInstance?, clickPhoneInstanceCallback: () -> Unit) {
        instance ?: return

        binding?.apply {
            ViewUtils.setVisible(clCountDownRoot, showCountDown)
            tvCountDownTime.text = context.getString(
                R.string.phone_count_down_time,
                TimeFormatter.format(instance.surplusTime)
            )

            // The container is cleared on every call, so repeated calls never stack panels.
            flStatusContent.removeAllViews()

            if (instance.isStatusError()) {
                val statusBinding = LayoutPhoneInstanceStatusErrorBinding.inflate(LayoutInflater.from(context))
                // The error and recycle panels both route their button to the same caller-supplied
                // callback.
                ViewUtils.click(statusBinding.tvChange, 500L) { clickPhoneInstanceCallback() }
                ViewUtils.hide(ivPhoneScreen)
                flStatusContent.addView(statusBinding.root)
                return
            }
            if (instance.isStatusRecycle()) {
                val statusBinding = LayoutPhoneInstanceStatusRecycleBinding.inflate(LayoutInflater.from(context))
                ViewUtils.click(statusBinding.tvPhoneActivation, 500L) { clickPhoneInstanceCallback() }
                ViewUtils.hide(ivPhoneScreen)
                flStatusContent.addView(statusBinding.root)
                return
            }
            if (instance.isStatusMaintenance()) {
                val statusBinding = LayoutPhoneInstanceStatusMaintenanceBinding.inflate(LayoutInflater.from(context))
                // The maintenance panel gets no click handler.
                statusBinding.tvPhoneStatusMaintenanceTime.text = String.format("预计%s完成维护", instance.getMaintenanceEndTimeFormat())
                ViewUtils.hide(ivPhoneScreen)
                flStatusContent.addView(statusBinding.root)
                return
            }
            if (instance.isReInit()) {
                val statusBinding = LayoutPhoneInstanceStatusRestartBinding.inflate(LayoutInflater.from(context))
                // This branch is entered through isReInit. Any reinit that is not a restart is
                // shown as a reset, and the same test picks both the wording and the icon.
                val action = if (instance.isStatusRestart()) "重启" else "重置"
                statusBinding.tvPhoneStatusTimeTip.text = String.format("设备%s中\n预计需要3-5分钟", action)
                statusBinding.tvPhoneStatusOtherTip.text = String.format("若%s时间过长，可联\n系客服，或者更换新设备", action)
                ViewUtils.hide(ivPhoneScreen)
                statusBinding.ivPhoneStatus.setImageResource(
                    if (instance.isStatusRestart())
                        R.drawable.ic_phone_instance_status_restart
                    else
                        R.drawable.ic_phone_instance_status_reset
                )
                flStatusContent.addView(statusBinding.root)
                return
            }
        }
    }

    /**
     * Returns without changes for a null, disabled, or reinitializing instance, which leaves the
     * screen hidden if showStatus hid it. Otherwise it makes the screen visible and hands the view
     * and the instance to ImageLoader.
     */
    fun updateScreen(instance: PhoneInstance?) {
        instance ?: return
        if (instance.isDisable() || instance.isReInit()) return
        binding?.ivPhoneScreen?.visibility = View.VISIBLE
        binding?.ivPhoneScreen?.let { ImageLoader.load(it, instance) }
    }

}
