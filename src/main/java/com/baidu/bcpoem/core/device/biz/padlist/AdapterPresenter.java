/*
 * Owns the pad list's RecyclerView adapter. It is built once the view exists, from a copy of the
 * fragment's pads, and is refilled with the fragment's pads when a load ends. clearData empties it
 * and clears requestDone.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.adapter.PadListAdapter;

/** The pad list's rows: the adapter over the loaded pads, refreshed when a load is done. */
public class AdapterPresenter extends PadListBizPresenter {
    public PadListAdapter adapter;
    /** The last load ended (the rows show the pads, not a loading row). */
    public boolean requestDone;
    /** The pad whose row was last tapped (manage, renew). */
    public PadBean selectedPad;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a RecyclerView, the adapter stays null; the later methods check for null.
        if (mHostFragment.mRcvPadList == null) {
            return;
        }
        // The adapter starts from a copy, so later changes to the fragment's list reach it only
        // through notifyDataChanged.
        adapter = new PadListAdapter(mHostFragment, new java.util.ArrayList<>(mHostFragment.getPadData()));
        adapter.setPadItemCheckListener(new PadListHost.ItemListener(this));
        mHostFragment.mRcvPadList.setLayoutManager(new LinearLayoutManager(mHostFragment.getContext()));
        mHostFragment.mRcvPadList.setAdapter(adapter);
    }

    public void clearData() {
        // Cleared so the rows count as waiting until the next load ends.
        requestDone = false;
        if (adapter != null) {
            adapter.clearAdapterData();
        }
    }

    public void notifyDataChanged() {
        if (adapter != null && alive()) {
            adapter.setData(mHostFragment.getPadData());
        }
    }
}
