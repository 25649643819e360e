/*
 * A RecyclerView adapter that shows each GroupBean in the supplied list as one text row and
 * reports taps to a GroupSelectListener. The listener owns the selection: each bind asks it for
 * the selected group and highlights the row whose group id matches. After a tap, the adapter calls
 * the listener and then redraws every row, so the highlight follows whatever the listener now
 * returns. The list is held by reference, not copied, so later changes to it appear after the next
 * refresh.
 */
package com.brivitor.sdk.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.bean.GroupBean;

import java.util.List;

public final class SideGroupSelectAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<GroupBean> groupList;
    public GroupSelectListener mListener;
    private int mSelectPosition = 0;
    private int mSelectDrawable = -1;
    private int pendingSelection = -1;
    private boolean selectionPending = false;

    public SideGroupSelectAdapter(Context context, List<GroupBean> availableList) {
        this.mContext = context;
        this.groupList = availableList;
    }

    public final void setGroupSelectListener(GroupSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * The listener runs before notifyDataSetChanged, so it can record the new group before the
     * rows rebind. Rebinding every row clears the old highlight as well as drawing the new one.
     */
    private void onItemClicked(int position, GroupBean item, View v) {
        mSelectPosition = position;
        if (mListener != null) {
            mListener.onGroupSelected(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return groupList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.basic_item_side_group_select, viewgroup, false);
        return new GroupViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final GroupViewHolder holder = (GroupViewHolder) viewHolder;
        final GroupBean item = groupList.get(position);
        holder.tvGroupName.setText(item.getGroupName());
        // The lambda keeps the position from the time of binding. This stays correct because every
        // tap triggers a full rebind.
        holder.tvGroupName.setOnClickListener((v) -> SideGroupSelectAdapter.this.onItemClicked(position, item, v));
        // Both the color and the background are set in each branch because holders are recycled. A
        // reused row would otherwise keep the previous row's highlight. With no listener or no
        // selected group, no row is highlighted.
        if (mListener != null && mListener.getSelectedGroup() != null && item.getGroupId() == (mListener.getSelectedGroup()).getGroupId()) {
            holder.tvGroupName.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_common_obvious_color));
            holder.tvGroupName.setBackgroundResource(R.drawable.basic_bg_square_pink_side_red);
        } else {
            holder.tvGroupName.setTextColor(ContextCompat.getColor(mContext, R.color.basic_text_common_black_color));
            holder.tvGroupName.setBackgroundResource(R.drawable.base_bg_fillet_white);
        }
    }

    final class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupName;

        public GroupViewHolder(View paramView) {
            super(paramView);
            tvGroupName = paramView.findViewById(R.id.tv_group_name);
        }
    }

    /**
     * Implementers hold the selected group themselves; getSelectedGroup is read once per bound
     * row.
     */
    public interface GroupSelectListener {
        GroupBean getSelectedGroup();

        void onGroupSelected(GroupBean groupBean);
    }
}
