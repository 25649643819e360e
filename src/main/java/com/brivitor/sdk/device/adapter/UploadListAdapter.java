/*
 * Drives an expandable list in which group 0 shows files still uploading and every other group
 * shows upload history. Each group has exactly one child row, and that row hosts a RecyclerView
 * with its own nested adapter. The nested adapters are created lazily the first time a child row
 * is rendered with a non-empty list, and are reused after that. Group check boxes and edit-mode
 * changes reach the rows only through uploadingAdapter and upHistoryAdapter. Callers push check
 * counts with setGroupChecked, switch edit mode with setEditMode, and replace data with
 * setUploadingList, setNotifyHistoryList and setHistoryListHint; each of these refreshes the list.
 * Row actions and check changes go back out through the three listener interfaces.
 */
package com.brivitor.sdk.device.adapter;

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

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.b.WrapContentLinearLayoutManager;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.device.bean.UpFileHistoryBean;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.List;

/**
 * 上传列表expandable的adapter
 * 上传中列表与上传历史列表都用recyclerView实现
 */
public final class UploadListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * A non-empty value turns the empty history view into a load-failure view with a reload
     * button. setNotifyHistoryList resets it to an empty string.
     */
    public String historyListHint;

    // 上传中文件列表数据集
    public List<UploadingFileEntity> uploadingList;
    // 上传历史文件列表数据集
    public List<UpFileHistoryBean.UploadListBean> uploadHistoryList;
    /**
     * 分组标题
     */
    private List<String> groupTitles;
    /**
     * Both stay null until getChildView first meets a non-empty list for their group.
     */
    public ChildRecyclerViewAdapter uploadingAdapter;
    public ChildUpHistoryAdapter upHistoryAdapter;

    /**
     * Checked-row counts reported from outside through setGroupChecked. They are compared with the
     * list sizes to decide whether each group box shows as checked.
     */
    private int uploadingCheckedCount = 0;
    private int historyCheckedCount = 0;

    /**
     * Each of these may be null, and every call site checks for that before calling.
     */
    public CheckBoxChangeListener checkBoxChangeListener;
    public ContinueUpListener mContinueUpListener;
    public ReloadClickListener onReloadClickListener;

    /**
     * 是否是编辑状态（用于控制checkBox的显示隐藏）
     */
    private boolean editMode;

    /**
     * Stores the given lists as they are; no nested adapter is built here.
     */
    public UploadListAdapter(List<UploadingFileEntity> uploadingList, List<UpFileHistoryBean.UploadListBean> uploadHistoryList, List<String> groupTitles, Context mContext) {
        this.uploadingList = uploadingList;
        this.uploadHistoryList = uploadHistoryList;
        this.groupTitles = groupTitles;
        this.mContext = mContext;
    }

    /**
     * Fired from the nested adapters' check callbacks: their onCheckChanged calls onAllChecked,
     * and their onLongCheck calls onAllUnchecked.
     */
    public interface CheckBoxChangeListener {
        void onAllUnchecked();

        void onAllChecked();
    }

    public final void setOnCheckBoxChangeListener(CheckBoxChangeListener checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }

    /**
     * Receives the row actions forwarded from uploadingAdapter; the nested onRedownload maps to
     * onRetry.
     */
    public interface ContinueUpListener {
        void onPause(UploadingFileEntity uploadFileEntity);

        void onContinue(UploadingFileEntity uploadFileEntity);

        void onRetry(UploadingFileEntity uploadFileEntity);
    }

    public final void setContinueUpListener(ContinueUpListener continueUpListener) {
        this.mContinueUpListener = continueUpListener;
    }

    /**
     * Called when the reload text is tapped in the empty history view.
     */
    public interface ReloadClickListener {
        public void onReloadClick();
    }

    public final void setOnReloadClickListener(ReloadClickListener reloadClickListener) {
        this.onReloadClickListener = reloadClickListener;
    }

    @Override
    public final int getGroupCount() {
        return groupTitles.size();
    }

    /**
     * Each group has a single child, which is the row holding that group's whole RecyclerView.
     */
    @Override
    public final int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            return uploadingList.get(childPosition);
        } else {
            return uploadHistoryList.get(childPosition);
        }
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child positions into one id. With hasStableIds
        // returning true, ids depend only on positions.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getGroupView(final int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A recycled view keeps its GroupHolder in its tag, so views are looked up only once per
        // inflate.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.brivitor_device_item_upload_apk_group, parent, false);
            convertView.setBackground(null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Replaced on every bind. On ACTION_DOWN, a fast click by ClickUtil swallows the touch,
        // while a normal press returns false so the list handles the gesture. Every other action
        // is consumed.
        convertView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (ClickUtil.isFastClick()) {
                    LogUtil.d("upFileClick", "return false;");
                    return true;
                }
                LogUtil.d("upFileClick", "return true;");
                return false;
            } else {
                LogUtil.d("upFileClick", "!= MotionEvent.ACTION_DOWN:" + event.getAction());
                return true;
            }
        });
        if (groupPosition == 0) {
            // The title gets the list size appended, so title A with 3 entries shows "A(3)".
            holder.title.setText(groupTitles.get(groupPosition) + "(" + uploadingList.size() + ")");
        } else {
            holder.title.setText(groupTitles.get(groupPosition) + "(" + uploadHistoryList.size() + ")");
            // Only the history group shows the unread tag, set from a scan of its list.
            if (hasUnreadHistory()) {
                holder.ivUnReadTag.setVisibility(View.VISIBLE);
            } else {
                holder.ivUnReadTag.setVisibility(View.GONE);
            }
        }
        // 控制CheckBox的选择状态
        if (editMode) {
            // The listener is detached before setChecked, so restoring the state does not fire
            // onGroupCheckChanged and start setAllCheck on the rows.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (groupPosition == 0) {
                // The box shows checked only when the count covers a non-empty list. For example,
                // 3 of 3 is checked, while 2 of 3 or 0 of 0 is unchecked.
                if (uploadingCheckedCount >= uploadingList.size() && uploadingList.size() > 0) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                if (uploadingList.size() == 0) {
                    // An empty list has nothing to select, so the box cannot be clicked.
                    holder.checkBox.setClickable(false);
                } else {
                    holder.checkBox.setClickable(true);
                }
            } else {
                if (historyCheckedCount >= uploadHistoryList.size() && uploadHistoryList.size() > 0) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                if (uploadHistoryList.size() == 0) {
                    holder.checkBox.setClickable(false);
                } else {
                    holder.checkBox.setClickable(true);
                }
            }
            holder.checkBox.setVisibility(View.VISIBLE);
            // Attached again after the state is set, and captures this bind's groupPosition for
            // the recycled view.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onGroupCheckChanged(groupPosition, buttonView, isChecked));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (isExpand) {
            // An expanded group has its title bar selected and its arrow turned 180 degrees.
            holder.rlTitleBar.setSelected(true);
            holder.arrow.setRotation(180f);
        } else {
            holder.rlTitleBar.setSelected(false);
            holder.arrow.setRotation(0f);
        }
        return convertView;
    }

    /**
     * Turns a group box toggle into setAllCheck on that group's nested adapter. Nothing happens if
     * the adapter has not been created yet, because its child row was never shown with data.
     */
    private void onGroupCheckChanged(int groupPosition, CompoundButton buttonView, boolean isChecked) {
        if (groupPosition == 0) {
            // 上传进行中
            if (uploadingAdapter != null) {
                if (isChecked) {
                    uploadingAdapter.setAllCheck(isChecked);
                } else {
                    // 只有全部选中时才全部置为未选中
                    if ((uploadingList.size() - uploadingCheckedCount) == 0) {
                        uploadingAdapter.setAllCheck(isChecked);
                    }
                }
            }
        } else {
            // 上传完成
            if (upHistoryAdapter != null) {
                if (isChecked) {
                    upHistoryAdapter.setAllCheck(isChecked);
                } else {
                    // With exactly one row unchecked, for example 4 of 5, the rows keep their
                    // state. Any other gap, including 5 of 5, clears every row.
                    if ((uploadHistoryList.size() - historyCheckedCount) == 1) {
                        // 保持子列表当前的选中状态
                    } else {
                        upHistoryAdapter.setAllCheck(isChecked);
                    }
                }
            }
        }
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list never selects the child row itself; taps are handled inside the nested
        // RecyclerView.
        return false;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.device_layout_uploading_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // These settings are applied again on every bind, including a fresh layout manager. Nested
        // scrolling is off so the inner list moves with the outer one.
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        holder.recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) holder.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (groupPosition == 0) {
            // 正在上传列表
            if (uploadingList.size() > 0) {
                // Built once and kept. Later binds only refresh it, and it receives the same list
                // object held here.
                if (uploadingAdapter == null) {
                    uploadingAdapter = new ChildRecyclerViewAdapter(mContext, uploadingList);
                    // Copies the flag at creation, because a setEditMode call made before this
                    // point only stored it locally.
                    uploadingAdapter.editMode = editMode;
                    uploadingAdapter.uploadActionListener = new ChildRecyclerViewAdapter.UploadActionListener() {
                        @Override
                        public void onPauseUpload(UploadingFileEntity uploadFileEntity) {
                            LogUtil.d("uploading", "UploadListAdapter   暂停上传");
                            if (mContinueUpListener != null) {
                                mContinueUpListener.onPause(uploadFileEntity);
                            }
                        }

                        @Override
                        public void onContinueUpload(UploadingFileEntity uploadFileEntity) {
                            LogUtil.d("uploading", "UploadListAdapter   继续上传");
                            if (mContinueUpListener != null) {
                                mContinueUpListener.onContinue(uploadFileEntity);
                            }
                        }

                        @Override
                        public void onRedownload(UploadingFileEntity uploadFileEntity) {
                            LogUtil.d("uploading", "UploadListAdapter   重新上传");
                            if (mContinueUpListener != null) {
                                mContinueUpListener.onRetry(uploadFileEntity);
                            }
                        }
                    };
                    // Forwards the row check callbacks to checkBoxChangeListener.
                    uploadingAdapter.checkChangeListener = new ChildRecyclerViewAdapter.CheckChangeListener() {
                        @Override
                        public void onCheckChanged() {
                            if (checkBoxChangeListener != null) {
                                checkBoxChangeListener.onAllChecked();
                            }
                        }

                        @Override
                        public void onLongCheck() {
                            if (checkBoxChangeListener != null) {
                                checkBoxChangeListener.onAllUnchecked();
                            }
                        }
                    };
                } else {
                    uploadingAdapter.notifyDataSetChanged();
                }
                // The adapter is set on every bind, because a recycled row may still hold the
                // other group's adapter.
                holder.recyclerView.setAdapter(uploadingAdapter);
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.ivDefaultEmpty.setVisibility(View.GONE);
            } else {
                // An empty upload list hides the RecyclerView and shows the placeholder with a
                // fixed hint.
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivDefaultEmpty.setVisibility(View.VISIBLE);
                holder.tvHint.setText("暂无进行中的任务");
            }
        } else {
            // 上传完成列表
            if (uploadHistoryList.size() > 0) {
                if (upHistoryAdapter == null) {
                    upHistoryAdapter = new ChildUpHistoryAdapter(uploadHistoryList);
                    upHistoryAdapter.setEditMode(editMode);
                    upHistoryAdapter.checkChangeListener = new ChildUpHistoryAdapter.CheckChangeListener() {
                        @Override
                        public void onCheckChanged() {
                            if (checkBoxChangeListener != null) {
                                checkBoxChangeListener.onAllChecked();
                            }
                        }

                        @Override
                        public void onLongCheck() {
                            if (checkBoxChangeListener != null) {
                                checkBoxChangeListener.onAllUnchecked();
                            }
                        }

                    };
                } else {
                    // Hands over the current list object, because setNotifyHistoryList replaces it
                    // here but not in the nested adapter.
                    upHistoryAdapter.upHistoryList = uploadHistoryList;
                    upHistoryAdapter.notifyDataSetChanged();
                    upHistoryAdapter.notifyDataSetChanged();
                }
                holder.recyclerView.setAdapter(upHistoryAdapter);
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.ivDefaultEmpty.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.ivDefaultEmpty.setVisibility(View.VISIBLE);
                // The failure icon is set first, and is replaced by the empty icon when there is
                // no hint.
                holder.ivHint.setImageResource(R.drawable.basic_icon_load_fail);
                // A non-empty hint means a failed load, shown as that text plus a reload button. A
                // null or empty hint means there is simply no history.
                if (!TextUtils.isEmpty(historyListHint)) {
                    holder.tvHint.setText(historyListHint);
                    holder.tvReload.setVisibility(View.VISIBLE);
                    // Fast clicks are ignored. The placeholder is hidden before the callback runs,
                    // and nothing happens if no listener is set.
                    holder.tvReload.setOnClickListener(v -> {
                        if (ClickUtil.isFastClick()) {
                            return;
                        } else {
                            if (onReloadClickListener != null) {
                                holder.ivDefaultEmpty.setVisibility(View.GONE);
                                onReloadClickListener.onReloadClick();
                            }
                        }
                    });
                } else {
                    holder.ivHint.setImageResource(R.drawable.basic_icon_load_empty);
                    holder.tvHint.setText("暂无上传历史");
                    holder.tvReload.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * ButterKnife fills these fields through UploadListAdapter$ChildHolder_ViewBinding. The same
     * layout serves both groups.
     */
    static class ChildHolder {
        @BindView(R2.id.rv_uploading_child)
        RecyclerView recyclerView;
        @BindView(R2.id.rl_load_empty)
        RelativeLayout ivDefaultEmpty;
        @BindView(R2.id.tv_default_hint)
        TextView tvHint;
        @BindView(R2.id.iv_default_empty)
        ImageView ivHint;
        @BindView(R2.id.tv_reload)
        TextView tvReload;

        ChildHolder(View view) {
            // The returned Unbinder is not kept, so the views stay referenced for as long as the
            // holder lives.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled through UploadListAdapter$GroupHolder_ViewBinding, one holder per group view.
     */
    static class GroupHolder {
        @BindView(R2.id.rl_title_bar)
        RelativeLayout rlTitleBar;
        @BindView(R2.id.cb_editor)
        CheckBox checkBox;
        @BindView(R2.id.upload_group_text)
        TextView title;
        @BindView(R2.id.iv_unread_tag)
        ImageView ivUnReadTag;
        @BindView(R2.id.upload_group_arrow)
        ImageView arrow;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置群组全选状态与两个列表的选中状态一致
     */
    public final void setGroupChecked(int uploadingCheckedCount, int historyCheckedCount) {
        // The counts are stored without checks; the redraw runs getGroupView, which compares them
        // with the list sizes.
        this.uploadingCheckedCount = uploadingCheckedCount;
        this.historyCheckedCount = historyCheckedCount;
        notifyDataSetChanged();
    }

    /**
     * 设置编辑状态，控制子列表中的checkBox的显示与隐藏
     *
     * @param editMode 是否是编辑状态
     */
    public final void setEditMode(boolean editMode) {
        // Pushed to any nested adapter that already exists. Adapters created later pick the flag
        // up in getChildView.
        this.editMode = editMode;
        if (uploadingAdapter != null) {
            uploadingAdapter.editMode = editMode;
        }
        if (upHistoryAdapter != null) {
            upHistoryAdapter.setEditMode(editMode);
        } else {
            LogUtil.d("uploading", "upHistoryAdapter == null");
        }
        notifyDataSetChanged();
    }

    /*******************************提供外部刷新方法***************************************************/
    // 这里只刷新上传历史
    public final void setNotifyHistoryList(List<UpFileHistoryBean.UploadListBean> uploadHistoryList) {
        // Clearing the hint makes an empty result show as no history rather than a failure. The
        // nested adapter gets the new list on its next child bind.
        this.uploadHistoryList = uploadHistoryList;
        historyListHint = "";
        notifyDataSetChanged();
    }

    public final void setHistoryListHint(String hint) {
        // Used only when the history list is empty.
        this.historyListHint = hint;
        notifyDataSetChanged();
    }

    /**
     * position indexes uploadingList, which uploadingAdapter shares. uploadSize goes to
     * finishedSize and currSize goes to grossSize, and only that row is redrawn. The whole update
     * is skipped until the nested adapter exists.
     */
    public final void setItemProgress(int position, long uploadSize, long currSize) {
        if (uploadingAdapter != null) {
            uploadingList.get(position).upLoadFileState = 9;
            uploadingList.get(position).finishedSize = uploadSize;
            uploadingList.get(position).grossSize = currSize;
            uploadingAdapter.notifyItemChanged(position);
        }
    }

    public final void setUploadingList(List<UploadingFileEntity> uploadingList) {
        this.uploadingList = uploadingList;
        if (uploadingAdapter != null) {
            // Keeps the nested adapter on the same list, since it reads its own reference.
            uploadingAdapter.setUploadingList(uploadingList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the nested adapter's list, not this field, and gives null before that adapter is
     * created.
     */
    public final List<UploadingFileEntity> getUploadingList() {
        if (uploadingAdapter != null) {
            return uploadingAdapter.uploadingList;
        }
        return null;
    }

    /**
     * Returns the nested adapter's list, not this field, and gives null before that adapter is
     * created.
     */
    public final List<UpFileHistoryBean.UploadListBean> getUploadHistoryList() {
        if (upHistoryAdapter != null) {
            return upHistoryAdapter.upHistoryList;
        }
        return null;
    }

    private boolean hasUnreadHistory() {
        // Returns true at the first entry whose read state is 0; an empty list gives false.
        for (UpFileHistoryBean.UploadListBean bean : uploadHistoryList) {
            if (bean.getReadState() == 0) {
                // 未读
                return true;
            }
        }
        return false;
    }
}
