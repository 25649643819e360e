/*
 * A view receives its presenter and shows or ends loading.
 */
package com.baidu.bcpoem.base.uibase.mvp;

/**
 * MVP中View的基础接口：接收presenter，显示/结束加载
 */
public interface IBaseView<P> {
    void setPresenter(P presenter);

    void startLoad();

    void endLoad();
}
