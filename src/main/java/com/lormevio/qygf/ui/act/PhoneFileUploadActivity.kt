/*
 * Builds the two-tab "add file" screen. It first puts a shared OSS client on FileOssHelper and
 * starts UploadScopeTask on the IO dispatcher. It then fills a ViewPager2 with an app-upload
 * fragment and an image-upload fragment. Both fragments get the phone code and name from the
 * launching intent, and only the first also gets the supplier id. Tab clicks and page swipes each
 * update the other, so tab position and page index always match. Back presses and the picture
 * selector's finish callback can both close the activity.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.drake.net.utils.scope
import com.luck.picture.lib.basic.IBridgePictureBehavior
import com.luck.picture.lib.basic.PictureCommonFragment
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.TabBean
import com.lormevio.qygf.databinding.ActivityPhoneFileUploadBinding
import app.group.OpenUploadStatusAction
import app.phone.ui.PhoneUploadFragment
import app.phone.ui.PhoneUploadImageFragment
import pager.ReplaceableFragmentAdapter
import app.ad.nonNull
import app.sdk.FileOssHelper
import app.sdk.OssCredentialProvider
import app.sdk.UploadScopeTask
import com.lormevio.qygf.widgets.tablayout.TabEntity
import com.lormevio.qygf.widgets.tablayout.OnTabSelectListener
import kotlinx.coroutines.Dispatchers

class PhoneFileUploadActivity : BasicTitleVBActivity<ActivityPhoneFileUploadBinding>(),
    IBridgePictureBehavior {

    companion object

    /**
     * Tab order must match the order of fragments, because a tab's position is used directly as
     * the page index.
     */
    var tabs: List<TabEntity> = mutableListOf(
        TabBean(
            _title = "应用"
        ),
        TabBean(
            _title = "图片"
        )
    )

    /**
     * Filled in onContentInit with the app fragment at index 0 and the image fragment at index 1,
     * the same order as tabs.
     */
    val fragments = ArrayList<Fragment>()

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("添加文件")
        // 初始化OSS客户端
        val ossConfig = ClientConfiguration().apply {
            // Both timeouts are in milliseconds, so 15 * 1000 gives 15000 ms.
            connectionTimeout = 15 * 1000 // 连接超时时间
            socketTimeout = 15 * 1000     // Socket超时时间
            // With one request allowed at a time, uploads through this client go out one after
            // another.
            maxConcurrentRequest = 1   // 最大并发请求数
            maxErrorRetry = 2            // 最大重试次数
        }

        // 创建凭证提供者
        val credentialProvider = OssCredentialProvider()

        // The client is stored on the shared FileOssHelper before the IO task below is launched,
        // so code that reads FileOssHelper.ossClient from that task sees this client.
        FileOssHelper.ossClient = OSSClient(
            BasicApp.context,
            // the system property "qcp.oss.endpoint" points uploads at a local OSS stand-in
            System.getProperty("qcp.oss.endpoint", "oss-cn-hangzhou.aliyuncs.com"),
            credentialProvider,
            ossConfig)

        // Runs UploadScopeTask.execute on the IO dispatcher, off the main thread.
        scope(Dispatchers.IO) {
            UploadScopeTask.execute()
        }
        rightIcon(R.drawable.ic_phone_sort, OpenUploadStatusAction(this))
        mViewBind.apply {
            val adapter = ReplaceableFragmentAdapter(this@PhoneFileUploadActivity).apply {
                this@PhoneFileUploadActivity.fragments += PhoneUploadFragment().apply {
                    val phoneCode =
                        intent.getStringExtra("params_key_phone_code").nonNull()
                    val phoneName =
                        intent.getStringExtra("params_key_phone_name").nonNull()
                    val phoneSupplierId =
                        intent.getIntExtra("params_key_phone_supplier_id", 0)
                    arguments = PhoneUploadFragment.Companion.createBundle(
                        phoneCode = phoneCode,
                        phoneName = phoneName,
                        phoneSupplierId = phoneSupplierId
                    )
                }
                this@PhoneFileUploadActivity.fragments += PhoneUploadImageFragment().apply {
                    val phoneCode =
                        intent.getStringExtra("params_key_phone_code").nonNull()
                    val phoneName =
                        intent.getStringExtra("params_key_phone_name").nonNull()
                    arguments = PhoneUploadImageFragment.Companion.createBundle(
                        phoneCode = phoneCode,
                        phoneName = phoneName,
                    )
                }
                // Called once both fragments are added, so the adapter gets the full two-page
                // list.
                replaceFragments(this@PhoneFileUploadActivity.fragments)
            }

            viewPager.adapter = adapter
            // The cast succeeds because mutableListOf returns an ArrayList on the JVM. If tabs
            // were reassigned to another List type, this line would throw ClassCastException.
            tabLayout.setTabData(tabs as ArrayList<TabEntity>)
            // Tab selection drives the pager, and the page callback below drives the tab back,
            // keeping the two in step in both directions.
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewPager.currentItem = position
                }

                override fun onTabReselect() {

                }
            })
            viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    tabLayout.currentTab = position
                }
            })
        }
    }

    /**
     * Looks at the back stack of the first child of the primary navigation fragment. With more
     * than one entry the activity finishes at once instead of popping. With a missing fragment at
     * any step the count is 0 and default back handling runs.
     */
    override fun onBackPressed() {
        // 当前子页面的回退栈超过一层时直接结束页面
        val currentNavigationFragment = supportFragmentManager.primaryNavigationFragment
        val fragment =
            currentNavigationFragment?.childFragmentManager?.fragments?.get(0)
        val count: Int =
            fragment?.childFragmentManager?.backStackEntryCount ?: 0
        if (count > 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The selector result is ignored, and the screen closes whether it is null or not.
     */
    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        finish()
    }
}
