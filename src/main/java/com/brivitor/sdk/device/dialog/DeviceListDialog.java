/*
 * Lists the group pads staged in DeviceGlobalDataHolder.dialogPadBeanList, under an optional
 * title. A caller stores the list in the holder before showing the dialog, and onCreate takes it.
 * onStart builds a vertical RecyclerView over the list. dismiss clears the holder field so the
 * list is not reused on the next showing.
 */
package com.brivitor.sdk.device.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.BaseDialogFragment;
import com.brivitor.sdk.base.widget.ColorDividerDecoration;
import com.brivitor.sdk.basic.adapter.DevListAdapter;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;

import java.util.List;

public class DeviceListDialog extends BaseDialogFragment {
    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private DevListAdapter adapter;
    private ImageView ivClose;

    private String dialogTitle;
    private List<GroupPadDetailBean> padBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != extraArguments) {
            // The title comes from the "title" argument. When it is absent, the layout's own title
            // text stays.
            dialogTitle = extraArguments.getString("title");
        }
        padBeanList = DeviceGlobalDataHolder.InstanceHolder.getInstance().dialogPadBeanList;
        // With nothing to list, the dialog closes straight away.
        if (null == padBeanList || padBeanList.size() == 0) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ivClose = mContentView.findViewById(R.id.icon_close);
        tvTitle = mContentView.findViewById(R.id.tv_title);
        ivClose.setOnClickListener(v -> onCloseClick(v));
        if (!TextUtils.isEmpty(dialogTitle)) {
            tvTitle.setText(dialogTitle);
        }
        mRecyclerView = mContentView.findViewById(R.id.recycler_view_device_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // onStart can run more than once, and this check keeps the divider from being added again
        // each time.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new ColorDividerDecoration((int) getResources().getDimension(R.dimen.px_30), Color.WHITE));
        }
        adapter = new DevListAdapter(getActivity(), padBeanList);
        adapter.mListener = bean -> onPadSelected(bean);
        mRecyclerView.setAdapter(adapter);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private static void onPadSelected(GroupPadDetailBean bean) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after the dismiss, so a later dialog must be handed a fresh list.
        DeviceGlobalDataHolder.InstanceHolder.getInstance().dialogPadBeanList = null;
    }
}
