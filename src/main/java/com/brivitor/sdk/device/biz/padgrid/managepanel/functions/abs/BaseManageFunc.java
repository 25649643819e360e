/*
 * Base for one pad-management action. The constructor takes the host fragment and that fragment's
 * context from the listener, and each subclass implements onFunctionCall to act on a given pad.
 * isHostSurvival lets an action check its host before it touches the UI, and it reports false when
 * no listener was supplied.
 */
package com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs;

import android.content.Context;

import com.brivitor.sdk.base.uibase.fragment.BaseFragment;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.device.helper.PadManageListener;

/**
 * @describe： 基础功能
 */
public abstract class BaseManageFunc<M extends BaseFuncModel> {

    //上下文
    public Context mContext;

    //宿主Fragment
    public BaseFragment mHostFragment;

    public PadManageListener mPadManageListener;

    //业务模型
    public M mBizModel;

    public BaseManageFunc(PadManageListener padManageListener) {
        this.mPadManageListener = padManageListener;
        // With a null listener, the host fragment and context stay null. Even with a listener, the
        // context is null whenever the fragment returns no context, for example when it is
        // detached.
        if (mPadManageListener != null) {
            mHostFragment = mPadManageListener.getFragment();
            mContext = mPadManageListener.getFragment().getContext();
        }
    }

    /**
     * 功能调用
     */
    public abstract void onFunctionCall(PadBean padBean);

    public final boolean isHostSurvival() {
        if (mPadManageListener == null) {
            return false;
        }
        return mPadManageListener.isHostSurvival();
    }
}
