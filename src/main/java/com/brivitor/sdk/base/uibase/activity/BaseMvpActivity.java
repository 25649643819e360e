/*
 * Gives a BaseLayoutActivity a presenter. The presenter is created after the layout setup in
 * super.onCreate, then attached to this activity as its view and context. onDestroy detaches and
 * clears it. openDialog hands fragment dialogs to FragmentHelper, and startLoad and endLoad are
 * empty hooks for subclasses.
 */
package com.brivitor.sdk.base.uibase.activity;

import android.os.Bundle;

import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.base.uibase.mvp.MvpView;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.FragmentHelper;

/**
 * The base activity with MVP features.
 *
 * @param <P> The presenter.
 */
public abstract class BaseMvpActivity<P extends AbsPresenter> extends BaseLayoutActivity implements MvpView<P> {

    public P mPresenter;

    protected abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the presenter is still null during
        // afterSetContentView and view binding.
        setPresenter(initPresenter());
    }

    public void setPresenter(P presenter) {
        this.mPresenter = initPresenter();
        // A null presenter is allowed and simply never attached. Otherwise the view is attached
        // before the context is set.
        if (mPresenter != null) {
            mPresenter.attachView(this);
            mPresenter.initContext(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching and nulling the field after super.onDestroy keeps later calls on this activity
        // from reaching the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        this.mPresenter = null;
    }

    public void openDialog(BaseMvpFragment fragment, BaseDialog dialog, Bundle extras) {
        FragmentHelper.openDialog(fragment, dialog, extras);
    }

    public void startLoad() {

    }

    public void endLoad() {

    }
}
