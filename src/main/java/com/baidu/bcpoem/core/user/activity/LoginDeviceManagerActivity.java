/*
 * Lists the devices signed in to the account, one page at a time, and lets the user remove one
 * after a confirmation dialog. onCreate requests page 1 and adds a scroll listener that asks for
 * the next page when the list bottoms out. The presenter reports back through removeSelectedItem,
 * onDataError and onRequestError. These all share pageIndex, selectedPosition and the loading
 * indicator. A failed first page swaps the list for a retry view that starts again from page 1.
 */
package com.baidu.bcpoem.core.user.activity;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.presenter.LoginDeviceManagerPresenter;
import com.baidu.bcpoem.core.user.presenter.LoginDeviceManagerPresenterImpl;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.uibase.adapter.LoadMoreItem;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.LoginMachineBean;
import com.baidu.bcpoem.core.user.adapter.LoginMachineItem;
import com.baidu.bcpoem.core.user.dialog.DelLoginMachineDialog;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class LoginDeviceManagerActivity extends BaseMvpActivity implements IBaseView, LoginMachineItem.OnItemActionListener {

  @BindView(R2.id.rv_list)
  public RecyclerView rvList;
  @BindView(R2.id.base_load_gif_view)
  public AVLoadingIndicatorView avLoading;

  @BindView(R2.id.ll_no_data)
  public LinearLayout llNoData;
  @BindView(R2.id.tv_tip)
  public TextView tvTip;
  @BindView(R2.id.tv_fail_tip)
  public TextView tvFailTip;

  public BaseRvAdapter<LoginMachineBean> adapter;
  public DelLoginMachineDialog delDialog;
  /**
   * Index of the row whose delete dialog was opened last; removeSelectedItem removes this index.
   */
  public int selectedPosition;
  /**
   * Footer item whose shown state and load status decide whether scrolling may request another
   * page.
   */
  public LoadMoreItem loadMoreItem = new LoadMoreItem();
  public LinearLayoutManager layoutManager;
  /**
   * Page number sent with each request; it is moved forward before a load and back on failure.
   */
  public int pageIndex = 1;

  @Override
  public int getContentLayoutId() {
    return R.layout.user_activity_login_device_manager;
  }

  @Override
  public AbsPresenter initPresenter() {
    return new LoginDeviceManagerPresenterImpl();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpToolBar(R.id.title, "管理登录设备");
    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvList.setLayoutManager(layoutManager);
    rvList.addItemDecoration(new LinearItemDecoration(1, DpToPxUtil.dip2px(SingletonHolder.application, 10.0F), 0));
    avLoading.setVisibility(View.VISIBLE);
    ((LoginDeviceManagerPresenter) mPresenter).getLoginDeviceList(pageIndex);
    rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Paging starts only when scrolling stops with the adapter's last item fully in view.
          // With 10 items that means position 9, and it also needs a shown footer whose status is
          // 0.
          int lastVisibleItemPos = layoutManager.findLastCompletelyVisibleItemPosition();
          if (adapter != null && lastVisibleItemPos == adapter.getItemCount() - 1) {
            if (loadMoreItem.isShown() && loadMoreItem.getLoadStatus() == 0) {
              // Moved forward before the request; onDataError moves it back, so a failed page is
              // asked for again next time.
              pageIndex++;
              loadMoreItem.loading();
              ((LoginDeviceManagerPresenter) mPresenter).getLoginDeviceList(pageIndex);
            }
          }
        }
      }
    });
  }

  /**
   * Hides the loading indicator, then removes the stored row if it is still in range. Emptying the
   * list resets to page 1 and loads again with the indicator shown.
   */
  public void removeSelectedItem() {
    avLoading.setVisibility(View.GONE);
    if (adapter == null || selectedPosition >= adapter.getData().size()) {
      return;
    }
    adapter.removeItem(selectedPosition);
    if (adapter.getData().size() == 0) {
      pageIndex = 1;
      avLoading.setVisibility(View.VISIBLE);
      ((LoginDeviceManagerPresenter) mPresenter).getLoginDeviceList(pageIndex);
    }
  }

  public void onRequestError(String msg) {
    avLoading.setVisibility(View.GONE);
    ToastHelper.show(msg);
    // Errors reported here end the session, not just this screen.
    ActivationHelper.logout(mContext);
  }

  public void onDataError(String msg) {
    avLoading.setVisibility(View.GONE);
    ToastHelper.show(msg);
    // A first-page failure shows the retry view; a later page failure only steps pageIndex back
    // and reopens the footer for loading.
    if(pageIndex == 1){
      showFailView(true);
    }
    if (pageIndex > 1) {
      pageIndex--;
    }
    loadMoreItem.loadReady();
  }

  @Override
  public void showDeleteConfirm(int position, LoginMachineBean machineBean) {
    selectedPosition = position;
    if (delDialog == null) {
      delDialog = new DelLoginMachineDialog();
    }
    delDialog.confirmAction = () -> deleteDevice(machineBean);
    openDialog(delDialog, null);
  }

  private void deleteDevice(LoginMachineBean machineBean) {
    avLoading.setVisibility(View.VISIBLE);
    ((LoginDeviceManagerPresenter) mPresenter).deleteLoginDevice(machineBean.getLoginDeviceRecordId());
  }

  public final void showFailView(boolean isShow) {
    if (isShow) {
      rvList.setVisibility(View.GONE);
      llNoData.setVisibility(View.VISIBLE);
      tvTip.setVisibility(View.GONE);
      tvFailTip.setText("获取失败，请点击刷新重试");
      // The listener is set again on every failure; the method reference always points to
      // onRetryClick.
      tvFailTip.setOnClickListener(this::onRetryClick);
    } else {
      rvList.setVisibility(View.VISIBLE);
      llNoData.setVisibility(View.GONE);
      // Only the visibility of the three views is changed back; the fail text and its click
      // listener stay set.
      tvTip.setVisibility(View.VISIBLE);
    }
  }

  private void onRetryClick(View v) {
    pageIndex = 1;
    avLoading.setVisibility(View.VISIBLE);
    ((LoginDeviceManagerPresenter) mPresenter).getLoginDeviceList(pageIndex);
  }
}
