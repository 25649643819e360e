/*
 * Implemented by a presenter that loads the permission switch states.
 */
package com.baidu.bcpoem.core.common.presenter;

/** Which of the phone's abilities (camera, sensors …) pads may ask for. */
public interface PadPermissionPresenter {
    void loadPermissionStates();
}
