/*
 * Places a subclass's content under a shared title bar and offers helpers for the title,
 * right-side actions, back handling and top background. The helpers all go through mTitleBind, so
 * call them only after onCreate has run initDataBind, for example from onContentInit.
 */
package com.lormevio.qygf.basic.act

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ad.ViewBindingFactory
import app.ad.setClickListener
import app.ad.setEnable
import app.ad.show
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityBasicTitleBinding

/**
 * 带有默认标题的可定制页面
 */
abstract class BasicTitleVBActivity<VB : ViewBinding> : BasicActivity() {

    lateinit var mTitleBind: ActivityBasicTitleBinding
    lateinit var mViewBind: VB

    open fun initSceneBind(): View? = null

    override fun initDataBind(): View? {
        val inflater = layoutInflater
        // Inflated even when initSceneBind supplies another view, so mViewBind is always
        // initialized.
        mViewBind = ViewBindingFactory.inflate(this, inflater, null, false)
        mTitleBind = ActivityBasicTitleBinding.inflate(layoutInflater)
        // The view from initSceneBind, when non-null, replaces the binding root inside flContent.
        val sceneView = initSceneBind() ?: mViewBind.root
        mTitleBind.flContent.addView(sceneView)
        mTitleBind.ivBack.setClickListener(500L) {
            finish()
        }
        return mTitleBind.root
    }

    override fun contentLayoutId(): Int {
        return 0
    }

    fun title(title: String) {
        mTitleBind.tvTitle.text = title
    }

    //标题控件可以隐藏,可以不隐藏
    val titleView: ConstraintLayout
        get() = mTitleBind.titleView
    val titleTextView: TextView
        get() = mTitleBind.tvTitle
    val rightIconView: ImageView
        get() = mTitleBind.ivIcon

    /**
     * 添加右侧可见控件
     */
    fun rightIcon(@DrawableRes icon: Int, callBack: () -> Unit): View {
        mTitleBind.ivIcon.setImageResource(icon)
        mTitleBind.ivIcon.setClickListener(500L) { callBack() }
        return mTitleBind.ivIcon
    }

    fun rightText(text: String, callBack: () -> Unit): View {
        // Unlike rightIcon, this calls show on its view.
        mTitleBind.tvRight.show()
        mTitleBind.tvRight.text = text
        mTitleBind.tvRight.setClickListener(500L) { callBack() }
        return mTitleBind.tvRight
    }

    fun addRightView(view: View, callBack: () -> Unit) {
        // Uses a plain listener with no 500L argument, and each call appends another view to
        // llRightRoot.
        view.setOnClickListener {
            callBack()
        }
        mTitleBind.llRightRoot.addView(view)
    }

    fun titleClick(callBack: () -> Unit) {
        mTitleBind.titleView.setClickListener(500L) { callBack() }
    }

    fun titleEnable(isEnable: Boolean) {
        mTitleBind.titleView.setEnable(isEnable)
    }

    //自定义返回按钮的点击
    fun back(callBack: () -> Unit) {
        // Here the callback alone decides what happens, and finish is not called.
        mTitleBind.ivBack.setOnClickListener { callBack() }
    }

    /**
     * 设置上面部分的背景
     *      高度用subStatusHeight()进行适配
     */
    fun setTopBg(bg: Int) {
        // The title bar's own background is set to transparent before the image goes on
        // flTopBgView.
        mTitleBind.titleView.setBackgroundResource(R.color.transparent)
        //设置背景图片
        mTitleBind.flTopBgView.setBackgroundResource(bg)
    }

    /**
     * 设置上面部分的背景
     *      高度用subStatusHeight()进行适配
     */
    fun setTopBg(bg: Drawable) {
        mTitleBind.titleView.setBackgroundResource(R.color.transparent)
        //设置背景图片
        mTitleBind.flTopBgView.background = bg
    }

    /**
     * 标题栏高度减去状态栏高度
     */
    fun subStatusHeight() {
        // Posted so that the height is read after layout. For example, a 200 px bar with a 60 px
        // status bar becomes 140 px, and each further call subtracts again.
        mTitleBind.titleView.post {
            val layoutParams = mTitleBind.titleView.layoutParams
            val titleViewHeight = mTitleBind.titleView.height
            val resourceId: Int =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            layoutParams.height = titleViewHeight - resources.getDimensionPixelSize(resourceId)
            mTitleBind.titleView.layoutParams = layoutParams
        }
    }
}
