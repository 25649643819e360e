package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.helper.PadIconHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows groups in an expandable list with pads as children, and lets the user tick pads. Group
 * rows come from groupList, and child rows come from padList, keyed by group id and filled through
 * addPadsByGroup. A tick or untick updates selectPadList, which is also keyed by group id. It then
 * calls selectedPads, which recounts, sets selectedNum and isSelectStatus, and reports the count
 * to the callback. isSelectStatus hides each group's change and delete controls while anything is
 * selected. The same callback receives those change and delete clicks.
 */
public final class GroupManageAdapter extends BaseExpandableListAdapter {
    /**
     * Keyed by group id, not by row position. A group with no entry shows no children.
     */
    public SparseArray<GroupPadDetailBean[]> padList;
    public List<GroupBean> groupList;
    /**
     * An empty group's entry is set to null rather than removed, so valueAt can return null and
     * every reader checks for it.
     */
    public SparseArray<List<GroupPadDetailBean>> selectPadList = new SparseArray<>();
    public boolean isSelectStatus = false;
    private Context context;
    /**
     * A negative value means no limit. Zero blocks every tick made through a row click.
     */
    private int maxSelectNum = -1;
    /**
     * Updated only by selectedPads, and only when a callback is set.
     */
    private int selectedNum = 0;
    public GroupManageCallback mGroupManageAdapterCallback;

    public void setGroupManageAdapterCallback(GroupManageCallback groupManageAdapterCallback) {
        this.mGroupManageAdapterCallback = groupManageAdapterCallback;
    }

    public GroupManageAdapter(Context context, List<GroupBean> groupList) {
        this.context = context;
        this.groupList = groupList;
        padList = new SparseArray<>();
    }

    public void setGroupList(List<GroupBean> groupBeans) {
        this.groupList = groupBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        GroupBean group = groupList.get(groupPosition);
        // Returns 0 until pads for this group's id have been added.
        GroupPadDetailBean[] pads = padList.get(group.getGroupId());
        if (pads != null) {
            return pads.length;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GroupBean group = groupList.get(groupPosition);
        GroupPadDetailBean[] pads = padList.get(group.getGroupId());
        // Needs pads loaded for this group, since a null array here throws.
        return pads[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // BaseExpandableListAdapter packs the group and child positions into one long, so child
        // ids follow positions just as group ids do.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupBeanHolder groupHolder;
        // A recycled view carries its holder in the tag, so inflation and view lookup happen only
        // for new views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_layout_pad_move_group, parent, false);
            groupHolder = new GroupBeanHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupBeanHolder) convertView.getTag();
        }
        GroupBean groupBean = groupList.get(groupPosition);
        groupHolder.tvGroupName.setText(groupBean.getGroupName());
        // The count shown comes from the group bean, not from how many pads have been loaded.
        groupHolder.tvCount.setText(String.format("共%s台", groupBean.getPadCount()));
        groupHolder.tvMoreGroup.setVisibility(View.GONE);
        // The controls are hidden while any pad is ticked, and for group id 0 or the first row.
        // Otherwise they are shown. For example, with nothing ticked, row 2 with group id 7 shows
        // them.
        if (isSelectStatus) {
            groupHolder.rlOptGroup.setVisibility(View.GONE);
        } else {
            if (groupBean.getGroupId() == 0 || groupPosition == 0) {
                groupHolder.rlOptGroup.setVisibility(View.GONE);
            } else {
                groupHolder.ivDeleteGroup.setVisibility(View.VISIBLE);
                groupHolder.rlOptGroup.setVisibility(View.VISIBLE);
            }
        }
        // The listeners are rebound on each call so they capture the group now shown in this
        // recycled view.
        groupHolder.ivChangeGroup.setOnClickListener(view -> onChangeGroupClicked(groupBean, view));
        groupHolder.ivDeleteGroup.setOnClickListener(view -> onDeleteGroupClicked(groupBean, view));
        groupHolder.mRlGroup.setSelected(isExpanded);
        Drawable arrowImg;
        if (isExpanded) {
            arrowImg = context.getDrawable(R.drawable.basic_icon_top_arrow);
        } else {
            arrowImg = context.getDrawable(R.drawable.basic_icon_up_down);
        }
        // setCompoundDrawables uses the drawable's bounds, so without this the arrow would have
        // zero size and not be drawn.
        arrowImg.setBounds(0, 0, arrowImg.getMinimumWidth(), arrowImg.getMinimumHeight());
        groupHolder.tvGroupName.setCompoundDrawables(null, null, arrowImg, null);
        return convertView;
    }

    private void onChangeGroupClicked(GroupBean groupBean, View view) {
        if (mGroupManageAdapterCallback != null) {
            mGroupManageAdapterCallback.onChangeGroup(groupBean);
        }
    }

    private void onDeleteGroupClicked(GroupBean groupBean, View view) {
        if (mGroupManageAdapterCallback != null) {
            mGroupManageAdapterCallback.onDeleteGroup(groupBean);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Because children are not selectable, row taps are handled by the click listener set on
        // the row view in getChildView.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PadHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_pad_select, parent, false);
            childHolder = new PadHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (PadHolder) convertView.getTag();
        }
        GroupBean groupBean = groupList.get(groupPosition);
        GroupPadDetailBean[] pads = padList.get(groupBean.getGroupId());
        GroupPadDetailBean pad = pads[childPosition];

        childHolder.tvPadName.setText(pad.getUserPadName());
        childHolder.tvTime.setText(String.format("剩余时间：%s", pad.getLeftTime()));
        childHolder.ivVip.setImageDrawable(context.getResources().getDrawable(PadIconHelper.getPadIconRes(pad.getPadGrade(), pad.getPadType(), pad.getIsFree())));
        boolean isChecked = false;
        // Membership is matched by pad id, so a selected bean counts even when it is not the same
        // object as this pad.
        List<GroupPadDetailBean> padDetailBeans = selectPadList.get(groupBean.getGroupId());
        if (padDetailBeans != null) {
            for (GroupPadDetailBean selected : padDetailBeans) {
                if (pad.getPadId() == selected.getPadId()) {
                    isChecked = true;
                    break;
                }
            }
        }

        // The old listener is cleared first, so restoring the state on a recycled row does not
        // fire onPadCheckedChanged for the pad the row showed before.
        childHolder.cbSelect.setOnCheckedChangeListener(null);
        childHolder.cbSelect.setChecked(isChecked);

        PadHolder finalChildHolder = childHolder;
        // A row tap only flips the box, and the box's change listener does the bookkeeping.
        convertView.setOnClickListener(view -> onPadRowClicked(finalChildHolder, view));

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, checked) ->
                onPadCheckedChanged(groupBean, pad, buttonView, checked);

        childHolder.cbSelect.setOnCheckedChangeListener(onCheckedChangeListener);
        childHolder.cbSelect.setVisibility(View.VISIBLE);
        // The divider is shown only above the first child. The last child gets a background with
        // rounded bottom corners, and the others get plain white.
        childHolder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        if (childPosition == pads.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(0xffffffff);
        }
        return convertView;
    }

    private void onPadRowClicked(PadHolder finalChildHolder, View view) {
        // The limit applies only to ticking, so unticking is always allowed. For example, with a
        // maximum of 3 and 3 already selected, a tick is ignored.
        if (!finalChildHolder.cbSelect.isChecked()) {
            // a negative maxSelectNum means no selection limit
            if (maxSelectNum >= 0) {
                if (maxSelectNum == 0 || selectedNum >= maxSelectNum) {
                    return;
                }
            }
        }
        finalChildHolder.cbSelect.setChecked(!finalChildHolder.cbSelect.isChecked());
    }

    private void onPadCheckedChanged(GroupBean groupBean, GroupPadDetailBean pad, CompoundButton buttonView, boolean isChecked) {
        List<GroupPadDetailBean> selectTempList = selectPadList.get(groupBean.getGroupId());
        if (selectTempList == null) {
            selectTempList = new ArrayList<>();
        }
        if (isChecked) {
            selectTempList.add(pad);
        } else {
            // Removal relies on the bean's equals. The same array element that was added is passed
            // back here.
            selectTempList.remove(pad);
        }
        // An empty list is stored as null.
        selectPadList.put(groupBean.getGroupId(), selectTempList.size() > 0 ? selectTempList : null);
        selectedPads();
        // Redrawing all rows lets group headers show or hide their controls after isSelectStatus
        // changes in selectedPads.
        notifyDataSetChanged();
    }

    public void addPadsByGroup(List<GroupPadDetailBean> detailBeans, int groupId) {
        // Replaces the group's pads with an array copy of the list. It neither notifies the view
        // nor clears existing selections for that group.
        padList.put(groupId, detailBeans.toArray(new GroupPadDetailBean[0]));
    }

    public GroupPadDetailBean[] getPadsByGroup(int groupId) {
        return padList.get(groupId);
    }

    /**
     * Flattens all selections into one new list and writes each map key into its pads' group id,
     * which changes the selected beans themselves.
     */
    public List<GroupPadDetailBean> getSelectedPads() {
        List<GroupPadDetailBean> padDetailBeans = new ArrayList<>();
        int size = selectPadList.size();
        for (int i = 0; i < size; i++) {
            List<GroupPadDetailBean> currentPads = selectPadList.valueAt(i);
            if (currentPads != null) {
                int key = selectPadList.keyAt(i);
                for (GroupPadDetailBean pad : currentPads) {
                    pad.setGroupId(key);
                }
                padDetailBeans.addAll(currentPads);
            }
        }
        return padDetailBeans;
    }

    public void refresh() {
        isSelectStatus = false;
        selectPadList.clear();
        padList.clear();
        // This clears the list object in place, which is the same list passed to the constructor
        // or to setGroupList.
        groupList.clear();
        notifyDataSetChanged();
        // Runs after everything is cleared, so the callback is told the count is 0.
        selectedPads();
    }

    /**
     * Recounts from selectPadList. For example, 2 pads in group 1 and 1 in group 5 give 3, which
     * sets isSelectStatus to true. With no callback set, nothing here runs.
     */
    public void selectedPads() {
        if (mGroupManageAdapterCallback != null) {
            int size = selectPadList.size();
            int selectedCount = 0;
            for (int i = 0; i < size; i++) {
                List<GroupPadDetailBean> currentPads = selectPadList.valueAt(i);
                if (currentPads != null) {
                    selectedCount += currentPads.size();
                }
            }
            selectedNum = selectedCount;
            isSelectStatus = selectedNum != 0;
            mGroupManageAdapterCallback.onSelectedCountChanged(selectedCount);
        }
    }

    static
    class GroupBeanHolder {
        @BindView(R2.id.rl_group)
        RelativeLayout mRlGroup;
        @BindView(R2.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R2.id.tv_group_pad_num)
        TextView tvCount;
        @BindView(R2.id.tv_more_group)
        TextView tvMoreGroup;
        @BindView(R2.id.rl_opt_group)
        RelativeLayout rlOptGroup;
        @BindView(R2.id.iv_delete_group)
        ImageView ivDeleteGroup;
        @BindView(R2.id.iv_change_group)
        ImageView ivChangeGroup;

        GroupBeanHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onSelectedCountChanged receives the total across all groups after each change and after
     * refresh.
     */
    public interface GroupManageCallback {
        void onDeleteGroup(GroupBean groupBean);

        void onChangeGroup(GroupBean groupBean);

        void onSelectedCountChanged(int selectedCount);
    }

    static
    class PadHolder {
        @BindView(R2.id.tv_pad_name)
        TextView tvPadName;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.cb_select)
        CheckBox cbSelect;
        @BindView(R2.id.iv_vip)
        ImageView ivVip;
        @BindView(R2.id.fl_select)
        FrameLayout flSelect;
        @BindView(R2.id.iv_divider)
        ImageView ivDivider;

        PadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
