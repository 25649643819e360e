/*
 * Binds a list of DeviceSwitchStatusBean rows to name and switch-icon views, and passes row taps
 * to a SwitchCallback. The icon combines the row's own status with its parent status. The adapter
 * never changes a status itself, so a new state appears only after the callback's owner changes
 * the data and rebinds.
 */
package com.baidu.bcpoem.core.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.core.common.bean.DeviceSwitchStatusBean;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pads of a permission page, each with its switch. A pad's switch counts only while the page's
 * main switch (the parent status) is on; a tap reports the pad's current status to the callback.
 */
public class DeviceSwitchAdapter extends RecyclerView.Adapter<DeviceSwitchAdapter.Holder> {
    private final Context context;
    private final List<DeviceSwitchStatusBean> data = new ArrayList<>();
    private SwitchCallback switchCallback;

    public DeviceSwitchAdapter(Context context) {
        this.context = context;
    }

    public void setSwitchCallback(SwitchCallback callback) {
        this.switchCallback = callback;
    }

    /**
     * Copies the list without notifying the adapter; a null list leaves it empty, and the caller
     * triggers the redraw.
     */
    public void setData(List<DeviceSwitchStatusBean> list) {
        data.clear();
        if (list != null) data.addAll(list);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.common_item_device_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DeviceSwitchStatusBean bean = data.get(position);
        holder.name.setText(bean.getPadName());
        // Only "1" counts as on; null or any other value is off.
        boolean parentOn = "1".equals(bean.getParentSwitchStatus());
        boolean on = "1".equals(bean.getSwitchStatus());
        // Off shows un_choose whatever the parent is; on with parent "1" shows choose; on with
        // parent "0" shows lose_choose.
        holder.switchView.setImageResource(!on ? R.drawable.basic_icon_un_choose
                : parentOn ? R.drawable.basic_icon_choose : R.drawable.basic_icon_lose_choose);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so a moved row reports its current index, and
            // NO_POSITION (row gone) sends nothing.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && switchCallback != null) {
                // The id is the item view's, and the status sent is the stored one, not a flipped
                // value.
                switchCallback.onPadSwitchChanged(pos, v.getId(), data.get(pos).getSwitchStatus());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView switchView;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_device_name);
            switchView = itemView.findViewById(R.id.iv_device_switch);
        }
    }

    public interface SwitchCallback {
        void onPadSwitchChanged(int adapterPosition, int switchId, String status);
    }
}
