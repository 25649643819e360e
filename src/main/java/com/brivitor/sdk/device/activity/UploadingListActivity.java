package com.brivitor.sdk.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.activity.BaseLayoutActivity;
import com.brivitor.sdk.device.bean.UpFileHistoryBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.db.DbFetcher;
import com.brivitor.sdk.basic.data.db.room.entity.UploadingFileEntity;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.UpLoadUtil;
import com.brivitor.sdk.device.adapter.UploadListAdapter;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transfer list: the user's upload tasks from the database. Waiting tasks are uploaded one after
 * another through UpLoadUtil; a task can be paused, continued, retried or deleted in edit mode.
 */
public class UploadingListActivity extends BaseLayoutActivity implements UpLoadUtil.UploadListener {
    private static final String PAD_CODE = "padCode";
    private static final String UPLOAD_URL = "uploadUrl";

    public ExpandableListView mListView;
    public TextView tvFunction;
    public RelativeLayout rlBottomBar;
    public TextView tvUpFileSize;
    public TextView tvDelete;

    private final List<UploadingFileEntity> uploadingList = new ArrayList<>();
    private final Map<UploadingFileEntity, UpLoadUtil> running = new HashMap<>();
    private UploadListAdapter adapter;
    private DbFetcher dbFetcher;
    private String uploadUrl;
    private boolean editMode;

    public static Intent getStartIntent(Context context, String padCode, String uploadUrl) {
        Intent intent = new Intent(context, UploadingListActivity.class);
        intent.putExtra(PAD_CODE, padCode);
        intent.putExtra(UPLOAD_URL, uploadUrl);
        return intent;
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_uploading_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "传输列表");
        uploadUrl = getIntent().getStringExtra(UPLOAD_URL);
        dbFetcher = DataManager.instance().dbFetcher;
        tvFunction.setText("编辑");
        rlBottomBar.setVisibility(View.GONE);
        adapter = new UploadListAdapter(uploadingList, new ArrayList<UpFileHistoryBean.UploadListBean>(),
                Arrays.asList("正在上传", "上传记录"), this);
        adapter.setContinueUpListener(new UploadListAdapter.ContinueUpListener() {
            @Override
            public void onPause(UploadingFileEntity file) {
                UpLoadUtil util = running.remove(file);
                if (util != null) util.setStop();
                startNext();
            }

            @Override
            public void onContinue(UploadingFileEntity file) {
                file.upLoadFileState = 7;
                startNext();
            }

            @Override
            public void onRetry(UploadingFileEntity file) {
                file.upLoadFileState = 7;
                startNext();
            }
        });
        mListView.setAdapter(adapter);
        UpLoadUtil.setHandlerListener(this);
        long userId = SpHelper.userId();
        Observable.fromCallable(() -> dbFetcher.getUploadingFileList(this, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFiles, Throwable::printStackTrace);
    }

    private void showFiles(List<UploadingFileEntity> files) {
        uploadingList.clear();
        uploadingList.addAll(files);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getGroupCount(); i++) mListView.expandGroup(i);
        startNext();
    }

    /** Starts the first waiting task when none is uploading. */
    private void startNext() {
        if (!running.isEmpty()) return;
        for (UploadingFileEntity file : uploadingList) {
            if (file.upLoadFileState == 7) {
                UpLoadUtil util = UpLoadUtil.getInstance(this);
                running.put(file, util);
                String url = file.uploadUrl != null && !file.uploadUrl.isEmpty() ? file.uploadUrl : uploadUrl;
                util.starUpLoadFile(file.padCode, file, url);
                return;
            }
        }
    }

    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (view.getId() == R.id.function) {
            editMode = !editMode;
            tvFunction.setText(editMode ? "完成" : "编辑");
            rlBottomBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_delete) {
            Iterator<UploadingFileEntity> it = uploadingList.iterator();
            while (it.hasNext()) {
                UploadingFileEntity file = it.next();
                if (!file.checkState) continue;
                UpLoadUtil util = running.remove(file);
                if (util != null) util.delete();
                it.remove();
                Observable.fromCallable(() -> {
                    dbFetcher.deleteUploadingTask(this, file.padCode, file.filepath);
                    return true;
                }).subscribeOn(Schedulers.io()).subscribe(ok -> { }, Throwable::printStackTrace);
            }
            adapter.notifyDataSetChanged();
            startNext();
        }
    }

    @Override
    public void onError(String msg, UploadingFileEntity file) {
        file.upLoadFileState = 2;
        file.errorResponse = msg;
        running.remove(file);
        adapter.notifyDataSetChanged();
        startNext();
    }

    @Override
    public void onProgress(UploadingFileEntity file, long current, long total) {
        file.finishedSize = current;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(UploadingFileEntity file) {
        running.remove(file);
        uploadingList.remove(file);
        adapter.notifyDataSetChanged();
        startNext();
    }

    @Override
    protected void onDestroy() {
        for (UpLoadUtil util : running.values()) util.setStop();
        running.clear();
        if (UpLoadUtil.listener == this) UpLoadUtil.setHandlerListener(null);
        super.onDestroy();
    }
}
