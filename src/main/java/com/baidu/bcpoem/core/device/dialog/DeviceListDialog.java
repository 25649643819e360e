/*
 * A dialog that lists the pads held in the shared DeviceGroupHolder cache, with an optional title
 * from the arguments. onCreate takes the cached list by reference and closes at once when it is
 * null or empty. onStart builds the views and adapter. dismiss sets the cached list back to null,
 * so callers must fill GroupPadCache.pads again before each show.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.basic.adapter.DevListAdapter;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.packagesdk.R;

import java.util.List;

public class DeviceListDialog extends BaseDialogFragment {
    public List<GroupPadDetailBean> devices;
    public String title;

    public TextView titleView;
    public RecyclerView recyclerView;
    public ImageView closeIcon;

    public DevListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (myArguments != null) {
            title = myArguments.getString("title");
        }
        // Reads the shared cache field, not a copy in the arguments, so the list must be in the
        // cache before this dialog is created.
        devices = DeviceGroupHolder.DefaultHolder.GroupPadCache.pads;
        if (devices == null || devices.size() == 0) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds only on the first start or when the content view holds a different recycler
        // than the saved one. Later starts keep the existing adapter.
        if (recyclerView == null || recyclerView != mContentView.findViewById(R.id.recycler_view_device_list)) {
            initViews();
        }
    }

    public final void initViews() {
        closeIcon = mContentView.findViewById(R.id.icon_close);
        titleView = mContentView.findViewById(R.id.tv_title);
        closeIcon.setOnClickListener((view) -> onCloseClicked(view));
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        recyclerView = mContentView.findViewById(R.id.recycler_view_device_list);
        // A vertical, non-reversed list built from the same list instance taken in onCreate.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(
                new LinearItemDecoration(1, (int)getResources().getDimension(R.dimen.base_px_30), Color.WHITE)
        );
        adapter = new DevListAdapter(getActivity(), devices);
        // Item clicks are ignored
        adapter.setDevListItemClickListener((data) -> {
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the shared cache after closing. A later dialog created before the cache is
        // refilled finds null and dismisses itself.
        DeviceGroupHolder.DefaultHolder.GroupPadCache.pads = null;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
