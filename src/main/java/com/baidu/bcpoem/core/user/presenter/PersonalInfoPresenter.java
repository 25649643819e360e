/*
 * Contract for saving the address of an already uploaded avatar.
 */
package com.baidu.bcpoem.core.user.presenter;

/** Avatar of the personal info screen: an uploaded picture's address becomes the user's avatar. */
public interface PersonalInfoPresenter {
    void updateAvatar(String avatarUrl);
}
