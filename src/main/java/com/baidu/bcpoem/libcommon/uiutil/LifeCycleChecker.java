/*
 * Answers whether a fragment's host activity, or an activity, is still alive, for use before
 * touching UI from asynchronous work; null input gives false.
 */
package com.baidu.bcpoem.libcommon.uiutil;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class LifeCycleChecker {


    /**
     * 异步操作fragment 操作之前判断fragment 的生命周期是否处于存活状态fragment 是否完成初始化
     * */
    public static boolean isFragmentSurvival(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        Activity fragmentActivity = fragment.getActivity();
        // A detached fragment has no activity and so counts as not alive.
        return fragmentActivity != null && !fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing();
    }

    /**
     * 异步操作activity 操作之前判断activity 的生命周期是否处于存活状态
     * */
    public static boolean isActivitySurvival(Activity fragmentActivity) {
        if (fragmentActivity == null) {
            return false;
        }
        return  !fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing();
    }
}
