/*
 * Contract for the personal data screen: load the user's data, fetch the area list and save edits.
 */
package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.core.user.bean.UserDataBean;

/** The user's personal data (gender, birthday, area, education, profession). */
public interface PersonalDataPresenter {
    void loadUserData();

    void requestLocationData();

    void updateUserData(UserDataBean userData);
}
