/*
 * Puts a subclass's view binding inside a shared settings frame with a back button and returns
 * that frame as the activity's content. Both bindings are assigned in initDataBind during
 * onCreate, so they are usable from onContentInit onward.
 */
package com.lormevio.qygf.basic.act

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ad.ViewBindingFactory
import app.ad.setClickListener
import com.lormevio.qygf.databinding.ActivityBasicSettingBinding

/**
 * 为了展示设置界面
 */
abstract class BasicSettingVBActivity<VB : ViewBinding> : BasicActivity() {

    lateinit var mViewBind: VB
    lateinit var mSettingBinding: ActivityBasicSettingBinding

    final override fun initDataBind(): View? {
        statusBarMode(false)
        val inflater = layoutInflater
        mViewBind = ViewBindingFactory.inflate(this, inflater, null, false)
        mSettingBinding = ActivityBasicSettingBinding.inflate(layoutInflater)
        mSettingBinding.flSettingContent.addView(mViewBind.root)

        mSettingBinding.ivBack.setClickListener(500L) {
            finish()
        }
        return mSettingBinding.root
    }

    /**
     * This is never reached from onCreate, because initDataBind here never returns null.
     */
    final override fun contentLayoutId(): Int {
        return 0
    }
}
