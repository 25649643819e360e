package com.brivitor.sdk.base.uibase.b;

import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;

/**
 * 多列表Fragment
 */

public abstract class BaseListsFragment<T, P extends AbsPresenter> extends BaseMvpFragment<P> {

}
