/*
 * Non-cancelable dialog that shows the bean's install list and need-update list, lets the user
 * pick entries from the need-update list, and reports the chosen package names. The bean comes
 * from the constructor or, after re-creation, from saved state via initOrRestoreState. inflateView
 * then caps the scroll height, lays out 4-column grids and attaches an adapter for each non-empty
 * list. The dialog passes itself to both adapters as their select listener. selectUpdateApp
 * refreshes the grid and keeps submit enabled only while something is selected, and submit passes
 * a comma-joined list to the listener.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.core.device.adapter.InstallAppAdapter;
import com.baidu.bcpoem.core.device.adapter.NeedUpdateAppAdapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.widget.LimitMaxHeightScrollView;
import com.baidu.bcpoem.core.device.adapter.UpdateAppRemindItem;
import com.baidu.bcpoem.core.device.bean.UpdateAppBean;
import com.baidu.bcpoem.core.device.bean.UpdateAppInfoBean;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.InnerRecyclerView;
import com.baidu.packagesdk.R;

import java.util.List;

/**
 * APP更新提示弹窗
 */
public class UpdateAppRemindDialog extends BaseDialog implements UpdateAppRemindItem.UpdateAppSelectListener{
  /**
   * Bundle key under which onSaveInstanceState stores the bean and initOrRestoreState reads it
   * back.
   */
  public static final String KEY_UPDATE_APP_BEAN = "key_update_app_bean";
  public UpdateAppBean updateAppBean;
  @BindView(R.id.scrollView)
  public LimitMaxHeightScrollView mScrollView;
  @BindView(R.id.install_app_layout)
  public LinearLayout mInstallAppLayout;
  @BindView(R.id.need_update_app_rcv_list)
  public InnerRecyclerView mInstallAppRcvList;
  @BindView(R.id.need_update_rcv_list)
  public InnerRecyclerView mNeedUpdateRcvList;
  @BindView(R.id.tv_close_update_app)
  public TextView mTvCloseUpdateApp;
  @BindView(R.id.tv_submit_update_app)
  public TextView mTvSubmitUpdateApp;
  /**
   * Each stays null when its list is null or empty, since inflateView only creates adapters for
   * non-empty lists.
   */
  public BaseRvAdapter<UpdateAppInfoBean> installAppAdapter, needUpdateAdapter;
  public OnUpdateAppRemindListener listener;

  /**
   * Used when the system re-creates the dialog; the bean then comes back from the saved state.
   */
  public UpdateAppRemindDialog(){
  }

  /**
   * The bean comes through this constructor and is used without a null check when the views are
   * inflated.
   */
  public UpdateAppRemindDialog(UpdateAppBean updateAppBean){
    this.updateAppBean = updateAppBean;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable(KEY_UPDATE_APP_BEAN, updateAppBean);
  }

  @Override
  public void dismiss() {
    try {
      // Every dismiss path goes through dismissAllowingStateLoss, so closing after the host has
      // saved its state avoids the state-loss exception; any other exception is logged.
      super.dismissAllowingStateLoss();
    } catch (Exception e) {
      SystemPrintUtil.out(e.getMessage());
    }
  }
  @Override
  public int getContentLayoutId() {
    return R.layout.device_dialog_update_app_remind;
  }

  @Override
  public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The scroll view is capped at the px_660 dimension so that long lists scroll inside the
    // dialog.
    mScrollView.setMaxHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.px_660));
    initViews();
    if (updateAppBean.getInstallApps() != null && updateAppBean.getInstallApps().size() != 0) {
      installAppAdapter = new InstallAppAdapter(this,updateAppBean.getInstallApps());
      mInstallAppRcvList.setAdapter(installAppAdapter);
    }
    if (updateAppBean.getNeedUpdateApps() != null && updateAppBean.getNeedUpdateApps().size() != 0) {
      needUpdateAdapter = new NeedUpdateAppAdapter(this,updateAppBean.getNeedUpdateApps());
      mNeedUpdateRcvList.setAdapter(needUpdateAdapter);
    }
  }

  @Override
  public void initOrRestoreState(Bundle savedInstanceState) {
    // A bean from the constructor wins over saved state; restore happens only when the field is
    // still null.
    if (updateAppBean == null) {
      updateAppBean = (UpdateAppBean) savedInstanceState.getSerializable(KEY_UPDATE_APP_BEAN);
    }
  }

  @Override
  public void initBefore() {
    if (null != getDialog()){
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = getDialog().getWindow();
      if (null != window && null != getActivity()){
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
    }
  }

  public final void initViews() {
    setCancelable(false);
    if (updateAppBean.getInstallApps() != null && updateAppBean.getInstallApps().size() != 0){
      mInstallAppLayout.setVisibility(View.VISIBLE);
      // Four apps per row in both grids; the install grid gets its layout manager only when that
      // section is visible.
      mInstallAppRcvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }else{
      mInstallAppLayout.setVisibility(View.GONE);
    }
    mNeedUpdateRcvList.setLayoutManager(new GridLayoutManager(getActivity(),4));
    mTvSubmitUpdateApp.setOnClickListener(this::onSubmitClicked);
    mTvCloseUpdateApp.setOnClickListener(this::onCloseClicked);
  }


  /**
   * Both button handlers notify the listener first and dismiss afterwards, so the listener runs
   * while the dialog is still showing.
   */
  private void onCloseClicked(View view) {
    if(listener!=null){
      listener.onCancel();
    }
    dismiss();
  }

  private void onSubmitClicked(View view) {
    if(listener!=null) {
      listener.onConfirm(getSelectPageNames());
    }
    dismiss();
  }

  /**
   * Joins the package names of selected need-update entries with commas, in list order. Example:
   * entries a (selected), b (not) and c (selected) build a and then a,c. Returns an empty string
   * when there is no update adapter or no data.
   */
  public String getSelectPageNames(){
    if(needUpdateAdapter==null){
      return "";
    }
    String packageNames = "";
    List<UpdateAppInfoBean> updateAppData = needUpdateAdapter.getData();
    if(updateAppData==null||updateAppData.size()==0){
      return packageNames;
    }
    for (int i = 0; i < updateAppData.size(); i++) {
      if(updateAppData.get(i).isSelect()){
        // The first name is added bare and later ones with a leading comma, so the result has no
        // separator at either end.
        if(TextUtils.isEmpty(packageNames)){
          packageNames += updateAppData.get(i).getPackageName();
        }else{
          packageNames += ","+ updateAppData.get(i).getPackageName();
        }
      }
    }
    return packageNames;
  }

  /**
   * Redraws the whole grid and then recomputes the selection. An empty result greys the submit
   * button and makes it unclickable; any selection restores the red style and makes it clickable
   * again.
   */
  @Override
  public void selectUpdateApp(int position) {
    needUpdateAdapter.notifyDataSetChanged();
    if(TextUtils.isEmpty(getSelectPageNames())){
      mTvSubmitUpdateApp.setBackground(getResources().getDrawable(R.drawable.basic_bg_fillet_gray_4));
      mTvSubmitUpdateApp.setClickable(false);
    }else{
      mTvSubmitUpdateApp.setBackground(getResources().getDrawable(R.drawable.basic_common_red_button_bg));
      mTvSubmitUpdateApp.setClickable(true);
    }
  }

  public void setOnUpdateAppRemindListener(OnUpdateAppRemindListener listener){
    this.listener = listener;
  }

  public interface OnUpdateAppRemindListener{
    void onConfirm(String packageNames);
    void onCancel();
  }
}
