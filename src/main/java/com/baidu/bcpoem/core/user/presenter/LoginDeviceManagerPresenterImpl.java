/*
 * Drives the login device screen. It fetches the device records, builds the screen's adapter the
 * first time it is needed, and removes a record on request. The adapter always has one extra
 * trailing row, the screen's loadMoreItem, and that row's state is reset after every load. After a
 * removal, updating the rows is left to the screen.
 */
package com.baidu.bcpoem.core.user.presenter;

import android.view.View;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.LoginMachineBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.user.activity.LoginDeviceManagerActivity;
import com.baidu.bcpoem.core.user.adapter.LoginMachineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * user/login-device-list fills the screen's list (the server sends every device at once, so the
 * load-more footer ends after the first answer); user/remove-login-device removes one.
 */
public class LoginDeviceManagerPresenterImpl extends AbsPresenter<LoginDeviceManagerActivity> implements LoginDeviceManagerPresenter {
    /**
     * View types: every data row is 0 and the single trailing footer is 1.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = 1;

    @Override
    public void getLoginDeviceList(final int page) {
        // page is not sent, because getLoginMachine takes no arguments; page only chooses between
        // replacing and appending.
        addSubscribe(DataManager.instance().getLoginMachine()
                .subscribeWith(new ListObserver<LoginMachineBean>("getLoginMachine", LoginMachineBean.class) {
                    @Override
                    protected void onSuccess(List<LoginMachineBean> data) {
                        if (mView == null) return;
                        // A null list is shown as an empty one, so the screen still leaves its
                        // loading state.
                        showDevices(page, data == null ? new ArrayList<>() : data);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.onDataError(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) mView.onRequestError(msg);
                    }
                }));
    }

    private void showDevices(int page, List<LoginMachineBean> data) {
        // Held in a final local so the anonymous adapter below can capture it.
        final LoginDeviceManagerActivity view = mView;
        view.avLoading.setVisibility(View.GONE);
        view.showFailView(false);
        // Built once and stored in the activity's adapter field, so later loads reuse it.
        if (view.adapter == null) {
            view.adapter = new BaseRvAdapter<LoginMachineBean>(new ArrayList<>()) {
                @Override
                public AdapterItem onCreateItem(int viewType) {
                    // The footer is always the screen's single loadMoreItem instance, while each
                    // data row gets a new LoginMachineItem.
                    return viewType == TYPE_LOAD_MORE ? view.loadMoreItem : new LoginMachineItem(view);
                }

                @Override
                public int getItemViewType(int position) {
                    // Example: with 3 devices, positions 0 to 2 are rows and position 3 is the
                    // footer.
                    return position < getData().size() ? TYPE_ITEM : TYPE_LOAD_MORE;
                }

                @Override
                public int getItemCount() {
                    // One more than the data size, so the footer exists even when there is no
                    // data.
                    return getData().size() + 1;
                }
            };
            view.rvList.setAdapter(view.adapter);
        }
        // Page 1 or lower replaces the data; a higher page appends to it.
        if (page <= 1) {
            view.adapter.setData(data);
        } else {
            view.adapter.addAll(data);
        }
        // Runs after every answer, because the whole list arrives at once. Then the footer is
        // hidden for an empty list and shown otherwise.
        view.loadMoreItem.loadNothing();
        if (view.adapter.getData().isEmpty()) {
            view.loadMoreItem.hideLoadMore();
        } else {
            view.loadMoreItem.showLoadMore();
        }
    }

    @Override
    public void deleteLoginDevice(String loginDeviceRecordId) {
        addSubscribe(DataManager.instance().delLoginMachine(loginDeviceRecordId)
                .subscribeWith(new ObjectObserver<Object>("delLoginMachine") {
                    @Override
                    protected void onSuccess(Object data) {
                        // The screen decides which row to drop; the list is not fetched again.
                        if (mView != null) mView.removeSelectedItem();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (mView != null) mView.onDataError(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        if (mView != null) mView.onRequestError(msg);
                    }
                }));
    }
}
