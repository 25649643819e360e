/*
 * Lists finished upload records, one row per UploadFileDoneEntity, with the same edit-mode
 * selection scheme as the in-progress list. In edit mode a row tap toggles the entity's checked
 * flag and the checkbox together and asks the activity to refresh; in normal mode a long press
 * selects the row and asks the activity to enter edit mode. The activity is reached by casting
 * editCallback to UploadListAdapter$HistoryItemCallback and following its adapter's check listener
 * to the selection handler. The entity list is shared with the caller and its checked flags are
 * changed in place.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.core.device.activity.UploadingListActivity;
import com.baidu.bcpoem.core.device.activity.UploadingListActivity$SelectionChangeHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChildUpHistoryAdapter extends RecyclerView.Adapter<ChildUpHistoryAdapter.ItemHolder> {
    /**
     * Shared with the caller; getItemCount reads it directly, so changes need an adapter
     * notification.
     */
    public List<UploadFileDoneEntity> entities;
    /**
     * Set through setEditMode and read on each bind; rows switch mode only when rebound.
     */
    public boolean editMode = false;
    /**
     * Any value must be an UploadListAdapter$HistoryItemCallback, or the casts on click fail.
     */
    public HistoryEditCallback editCallback;

    public interface HistoryEditCallback {
    }

    public ChildUpHistoryAdapter(List<UploadFileDoneEntity> entities) {
        this.entities = entities;

    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_item_up_history_child, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        // getItemCount returns the list size, so this only matters if the list was emptied without
        // notifying the adapter.
        if (entities.size() > 0) {
            UploadFileDoneEntity fileBean = entities.get(position);
            Rlog.d("uploading", "onBindViewHolder  fileBean  :" + fileBean.getFileName() + "  mEditMode :" + editMode);
            if (editMode) {
                holder.cbEditor.setVisibility(View.VISIBLE);
                holder.cbEditor.setChecked(fileBean.isChecked());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is fixed at bind time; the check skips taps on rows whose index
                        // no longer exists.
                        if (entities.size() > position) {
                            // Takes the negation of the checkbox before it flips, so entity and
                            // checkbox end up with the same new value.
                            entities.get(position).setChecked(!holder.cbEditor.isChecked());
                            holder.cbEditor.setChecked(!holder.cbEditor.isChecked());
                            if (null != editCallback) {
                                UploadListAdapter.UploadCheckListener checkListener = ((UploadListAdapter$HistoryItemCallback) editCallback).adapter.checkListener;
                                if (checkListener != null) {
                                    UploadingListActivity.updateCheckedState(((UploadingListActivity$SelectionChangeHandler) checkListener).activity, false);
                                }

                            }
                        }
                    }
                });

            } else {
                holder.cbEditor.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                // A long-click listener set here stays attached in edit mode, but onItemLongClick
                // does nothing then because it checks editMode.
                holder.itemView.setOnLongClickListener(view -> onItemLongClick(position, holder, view));
            }
            // The unread marker is hidden on every bind, whatever the entity holds.
            holder.ivUnReadTag.setVisibility(View.GONE);
            holder.tvFileState.setText(fileBean.getUploadStatusStr());
            holder.tvFileName.setText(fileBean.getFileName());
            holder.tvFileDate.setText(fileBean.getCreateTimeStr());
            holder.ivFileIcon.setImageURI("file://" + fileBean.getFileIcon());
            // An empty pad code shows an empty label rather than a prefix with nothing after it.
            holder.tvPadName.setText((TextUtils.isEmpty(fileBean.getPadCode())) ? "" : String.format("云手机：%s", fileBean.getPadCode()));
        }
    }

    /**
     * Selects the long-pressed row and asks the activity to enter edit mode; returning false
     * leaves the long press unconsumed.
     */
    private boolean onItemLongClick(int position, ChildUpHistoryAdapter.ItemHolder holder, View view) {
        if (!editMode) {
            if (entities.size() > position) {
                entities.get(position).setChecked(true);
                holder.cbEditor.setChecked(true);
                if (null != editCallback) {
                    UploadListAdapter.UploadCheckListener checkListener = ((UploadListAdapter$HistoryItemCallback) editCallback).adapter.checkListener;
                    if (checkListener != null) {
                        ((UploadingListActivity$SelectionChangeHandler) checkListener).enterEditMode();
                    }

                }
            }

        }
        return false;
    }

    public void setEditMode(boolean value) {
        // Logs the old mode, because the assignment comes after.
        Rlog.d("uploading", "ChildUpHistoryAdapter set  mEditMode :" + editMode);
        editMode = value;
    }


    @Override
    public int getItemCount() {
        return entities.size();
    }


    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sd_file_icon)
        public SimpleDraweeView ivFileIcon;
        @BindView(R.id.tv_file_name)
        public TextView tvFileName;
        @BindView(R.id.tv_file_date)
        public TextView tvFileDate;
        @BindView(R.id.tv_file_state_info)
        public TextView tvFileState;
        @BindView(R.id.iv_unread_tag)
        public ImageView ivUnReadTag;
        @BindView(R.id.rl_item_uploading)
        public RelativeLayout itemView;
        @BindView(R.id.cb_editor)
        public CheckBox cbEditor;
        @BindView(R.id.pad_name)
        public TextView tvPadName;


        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Marks all entities and redraws; the activity refresh runs once per entity while editCallback
     * is set, and not at all for an empty list.
     */
    public void setAllChecked(boolean state) {
        for (UploadFileDoneEntity uploadFileDoneEntity : entities) {
            uploadFileDoneEntity.setChecked(state);
            if (null != editCallback) {
                UploadListAdapter.UploadCheckListener checkListener = ((UploadListAdapter$HistoryItemCallback) editCallback).adapter.checkListener;
                if (checkListener != null) {
                    UploadingListActivity.updateCheckedState(((UploadingListActivity$SelectionChangeHandler) checkListener).activity, false);
                }

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever rows move.
        return position;
    }
}
