/*
 * Adds a presenter to BaseLayoutActivity. onCreate creates it after layout and view binding and
 * attaches this view and context; onDestroy detaches it and drops it after super.onDestroy.
 */
package com.baidu.bcpoem.base.uibase.activity;

import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;

public abstract class BaseMvpActivity<P extends AbsPresenter> extends BaseLayoutActivity implements IBaseView<P> {
    protected P mPresenter;

    /**
     * 初始化 mPresenter
     */
    protected abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPresenter(initPresenter());
    }

    @Override
    public void setPresenter(P mPresenter) {
        this.mPresenter = initPresenter();
        // initPresenter may return null, in which case nothing is attached and mPresenter stays
        // null.
        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
            this.mPresenter.initContext(this);
        }
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Cleared so the destroyed activity no longer holds the presenter.
        mPresenter = null;
    }

    public void openDialog(BaseMvpFragment fragment, BaseDialog baseDialog, Bundle data) {
        // Delegates to FragmentUtil with the given fragment, not to this activity's own
        // openDialog.
        FragmentUtil.openDialog(fragment, baseDialog, data);
   }


}
