/*
 * Dialog fragment configured by a Bundle instead of overridden methods. Builder instantiates a
 * chosen subclass and stores the layout id, gravity, size, cancelability and an extra arguments
 * bundle in its fragment arguments. onCreate reads these back, preferring saved instance state,
 * and onSaveInstanceState writes the same keys so the setup survives recreation. onCreateView
 * inflates the layout, onStart applies window attributes and binds queued click listeners, and
 * show and dismiss swallow errors. Any object can also be attached with setObject.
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
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.bcpoem.libcommon.uiutil.DialogUtil;
import com.baidu.packagesdk.R;

public class BaseDialogFragment extends DialogFragment {

    private boolean cancellable = true;

    private int layoutId; // 布局xml Id
    private int gravity; // Dialog窗口layout_gravity属性
    private int width; // Dialog窗口宽
    private int height; // Dialog窗口高

    /**
     * The caller's own bundle passed through Builder.bundle; it is null if none was given.
     */
    protected Bundle myArguments;
    private SparseArray<View.OnClickListener> viewClickListeners = new SparseArray<>(); // 控件点击事件源

    protected View mContentView; // 根容器

    /**
     * Plain holder for any caller object; it is not saved in instance state, so it is lost when
     * the fragment is recreated.
     */
    private Object mObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones in initArguments and Builder.build, since a single reader
        // serves both sources.
        outState.putInt("layoutId", layoutId);
        outState.putInt("gravity", gravity);
        outState.putInt("width", width);
        outState.putInt("height", height);
        outState.putBundle("arguments", myArguments);
        outState.putBoolean("cancellable", cancellable);
    }

    private void initArguments(Bundle savedInstanceState) {
        // Saved state wins over arguments, so after recreation the values written by
        // onSaveInstanceState are used.
        Bundle args = savedInstanceState;
        if (args == null){
            args = getArguments();
        }
        // With neither source, every field keeps its default, including layoutId 0.
        if (args == null) {
            return;
        }
        layoutId = args.getInt("layoutId");
        gravity = args.getInt("gravity", 0);
        width = args.getInt("width", 0);
        height = args.getInt("height", 0);
        myArguments = args.getBundle("arguments");
        cancellable = args.getBoolean("cancellable", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        mContentView = inflater.inflate(layoutId, container, false);
        // Once mContentView is set, setOnClickListener binds directly instead of queuing.
        mSavedDialog = getDialog();
        return mContentView;
    }

    private Dialog mSavedDialog = null;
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
        // Returns early when there is no dialog or window, so gravity, size, cancelability and
        // queued listeners are then not applied.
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
        // Zero means unset: a Builder without width() keeps 0 and the window wraps its content,
        // and gravity 0 becomes CENTER.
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

        setCancelable(cancellable);
        setupClickListeners();
    }

    /**
     * 处理点击事件监听器
     */
    private void setupClickListeners() {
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
            viewClickListeners.put(resId,listener);
            return;
        }
        View v = mContentView.findViewById(resId);
        if(v == null){
            return;
        }
        v.setOnClickListener(listener);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Skips a second show if this instance is already added or being removed, or if
            // another fragment holds the tag; for example, two quick taps add only one dialog.
            if (isAdded() || isRemoving() || manager.findFragmentByTag(tag) != null){
                return;
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this,tag);
            // Commits even after state was saved, so a late show does not throw, and
            // executePendingTransactions adds the fragment at once so the next isAdded check sees
            // it.
            ft.commitAllowingStateLoss();
            manager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Routes every dismiss through the state-loss variant.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss(){
        try {
            // Any exception from dismissing is dropped so callers never see it.
            super.dismissAllowingStateLoss();
        } catch (Exception ignored) {

        }
        // Cleared even if dismissing failed, so listeners queued for this instance are not
        // reapplied if it is shown again.
        viewClickListeners.clear();
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object mObject) {
        this.mObject = mObject;
    }

    public static class Builder {
        /**
         * The concrete class to build by reflection; it needs a public no-argument constructor for
         * newInstance.
         */
        private Class<? extends BaseDialogFragment> successor;

        // Dialog视图布局
        private int layoutId;

        // Dialog 在屏幕的位置
        private int gravity;

        // Dialog 宽高
        private int width, height;

        // 参数集
        private Bundle arguments;

        // 是否可以按返回键取消
        private boolean cancellable;


        public Builder() {
            // Cancellable defaults to true, and the int settings default to 0, which setupView
            // treats as center and wrap-content.
            cancellable = true;
        }

        public Builder with(@NonNull Class<? extends BaseDialogFragment> successor) {
            this.successor = successor;
            return this;
        }

        public Builder layoutId(@LayoutRes int id) {
            this.layoutId = id;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder width(int width){
            this.width = width;
            return this;
        }

        public Builder height(int height){
            this.height = height;
            return this;
        }

        public Builder bundle(Bundle bundle) {
            this.arguments = bundle;
            return this;
        }

        public Builder cancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        /**
         * Throws IllegalArgumentException when with() was not called and NullPointerException when
         * instantiation fails, so it never returns null.
         */
        public BaseDialogFragment build() throws NullPointerException {
            if (null == successor) {
                throw new IllegalArgumentException("BaseDialogFragment: subclass must not be null!");
            }

            try {
                // newInstance calls the no-argument constructor, so all configuration travels in
                // the arguments, which the framework keeps across recreation.
                BaseDialogFragment fragment = successor.newInstance();
                Bundle args = new Bundle();
                args.putInt("layoutId", layoutId);
                args.putInt("gravity", gravity);
                args.putInt("width", width);
                args.putInt("height", height);
                args.putBundle("arguments", arguments);
                args.putBoolean("cancellable", cancellable);

                fragment.setArguments(args);
                return fragment;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }

            // Reached only after one of the caught instantiation errors.
            throw new NullPointerException("BaseDialogFragment: Instantiate fragment instance failed.");
        }
    }
}
