/*
 * Runs a fixed creation sequence for activities. A hook runs first, then the framework's onCreate,
 * then ActivitySetup, then the content is chosen, then the subclass's init hook. The content is
 * the view from initDataBind when it is non-null, and otherwise the layout id from
 * contentLayoutId.
 */
package com.lormevio.qygf.basic.act

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.support.StatusBarUtil

abstract class BasicActivity : AppCompatActivity() {

    //子类重写,在创建时做系统级别的修改
    open fun beforeOnCreateDo() {}

    /**
     * 是使用layoutId 还是使用VB定制化
     * 返回null时使用contentLayoutId()
     */
    open fun initDataBind(): View? = null
    abstract fun contentLayoutId(): Int

    abstract fun onContentInit(savedInstanceState: Bundle?)

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so whatever a subclass changes here is already in place
        // when the framework creates the activity.
        beforeOnCreateDo()
        super.onCreate(savedInstanceState)
        ActivitySetup.setup(this)

        val bindContentView = initDataBind()

        bindContentView?.run { setContentView(this) } ?: this.let {
            val layoutId = contentLayoutId()
            // A zero id sets no content view at all.
            if (layoutId != 0) {
                setContentView(layoutId)
            }
        }
        // Runs only after the content is set, so the bound or inflated views can be accessed here.
        onContentInit(savedInstanceState)
    }

    /**
     * 状态栏模式
     * @param isLight 是否亮色  true: 暗字  false亮字
     */
    fun statusBarMode(isLight: Boolean = false) {
        // 设置透明状态栏
        StatusBarUtil.setTransparent(this)
        // 根据isLight设置状态栏文字颜色
        if (isLight)
            StatusBarUtil.setStatusBarLightMode(window, false)
        else
            StatusBarUtil.resetStatusBar(this)
    }
}
