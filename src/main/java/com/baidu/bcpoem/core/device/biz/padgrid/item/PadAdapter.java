/*
 * Feeds the pad list into a grid and acts as the callback every tile talks to. Pad rows come
 * first, then one add tile and one loading row, so the count is always two more than the pads. The
 * tile class is picked from spanCount when a holder is created, so spanCount must be set before
 * items are made. Notice getters return null or 0 here; the remind config comes from the shared
 * device holder, the time from the fragment, and actions are forwarded to the fragment.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.item;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.biz.padgrid.Pad2Item;
import com.baidu.bcpoem.core.device.biz.padgrid.Pad3Item;
import com.baidu.bcpoem.core.device.biz.padgrid.Pad4Item;
import com.baidu.bcpoem.core.device.biz.padgrid.PadAddItem;
import com.baidu.bcpoem.core.device.biz.padgrid.PadLoadingItem;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of pads (2, 3 or 4 tiles a row), with an "add" tile after the last pad and the loading
 * row at the end. It is the tiles' callback: the list's times and configs, dialogs, opening a pad.
 * The notice configs are not part of this product's list answer: they stay empty.
 */
public class PadAdapter extends BaseRvAdapter<PadBean> implements LoadMoreListener {
    public static final int TYPE_PAD = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_LOADING = 2;
    public final PadGridListFragment fragment;
    public final List<PadGridItem> padItems = new ArrayList<>();
    /**
     * Tiles per row: 4 or more picks the four-a-row tile, 3 the three-a-row tile, any other value
     * the two-a-row tile.
     */
    public int spanCount = 2;
    /**
     * Status handed to a newly created loading row; setLoadMoreStatus keeps it current for rows
     * made later.
     */
    public int loadStatus = 1004;
    private PadLoadingItem loadingItem;

    public PadAdapter(PadGridListFragment fragment) {
        super(new ArrayList<>());
        this.fragment = fragment;
    }

    public void setPads(List<PadBean> pads) {
        // The list is copied here, so later changes to the caller's list do not reach the grid.
        setData(new ArrayList<>(pads));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 pads the count is 7; positions 0 to 4 are pads, 5 is the add tile and 6
        // the loading row. With no pads, position 0 is the add tile.
        int pads = super.getItemCount();
        if (position < pads) return TYPE_PAD;
        return position == pads ? TYPE_ADD : TYPE_LOADING;
    }

    @Override
    public AdapterItem<PadBean> onCreateItem(int viewType) {
        if (viewType == TYPE_ADD) {
            return new PadAddItem(spanCount);
        }
        if (viewType == TYPE_LOADING) {
            // The latest loading row is kept so status changes can reach it without a rebind.
            loadingItem = new PadLoadingItem(loadStatus, this);
            return loadingItem;
        }
        PadGridItem item = spanCount >= 4 ? new Pad4Item(this) : spanCount == 3 ? new Pad3Item(this) : new Pad2Item(this);
        // Every pad tile created is kept in padItems.
        padItems.add(item);
        return item;
    }

    public void setLoadMoreStatus(int status) {
        loadStatus = status;
        if (loadingItem != null) loadingItem.setLoadStatus(status);
    }

    @Override
    public DeviceBean getRemindConfig() {
        DeviceBean device = DeviceGroupHolder.Holder.INSTANCE.device;
        // Never null: callers get an empty DeviceBean when no device is held.
        return device == null ? new DeviceBean() : device;
    }

    @Override
    public long getServerTime() {
        return fragment.getTimeStamp();
    }

    @Override
    public JSONObject getNoticeSettings() {
        return null;
    }

    @Override
    public JSONObject getNoticeRecords() {
        return null;
    }

    @Override
    public JSONObject getNoticeActivities() {
        return null;
    }

    @Override
    public JSONObject getNoticeLimits() {
        return null;
    }

    @Override
    public int getNoticeState() {
        return 0;
    }

    @Override
    public JSONObject getNoticeConfig() {
        return null;
    }

    @Override
    public JSONObject getActivityConfig() {
        return null;
    }

    @Override
    public JSONObject getRenewConfig() {
        return null;
    }

    @Override
    public JSONObject getGiftConfig() {
        return null;
    }

    @Override
    public void openPadSetting(PadGridItem item) {
        showControlPanel(item);
    }

    /** The pad's manage panel (the list's manage dialog). */
    @Override
    public void showControlPanel(PadGridItem item) {
        PadBean pad = item.currentPad();
        if (pad != null) fragment.showManagePanel(pad);
    }

    @Override
    public void showDialog(BaseDialog dialog, Bundle args, String tag) {
        // Without a fragment manager the dialog is neither given its arguments nor shown.
        if (fragment.getFragmentManager() == null) return;
        dialog.setArguments(args);
        dialog.show(fragment.getFragmentManager(), tag);
    }

    @Override
    public void openPad(PadBean pad, int position) {
        // Only the position reaches the fragment; the pad argument is not used here.
        fragment.onEnterControlClick(position);
    }

    @Override
    public void resetExpireNotice() {
    }

    @Override
    public void resetCouponNotice() {
    }

    @Override
    public void loadMore() {
        fragment.loadNextPage();
    }
}
