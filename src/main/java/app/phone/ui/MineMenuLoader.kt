/*
 * Fetches the merchant settings, stores them on the fragment as serverRes, and then adds or
 * removes the online-service entry in the fragment's menuList to match customerServiceSwitch. The
 * list is changed in place, and the menu RecyclerView's adapter is refreshed only when an entry is
 * actually added or removed.
 */
package app.phone.ui

import android.os.Build
import com.drake.brv.utils.bindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuMineBean
import com.lormevio.qygf.bean.res.MineServerRes
import app.norrinia.post
import kotlinx.coroutines.CoroutineScope

class MineMenuLoader(private val fragment: MineFragment) {

    /**
     * This must run inside a coroutine, because await suspends until the post completes, and
     * serverRes is assigned before any menu change.
     */
    suspend fun CoroutineScope.loadMenus() {
        val res = post<MineServerRes>("/index/merchant-setting").await()
        fragment.serverRes = res
        // Only "2" (remove) and "1" (add) are handled; any other value leaves the menu as it is.
        if (res.customerServiceSwitch == "2") {
            val hasServiceMenu = fragment.menuList.any { it.menuId == MenuMineBean.MENU_ID_ONLINE_SERVICE }
            if (hasServiceMenu) {
                // removeIf is available only from API 24 (N), so older devices use Kotlin's
                // removeAll with the same menuId test.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment.menuList.removeIf(::isOnlineServiceMenu)
                } else {
                    fragment.menuList.removeAll { it.menuId == MenuMineBean.MENU_ID_ONLINE_SERVICE }
                }
                val rvMenu = fragment.binding.rvMenu
                rvMenu.bindingAdapter.notifyDataSetChanged()
            }
        } else if (res.customerServiceSwitch == "1") {
            // This check keeps repeated loads from appending a second service entry; the new item
            // always goes at the end of the list.
            val lacksServiceMenu = fragment.menuList.none { it.menuId == MenuMineBean.MENU_ID_ONLINE_SERVICE }
            if (lacksServiceMenu) {
                fragment.menuList.add(MenuMineBean(MenuMineBean.MENU_ID_ONLINE_SERVICE, R.drawable.ic_item_mine_menu_online_service, "联系客服"))
                val rvMenu = fragment.binding.rvMenu
                rvMenu.bindingAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        private fun isOnlineServiceMenu(menuMineBean: MenuMineBean): Boolean {
            return menuMineBean.menuId == MenuMineBean.MENU_ID_ONLINE_SERVICE
        }
    }
}
