/*
 * Lists GroupBean groups, each shown as its name with its pad count in brackets, so a group named
 * A with 3 pads reads A(3). The row whose group id equals the id given at construction is marked
 * selected in the app color, and the others get the default color. A tap on a name hands that
 * group to groupListener when one is set; the adapter itself never changes which group is marked.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.List;

public final class PlayerGroupListAdapter extends RecyclerView.Adapter {

    /**
     * While null, taps on group names do nothing.
     */
    GroupSelectListener groupListener;
    private Context mContext;
    /**
     * Fixed at construction, so the marked row stays the same across taps.
     */
    private int groupId;
    List<GroupBean> groupBeanList;

    public PlayerGroupListAdapter(Context context, List<GroupBean> list, int groupId) {
        mContext = context;
        groupBeanList = list;
        this.groupId = groupId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_group_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (groupBeanList != null && groupBeanList.size() != 0) {
            viewHolder.tvGroupName.setText(groupBeanList.get(position).getGroupName() +
                    "(" + groupBeanList.get(position).getPadCount() + ")");
            LogUtil.d("PadListDialog", "onBindViewHolder getGroupName:" + groupBeanList.get(position).getGroupName());
            // Holders are recycled, so the selection is reset before the id check decides it
            // again.
            viewHolder.tvGroupName.setSelected(false);
            // 选中
            if (groupId == groupBeanList.get(position).getGroupId()) {
                viewHolder.tvGroupName.setSelected(true);
                viewHolder.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.base_app_common_color));
            } else {
                viewHolder.tvGroupName.setSelected(false);
                viewHolder.tvGroupName.setTextColor(mContext.getResources().getColor(R.color.device_menu_default_txt));
            }

            viewHolder.tvGroupName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (groupListener != null) {
                        // The group is read again at click time by the bound position, so it is
                        // whatever the list holds at that index then.
                        groupListener.onSelectPosition(groupBeanList.get(position));
                    }
                }
            });
        }

    }

    @Override
    public final int getItemCount() {
        return groupBeanList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_name)
        TextView tvGroupName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 分组选择监听
     */
    public interface GroupSelectListener {
        void onSelectPosition(GroupBean groupBean);
    }
}
