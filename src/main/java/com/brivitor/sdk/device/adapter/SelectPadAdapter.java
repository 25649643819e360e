/*
 * Backs a two-level expandable list of groups and their cloud phones, and tracks the phones the
 * user picks, keyed by group id in selectPadList. Phone arrays load lazily. A group tap or
 * select-all on a group whose array is missing stores the wanted state in needCheckGroups and
 * calls onGroupPadsNeeded, and the host must then call addPadsByGroup followed by needCheckList to
 * apply it. Four include flags decide which phones may be picked, and the same chain of checks is
 * repeated in the click and check handlers, addToMaxPads and the two counting helpers, so a rule
 * change must be made in all of them. maxSelectNum caps the total and is compared with
 * selectedNum, which only countSelectedPads writes.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.helper.PadIconHelper;
import com.brivitor.sdk.device.helper.PadStateHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.handler.WeakHandler;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择云手机适配器（按分组显示“组-云手机列表”）
 */
public final class SelectPadAdapter extends BaseExpandableListAdapter implements WeakHandler.Callback {
    /**
     * Used to inflate row layouts and to fetch drawables for icons and backgrounds.
     */
    private final Context context;
    /**
     * 选择云手机的回调
     */
    public SelectPadCallback selectPadAdapterCallback;
    /**
     * 需要显示的分组列表
     */
    public final List<GroupBean> groupList;
    /**
     * 每个分组下面的云手机列表，key为分组id，value为该分组下面的所有云手机
     */
    public final SparseArray<GroupPadDetailBean[]> padList;
    /**
     * 最终被选中的云手机列表，key为分组id，value为该分组下面被选中的云手机列表
     */
    public final SparseArray<List<GroupPadDetailBean>> selectPadList = new SparseArray<>();
    /**
     * 当点击“全选”按钮时，需要通过“分组id”查询具体的云手机列表
     * 该集合中存放点击后“需要选中云手机列表”的分组id，等云手机数据返回后再遍历该集合进行选中操作
     * key：分组id
     * value：选中True or 未选中False
     */
    public final SparseArray<String> needCheckGroups = new SparseArray<>();

    /**
     * 是否包含异常状态的云手机
     */
    public boolean includeAbnormal;
    /**
     * 是否包含被授权的云手机
     */
    public boolean includePadGrant;
    /**
     * 是否包含Fake的云手机
     */
    public boolean includeFake;
    /**
     * 是否包含挂载异常的pad
     */
    public boolean includeMountFault;

    /**
     * Receives message 10001, posted after a blocked tap, so the list redraws from selectPadList
     * and the briefly ticked box turns back off.
     */
    private final WeakHandler<SelectPadAdapter> mHandler = new WeakHandler<>(this);
    /**
     * Inserted into the toast shown when a granted phone is tapped while includePadGrant is false.
     */
    public String functionName;

    /**
     * Cap on the total selection: a negative value means no cap, and 0 means nothing more may be
     * picked (see isSelectFull).
     */
    public int maxSelectNum = -1;
    /**
     * Cached total of selected phones. Only countSelectedPads writes it, and only when a callback
     * is set, so limit checks read the value from the last count.
     */
    public int selectedNum = 0;

    /**
     * The group list is held by reference, and phone arrays start empty until addPadsByGroup fills
     * them.
     */
    public SelectPadAdapter(Context context, List<GroupBean> groupList) {
        this.context = context;
        this.groupList = groupList;
        this.padList = new SparseArray<>();
    }

    public final void setSelectPadAdapterCallback(SelectPadCallback selectPadAdapterCallback) {
        this.selectPadAdapterCallback = selectPadAdapterCallback;
    }

    /**
     * The include flags are read on each draw, tap and bulk select. Changing one does not
     * re-filter phones that are already picked.
     */
    public final void setIncludeAbnormal(boolean includeAbnormal) {
        this.includeAbnormal = includeAbnormal;
    }

    public final void setIncludeFake(boolean includeFake) {
        this.includeFake = includeFake;
    }

    public final void setIncludePadGrant(boolean includePadGrant) {
        this.includePadGrant = includePadGrant;
    }

    public final void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public final void setIncludeMountFault(boolean includeMountFault) {
        this.includeMountFault = includeMountFault;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Removing the other queued 10001 messages means a burst of blocked taps within the delay
        // causes one redraw, not one per tap.
        if (msg.what == 10001) {
            mHandler.removeMessages(10001);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getGroupCount() {
        return groupList.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // A group whose phones are not loaded reports no children, so the list does not ask for
        // its rows.
        GroupBean groupBean = groupList.get(groupPosition);
        GroupPadDetailBean[] groupPadList = padList.get(groupBean.getGroupId());
        if (groupPadList != null) {
            return groupPadList.length;
        }
        return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        GroupBean groupBean = groupList.get(groupPosition);
        GroupPadDetailBean[] groupPadList = padList.get(groupBean.getGroupId());
        // Assumes the group's array is loaded, which getChildrenCount ensures for every position
        // the list requests.
        return groupPadList[childPosition];
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child positions into one long.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupBeanHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_group_select, parent, false);
            holder = new GroupBeanHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupBeanHolder) convertView.getTag();
        }

        final GroupBean groupBean = groupList.get(groupPosition);
        holder.tvGroupName.setText(groupBean.getGroupName());
        List<GroupPadDetailBean> checkPadList = selectPadList.get(groupBean.getGroupId());
        int checkNum = checkPadList != null ? checkPadList.size() : 0;
        // The total uses the group's reported pad count, not the loaded array. E.g. padCount 5
        // with 2 picked reads 共5台 (已选2台); with 0 picked the suffix is empty.
        holder.tvCount.setText(String.format("共%s台 %s", groupBean.getPadCount(), checkNum > 0 ? "(已选" + checkNum + "台)" : ""));

        int countSelectableInGroup = countSelectableInGroup(groupBean.getGroupId());
        // A recycled row still carries the previous group's listener. Detaching it first keeps the
        // setChecked below from firing onGroupCheckChanged for the wrong group.
        holder.cbSelect.setOnCheckedChangeListener(null);
        // The box is checked only when every selectable phone is picked. E.g. 4 loaded phones with
        // 1 abnormal and abnormal excluded gives 3 selectable, so 3 picks tick it. An unloaded
        // group has 0 selectable phones and stays unchecked.
        holder.cbSelect.setChecked(checkPadList != null && countSelectableInGroup != 0 && countSelectableInGroup == checkNum);

        // Taps land on the surrounding frame, which applies the cap before toggling the box. The
        // box's own listener then updates the picks.
        holder.flSelect.setOnClickListener(v -> onGroupSelectClick(groupBean, holder, v));
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onGroupCheckChanged(groupBean, buttonView, isChecked));
        holder.llGroup.setSelected(isExpanded);
        if (isExpanded) {
            holder.ivUpDownShow.setImageResource(R.drawable.basic_icon_top_arrow);
        } else {
            holder.ivUpDownShow.setImageResource(R.drawable.basic_icon_up_down);
        }
        return convertView;
    }

    /**
     * 点击分组选中按钮后触发
     */
    private void onGroupSelectClick(GroupBean groupBean, GroupBeanHolder holder, View v) {
        GroupPadDetailBean[] groupPadList = padList.get(groupBean.getGroupId());
        // The phones are not loaded yet. The wanted state (the opposite of the box) is stored
        // unless the cap is reached, and the host is asked to load the phones. needCheckList
        // applies the stored state later, and the box does not change now.
        if (groupBean.getPadCount() > 0 && groupPadList == null) {
            if (!isSelectFull()) {
                needCheckGroups.put(groupBean.getGroupId(), String.valueOf(!holder.cbSelect.isChecked()));
            }
            if (selectPadAdapterCallback != null) {
                selectPadAdapterCallback.onGroupPadsNeeded(groupBean.getGroupId());
            }
        } else {
            // Only selecting a loaded group under a cap is trimmed. Unchecking and uncapped
            // selection fall through to the toggle.
            if (maxSelectNum >= 0 && !holder.cbSelect.isChecked() && groupPadList != null) {
                if (isSelectFull()) {
                    return;
                }
                List<GroupPadDetailBean> checkPadList = selectPadList.get(groupBean.getGroupId());
                int subtrahend = checkPadList != null ? checkPadList.size() : 0;
                // Counts the picks beyond the cap if this whole group were picked, counting its
                // current picks only once. E.g. cap 10, 7 picked (2 of them here) and 6 phones
                // here gives 7-2+6-10 = 1, so the first 5 selectable phones are picked and the
                // total reaches 10.
                int overflow = selectedNum - subtrahend + groupPadList.length - maxSelectNum;
                // An overflow of 0 or less means the whole group fits. An overflow of at least the
                // group size means the other groups alone fill the cap. Both cases fall through to
                // the toggle.
                if (overflow > 0 && overflow < groupPadList.length) {
                    addToMaxPads(groupBean.getGroupId(), groupPadList.length - overflow);
                    countSelectedPads();
                    return;
                }
            }
            // Toggling fires onGroupCheckChanged through the listener set in getGroupView.
            holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
        }
    }

    /**
     * 分组选中状态变化后触发
     */
    private void onGroupCheckChanged(GroupBean groupBean, CompoundButton buttonView, boolean isChecked) {
        GroupPadDetailBean[] groupPadList = padList.get(groupBean.getGroupId());
        if (isChecked) {
            // When every phone passes the include flags, the whole array is picked. Otherwise
            // addToMaxPads picks only the passing phones, and a toast points the user to the
            // group. No cap is applied here; onGroupSelectClick trims before it toggles.
            boolean b = checkIncludeStatusInGroup(groupBean.getGroupId());
            if (b) {
                List<GroupPadDetailBean> checkPadList;
                if (groupPadList != null) {
                    checkPadList = new ArrayList<>(Arrays.asList(groupPadList));
                } else {
                    checkPadList = new ArrayList<>();
                }
                selectPadList.put(groupBean.getGroupId(), checkPadList);
            } else {
                if (groupPadList != null) {
                    addToMaxPads(groupBean.getGroupId(), groupPadList.length);
                    countSelectedPads();
                    ToastHelper.show("此分组下有部分云手机异常未勾选，请展开查看");
                }
            }
        } else {
            // Unchecking drops every pick in the group.
            selectPadList.remove(groupBean.getGroupId());
        }
        // The redraw re-derives the group and row boxes from selectPadList.
        notifyDataSetChanged();
        countSelectedPads();
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PadHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_pad_select, parent, false);
            holder = new PadHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PadHolder) convertView.getTag();
        }

        final GroupBean groupBean = groupList.get(groupPosition);
        GroupPadDetailBean[] groupPadList = padList.get(groupBean.getGroupId());
        final GroupPadDetailBean groupPadDetailBean = groupPadList[childPosition];
        holder.tvPadName.setText(groupPadDetailBean.getPadName());
        holder.tvTime.setText(String.format("剩余时间：%s", groupPadDetailBean.getLeftTime()));
        holder.ivVip.setImageDrawable(context.getResources().getDrawable(PadIconHelper.getPadIconRes(groupPadDetailBean.getPadGrade(), groupPadDetailBean.getPadType(), groupPadDetailBean.getIsFree())));

        List<GroupPadDetailBean> checkPadList = selectPadList.get(groupBean.getGroupId());
        boolean isChecked = false;
        if (checkPadList != null) {
            for (GroupPadDetailBean padDetailBean : checkPadList) {
                // Matches by padId rather than object identity. Picks restored through
                // setSelectedPadsAndGetGroupIds therefore show as checked even when they are
                // different objects from the loaded array.
                if (groupPadDetailBean.getPadId() == padDetailBean.getPadId()) {
                    isChecked = true;
                    break;
                }
            }
        }
        // Detaches the recycled row's listener so that restoring the box state does not add or
        // remove picks.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(isChecked);

        // 已勾选的pad根据“是否包含异常状态的pad”修正选中状态
        if (holder.cbSelect.isChecked()) {
            // No listener is attached at this point, so an abnormal phone already in selectPadList
            // is only shown unchecked and stays picked.
            if (!includeAbnormal && !PadStateHelper.isPadNormal(groupPadDetailBean)) {
                holder.cbSelect.setChecked(false);
            }
        }

        // The whole row is the tap target, and the box listener below records the change that the
        // row tap makes.
        convertView.setOnClickListener(v -> onPadClick(holder, groupPadDetailBean, v));
        holder.cbSelect.setOnCheckedChangeListener((buttonView, checked) -> {
            onPadCheckChanged(groupPadDetailBean, groupBean, buttonView, checked);
        });

        // The divider shows only above the first phone. The last phone gets a bottom-rounded
        // background and all others plain white, so recycled rows do not keep the wrong one.
        holder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        // 最后一个条目使用底部圆角背景
        if (childPosition == groupPadList.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    /**
     * 点击分组中的pad条目后触发
     */
    private void onPadClick(PadHolder holder, GroupPadDetailBean groupPadDetailBean, View v) {
        // Taps within 500 ms of the last one are ignored. At the cap only new picks are refused;
        // unchecking still goes through.
        if (ClickUtil.isFastClick(500)) {
            return;
        }
        // 当前页面处于达到最大选择数量时，不去做处理
        if (!holder.cbSelect.isChecked() && isSelectFull()) {
            return;
        }
        // A blocked phone is ticked briefly. The listener runs onPadCheckChanged, which rejects it
        // by the same rule, and the redraw 500 ms later shows it unchecked again. The rules are
        // tried in the order abnormal, mount fault, fake, granted, and the first match decides the
        // message.
        if (!holder.cbSelect.isChecked() && !includeAbnormal && !PadStateHelper.isPadNormal(groupPadDetailBean)) {
            holder.cbSelect.setChecked(true);
            mHandler.sendEmptyMessageDelayed(10001, 500);
            PadStateHelper.showAbnormalTip(groupPadDetailBean);
            return;
        }
        if (!holder.cbSelect.isChecked() && !includeMountFault && !isMountNormal(groupPadDetailBean)) {
            // Without a callback, the mount, fake and granted cases return with no tick and no
            // message.
            if (selectPadAdapterCallback != null) {
                holder.cbSelect.setChecked(true);
                mHandler.sendEmptyMessageDelayed(10001, 500);
                selectPadAdapterCallback.onSelectBlocked();
            }
            return;
        }
        if (!holder.cbSelect.isChecked() && !includeFake && isFake(groupPadDetailBean)) {
            if (selectPadAdapterCallback != null) {
                holder.cbSelect.setChecked(true);
                mHandler.sendEmptyMessageDelayed(10001, 500);
                selectPadAdapterCallback.onSelectBlocked();
            }
            return;
        }
        if (!holder.cbSelect.isChecked() && !includePadGrant && groupPadDetailBean.isPadGrant()) {
            if (selectPadAdapterCallback != null) {
                holder.cbSelect.setChecked(true);
                mHandler.sendEmptyMessageDelayed(10001, 500);
                // functionName fills the message; if it was never set, String.format prints null.
                ToastHelper.show(String.format("被授权云手机不支持%s", functionName));
            }
            return;
        }

        // An allowed phone toggles, and the box listener then adds or removes the pick.
        holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
    }

    /**
     * 点击分组中pad的选中按钮后触发
     *
     * @param groupPadDetailBean Pad所属的列表条目
     * @param groupBean          分组
     */
    private void onPadCheckChanged(GroupPadDetailBean groupPadDetailBean, GroupBean groupBean, CompoundButton buttonView, boolean isChecked) {
        // These guards mirror onPadClick, so the brief tick given to a blocked phone never lands
        // in selectPadList.
        if (!includeAbnormal && !PadStateHelper.isPadNormal(groupPadDetailBean)) {
            return;
        }
        if (!includeMountFault && !isMountNormal(groupPadDetailBean)) {
            return;
        }
        if (!includeFake && isFake(groupPadDetailBean)) {
            return;
        }
        if (!includePadGrant && groupPadDetailBean.isPadGrant()) {
            return;
        }

        // A group with no picks yet gets a new list, which is stored only if it ends up non-empty.
        List<GroupPadDetailBean> checkPadList = selectPadList.get(groupBean.getGroupId());
        if (checkPadList == null) {
            checkPadList = new ArrayList<>();
        }
        if (isChecked) {
            checkPadList.add(groupPadDetailBean);
        } else {
            // List.remove matches by equals on GroupPadDetailBean.
            checkPadList.remove(groupPadDetailBean);
        }
        // Empty groups are dropped, so getSelectedGroupId and the group header see no picks there.
        if (checkPadList.size() > 0) {
            selectPadList.put(groupBean.getGroupId(), checkPadList);
        } else {
            selectPadList.remove(groupBean.getGroupId());
        }

        notifyDataSetChanged();
        countSelectedPads();
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows handle taps with their own click listener, so the list's child selection is turned
        // off.
        return false;
    }

    /**
     * 添加分组下面的所有云手机列表
     *
     * @param padBeans 该分组下的所有云手机列表
     * @param groupId  分组id
     */
    public final void addPadsByGroup(List<GroupPadDetailBean> padBeans, int groupId) {
        // Replaces any earlier array for the group. An empty list still stores a zero-length
        // array, which marks the group as loaded. Call needCheckList afterwards to apply a pending
        // group selection.
        padList.put(groupId, padBeans.toArray(new GroupPadDetailBean[0]));
    }

    /**
     * 获取该分组下所有的云手机
     *
     * @param groupId 分组id
     */
    public final GroupPadDetailBean[] getPadsByGroup(int groupId) {
        // Null when the group's phones have not been loaded.
        return padList.get(groupId);
    }

    /**
     * 返回选中的云手机列表
     */
    public final List<GroupPadDetailBean> getSelectedPads() {
        List<GroupPadDetailBean> padList = new ArrayList<>();
        int size = selectPadList.size();
        for (int i = 0; i < size; i++) {
            List<GroupPadDetailBean> pads = selectPadList.valueAt(i);
            if (pads != null) {
                int groupId = selectPadList.keyAt(i);
                for (GroupPadDetailBean pad : pads) {
                    // Each pick is stamped with the group id it is stored under, which
                    // setSelectedPadsAndGetGroupIds uses to file it back. The result follows
                    // ascending group id, because SparseArray keeps its keys sorted.
                    pad.setGroupId(groupId);
                }
                padList.addAll(pads);
            }
        }
        return padList;
    }

    /**
     * 返回选中云手机的分组id列表
     */
    public final List<Integer> getSelectedGroupId() {
        List<Integer> groupIds = new ArrayList<>();
        int size = selectPadList.size();
        for (int i = 0; i < size; i++) {
            List<GroupPadDetailBean> pads = selectPadList.valueAt(i);
            // A group is listed only if it holds at least one pick.
            if (pads != null && !pads.isEmpty()) {
                int groupId = selectPadList.keyAt(i);
                groupIds.add(groupId);
            }
        }
        return groupIds;
    }

    /**
     * 设置当前选中的云手机列表
     */
    public final List<Integer> setSelectedPadsAndGetGroupIds(List<GroupPadDetailBean> selectedPadList) {
        Set<Integer> groupIdSet = new HashSet<>();
        for (GroupPadDetailBean pad : selectedPadList) {
            // Picks are filed under their own group id and appended to any existing list without a
            // duplicate check. Neither the count nor the view is refreshed here, and the returned
            // ids are distinct but in no set order.
            List<GroupPadDetailBean> pads = selectPadList.get(pad.getGroupId());
            if (pads == null) {
                pads = new ArrayList<>();
            }
            pads.add(pad);
            selectPadList.put(pad.getGroupId(), pads);
            groupIdSet.add(pad.getGroupId());
        }
        return new ArrayList<>(groupIdSet);
    }

    /**
     * 通过分组id查找所在列表中的位置
     */
    public final int getGroupPositionByGroupId(int groupId) {
        // Linear scan that returns -1 when the id is not in groupList.
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getGroupId() == groupId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 遍历分组需要选中状态的分组
     */
    public final void needCheckList() {
        int size = needCheckGroups.size();
        boolean noGroupLoaded = true;
        for (int i = 0; i < size; i++) {
            int groupId = needCheckGroups.keyAt(i);
            String groupStatus = needCheckGroups.get(groupId);
            // Entries that were already applied are set to null and skipped here.
            if (TextUtils.isEmpty(groupStatus)) {
                continue;
            }
            boolean status = Boolean.parseBoolean(groupStatus);
            GroupPadDetailBean[] groupPadList = padList.get(groupId);
            if (groupPadList != null) {
                if (status) {
                    // selectedNum is refreshed only after the loop, so every group in one pass is
                    // measured against the count from before the pass.
                    int remaining = maxSelectNum - selectedNum;
                    // The whole group is taken when uncapped, when it fits, or when remaining is
                    // negative. E.g. cap 10, 7 picked and 5 phones leaves remaining 3, so only the
                    // first 3 selectable phones are picked. With remaining 0, addToMaxPads gets 0
                    // and picks nothing.
                    if (maxSelectNum < 0 || groupPadList.length <= remaining || remaining < 0) {
                        boolean isCancel = checkIncludeStatusInGroup(groupId);
                        if (isCancel) {
                            selectPadList.put(groupId, new ArrayList<>(Arrays.asList(groupPadList)));
                        } else {
                            addToMaxPads(groupId, groupPadList.length);
                            ToastHelper.show("此分组下有部分云手机异常未勾选，请展开查看");
                        }
                    } else {
                        addToMaxPads(groupId, remaining);
                    }
                } else {
                    selectPadList.remove(groupId);
                }
                // The entry is set to null instead of removed, so the indexes used by keyAt stay
                // valid during the loop.
                needCheckGroups.put(groupId, null);
                noGroupLoaded = false;
            }
        }
        // When no pending group was loaded in this pass, every pending entry is dropped, including
        // the null markers.
        if (noGroupLoaded) {
            needCheckGroups.clear();
        }
        countSelectedPads();
    }

    /**
     * 判断是否全选
     */
    public final boolean isAllSelected() {
        boolean isAll = true;
        for (GroupBean groupBean : groupList) {
            GroupPadDetailBean[] groupPadList = padList.get(groupBean.getGroupId());
            List<GroupPadDetailBean> checkPadList = selectPadList.get(groupBean.getGroupId());
            // Groups reporting no phones are ignored, and an unloaded group with phones makes the
            // answer false. Picks are compared with the full array length, not the selectable
            // count, so a group with filtered-out phones never counts as fully picked. An empty
            // group list returns true.
            if (groupBean.getPadCount() <= 0) {
                continue;
            } else if (groupPadList == null) {
                isAll = false;
                break;
            }

            if (checkPadList == null || checkPadList.size() == 0 || checkPadList.size() != groupPadList.length) {
                isAll = false;
                break;
            }
        }
        return isAll;
    }

    /**
     * 选中/取消选中全部云手机
     *
     * @param autoCheck 需要选中或取消选中
     */
    public final void setAllSelected(boolean autoCheck) {
        List<GroupPadDetailBean> checkPadList;
        for (GroupBean groupBean : groupList) {
            int groupId = groupBean.getGroupId();
            GroupPadDetailBean[] groupPadList = padList.get(groupId);

            // 分组下有云手机但还没有加载其云手机列表时，需要先获取该分组的云手机列表
            if (groupBean.getPadCount() > 0 && groupPadList == null) {
                // Deferred the same way as a single group tap; needCheckList applies the stored
                // value once the host loads the phones.
                needCheckGroups.put(groupId, String.valueOf(autoCheck));
                if (selectPadAdapterCallback != null) {
                    selectPadAdapterCallback.onGroupPadsNeeded(groupId);
                }
            } else {
                if (groupPadList != null) {
                    // A loaded group gets every phone in its array, with no include filter and no
                    // cap. A group with no phones and no array gets an empty list when checking.
                    checkPadList = new ArrayList<>(Arrays.asList(groupPadList));
                } else {
                    checkPadList = new ArrayList<>();
                }
                if (autoCheck) {
                    selectPadList.put(groupId, checkPadList);
                } else {
                    selectPadList.remove(groupId);
                }
            }
        }
        notifyDataSetChanged();
        countSelectedPads();
    }

    /**
     * 移除已经选中的云手机列表
     *
     * @param removePadCodes 云手机编号列表 {@link GroupPadDetailBean#getPadCode()}
     */
    public final void removeSelected(List<String> removePadCodes) {
        GroupPadDetailBean groupPadDetailBean;
        List<GroupPadDetailBean> pads;
        int size = selectPadList.size();
        List<Integer> removeGroupIds = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            pads = selectPadList.valueAt(i);
            int groupId = selectPadList.keyAt(i);
            if (pads != null) {
                for (String code : removePadCodes) {
                    groupPadDetailBean = null;
                    for (GroupPadDetailBean pad : pads) {
                        // Phones are matched by pad code, and each code removes at most one entry
                        // per group.
                        if (TextUtils.equals(code, pad.getPadCode())) {
                            groupPadDetailBean = pad;
                            break;
                        }
                    }
                    if (groupPadDetailBean != null) {
                        try {
                            pads.remove(groupPadDetailBean);
                        } catch (Exception e) {
                            LogUtil.log(e.getMessage());
                        }
                    }
                }
                if (pads.size() == 0) {
                    // Emptied groups are collected and removed after the loop, because removing
                    // them inside it would shift the indexes used by keyAt and valueAt.
                    removeGroupIds.add(groupId);
                }
            }
        }
        for (Integer groupId : removeGroupIds) {
            selectPadList.remove(groupId);
        }

        notifyDataSetChanged();
        countSelectedPads();
    }

    /**
     * 统计选中的云手机数量
     */
    public final void countSelectedPads() {
        // Without a callback nothing is counted, and selectedNum keeps its old value, which
        // isSelectFull then reads.
        if (selectPadAdapterCallback != null) {
            int selectedNum = 0;
            int size = selectPadList.size();
            for (int i = 0; i < size; i++) {
                List<GroupPadDetailBean> pads = selectPadList.valueAt(i);
                if (pads != null) {
                    selectedNum += pads.size();
                }
            }
            this.selectedNum = selectedNum;
            selectPadAdapterCallback.onSelectedNumChanged(selectedNum);
        }
    }

    private boolean isSelectFull() {
        if (maxSelectNum < 0) {
            return false;
        } else if (maxSelectNum == 0) {
            return true;
        }
        return selectedNum >= maxSelectNum;
    }

    /**
     * 把分组的云手机按顺序加入选项集合
     *
     * @param groupId  当前分组
     * @param maxCount 加入的数量
     */
    public final void addToMaxPads(int groupId, int maxCount) {
        GroupPadDetailBean[] groupPadList = padList.get(groupId);
        // Does nothing unless the group is loaded, maxCount is positive and the array holds at
        // least maxCount phones. The redraw below runs either way.
        if (groupPadList != null && maxCount > 0 && groupPadList.length >= maxCount) {
            List<GroupPadDetailBean> checkPadList = new ArrayList<>();
            int addit = 0;
            // Takes the first maxCount phones, in array order, that pass the include flags. E.g.
            // [A abnormal, B, C, D] with maxCount 2 and abnormal excluded gives [B, C]. Fewer come
            // back when too few phones pass.
            for (GroupPadDetailBean padDetailBean : groupPadList) {
                if (!includeAbnormal && !PadStateHelper.isPadNormal(padDetailBean)) {
                    continue;
                }
                if (!includeMountFault && !isMountNormal(padDetailBean)) {
                    continue;
                }
                if (!includeFake && isFake(padDetailBean)) {
                    continue;
                }
                if (!includePadGrant && padDetailBean.isPadGrant()) {
                    continue;
                }
                checkPadList.add(padDetailBean);
                addit += 1;
                if (maxCount == addit) {
                    break;
                }
            }
            // Replaces the group's earlier picks instead of merging with them. selectedNum is not
            // updated here, so callers run countSelectedPads.
            selectPadList.put(groupId, checkPadList);
        }
        notifyDataSetChanged();
    }

    /**
     * 判断该Pad是否挂载正常
     */
    private static boolean isMountNormal(GroupPadDetailBean pad) {
        // A null status or the value 2 counts as mounted normally; any other value is a mount
        // fault.
        return pad.getMountStatus() == null || pad.getMountStatus() == 2;
    }

    /**
     * 判断该Pad是否为Fake云手机
     */
    private static boolean isFake(GroupPadDetailBean pad) {
        return pad.getIsFack() == 1;
    }

    /**
     * 判断分组下的云手机是否全部可以勾选
     *
     * @param groupId 当前分组Id
     */
    public final boolean checkIncludeStatusInGroup(int groupId) {
        // 包含所有状态时无需逐个判断
        if (includeAbnormal && includeMountFault && includeFake && includePadGrant) {
            // With every include flag set, no phone can be excluded, so the scan is skipped.
            return true;
        }
        GroupPadDetailBean[] groupPadList = padList.get(groupId);
        // An unloaded group returns true, as does any group with no excluded phone. A single
        // excluded phone makes the result false.
        if (groupPadList != null) {
            for (GroupPadDetailBean pad : groupPadList) {
                if (!includeAbnormal && !PadStateHelper.isPadNormal(pad)) {
                    return false;
                }
                if (!includeMountFault && !isMountNormal(pad)) {
                    return false;
                }
                if (!includeFake && isFake(pad)) {
                    return false;
                }
                if (!includePadGrant && pad.isPadGrant()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 查询分组下可勾选pads的数量
     *
     * @param groupId 分组id
     */
    private int countSelectableInGroup(int groupId) {
        // Uses the same four include checks as addToMaxPads, and an unloaded group counts 0.
        GroupPadDetailBean[] groupPadList = padList.get(groupId);
        if (groupPadList == null) {
            return 0;
        }
        int selectableNum = 0;
        for (GroupPadDetailBean pad : groupPadList) {
            if (!includeAbnormal && !PadStateHelper.isPadNormal(pad)) {
                continue;
            }
            if (!includeMountFault && !isMountNormal(pad)) {
                continue;
            }
            if (!includeFake && isFake(pad)) {
                continue;
            }
            if (!includePadGrant && pad.isPadGrant()) {
                continue;
            }
            selectableNum++;
        }
        return selectableNum;
    }

    /**
     * Holds a group row's views. It is stored as the row's tag, so a recycled row skips the
     * lookups.
     */
    static class GroupBeanHolder {
        @BindView(R2.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.cb_select)
        CheckBox cbSelect;
        @BindView(R2.id.fl_select)
        FrameLayout flSelect;
        @BindView(R2.id.ll_group)
        LinearLayout llGroup;
        @BindView(R2.id.iv_up_down_show)
        ImageView ivUpDownShow;

        GroupBeanHolder(View view) {
            // Fills the annotated fields from the row view, and fails here if a view is missing.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a phone row's views, cached in the row's tag in the same way as GroupBeanHolder.
     */
    static class PadHolder {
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

    /**
     * 选择云手机回调
     */
    public interface SelectPadCallback {
        /**
         * 已选中云手机数量变动
         */
        void onSelectedNumChanged(int selectedNum);

        /**
         * 选中被限制的云手机回调
         */
        void onSelectBlocked();

        /**
         * 需要分组下面的云手机列表
         */
        void onGroupPadsNeeded(int groupId);
    }
}
