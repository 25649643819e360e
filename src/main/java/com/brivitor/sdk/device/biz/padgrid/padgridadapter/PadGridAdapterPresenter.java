/*
 * Presents the device pad grid: it builds a GridLayoutManager and a PadItemAdapter for a chosen
 * column count, copies the host fragment's pad list into the adapter, and pauses, resumes or
 * destroys the laid-out PadItem views as scrolling, lifecycle and the on/off switch change. A
 * refresh runs only when new data is pending and the list is not scrolling, so successful loads
 * and scroll-idle events both funnel into onRequestPadListData. The presenter is also the
 * LoadMoreListener handed to pad and loading items, and forwards timing values, dialogs, play and
 * purchase navigation and page loads to the host fragment. The adapter appends an add item and a
 * full-width loading item after the pad entries whenever it has data.
 */
package com.brivitor.sdk.device.biz.padgrid.padgridadapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.base.uibase.adapter.BaseListAdapter;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.base.utils.ErrorReporter;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.DialogUtil;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.basic.helper.UMeng_Util;
import com.brivitor.sdk.basic.helper.statistics.StatisticsHelper;
import com.brivitor.sdk.device.activity.PlayActivity;
import com.brivitor.sdk.device.biz.padgrid.Pad2Item;
import com.brivitor.sdk.device.biz.padgrid.Pad3Item;
import com.brivitor.sdk.device.biz.padgrid.Pad4Item;
import com.brivitor.sdk.device.biz.padgrid.PadAddItem;
import com.brivitor.sdk.device.biz.padgrid.PadAnimatorHelper;
import com.brivitor.sdk.device.biz.padgrid.PadItem;
import com.brivitor.sdk.device.biz.padgrid.PadLoadingItem;
import com.brivitor.sdk.device.biz.padgrid.LoadMoreListener;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.view.impl.PadGridListFragment;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.sys.DeviceInfo;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public final class PadGridAdapterPresenter extends BaseFragBizPresenter<PadGridListFragment, BaseFragBizModel> implements LoadMoreListener {

    /**
     * Handed out through getPadAnimatorHelper; enabled on resume, disabled on pause and recycle,
     * and cleared on destroy.
     */
    private PadAnimatorHelper padAnimatorHelper = new PadAnimatorHelper();
    /**
     * External on/off switch changed through doOnOff; while it is false, the resume paths leave
     * items paused even when the fragment is resumed.
     */
    public boolean onOff = true;
    /**
     * Tracks the host lifecycle between onResume and onPause, and is combined with onOff in
     * isItemResume.
     */
    private boolean isResumed = true;
    /**
     * Set when fresh host data is waiting to be pushed into the adapter; onRequestPadListData
     * clears it when it takes the request.
     */
    private boolean isNeedRefreshData = false;
    /**
     * False while the list scrolls, which defers refreshes until the scroll settles.
     */
    public boolean isCanRefreshData = true;
    /**
     * Latest load-more state, kept here so that an adapter rebuilt by setGridPadRow starts with
     * it.
     */
    public int mLoadStatus = PadLoadingItem.LOAD_MORE_START;
    private GridLayoutManager layoutManager;

    public PadItemAdapter mAdapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHostFragment.rvPadList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 通知宿主最后可见项的前一个位置
                if (layoutManager != null) {
                    if (mHostFragment != null) {
                        // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                        // nothing is laid out; the branch below turns -1 and 0 into 0 and shifts
                        // positive values down by one, e.g. 7 becomes 6.
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        if (lastPosition > 0) {
                            lastPosition--;
                        } else {
                            lastPosition = 0;
                        }
                        mHostFragment.beforeShowPadLastItem(lastPosition);
                    }
                }

                // 停止滚动后才允许刷新数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, a refresh deferred during the scroll runs now, and
                    // items resume only if both the lifecycle and the switch allow it.
                    isCanRefreshData = true;
                    onRequestPadListData();
                    if (isItemResume()) {
                        resumeVisibleItems();
                    }
                } else {
                    // Any drag or fling pauses item animations and screenshots until the list is
                    // idle again.
                    isCanRefreshData = false;
                    pauseVisibleItems();
                }
            }
        });
    }

    @Override
    public final void onResume() {
        // isResumed is recorded even when the switch is off, so the scroll-idle handler knows the
        // fragment is in the foreground.
        isResumed = true;
        if (onOff) {
            resumeVisibleItems();
        }
    }

    @Override
    public final void onPause() {
        isResumed = false;
        pauseVisibleItems();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Animations are cleared before the items are destroyed; the adapter and layout manager
        // are still referenced here, so destroyVisibleItems can reach the laid-out views.
        padAnimatorHelper.clearAllAnimations();
        destroyVisibleItems();
    }

    public final boolean getOnOff() {
        return onOff;
    }

    /**
     * Rebuilds the grid for a new column count and keeps the current pad data. The old items are
     * destroyed through the old layout manager before it is replaced, because destroyVisibleItems
     * finds views through layoutManager. Screenshots are stopped for the swap and restarted at the
     * end.
     */
    public final void setGridPadRow(int columnCount) {
        mHostFragment.stopScreenshot();
        recyclePadItems();
        // Exceptions thrown during the layout pass are caught and logged instead of propagating
        // out of the RecyclerView.
        layoutManager = new GridLayoutManager(mContext, columnCount) {
            @Override
            public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    LogUtil.log(e.getMessage());
                }
            }
        };
        // The layout manager must be set before the adapter, because
        // PadItemAdapter.onAttachedToRecyclerView casts the RecyclerView's layout manager to
        // GridLayoutManager.
        mHostFragment.rvPadList.setLayoutManager(layoutManager);
        // On the first build mAdapter is null, so the adapter starts with null data and receives
        // the host data later through onRequestPadListData.
        List<PadBean> data = null;
        if (mAdapter != null) {
            data = mAdapter.getData();
        }
        mAdapter = new PadItemAdapter(data, columnCount, mLoadStatus, PadGridAdapterPresenter.this);
        mHostFragment.rvPadList.setAdapter(mAdapter);
        mHostFragment.startScreenshot();
    }

    public final void doOnOff(boolean onOff) {
        // Passing the current value does nothing, so resume or pause runs only on a real change.
        if (this.onOff == onOff) return;
        this.onOff = onOff;
        if (onOff) {
            resumeVisibleItems();
        } else {
            pauseVisibleItems();
        }
    }

    public final void setLoadMoreStatus(int loadStatus) {
        // Stored here as well as forwarded, so a later setGridPadRow passes the newest status to
        // the new adapter.
        mLoadStatus = loadStatus;
        if (mAdapter != null) {
            mAdapter.setLoadMoreStatus(loadStatus);
        }
    }

    /**
     * On the first success no adapter exists yet, so the grid is built with the column count saved
     * for the current user, which defaults to 2 when unset. The refresh is then marked pending; if
     * the list is scrolling, it is applied when the scroll goes idle.
     */
    public final void onRequestPadListDataSuccess() {
        if (mAdapter == null) {
            int userId = (int) SpHelper.get(mContext, "userId", 0);
            int columnCount = (int) SpHelper.get(SingletonHolder.application, "key_dev_grid_model_" + userId, 2);
            setGridPadRow(columnCount);
        }
        isNeedRefreshData = true;
        onRequestPadListData();
    }

    /**
     * Applies a pending refresh only when both flags allow it. The pending flag is cleared before
     * the liveness checks, so a request that meets a dead fragment, a missing adapter or list, or
     * null host data is dropped rather than kept for later. synchronized keeps two callers from
     * taking the same request.
     */
    public synchronized final void onRequestPadListData() {
        if (!isCanRefreshData) {
            return;
        }
        if (!isNeedRefreshData) {
            return;
        }

        isNeedRefreshData = false;
        if (!ActivityUtil.isFragmentAlive(mHostFragment) || mAdapter == null || mHostFragment.rvPadList == null) {
            return;
        }
        if (mHostFragment.getPadData() == null) {
            return;
        }

        // 刷新数据前先通知已布局的item
        if (layoutManager != null && mAdapter != null) {
            // Positions 0 to size-1 cover only pad entries; the add and loading items sit at size
            // and size+1. findViewByPosition returns null for entries that are not laid out, so
            // only attached views get onDataRefresh.
            int findFirstVisibleItemPosition = 0;
            int findLastVisibleItemPosition = mAdapter.getData().size();
            for (int i = findFirstVisibleItemPosition; i < findLastVisibleItemPosition; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    if (view.getTag() instanceof PadItem) {
                        PadItem padItem = (PadItem) view.getTag();
                        padItem.onDataRefresh();
                    }
                }
            }
        }

        // A new list is filled from the host data, so set calls on the adapter's list do not alter
        // the host's list object.
        final List<PadBean> datas = new ArrayList<>();
        datas.addAll(mHostFragment.getPadData());
        mAdapter.setData(datas);
    }


    /**
     * With mAdapter set to null, the next onRequestPadListDataSuccess rebuilds the grid through
     * setGridPadRow; isCanRefreshData is reset so that rebuild is not blocked by a scroll state
     * left from before.
     */
    public final void clearAdapterData() {
        isCanRefreshData = true;
        recyclePadItems();
        if (mAdapter != null) {
            mAdapter.itemsClear();
            mAdapter = null;
        }
    }

    /**
     * Collects the PadItem tags of views between the first and last visible positions; any
     * exception is logged and the items collected so far are returned.
     */
    public final List<PadItem> getPadItems() {
        final List<PadItem> padItems = new ArrayList<>();
        try {
            if (layoutManager != null) {
                final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    final View view = layoutManager.findViewByPosition(i);
                    if (view != null && view.getTag() instanceof PadItem) {
                        padItems.add((PadItem) view.getTag());
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
        return padItems;
    }

    /**
     * 恢复可视item的动画和截图刷新
     */
    private void resumeVisibleItems() {
        // Unlike the pause and destroy walks, this one covers only the visible range and runs
        // without checking mAdapter; screenshots restart after the items resume.
        padAnimatorHelper.setAnimationEnabled(true);

        if (layoutManager != null) {
            final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                final View view = layoutManager.findViewByPosition(i);
                if (view != null && view.getTag() instanceof PadItem) {
                    ((PadItem) view.getTag()).onResume();
                }
            }
        }
        mHostFragment.startScreenshot();
    }

    /**
     * 暂停item的动画和截图刷新
     */
    private void pauseVisibleItems() {
        // Walks every pad position rather than only the visible range, so any laid-out view is
        // paused, including one held just off screen.
        padAnimatorHelper.setAnimationEnabled(false);

        if (layoutManager != null && mAdapter != null) {
            int findFirstVisibleItemPosition = 0;
            int findLastVisibleItemPosition = mAdapter.getData().size();
            for (int i = findFirstVisibleItemPosition; i < findLastVisibleItemPosition; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    if (view.getTag() instanceof PadItem) {
                        PadItem padItem = (PadItem) view.getTag();
                        padItem.onPause();
                    }
                }
            }
        }
        mHostFragment.stopScreenshot();
    }

    /**
     * 销毁item并清除所有动画
     */
    public final void recyclePadItems() {
        // Runs before the layout manager or adapter is replaced; animation stays disabled
        // afterwards until resumeVisibleItems enables it again.
        destroyVisibleItems();

        padAnimatorHelper.setAnimationEnabled(false);
        padAnimatorHelper.clearAllAnimations();
    }

    /**
     * 销毁已布局item的相关资源
     */
    private void destroyVisibleItems() {
        // Same position walk as pauseVisibleItems; does nothing when either the layout manager or
        // the adapter is missing.
        if (layoutManager != null && mAdapter != null) {
            int findFirstVisibleItemPosition = 0;
            int findLastVisibleItemPosition = mAdapter.getData().size();
            for (int i = findFirstVisibleItemPosition; i < findLastVisibleItemPosition; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    if (view.getTag() instanceof PadItem) {
                        PadItem padItem = (PadItem) view.getTag();
                        padItem.onDestroy();
                    }
                }
            }
        }
    }

    /**
     * This and the next getters pass host fragment timing values to items through the
     * LoadMoreListener interface.
     */
    @Override
    public final long timeStamp() {
        return mHostFragment.getTimeStamp();
    }

    @Override
    public final long remainingTime() {
        return mHostFragment.getRemainingTime();
    }

    @Override
    public final long bindInterval() {
        return mHostFragment.getBindInterval();
    }

    @Override
    public final long remindInterval() {
        return mHostFragment.getRemindInterval();
    }

    @Override
    public final int remindCount() {
        return mHostFragment.getRemindCount();
    }

    @Override
    public final DeviceBean getDevice() {
        return mHostFragment.getDeviceBean();
    }

    @Override
    public final PadAnimatorHelper getPadAnimatorHelper() {
        return padAnimatorHelper;
    }

    public final void jump2Web() {

    }

    @Override
    public final void setTimeStamp(long timeStamp) {
        mHostFragment.setTimeStamp(timeStamp);
    }

    @Override
    public final boolean isSurvival() {
        return isHostSurvival();
    }

    /**
     * Replaces the bean only when the position is inside the adapter's list and the entry there
     * has the same user pad id, so a stale position that now points at another pad is ignored.
     * TextUtils.equals also treats two null ids as equal. The host copy is then updated at the
     * same position.
     */
    @Override
    public final void updatePadItemInfo(final PadBean padBean, final int position) {
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }

        if (padBean == null) {
            return;
        }

        if (mAdapter != null && mAdapter.getData().size() > position) {
            // 更新实际数据
            List<PadBean> padBeanList = mAdapter.getData();
            if (TextUtils.equals(padBeanList.get(position).getUserPadId(), padBean.getUserPadId())) {
                padBeanList.set(position, padBean);

                mHostFragment.updatePadData(padBean, position);
            }
        }
    }

    @Override
    public final void removePadItem(PadBean padBean, int position) {
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }

        if (padBean == null) {
            return;
        }

        if (mAdapter != null && mAdapter.getData().size() > position) {
            List<PadBean> padBeanList = mAdapter.getData();
            if (TextUtils.equals(padBeanList.get(position).getUserPadId(), padBean.getUserPadId())) {
                mHostFragment.refreshData();
            }
        }
    }

    @Override
    public final void refreshData() {
        mHostFragment.refreshData();
    }

    @Override
    public final void showDialog(DialogFragment dialogFragment, Bundle bundle, String tag) {
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }

        // BaseDialog instances go through DialogUtil; other dialogs are shown with the child
        // fragment manager under the given tag.
        if (dialogFragment instanceof BaseDialog) {
            DialogUtil.show(mHostFragment, (BaseDialog) dialogFragment, bundle);
        } else {
            dialogFragment.setArguments(bundle);
            dialogFragment.show(mHostFragment.getChildFragmentManager(), tag);
        }
    }

    @Override
    public final void realJump2Play(PadBean padBean, long timeStamp) {
        if (!ActivityUtil.isFragmentAlive(mHostFragment)) {
            return;
        }

        if (mAdapter == null) {
            return;
        }

        final List<PadBean> responseList = mAdapter.getData();
        if (responseList == null || responseList.size() <= 0 || padBean == null) {
            ErrorReporter.report("TO PLAY: error to onEnterControlClick padDate null");
            return;
        }

        // A statistics event records screen metrics, SIM operator info and the pad code, with
        // playType "1".
        String metrics = UMeng_Util.getMetrics(mHostFragment.getActivity());
        String simOperatorInfo = DeviceInfo.getSimOperatorInfo(mContext);
        JSONObject params = new JSONObject();
        params.put("metrics", metrics);
        params.put("simOperatorInfo", simOperatorInfo);
        String padCode = padBean.getPadCode();
        params.put("padCode", padCode);
        params.put("playType", "1");
        StatisticsHelper.onEvent("padPlay", params);
        String samePadCode = padBean.getPadCode();
        // Stores "0" in the application-wide preferences under a fixed prefix followed by the pad
        // code.
        SpHelper.put(SingletonHolder.application, "DIDNTPLAYED" + samePadCode, "0");

        // getGroupBean() is dereferenced here for logging, so the host must have a group set
        // before play is launched.
        LogUtil.d("DeviceGroupPresenter", "realJump2Play mHostFragment.getGroupBean():" + mHostFragment.getGroupBean().getGroupName());
        LogUtil.d("DeviceGroupPresenter", "realJump2Play getGroupBeanList:" + DeviceGlobalDataHolder.Companion.getInstance().getGroupBeanList());
        // The play screen receives the pad, a fixed 0 argument, the global group list, the host's
        // current group, the given timestamp and the global control code list.
        Intent jump2PlayIntent = PlayActivity.getStartIntent(mContext,
                padBean,
                0,
                DeviceGlobalDataHolder.Companion.getInstance().getGroupBeanList(),
                mHostFragment.getGroupBean(),
                timeStamp,
                DeviceGlobalDataHolder.Companion.getInstance().getControlCodeList()
        );
        mHostFragment.launchActivity(jump2PlayIntent);
        ErrorReporter.report("TO PLAY: LAUNCH PLAY ACTIVITY");
    }

    @Override
    public final void jump2Purchase(PadBean padBean) {
        // padBean must be non-null, since its pad code is read without a check.
        DeviceLauncher.launchPurchase(mHostFragment.getActivity(), padBean.getPadCode());
    }

    @Override
    public final void clickManagePanel(PadItem padItem) {
        mHostFragment.clickShowFManagePanel(padItem);
    }

    @Override
    public final boolean isItemResume() {
        // Items animate only when the fragment is resumed and the switch is on.
        return isResumed && onOff;
    }

    @Override
    public final void loadNextPager() {
        mHostFragment.loadNextPage();
    }

    /**
     * Lays out the pad beans followed by two extra entries, an add item and a loading item,
     * whenever the list is non-empty. row is the column count; it selects the pad item layout and
     * is the loading item's span.
     */
    public static final class PadItemAdapter extends BaseListAdapter<PadBean> {
        private int row;
        public int mLoadStatus;
        private LoadMoreListener callback;
        /**
         * Holds the most recently created loading item so status changes reach it; null until that
         * view type is first created.
         */
        public PadLoadingItem padLoadingItem;

        public PadItemAdapter(List<PadBean> datas, int row, int loadStatus, LoadMoreListener listener) {
            super(datas);
            this.row = row;
            mLoadStatus = loadStatus;
            callback = listener;
        }

        public void setLoadMoreStatus(int loadStatus) {
            mLoadStatus = loadStatus;
            if (padLoadingItem != null) {
                padLoadingItem.setLoadStatus(loadStatus);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Expects the RecyclerView to already have a GridLayoutManager; setGridPadRow ensures
            // this by setting it before the adapter.
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            // The last position, the loading item, spans the whole row; e.g. with row 3 and 5
            // beans getItemCount is 7, position 6 takes 3 spans, and the add item at position 5
            // takes 1.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 最后一项（加载项）占满一行
                    return position == (getItemCount() - 1) ? row : 1;
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty list yields 0 positions, so neither the add item nor the loading item is
            // shown; 5 beans give 7 positions.
            if (super.getItemCount() > 0) {
                return super.getItemCount() + 2;
            }
            return super.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {

            // With 5 beans, position 5 gets type 1002 and position 6 gets type 1001; every earlier
            // position gets 0, a pad entry.
            if (position == (getItemCount() - 2)) {
                return 1002;
            }

            if (position == (getItemCount() - 1)) {
                return 1001;
            } else {
                return 0;
            }
        }

        @Override
        public AdapterItem<PadBean> onCreateItem(int viewType) {
            // Type 1002 creates PadAddItem and 1001 creates PadLoadingItem, matching
            // getItemViewType.
            if (viewType == 1002) {
                return new PadAddItem(row);
            } else if (viewType == 1001) {
                padLoadingItem = new PadLoadingItem(mLoadStatus, callback);
                return padLoadingItem;
            } else {
                PadItem dev;
                // Column counts 2 and 3 get their own pad layouts; any other count, such as 4,
                // uses Pad4Item.
                if (row == 2) {
                    dev = new Pad2Item(callback);
                } else if (row == 3) {
                    dev = new Pad3Item(callback);
                } else {
                    dev = new Pad4Item(callback);
                }
                LogUtil.d("PadGridAdapter", "onCreateItem");
                return dev;
            }
        }

    }
}
