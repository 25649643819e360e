/*
 * Shows the add-phone card inside PhoneMainFragment. It asks the parent whether instances exist,
 * then toggles the no-device and device layouts and picks the card background. A tap forwards a
 * purchase request to the SDK. If the parent is not a PhoneMainFragment, visibility and background
 * keep their layout defaults.
 */
package app.phone.ui

import android.view.View
import app.ad.TimeFormatter
import app.ad.ViewUtils
import app.base.BaseBindingFragment
import app.shape.ShapeBuilder
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSDK
import com.lormevio.qygf.databinding.FragmentPhoneAddBinding

class PhoneAddFragment : app.base.BaseBindingFragment<FragmentPhoneAddBinding>() {
    override fun initView() {
        binding.clAddPhone.setOnClickListener { onAddClick(this,it) }
        (parentFragment as? PhoneMainFragment)?.let {
            val isHaveDevices = it.hasPhoneInstances()
            ViewUtils.setVisible(binding.llNoDevice, !isHaveDevices)
            ViewUtils.setVisible(binding.llDevice, isHaveDevices)
            //有设备的时候，添加设备按钮的背景需要增加边框
            if (!isHaveDevices) {
                // With no devices, the card gets a solid theme-colored background with 12f
                // corners.
                binding.clAddPhone.background = ShapeBuilder().apply {
                    solidColor = TimeFormatter.getColor(this@PhoneAddFragment, R.color.theme_card_bg_color)
                    cornerRadius = 12f
                }.build()
            } else {
                // With devices, the card gets a bordered background built from the border
                // drawable, with the same 12f corners.
                binding.clAddPhone.background = ShapeBuilder().apply {
                    val border = resources.getDrawable(R.drawable.ic_home_phone_border)
                    hasBorder = true
                    borderDrawable = border
                    cornerRadius = 12f
                }.build()
            }
        }
    }


    companion object {


        /**
         * 点击添加云机
         */
        fun onAddClick(fragment: PhoneAddFragment, v: View) {
            // Does nothing if the fragment is not attached to an activity.
            fragment.activity ?: return
            QcpOemSDK.getInstance().notifyPurchaseNew()
        }
    }
}
