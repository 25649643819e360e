package com.baidu.bcpoem.core.transaction.presenter;

/** Activation codes: a code for a new pad, or a code that renews one of the user's pads. */
public interface ActivationPresenter {
    /** Binds the code to a new pad (resource/activation-code-bind). */
    void requestActivation(String activationCode, String arg1, String arg2, String arg3, String arg4, int type);

    /** The user's pads, to pick the one to renew. */
    void loadPadList();

    /** Renews the pad with the code (resource/activation-code-renew). */
    void activate(String activationCode, String instanceCode, String grantPadId);
}
