/*
 * Contract the nickname screen calls with the nickname to save.
 */
package com.baidu.bcpoem.core.user.presenter;

/** Changes the user's nickname. */
public interface NickNamePresenter {
    void updateNickName(String nickName);
}
