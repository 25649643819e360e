/*
 * Abstract base for a VIP level screen. It nests the subclass's view binding inside a shared root
 * layout, then requests the level list, sorts it by ascending level and hands it to
 * onLevelsLoaded. initSceneBind must run before onContentInit, which reads the lateinit root
 * binding.
 */
package com.lormevio.qygf.basic.act

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.ActivityBasicVipLevelBinding

/**
 * VIP等级页
 */
@Suppress("PropertyName")
abstract class BasicVipLevelActivity<VB : ViewBinding> : BasicTitleVBActivity<VB>() {
    class LevelComparator : Comparator<PhoneVipLevel> {
        override fun compare(o1: PhoneVipLevel, o2: PhoneVipLevel): Int {
            // Ascending order: a level of 1 sorts before a level of 3.
            return compareValues(o1.level, o2.level)
        }
    }

    lateinit var mRootBinding: ActivityBasicVipLevelBinding

    final override fun initSceneBind(): View {
        mRootBinding = ActivityBasicVipLevelBinding.inflate(layoutInflater)
        // The subclass's own layout goes into the flContent container of the root layout.
        mRootBinding.flContent.addView(mViewBind.root)
        return mRootBinding.root
    }

    final override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        val binding = mRootBinding
        // Load the level list, sorted by level, and show the error state if the request fails
        binding.sceneState.onLoading {
            scopeNetLife {
                val levelList : MutableList<PhoneVipLevel> = Post<MutableList<PhoneVipLevel>>("instance/grade-list").await()
                binding.sceneState.showContent()
                // Lists of zero or one item skip sorting, since they are already ordered.
                if (levelList.size > 1) {
                    levelList.sortWith(LevelComparator())
                }
                onLevelsLoaded(levelList)
            }.catch {
                binding.sceneState.showError()
            }
        }.showLoading()
    }

    /**
     * Called only after a successful request, with the list already sorted by level.
     */
    abstract fun onLevelsLoaded(levels: List<PhoneVipLevel>)
}
