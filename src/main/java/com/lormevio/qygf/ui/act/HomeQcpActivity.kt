/*
 * Hosts the two-tab home screen, showing a phone page and a personal page in a ViewPager2 with
 * swiping turned off, so the custom tab layout is the only in-screen way to change page. Startup
 * requests permissions when they are missing, builds the tab and page lists in matching order, and
 * wires tab selection to the pager. A later intent carrying an index extra moves both the tab bar
 * and the pager to that position. Permission results are handed to PermissionHelper2.
 */
package com.lormevio.qygf.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.databinding.ActivityHomeQcpBinding
import pager.ReplaceableFragmentAdapter
import app.phone.ui.MineFragment
import app.phone.ui.PhoneMainFragment
import app.permission.PermissionHelper2
import app.sdk.PermissionManager
import com.lormevio.qygf.widgets.tablayout.OnTabSelectListener

class HomeQcpActivity : BasicVBActivity<ActivityHomeQcpBinding>(), PermissionHelper2.PermissionCallback{

    override fun contentLayoutId(): Int {
        return R.layout.activity_home_qcp
    }

    /**
     * Index i in tabs must describe the fragment at index i in pages, because tab positions go
     * straight to the pager.
     */
    private val tabs = ArrayList<TabBean>()
    private val pages = ArrayList<Fragment>()

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        // 请求权限
        PermissionManager.initPermissions()
        if (!PermissionManager.hasPermissions(this)) {
            PermissionManager.requestPermissions(this)
        }

        tabs.add(TabBean("云手机",R.drawable.ic_home_tab_phone_normal, R.drawable.ic_home_tab_phone_checked))
        tabs.add(TabBean("我的", R.drawable.ic_home_tab_mine_normal, R.drawable.ic_home_tab_mine_checked))
        val adapter: ReplaceableFragmentAdapter = ReplaceableFragmentAdapter(this)
        pages.add(PhoneMainFragment())
        pages.add(MineFragment())

        mViewBind.tabLayout.setTextsize(12f)
        mViewBind.tabLayout.setTextUnselectColor(resources.getColor(R.color.black))
        mViewBind.tabLayout.setTextSelectColor(resources.getColor(R.color.black))
        // 替换所有Fragment
        adapter.replaceFragments(pages)
        // Passes a fresh copy of tabs rather than the field itself.
        mViewBind.tabLayout.setTabData(ArrayList(tabs))
        // With only two pages, a limit of one keeps both fragments alive while switching.
        mViewBind.viewPager2.setOffscreenPageLimit(1)
        mViewBind.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mViewBind.viewPager2.setCurrentItem(position)
            }
            override fun onTabReselect() {
            }
        })
        mViewBind.viewPager2.setAdapter(adapter)
        mViewBind.viewPager2.setUserInputEnabled(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // -1 marks a missing extra and leaves the current page unchanged; start sends 0, which
            // selects the phone tab.
            val tabIndex = intent.getIntExtra("index", -1)
            if (tabIndex != -1) {
                // The tab bar and the pager are set separately so the highlighted tab and the
                // shown page stay in step.
                mViewBind.tabLayout.currentTab = tabIndex
                mViewBind.viewPager2.setCurrentItem(tabIndex)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 权限结果处理
        PermissionHelper2.handleResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Both callbacks are empty, so the permission outcome does not change this screen.
     */
    override fun onPermissionGranted(perms: List<String>) {

    }

    override fun onPermissionDenied(perms: List<String>) {

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HomeQcpActivity::class.java);
            intent.putExtra("index",0)
            context.startActivity(intent)
        }
    }
}
