/*
 * Expandable list with a group for uploading files at index 0, and history for every other group
 * index. Each group has one child row that hosts a nested RecyclerView. Two child adapters, one
 * per list, are created the first time their child row is shown and then reused. Edit mode and the
 * checked counters drive the group checkboxes, and group checkbox changes are pushed down to the
 * child adapters. setEditMode and setUploadingFiles refresh the whole list, which rebinds the
 * child rows.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;

import java.util.List;

public class UploadListAdapter extends BaseExpandableListAdapter {

    /**
     * uploadingFiles feeds group 0. historyFiles feeds every other group.
     */
    public List<UploadingFileEntity> uploadingFiles;
    public List<UploadFileDoneEntity> historyFiles;

    public boolean editMode;//是否处于编辑模式
    //编辑模式下已勾选的条目数，用于判断分组是否全选
    public int checkedUploadingCount = 0;
    /**
     * These counters are compared with the list sizes in getGroupView and onGroupCheckChanged.
     * They are not changed anywhere in this class.
     */
    public int checkedHistoryCount = 0;

    public UploadItemListener itemListener;
    public UploadCheckListener checkListener;
    /**
     * The group count follows this list's size, but only index 0 is treated as uploading.
     */
    public List<String> groupTitles;

    public RetryListener retryListener;
    public ChildRecyclerViewAdapter uploadingAdapter;
    public ChildUpHistoryAdapter historyAdapter;

    public Context context;

    public UploadListAdapter(List<UploadingFileEntity> uploadingFiles, List<UploadFileDoneEntity> historyFiles, List<String> groupTitles, Context context) {
        this.uploadingFiles = uploadingFiles;
        this.historyFiles = historyFiles;
        this.groupTitles = groupTitles;
        this.context = context;

    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int i) {
        //默认每个子节点数量为1，然后通过ChildHolder来加载RecyclerView
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return groupTitles.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            return uploadingFiles.get(childPosition);
        } else {
            return historyFiles.get(childPosition);
        }
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into one long. Together with the position-based
        // group ids, this is what hasStableIds relies on.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_upload_apk_group, parent, false);
            convertView.setBackground(null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The listener is replaced on every bind. On ACTION_DOWN it consumes the event only when
        // ClickUtil reports a fast double click. It consumes every other action after logging it.
        convertView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //防止快速重复点击
                if (ClickUtil.isFastDoubleClick()) {
                    Rlog.d("upFileClick", "return false;");
                    return true;
                } else {
                    Rlog.d("upFileClick", "return true;");
                    return false;
                }
            } else {
                Rlog.d("upFileClick", "!= MotionEvent.ACTION_DOWN:" + event.getAction());
                return true;
            }
        });
        // The title gets the file count appended. For example, title "A" with 3 files reads
        // "A(3)".
        if (groupPosition == 0) {
            groupHolder.title.setText(groupTitles.get(groupPosition) + "(" + uploadingFiles.size() + ")");
        } else {
            groupHolder.title.setText(groupTitles.get(groupPosition) + "(" + historyFiles.size() + ")");
            // The unread tag is hidden for history groups. Group 0 leaves the tag's visibility as
            // the layout or a previous bind set it.
            groupHolder.ivUnReadTag.setVisibility(View.GONE);
        }

        if (editMode) {
            groupHolder.checkBox.setOnCheckedChangeListener(null);
            if (groupPosition == 0) {
                // The box is ticked only for a non-empty group whose checked count reaches its
                // size. For example, 3 of 3 is ticked, 2 of 3 is not, and an empty group is
                // unticked and not clickable.
                if (checkedUploadingCount >= uploadingFiles.size() && (uploadingFiles.size() > 0)) {
                    groupHolder.checkBox.setChecked(true);
                } else {
                    groupHolder.checkBox.setChecked(false);
                }
                if (uploadingFiles.size() == 0) {
                    groupHolder.checkBox.setClickable(false);
                } else {
                    groupHolder.checkBox.setClickable(true);
                }
            } else {
                if (checkedHistoryCount >= historyFiles.size() && (historyFiles.size() > 0)) {
                    groupHolder.checkBox.setChecked(true);
                } else {
                    groupHolder.checkBox.setChecked(false);
                }
                if (historyFiles.size() == 0) {
                    groupHolder.checkBox.setClickable(false);
                } else {
                    groupHolder.checkBox.setClickable(true);
                }
            }
            groupHolder.checkBox.setVisibility(View.VISIBLE);
            groupHolder.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onGroupCheckChanged(groupPosition, compoundButton, isChecked));

        } else {
            groupHolder.checkBox.setVisibility(View.GONE);
        }
        // Expanded groups get a selected title bar and an arrow turned 180 degrees. Collapsed
        // groups reset both, which matters for recycled views.
        if (isExpand) {
            groupHolder.rlTitleBar.setSelected(true);
            groupHolder.arrow.setRotation(180);
        } else {
            groupHolder.rlTitleBar.setSelected(false);
            groupHolder.arrow.setRotation(0);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_layout_uploading_child, viewGroup, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Runs on every child bind, so each bind installs a fresh layout manager and item
        // animator.
        RecyclerViewInit(childHolder);
        //正在上传
        if (groupPosition == 0) {
            if (uploadingFiles.size() > 0) {
                // The adapter is created once and keeps this list's reference. Later binds only
                // call notify; the list it holds is replaced by setUploadingFiles, not here.
                if (uploadingAdapter == null) {
                    uploadingAdapter = new ChildRecyclerViewAdapter(context, uploadingFiles);
                    uploadingAdapter.editMode = editMode;
                    // The callbacks receive this adapter, which gives the child adapter a path
                    // back to the outer list.
                    uploadingAdapter.uploadCallback = new UploadListAdapter$UploadItemCallback(this);
                    uploadingAdapter.editCallback = new UploadListAdapter$UploadEditCallback(this);
                } else {
                    uploadingAdapter.notifyDataSetChanged();
                }
                childHolder.recyclerView.setAdapter(uploadingAdapter);
                childHolder.recyclerView.setVisibility(View.VISIBLE);
                childHolder.ivDefaultEmpty.setVisibility(View.GONE);
            } else {
                childHolder.recyclerView.setVisibility(View.GONE);
                childHolder.ivDefaultEmpty.setVisibility(View.VISIBLE);
                childHolder.tvHint.setText("暂无进行中的任务");
            }
        } else {
            //上传历史
            if (historyFiles.size() > 0) {
                if (historyAdapter == null) {
                    historyAdapter = new ChildUpHistoryAdapter(historyFiles);
                    historyAdapter.setEditMode(editMode);
                    historyAdapter.editCallback = new UploadListAdapter$HistoryItemCallback(this);
                } else {
                    // Unlike the uploading branch, the history adapter is given the current
                    // historyFiles reference on every bind, so replacing historyFiles takes effect
                    // on the next child bind.
                    historyAdapter.entities = historyFiles;
                    historyAdapter.notifyDataSetChanged();
                    historyAdapter.notifyDataSetChanged();
                }
                childHolder.recyclerView.setAdapter(historyAdapter);
                childHolder.recyclerView.setVisibility(View.VISIBLE);
                childHolder.ivDefaultEmpty.setVisibility(View.GONE);

            } else {
                childHolder.recyclerView.setVisibility(View.GONE);
                childHolder.ivDefaultEmpty.setVisibility(View.VISIBLE);
                String message = null;
                // The load-fail icon is set first. It is swapped for the empty icon below whenever
                // message is empty.
                childHolder.ivHint.setImageResource(R.drawable.basic_icon_load_fail);
                if (!TextUtils.isEmpty(message)) {
                    childHolder.tvHint.setText(message);
                    childHolder.tvReload.setVisibility(View.VISIBLE);

                    childHolder.tvReload.setOnClickListener(view -> onReloadClick(childHolder, view));

                } else {
                    childHolder.ivHint.setImageResource(R.drawable.basic_icon_load_empty);
                    childHolder.tvHint.setText("暂无上传历史");
                    childHolder.tvReload.setVisibility(View.GONE);
                }

            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; taps are handled inside the nested
        // RecyclerView.
        return false;
    }

    public static class GroupHolder {
        @BindView(R.id.rl_title_bar)
        public RelativeLayout rlTitleBar;
        @BindView(R.id.cb_editor)
        public CheckBox checkBox;
        @BindView(R.id.upload_group_text)
        public TextView title;
        @BindView(R.id.iv_unread_tag)
        public ImageView ivUnReadTag;
        @BindView(R.id.upload_group_arrow)
        public ImageView arrow;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class ChildHolder {
        @BindView(R.id.rv_uploading_child)
        public RecyclerView recyclerView;
        @BindView(R.id.rl_load_empty)
        public RelativeLayout ivDefaultEmpty;
        @BindView(R.id.tv_default_hint)
        public TextView tvHint;
        @BindView(R.id.iv_default_empty)
        public ImageView ivHint;
        @BindView(R.id.tv_reload)
        public TextView tvReload;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Nested scrolling is turned off so the outer list does the scrolling. The cast is valid
     * because the animator set just before is a DefaultItemAnimator, which is a
     * SimpleItemAnimator. Turning off change animations stops the cross-fade when a row is
     * refreshed.
     */
    private void RecyclerViewInit(ChildHolder childHolder) {
        childHolder.recyclerView.setHasFixedSize(true);
        childHolder.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        childHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        childHolder.recyclerView.setNestedScrollingEnabled(false);
        SimpleItemAnimator animator = (SimpleItemAnimator) childHolder.recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }


    /**
     * Ticking a group box checks every row of that child adapter. For uploading, unticking clears
     * every row only when all rows were checked: 5 files with 5 checked clears them, while 5 with
     * 4 checked changes nothing. For history, unticking clears every row unless exactly one row is
     * unchecked: 5 files with 4 checked changes nothing, while 5 or 2 checked clears them. Nothing
     * happens if the child adapter has not been created yet.
     */
    private void onGroupCheckChanged(int groupPosition, CompoundButton compoundButton, boolean isChecked) {
        if (groupPosition == 0) {
            if (uploadingAdapter != null) {
                if (isChecked) {
                    uploadingAdapter.setAllChecked(isChecked);
                } else {
                    if (uploadingFiles.size() - checkedUploadingCount == 0) {
                        uploadingAdapter.setAllChecked(isChecked);
                    }
                }

            }
        } else {
            if (historyAdapter != null) {
                if (isChecked) {
                    historyAdapter.setAllChecked(isChecked);
                } else {
                    if (historyFiles.size() - checkedHistoryCount == 1) {

                    } else {
                        historyAdapter.setAllChecked(isChecked);
                    }
                }
            }
        }
    }

    /**
     * Fast repeated taps are ignored. Without a retryListener the tap does nothing and the empty
     * view stays visible.
     */
    private void onReloadClick(ChildHolder childHolder, View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (retryListener != null) {
            childHolder.ivDefaultEmpty.setVisibility(View.GONE);
            retryListener.onRetry();
        }
    }

    /**
     * The uploading adapter only gets its field set here. It is redrawn because
     * notifyDataSetChanged rebinds the child row, which reaches
     * uploadingAdapter.notifyDataSetChanged in getChildView.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (uploadingAdapter != null) {
            uploadingAdapter.editMode = editMode;
        }
        if (historyAdapter != null) {
            historyAdapter.setEditMode(editMode);
        } else {
            Rlog.d("uploading", "upHistoryAdapter == null");
        }
        notifyDataSetChanged();
    }

    /**
     * 选中状态保存在entity中，此处按文件路径比对，保留子列表中已勾选的状态
     */
    public void setUploadingFiles(List<UploadingFileEntity> files) {
        // Every new entity is compared with every old one. If two old entities share a path, the
        // state of the last one wins. When no child adapter exists yet, nothing is copied, and the
        // adapter is later created from the new list at its first child bind.
        uploadingFiles = files;
        if (uploadingAdapter != null) {
            for (UploadingFileEntity entity : files) {
                for (UploadingFileEntity oldEntity : uploadingAdapter.entities) {
                    if (entity.getFilepath().equals(oldEntity.getFilepath())) {
                        entity.setCheckState(oldEntity.isCheckState());
                    }
                }
            }
            uploadingAdapter.entities = files;
        }
        notifyDataSetChanged();
    }

    public interface RetryListener {
        void onRetry();
    }

    /** A retry of the failed history load. */
    public interface UploadRetryListener extends RetryListener {
        void onUpHistoryFailed();

        @Override
        default void onRetry() {
            onUpHistoryFailed();
        }
    }

    public interface UploadItemListener {
    }

    public interface UploadCheckListener {
        void onEnterEditMode();
    }
}
