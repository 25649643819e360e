/*
 * Makes the inflated view binding the activity's content. mViewBind is set during onCreate, before
 * onContentInit, so subclasses can use it from there on.
 */
package com.lormevio.qygf.basic.act

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ad.ViewBindingFactory

/**
 * 使用ViewBinding的Activity
 */
abstract class BasicVBActivity<VB : ViewBinding> : BasicActivity() {

    lateinit var mViewBind: VB

    final override fun initDataBind(): View? {
        mViewBind = ViewBindingFactory.inflate(this, layoutInflater, null, false)
        return mViewBind.root
    }

    override fun contentLayoutId(): Int {
        return 0
    }


}
