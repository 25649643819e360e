/*
 * Binds the host fragment's pad list view to a PadListAdapter and turns item actions into fragment
 * calls or dialogs: entering control, fault replacement, renewal, management and loading the next
 * page. New data is shown only when two flags agree: onRequestPadListDataSuccess marks data as
 * pending, scrolling blocks refreshes, and returning to idle clears the block and retries.
 * onCreateView creates the adapter, and the public methods that use it check for null before that.
 * selectedPad remembers the pad last picked for renewal, replacement or management, so a later
 * updateRootStatus can patch that one object.
 */
package com.brivitor.sdk.device.biz.padlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.BaseDialogFragment;
import com.brivitor.sdk.base.uibase.b.WrapContentLinearLayoutManager;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.base.utils.GlobalUtil;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.dialog.CommonTimingDialog;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.adapter.PadListAdapter;
import com.brivitor.sdk.device.dialog.DevManageDialog;
import com.brivitor.sdk.device.dialog.ReplacePadDialog;
import com.brivitor.sdk.device.view.impl.PadListFragment;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public final class PadListViewPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {
    /**
     * Created in onCreateView and null before it, which is why setLoadMoreStatus,
     * onRequestPadListData and clearAdapterData check it.
     */
    public PadListAdapter mAdapter;
    /**
     * Starting list given to the adapter; later refreshes pass the fragment's list to the adapter
     * through setData instead.
     */
    private final ArrayList<PadBean> padList = new ArrayList<>();
    /**
     * Set when fresh data arrives and reset by onRequestPadListData once it takes the pending
     * refresh.
     */
    public boolean isNeedRefreshData = false;
    /**
     * False while the list is being dragged or settling, so incoming data waits until scrolling
     * stops.
     */
    private boolean isCanRefreshData = true;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Pad from the last renew, replace or manage action; every refresh, clear or control entry
     * resets it to null.
     */
    private PadBean selectedPad = null;

    @Override
    public void onCreateView(LayoutInflater inflater, View ui, Bundle savedInstanceState) {
        super.onCreateView(inflater, ui, savedInstanceState);

        mAdapter = new PadListAdapter(mHostFragment, padList);
        mHostFragment.mRcvPadList.setHasFixedSize(true);
        layoutManager = new WrapContentLinearLayoutManager(mContext);
        mHostFragment.mRcvPadList.setLayoutManager(layoutManager);
        mHostFragment.mRcvPadList.setFocusable(false);
        mHostFragment.mRcvPadList.setItemAnimator(new DefaultItemAnimator());
        mHostFragment.mRcvPadList.setAdapter(mAdapter);
        mHostFragment.mRcvPadList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // The fragment gets the last visible position on every scroll state change,
                // whether or not data is refreshed.
                if (layoutManager != null) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    mHostFragment.beforeShowPadLastItem(lastVisibleItemPosition);
                }
                // 0 is RecyclerView's idle state: stopping unblocks refreshes and applies any data
                // that arrived mid-scroll. Any other state blocks them, so rows are not swapped
                // under a moving list.
                if (newState == 0) {
                    isCanRefreshData = true;
                    onRequestPadListData();
                } else {
                    isCanRefreshData = false;

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mHostFragment.mBtnRefresh.setOnClickListener(this::onRefreshClick);

        mAdapter.setPadItemCheckListener(new PadListAdapter.PadItemListener() {
            @Override
            public void onControlPad(int position) {
                // Entering control drops the remembered pad, so later root status updates cannot
                // touch it.
                selectedPad = null;
                mHostFragment.onEnterControlClick(position);
            }

            @Override
            public void onFaultReplace(final PadBean pad) {
                // A confirmation dialog comes first; its OK opens ReplacePadDialog, and that
                // dialog's keep-icons choice goes to the fragment's renewalPad with the pad code.
                selectedPad = pad;

                CommonTimingDialog commonTimingDialog = new CommonTimingDialog();
                commonTimingDialog.isContentCenter(true);
                commonTimingDialog.setOkClickeListener(() -> {
                    showReplaceDialog(pad);
                });

                // Bundle holds the title, the offline renewal hint, the confirm and cancel labels,
                // and the value 5.
                mHostFragment.openDialog(mHostFragment, commonTimingDialog,
                        commonTimingDialog.getArgumentsBundle(
                                mHostFragment.getString(R.string.basic_default_dialog_title),
                                mHostFragment.getString(R.string.device_offline_pad_renewal_hint),
                                "更换", "取消", 5L));
            }

            private void showReplaceDialog(PadBean pad) {
                ReplacePadDialog changePadDialog = new ReplacePadDialog();
                changePadDialog.padListener = keepIcons -> renewPad(pad, keepIcons);
                mHostFragment.openDialog(mHostFragment, changePadDialog,
                        ReplacePadDialog.getArgumentsBundle(pad.getPadType(), pad.getPadGrade()));
            }

            private void renewPad(PadBean pad, boolean keepIcons) {
                mHostFragment.renewalPad(pad.getPadCode(), keepIcons);
            }

            @Override
            public void onRenewPad(PadBean pad) {
                selectedPad = pad;
                // The event is reported before the activation screen opens for this pad code.
                StatisticsHelper.reportEvent("click_jump_activation_add_pad",
                        new JSONObject().fluentPut("page", "pad_list_renew"));
                DeviceLauncher.openActivation(mContext, pad.getPadCode());
            }

            @Override
            public void onManagePad(PadBean padBean) {
                selectedPad = padBean;
                Bundle args = new Bundle();
                // The dialog reads the pad from this key as a serializable argument.
                args.putSerializable("key_dev_manage_dialog_pad_bean_value", padBean);
                BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder();
                builder.successor = DevManageDialog.class;
                builder.layoutId = R.layout.brivitor_device_dialog_pad_manage;
                builder.gravity = Gravity.BOTTOM;
                builder.width = LinearLayout.LayoutParams.MATCH_PARENT;
                builder.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                builder.arguments = args;
                builder.cancellable = true;
                BaseDialogFragment devManageDialog = builder.build();
                // The fragment's manage listener goes through mObject, so the dialog's actions
                // call back into the fragment.
                devManageDialog.mObject = mHostFragment.getPadManageListener();

                devManageDialog.show(mHostFragment.getFragmentManager(), "DevRenewDialog");
                StatisticsHelper.reportEvent("click_single_pad_setting", null);
            }

            @Override
            public void loadNextPager() {
                mHostFragment.loadNextPage();
            }
        });
    }

    private void onRefreshClick(View v) {
        // ClickUtil.isFastClick suppresses repeated taps, so one burst of clicks gives one
        // padRefresh.
        if (ClickUtil.isFastClick()) {
            return;
        }
        mHostFragment.padRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Root statuses gathered in the global map are copied onto the fragment's pads by user pad
        // id, unless the preference says to skip them. Example: map {"A"→1} sets root status 1 on
        // the pad whose userPadId is "A".
        if (!DataManager.instance().spFetcher.shouldSkipRootStatus() && GlobalUtil.DEVICE_ROOT_STATUS.size() > 0) {
            List<PadBean> itemDataList = mHostFragment.getPadData();
            if (itemDataList.size() > 0) {
                for (PadBean itemData : itemDataList) {
                    if (itemData != null) {
                        String pad_id = itemData.getUserPadId();
                        if (GlobalUtil.DEVICE_ROOT_STATUS.containsKey(pad_id)) {
                            Integer rooted = GlobalUtil.DEVICE_ROOT_STATUS.get(pad_id);
                            if (rooted != null) {
                                itemData.setRootStatus(rooted);
                            }
                        }
                    }

                }
            }

        }
        // The map is cleared even when skipped, so each batch of statuses is applied at most once.
        GlobalUtil.DEVICE_ROOT_STATUS.clear();
    }

    public void setLoadMoreStatus(int status) {
        if (mAdapter != null) {
            mAdapter.setLoadMoreStatus(status);
        }
    }

    /**
     * Pending data is marked first; if the list is scrolling, it is applied later from the idle
     * callback.
     */
    public void onRequestPadListDataSuccess() {
        isNeedRefreshData = true;
        onRequestPadListData();
    }

    /**
     * Synchronized because both the scroll callback and the data callback call it. The pending
     * flag is reset before the liveness checks, so a refresh rejected by them is dropped, not
     * retried.
     */
    public synchronized void onRequestPadListData() {
        if (!isCanRefreshData) {
            return;
        }
        if (!isNeedRefreshData) {
            return;
        }
        isNeedRefreshData = false;

        if (!ActivityUtil.isAlive(mHostFragment) ||
                mAdapter == null ||
                mHostFragment.mRcvPadList == null || mHostFragment.getPadData() == null) {
            return;
        }

        selectedPad = null;
        // The adapter gets the fragment's current list, not the local padList.
        mAdapter.setData(mHostFragment.getPadData());
    }

    public void clearAdapterData() {
        if (!ActivityUtil.isAlive(mHostFragment) || mAdapter == null) {
            return;
        }
        // Unblocks refreshes, so data after a clear is applied even if a scroll left the block
        // set.
        isCanRefreshData = true;
        selectedPad = null;
        mAdapter.clearAdapterData();
    }

    public void updateRootStatus(String userPadId, int rootStatus) {
        if (!ActivityUtil.isAlive(mHostFragment)) {
            return;
        }
        if (selectedPad == null) {
            return;
        }
        // Only the remembered pad is updated, and only if its user pad id matches; other pads are
        // left alone.
        if (!TextUtils.equals(selectedPad.getUserPadId(), userPadId)) {
            return;
        }
        selectedPad.setRootStatus(rootStatus);
    }
}
