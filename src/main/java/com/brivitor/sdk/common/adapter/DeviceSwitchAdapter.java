/*
 * Shows device switch entries in a RecyclerView, one row per bean, with its name, a type icon and
 * a switch icon. The switch drawable depends on both the parent switch status and the row's own
 * status. setData replaces the backing list and refreshes it. onBindViewHolder tags each row
 * container with its position and sends its clicks to this adapter's onClick. onClick passes the
 * position and the row's current switch status to the registered ChangedListener, or shows a toast
 * when none is set.
 */
package com.brivitor.sdk.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.helper.PadIconHelper;
import com.brivitor.sdk.common.bean.DeviceSwitchStatusBean;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public final class DeviceSwitchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Public and also set through setChangedListenner; while it is null, a row click only shows a
     * toast.
     */
    public ChangedListener changedListenner;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DeviceSwitchViewHolder
        // instances.
        DeviceSwitchViewHolder viewHolder= (DeviceSwitchViewHolder ) holder;
        if (data != null) {
            DeviceSwitchStatusBean deviceSwitchStatusBean=data.get(position);
            //name
            ((TextView) viewHolder.findView(R.id.tv_device_name)).setText(deviceSwitchStatusBean.getPadName());

            // The icon comes from PadIconHelper, which is given the grade, type and isFree of the
            // row.
            viewHolder.setImageResource(R.id.iv_device_type, PadIconHelper.getPadTypeIcon(deviceSwitchStatusBean.getPadGrade(), deviceSwitchStatusBean.getPadType(), deviceSwitchStatusBean.getIsFree()));
            //父开关是否打开
            if ("1".equals(deviceSwitchStatusBean.getParentSwitchStatus())){
                //开关是否打开
                if ("1".equals(deviceSwitchStatusBean.getSwitchStatus())) {
                    viewHolder.setImageResource(R.id.iv_device_switch, R.drawable.basic_icon_choose);
                } else {
                    viewHolder.setImageResource(R.id.iv_device_switch, R.drawable.basic_icon_un_choose);
                }
            } else {
                //是否可用，即开关是否灰
                if ("1".equals(deviceSwitchStatusBean.getSwitchStatus())) {
                    viewHolder.setImageResource(R.id.iv_device_switch, R.drawable.basic_icon_lose_choose);
                } else {
                    viewHolder.setImageResource(R.id.iv_device_switch, R.drawable.basic_icon_un_choose);
                }
            }
            //点击事件
            viewHolder.findView(R.id.ll_item_device).setTag(position);
            viewHolder.findView(R.id.ll_item_device).setOnClickListener(this);

        }
    }

    /**
     * Never null, and setData fills it in place, so positions read from tags always index this
     * same list.
     */
    private List<DeviceSwitchStatusBean> data = new ArrayList<>();

    private Context mContext;

    public interface ChangedListener {
        /**
         * Receives the switch status as it was before the click; the listener decides what to
         * change.
         */
        void updatePadStatus(int position, String disabled);
    }


    public DeviceSwitchAdapter(Context context) {
        mContext = context;
    }

    public final void setChangedListenner(
            final ChangedListener changedListenner){
        this.changedListenner = changedListenner;
    }



    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list are not
     * shown; a null list empties the adapter.
     */
    public final void setData(List<DeviceSwitchStatusBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    @Override
    public final void onClick(View view) {
        if (changedListenner!=null) {
            // The position comes from the tag set in onBindViewHolder and is looked up in the
            // current data list.
            int position= (int) view.getTag();
            changedListenner.updatePadStatus(position,data.get(position).getSwitchStatus());
        }else{
            ToastHelper.show("未添加监听");
        }

    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return DeviceSwitchViewHolder.create(mContext, parent, R.layout.common_item_device_switch);
    }

}
