/*
 * Sets up the phone grid adapter, where each PhoneInstance gets a layout based on its type and the
 * fragment's spanCount. onBind then fills either an instance cell or an add cell. Instance cells
 * show the screen image, remaining time, name, VIP level and a status overlay, and they open
 * PhoneCommandActivity with the fragment's current filter. Any other type acts as an add tile that
 * calls the SDK's purchase notification. The layout is chosen from spanCount at the time it is
 * resolved, so changing spanCount affects only items laid out after the change.
 */
package app.phone.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ad.ImageLoader
import app.ad.TimeFormatter
import app.ad.ViewUtils
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSDK
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.PhoneCommandActivity

class PhoneAdapterSetup(private val fragment: PhoneMainFragment) :
    (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
            adapter.addType<PhoneInstance> {
                when {
                    type == PhoneInstance.PHONE_TYPE_INSTANCE -> {
                        // Span counts 3 and 4 have their own layouts, and every other value falls
                        // to the 5-column layout; for example, spanCount 6 uses item_phone_grid_5.
                        when (fragment.spanCount) {
                            3 -> R.layout.item_phone_grid_3
                            4 -> R.layout.item_phone_grid_4
                            else -> R.layout.item_phone_grid_5
                        }
                    }
                    else -> {
                        when (fragment.spanCount) {
                            3 -> R.layout.item_phone_add_3
                            4 -> R.layout.item_phone_add_4
                            else -> R.layout.item_phone_add_5
                        }
                    }
                }
            }
            adapter.onBind {
                val model = getModel<PhoneInstance>()

                when {
                    model.type == PhoneInstance.PHONE_TYPE_INSTANCE -> {

                        val screenImageView = findView<ImageView>(R.id.ivPhoneScreen)

                        // The tag is overwritten on every bind, so a recycled view always carries
                        // the id of the instance it currently shows before the image load starts.
                        screenImageView.tag = model.id

                        // 使用 ImageLoader.loadScreen() 加载屏幕图片
                        ImageLoader.loadScreen(screenImageView, model)

                        // surplusTime is formatted by TimeFormatter and placed into the
                        // phone_count_down_time string resource.
                        findView<TextView>(R.id.tvCountDownTime).text =
                            fragment.getString(R.string.phone_count_down_time, TimeFormatter.format(model.surplusTime))

                        findView<TextView>(R.id.tvPhoneName).text = model.userInstanceName

                        val ivPhoneVipLevel = findView<ImageView>(R.id.ivPhoneVipLevel)
                        ImageLoader.loadVipLevel(ivPhoneVipLevel, model)

                        // The click goes through clickThrottled with a 500 ms interval, and the
                        // activity is started only while the fragment has a context.
                        ViewUtils.clickThrottled(itemView, 500L) {
                            fragment.context?.let { it1 ->
                                PhoneCommandActivity.start(
                                    it1,
                                    model,
                                    fragment.filter
                                )
                            }
                        }

                        // The overlay appears when the instance is disabled or isReInit is true.
                        // It is hidden explicitly in the other case so that a recycled view does
                        // not keep an earlier row's status.
                        if (!model.isDisable() && !model.isReInit()) {
                            ViewUtils.hide(findView(R.id.llPhoneStatus))
                        } else {
                            ViewUtils.show(findView(R.id.llPhoneStatus))
                            val ivPhoneStatus = findView<ImageView>(R.id.ivPhoneStatus)
                            ivPhoneStatus.setImageResource(model.statusIconForGrid)
                            findView<TextView>(R.id.tvPhoneStatus).text = model.statusTxt
                        }
                    }
                    else -> {
                        // The context check only skips the call when the fragment is detached; the
                        // context itself is not passed to the SDK.
                        ViewUtils.clickThrottled(itemView, 500L) {
                            fragment.context?.let {
                                QcpOemSDK.getInstance().notifyPurchaseNew()
                            }
                        }
                    }
                }
            }
    }
}
