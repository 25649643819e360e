/*
 * Backs an expandable list in which each group row is a group of cloud phones and each child row
 * is a pad with a check box. The chosen pads live in `selectedPads`, keyed by group id. The rows
 * are redrawn from that map and from `padsByGroup` on every `notifyDataSetChanged`. Four allow
 * flags decide which pads may be picked, and `maxSelectCount` caps the total; the cap is checked
 * against `totalSelected`, which `updateTotalSelect` recomputes and reports to the fragment's
 * callback. Tapping a group whose pads are not loaded asks the listener to load them. Tapping an
 * unpickable pad ticks its box briefly, and a delayed handler message redraws it unticked.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.core.device.action.PadOptionIds;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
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

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.device.view.impl.SelectPadListFragment;
import com.baidu.bcpoem.core.device.view.impl.SelectPadListFragment.FragmentSelectCallback;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectPadAdapter extends BaseExpandableListAdapter implements BaseOuterHandler.IMsgCallback {

    public final Context context;
    /**
     * Group positions passed in by the list index straight into this list.
     */
    public final List<GroupBean> groups;
    /**
     * Pads per group id. A missing entry means the group's pads are not loaded: `getChildrenCount`
     * then reports 0, and a group tap requests a load.
     */
    public final LongSparseArray<GroupPadDetailBean[]> padsByGroup;
    //选择的云手机列表
    public final LongSparseArray<List<GroupPadDetailBean>> selectedPads = new LongSparseArray<>();
    //暂存分组点击的数据
    public final LongSparseArray<String> pendingStates = new LongSparseArray<>();
    /**
     * Sends its messages back to `handleMessage` on this adapter. It is used to schedule the
     * delayed redraw after a rejected pad tap.
     */
    public final BaseOuterHandler<SelectPadAdapter> handler = new BaseOuterHandler<>(this);
    //是否允许选择故障云手机，默认不允许
    public boolean allowUnchecked;
    //是否允许选择未挂载的云手机，默认不允许
    public boolean allowUnmounted;
    //是否允许选择造假的云手机，默认不允许
    public boolean allowFackPads;
    //是否允许选择被授权的云手机，默认不允许
    public boolean allowGranted;
    /**
     * It is cast to `FragmentSelectCallback` wherever it is used, so any listener set here must be
     * of that type or a ClassCastException follows.
     */
    public SelectCallback listener;
    //限制可以选择的云手机总数,-1为不限
    public int maxSelectCount = -1;
    //已选择的 PAD 总数
    public int totalSelected = 0;
    //被授权云手机不支持时提示的功能名称
    public String grantTipName;

    public SelectPadAdapter(Context context, List<GroupBean> groups) {
        this.context = context;
        this.groups = groups;
        this.padsByGroup = new LongSparseArray<>();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Unloaded groups report no children, which keeps the list from calling `getChild` or
        // `getChildView` for them.
        GroupBean group = groups.get(groupPosition);
        GroupPadDetailBean[] pads = padsByGroup.get(group.getGroupId());
        return pads != null ? pads.length : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GroupBean group = groups.get(groupPosition);
        // This dereferences the array without a null check, so it relies on the group's pads being
        // loaded, which `getChildrenCount` guarantees for visible children.
        return padsByGroup.get(group.getGroupId())[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupBeanHolder holder;
        // The view holder is kept as the row's tag, so recycled rows reuse the bound views instead
        // of looking them up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_group_select, parent, false);
            holder = new GroupBeanHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupBeanHolder) convertView.getTag();
        }
        GroupBean group = groups.get(groupPosition);
        holder.tvGroupName.setText(group.getGroupName());
        List<GroupPadDetailBean> selectedBeans = selectedPads.get(group.getGroupId());
        int selectedPadCount = selectedBeans != null ? selectedBeans.size() : 0;
        // The total comes from the group's own count and not from the loaded array, so it is shown
        // even before the pads load.
        holder.tvCount.setText(String.format("共%s台 %s", group.getConditionsInstanceCount(), selectedPadCount > 0 ? "(已选" + selectedPadCount + "台)" : ""));

        //记录分组中可用的pad数
        int availableCount = 0;
        // Only pads that pass all four allow rules count here. This mirrors `isPickable`, and the
        // two must stay in step.
        GroupPadDetailBean[] groupPadDetailBeans = padsByGroup.get(group.getGroupId());
        if (groupPadDetailBeans == null) {
            availableCount = 0;
        } else {
            for (GroupPadDetailBean groupPadDetailBean : groupPadDetailBeans) {
                if ((allowUnchecked || PadOptionIds.isAvailable(groupPadDetailBean))
                        && (allowUnmounted || isMountAllowed(groupPadDetailBean))
                        && (allowFackPads || !isFackPad(groupPadDetailBean))
                        && (allowGranted || !groupPadDetailBean.isPadGrant())
                ) {
                    availableCount++;
                }
            }
        }
        // The listener is detached before `setChecked`. Without this, a recycled row would fire
        // the previous group's listener and change that group's selection.
        holder.cbSelect.setOnCheckedChangeListener(null);
        // The box is ticked only when every pickable pad is chosen. Example: 5 pads, 1 faulty, 4
        // chosen gives availableCount 4 == 4, so it is ticked. A group with no pickable pads never
        // shows ticked.
        holder.cbSelect.setChecked(selectedBeans != null && availableCount != 0 && availableCount == selectedPadCount);
        // The tap on the frame goes through `onGroupRowClick`, which may load or partly select,
        // rather than toggling the box directly.
        holder.flSelect.setOnClickListener(v -> onGroupRowClick(group, holder, v));
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onGroupCheckChanged(group, buttonView, isChecked));
        holder.llGroup.setSelected(isExpanded);
        if (isExpanded) {
            holder.ivUpDownShow.setImageResource(R.drawable.basic_icon_top_arrow);
        } else {
            holder.ivUpDownShow.setImageResource(R.drawable.basic_icon_up_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        PadHolder padHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_pad_select, parent, false);
            padHolder = new PadHolder(convertView);
            convertView.setTag(padHolder);
        } else {
            padHolder = (PadHolder) convertView.getTag();
        }
        GroupBean group = groups.get(groupPosition);
        GroupPadDetailBean[] groupBeans = padsByGroup.get(group.getGroupId());
        GroupPadDetailBean padBean = groupBeans[childPosition];
        padHolder.tvPadName.setText(padBean.getPadName());
        padHolder.tvTime.setText(String.format("剩余时间：%s", padBean.getLeftTime()));
        // A union type of 1 takes a bundled icon from the grade name; any other type loads an icon
        // URI.
        if (padBean.getUnionType() == 1) {
            padHolder.ivVip.setImageDrawable(context.getResources().getDrawable(PadLevelHelper.getPadSmallIcon(padBean.getGradeName())));
        } else {
            padHolder.ivVip.setImageURI(PadLevelHelper.getPadSmallIconUri(padBean.getIcons()));
        }
        boolean isSelected = false;
        // Selection is matched by instance code, not by object identity, so a reloaded pad array
        // still shows earlier picks.
        List<GroupPadDetailBean> selectedBeans = selectedPads.get(group.getGroupId());
        if (selectedBeans != null) {
            for (GroupPadDetailBean selectedBean : selectedBeans) {
                if (TextUtils.equals(padBean.getInstanceCode(), selectedBean.getInstanceCode())) {
                    isSelected = true;
                    break;
                }
            }
        }
        // The listener is cleared first for the same recycling reason as in the group row.
        padHolder.cbSelect.setOnCheckedChangeListener(null);
        padHolder.cbSelect.setChecked(isSelected);
        // When faulty pads may not be picked, the box of an unavailable pad is shown unticked even
        // if the pad is in the selected list.
        if ((!allowUnchecked)) {
            if (padHolder.cbSelect.isChecked() && !PadOptionIds.isAvailable(padBean)) {
                padHolder.cbSelect.setChecked(false);
            }
        }
        // The whole row handles taps. The check box's own listener only updates the data after
        // `onPadRowClick` decides to toggle it.
        convertView.setOnClickListener(v -> onPadRowClick(padHolder, padBean, v));
        padHolder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onPadCheckChanged(padBean, group, buttonView, isChecked));
        // Only the first child shows a divider, and only the last one gets the rounded bottom
        // background. Each branch sets a value, because recycled rows keep their old look.
        padHolder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        if (childPosition == groupBeans.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    //是否全选
    public boolean isEverySelected() {
        // A group with pads (`getPadCount() > 0`) fails if its pads are not loaded, or if the
        // chosen count differs from the full array length. So one unpickable pad keeps this false;
        // `isAllSelected` compares against the pickable count instead.
        for (GroupBean group : groups) {
            GroupPadDetailBean[] pads = padsByGroup.get(group.getGroupId());
            List<GroupPadDetailBean> padDetails = selectedPads.get(group.getGroupId());
            if (group.getPadCount() > 0
                    && (pads == null || padDetails == null || padDetails.size() == 0 || padDetails.size() != pads.length))
                return false;
        }
        return true;
    }

    /**
     * 分组下的pad未加载时先请求加载，否则按可选数量上限勾选分组
     */
    private void onGroupRowClick(GroupBean group, GroupBeanHolder holder, View v) {
        // Two paths exist here: request a load and remember the intent, or enforce the count cap
        // before ticking.
        GroupPadDetailBean[] pads = padsByGroup.get(group.getGroupId());
        // The desired tick state is stored as the string "true" or "false" under the group id
        // before the load is requested. It is not stored once the cap is already reached.
        if (group.getConditionsInstanceCount() > 0 && null == pads) {
            if (!isSelectLimitReached())
                pendingStates.put(group.getGroupId(), String.valueOf(!holder.cbSelect.isChecked()));
            if (listener != null)
                ((FragmentSelectCallback) listener).loadPads(group);
            return;
        } else if (maxSelectCount >= 0 && !holder.cbSelect.isChecked() && pads != null) {
            if (isSelectLimitReached()) {
                return;
            }
            List<GroupPadDetailBean> padDetails = selectedPads.get(group.getGroupId());
            // This is how far the total would overshoot the cap if the whole group were picked.
            // Example: cap 10, 7 chosen, 2 of them in this group, 8 pads: 7 − 2 + 8 − 10 = 3, so
            // `selectFirstPads` picks 5 and the total reaches 10.
            int selectCount = totalSelected - (padDetails != null ? padDetails.size() : 0) + pads.length - maxSelectCount;
            // When selectCount ≤ 0 the whole group fits, so the code falls through to the plain
            // toggle and `onGroupCheckChanged`.
            if (selectCount > 0 && selectCount < pads.length) {
                selectFirstPads(group.getGroupId(), pads.length - selectCount);
                updateTotalSelect();
                return;
            }
        }
        // Toggling fires `onGroupCheckChanged`, which updates `selectedPads`.
        holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
    }

    /**
     * 统计已选择的云手机总数并通知页面
     */
    public final void updateTotalSelect() {
        // With no listener nothing is recounted, so `totalSelected` keeps its old value and
        // `isSelectLimitReached` works from it.
        if (listener != null) {
            int total = 0;
            int size = selectedPads.size();
            for (int index = 0; index < size; index++) {
                List<GroupPadDetailBean> padDetails = selectedPads.valueAt(index);
                if (padDetails != null) {
                    total += padDetails.size();
                }
            }
            totalSelected = total;
            // This reaches through the listener into its fragment, so the listener must be a
            // `FragmentSelectCallback` holding a non-null fragment.
            SelectPadListFragment fragment = ((FragmentSelectCallback) listener).fragment;
            SelectPadListFragment.SelectPadListCallback callback = fragment.callback;
            if (callback != null)
                callback.setTotalSelect(fragment.padCount, total);
        }
    }

    private void onGroupCheckChanged(GroupBean group, CompoundButton buttonView, boolean isChecked) {
        GroupPadDetailBean[] pads = padsByGroup.get(group.getGroupId());
        if (isChecked) {
            // If every pad is pickable, the group's whole array is copied in. For an unloaded
            // group this stores an empty list, because `isGroupAllSelectable` returns true on
            // null.
            if (isGroupAllSelectable(group.getGroupId())) {
                List<GroupPadDetailBean> groupPads = pads != null ? new ArrayList<>(Arrays.asList(pads)) : new ArrayList<>();
                selectedPads.put(group.getGroupId(), groupPads);
            } else {
                // Otherwise only the pickable pads are chosen, since `selectFirstPads` skips the
                // others; the toast tells the user some were left out.
                if (null != pads) {
                    selectFirstPads(group.getGroupId(), pads.length);
                    updateTotalSelect();
                    ToastHelper.show("此分组下有部分云手机异常未勾选，请展开查看");
                }
            }
        } else {
            // Unticking drops the group's key, so a missing key means nothing is chosen in that
            // group.
            selectedPads.remove(group.getGroupId());
        }
        // The redraw recomputes every group box from `selectedPads`, so a partial pick shows the
        // group box unticked again.
        notifyDataSetChanged();
        updateTotalSelect();
    }

    private void onPadRowClick(PadHolder padHolder, GroupPadDetailBean pad, View view) {
        //限制两次点击的间隔时间
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        // 点擊的時候 先判断选择是否已经达到了上限
        if (!padHolder.cbSelect.isChecked() && isSelectLimitReached()) {
            return;
        }
        // Each rejection branch ticks the box on purpose: `onPadCheckChanged` ignores unpickable
        // pads, so `selectedPads` stays unchanged. The message 10001 sent 500 later redraws the
        // row unticked, so the tap looks acknowledged and then undone.
        if (!padHolder.cbSelect.isChecked() && !allowUnchecked && !PadOptionIds.isAvailable(pad)) {
            padHolder.cbSelect.setChecked(true);
            handler.sendEmptyMessageDelayed(10001, 500);
            // Only the first matching reason gets a toast: disabled when the enable status is not
            // "1", then maintenance, then fault. An unavailable pad matching none of these gets no
            // message.
            boolean padDisable = !TextUtils.equals(pad.getEnableStatus(), "1");
            boolean maintenance = pad.getMaintStatus() == 1;
            boolean padFault = pad.getPadStatus() == 0;
            if (padDisable) {
                ToastHelper.show("云手机已禁用");
            } else if (maintenance) {
                ToastHelper.show("云手机维护中");
            } else if (padFault) {
                ToastHelper.show("云手机故障");
            }
            return;
        } else if (!padHolder.cbSelect.isChecked() && (!allowUnmounted) && !isMountAllowed(pad)) {
            if (listener != null) {
                padHolder.cbSelect.setChecked(true);
                handler.sendEmptyMessageDelayed(10001, 500);
                SelectPadListFragment.SelectPadListCallback callback = ((FragmentSelectCallback) listener).fragment.callback;
                if (callback != null)
                    callback.showSelectFaultTips();
            }
        } else if (!padHolder.cbSelect.isChecked() && !this.allowFackPads && isFackPad(pad)) {
            if (listener != null) {
                padHolder.cbSelect.setChecked(true);
                handler.sendEmptyMessageDelayed(10001, 500);
                SelectPadListFragment.SelectPadListCallback callback = ((FragmentSelectCallback) listener).fragment.callback;
                if (callback != null)
                    callback.showSelectFaultTips();
            }
        } else if (!padHolder.cbSelect.isChecked() && !allowGranted && pad.isPadGrant()) {
            if (listener != null) {
                padHolder.cbSelect.setChecked(true);
                handler.sendEmptyMessageDelayed(10001, 500);
                ToastHelper.show(String.format("被授权云手机不支持%s", grantTipName));
            }
        } else {
            // A pickable pad gets its box toggled, and `onPadCheckChanged` then records the
            // change.
            padHolder.cbSelect.setChecked(!padHolder.cbSelect.isChecked());
        }
    }

    private void onPadCheckChanged(GroupPadDetailBean pad, GroupBean group, CompoundButton buttonView, boolean isChecked) {
        // The same four rules as `isPickable`, checked one at a time. Returning early keeps
        // unpickable pads out of `selectedPads` even when their box is ticked.
        if (!(allowUnchecked) && !PadOptionIds.isAvailable(pad)) {
            return;
        }
        if (!allowUnmounted && !isMountAllowed(pad)) {
            return;
        }
        if (!allowFackPads && isFackPad(pad)) {
            return;
        }
        if (!allowGranted && pad.isPadGrant())
            return;
        // A fresh list is stored only if it ends up non-empty. An emptied list removes the key, so
        // a stored list is never empty.
        List<GroupPadDetailBean> padDetails = selectedPads.get(group.getGroupId());
        if (padDetails == null) {
            padDetails = new ArrayList<>();
        }
        if (isChecked) {
            padDetails.add(pad);
        } else {
            padDetails.remove(pad);
        }
        // The redraw and the recount after the map update keep the group box and the fragment's
        // total in line with this change.
        if (padDetails.size() > 0) {
            selectedPads.put(group.getGroupId(), padDetails);
        } else {
            selectedPads.remove(group.getGroupId());
        }
        notifyDataSetChanged();
        updateTotalSelect();
    }

    /**
     * 是否达到可选数量上限
     *
     * @return true为达到上限
     */
    public final boolean isSelectLimitReached() {
        // A negative cap means no limit, and 0 means nothing may be picked. Example: cap 3 with 3
        // chosen returns true.
        if (maxSelectCount < 0) {
            return false;
        } else if (maxSelectCount == 0) {
            return true;
        } else {
            return totalSelected >= maxSelectCount;
        }
    }

    public final void selectFirstPads(long groupId, int count) {
        GroupPadDetailBean[] pads = padsByGroup.get(groupId);
        // If the pads are not loaded, count ≤ 0, or count exceeds the pad count, the selection is
        // left alone but the list is still redrawn.
        if (pads != null && count > 0 && pads.length >= count) {
            ArrayList<GroupPadDetailBean> list = new ArrayList<>();
            int selectCount = 0;
            for (GroupPadDetailBean pad : pads) {
                if ((allowUnchecked || PadOptionIds.isAvailable(pad))
                        && (allowUnmounted || isMountAllowed(pad))
                        && (allowFackPads || !isFackPad(pad))
                        && (allowGranted || !pad.isPadGrant())
                ) {
                    list.add(pad);
                    // The loop stops once `count` pickable pads are taken. Example: count 2 over
                    // [ok, faulty, ok, ok] picks the first and third. Fewer are taken if fewer are
                    // pickable.
                    if (count == ++selectCount) {
                        break;
                    }
                }
            }
            // This replaces the group's earlier selection and can store an empty list.
            // `totalSelected` is not updated here, so callers follow with `updateTotalSelect`.
            selectedPads.put(groupId, list);
        }
        notifyDataSetChanged();
    }

    public final boolean isMountAllowed(GroupPadDetailBean padBean) {
        // Mounting counts as allowed when the status is unknown (null) or equals 2.
        return padBean.getMountStatus() == null || padBean.getMountStatus() == 2;
    }

    public final boolean isGroupAllSelectable(long groupId) {
        // When all four rules are switched off, every pad is pickable, so the pads are not
        // scanned.
        if (allowUnchecked && allowUnmounted && allowFackPads && allowGranted) {
            return true;
        }
        GroupPadDetailBean[] pads = padsByGroup.get(groupId);
        // Unloaded groups count as fully selectable, so a check on them alone never blocks
        // selection.
        if (null == pads) {
            return true;
        }
        for (GroupPadDetailBean pad : pads) {
            if (!(allowUnchecked) && !PadOptionIds.isAvailable(pad)) {
                return false;
            }
            if (!allowUnmounted && !isMountAllowed(pad)) {
                return false;
            }
            if (!allowFackPads && isFackPad(pad)) {
                return false;
            }
            if (!allowGranted && pad.isPadGrant())
                return false;
        }
        return true;
    }

    /**
     * 是否是造假云机
     */
    public final boolean isFackPad(GroupPadDetailBean padBean) {
        // Only the value 1 marks a pad as one of these; any other value does not.
        return padBean.getIsFack() == 1;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                // Removing any still-queued 10001 messages means rapid rejected taps lead to one
                // redraw, not several.
                handler.removeMessages(10001);
                notifyDataSetChanged();
                break;
        }
    }

    public interface SelectCallback {
        /** The group's pads are needed and not loaded yet. */
        void onRequestGroupPads(GroupBean group);
    }

    /** Whether every loaded pad that may be picked is picked. */
    public boolean isAllSelected() {
        for (GroupBean group : groups) {
            GroupPadDetailBean[] pads = padsByGroup.get(group.getGroupId());
            // An unloaded group fails only if it reports pads; an empty group is skipped.
            if (pads == null) {
                if (group.getPadCount() > 0) return false;
                continue;
            }
            List<GroupPadDetailBean> selected = selectedPads.get(group.getGroupId());
            int selectable = 0;
            for (GroupPadDetailBean pad : pads) {
                if (isPickable(pad)) selectable++;
            }
            // Groups with no pickable pads are skipped, so they cannot block a full-selection
            // result.
            if (selectable > 0 && (selected == null || selected.size() < selectable)) return false;
        }
        return true;
    }

    /** Whether every pad of the group may be picked. */
    public boolean isGroupAllNormal(long groupId) {
        GroupPadDetailBean[] pads = padsByGroup.get(groupId);
        // Gives the same result as `isGroupAllSelectable`, but without its shortcut for the
        // all-allowed case.
        if (pads == null) return true;
        for (GroupPadDetailBean pad : pads) {
            if (!isPickable(pad)) return false;
        }
        return true;
    }

    /** Picks up to count pickable pads of the group, in order. */
    public void selectGroupPads(long groupId, int count) {
        GroupPadDetailBean[] pads = padsByGroup.get(groupId);
        if (pads == null) return;
        List<GroupPadDetailBean> picked = new ArrayList<>();
        for (GroupPadDetailBean pad : pads) {
            // Pads are taken in array order until `count` is reached. A count of 0 or less picks
            // nothing and clears the group.
            if (picked.size() >= count) break;
            if (isPickable(pad)) picked.add(pad);
        }
        // The group's key is removed rather than left holding an empty list. This method neither
        // redraws nor recounts, so the caller must call `notifyDataSetChanged` and
        // `updateTotalSelect`.
        if (picked.isEmpty()) {
            selectedPads.remove(groupId);
        } else {
            selectedPads.put(groupId, picked);
        }
    }

    private boolean isPickable(GroupPadDetailBean pad) {
        // A pad is pickable only if it passes every rule that its allow flag does not waive. The
        // same condition is written inline in `getGroupView` and `selectFirstPads`, so a change
        // here must be made there too.
        return (allowUnchecked || PadOptionIds.isAvailable(pad))
                && (allowUnmounted || isMountAllowed(pad))
                && (allowFackPads || !isFackPad(pad))
                && (allowGranted || !pad.isPadGrant());
    }

    /**
     * Its fields are filled by `ButterKnife.bind` in the constructor. The row layout must contain
     * all six ids, because the binding looks each one up as required.
     */
    public static class GroupBeanHolder {
        @BindView(R.id.tv_group_name)
        public TextView tvGroupName;
        @BindView(R.id.tv_count)
        public TextView tvCount;
        @BindView(R.id.cb_select)
        public CheckBox cbSelect;
        @BindView(R.id.fl_select)
        public FrameLayout flSelect;
        @BindView(R.id.ll_group)
        public LinearLayout llGroup;
        @BindView(R.id.iv_up_down_show)
        public ImageView ivUpDownShow;

        public GroupBeanHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * It holds no `flSelect` field, but binding still requires `fl_select` to be present in the
     * pad row layout.
     */
    public static class PadHolder {
        @BindView(R.id.tv_pad_name)
        public TextView tvPadName;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.cb_select)
        public CheckBox cbSelect;
        @BindView(R.id.iv_vip)
        public SimpleDraweeView ivVip;
        @BindView(R.id.iv_divider)
        public ImageView ivDivider;

        public PadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
