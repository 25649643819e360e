/*
 * Fetches the pads of the chosen grade, drops granted ones and shows the rest in a
 * PurchaseSelectPadAdapter built on first use. Selection lives on each pad bean's select flag, and
 * the adapter's countSelected and maxSelected decide whether a tap or select-all may add more.
 * After every change, updateSelection redraws the select-all icon and asks the activity to refresh
 * its count. Only one list request is alive at a time, because each load disposes the one before.
 */
package com.baidu.bcpoem.core.transaction.biz.renew;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.adapter.PurchaseSelectPadAdapter;
import com.baidu.packagesdk.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The plain pad list of the renew screen: pads of the chosen grade (resource/instance-list, granted
 * pads left out since only the owner renews), tapped on and off, or all at once.
 */
public class PadListPresenter extends BaseActBizPresenter {
    /**
     * Null until the first successful load. While it is null, select-all returns early and
     * updateSelection treats the list as not all selected.
     */
    public PurchaseSelectPadAdapter padAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void loadPadList() {
        final DevRenewActivity activity = (DevRenewActivity) mHostActivity;
        disposables.clear(); // an earlier load's late answer (another grade) must not replace this one
        activity.startLoad();
        String grade = ((DevRenewActivity) mHostActivity).getSelectedPadGradeName();
        disposables.add(DataManager.instance().getPadListByGroup(-1, null, "", grade)
                .subscribeWith(new ObjectObserver<DeviceBean>("getPadListByGroup", DeviceBean.class) {
                    @Override
                    protected void onSuccess(DeviceBean data) {
                        if (!isHostSurvival()) return;
                        // Pads are copied into a new list. A missing answer or pad list gives an
                        // empty one, which turns on the empty view.
                        List<GroupPadDetailBean> pads = new ArrayList<>();
                        if (data != null && data.getPadList() != null) {
                            for (PadBean pad : data.getPadList()) {
                                if (!pad.isPadGrant()) pads.add(pad);
                            }
                        }
                        showPads(activity, pads);
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        if (!isHostSurvival()) return;
                        activity.endLoad();
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mHostActivity);
                    }
                }));
    }

    private void showPads(DevRenewActivity activity, List<GroupPadDetailBean> pads) {
        // Ends the loading state begun in loadPadList; the error path ends it too.
        activity.endLoad();
        if (padAdapter == null) {
            padAdapter = new PurchaseSelectPadAdapter(activity);
            padAdapter.maxSelected = DevRenewActivity.DEV_RENEW_MAX_NUMBER;
            padAdapter.listener = this::onPadClick;
            activity.rcvPadList.setLayoutManager(new LinearLayoutManager(activity));
            activity.rcvPadList.setAdapter(padAdapter);
        }
        // The new list replaces the old one outright, so the selection shown is whatever the new
        // beans carry.
        padAdapter.pads = pads;
        padAdapter.notifyDataSetChanged();
        activity.rlPadEmpty.setVisibility(pads.isEmpty() ? View.VISIBLE : View.GONE);
        updateSelection(activity);
    }

    private void onPadClick(GroupPadDetailBean pad) {
        // Deselecting is always allowed, but selecting is refused at the limit. With maxSelected 3
        // and 3 selected, tapping an unselected pad only shows the toast.
        if (!pad.isSelect() && padAdapter.countSelected() >= padAdapter.maxSelected) {
            ToastHelper.show("一次最多选择" + padAdapter.maxSelected + "台云手机");
            return;
        }
        pad.setSelect(!pad.isSelect());
        padAdapter.notifyDataSetChanged();
        updateSelection((DevRenewActivity) mHostActivity);
    }

    /** Selects every pad (up to the limit), or none when all are selected already. */
    public void toggleSelectAll() {
        if (padAdapter == null || padAdapter.pads == null || padAdapter.pads.isEmpty()) return;
        // A partial selection counts as not all, so a tap selects from the start. With 5 pads, a
        // limit of 3 and pads 4 and 5 selected, pads 1 to 3 end up selected and 4 and 5 are
        // cleared. A second tap then clears everything.
        boolean selectAll = !isAllSelected();
        int selected = 0;
        for (GroupPadDetailBean pad : padAdapter.pads) {
            boolean select = selectAll && selected < padAdapter.maxSelected;
            pad.setSelect(select);
            if (select) selected++;
        }
        padAdapter.notifyDataSetChanged();
        updateSelection((DevRenewActivity) mHostActivity);
    }

    private boolean isAllSelected() {
        int count = padAdapter.countSelected();
        // All means as many as can be selected: with 5 pads and a limit of 3, three selected
        // counts as all. Zero selected never does.
        return count > 0 && count == Math.min(padAdapter.pads.size(), padAdapter.maxSelected);
    }

    private void updateSelection(DevRenewActivity activity) {
        // The null and empty checks must come first, because isAllSelected reads padAdapter and
        // its pads.
        boolean all = padAdapter != null && padAdapter.pads != null && !padAdapter.pads.isEmpty() && isAllSelected();
        activity.ivAllSelect.setImageResource(all ? R.drawable.basic_icon_choose : R.drawable.basic_icon_un_choose);
        activity.setPadsCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a pending list request so a late answer cannot touch the closed screen.
        disposables.clear();
    }
}
