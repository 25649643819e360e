/*
 * Drives an ExpandableListView of pad groups. Each header shows the group name, pad count and
 * change/delete icons, and each child shows one pad with its remaining time, level icon and a
 * selection checkbox. Callers fill groupPads by group id, and selections are kept per group id in
 * selectedPads. Checking a pad adds it to its group's list, recounts the total, reports it to the
 * listener and redraws everything. While any pad is selected, headers hide their change/delete
 * controls, and maxSelectCount limits how far row taps can select.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.device.activity.GroupManageActivity;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GroupManageAdapter extends BaseExpandableListAdapter {

    public Context context;

    public List<GroupBean> groups;

    /**
     * Keyed by group id. getChildrenCount treats a missing entry as zero pads, but getChild and
     * getChildView index the array directly.
     */
    public LongSparseArray<GroupPadDetailBean[]> groupPads;

    /**
     * A negative value means no limit, 0 means row taps never select, and a positive value is the
     * cap compared with selectedCount.
     */
    public int maxSelectCount = -1;

    /**
     * Total selected across all groups. It is recomputed only inside updateSelectedCount, and only
     * when a listener is set.
     */
    public int selectedCount = 0;

    // 记录各分组选中的云手机
    public LongSparseArray<List<GroupPadDetailBean>> selectedPads = new LongSparseArray<>();

    /**
     * Derived from selectedCount in updateSelectedCount. getGroupView reads it to hide the header
     * operation controls.
     */
    public boolean isSelectionActive = false;//当前是否在选择

    // 监听器接口
    public interface OnGroupActionListener {
        void onEditGroup(GroupBean group);

        void onDeleteGroup(GroupBean group);
    }

    /**
     * The callbacks below cast this to GroupManageActivity.GroupActionHandler, so a listener of
     * any other type throws ClassCastException on its first callback.
     */
    public OnGroupActionListener listener;

    public GroupManageAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
        groupPads = new LongSparseArray<>();
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GroupBean group = groups.get(groupPosition);
        // There is no null check here, so a group without an entry in groupPads throws.
        return groupPads.get(group.getGroupId())[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs group and child positions into one id. Since hasStableIds returns true, these ids
        // follow position, not pad identity.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView,
                             ViewGroup parent) {
        PadHolder holder;
        // A view is inflated only when there is none to reuse. The holder rides in the view's tag,
        // so recycled views skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.device_item_pad_select, parent, false);
            holder = new PadHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PadHolder) convertView.getTag();
        }

        GroupBean group = groups.get(groupPosition);
        GroupPadDetailBean[] pads = groupPads.get(group.getGroupId());
        GroupPadDetailBean pad = pads[childPosition];
        holder.tvPadName.setText(pad.getUserInstanceName());
        holder.tvTime.setText(String.format("剩余时间：%s", pad.getLeftTime()));

        // vip
        if (pad.getUnionType() == 1) {
            holder.ivVip.setImageDrawable(context.getResources().getDrawable(
                    PadLevelHelper.getPadSmallIcon(pad.getGradeName())));
        } else {
            holder.ivVip.setImageURI(PadLevelHelper.getPadSmallIconUri(pad.getIcons()));
        }

        // Selection is matched by instance code through TextUtils.equals, so a different object
        // with the same code still shows as checked.
        boolean isChecked = false;
        List<GroupPadDetailBean> checkedPads = selectedPads.get(group.getGroupId());
        if (checkedPads != null) {
            for (GroupPadDetailBean checkedPad : checkedPads) {
                if (TextUtils.equals(pad.getInstanceCode(), checkedPad.getInstanceCode())) {
                    isChecked = true;
                    break;
                }
            }
        }

        // 先移除监听，避免设置选中状态时触发回调
        holder.cbSelect.setOnCheckedChangeListener(null);

        // 设置选中状态
        holder.cbSelect.setChecked(isChecked);

        // A row tap goes through onPadClick, which only sets the checkbox. The change listener
        // registered next then records the selection.
        convertView.setOnClickListener(v -> onPadClick(holder, v));

        // This is registered after setChecked, so it fires only on later changes, not on this
        // bind. It captures this row's group and pad.
        holder.cbSelect.setOnCheckedChangeListener((buttonView, checked) -> {
            onPadCheckChanged(group, pad, buttonView, checked);
        });

        holder.cbSelect.setVisibility(View.VISIBLE);

        // Only the first child in a group shows the divider.
        holder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);

        // The last child gets a bottom-rounded background, closing the group's card. For example,
        // with 3 pads only child 2 gets it, and the others are plain white.
        if (childPosition == pads.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        GroupBean group = groups.get(groupPosition);
        GroupPadDetailBean[] pads = groupPads.get(group.getGroupId());
        return pads != null ? pads.length : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // An index past the end returns null instead of throwing. A negative index still throws
        // from List.get.
        if (groupPosition >= groups.size()) {
            return null;
        } else {
            return groups.get(groupPosition);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, which also feed getCombinedChildId above.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupBeanHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.device_layout_pad_move_group, parent, false);
            holder = new GroupBeanHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupBeanHolder) convertView.getTag();
        }

        final GroupBean group = groups.get(groupPosition);
        holder.tvGroupName.setText(group.getGroupName());
        holder.tvCount.setText(String.format("共%s台", group.getPadCount()));

        holder.tvMoreGroup.setVisibility(View.GONE);

        // Selection mode wins over the per-group rule below, so every header hides its controls
        // while any pad is selected.
        if (isSelectionActive) {//如果选择云手机中 不显示删除隐藏
            holder.rlOptGroup.setVisibility(View.GONE);
        } else {
            // The group with id 0, and whichever group is at position 0, never show the
            // change/delete controls.
            if (group.getGroupId() == 0 || groupPosition == 0) {
                holder.rlOptGroup.setVisibility(View.GONE);
            } else {
                holder.ivDeleteGroup.setVisibility(View.VISIBLE);
                holder.rlOptGroup.setVisibility(View.VISIBLE);
            }
        }

        // 更改分组点击事件
        holder.ivChangeGroup.setOnClickListener(v -> onChangeGroupClick(group, v));

        // 删除点击事件
        holder.ivDeleteGroup.setOnClickListener(v -> onDeleteGroupClick(group, v));

        // The header's selected state and its arrow both follow expansion: top arrow when open,
        // up-down icon when closed.
        holder.mRlGroup.setSelected(isExpanded);
        Drawable drawable;
        if (isExpanded) {
            drawable = context.getDrawable(R.drawable.basic_icon_top_arrow);
        } else {
            drawable = context.getDrawable(R.drawable.basic_icon_up_down);
        }
        // setCompoundDrawables draws only with bounds already set, so the bounds are set here to
        // the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tvGroupName.setCompoundDrawables(null, null, drawable, null);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list itself. Selection goes through the click
        // listener set on each child view.
        return false;
    }

    public static class PadHolder {
        @BindView(R2.id.tv_pad_name)
        public TextView tvPadName;
        @BindView(R2.id.iv_vip)
        public SimpleDraweeView ivVip;
        @BindView(R2.id.tv_time)
        public TextView tvTime;
        @BindView(R2.id.cb_select)
        public CheckBox cbSelect;
        @BindView(R2.id.iv_divider)
        public ImageView ivDivider;

        public PadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class GroupBeanHolder {
        @BindView(R2.id.rl_group)
        public RelativeLayout mRlGroup;
        @BindView(R2.id.tv_group_name)
        public TextView tvGroupName;
        @BindView(R2.id.tv_group_pad_num)
        public TextView tvCount;

        @BindView(R2.id.tv_more_group)
        public TextView tvMoreGroup;
        @BindView(R2.id.rl_opt_group)
        public RelativeLayout rlOptGroup;
        @BindView(R2.id.iv_delete_group)
        public ImageView ivDeleteGroup;
        @BindView(R2.id.iv_change_group)
        public ImageView ivChangeGroup;

        public GroupBeanHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // ================================ 按钮点击事件 ================================
    private void onPadClick(PadHolder holder, View v) {
        // 未达到可选上限时才允许选中；上限为 0 时不可选，小于 0 时不限
        if (!holder.cbSelect.isChecked() && (maxSelectCount < 0 || (maxSelectCount != 0 && selectedCount < maxSelectCount))) {
            // For example, with maxSelectCount 3 and selectedCount 2, an unchecked pad becomes
            // checked. With selectedCount 3 it stays unchecked, and an already checked pad is
            // always unchecked.
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }
    }

    /**
     * Runs from the checkbox listener. It keeps the group's selected list in step with the
     * checkbox, then refreshes counts and the whole list.
     */
    private void onPadCheckChanged(GroupBean group, GroupPadDetailBean pad, CompoundButton buttonView, boolean isChecked) {
        List<GroupPadDetailBean> checkedPads = selectedPads.get(group.getGroupId());
        if (checkedPads == null) {
            checkedPads = new ArrayList<>();
        }

        if (isChecked) {
            checkedPads.add(pad);
        } else {
            // Removal uses GroupPadDetailBean's own equality, while getChildView matches pads by
            // instance code.
            checkedPads.remove(pad);
        }

        // An empty list is stored as null, which getChildView and updateSelectedCount both skip.
        selectedPads.put(group.getGroupId(), checkedPads.size() > 0 ? checkedPads : null);
        updateSelectedCount();
        // A full redraw is needed because header visibility depends on isSelectionActive, not only
        // on this one row.
        notifyDataSetChanged();
    }

    // 更新选中计数
    public final void updateSelectedCount() {
        // Without a listener nothing is recounted, so selectedCount and isSelectionActive change
        // only while a listener is set.
        if (listener != null) {
            int count = 0;
            int padSize = selectedPads.size();
            // Sums every group's list and skips nulls. For example, group A with 2 pads, B with
            // null and C with 1 gives 3.
            for (int i = 0; i < padSize; i++) {
                List<GroupPadDetailBean> pads = selectedPads.valueAt(i);
                if (pads != null) {
                    count += pads.size();
                }
            }
            selectedCount = count;

            isSelectionActive = (selectedCount == 0 ? false : true);//控制是否选中个数

            ((GroupManageActivity.GroupActionHandler) listener).onSelectedCountChanged(count);
        }
    }

    /**
     * Called from a header's change icon. It forwards the clicked group to the listener cast to
     * GroupActionHandler.
     */
    private void onChangeGroupClick(GroupBean group, View v) {
        if (listener != null) {
            ((GroupManageActivity.GroupActionHandler) listener).onChangeGroup(group);
        }
    }

    /**
     * Called from a header's delete icon. It goes through the same cast as above.
     */
    private void onDeleteGroupClick(GroupBean group, View v) {
        if (listener != null) {
            ((GroupManageActivity.GroupActionHandler) listener).onDeleteGroup(group);
        }
    }

}
