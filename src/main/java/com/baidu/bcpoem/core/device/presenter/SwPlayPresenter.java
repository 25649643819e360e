package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;

/**
 * The play screen's main presenter: it holds the screen's requests (cancelled when the screen
 * goes); the work is done by the screen's part presenters.
 */
public class SwPlayPresenter extends AbsPresenter<IBaseView> {
}
