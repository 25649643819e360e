/*
 * Backs a grid of APK entries the user can pick for upload, showing each entry's icon, name and
 * size and toggling a check mark on tap. The selection state lives on each UploadApkEntity. The
 * running count and total byte size of the picked files live on the shared UploadManager2
 * instance, so every accepted tap updates both. A tap on a file whose path is already in the
 * manager's uploading list is refused with a toast. After each accepted toggle, the optional
 * selectionListener is told the path and whether it was added or removed.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

import com.baidu.bcpoem.core.device.upload.UploadManager2;

import java.util.ArrayList;
import java.util.List;

public class ChlidGridViewApkAdapter extends BaseAdapter {
    public Context context;
    /**
     * The list is held by reference. Each entity's checked flag is the selection state that
     * getView reads back.
     */
    public List<UploadApkEntity> apkList;
    /**
     * Optional; while it is null, toggles are not reported.
     */
    public SelectionListener selectionListener;

    public ChlidGridViewApkAdapter(Context context, List<UploadApkEntity> apkList) {
        super();
        this.context = context;
        this.apkList = apkList;
        DataManager.instance().dbFetcher();
    }

    @Override
    public int getCount() {
        return apkList.size();
    }

    @Override
    public Object getItem(int position) {
        return apkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemHolder holder;
        // Recycled rows carry their holder as the view tag, so the child views are only looked up
        // once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.device_item_upload_apk_child, parent, false);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // A new listener is set on every bind and captures this call's position and holder, so a
        // recycled row acts on its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (apkList != null && position < apkList.size()) {
                    UploadApkEntity uploadApkEntity = apkList.get(position);
                    if (uploadApkEntity !=null) {
                        UploadManager2 uploadManager = UploadManager2.getInstanse();
                        if (uploadManager.uploadingFileEntityList == null) {
                            uploadManager.uploadingFileEntityList = new ArrayList<>();
                        }
                        List<UploadingFileEntity> myUploadingFileEntityList = uploadManager.uploadingFileEntityList;
                        // A file that is already uploading cannot be toggled either way, so the
                        // shared counters stay untouched.
                        if (isFileUploading(myUploadingFileEntityList,uploadApkEntity.getApkPath())){
                            ToastHelper.show("该选中正在上传，请勿重复勾选");
                            return;
                        }
                        // Unchecking undoes what checking added: it decrements the shared count
                        // and subtracts this item's size from the shared total.
                        if (apkList.get(position).isChecked()) {
                            apkList.get(position).setChecked(false);
                            holder.checkbox.setVisibility(View.GONE);
                            int currentSelectApkNum = UploadManager2.getInstanse().getUploadApkcount();
                            long currentSelectFilesSize = UploadManager2.getInstanse().uploadFilessize - apkList.get(position).getSize();
                            UploadManager2.getInstanse().setUploadApkcount(currentSelectApkNum - 1);
                            Rlog.d("upFile", " apk  setUploadCount  -:" + (currentSelectApkNum - 1));
                            UploadManager2.getInstanse().uploadFilessize = currentSelectFilesSize;
                            if (selectionListener != null) {
                                selectionListener.onSelectionChanged(apkList.get(position).getApkPath(), false);
                            }
                        } else {
                            // A single file over the 2 * 1024 limit is rejected before any counter
                            // changes; the toast reports this limit as 2G.
                            if (FileSizeUtil.isLargeFile(apkList.get(position).getSize(), 2 * 1024L)) {
                                ToastHelper.show("上传单个文件不能大于2G");
                                return;
                            }
                            int currentSelectApkNum = UploadManager2.getInstanse().getUploadApkcount();
                            long currentSelectFilesSize = UploadManager2.getInstanse().uploadFilessize + apkList.get(position).getSize();
                            // The count test uses the count before this file, so with 4 picked the
                            // fifth is accepted and a sixth is refused. The size test uses the old
                            // total without this file, so the file that crosses the 5 * 1024 limit
                            // is still accepted.
                            if (currentSelectApkNum < 5 && !FileSizeUtil.isLargeFile(UploadManager2.getInstanse().uploadFilessize, 5 * 1024L)) {
                                apkList.get(position).setChecked(true);
                                holder.checkbox.setVisibility(View.VISIBLE);
                                UploadManager2.getInstanse().setUploadApkcount(currentSelectApkNum + 1);
                                Rlog.d("upFile", " apk  setUploadCount  +:" + (currentSelectApkNum + 1));
                                UploadManager2.getInstanse().uploadFilessize = currentSelectFilesSize;
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged(apkList.get(position).getApkPath(), true);
                                }

                            } else {
                                ToastHelper.show("上传文件数量不能超过5个或大于5G");
                            }
                        }
                    }
                }
            }
        });
        // Restores the check mark from the entity's flag, because a recycled row may still show
        // the previous item's state.
        UploadApkEntity uploadApkFileEntity = null;
        try {
            if (apkList != null && position < apkList.size()) {
                uploadApkFileEntity = apkList.get(position);
            }
        } catch (Exception e) {
        }
        if (uploadApkFileEntity != null) {
            if (uploadApkFileEntity.isChecked()) {
                holder.checkbox.setVisibility(View.VISIBLE);
            } else {
                holder.checkbox.setVisibility(View.GONE);
            }
        }
        if (apkList != null && apkList.size() > 0) {
            UploadApkEntity dirEntity = apkList.get(position);
            if (dirEntity != null) {
                String dirName = dirEntity.getApkName();
                String dirSize = dirEntity.getApkSize();
                if (dirEntity.getIconDrawable() != null) {
                    String url = "file://" + dirEntity.getIconDrawable();
                    holder.icon.setImageURI(url);
                }
                holder.name.setText(dirName);
                holder.size.setText(dirSize);

            }
        }
        return convertView;
    }

    /**
     * Implemented by the owner to mirror selections: it receives the APK path and true when the
     * file is added, false when it is removed.
     */
    public interface SelectionListener {
        void onSelectionChanged(String filePath, boolean isAdd);
    }

    /**
     * Scans linearly, comparing each uploading entry's path with filepath through equals. It
     * returns true on the first match and false for an empty list.
     */
    private static boolean isFileUploading(List<UploadingFileEntity> myUploadingFileEntityList, String filepath) {
        boolean isContains = false;

        for (UploadingFileEntity uploadingFileEntity : myUploadingFileEntityList) {
            Rlog.d("upFile", " contains  uploadingFileEntity.getFilepath():" + uploadingFileEntity.getFilepath());
            if (uploadingFileEntity.getFilepath().equals(filepath)) {
                Rlog.d("upFile", " contains true):" + filepath);
                return true;
            }

        }
        return isContains;
    }

    /***视图复用封装类*/
    public static class ItemHolder {
        @BindView(R.id.upload_child_icon)
        public SimpleDraweeView icon;
        @BindView(R.id.upload_apk_name)
        public TextView name;
        @BindView(R.id.upload_apk_size)
        public TextView size;
        @BindView(R.id.check_box)
        public CheckBox checkbox;
        @BindView(R.id.upload_child_layout)
        public RelativeLayout itemView;

        /**
         * Binds the annotated fields through the generated ItemHolder binding; the returned
         * Unbinder is not kept.
         */
        public ItemHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }
}
