/*
 * Shows the user's profile header and a fixed menu of cloud-phone actions. initView wires up the
 * menu list and the back and copy buttons. It then fills the header from user JSON cached in
 * KeyValueStore, so data can appear before any network call returns. Each onResume launches
 * UserInfoLoader and MineMenuLoader in separate Net scopes, with this fragment as receiver.
 * serverRes is read by the menu adapter when the service item is clicked.
 */
package app.phone.ui

import app.ad.applyCommon
import app.ad.click
import app.ad.visibleIf
import app.base.BaseBindingFragment
import app.support.JsonUtils
import app.support.KeyValueStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.api.QcpOemSdkParamsHelper
import com.lormevio.qygf.bean.MenuMineBean
import com.lormevio.qygf.bean.res.MineServerRes
import com.lormevio.qygf.bean.res.SdkUserData
import com.lormevio.qygf.databinding.FragmentMineBinding

class MineFragment : BaseBindingFragment<FragmentMineBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initView() {
        // Rows appear in menuList order.
        binding.rvMenu.linear()
            .divider(DividerDecorationConfig())
            .setup(MineMenuAdapterSetup(this))
            .models = menuList
        binding.ivBack.click(500L, block = MineBackClick(this))
        binding.ivCopy.click(500L, block = MineCopyIdClick(this))
        // The key is the current SDK user token followed by "params_user"; when nothing is stored,
        // the header fill is skipped.
        KeyValueStore.get().prefs.getString("${QcpOemSdkParamsHelper.getSdkUserToken()}params_user", null)?.let {
            val userData = JsonUtils.gson.fromJson(it, SdkUserData::class.java)
            showUserInfo(userData)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from an activity started by a menu row runs
        // both loaders again.
        scopeNetLife { with(UserInfoLoader(this@MineFragment)) { load() } }
        scopeNetLife { with(MineMenuLoader(this@MineFragment)) { loadMenus() } }
    }

    @JvmField
    var serverRes: MineServerRes? = null

    @JvmField
    val menuList = mutableListOf(
        MenuMineBean(MenuMineBean.MENU_ID_PHONE_GOODS, R.drawable.ic_item_mine_menu_buy, "购买设备"),
        MenuMineBean(MenuMineBean.MENU_ID_PHONE_RENEW, R.drawable.ic_item_mine_menu_renew, "设备续费"),
        MenuMineBean(MenuMineBean.MENU_ID_PHONE_MANAGER, R.drawable.ic_item_mine_menu_phone_manager, "设备管理"),
        MenuMineBean(MenuMineBean.MENU_ID_PHONE_SETTING, R.drawable.ic_item_mine_menu_phone_setting, "云手机设置"),
        MenuMineBean(MenuMineBean.MENU_ID_PHONE_CDK, R.drawable.ic_item_mine_menu_phone_cdk, "兑换云手机"),
        MenuMineBean(MenuMineBean.MENU_ID_ONLINE_SERVICE, R.drawable.ic_item_mine_menu_online_service, "联系客服"),
    )

    /**
     * Null data leaves the header as it was; the copy icon's visibility is tied to whether unionId
     * is non-empty.
     */
    fun showUserInfo(data: SdkUserData?) {
        data ?: return
        binding.ivAvatar.let {
            Glide.with(it.context).load(data.headImgUrl).applyCommon().apply(RequestOptions.circleCropTransform()).into(it)
        }
        binding.tvName.text = data.nickName
        // MineCopyIdClick later splits this formatted text on a colon to get the ID back.
        binding.tvId.text = getString(R.string.mine_id, data.unionId)
        binding.ivCopy.visibleIf(data.unionId.isNotEmpty())
    }
}
