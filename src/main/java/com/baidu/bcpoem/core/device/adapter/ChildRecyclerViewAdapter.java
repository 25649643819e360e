/*
 * Shows in-progress upload tasks, one row per UploadingFileEntity, with an edit mode for
 * multi-selection and a per-row function button that pauses, resumes or retries an upload. Clicks,
 * long clicks and the function button reach the hosting UploadingListActivity by casting the
 * callback fields to UploadListAdapter's concrete callback types and following their adapter's
 * listener to the activity handlers. The state codes 9, 7, 8, 2 and 10 drive both the button's
 * action in onFunctionClick and the row's look in bindState. The entity list is shared with the
 * caller and changed in place (check flags, upload states), and the activity also writes states to
 * the database.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.core.device.upload.UploadTaskManager;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.helper.BosUpLoadUtil;
import com.baidu.bcpoem.basic.helper.Up39LoadUtil;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.core.device.activity.UploadingListActivity;
import com.baidu.bcpoem.core.device.activity.UploadingListActivity$SelectionChangeHandler;
import com.baidu.bcpoem.core.device.activity.UploadingListActivity$UploadOperationHandler;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChildRecyclerViewAdapter extends RecyclerView.Adapter<ChildRecyclerViewAdapter.ItemHolder> {
    /**
     * Read on every bind; rows already on screen only switch mode once they are rebound.
     */
    public boolean editMode = false;
    public Context context;
    public List<UploadingFileEntity> entities;

    /**
     * Used only after a cast to UploadListAdapter$UploadEditCallback, so any other implementation
     * assigned here fails with ClassCastException on the first click.
     */
    public EditCallback editCallback;
    /**
     * Cast to UploadListAdapter$UploadItemCallback in onFunctionClick; while it is null, the pause
     * branch changes the in-memory state only, and resume and retry do nothing.
     */
    public UploadCallback uploadCallback;

    /**
     * Has no methods; the adapter reaches behaviour through the concrete class it casts to.
     */
    public interface EditCallback {

    }

    public interface UploadCallback {

    }

    public ChildRecyclerViewAdapter(Context context, List<UploadingFileEntity> entities) {
        this.context = context;
        this.entities = entities;
    }


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_item_uploading_child, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // getItemCount already returns the list size, so this only matters if the list is emptied
        // without notifying the adapter.
        if (entities.size() > 0) {
            // position is captured by the listeners below as it was at bind time, so a stale value
            // remains until the row is rebound.
            UploadingFileEntity fileBean = entities.get(position);
            if (editMode) {
                holder.cbEditor.setVisibility(View.VISIBLE);
                holder.ivFunction.setVisibility(View.GONE);
                holder.cbEditor.setChecked(fileBean.isCheckState());
                // Only the click listener is replaced; a long-click listener set in normal mode
                // stays attached, but onItemLongClick checks editMode and does nothing while it is
                // set.
                holder.itemView.setOnClickListener(view -> onItemClick(position, holder, view));
            } else {
                holder.cbEditor.setVisibility(View.GONE);
                holder.ivFunction.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(view -> onItemLongClick(position, holder, view));
            }

            // Only paths containing ".apk" load their own stored icon through a file URI; all
            // other files get the generic upload drawable through an android.resource URI built
            // from the app package name.
            if (fileBean.getUpFile().getPath().contains(".apk")) {
                holder.ivFileIcon.setImageURI("file://" + fileBean.getUpFileIcon());
            } else {
                Uri uri = Uri.parse("android.resource://" + SingletonHolder.application.getPackageName() + "/" + R.drawable.device_icon_upload_file);
                holder.ivFileIcon.setImageURI(uri);
            }
            holder.tvFileName.setText(fileBean.getFileName());
            holder.tvFileSize.setText(AmountUtils.convertFileSize(fileBean.getTotalSize()));
            holder.tvPadName.setText(String.format("云手机：%s", fileBean.getPadName()));

            // Percentage of bytes finished, for example 512 of 2048 gives 0.25 * 100 = 25. A total
            // of zero makes the float division Infinity, which casts to Integer.MAX_VALUE, or NaN
            // for 0/0, which casts to 0.
            int currentProgressPer = (int) ((fileBean.getFinishedSize() * 1.0f / fileBean.getTotalSize()) * 100f);
            // Values above 100, from finished bytes exceeding the total or from a zero total,
            // leave the bar as it was.
            if (currentProgressPer <= 100) {
                if (null != holder.progressBar) {
                    holder.progressBar.setProgress(currentProgressPer);
                }
            }
            // The listener holds this fileBean instance, so state changes made on click stay
            // visible to the next bind from the same list.
            holder.ivFunction.setOnClickListener(view -> onFunctionClick(fileBean, holder, view));
            if (null != entities) {
                bindState(fileBean, holder);
            }

        }
    }

    /**
     * Puts the long-pressed row into the selection and asks the activity to enter edit mode;
     * returning false leaves the long press unconsumed.
     */
    private boolean onItemLongClick(int position, ItemHolder holder, View view) {
        if (!editMode) {
            if (null != editCallback) {
                // Guards against a captured position past the end of a list that shrank after
                // binding.
                if (position < entities.size()) {
                    entities.get(position).setCheckState(true);
                }
                holder.cbEditor.setChecked(true);
                // Follows the callback to its owning UploadListAdapter and then to the activity's
                // selection handler.
                UploadListAdapter.UploadCheckListener checkListener =
                        ((UploadListAdapter$UploadEditCallback) editCallback).adapter.checkListener;
                if (checkListener != null) {
                    ((UploadingListActivity$SelectionChangeHandler) checkListener).enterEditMode();
                }
            }
        }
        return false;
    }


    private void onFunctionClick(UploadingFileEntity fileBean, ItemHolder holder, View view) {
        // Ignores a second tap that comes too soon, so a double tap cannot pause and resume in one
        // go.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        Rlog.d("uploadLogic", "功能键 点击前状态" + fileBean.getUpLoadFileState());

        // 状态：9 上传中，7 等待，8 暂停，2 失败
        if (9 == fileBean.getUpLoadFileState()//正在下载
                || 7 == fileBean.getUpLoadFileState()) {
            Rlog.d("uploadLogic", "暂停下载:" + fileBean.getFileName());
            // The in-memory entity becomes paused (8) right away, before the callback check; the
            // database is updated and the running uploader stopped only when uploadCallback is
            // set.
            fileBean.setUpLoadFileState(8);
            if (null != uploadCallback) {
                DataManager.instance().dbFetcher().updateUpLoadingTask(SingletonHolder.application, fileBean);
                UploadListAdapter$UploadItemCallback callback = (UploadListAdapter$UploadItemCallback) uploadCallback;
                Rlog.d("uploading", "UploadListAdapter   暂停上传");
                UploadListAdapter.UploadItemListener operationListener = callback.adapter.itemListener;
                if (operationListener != null) {
                    UploadingListActivity$UploadOperationHandler handler =
                            (UploadingListActivity$UploadOperationHandler) operationListener;
                    UploadTaskManager taskManager = UploadTaskManager.getInstance();
                    // Holds the task manager singleton's monitor while reading its uploader maps
                    // and stopping the one found.
                    synchronized (taskManager) {
                        // unionType 0 selects the BOS uploader map, any other value the Up39 map;
                        // both are keyed by the entity id, and a missing entry means there is no
                        // running uploader to stop.
                        if (fileBean.getUnionType() == 0) {
                            BosUpLoadUtil util = taskManager.bosUploaders.get(fileBean.getId());
                            if (util != null) {
                                util.setStop();
                            }
                        } else {
                            Up39LoadUtil util = taskManager.up39Uploaders.get(fileBean.getId());
                            if (util != null) {
                                util.setStop();
                            }
                        }
                    }
                    Rlog.d("uploadANR", fileBean.getFileName() + "    暂停 ");
                    // Lets the activity react to the pause once the uploader has been told to
                    // stop.
                    UploadingListActivity.onUploadPaused(handler.activity);
                }
            }
        } else if (8 == fileBean.getUpLoadFileState()) {//继续下载
            Rlog.d("uploadLogic", "继续上传:" + fileBean.getFileName());
            if (null != uploadCallback) {
                // The database gets state 9 first, then the in-memory copy becomes 7 so the row
                // shows waiting until the activity actually starts the upload.
                fileBean.setUpLoadFileState(9);
                DataManager.instance().dbFetcher().updateUpLoadingTask(SingletonHolder.application, fileBean);
                fileBean.setUpLoadFileState(7);
                bindState(fileBean, holder);
                UploadListAdapter$UploadItemCallback callback = (UploadListAdapter$UploadItemCallback) uploadCallback;
                Rlog.d("uploading", "UploadListAdapter   继续上传");
                UploadListAdapter.UploadItemListener operationListener = callback.adapter.itemListener;
                if (operationListener != null) {
                    UploadingListActivity$UploadOperationHandler handler =
                            (UploadingListActivity$UploadOperationHandler) operationListener;
                    Rlog.d("uploadLogic", "continue UpFile:" + fileBean.getFileName());
                    UploadingListActivity activity = handler.activity;
                    // Reads every task of the current user from the database; with none, the task
                    // stays waiting in memory and no upload is started.
                    List<UploadingFileEntity> allUpFileTask = activity.dbFetcher.getAllUpFileTask(activity, activity.userId);
                    Rlog.d("uploadLogic", "继续上传  continueUpFile uploadingDBList:" + allUpFileTask.size());
                    if (allUpFileTask.size() > 0) {
                        // A fresh database copy of this task, which now holds state 9, is what
                        // gets started or parked.
                        UploadingFileEntity upFileTask = activity.dbFetcher.getUpFileTask(activity, fileBean.getId());
                        // Index 0 of the result is the number of active uploads and index 1 is
                        // their combined size, which is tested against the 2048 threshold below.
                        long[] uploadingStats = activity.sumActiveUploads(allUpFileTask);
                        int uploadingCount = (int) uploadingStats[0];
                        // 没有大文件在传且上传中任务不超过一个时立即上传，否则转为等待
                        if (!FileSizeUtil.isLargeFile(uploadingStats[1], 2048L) && uploadingCount <= 1) {
                            Rlog.d("uploadLogic", upFileTask.getFileName() + "继续上传  continueUpFile");
                            activity.startUploadFile(upFileTask, false);
                        } else {
                            // The fresh copy is set to 7, but fileBean is what gets saved;
                            // fileBean is already 7 from above, so the stored state is waiting as
                            // well.
                            upFileTask.setUpLoadFileState(7);
                            DataManager.instance().dbFetcher().updateUpLoadingTask(SingletonHolder.application, fileBean);
                        }
                    }
                }
            }
        } else if (2 == fileBean.getUpLoadFileState()) {//重新下载
            Rlog.d("uploadLogic", "重新下载:" + fileBean.getFileName());
            if (null != uploadCallback) {
                // Same 9-then-7 sequence as resume, so a failed task first shows waiting.
                fileBean.setUpLoadFileState(9);
                DataManager.instance().dbFetcher().updateUpLoadingTask(SingletonHolder.application, fileBean);
                fileBean.setUpLoadFileState(7);
                bindState(fileBean, holder);
                UploadListAdapter$UploadItemCallback callback = (UploadListAdapter$UploadItemCallback) uploadCallback;
                Rlog.d("uploading", "UploadListAdapter   重新上传");
                UploadListAdapter.UploadItemListener operationListener = callback.adapter.itemListener;
                if (operationListener != null) {
                    UploadingListActivity activity = ((UploadingListActivity$UploadOperationHandler) operationListener).activity;
                    List<UploadingFileEntity> allUpFileTask = activity.dbFetcher.getAllUpFileTask(activity, activity.userId);
                    if (allUpFileTask.size() > 0) {
                        long[] uploadingStats = activity.sumActiveUploads(allUpFileTask);
                        int uploadingCount = (int) uploadingStats[0];
                        long uploadingSize = uploadingStats[1];
                        Rlog.d("uploadLogic", "continueUpFile uploadingListSize:" + uploadingCount);
                        if (!FileSizeUtil.isLargeFile(uploadingSize, 2048L) && uploadingCount <= 1) {
                            Rlog.d("uploadLogic", "重新上传:" + fileBean.getFileName());
                            // Starts the in-memory entity with true as the second argument, where
                            // resume passes the database copy and false.
                            activity.startUploadFile(fileBean, true);
                        } else {
                            Rlog.d("uploadLogic", "转为等待:" + fileBean.getFileName());
                            fileBean.setUpLoadFileState(7);
                            DataManager.instance().dbFetcher().updateUpLoadingTask(SingletonHolder.application, fileBean);
                        }
                    }
                }
            }
        } else {
            // Reached for state 10 and for any code not handled above; the task is left untouched.
            ToastHelper.show("正在解析应用,请稍后再试");
        }

    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so the caller must notify the adapter after changing
        // it.
        return entities.size();
    }


    /**
     * Toggles the row's selection: the entity takes the negation of the checkbox before it flips,
     * so both end up with the same new value (unchecked becomes true and true). Unlike the
     * long-click path, the position is not bounds-checked.
     */
    private void onItemClick(int position, ItemHolder holder, View view) {
        entities.get(position).setCheckState(!holder.cbEditor.isChecked());
        holder.cbEditor.setChecked(!holder.cbEditor.isChecked());
        if (null != editCallback) {
            UploadListAdapter.UploadCheckListener checkListener =
                    ((UploadListAdapter$UploadEditCallback) editCallback).adapter.checkListener;
            if (checkListener != null) {
                // The false argument is passed on unchanged to the activity's selection refresh.
                UploadingListActivity.updateCheckedState(((UploadingListActivity$SelectionChangeHandler) checkListener).activity, false);
            }
        }
    }


    /**
     * Its fields are filled by the generated view binding through ButterKnife.bind in the
     * constructor.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pad_name)
        public TextView tvPadName;
        @BindView(R.id.ll_item_uploading)
        public LinearLayout itemView;
        @BindView(R.id.file_icon)
        public SimpleDraweeView ivFileIcon;
        @BindView(R.id.file_name)
        public TextView tvFileName;
        @BindView(R.id.file_total_size)
        public TextView tvFileSize;
        @BindView(R.id.iv_upload_function)
        public ImageView ivFunction;
        @BindView(R.id.pb_uploading)
        public ProgressBar progressBar;
        @BindView(R.id.file_state_info)
        public TextView tvFileState;
        @BindView(R.id.cb_editor)
        public CheckBox cbEditor;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets every entity's check flag and redraws all rows. The activity refresh runs once per
     * entity while editCallback is set; with an empty list it never runs, but the redraw still
     * happens.
     */
    public void setAllChecked(boolean isChecked) {
        for (UploadingFileEntity uploadingFileEntity : entities) {
            uploadingFileEntity.setCheckState(isChecked);
            if (null != editCallback) {
                UploadListAdapter.UploadCheckListener checkListener =
                        ((UploadListAdapter$UploadEditCallback) editCallback).adapter.checkListener;
                if (checkListener != null) {
                    UploadingListActivity.updateCheckedState(((UploadingListActivity$SelectionChangeHandler) checkListener).activity, false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Styles the row for the upload state. States 9 and 8 hide the status text and swap the
     * progress drawable, 2 shows the failure text and resets progress to 0, and 7 and 10 show a
     * status text but keep the drawable. Any other state leaves the views as the previous bind
     * left them, which a recycled holder may carry over.
     */
    public void bindState(UploadingFileEntity uploadingFileEntity, ChildRecyclerViewAdapter.ItemHolder holder) {
        Rlog.d("uploading", uploadingFileEntity.getFileName() + "  state :" + uploadingFileEntity.getUpLoadFileState());
        switch (uploadingFileEntity.getUpLoadFileState()) {
            case 9:
                holder.tvFileState.setVisibility(View.GONE);
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.device_progress_uploading));
                holder.ivFunction.setImageResource(R.drawable.device_icon_pause);
                break;
            case 2:
                holder.tvFileState.setText("上传失败");
                holder.tvFileState.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(0);
                holder.ivFunction.setImageResource(R.drawable.device_icon_reset);
                break;
            case 8:
                holder.tvFileState.setVisibility(View.GONE);
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.device_progress_upload_pause));
                holder.ivFunction.setImageResource(R.drawable.device_icon_play);
                break;
            case 7:
                Rlog.d("uploadANR", "mIsParsed = false;");
                holder.tvFileState.setText("等待");
                holder.tvFileState.setVisibility(View.VISIBLE);
                holder.ivFunction.setImageResource(R.drawable.device_icon_pause);
                break;
            case 10:
                Rlog.d("uploadANR", " mIsParsed = true;");
                holder.tvFileState.setText("正在解析应用");
                holder.tvFileState.setVisibility(View.VISIBLE);
                holder.ivFunction.setImageResource(R.drawable.device_icon_pause);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever rows move.
        return position;
    }

}
