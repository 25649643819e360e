/*
 * Drives an expandable list of upload groups. groupNames fixes the group order, and groupApkMap
 * maps each name to that group's apk entities; both are the caller's own objects, held by
 * reference. Each group shows a header with its apk count and exactly one child row, which holds
 * either a grid of the group's apks or an empty-state placeholder. Checking an apk in a grid feeds
 * back through notifySameApkChecked, which copies the state to matching apks in later groups,
 * redraws the list and tells checkChangedListener. Every name in groupNames needs an entry in
 * groupApkMap, or the lookups here hit a null list.
 */
package com.baidu.bcpoem.core.device.adapter;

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

import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.MeasuredGridView;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApkManageAdapter extends BaseExpandableListAdapter {
    public final ConcurrentHashMap<String, CopyOnWriteArrayList<UploadApkEntity>> groupApkMap;
    public final CopyOnWriteArrayList<String> groupNames;
    public final Context context;
    /**
     * Optional; notified after a check change has been applied across groups.
     */
    public OnCheckChangedListener checkChangedListener;

    public ApkManageAdapter(
            ConcurrentHashMap<String, CopyOnWriteArrayList<UploadApkEntity>> groupApkMap,
            CopyOnWriteArrayList<String> groupNames,
            Context context) {
        this.groupApkMap = groupApkMap;
        this.groupNames = groupNames;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group, because a single child row shows the whole group in a grid.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition indexes straight into the group's apk list, so with one child this returns
        // the group's first entity.
        return groupApkMap.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The base adapter packs the group and child ids into one long, which keeps child ids
        // apart from group ids.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Rows are recycled. A new row is inflated and its holder stored as the tag, while a
        // reused row returns its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_upload_apk_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The title is the group name followed by its apk count; for example, a group named Local
        // with 3 entities reads Local(3).
        holder.title.setText(groupNames.get(groupPosition) + "(" + groupApkMap.get(groupNames.get(groupPosition)).size() + ")");
        // Expanded groups mark the title bar as selected and turn the arrow 180 degrees. Collapsed
        // groups reset both, which recycled rows need.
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
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_layout_upload_apk_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        ChlidGridViewApkAdapter chlidGridViewApkAdapter = null;
        // A fresh grid adapter is built on every bind so the grid shows the group's current list;
        // its selection callback feeds notifySameApkChecked.
        if (groupApkMap.get(groupNames.get(groupPosition)).size() > 0) {
            chlidGridViewApkAdapter = new ChlidGridViewApkAdapter(context, groupApkMap.get(groupNames.get(groupPosition)));
            chlidGridViewApkAdapter.selectionListener = this::notifySameApkChecked;
            holder.gridView.setVisibility(View.VISIBLE);
            holder.ivDefaultEmpty.setVisibility(View.GONE);
            holder.gridView.setAdapter(chlidGridViewApkAdapter);
        } else {
            holder.gridView.setVisibility(View.GONE);
            holder.ivDefaultEmpty.setVisibility(View.VISIBLE);
            if (0 == groupPosition && !TextUtils.isEmpty(null)) {
                holder.tvHint.setText(null);
                holder.tvReload.setVisibility(View.VISIBLE);
                holder.ivHint.setImageResource(R.drawable.basic_icon_load_fail);
                holder.tvReload.setOnClickListener(v -> onReloadClick(holder, v));
            } else {
                // Empty groups show the empty icon with a fixed hint and hide the reload label.
                holder.ivHint.setImageResource(R.drawable.basic_icon_load_empty);
                holder.tvHint.setText("暂时木有应用哟");
                holder.tvReload.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private void onReloadClick(ChildHolder holder, View v) {
        // Ignores a tap that follows another too quickly.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no list-level selection; taps are handled by the grid's own items.
        return false;
    }


    // Applies the check state to the same apk in every group after the first one
    private void notifySameApkChecked(String apkPath, boolean isChecked) {
        for (int i = 1; i < groupNames.size(); i++) {
            for (UploadApkEntity uploadApkEntity : groupApkMap.get(groupNames.get(i))) {
                // Matches by apk path, so apkPath must be non-null. Several entries with the same
                // path in one group are all updated.
                if (apkPath.equals(uploadApkEntity.getApkPath())) {
                    Rlog.d("upLoading", "setSameApkChecked " + " :" + uploadApkEntity.getApkName());
                    uploadApkEntity.setChecked(isChecked);
                }
            }
        }
        // Redraws so that the grids in other groups show the copied check state.
        notifyDataSetChanged();
        if (checkChangedListener != null) {
            checkChangedListener.onCheckChanged();
        }
    }

    /**
     * Views of a header row, filled by ButterKnife.bind in the constructor.
     */
    public static class GroupHolder {
        @BindView(R2.id.rl_title_bar)
        public RelativeLayout rlTitleBar;
        @BindView(R2.id.upload_group_text)
        public TextView title;
        @BindView(R2.id.upload_group_arrow)
        public ImageView arrow;

        public GroupHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Views of a child row: the apk grid and the empty-state container with its hint, icon and
     * reload label.
     */
    public static class ChildHolder {
        @BindView(R2.id.mgv_upload_child)
        public MeasuredGridView gridView;
        @BindView(R2.id.rl_load_empty)
        public RelativeLayout ivDefaultEmpty;
        @BindView(R2.id.tv_default_hint)
        public TextView tvHint;
        @BindView(R2.id.iv_default_empty)
        public ImageView ivHint;
        @BindView(R2.id.tv_reload)
        public TextView tvReload;

        public ChildHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called after a check change has been applied across groups and the list has been redrawn.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged();
    }
}
