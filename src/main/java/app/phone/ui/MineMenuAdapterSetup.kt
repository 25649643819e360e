/*
 * Sets up the BRV adapter for the mine menu. MenuMineBean rows use item_mine_menu and are bound by
 * MineMenuOnBind, which sets the icon and label and attaches a click that dispatches on menuId.
 * The purchase items call the QcpOemSDK singleton; the others start activities from the holder's
 * context. fragment.serverRes is read when the row is clicked, not when it is bound, so a value
 * loaded after binding is still passed on.
 */
package app.phone.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.support.JsonUtils
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSDK
import com.lormevio.qygf.bean.MenuMineBean
import com.lormevio.qygf.databinding.ItemMineMenuBinding
import com.lormevio.qygf.ui.act.MineServiceActivity
import com.lormevio.qygf.ui.act.PhoneCdkActivity
import com.lormevio.qygf.ui.act.PhoneManagerActivity
import com.lormevio.qygf.ui.act.setting.PhoneSettingActivity

class MineMenuAdapterSetup(
    private val fragment: MineFragment,
) : (BindingAdapter, RecyclerView) -> Unit {

    class MineMenuOnBind(
        private val fragment: MineFragment,
    ) : (BindingAdapter.BindingViewHolder) -> Unit {
        override fun invoke(holder: BindingAdapter.BindingViewHolder) {
            val itemBind = holder.getBinding<ItemMineMenuBinding>()
            holder.getModel<MenuMineBean>().also {
                itemBind.ivIcon.setImageResource(it.icon)
                itemBind.tvText.text = it.text
                // A new listener is set on each bind, replacing the one from the row's previous
                // model.
                itemBind.root.setOnClickListener { _ -> onItemClick(it, holder) }
            }
        }

        private fun onItemClick(model: MenuMineBean, holder: BindingAdapter.BindingViewHolder) {
            // An id that matches no branch makes the click do nothing.
            when (model.menuId) {
                MenuMineBean.MENU_ID_PHONE_GOODS -> {
                    QcpOemSDK.getInstance().notifyPurchaseNew()
                }
                MenuMineBean.MENU_ID_PHONE_RENEW -> {
                    QcpOemSDK.getInstance().notifyPurchaseReNew(null)
                }
                MenuMineBean.MENU_ID_PHONE_MANAGER -> {
                    holder.context.apply { startActivity(Intent(this, PhoneManagerActivity::class.java)) }
                }
                MenuMineBean.MENU_ID_PHONE_SETTING -> {
                    holder.context.apply { startActivity(Intent(this, PhoneSettingActivity::class.java)) }
                }
                MenuMineBean.MENU_ID_PHONE_CDK -> {
                    holder.context.apply { startActivity(Intent(this, PhoneCdkActivity::class.java)) }
                }
                MenuMineBean.MENU_ID_ONLINE_SERVICE -> {
                    holder.context.apply { fragment.serverRes?.let {
                            // 有缓存数据，使用Intent直接传递
                            val intent = Intent(this, MineServiceActivity::class.java)
                            // Serialized with the shared Gson instance, so the receiver can parse
                            // it back as MineServerRes.
                            val json = JsonUtils.gson.toJson(it)
                            intent.putExtra("mineServerRes", json)
                            startActivity(intent)
                        } ?:run {
                            // 没有缓存数据
                            startActivity(Intent(this, MineServiceActivity::class.java))
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the model type with its layout; rows of any other model type are not bound by this
     * setup.
     */
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<MenuMineBean>(R.layout.item_mine_menu)
        adapter.onBind(MineMenuOnBind(fragment))
    }
}
