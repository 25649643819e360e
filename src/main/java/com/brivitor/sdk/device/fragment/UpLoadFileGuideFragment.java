/*
 * Two rows start the file manager screen with a file type, "AllFile" or "OneDayFile". The target
 * pads, the file type and the host activity's APK list go into one FileMangePageBean that the
 * started screen receives. The request is started from the activity rather than the fragment, so
 * the result reaches the activity's onActivityResult.
 */
package com.brivitor.sdk.device.fragment;

import android.view.View;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseFragment;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.device.activity.UploadFileManageActivity;
import com.brivitor.sdk.device.activity.UploadManageActivity;
import com.brivitor.sdk.device.bean.FileMangePageBean;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

import java.util.List;

/**
 * Upload page tab for ordinary files: opens the file picker for all local files or for the last
 * day's files. The picker answers the upload screen with request code 3.
 */
public class UpLoadFileGuideFragment extends BaseFragment {

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_file_guide;
    }

    @Override
    public void inflateView(View view) {
        view.findViewById(R.id.rl_locality_file).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.rl_lately_file).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        // Drops a second tap that comes too quickly, so one gesture cannot start the screen twice.
        if (ClickUtil.isFastDoubleClick()) return;
        if (view.getId() == R.id.rl_locality_file) {
            openFileManage("AllFile");
        } else if (view.getId() == R.id.rl_lately_file) {
            openFileManage("OneDayFile");
        }
    }

    @SuppressWarnings("unchecked")
    public final void openFileManage(String fileType) {
        // In any other host activity the tap does nothing.
        if (!(getActivity() instanceof UploadManageActivity)) return;
        UploadManageActivity activity = (UploadManageActivity) getActivity();
        // Pads passed in the intent under PADS take precedence. Without that extra, the global
        // batch list is used, which is null until some screen assigns it.
        List<GroupPadDetailBean> pads = activity.getIntent().hasExtra(UploadManageActivity.PADS)
                ? (List<GroupPadDetailBean>) activity.getIntent().getSerializableExtra(UploadManageActivity.PADS)
                : DeviceGlobalDataHolder.InstanceHolder.getInstance().batchOpDeviceBean;
        FileMangePageBean pageBean = new FileMangePageBean(pads, fileType, activity.getUpApkList());
        activity.startActivityForResult(UploadFileManageActivity.getStartIntent(mContext, pageBean), 3);
    }
}
