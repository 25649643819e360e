/*
 * Drives a RecyclerView list of files being uploaded: each row shows an icon, name, size, pad
 * name, progress bar and state label, plus either a checkbox in edit mode or a function button.
 * upLoadFileState selects the row's look in updateFileStateView and what the function button does
 * in handleFunctionClick. That method writes the new state to the database and reports pause,
 * continue or redownload through UploadActionListener. Selection lives in each entity's checkState
 * and is reported through CheckChangeListener. setEditMode and setUploadingList change data
 * without refreshing, so the caller must notify the adapter afterward.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.helper.pay.apay.AmountUtils;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public final class ChildRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Public and shared with the caller; getItemCount and every bind read it directly, so it must
     * not be null.
     */
    public List<UploadingFileEntity> uploadingList;
    /**
     * Read only at bind time, so a change affects only rows bound afterward.
     */
    boolean editMode = false;
    CheckChangeListener checkChangeListener;// 多选监听
    UploadActionListener uploadActionListener;//上传逻辑监听

    public ChildRecyclerViewAdapter(Context context, List<UploadingFileEntity> upLoadingList) {
        mContext = context;
        uploadingList = upLoadingList;
    }

    public final void setOnCheckChangeListener(CheckChangeListener listener) {
        checkChangeListener = listener;
    }

    public final void setContinueUpListener(UploadActionListener uploadActionListener) {
        this.uploadActionListener = uploadActionListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_uploading_child, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ItemHolder holder = (ItemHolder) holder1;
        // With an empty list nothing is bound.
        if (uploadingList.size() > 0) {
            final UploadingFileEntity fileBean = uploadingList.get(position);
            if (editMode) {
                holder.cbEditor.setVisibility(View.VISIBLE);
                holder.ivFunction.setVisibility(View.GONE);
                holder.cbEditor.setChecked(fileBean.checkState);
                // The lambda captures the position from bind time, so a click uses that index even
                // if the list has changed since.
                holder.itemView.setOnClickListener(view -> handleItemClick(position, holder, view));
            } else {
                holder.cbEditor.setVisibility(View.GONE);
                holder.ivFunction.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(null);
                // The edit-mode branch does not remove this long-click listener, so
                // handleItemLongClick checks editMode itself and does nothing in edit mode.
                holder.itemView.setOnLongClickListener(view -> handleItemLongClick(position, holder, view));
            }
            if (fileBean.getUpFile().getPath().contains(".apk")) {
                holder.ivFileIcon.setImageURI("file://" + fileBean.fileIcon);
            } else {
                Uri uri = Uri.parse("android.resource://" + SingletonHolder.application.getPackageName()
                        + "/" + R.drawable.device_icon_upload_file);
                holder.ivFileIcon.setImageURI(uri);
            }
            holder.tvFileName.setText(fileBean.getFileName());
            holder.tvFileSize.setText(AmountUtils.convertFileSize(fileBean.getTotalSize()));
            holder.tvPadName.setText(String.format("\u4e91\u624b\u673a\uff1a%s", fileBean.padName));
            //更新进度条
            int progress = (int) ((fileBean.finishedSize * 1.0f / fileBean.getTotalSize()) * 100);
            // Progress is finishedSize divided by totalSize in float, times 100, then truncated:
            // 512 of 2048 gives 25. With a totalSize of 0, a positive finishedSize gives infinity,
            // which casts to Integer.MAX_VALUE and is skipped by the guard; 0 of 0 gives NaN,
            // which casts to 0.
            if (progress <= 100 && holder.progressBar != null) {
                holder.progressBar.setProgress(progress);
            }
            //功能键：暂停、继续或重新上传
            holder.ivFunction.setOnClickListener(view -> handleFunctionClick(fileBean, holder, view));
            //更新item文件状态视图
            if (uploadingList != null) {
                // Runs after the progress is set, so state 2 can override it with 0.
                updateFileStateView(fileBean, holder);
            }
        }
    }

    /**
     * Sets checkState to the opposite of the checkbox before the box flips, so both end on the
     * same new value: an unchecked box gives checkState true and a ticked box. The listener is
     * called afterward so it reads the updated state.
     */
    private void handleItemClick(int position, ItemHolder holder, View view) {
        //切换当前文件的选中状态
        uploadingList.get(position).checkState = !holder.cbEditor.isChecked();
        holder.cbEditor.setChecked(!holder.cbEditor.isChecked());
        if (checkChangeListener != null) {
            checkChangeListener.onCheckChanged();
        }
    }

    /**
     * Acts only outside edit mode and only when a CheckChangeListener is set. It marks the entity
     * checked, ticks the box and calls onLongCheck. Returning false leaves the long press
     * unconsumed.
     */
    private boolean handleItemLongClick(int position, ItemHolder holder, View view) {
        if (!editMode) {
            if (checkChangeListener != null) {
                // Bounds check, because the list may have been replaced since this row was bound.
                if (position < uploadingList.size()) {
                    uploadingList.get(position).checkState = true;
                }
                holder.cbEditor.setChecked(true);
                checkChangeListener.onLongCheck();
            }
        }
        return false;
    }

    private void handleFunctionClick(UploadingFileEntity fileBean, ItemHolder holder, View view) {
        // A tap that ClickUtil reports as a fast double click is ignored, so the state is not
        // changed twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        LogUtil.d("uploadLogic", "功能键 点击前状态" + fileBean.upLoadFileState);
        //上传中(9)或等待(7)时暂停
        if (9 == fileBean.upLoadFileState
                || 7 == fileBean.upLoadFileState) {
            LogUtil.d("uploadLogic", "暂停下载:" + fileBean.getFileName());
            // State 8 is set before the listener check, so the in-memory state changes even when
            // no listener is set. The database write and the callback happen only with a listener.
            fileBean.upLoadFileState = 8;
            //暂停，回调出去
            if (uploadActionListener != null) {
                //写入数据库
                DataManager.instance().dbFetcher.updateUploadingFile(SingletonHolder.application, fileBean);
                uploadActionListener.onPauseUpload(fileBean);
            }
        } else if (8 == fileBean.upLoadFileState) {
            LogUtil.d("uploadLogic", "继续上传:" + fileBean.getFileName());
            //继续上传，回调出去
            if (uploadActionListener != null) {
                //写入数据库
                fileBean.upLoadFileState = 9;
                DataManager.instance().dbFetcher.updateUploadingFile(SingletonHolder.application, fileBean);
                fileBean.upLoadFileState = 7;
                updateFileStateView(fileBean, holder);
                uploadActionListener.onContinueUpload(fileBean);
            }
        } else if (2 == fileBean.upLoadFileState) {
            LogUtil.d("uploadLogic", "重新下载:" + fileBean.getFileName());
            //重新下载，回调出去
            if (uploadActionListener != null) {
                //写入数据库
                fileBean.upLoadFileState = 9;
                DataManager.instance().dbFetcher.updateUploadingFile(SingletonHolder.application, fileBean);
                fileBean.upLoadFileState = 7;
                updateFileStateView(fileBean, holder);
                uploadActionListener.onRedownload(fileBean);
            }
        } else {
            // Any other state, including 10, only shows a toast asking the user to try again
            // later.
            ToastHelper.show("正在解析应用,请稍后再试");
        }
    }

    @Override
    public final int getItemCount() {
        return uploadingList.size();
    }

    //更新item文件状态视图
    private void updateFileStateView(UploadingFileEntity fileBean, ItemHolder holder) {
        LogUtil.d("uploading", fileBean.getFileName() + "  state :" + fileBean.upLoadFileState);
        // States other than 2, 7, 8, 9 and 10 match no case, so a recycled holder keeps the views
        // from its previous bind. Only 8 and 9 swap the progress drawable.
        switch (fileBean.upLoadFileState) {
            case 2:
                holder.tvFileState.setText("上传失败");
                holder.tvFileState.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(0);
                holder.ivFunction.setImageResource(R.drawable.device_icon_reset);
                break;
            case 7:
                LogUtil.d("uploadANR", "mIsParsed = false;");
                holder.tvFileState.setText("等待");
                holder.tvFileState.setVisibility(View.VISIBLE);
                holder.ivFunction.setImageResource(R.drawable.device_icon_pause);
                break;
            case 8:
                holder.tvFileState.setVisibility(View.GONE);
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.device_progress_upload_pause));
                holder.ivFunction.setImageResource(R.drawable.device_icon_play);
                break;
            case 9:
                holder.tvFileState.setVisibility(View.GONE);
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.device_progress_uploading));
                holder.ivFunction.setImageResource(R.drawable.device_icon_pause);
                break;
            case 10:
                LogUtil.d("uploadANR", " mIsParsed = true;");
                holder.tvFileState.setText("正在解析应用");
                holder.tvFileState.setVisibility(View.VISIBLE);
                holder.ivFunction.setImageResource(R.drawable.device_icon_pause);
                break;
        }
    }

    /**
     * Does not refresh; the caller must notify the adapter so rows switch between checkbox and
     * function button.
     */
    public final void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
    }

    public final List<UploadingFileEntity> getUploadingList() {
        return uploadingList;
    }

    public final void setUploadingList(List<UploadingFileEntity> nowList) {
        // Copies checkState from old entries to new entries with an equal filepath, so selection
        // survives a list refresh. With duplicate paths in the old list, the last match wins. Does
        // not notify the adapter.
        for (UploadingFileEntity newFile : nowList) {
            for (UploadingFileEntity oldFile : uploadingList) {
                if (newFile.filepath.equals(oldFile.filepath)) {
                    newFile.checkState = oldFile.checkState;
                }
            }
        }
        uploadingList = nowList;
    }

    public final void setAllCheck(boolean check) {
        // onCheckChanged fires once per entity, so five items give five callbacks, then one full
        // refresh. An empty list gives no callback but still refreshes.
        for (UploadingFileEntity bean : uploadingList) {
            bean.checkState = check;
            if (checkChangeListener != null) {
                checkChangeListener.onCheckChanged();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so it follows the row slot, not the file.
        return position;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * This itemView field hides ViewHolder.itemView and refers to the bound LinearLayout.
         */
        @BindView(R2.id.ll_item_uploading)
        LinearLayout itemView;
        @BindView(R2.id.pb_uploading)
        ProgressBar progressBar;
        @BindView(R2.id.cb_editor)
        CheckBox cbEditor;
        @BindView(R2.id.file_icon)
        SimpleDraweeView ivFileIcon;
        @BindView(R2.id.file_name)
        TextView tvFileName;
        @BindView(R2.id.file_total_size)
        TextView tvFileSize;
        @BindView(R2.id.file_state_info)
        TextView tvFileState;
        @BindView(R2.id.iv_upload_function)
        ImageView ivFunction;
        @BindView(R2.id.pad_name)
        TextView tvPadName;

        ItemHolder(View view) {
            super(view);
            // The Unbinder returned by bind is discarded, so these fields are not cleared by this
            // class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onLongCheck follows a long press outside edit mode; onCheckChanged follows each toggle and
     * each item in setAllCheck.
     */
    public interface CheckChangeListener {
        void onLongCheck();

        void onCheckChanged();
    }

    /**
     * Each callback receives the entity after its state has been written to the database.
     */
    public interface UploadActionListener {
        void onPauseUpload(UploadingFileEntity fileBean);

        void onContinueUpload(UploadingFileEntity fileBean);

        void onRedownload(UploadingFileEntity fileBean);
    }
}
