/*
 * Backs a grid of APK entries that the user taps to pick for upload, keeping a running count and
 * byte total in the shared DeviceDataHolder singleton. getView inflates or reuses a cell, binds
 * name, size and icon, shows the check mark from the entry's isChecked flag, and installs a click
 * handler. The handler refuses an entry whose path is already in the holder's uploading list.
 * Otherwise it toggles isChecked, moves the shared count and size by that one entry, and reports
 * the path and new state to the optional CheckBoxChangeListener. Selection state lives on the
 * entities, so it survives view recycling.
 */
package com.brivitor.sdk.device.adapter;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.db.DbFetcher;
import com.brivitor.sdk.basic.data.db.room.entity.UploadApkEntity;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.device.DeviceDataHolder;
import com.brivitor.sdk.libcommon.commonutil.FileSizeUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public final class ChlidGridViewApkAdapter extends BaseAdapter {
    /**
     * Shared with the caller by reference; the adapter flips isChecked on its elements but never
     * adds or removes any.
     */
    List<UploadApkEntity> apkList;
    /**
     * Assigned directly by the owner; when null, selection changes are applied without any
     * callback.
     */
    CheckBoxChangeListener listener;
    private DbFetcher dbFetcher;
    private Context mContext;

    public ChlidGridViewApkAdapter(Context context, List<UploadApkEntity> list) {
        this.mContext = context;
        this.apkList = list;
        dbFetcher = DataManager.instance().dbFetcher;
    }

    @Override
    public final int getCount() {
        return apkList.size();
    }

    @Override
    public final Object getItem(int i) {
        return apkList.get(i);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the caller reorders the list.
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        ItemHolder itemHolder;

        // The holder is stored in the view's tag so that recycled cells skip the inflate and the
        // view lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.device_item_upload_apk_child, viewGroup, false);
            itemHolder = new ItemHolder(view);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) view.getTag();
        }
        final ItemHolder itemHolder1 = itemHolder;
        // A fresh listener is set on every bind because it captures this position and holder; this
        // replaces the one a recycled cell carried for its previous entry.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The list may change between bind and click, so the position is checked again
                // before use.
                if (apkList == null || position >= apkList.size() || apkList.get(position) == null) {
                    return;
                }
                String apkPath = apkList.get(position).apkPath;
                // 当前的选择的over里是否有正在上传的
                boolean contains = false;
                // An entry counts as uploading only when its path string equals an uploading
                // file's path exactly.
                List<UploadingFileEntity> uploadingFileList = DeviceDataHolder.InstanceHolder.getInstance().getUploadingFileList();
                for (UploadingFileEntity uploadingFileEntity : uploadingFileList) {
                    LogUtil.d("upFile", " contains  uploadingFileEntity.getFilepath():" + uploadingFileEntity.filepath);
                    if (uploadingFileEntity.filepath.equals(apkPath)) {
                        LogUtil.d("upFile", " contains true):" + apkPath);
                        contains = true;
                        break;
                    }
                }

                if (contains) {
                    ToastHelper.show("该选中正在上传，请勿重复勾选");
                    return;
                }

                // Deselect undoes the entry's share of the totals, e.g. count 2 and size 300 with
                // an entry of size 100 become count 1 and size 200.
                if (apkList.get(position).isChecked) {
                    apkList.get(position).isChecked = false;
                    itemHolder1.checkbox.setVisibility(View.GONE);
                    int uploadCount = DeviceDataHolder.InstanceHolder.getInstance().getUploadCount();
                    long uploadSize = DeviceDataHolder.InstanceHolder.getInstance().uploadSize - apkList.get(position).size;
                    DeviceDataHolder.InstanceHolder.getInstance().setUploadCount(uploadCount - 1);
                    LogUtil.d("upFile", " apk  setUploadCount  -:" + (uploadCount - 1));
                    DeviceDataHolder.InstanceHolder.getInstance().uploadSize = uploadSize;
                    if (listener != null) {
                        listener.onCheckBoxChange(apkList.get(position).apkPath, false);
                    }
                } else if (DeviceDataHolder.InstanceHolder.getInstance().getUploadCount() < 3 && !FileSizeUtil.isOverLimit(DeviceDataHolder.InstanceHolder.getInstance().uploadSize)) {
                    apkList.get(position).isChecked = true;
                    itemHolder1.checkbox.setVisibility(View.VISIBLE);
                    int uploadCount = DeviceDataHolder.InstanceHolder.getInstance().getUploadCount();
                    long uploadSize = DeviceDataHolder.InstanceHolder.getInstance().uploadSize + apkList.get(position).size;
                    DeviceDataHolder.InstanceHolder.getInstance().setUploadCount(uploadCount + 1);
                    LogUtil.d("upFile", " apk  setUploadCount  +:" + (uploadCount + 1));
                    DeviceDataHolder.InstanceHolder.getInstance().uploadSize = uploadSize;
                    if (listener != null) {
                        listener.onCheckBoxChange(apkList.get(position).apkPath, true);
                    }
                } else {
                    ToastHelper.show("上传文件数量不能超过3个或大于2G");
                }
            }
        });
        {
            // Visibility is reset from the stored flag because a recycled cell still shows the
            // previous entry's state; any exception while reading the entry is ignored, and the
            // view is left as it is.
            UploadApkEntity apk = null;
            try {
                if (apkList != null && position < apkList.size()) {
                    apk = apkList.get(position);
                }
            } catch (Exception ignored) {
            }
            if (apk != null) {
                if (apk.isChecked) {
                    itemHolder.checkbox.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.checkbox.setVisibility(View.GONE);
                }
            }
        }
        if (apkList != null && apkList.size() > 0) {
            UploadApkEntity apk = apkList.get(position);
            if (apk != null) {
                String name = apk.apkName;
                String apkSize = apk.apkSize;
                if (apk.iconDrawable != null) {
                    itemHolder.icon.setImageURI("file://" + apk.iconDrawable);
                }
                itemHolder.name.setText(name);
                itemHolder.size.setText(apkSize);
            }
        }
        return view;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the generated view
     * binding.
     */
    static class ItemHolder {
        @BindView(R2.id.upload_child_icon)
        SimpleDraweeView icon;
        @BindView(R2.id.upload_apk_name)
        TextView name;
        @BindView(R2.id.upload_apk_size)
        TextView size;
        @BindView(R2.id.check_box)
        CheckBox checkbox;
        @BindView(R2.id.upload_child_layout)
        RelativeLayout itemView;

        ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Told the APK path and its new checked state after the shared count and size have been
     * updated.
     */
    public interface CheckBoxChangeListener {
        void onCheckBoxChange(String apkPath, boolean checked);
    }
}
