/*
 * Declares the presenter contract for the activation-code screen, whose view is ActivationPadView.
 * Implementations send the code and report the outcome through that view.
 */
package com.brivitor.sdk.transaction.presenter;

import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.transaction.view.ActivationPadView;

public abstract class ActivationPresenter extends AbsPresenter<ActivationPadView> {

    /** type 0: the code alone; 1: with the image captcha in validCode. */
    public abstract void checkActivationCode(String code, String validCode, String challenge, String validate,
                                             String secCode, int type);
}
