/*
 * Fills a grid of pad management actions. Each action is named by a key string in list and shown
 * as an icon and a label. The constructor maps the six known keys to indexes into three parallel
 * arrays of normal icons, grey icons and labels. onBindViewHolder picks the grey or normal icon
 * from flags set through the setters. Only setScreenShare refreshes the grid, so the other setters
 * must run before binding or be followed by a refresh. Taps reach the click listener with the
 * tapped position.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PadManageAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private final Context context;
    public OnItemClickListener mListener;
    /**
     * Maintenance state, -1 by default; a value of 0 or 1 greys out reboot, recovery, upload and
     * root.
     */
    public int maintainState;
    public List<String> list;
    public boolean isRoot;
    /**
     * A value of 1 greys out the new-phone action; the default is 0.
     */
    public int isFree;
    public boolean screenShare;
    Map<String, Integer> map;
    /**
     * normalIcons, grayIcons and labels share the index order given by map, so all three arrays
     * must stay in step with it.
     */
    int[] normalIcons = {R.drawable.basic_icon_pad_reboot, R.drawable.basic_icon_pad_recovery, R.drawable.basic_icon_pad_upload,
            R.drawable.device_icon_pad_modify_info, R.drawable.basic_icon_pad_new_info, R.drawable.device_icon_root_off};

    int[] grayIcons = {R.drawable.device_icon_pad_reboot_gray, R.drawable.device_icon_pad_recovery_gray, R.drawable.device_icon_pad_upload_gray,
            R.drawable.device_icon_pad_modify_info_gray, R.drawable.device_icon_pad_new_info_gray, R.drawable.device_icon_pad_root_gray};

    String[] labels = {"重启", "恢复出厂", "文件上传", "修改名称", "一键新机", "Root"};
    public PadManageAdapter(Context context, List<String> list) {
        this.map = new HashMap<>();
        this.screenShare = true;
        this.maintainState = -1;
        this.isFree = 0;
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        // Every string in list must be one of these six keys, because onBindViewHolder reads the
        // index without checking for null.
        this.map.put("reboot", 0);
        this.map.put("recovery", 1);
        this.map.put("upload", 2);
        this.map.put("modify", 3);
        this.map.put("newPhone", 4);
        this.map.put("root", 5);
    }

    public final void setItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public final void setMaintainState(int maintainState) {
        this.maintainState = maintainState;
    }

    public final void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public final void setIsRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public final void setScreenShare(boolean screenShare) {
        this.screenShare = screenShare;
        // Only disabling screen share changes the list; enabling it again does not add the key
        // back.
        if(!screenShare) {
            this.list.remove("screen");
            this.notifyDataSetChanged();
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed to each holder when it is created, so setItemClickListener must
        // run before holders exist for them to see it.
        RecyclerView.ViewHolder v = new ItemViewHolder(this.inflater.inflate(R.layout.device_item_manage_grid, parent, false), this.mListener);

        return v;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with list [reboot, root], position 1 gives index 5, which selects the Root
        // icons and label.
        int index = map.get(list.get(position)).intValue();
        // The checks run in order and the first match wins. A free pad greys new-phone.
        // Maintenance state 0 or 1 greys reboot, recovery, upload and root. A root flag shows the
        // root-on icon. All else uses the normal icon, so a rooted pad in maintenance shows root
        // grey, not on.
        if(this.isFree == 1 && (TextUtils.equals(this.list.get(position), "bean") || TextUtils.equals(this.list.get(position), "auth") || TextUtils.equals(this.list.get(position), "screen") || TextUtils.equals(this.list.get(position), "newPhone"))) {
            ((ItemViewHolder)holder).icon.setImageResource(this.grayIcons[index]);
            ((ItemViewHolder)holder).label.setTextColor(this.context.getResources().getColor(R.color.base_color_acafb7));
        } else if((this.maintainState == 1 || this.maintainState == 0) && (TextUtils.equals(list.get(position), "recovery") || TextUtils.equals(this.list.get(position), "upload") || TextUtils.equals(this.list.get(position), "reboot") || TextUtils.equals(this.list.get(position), "root"))) {
            ((ItemViewHolder)holder).icon.setImageResource(this.grayIcons[index]);
            ((ItemViewHolder)holder).label.setTextColor(this.context.getResources().getColor(R.color.base_color_acafb7));
        } else if(TextUtils.equals(this.list.get(position), "root") && this.isRoot) {
            ((ItemViewHolder)holder).icon.setImageResource(R.drawable.device_icon_pad_root_on);
            ((ItemViewHolder)holder).label.setTextColor(this.context.getResources().getColor(R.color.brivitor_text_level_growth));
        } else {
            ((ItemViewHolder)holder).icon.setImageResource(this.normalIcons[index]);
            ((ItemViewHolder)holder).label.setTextColor(this.context.getResources().getColor(R.color.brivitor_text_level_growth));
        }

        ((ItemViewHolder)holder).label.setText(this.labels[index]);
    }

    @Override
    public final int getItemCount() {
        return this.list.size();
    }

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Holds one grid cell; the whole cell layout, not just the icon, takes the tap.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView icon;
        protected TextView label;
        protected OnItemClickListener listener;
        private LinearLayout itemLayout;
        private View itemView;


        public ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            this.itemView = itemView;
            this.icon = (ImageView)itemView.findViewById(R.id.img);
            this.label = (TextView)itemView.findViewById(R.id.text);
            this.itemLayout = (LinearLayout)itemView.findViewById(R.id.device_item_view);
            this.itemLayout.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if(this.listener != null) {
                // getLayoutPosition gives the cell's current position in the laid-out grid, which
                // indexes into list at that moment.
                this.listener.onItemClick(view, this.getLayoutPosition());
            }

        }
    }

}
