/*
 * Shows one page of groups as vertical rows, each labelled with its name and pad count, and
 * highlights the row whose group id equals selectedGroupId. onCreateViewHolder inflates a row,
 * onBindViewHolder fills and styles it by position, and a tap goes through dispatchGroupClick to
 * groupClickListener with the group at that position. selectedGroupId is set at construction and
 * nothing here changes it, so a tap does not move the highlight by itself.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;

import java.util.List;

/**
 * @desc 分组列表的 Adapter
 */
public class PlayerGroupListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<GroupBean> groups;
    public OnGroupClickListener groupClickListener;
    public long selectedGroupId;

    public PlayerGroupListAdapter(Context context, List<GroupBean> groups, long selectedGroupId) {
        this.context = context;
        this.groups = groups;
        this.selectedGroupId = selectedGroupId;
    }

    @Override
    public int getItemCount() {
        // groups is read directly here, so it must be non-null from construction on; an empty list
        // gives zero rows and onBindViewHolder is never called.
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (groups == null || groups.size() == 0) {
            return;
        }
        // The label is the name followed by the count in parentheses, for example "Work(3)" for a
        // group named Work holding three pads.
        viewHolder.tvGroupName.setText(groups.get(position).getGroupName()+"("+groups.get(position).getPadCount()+")");
        Rlog.d("PadListDialog", "onBindViewHolder getGroupName:"+groups.get(position).getGroupName());
        viewHolder.tvGroupName.setSelected(false);
        // Rows are recycled, so both branches set the selected state and the colour explicitly;
        // otherwise a reused row would keep the highlight of the group it showed before.
        if (selectedGroupId == groups.get(position).getGroupId()){
            viewHolder.tvGroupName.setSelected(true);
            viewHolder.tvGroupName.setTextColor(context.getResources().getColor(R.color.base_app_common_color));
        } else {
            viewHolder.tvGroupName.setSelected(false);
            viewHolder.tvGroupName.setTextColor(context.getResources().getColor(R.color.device_menu_default_txt));
        }
        // The lambda captures the position at bind time, and the click reads groups at that index
        // again, so the list must not change without the rows being rebound.
        viewHolder.tvGroupName.setOnClickListener(v -> {
           dispatchGroupClick(position);
        });
    }

    /**
     * Does nothing when no listener is set, so taps are harmless before the pager adapter attaches
     * one.
     */
    private void dispatchGroupClick(int position) {
        if (groupClickListener != null) {
            groupClickListener.onGroupClick(groups.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.device_item_group_list, parent, false));
    }

    /**
     * tvGroupName is filled by ButterKnife.bind through the matching binding class, which fails if
     * the row layout lacks tv_group_name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_name)
        public TextView tvGroupName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGroupClickListener {
        void onGroupClick(GroupBean groupBean);
    }
}
