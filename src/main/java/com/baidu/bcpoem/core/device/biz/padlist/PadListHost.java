/*
 * Static access from the list rows' listener to the list page through its AdapterPresenter. The
 * listener records the tapped pad on that presenter and starts the pad-exchange screen.
 */
package com.baidu.bcpoem.core.device.biz.padlist;

import android.content.Context;
import android.content.Intent;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;

import java.util.Collections;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.activity.ChangePadActivity;
import com.baidu.bcpoem.core.device.adapter.PadListAdapter;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;

/** What the pad list's rows reach through their listener: the list page and its adapter part. */
public final class PadListHost {
    /**
     * Only static members; no instances.
     */
    private PadListHost() {
    }

    public static PadListFragment getFragment(AdapterPresenter owner) {
        return owner.getHostFragment();
    }

    public static Context getContext(AdapterPresenter owner) {
        return owner.getHostFragment().getContext();
    }

    /** The listener the adapter part gives the rows. */
    public static class ItemListener implements PadListAdapter.PadItemCheckListener {
        /**
         * The adapter part whose host page and selectedPad this listener uses.
         */
        public final AdapterPresenter owner;

        public ItemListener(AdapterPresenter owner) {
            this.owner = owner;
        }

        /** A pad that can't come back online may be exchanged for another. */
        public void onReplace(PadBean padBean) {
            // Recorded even when no context is available and no screen opens.
            owner.selectedPad = padBean;
            Context context = getContext(owner);
            if (context != null) {
                // The exchange screen is given a one-pad list through the shared group pad cache,
                // set before the screen starts.
                DeviceGroupHolder.DefaultHolder.GroupPadCache.pads = Collections.<GroupPadDetailBean>singletonList(padBean);
                context.startActivity(new Intent(context, ChangePadActivity.class));
            }
        }
    }
}
