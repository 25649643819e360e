/*
 * Shows one day of a sign-in list by inflating a bound layout. setData turns the numeric day into
 * a weekday label and shows the reward hours. It picks the not-claimed or claimed status look, or
 * hides the status overlay, based on the signIn code. showStatus holds the shared work for the two
 * visible states.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.SignInDayInfo
import com.lormevio.qygf.databinding.LayoutSignInStatusBinding
import app.ad.gone
import app.ad.visible

class SignInStatusView : FrameLayout {

    private var binding: LayoutSignInStatusBinding? = null

    /**
     * Index 0 is the label for day "1", so day n reads entry n - 1.
     */
    private val weekDayNames = mutableListOf(
        "周一", "周二", "周三", "周四", "周五", "周六", "周日"
    )

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Attaches the inflated layout to this FrameLayout. Every constructor calls this, so
        // binding is set before setData can run.
        binding = LayoutSignInStatusBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(signInfo: SignInDayInfo) {
        binding?.apply {
            val day = signInfo.day.toIntOrNull()
            // A day that does not parse as an integer, or is above 7, gets an empty label.
            val dayStr = if (day != null && day <= weekDayNames.size) {
                weekDayNames[day - 1]
            } else ""
            tvDayName.text = dayStr
            tvTime.text = signInfo.dayRewardHours
            // Codes 0 and 1 show the status overlay, and 2 hides it. Any other code leaves the
            // overlay as a previous call left it.
            when (signInfo.signIn) {
                0 -> {
                    showStatus(
                        statusTxt = "未领取",
                        statusTxtColorId = R.color.black,
                        statusIcon = R.drawable.ic_sign_in_item_status_not,
                        bgId = R.drawable.shape_sign_in_status_not_bg
                    )
                }

                1 -> {
                    showStatus(
                        statusTxt = "已领取",
                        statusTxtColorId = R.color.color_6517cd,
                        statusIcon = R.drawable.ic_sign_in_item_status_done,
                        bgId = R.drawable.shape_sign_in_status_done_bg
                    )
                }

                2 -> {
                    maskBg.gone()
                    llStatus.gone()
                }
            }
        }
    }

    private fun showStatus(
        statusTxt: String,
        statusTxtColorId: Int,
        statusIcon: Int,
        bgId: Int
    ) {
        binding?.apply {
            // Both views are made visible again because a prior call with code 2 may have hidden
            // them.
            maskBg.visible()
            llStatus.visible()
            tvStatusTxt.text = statusTxt
            tvStatusTxt.setTextColor(context.resources.getColor(statusTxtColorId))
            ivStatusIcon.setBackgroundResource(statusIcon)
            maskBg.setBackgroundResource(bgId)
        }
    }
}
