/*
 * Detects the soft keyboard opening and closing for one Activity. It watches layout passes of the
 * content view and compares the screen height with the bottom of the window's visible frame. The
 * constructor sets adjust-resize input mode and pins portrait. onCreate registers the layout
 * listener, and onDestory removes it and drops the Activity. A growing gap reports the keyboard
 * shown with its height in pixels. A shrinking gap reports it hidden only when the drop exceeds
 * 250 pixels.
 */
package com.brivitor.sdk.libcommon.sys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * 监听软键盘的变化
 *
 * @see Activity#findViewById(int) 方法会查找当前Activity中的第一个ContentView
 * <p>
 * <p>
 * 必须在 {@link Activity#onCreate(android.os.Bundle)} 方法中调用 {@link #onCreate()} 方法
 * ，在 {@link Activity#onDestroy()} 方法中调用 {@link #onDestory()} 方法
 */
public final class KeyBoardHelper {


    /**
     * 当前 Activity
     */
    Activity activity;

    /**
     * 软键盘高度改变监听器
     */
    public KeyBoardHelper.KeyBoardStatusListener onKeyBoardStatusChangeListener;

    /**
     * 屏幕高度
     */
    int screenHeight = 0;

    /**
     * 软键盘状态
     * 记录最后一次 “部分屏幕显示高度”
     * 当前 “部分屏幕显示高度” 跟该值对比时，可以判断软键盘的状态。
     */
    int lastKeyboardHeight = 0;

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
        // Screen height is read once and never refreshed, so the listener's subtraction assumes
        // the display height stays the same while the helper is attached.
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        Window window = activity.getWindow();
        // Adjust-resize makes the visible display frame shrink when the keyboard opens, which is
        // the change the listener measures.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 添加软键盘监听器
     */
    public final void onCreate() {
        // Registers the same listener instance that onDestory later removes, so the two calls must
        // be paired on this one helper.
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

    }

    /**
     * 释放引用，删除软键盘监听器
     */
    public final void onDestory() {
        // Must run while the Activity reference is still set. The field is nulled right after, so
        // a second call would dereference null.
        activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        activity = null;
    }

    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            int keyboardHeight;
            Rect rect = new Rect();
            // 获取当前View中用户可见的区域
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // 屏幕高度 - 显示区域高度 = 软键盘高度
            keyboardHeight = screenHeight - rect.bottom;
            // "部分屏幕显示高度" 改变
            if (keyboardHeight != lastKeyboardHeight) {
                // Example: screen 2000 and visible bottom 1200 give 800. Last was 0, so
                // onKeyboardShown(800). Later a bottom of 2000 gives 0, and 800 - 0 exceeds 250,
                // so onKeyboardHidden fires.
                if (keyboardHeight > lastKeyboardHeight) {
                    // 高度降低了，显示虚拟键盘
                    if (onKeyBoardStatusChangeListener != null) {
                        onKeyBoardStatusChangeListener.onKeyboardShown(keyboardHeight);
                    }
                } else {
                    // 高度增加了，隐藏虚拟键盘
                    if (lastKeyboardHeight - keyboardHeight > 250) {
                        if (onKeyBoardStatusChangeListener != null) {
                            onKeyBoardStatusChangeListener.onKeyboardHidden();
                        }
                    }
                }
            }
            // Updated on every layout pass, including drops of 250 or less that report nothing, so
            // the next pass compares against the latest measurement.
            lastKeyboardHeight = keyboardHeight;
        }
    };

    public final void setOnKeyBoardStatusChangeListener(KeyBoardHelper.KeyBoardStatusListener onKeyBoardStatusChangeListener) {
        this.onKeyBoardStatusChangeListener = onKeyBoardStatusChangeListener;
    }

    /**
     * 软键盘状态改变监听接口
     */
    public interface KeyBoardStatusListener {
        /**
         * 软键盘显示时触发
         *
         * @param keyboardHeight 软键盘高度
         */
        public void onKeyboardShown(int keyboardHeight);

        /**
         * 软键盘隐藏时触发
         */
        public void onKeyboardHidden();
    }
}
