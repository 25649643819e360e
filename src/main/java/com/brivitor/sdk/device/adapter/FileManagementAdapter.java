/*
 * Shows a list of upload-file entities in a RecyclerView, with folders drawn with an arrow and
 * files drawn with a type icon and a check box. Ticking or unticking a file changes the upload
 * count and total size kept on the DeviceDataHolder singleton, so selections made in any instance
 * of this adapter add up in one place. A row click first refuses a file whose path is already in
 * the singleton's uploading list. Otherwise it toggles the file within a count and size limit and
 * then passes the entity to the optional click listener. Binding restores each box from the
 * entity's checked flag, so recycled rows show their own state.
 */
package com.brivitor.sdk.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.basic.data.db.room.entity.UploadFileEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.device.DeviceDataHolder;
import com.brivitor.sdk.libcommon.commonutil.FileSizeUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public final class FileManagementAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference and never copied. setUpFileBeanList swaps it without calling
     * notifyDataSetChanged, so the caller has to notify. getItemCount needs the list to be
     * non-null.
     */
    public List<UploadFileEntity> upFileBeanList;
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }


    public FileManagementAdapter(Context context, List<UploadFileEntity> upFileBeanList) {
        this.mContext = context;
        this.upFileBeanList = upFileBeanList;
    }

    @Override
    public int getItemCount() {
        return upFileBeanList.size();
    }

    public void setUpFileBeanList(List<UploadFileEntity> upFileBeanList) {
        this.upFileBeanList = upFileBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving it to RecyclerView to add the view.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_file_name, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final UploadFileEntity mUploadFileEntity = upFileBeanList.get(position);
        myViewHolder.fileName.setText(mUploadFileEntity.fileName);
        // The size text is set for folders as well, but the folder branch makes it INVISIBLE. That
        // keeps its space in the layout, unlike GONE.
        myViewHolder.fileSize.setText(FileSizeUtil.formatFileSize(mUploadFileEntity.fileSize));
        if (mUploadFileEntity.isFolder) {
            myViewHolder.fileIcon.setImageResource(R.drawable.device_icon_file_folder);
            myViewHolder.iconArrow.setVisibility(View.VISIBLE);
            myViewHolder.checkBox.setVisibility(View.GONE);
            myViewHolder.fileSize.setVisibility(View.INVISIBLE);
        } else {
            // endsWith is case-sensitive, so "notes.txt" gets the text icon while "NOTES.TXT"
            // falls through to the unknown icon.
            if (mUploadFileEntity.fileName.endsWith(".txt")) {
                myViewHolder.fileIcon.setImageResource(R.drawable.device_icon_file_txt);
            } else if (mUploadFileEntity.fileName.endsWith(".zip")) {
                myViewHolder.fileIcon.setImageResource(R.drawable.device_icon_file_zip);
            } else {
                myViewHolder.fileIcon.setImageResource(R.drawable.device_icon_file_unknown);
            }
            myViewHolder.checkBox.setVisibility(View.VISIBLE);
            myViewHolder.iconArrow.setVisibility(View.GONE);
            myViewHolder.fileSize.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, replacing the one from the row this holder showed
        // before. It captures the position and entity current at bind time.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop below walks this list, so it must not be null. A file whose path is
                // already uploading shows a toast and returns before the toggle, and the item
                // listener is not called.
                List<UploadingFileEntity> list = DeviceDataHolder.InstanceHolder.getInstance().getUploadingFileList();
                if (upFileBeanList == null) {
                    return;
                }
                // The captured position may be past the end if the list shrank after binding. In
                // that case the duplicate-upload check is skipped.
                if (position < upFileBeanList.size()) {
                    String filePath = upFileBeanList.get(position).filepath;
                    for (UploadingFileEntity uploading : list) {
                        if (uploading.filepath.equals(filePath)) {
                            ToastHelper.show("该选中正在上传，请勿重复勾选");
                            return;
                        }
                    }
                }
                if (upFileBeanList.size() > position && !mUploadFileEntity.isFolder) {
                    // The direction of the toggle comes from the box's current state, not from the
                    // entity's checked flag.
                    if (myViewHolder.checkBox.isChecked()) {
                        mUploadFileEntity.checked = false;
                        myViewHolder.checkBox.setChecked(mUploadFileEntity.checked);
                        // Unticking subtracts this file. For example, a count of 2 and a total of
                        // 1500, minus a 500-byte file, gives a count of 1 and a total of 1000.
                        int uploadCount = DeviceDataHolder.InstanceHolder.getInstance().getUploadCount() - 1;
                        long uploadSize = DeviceDataHolder.InstanceHolder.getInstance().uploadSize - mUploadFileEntity.fileSize;
                        DeviceDataHolder.InstanceHolder.getInstance().setUploadCount(uploadCount);
                        DeviceDataHolder.InstanceHolder.getInstance().uploadSize = uploadSize;
                        LogUtil.d("add_upFile", " file: " + mUploadFileEntity.fileName + " setUploadCount  去除:" + uploadCount);
                        LogUtil.d("add_upFile", " file: " + mUploadFileEntity.fileName + "  setUploadSize  去除:" + uploadSize);
                    } else {
                        int uploadCount = DeviceDataHolder.InstanceHolder.getInstance().getUploadCount();
                        // Ticking is allowed only while fewer than three files are counted. The
                        // size test looks at the total before this file's size is added. For
                        // example, with a count of 2 the tick succeeds and the count becomes 3,
                        // and the next tick is refused.
                        if (uploadCount < 3 && !FileSizeUtil.isOverUploadLimit(DeviceDataHolder.InstanceHolder.getInstance().uploadSize)) {
                            mUploadFileEntity.checked = true;
                            myViewHolder.checkBox.setChecked(mUploadFileEntity.checked);
                            uploadCount = DeviceDataHolder.InstanceHolder.getInstance().getUploadCount() + 1;
                            long uploadSize = DeviceDataHolder.InstanceHolder.getInstance().uploadSize + mUploadFileEntity.fileSize;
                            DeviceDataHolder.InstanceHolder.getInstance().setUploadCount(uploadCount);
                            DeviceDataHolder.InstanceHolder.getInstance().uploadSize = uploadSize;
                            LogUtil.d("add_upFile", " file: " + mUploadFileEntity.fileName + "   setUploadCount  加入:" + uploadCount);
                            LogUtil.d("add_upFile", " file: " + mUploadFileEntity.fileName + "   setUploadSize  加入:" + uploadSize);
                        } else {
                            // When refused, neither the entity, the box nor the shared totals
                            // change.
                            ToastHelper.show("上传文件数量不能超过3个或大于2G");
                        }
                    }
                }
                // This is reached for folders and for refused ticks too, so the listener sees
                // every click except those stopped by the uploading check.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(mUploadFileEntity);
                }
            }
        });
        // The divider is hidden only under the last row.
        if (position == upFileBeanList.size() - 1) {
            myViewHolder.ivLine.setVisibility(View.GONE);
        } else {
            myViewHolder.ivLine.setVisibility(View.VISIBLE);
        }
        // Folders skip this step because their box is hidden.
        if (upFileBeanList.size() > position && !mUploadFileEntity.isFolder) {
            myViewHolder.checkBox.setChecked(mUploadFileEntity.checked);
            LogUtil.d("upFile", "适配器:  :" + mUploadFileEntity.fileName + " setChecked " + mUploadFileEntity.checked);
        }
    }

    /**
     * Its view fields are package-private so the generated binding class can assign them.
     * ButterKnife fills them when the holder is constructed.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.icon_file_img)
        ImageView fileIcon;
        @BindView(R2.id.file_name)
        TextView fileName;
        @BindView(R2.id.file_size)
        TextView fileSize;
        @BindView(R2.id.icon_arrow)
        ImageView iconArrow;
        @BindView(R2.id.checkbox)
        CheckBox checkBox;
        @BindView(R2.id.iv_line)
        ImageView ivLine;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Called after any check toggle, with the entity of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(UploadFileEntity entity);
    }

}
