/*
 * Extends the pad list page with a grid. The base class loads the pads and the load-more state,
 * and every change is pushed into a PadAdapter whose span count equals padRow. The grid is rebuilt
 * with a fresh adapter whenever the row size changes, and the screenshot presenter joins the base
 * lifecycle presenters.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadAdapter;
import com.baidu.bcpoem.core.device.biz.padgrid.item.PadGridItem;
import com.baidu.bcpoem.core.device.biz.padgrid.screenshot.ScreenshotPresenter;
import com.baidu.bcpoem.core.device.dialog.DevManageDialog;
import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pads as a grid of live screenshots (2, 3 or 4 a row): the list page's loading and state,
 * shown by the grid adapter, with the screenshot presenter refreshing the tiles.
 */
public class PadGridListFragment extends PadListFragment {
    public final ScreenshotPresenter screenshotPresenter = new ScreenshotPresenter();
    public PadAdapter padAdapter;
    public int padRow = 2;

    @Override
    public List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        // The base list is copied, not changed, and the screenshot presenter is added after the
        // base presenters.
        List<BaseFragBizPresenter> list = new ArrayList<>(super.getLifeCyclePresenters());
        list.add(screenshotPresenter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated; installGrid does nothing while mRcvPadList is null.
        installGrid();
    }

    private void installGrid() {
        if (mRcvPadList == null) return;
        // A new adapter is made on each install, so the padItems of a previous grid are not kept.
        padAdapter = new PadAdapter(this);
        padAdapter.spanCount = padRow;
        GridLayoutManager manager = new GridLayoutManager(getContext(), padRow);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The loading row takes the whole width. With padRow 3, each tile takes 1 of the 3
                // spans and the loading row takes all 3.
                return padAdapter.getItemViewType(position) == PadAdapter.TYPE_LOADING ? padRow : 1;
            }
        });
        mRcvPadList.setLayoutManager(manager);
        mRcvPadList.setAdapter(padAdapter);
        padAdapter.setPads(getPadData());
    }

    public void loadGroup(GroupBean group) {
        getDeviceDataByGroupBean(group);
    }

    public void loadByStatus(int statusMode) {
        getDeviceDataByPadProperty(statusMode, true);
    }

    /** Tiles a row (2, 3 or 4): the grid is built again. */
    public void setShowPadRow(int row) {
        // If the row size is unchanged, nothing is rebuilt.
        if (row == padRow) return;
        padRow = row;
        installGrid();
    }

    public List<PadGridItem> getPadItems() {
        // Returns the adapter's own list, not a copy, or an empty list before the grid exists.
        return padAdapter == null ? new ArrayList<>() : padAdapter.padItems;
    }

    /** Whether the tiles show live screenshots (the user's setting, on unless turned off). */
    public boolean getOnOff() {
        // Read from the saved settings on each call; true when the setting was never saved.
        return (boolean) CCSPUtil.get(getContext(), "screenshot_on_off", true);
    }

    @Override
    public void onRequestPadListDone() {
        super.onRequestPadListDone();
        // The base class handles the result first, then the adapter gets the new pad data.
        if (padAdapter != null) padAdapter.setPads(getPadData());
    }

    @Override
    public void setLoadMoreStatus(int status) {
        super.setLoadMoreStatus(status);
        // Passes the load-more state to the adapter so that its loading row can show it.
        if (padAdapter != null) padAdapter.setLoadMoreStatus(status);
    }

    /** The manage panel of one pad (bottom sheet). */
    public void showManagePanel(PadBean pad) {
        // If there is no fragment manager (the page is not attached), nothing is shown.
        if (getFragmentManager() == null) return;
        // The selected pad is stored before the dialog opens, and the pad goes into the bundle as
        // a Serializable.
        adapterPresenter.selectedPad = pad;
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DEV_MANAGE_DIALOG_PAD_BEAN_VALUE, pad);
        BaseDialogFragment dialogFragment = new BaseDialogFragment.Builder()
                .with(DevManageDialog.class)
                .layoutId(R.layout.device_dialog_pad_manage)
                .gravity(Gravity.BOTTOM)
                .width(WindowManager.LayoutParams.MATCH_PARENT)
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .bundle(bundle)
                .cancellable(true)
                .build();
        // The dialog gets the page's pad-manage listener through setObject, not through the
        // bundle.
        dialogFragment.setObject(getPadManageListener());
        dialogFragment.show(getFragmentManager(), "DevManageDialog");
    }
}
