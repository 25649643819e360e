/*
 * Contract the device management screen uses to load login records and remove one by its record
 * id.
 */
package com.baidu.bcpoem.core.user.presenter;

/** Devices logged in to the account: list them, remove one. */
public interface LoginDeviceManagerPresenter {
    void getLoginDeviceList(int page);

    void deleteLoginDevice(String loginDeviceRecordId);
}
