/*
 * Offers two ways to pick files for upload, all local files or those of the last day, and opens
 * the file management screen with the matching type string. The pad selection and upload list come
 * from the hosting upload activity captured in inflateView.
 */
package com.baidu.bcpoem.core.device.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.core.device.activity.UploadFileManageActivity;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.bean.FileMangePageBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

/**
 *文件上传指引页
 */
public class UpLoadFileGuideFragment extends BaseFragment {

    public UploadManageActivity activity;
    @BindView(R.id.rl_locality_file)
    public RelativeLayout rlLocalityFile;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_file_guide;
    }

    @Override
    public void inflateView(View view) {
        // Throws ClassCastException if another activity hosts this fragment.
        activity = (UploadManageActivity) getActivity();

    }

    @OnClick({R.id.rl_locality_file, R.id.rl_lately_file})
    public void onViewClicked(View view) {
        // Taps that ClickUtil judges too quick are dropped without feedback.
        if (ClickUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.rl_locality_file: /*本机所有文件*/
                openFileManage("AllFile");
                break;
            case R.id.rl_lately_file: /*最近一天*/
                openFileManage("OneDayFile");
                break;
        }
    }

   // 打开文件管理界面
    public final void openFileManage(String fileType){
        // activity is null until inflateView has run; until then nothing is opened.
        if (activity==null)return;
        // the pads the upload screen was opened for (getStartIntent keeps them in PadSelectionStore)
        FileMangePageBean pageBean=new FileMangePageBean(activity.selectedPads,fileType, activity.getUpApkList());
        // The opened screen's result returns with request code 3.
        launchActivityForResult(UploadFileManageActivity.getStartIntent(mContext,pageBean), 3);
    }
}
