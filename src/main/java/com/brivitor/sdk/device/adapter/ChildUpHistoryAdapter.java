/*
 * Drives a RecyclerView list of upload-history entries. Each row shows an unread tag, status text,
 * file name, creation time and pad name, plus a checkbox in edit mode. Selection is stored on each
 * bean through setChecked and reported through CheckChangeListener. Unlike the uploading adapter,
 * setNotifyHistoryList refreshes by itself but carries no checked state over; setEditMode still
 * needs the caller to refresh.
 */
package com.brivitor.sdk.device.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.device.bean.UpFileHistoryBean;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.List;

public final class ChildUpHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Public and read directly by getItemCount and every bind, so it must not be null.
     */
    public List<UpFileHistoryBean.UploadListBean> upHistoryList;
    boolean editMode = false;
    CheckChangeListener checkChangeListener;// 多选监听

    public ChildUpHistoryAdapter(List<UpFileHistoryBean.UploadListBean> list) {
        upHistoryList = list;
    }

    public final void setOnCheckBoxChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.device_item_up_history_child, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        if (upHistoryList.size() > 0) {
            final UpFileHistoryBean.UploadListBean fileBean = upHistoryList.get(position);
            LogUtil.d("uploading", "onBindViewHolder  fileBean  :" + fileBean.getFileName() + "  mEditMode :" + editMode);
            if (editMode) {
                itemHolder.cbEditor.setVisibility(View.VISIBLE);
                itemHolder.cbEditor.setChecked(fileBean.isChecked());
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Bounds check, because the list may have been replaced since bind while
                        // the position stays fixed.
                        if (upHistoryList.size() > position) {
                            // The bean gets the opposite of the box before the box flips, so both
                            // end on the same new value.
                            upHistoryList.get(position).setChecked(!itemHolder.cbEditor.isChecked());
                            itemHolder.cbEditor.setChecked(!itemHolder.cbEditor.isChecked());
                            if (checkChangeListener != null) {
                                checkChangeListener.onCheckChanged();
                            }
                        }
                    }
                });
            } else {
                itemHolder.cbEditor.setVisibility(View.GONE);
                itemHolder.itemView.setOnClickListener(null);
                // The edit-mode branch leaves this listener in place, so onLongClick checks
                // editMode itself.
                itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View view) {
                        if (!editMode) {
                            if (upHistoryList.size() > position) {
                                upHistoryList.get(position).setChecked(true);
                                itemHolder.cbEditor.setChecked(true);
                                if (checkChangeListener != null) {
                                    checkChangeListener.onLongCheck();
                                }
                            }
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
            // Only a readState of 0 shows the unread tag; any other value hides it.
            if (fileBean.getReadState() == 0) {
                itemHolder.ivUnReadTag.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ivUnReadTag.setVisibility(View.GONE);
            }
            itemHolder.tvFileState.setText(fileBean.getUploadStatusStr());
            itemHolder.tvFileName.setText(fileBean.getFileName());
            itemHolder.tvFileDate.setText(fileBean.getCreateTimeStr());
            // A null or empty pad name gives an empty text instead of the label with a blank name.
            itemHolder.tvPadName.setText(TextUtils.isEmpty(fileBean.getUserPadName()) ? "" : String.format("\u4e91\u624b\u673a\uff1a%s", fileBean.getUserPadName()));
        }
    }

    @Override
    public final int getItemCount() {
        return upHistoryList.size();
    }

    public final void setEditMode(boolean isEditMode) {
        // The log shows the old value, because it is written before the assignment.
        LogUtil.d("uploading", "ChildUpHistoryAdapter set  mEditMode :" + editMode);
        editMode = isEditMode;
    }

    public final void setAllCheck(boolean check) {
        // onCheckChanged fires once per bean, then one full refresh follows; an empty list
        // refreshes without a callback.
        for (UpFileHistoryBean.UploadListBean bean : upHistoryList) {
            bean.setChecked(check);
            if (checkChangeListener != null) {
                checkChangeListener.onCheckChanged();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and refreshes at once; checked flags are whatever the new beans carry.
     */
    public final void setNotifyHistoryList(List<UpFileHistoryBean.UploadListBean> list) {
        upHistoryList = list;
        notifyDataSetChanged();
    }

    public final List<UpFileHistoryBean.UploadListBean> getUploadHistoryList() {
        return upHistoryList;
    }

    @Override
    public final long getItemId(int position) {
        // The id equals the position, not any property of the entry.
        return position;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides ViewHolder.itemView and refers to the bound RelativeLayout.
         */
        @BindView(R2.id.rl_item_uploading)
        RelativeLayout itemView;
        @BindView(R2.id.cb_editor)
        CheckBox cbEditor;
        @BindView(R2.id.sd_file_icon)
        SimpleDraweeView ivFileIcon;
        @BindView(R2.id.iv_unread_tag)
        ImageView ivUnReadTag;
        @BindView(R2.id.tv_file_name)
        TextView tvFileName;
        @BindView(R2.id.tv_file_date)
        TextView tvFileDate;
        @BindView(R2.id.tv_file_state_info)
        TextView tvFileState;
        @BindView(R2.id.pad_name)
        TextView tvPadName;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onCheckChanged follows each toggle and each bean in setAllCheck; onLongCheck follows a long
     * press outside edit mode.
     */
    public interface CheckChangeListener {
        void onCheckChanged();

        void onLongCheck();
    }
}
