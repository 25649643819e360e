/*
 * Base for dialog fragments whose layout, window gravity, size and cancelability come from
 * abstract methods that a subclass implements. onCreate reads those values once, and onCreateView
 * inflates the layout and hands it to initContentView. onStart then applies the window attributes
 * and binds any click listeners that were registered before the view existed. Zero gravity, width
 * or height fall back to centered and wrap-content, and bottom gravity adds a bottom animation
 * style.
 */
package com.baidu.bcpoem.base.uibase;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;

import com.baidu.bcpoem.libcommon.uiutil.DialogUtil;
import com.baidu.packagesdk.R;

public abstract class AbstractDialogFragment extends DialogFragment{

    /**
     * Read from cancelable() in onCreate and applied through setCancelable in onStart.
     */
    private boolean isCancellable = true;

    private int layoutId; // 布局xml Id
    private int gravity; // Dialog窗口layout_gravity属性
    private int width; // Dialog窗口宽
    private int height; // Dialog窗口高
    /**
     * Listeners registered while mContentView is still null are queued here by view id, and a
     * second registration for the same id replaces the first.
     */
    private SparseArray<View.OnClickListener> viewClickListeners = new SparseArray<>(); // 控件点击事件源

    protected View mContentView; // 根容器

    private Dialog mSavedDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass values are read here, before any view exists, because onCreateView needs
        // layoutId.
        initArguments();
    }

    private void initArguments() {
        layoutId = this.contentLayoutId();
        gravity = this.gravity();
        width = this.width();
        height = this.height();
        isCancellable = this.cancelable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Must come before initContentView, which receives this view, and it lets later
        // setOnClickListener calls bind directly.
        mContentView = inflater.inflate(layoutId, container, false);
        this.initContentView(mContentView);
        mSavedDialog = getDialog();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupView();
        if (mSavedDialog == null){
            mSavedDialog = getDialog();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogUtil.preventDialogMemLeak(this);
        mSavedDialog = null;
    }

    /**
     * 初始化 View
     */
    private void setupView() {
        // The dialog and its window can be null, for example when the fragment is not shown as a
        // dialog, and all window setup is then skipped.
        if (null == getDialog()) {
            return;
        }
        if (null == getDialog().getWindow()) {
            return;
        }
        Window window = getDialog().getWindow();
        if (null == window){
            return;
        }
        // 设置window属性
        WindowManager.LayoutParams wlp = window.getAttributes();
        // A zero from the subclass means unset: width() returning 0 gives WRAP_CONTENT, while 600
        // gives a window 600 pixels wide.
        wlp.gravity = gravity == 0 ? Gravity.CENTER : gravity;
        wlp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        wlp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        window.setAttributes(wlp);
        // 去除dialog默认背景
        window.setBackgroundDrawable(new ColorDrawable(0));

        // 默认进场动画 -- popupWindow效果
        if (gravity == Gravity.BOTTOM) {
            window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        }

        setCancelable(isCancellable);
        setupClickListeners();
    }

    /**
     * 处理点击事件监听器
     */
    private void setupClickListeners() {
        // Runs on every onStart, and the queue is not cleared here, so queued listeners are bound
        // again each time the fragment restarts.
        for (int i = 0; i < viewClickListeners.size(); i++) {
            setOnClickListener(viewClickListeners.keyAt(i),viewClickListeners.valueAt(i));
        }
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnClickListener(@IdRes int resId, View.OnClickListener listener) {
        // 使用view.setOnclickListener延迟加载
        if(mContentView == null){
            // Before inflation the listener is only queued, and onStart binds it later.
            viewClickListeners.put(resId,listener);
            return;
        }
        View v = mContentView.findViewById(resId);
        // An id that is not in this layout is ignored silently.
        if(v == null){
            return;
        }
        v.setOnClickListener(listener);
    }

    /**
     * 定义Dialog布局Id
     */
    @LayoutRes
    protected abstract int contentLayoutId();

    /**
     * 定义Dialog窗口的位置属性
     */
    protected abstract int gravity();

    /**
     * 定义Dialog窗口的宽
     */
    protected abstract int width();

    /**
     * 定义Dialog窗口的高
     */
    protected abstract int height();

    /**
     * 定义Dialog是否可以取消
     */
    protected abstract boolean cancelable();

    /**
     * 初始化根容器，例如设置文字，图片
     */
    protected abstract void initContentView(View contentView);
}
