/*
 * Shows upload file entries in a RecyclerView, one row per entry. A folder row gets an arrow and
 * no checkbox. A file row gets an icon chosen by extension, a formatted size and a checkbox.
 * Tapping a row flips that entry's checked flag in the list held by the adapter, mirrors it on the
 * checkbox, then hands the entry to the listener if one is set. The constructor keeps the caller's
 * list itself, so caller changes appear on the next bind.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.List;

public class FileManagementAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<UploadFileEntity> fileList;
    /**
     * Optional. When it is null, a row tap still toggles the checked state but reports nothing.
     */
    public OnFileClickListener listener;

    public interface OnFileClickListener {
        void onFileClick(UploadFileEntity file);
    }

    public FileManagementAdapter(Context context, List<UploadFileEntity> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_item_file_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        UploadFileEntity file = fileList.get(position);

        // 设置文件名和大小
        holder.fileName.setText(file.getFileName());
        // Folders also get size text here, but the folder branch below hides it.
        holder.fileSize.setText(FileSizeUtil.getFormatSize(file.getFileSize()));

        // 根据文件类型设置图标和隐藏/显示箭头或复选框
        if (file.isFolder()) {
            holder.fileIcon.setImageResource(R.drawable.device_icon_file_folder);
            holder.iconArrow.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);  // 文件夹不显示复选框
            // INVISIBLE keeps the size view's layout space, unlike GONE, so folder rows keep the
            // same text alignment as file rows.
            holder.fileSize.setVisibility(View.INVISIBLE);  // 文件夹不显示大小
        } else {
            // The extension match is case sensitive, so for example "notes.TXT" gets the unknown
            // icon.
            if (file.getFileName().endsWith(".txt")) {
                holder.fileIcon.setImageResource(R.drawable.device_icon_file_txt);
            } else if (file.getFileName().endsWith(".zip")) {
                holder.fileIcon.setImageResource(R.drawable.device_icon_file_zip);
            } else {
                holder.fileIcon.setImageResource(R.drawable.device_icon_file_unknown);
            }
            // Each branch sets all three visibilities, because a recycled holder keeps whatever
            // the row it last showed left behind.
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.iconArrow.setVisibility(View.GONE);
            holder.fileSize.setVisibility(View.VISIBLE);
        }

        // 设置点击监听
        holder.itemView.setOnClickListener(v -> {
            //更新已选择文件的状态
            UploadFileEntity uploadFileEntity = fileList.get(position);
            // The lambda captures the bound position. An unchecked entry becomes checked, the
            // checkbox follows it, and the listener gets the same entry object that was fetched at
            // bind time.
            uploadFileEntity.setChecked(!uploadFileEntity.isChecked());
            holder.checkBox.setChecked(uploadFileEntity.isChecked());
            // the screen keeps or drops the file by its new state
            if (listener != null) {
                listener.onFileClick(file);
            }
        });

        // 设置线条的可见性
        if (position == fileList.size() - 1) {
            holder.ivLine.setVisibility(View.GONE); // 最后一行隐藏线条
        } else {
            holder.ivLine.setVisibility(View.VISIBLE); // 其他行显示线条
        }

        // 设置复选框状态
        if(fileList.size() > position && !file.isFolder()){
            // Only files restore the checkbox from the stored flag, since folders hide it. Without
            // this, a recycled holder could show the previous row's tick.
            holder.checkBox.setChecked(file.isChecked());
            Rlog.d("upFile","适配器:  :"+file.getFileName()+" setChecked "+file.isChecked());
        }
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }


    /**
     * The constructor fills the annotated fields through ButterKnife.bind, which uses the matching
     * generated binding class.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.icon_file_img)
        public ImageView fileIcon;
        @BindView(R2.id.file_name)
        public TextView fileName;
        @BindView(R2.id.file_size)
        public TextView fileSize;
        @BindView(R2.id.icon_arrow)
        public ImageView iconArrow;
        @BindView(R2.id.checkbox)
        public CheckBox checkBox;
        @BindView(R2.id.iv_line)
        public ImageView ivLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    private boolean containsFilePath(List<UploadingFileEntity> uploadingFileEntityList, String filepath) {
        for (UploadingFileEntity fileEntity : uploadingFileEntityList) {
            if (fileEntity.getFilepath().equals(filepath)) {
                return true;  // 找到匹配的 filepath
            }
        }
        return false;  // 没找到匹配的 filepath
    }

}
