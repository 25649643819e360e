/*
 * Backs an expandable list in which each group name maps to a list of UploadApkEntity. Every group
 * has exactly one child row: a grid that shows the whole list through a ChlidGridViewApkAdapter,
 * or an empty or load-failure placeholder when the list is empty. The map and name list are shared
 * with the caller and read on each call, so the caller's changes appear after
 * notifyDataSetChanged. Checking an APK in any grid sets the same state on every entity with that
 * apkPath in groups from index 1 on, refreshes the list, and notifies checkBoxClickListener.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.MeasuredGridView;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApkManageAdapter extends BaseExpandableListAdapter {
    /**
     * Keyed by the strings in groupNames; a group's name must be present here or the lookups below
     * hit a null list.
     */
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<UploadApkEntity>> groupChildMap;
    private final CopyOnWriteArrayList<String> groupNames;
    private final Context mContext;
    public OnCheckBoxClickListener checkBoxClickListener;
    public OnReloadClickListener onReloadClickListener;
    /**
     * When non-empty, group 0's empty state becomes a failure message with a reload button.
     */
    public String likeListHint;

    public ApkManageAdapter(ConcurrentHashMap<String, CopyOnWriteArrayList<UploadApkEntity>> groupChildMap, CopyOnWriteArrayList<String> groupNames, Context context) {
        this.groupChildMap = groupChildMap;
        this.groupNames = groupNames;
        this.mContext = context;
    }

    public final void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
        this.checkBoxClickListener = listener;
    }

    public final void setOnReloadClickListener(OnReloadClickListener listener) {
        this.onReloadClickListener = listener;
    }

    @Override
    public final int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public final int getChildrenCount(int group) {
        // Each group shows a single child, the grid holding all its entities, so the count is 1
        // whatever the list size; an empty list then shows the placeholder.
        return 1;
    }

    @Override
    public final Object getGroup(int group) {
        return groupNames.get(group);
    }

    @Override
    public final Object getChild(int group, int child) {
        // Resolves the group's name to its entity list, then indexes that list by child.
        return groupChildMap.get(groupNames.get(group)).get(child);
    }

    @Override
    public final long getGroupId(int group) {
        return group;
    }

    @Override
    public final long getChildId(int group, int child) {
        return getCombinedChildId(group, child);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getGroupView(final int group, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Rows are recycled: the holder is stored as the view's tag on the first inflate and read
        // back afterwards.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.brivitor_device_item_upload_apk_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Shows the name followed by the entity count; for example, a group "Games" with 3
        // entities reads "Games(3)".
        holder.title.setText(groupNames.get(group) + "(" + groupChildMap.get(groupNames.get(group)).size() + ")");
        // Both states are set in both branches, because a recycled row still carries the previous
        // group's selection and arrow angle.
        if (isExpanded) {
            holder.rlTitleBar.setSelected(true);
            holder.arrow.setRotation(180);
        } else {
            holder.rlTitleBar.setSelected(false);
            holder.arrow.setRotation(0);
        }
        return convertView;
    }

    @Override
    public final View getChildView(int group, int child, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.brivitor_device_layout_upload_apk_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        if (groupChildMap.get(groupNames.get(group)).size() > 0) {
            // A new grid adapter is built on each bind over the live group list, and its check
            // callback feeds into setSameApkChecked.
            ChlidGridViewApkAdapter adapter = new ChlidGridViewApkAdapter(mContext, groupChildMap.get(groupNames.get(group)));
            adapter.listener = (path, check) -> setSameApkChecked(path, check);
            holder.gridView.setVisibility(View.VISIBLE);
            holder.ivDefaultEmpty.setVisibility(View.GONE);
            holder.gridView.setAdapter(adapter);
        } else {
            holder.gridView.setVisibility(View.GONE);
            holder.ivDefaultEmpty.setVisibility(View.VISIBLE);
            // Only the first group can show the load-failure state, and only once a hint has been
            // set.
            if (group == 0 && !TextUtils.isEmpty(likeListHint)) {
                holder.tvHint.setText(likeListHint);
                holder.tvReload.setVisibility(View.VISIBLE);
                holder.ivHint.setImageResource(R.drawable.basic_icon_load_fail);
                holder.tvReload.setOnClickListener(v -> onReloadClicked(holder, v));
            } else {
                // Resets the image, text and reload button to the plain empty state, since a
                // recycled row may still show the failure variant.
                holder.ivHint.setImageResource(R.drawable.basic_icon_load_empty);
                holder.tvHint.setText("暂时木有应用哟");
                holder.tvReload.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int group, int child) {
        return false;
    }

    private void setSameApkChecked(String apkPath, boolean check) {
        // Starts at 1, so group 0's entities are not touched. If the same apkPath appears in
        // groups 1 and 2, checking it in either grid sets isChecked on both entries.
        for (int i = 1; i < groupNames.size(); i++) {
            for (UploadApkEntity entity : groupChildMap.get(groupNames.get(i))) {
                if (apkPath.equals(entity.apkPath)) {
                    LogUtil.d("upLoading", "setSameApkChecked  :" + entity.apkName);
                    entity.isChecked = check;
                }
            }
        }

        // The refresh rebuilds every grid adapter, so all grids show the new check states.
        notifyDataSetChanged();
        if (null != checkBoxClickListener) {
            checkBoxClickListener.onCheckBoxClick();
        }
    }

    private void onReloadClicked(ChildHolder holder, View view) {
        // ClickUtil filters out taps that come too close together.
        if (ClickUtil.isFastClick())
            return;
        if (onReloadClickListener != null) {
            // Hides the placeholder before asking for a reload; with no listener set, the tap does
            // nothing.
            holder.ivDefaultEmpty.setVisibility(View.GONE);
            onReloadClickListener.onReloadClick();
        }
    }

    /**
     * The new hint shows only when group 0's child view is bound again, for example after
     * notifyDataSetChanged.
     */
    public final void setLikeListHint(String hint) {
        likeListHint = hint;
    }

    public interface OnCheckBoxClickListener {
        void onCheckBoxClick();
    }

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    /**
     * The fields of both holders are filled by ButterKnife.bind through the matching _ViewBinding
     * classes.
     */
    static class GroupHolder {
        @BindView(R2.id.rl_title_bar)
        RelativeLayout rlTitleBar;
        @BindView(R2.id.upload_group_text)
        TextView title;
        @BindView(R2.id.upload_group_arrow)
        ImageView arrow;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildHolder {
        @BindView(R2.id.mgv_upload_child)
        MeasuredGridView gridView;
        @BindView(R2.id.rl_load_empty)
        RelativeLayout ivDefaultEmpty;
        @BindView(R2.id.tv_default_hint)
        TextView tvHint;
        @BindView(R2.id.iv_default_empty)
        ImageView ivHint;
        @BindView(R2.id.tv_reload)
        TextView tvReload;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
