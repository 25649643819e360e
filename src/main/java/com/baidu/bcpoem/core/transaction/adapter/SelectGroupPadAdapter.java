/*
 * Feeds a two-level list of pad groups and their pads, tracks which pads are selected in each
 * group, and enforces an optional selection cap. Group headers come from groups, and each group's
 * pads are read from groupPads once loaded; selections live in selectedPads under the same group
 * id. Taps reach onGroupClick and onPadClick, which check the cap and the usable, mountable, fake
 * and grant filters before toggling a checkbox. The checkbox listeners then write selectedPads,
 * redraw, and recount through refreshSelectedCount, while a handler message redraws rows that were
 * briefly checked for a pad that cannot be selected.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import com.baidu.bcpoem.core.transaction.biz.renew.PadSelectionCallback;
import com.baidu.bcpoem.core.transaction.biz.renew.PadSelectionDelegate;
import com.baidu.bcpoem.core.transaction.biz.renew.PadSelectionPresenter;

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

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class SelectGroupPadAdapter extends BaseExpandableListAdapter implements BaseOuterHandler.IMsgCallback {
    public Context                                        context;
    /**
     * Pads of each group, keyed by group id; a group with no entry is not loaded yet and reports
     * zero children.
     */
    public LongSparseArray<GroupPadDetailBean[]>          groupPads;
    /**
     * Per-group flag that onGroupClick records, as the string form of the requested checkbox
     * state, before that group's pads are loaded.
     */
    public LongSparseArray<String>                        groupFlags;
    /**
     * Set from outside; the selection methods cast it to PadSelectionCallback, and several steps
     * are skipped while it is null.
     */
    public SelectionListener                              listener;
    public List<GroupBean>                                groups;
    public String                                         padTypeName;
    public boolean                                        ignoreUsable;         //忽略云手机可用状态
    public boolean                                        ignoreFake;           //忽略云手机虚假状态
    /**
     * When true, a pad's mount status is not a reason to exclude it.
     */
    public boolean                                        ignoreMount;
    public boolean                                        ignoreGrant;          // 忽略被授权的云手机
    /**
     * Delivers delayed messages back to handleMessage on this adapter.
     */
    public BaseOuterHandler<SelectGroupPadAdapter>        handler;
    /**
     * Message that triggers a redraw after a pad checkbox was briefly set on for a pad that cannot
     * be selected.
     */
    private final static int HANDLER_MSG_PAD_NOT_CHECK = 10001;

    public int                                              maxSelect      = -1;      //最大可选数量，负数为不限制，0为禁止选择
    /**
     * Cached total of the selectedPads list sizes; only refreshSelectedCount updates it, and only
     * while listener is set.
     */
    public int                                              selectedCount  = 0;
    /**
     * Selected pads per group id; getChildView and getGroupView rebuild checked state from here
     * rather than from the checkboxes.
     */
    public LongSparseArray<List<GroupPadDetailBean>>        selectedPads   = new LongSparseArray<>();

    public SelectGroupPadAdapter(Context context, List<GroupBean> groups) {
        this.groupFlags = new LongSparseArray<>();
        this.handler = new BaseOuterHandler<>(this);
        this.context = context;
        // A null list becomes an empty one, so getGroupCount and the lookups need no null checks.
        this.groups = groups == null ? new ArrayList<>() : groups;
        this.groupPads = new LongSparseArray<>();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GroupBean groupBean = groups.get(groupPosition);
        GroupPadDetailBean[] child = groupPads.get(groupBean.getGroupId());
        return child[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Combines both positions into one id, which pairs with hasStableIds returning true.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PadHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transaction_item_pad_select, parent, false);
            holder = new PadHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PadHolder) convertView.getTag();
        }
        final GroupBean groupBean = groups.get(groupPosition);
        GroupPadDetailBean[] children = groupPads.get(groupBean.getGroupId());
        final GroupPadDetailBean padBean = children[childPosition];
        holder.tvPadName.setText(padBean.getPadName());
        holder.tvTime.setText(String.format("剩余时间：%s", padBean.getLeftTime()));
        if (padBean.getUnionType() == 1) {
            holder.ivVip.setImageDrawable(context.getResources().getDrawable(PadLevelHelper.getPadSmallIcon(padBean.getGradeName())));
        } else {
            holder.ivVip.setImageURI(PadLevelHelper.getPadSmallIconUri(padBean.getIcons()));
        }
        //查询选中状态
        boolean checked = false;
        // A pad counts as checked when its instance code matches a stored selection, not by object
        // identity.
        List<GroupPadDetailBean> checkedPads = selectedPads.get(groupBean.getGroupId());
        if (checkedPads != null) {
            for (GroupPadDetailBean checkedPad : checkedPads) {
                if (TextUtils.equals(padBean.getInstanceCode(), checkedPad.getInstanceCode())) {
                    checked = true;
                    break;
                }
            }
        }
        // The listener is detached first, so setting the state of a recycled row does not fire
        // onPadChecked and alter selectedPads.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(checked);
        // A stored selection whose pad has since become unusable is shown unchecked.
        if (holder.cbSelect.isChecked() && !ignoreUsable && !isPadUsable(padBean)) {
            holder.cbSelect.setChecked(false);
        }
        final PadHolder padHolder = holder;
        convertView.setOnClickListener(view -> onPadClick(padHolder, padBean, view));
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onPadChecked(padBean, groupBean, buttonView, isChecked));
        // Only the first child shows the divider, and only the last gets the rounded-bottom
        // background; with 3 pads, position 2 gets it and positions 0 and 1 are plain white.
        holder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        if (childPosition == children.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Row taps are handled by the click listener set on each row in getChildView.
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        GroupBean groupBean = groups.get(groupPosition);
        GroupPadDetailBean[] child = groupPads.get(groupBean.getGroupId());
        // Unloaded groups report zero children, so the list requests no child rows for them.
        return child == null ? 0 : child.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position itself serves as the group id.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupBeanHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transaction_item_group_select, parent, false);
            holder = new GroupBeanHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupBeanHolder) convertView.getTag();
        }
        final GroupBean groupBean = groups.get(groupPosition);
        holder.tvGroupName.setText(groupBean.getGroupName());
        List<GroupPadDetailBean> checkedPads = selectedPads.get(groupBean.getGroupId());
        int checkedPadCount = checkedPads == null ? 0 : checkedPads.size();
        long groupId = groupBean.getGroupId();
        // Counts the pads that pass the same four filters that selectFirstPads and onPadChecked
        // apply.
        int selectablePadsCount = 0;
        GroupPadDetailBean[] pads = groupPads.get(groupId);
        if (pads != null) {
            for (GroupPadDetailBean pad : pads) {
                if ((ignoreUsable || isPadUsable(pad))
                        && (ignoreMount || isMountable(pad))
                        && (ignoreFake || !isFake(pad))
                        && (ignoreGrant || !pad.isPadGrant())) {
                    selectablePadsCount++;
                }
            }
        }
        holder.cbSelect.setOnCheckedChangeListener(null);
        // The header is checked only when every selectable pad is selected. For example, 5 pads
        // with 1 unusable give 4 selectable, so the header shows checked once 4 are selected; a
        // group with no selectable pads never shows checked.
        boolean itemGroupChecked = checkedPads != null
                && selectablePadsCount != 0
                && selectablePadsCount == checkedPadCount;
        holder.cbSelect.setChecked(itemGroupChecked);
        final GroupBeanHolder groupHolder = holder;
        holder.flSelect.setOnClickListener(view -> onGroupClick(groupBean, groupHolder, view));
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onGroupChecked(groupBean, buttonView, isChecked));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.llGroup.getLayoutParams();
        // Every group except the first is pushed down by 16dp to separate the headers.
        lp.topMargin = groupPosition == 0 ? 0 : DpToPxUtil.dip2px(SingletonHolder.application, 16.0F);
        holder.llGroup.setLayoutParams(lp);
        // The selected state and the arrow icon both follow whether the group is expanded.
        holder.llGroup.setSelected(isExpanded);
        if (isExpanded) {
            holder.ivUpDownShow.setImageResource(R.drawable.basic_icon_top_arrow);
        } else {
            holder.ivUpDownShow.setImageResource(R.drawable.basic_icon_up_down);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_MSG_PAD_NOT_CHECK:
                // Pending duplicates are dropped, so several quick rejected taps lead to a single
                // redraw.
                handler.removeMessages(HANDLER_MSG_PAD_NOT_CHECK);
                // Redrawing rebuilds each checkbox from selectedPads, which unchecks the rows that
                // onPadClick set on briefly.
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Desc: 分组点击, 全选
     */
    private void onGroupClick(GroupBean group, GroupBeanHolder holder, View view) {
        GroupPadDetailBean[] pads = groupPads.get(group.getGroupId());
        // The pads are not loaded yet. Under the cap the requested state is remembered; at the
        // cap, a tap that would check the group reports the limit. Either way the presenter is
        // then asked, through the listener's owner, to load the group's pads.
        if (group.getPadCount() > 0 && pads == null) {
            if (!isLimitReached()) {
                groupFlags.put(group.getGroupId(), String.valueOf(!holder.cbSelect.isChecked()));
            } else {
                if (!holder.cbSelect.isChecked()) {
                    if (listener != null) {
                        ((PadSelectionCallback) listener).onLimitReached();
                    }
                }
            }
            if (listener != null) {
                PadSelectionCallback callback = (PadSelectionCallback) listener;
                ((PadSelectionPresenter) PadSelectionDelegate.getPresenter(callback.owner))
                        .loadGroupPads(group, callback.owner.queryType, callback.loadCallback);
            }
            return;
        }
        // Checking a loaded group under a cap may exceed it. c is the overflow: selectedCount,
        // minus this group's current picks, plus the group size, minus maxSelect. With maxSelect
        // 10, selectedCount 7 (2 of them in this group) and 6 pads, c = 7 - 2 + 6 - 10 = 1, so
        // only the first 5 selectable pads are chosen and the limit is reported. When c is 0 or
        // less, the whole group fits and falls through to the toggle.
        if (maxSelect >= 0 && !holder.cbSelect.isChecked() && pads != null) {
            if (isLimitReached()) {
                if (listener == null) {
                    return;
                }
                ((PadSelectionCallback) listener).onLimitReached();
                return;
            }
            List<GroupPadDetailBean> selectPads = selectedPads.get(group.getGroupId());
            int c = selectedCount;
            c -= selectPads == null ? 0 : selectPads.size();
            c += pads.length - maxSelect;
            // 超出上限时只选中分组前面的部分云手机
            if (c > 0 && c < pads.length) {
                selectFirstPads(group.getGroupId(), pads.length - c);
                refreshSelectedCount();
                if (listener != null) {
                    ((PadSelectionCallback) listener).onLimitReached();
                }
                return;
            }
        }
        // Toggling the checkbox fires onGroupChecked, which updates selectedPads.
        holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
    }

    /**
     * Desc: 刷新数量
     */
    public final void refreshSelectedCount() {
        // Without a listener nothing is recomputed, and selectedCount keeps its last value.
        if (listener != null) {
            int sum = 0;
            for (int i = 0, size = selectedPads.size(); i < size; i++) {
                List<GroupPadDetailBean> pads = selectedPads.valueAt(i);
                sum += pads == null ? 0 : pads.size();
            }
            selectedCount = sum;
            ((PadSelectionCallback) listener).owner.updateSelectedCount();
        }
    }

    /**
     * Desc: 获取选中的云手机列表
     */
    public List<GroupPadDetailBean> getSelectedPads() {
        // Each returned pad is stamped with the group id it is stored under, which changes the
        // bean itself. The list is ordered by group id, since LongSparseArray keeps its keys
        // sorted.
        ArrayList<GroupPadDetailBean> result = new ArrayList<>();
        for (int i = 0, size = selectedPads.size(); i < size; i++) {
            List<GroupPadDetailBean> pads = selectedPads.valueAt(i);
            if (pads != null) {
                long groupId = selectedPads.keyAt(i);
                for (GroupPadDetailBean pad : pads) {
                    pad.setGroupId(groupId);
                }
                result.addAll(pads);
            }
        }
        return result;
    }

    /**
     * Desc: 子项点击
     */
    private void onPadClick(PadHolder holder, GroupPadDetailBean pad, View view) {
        // Taps within 500 ms of the previous one are ignored.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        // Once the cap is reached, only unchecking is allowed.
        if (!holder.cbSelect.isChecked() && isLimitReached()) {
            if (listener == null) {
                return;
            }
            ((PadSelectionCallback) listener).onLimitReached();
            return;
        }
        // For an unusable pad the checkbox is set on briefly. onPadChecked rejects the pad through
        // the same filter, so selectedPads is unchanged, and the delayed message redraws the row
        // unchecked 500 ms later.
        if (!holder.cbSelect.isChecked() && !ignoreUsable && !isPadUsable(pad)) {
            holder.cbSelect.setChecked(true);
            handler.sendEmptyMessageDelayed(HANDLER_MSG_PAD_NOT_CHECK, 500);
            // The first matching status picks the toast, checked in the order disabled,
            // maintenance, fault.
            boolean disabled = !TextUtils.equals(pad.getEnableStatus(), "1");
            boolean inMaintain = pad.getMaintStatus() == 1;
            boolean fault = pad.getPadStatus() == 0;
            if (disabled) {
                ToastHelper.show("云手机已禁用");
            } else if (inMaintain) {
                ToastHelper.show("云手机维护中");
            } else if (fault) {
                ToastHelper.show("云手机故障");
            }
            return;
        }
        // Unmountable, fake and granted pads follow the same set-on-then-redraw pattern, but only
        // while listener is set.
        if (!holder.cbSelect.isChecked() && !ignoreMount && !isMountable(pad)) {
            if (listener != null) {
                holder.cbSelect.setChecked(true);
                handler.sendEmptyMessageDelayed(HANDLER_MSG_PAD_NOT_CHECK, 500);
                Objects.requireNonNull((PadSelectionCallback) listener);
            }
            return;
        }
        if (!holder.cbSelect.isChecked() && !ignoreFake && isFake(pad)) {
            if (listener != null) {
                holder.cbSelect.setChecked(true);
                handler.sendEmptyMessageDelayed(HANDLER_MSG_PAD_NOT_CHECK, 500);
                Objects.requireNonNull((PadSelectionCallback) listener);
            }
            return;
        }
        if (!holder.cbSelect.isChecked() && !ignoreGrant && pad.isPadGrant()) {
            if (listener != null) {
                holder.cbSelect.setChecked(true);
                handler.sendEmptyMessageDelayed(HANDLER_MSG_PAD_NOT_CHECK, 500);
                // padTypeName fills in the name of the action in the message.
                ToastHelper.show(String.format("被授权云手机不支持%s", padTypeName));
            }
            return;
        }
        // Toggling fires onPadChecked, which records the change.
        holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
    }

    /**
     * Desc: 分组选中状态
     */
    private void onGroupChecked(GroupBean group, CompoundButton buttonView, boolean checked) {
        GroupPadDetailBean[] pads = groupPads.get(group.getGroupId());
        if (checked) {
            // When every pad passes the filters, or the pads are not loaded, the whole array is
            // copied as the selection; an unloaded group therefore stores an empty list.
            if (isGroupAllSelectable(group.getGroupId())) {
                ArrayList<GroupPadDetailBean> selectedList = pads == null ? new ArrayList<>()
                        : new ArrayList<>(Arrays.asList(pads));
                selectedPads.put(group.getGroupId(), selectedList);
            } else {
                if (pads != null) {
                    // Passing the full length selects every pad that passes the filters and skips
                    // the rest.
                    selectFirstPads(group.getGroupId(), pads.length);
                    refreshSelectedCount();
                    ToastHelper.show("此分组下有部分云手机异常未勾选，请展开查看");
                }
            }
        } else {
            //取消选择
            selectedPads.remove(group.getGroupId());
        }
        // Redraws so the children and the header reflect the new selection, then recounts.
        notifyDataSetChanged();
        refreshSelectedCount();
    }

    /**
     * Desc:  子项选中状态
     */
    private void onPadChecked(GroupPadDetailBean pad, GroupBean group, CompoundButton buttonView, boolean checked) {
        // Pads failing any filter are never recorded, which is what lets onPadClick set their
        // checkbox on without changing the selection.
        if (!ignoreUsable && !isPadUsable(pad)) {
            return;
        }
        if (!ignoreMount && !isMountable(pad)) {
            return;
        }
        if (!ignoreFake && isFake(pad)) {
            return;
        }
        if (!ignoreGrant && pad.isPadGrant()) {
            return;
        }
        List<GroupPadDetailBean> selectList = selectedPads.get(group.getGroupId());
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        if (checked) {
            selectList.add(pad);
        } else {
            // remove relies on the bean's equals, whereas getChildView matches selections by
            // instance code.
            selectList.remove(pad);
        }
        // A group left with no selected pads is removed, so this path leaves no empty lists in the
        // map.
        if (selectList.size() > 0) {
            selectedPads.put(group.getGroupId(), selectList);
        } else {
            selectedPads.remove(group.getGroupId());
        }
        notifyDataSetChanged();
        refreshSelectedCount();
    }

    /**
     * Desc: 是否已达到最大可选数量
     */
    public final boolean isLimitReached() {
        // With maxSelect 3, selectedCount 2 gives false and 3 gives true; maxSelect 0 blocks every
        // selection.
        if (maxSelect < 0) {
            return false;
        } else if (maxSelect == 0) {
            return true;
        } else {
            return selectedCount >= maxSelect;
        }
    }

    /**
     * Desc: 选中某个分组的前n台云手机
     */
    public final void selectFirstPads(long groupId, int n) {
        GroupPadDetailBean[] pads = groupPads.get(groupId);
        // Nothing is selected unless the group is loaded and 0 < n <= pad count, but the list is
        // redrawn either way.
        if (pads != null && n > 0 && pads.length >= n) {
            ArrayList<GroupPadDetailBean> selectedList = new ArrayList<>();
            for (int i = 0, c = 0; i < pads.length; i++) {
                GroupPadDetailBean pad = pads[i];
                if ((ignoreUsable || isPadUsable(pad))
                        && (ignoreMount || isMountable(pad))
                        && (ignoreFake || !isFake(pad))
                        && (ignoreGrant || !pad.isPadGrant())) {
                    selectedList.add(pad);
                    // The counter counts only accepted pads. With n = 3 over [ok, unusable, ok,
                    // ok], pads 0, 2 and 3 are chosen; fewer than n are taken when too few pass.
                    if (n == (++c)) {
                        break;
                    }
                }
            }
            // Replaces any earlier selection for the group rather than adding to it.
            selectedPads.put(groupId, selectedList);
        }
        notifyDataSetChanged();
    }

    /**
     * Desc: 分组能否全选，只有分组下所有可以用的才可以全选
     */
    public final boolean isGroupAllSelectable(long groupId) {
        // With every filter ignored, any group is fully selectable without inspecting its pads.
        if (ignoreUsable && ignoreMount && ignoreFake && ignoreGrant) {
            return true;
        }
        GroupPadDetailBean[] pads = groupPads.get(groupId);
        // An unloaded group counts as fully selectable.
        if (pads == null) {
            return true;
        }
        for (GroupPadDetailBean pad : pads) {
            if (!ignoreUsable && !isPadUsable(pad)) {
                return false;
            }
            if (!ignoreMount && !isMountable(pad)) {
                return false;
            }
            if (!ignoreFake && isFake(pad)) {
                return false;
            }
            if (!ignoreGrant && pad.isPadGrant()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Desc: 虚假云手机判断
     */
    public final boolean isFake(GroupPadDetailBean pad) {
        // A pad is fake only when getIsFack returns exactly 1.
        return pad.getIsFack() == 1;
    }

    /**
     * Desc: 云手机状态，是否可用
     */
    public static boolean isPadUsable(GroupPadDetailBean pad) {
        // Here enable is true when the enable status is not "1". A pad is therefore usable only
        // with enable status "1", a maintenance status other than 1 and a pad status other than 0.
        boolean enable = !TextUtils.equals(pad.getEnableStatus(), "1");
        boolean inMaintain = pad.getMaintStatus() == 1;
        boolean fault = pad.getPadStatus() == 0;
        return !enable && !inMaintain && !fault;
    }

    /**
     * Desc: 挂载云手机状态
     */
    public final boolean isMountable(GroupPadDetailBean pad) {
        // A missing mount status counts as mountable; otherwise only status 2 does.
        return pad.getMountStatus() == null || pad.getMountStatus() == 2;
    }

    /**
     * Desc: 选择事件回调
     */
    public interface SelectionListener {
    }

    /**
     * Desc: 分组缓存
     */
    public static class GroupBeanHolder {
        @BindView(R.id.tv_group_name)
        public TextView    tvGroupName;
        @BindView(R.id.cb_select)
        public CheckBox    cbSelect;
        @BindView(R.id.fl_select)
        public FrameLayout flSelect;
        @BindView(R.id.ll_group)
        public LinearLayout llGroup;
        @BindView(R.id.iv_up_down_show)
        public ImageView    ivUpDownShow;

        public GroupBeanHolder(View view) {
            // ButterKnife fills the annotated fields from the row view through the generated
            // binding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Desc: 子项缓存
     */
    public static class PadHolder {
        @BindView(R.id.tv_pad_name)
        public TextView       tvPadName;
        @BindView(R.id.tv_time)
        public TextView       tvTime;
        @BindView(R.id.cb_select)
        public CheckBox       cbSelect;
        @BindView(R.id.iv_vip)
        public SimpleDraweeView ivVip;
        @BindView(R.id.iv_divider)
        public ImageView        ivDivider;

        public PadHolder(View view) {
            // Created once per inflated row in getChildView; reused rows read this holder back
            // from the view's tag.
            ButterKnife.bind(this, view);
        }
    }
}
