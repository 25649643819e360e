/*
 * Lets the user pick devices from groups in an expandable list, loading a group's devices only
 * when they are needed. inflateView reads filter flags from the arguments and asks
 * PadListPresenter for the groups. getGroupSuccess builds a SelectPadAdapter, seeds it with
 * preselected pads and expands their groups. Expanding a group or selecting all triggers getPads,
 * and getPadsSuccess stores the devices and finishes any select-all that was waiting for them. The
 * adapter's selectPadList, keyed by group ID, holds the selection that getSelectedPads,
 * removeSelectedPads and setAllSelected read and change, and counts reach the owner through
 * SelectListCallback.
 */
package com.brivitor.sdk.device.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment;
import com.brivitor.sdk.base.uibase.mvp.AbsPresenter;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.dialog.LoadingDialog;
import com.brivitor.sdk.device.presenter.PadListPresenter;
import com.brivitor.sdk.device.presenter.impl.PadListPresenterImpl;
import com.brivitor.sdk.device.adapter.SelectPadAdapter;
import com.brivitor.sdk.device.view.SelectPadView;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.listener.SafeClickListener;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectPadListFragment extends BaseMvpFragment implements SelectPadView {

    /**
     * Argument keys: getArgumentsBundle writes them and inflateView reads them back.
     */
    public static final String PARAM_SELECTED_PADS = "selectedPads";
    public static final String PARAM_PAD_GRADE = "padGrade";
    public static final String PARAM_IS_INCLUDE_ABNORMAL = "isIncludeAbnormal";
    public static final String PARAM_IS_INCLUDE_MOUNT_FAULT = "isIncludeMountFault";
    public static final String PARAM_IS_INCLUDE_FAKE = "isIncludeFake";
    public static final String PARAM_IS_PAD_GRANT = "isPadGrant";
    public static final String PARAM_FUNCTION_NAME = "functionName";
    public static final String PARAM_IS_INCLUDE_IOS_PAD = "isIncludeIosPad";
    public static final String PARAM_IS_INCLUDE_FREE_PAD = "isIncludeFreePad";
    private SelectPadAdapter adapter;
    /**
     * Devices per group as received from each getPads reply, keyed by group ID; a later reply for
     * the same group replaces the earlier one.
     */
    private SparseArray<List<GroupPadDetailBean>> padsByGroup = new SparseArray<>();

    public TextView mBtnRefresh;
    public FrameLayout mLoadLayout;

    private SelectListCallback selectListCallback;

    ExpandableListView mListView;

    public TextView mTextHintView;

    /**
     * Filter values sent with every group and device request; inflateView overwrites these
     * defaults from the arguments.
     */
    private String padGrade = null;
    private boolean includeAbnormal = false;
    private boolean includeMountFault = false;
    private boolean includeFake = false;
    private boolean includePadGrant = false;
    private boolean includeIosPad = true;
    private boolean includeFreePad = true;
    private String functionName = "";

    /**
     * Sum of getPadCount over all groups, recomputed on each getGroupSuccess and reported with
     * every change in the selected count.
     */
    private int total;

    /**
     * A single dialog is reused for every request; showLoading skips it while it is already added,
     * so overlapping requests do not stack dialogs.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();

    public void setSelectPadListCallback(SelectListCallback selectListCallback) {
        this.selectListCallback = selectListCallback;
    }

    /**
     * Implemented by the owner. setTotalSelect receives the total and the selected count,
     * getGroupSuccess receives the outcome of loading groups, and showSelectFaultTips signals a
     * blocked selection.
     */
    public interface SelectListCallback {
        void setTotalSelect(int total, int current);
        void getGroupSuccess(boolean isSuccess);
        void showSelectFaultTips();
    }

    /**
     * Builds the arguments that inflateView and getGroupSuccess read. The pad list is cast to
     * Serializable, so it must be a serializable list implementation such as ArrayList or the cast
     * throws.
     */
    public Bundle getArgumentsBundle(List<PadBean> selectedPads,
                                     String padGrade,
                                     boolean isIncludeAbnormal,
                                     boolean isMountFault,
                                     boolean isIncludeFake,
                                     boolean isPadGrant,
                                     boolean isIncludeIosPad,
                                     boolean isIncludeFreePad,
                                     String functionName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_SELECTED_PADS, (Serializable) selectedPads);
        bundle.putString(PARAM_PAD_GRADE, padGrade);
        bundle.putBoolean(PARAM_IS_INCLUDE_ABNORMAL, isIncludeAbnormal);
        bundle.putBoolean(PARAM_IS_INCLUDE_MOUNT_FAULT, isMountFault);
        bundle.putBoolean(PARAM_IS_PAD_GRANT, isPadGrant);
        bundle.putBoolean(PARAM_IS_INCLUDE_FAKE, isIncludeFake);
        bundle.putBoolean(PARAM_IS_INCLUDE_IOS_PAD, isIncludeIosPad);
        bundle.putBoolean(PARAM_IS_INCLUDE_FREE_PAD, isIncludeFreePad);
        bundle.putString(PARAM_FUNCTION_NAME, functionName);
        return bundle;
    }

    @Override
    public final AbsPresenter initPresenter() {
        return new PadListPresenterImpl();
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.device_fragment_select_pad_list;
    }

    @Override
    public void inflateView(View view) {
        mListView = view.findViewById(R.id.expandable_list_view);
        mTextHintView = view.findViewById(R.id.text_hint);
        mBtnRefresh = view.findViewById(R.id.btn_refresh);
        mLoadLayout = view.findViewById(R.id.load_layout);

        // Rows get no dividers and groups no indicator arrow. Expanding a group may start a device
        // request through onGroupExpand.
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        mListView.setOnGroupExpandListener(this::onGroupExpand);
        mBtnRefresh.setOnClickListener(new SafeClickListener() {
            @Override
            public final void onSafeClick() {
                refreshGroups();
            }
        });

        // Without arguments every flag is false and padGrade is an empty string. With arguments, a
        // missing key leaves the iOS and free-pad flags true, the others false, padGrade null and
        // functionName empty.
        padGrade = getArguments() != null? getArguments().getString(PARAM_PAD_GRADE) : "";
        includeAbnormal = getArguments() != null ? getArguments().getBoolean(PARAM_IS_INCLUDE_ABNORMAL, false) : false;
        includeMountFault = getArguments() != null ? getArguments().getBoolean(PARAM_IS_INCLUDE_MOUNT_FAULT,false) : false;
        includeFake = getArguments() != null ? getArguments().getBoolean(PARAM_IS_INCLUDE_FAKE, false) : false;
        includePadGrant = getArguments() != null ? getArguments().getBoolean(PARAM_IS_PAD_GRANT,false) : false;
        functionName = getArguments() != null ? getArguments().getString(PARAM_FUNCTION_NAME,"") : "";
        includeIosPad = getArguments() != null ? getArguments().getBoolean(PARAM_IS_INCLUDE_IOS_PAD, true) : false;
        includeFreePad = getArguments() != null ? getArguments().getBoolean(PARAM_IS_INCLUDE_FREE_PAD, true) : false;

        // Groups are requested only after the flags are read, because the request is built from
        // them.
        refreshGroups();
    }

    /**
     * Loads a group's devices on expansion, but only when the group reports devices and the
     * adapter holds none for it, so re-expanding a loaded group sends no request.
     */
    private void onGroupExpand(int groupPosition) {
        LogUtil.d("select_pad", "setOnGroupExpandListener");
        GroupBean groupBean = (GroupBean) adapter.getGroup(groupPosition);
        if (groupBean == null) {
            return;
        }

        SelectPadAdapter selectPadAdapter = adapter;
        int groupId = groupBean.getGroupId();
        GroupPadDetailBean[] mapPads = selectPadAdapter.padList.get(groupId);
        if (groupBean.getPadCount() > 0 && (mapPads == null || mapPads.length == 0)) {
            if (mPresenter != null) {
                showLoading();
                // For example, includeIosPad false and includeFreePad true send type "ANDROID" and
                // isSelectStandard "true".
                String type = this.includeIosPad ? "ALL" : "ANDROID";
                String isSelectStandard = this.includeFreePad ? "true" : "false";
                ((PadListPresenter) mPresenter).getPads(groupBean.getGroupId(), type, padGrade, isSelectStandard);
            }
        }
    }

    /**
     * Shows either the list or the load-failed layer with its refresh button, not both, and then
     * tells the owner the outcome.
     */
    private void updateGroupState(boolean isSuccess) {
        if (isSuccess) {
            mLoadLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mLoadLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        if (selectListCallback != null) {
            selectListCallback.getGroupSuccess(isSuccess);
        }
    }

    @Override
    public void getGroupSuccess(List<GroupBean> groupBeans) {
        stopLoading();
        // Reset before summing so that a refresh does not add to the old total; groups with 3, 0
        // and 5 devices give a total of 8.
        total = 0;
        //统计总共绑定多少台设备
        for (GroupBean groupBean : groupBeans) {
            total += groupBean.getPadCount();
        }

        updateGroupState(true);
        // The pads passed in the arguments are read on every group load, so each refresh applies
        // them again to the new adapter.
        List<GroupPadDetailBean> preSelectedPads = null;
        if (getArguments() != null) {
            preSelectedPads = (List<GroupPadDetailBean>) getArguments().getSerializable(PARAM_SELECTED_PADS);
        }
        adapter = new SelectPadAdapter(getContext(), groupBeans);
        // The filter flags are copied onto the adapter before it is attached to the list.
        adapter.includeAbnormal = includeAbnormal;
        adapter.includeMountFault = includeMountFault;
        adapter.includePadGrant = includePadGrant;
        adapter.includeFake = includeFake;
        adapter.functionName = functionName;
        adapter.selectPadAdapterCallback = new SelectPadAdapter.SelectPadCallback() {
            @Override
            public final void onSelectedNumChanged(int selectedNum) {
                if (selectListCallback != null) {
                    selectListCallback.setTotalSelect(total, selectedNum);
                }
            }

            @Override
            public final void onSelectBlocked() {
                if (selectListCallback != null) {
                    selectListCallback.showSelectFaultTips();
                }
            }

            // Called from setAllSelected for groups whose devices are not loaded yet. The reply
            // lands in getPadsSuccess, which finishes the pending select-all.
            @Override
            public final void onGroupPadsNeeded(int groupId) {
                showLoading();
                String type = includeIosPad ? "ALL" : "ANDROID";
                String isSelectStandard = includeFreePad ? "true" : "false";
                ((PadListPresenter) mPresenter).getPads(groupId, type, padGrade, isSelectStandard);
            }
        };
        mListView.setAdapter(adapter);
        if (preSelectedPads != null) {
            // 预选的设备按分组放入已选列表，并展开这些分组
            Set<Integer> selectedGroupIds = new HashSet<>();
            // Pads that share a group ID are appended to that group's list; preselected pads in
            // groups 4, 4 and 7 give lists of two and one.
            for (GroupPadDetailBean pad : preSelectedPads) {
                List<GroupPadDetailBean> groupPads = adapter.selectPadList.get(pad.getGroupId());
                if (groupPads == null) {
                    groupPads = new ArrayList<>();
                }
                groupPads.add(pad);
                adapter.selectPadList.put(pad.getGroupId(), groupPads);
                selectedGroupIds.add(pad.getGroupId());
            }
            // The set holds each group once, so each group is expanded only once. Expanding fires
            // onGroupExpand, which may request that group's devices.
            for (Integer groupId : new ArrayList<>(selectedGroupIds)) {
                int position = adapter.getGroupPositionByGroupId(groupId);
                mListView.expandGroup(position);
            }
        }
    }

    @Override
    public void getGroupFault(String msg) {
        // The failed layer replaces the list, and the message is shown as a toast.
        stopLoading();
        updateGroupState(false);
        ToastHelper.show(msg);
    }

    @Override
    public void getPadsSuccess(List<GroupPadDetailBean> padDetailBeans, int groupId) {
        stopLoading();
        padsByGroup.put(groupId, padDetailBeans);
        if (adapter != null) {
            // Stored as an array under the group ID; onGroupExpand and isAllSelected check this
            // entry to decide whether the group is loaded.
            adapter.padList.put(groupId, padDetailBeans.toArray(new GroupPadDetailBean[0]));
            // 处理全选时尚未加载设备的分组
            int size = adapter.needCheckGroups.size();
            // needCheckGroups holds "true" or "false" per group waiting for select-all; a handled
            // entry is set to null rather than removed, and the map is cleared only when no entry
            // still waits for its group's pads.
            boolean groupWaiting = false;
            for (int i = 0; i < size; i++) {
                int checkGroupId = adapter.needCheckGroups.keyAt(i);
                String checkValue = adapter.needCheckGroups.get(checkGroupId);
                if (!TextUtils.isEmpty(checkValue)) {
                    boolean select = Boolean.parseBoolean(checkValue);
                    GroupPadDetailBean[] groupPads = adapter.padList.get(checkGroupId);
                    if (groupPads != null) {
                        if (select) {
                            // remaining is the room left under maxSelectNum. With a maximum of 10
                            // and 7 selected, 3 remain, so a group of 5 gets addToMaxPads with 3;
                            // a negative maximum or enough room falls through to the next checks.
                            int remaining = adapter.maxSelectNum - adapter.selectedNum;
                            if (adapter.maxSelectNum >= 0 && remaining >= 0 && remaining < groupPads.length) {
                                adapter.addToMaxPads(checkGroupId, remaining);
                            } else if (!adapter.checkIncludeStatusInGroup(checkGroupId)) {
                                adapter.addToMaxPads(checkGroupId, groupPads.length);
                                ToastHelper.show("\u6b64\u5206\u7ec4\u4e0b\u6709\u90e8\u5206\u4e91\u624b\u673a\u5f02\u5e38\u672a\u52fe\u9009\uff0c\u8bf7\u5c55\u5f00\u67e5\u770b");
                            } else {
                                adapter.selectPadList.put(checkGroupId, new ArrayList<>(Arrays.asList(groupPads)));
                            }
                        } else {
                            // Clearing a group removes its whole selection entry.
                            adapter.selectPadList.remove(checkGroupId);
                        }
                        // Writing null keeps the entry in place, so the indices this loop walks
                        // stay valid.
                        adapter.needCheckGroups.put(checkGroupId, null);
                    } else {
                        groupWaiting = true;
                    }
                }
            }
            if (!groupWaiting) {
                adapter.needCheckGroups.clear();
            }
            // Counts are recomputed before the redraw so that the reported number includes the
            // pads just added or removed.
            adapter.countSelectedPads();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getPadsFault(String msg) {
        stopLoading();
        ToastHelper.show(msg);
    }

    /**
     * Flattens selectPadList into one list and sets on each pad the group ID it is stored under.
     * The pad objects themselves are changed, not copies of them. Returns an empty list before any
     * groups have loaded.
     */
    public List<GroupPadDetailBean> getSelectedPads() {
        if (adapter != null) {
            List<GroupPadDetailBean> selectedPads = new ArrayList<>();
            int size = adapter.selectPadList.size();
            for (int i = 0; i < size; i++) {
                List<GroupPadDetailBean> groupPads = adapter.selectPadList.valueAt(i);
                if (groupPads != null) {
                    int groupId = adapter.selectPadList.keyAt(i);
                    for (GroupPadDetailBean pad : groupPads) {
                        pad.setGroupId(groupId);
                    }
                    selectedPads.addAll(groupPads);
                }
            }
            return selectedPads;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the groups with at least one selected pad, in ascending group ID order, since
     * SparseArray keeps its keys sorted; groups whose list is empty are left out.
     */
    public List<Integer> getSelectedGroupIds() {
        if (adapter != null) {
            List<Integer> groupIds = new ArrayList<>();
            int size = adapter.selectPadList.size();
            for (int i = 0; i < size; i++) {
                List<GroupPadDetailBean> groupPads = adapter.selectPadList.valueAt(i);
                if (groupPads != null && !groupPads.isEmpty()) {
                    groupIds.add(Integer.valueOf(adapter.selectPadList.keyAt(i)));
                }
            }
            return groupIds;
        }
        return new ArrayList<>();
    }

    public List<GroupPadDetailBean> getSelectDevice() {
        return getSelectedPads();
    }

    /**
     * For each code, removes the first pad in each group whose pad code matches. Groups left empty
     * are removed from selectPadList only after the loop, so the indices it walks stay valid.
     */
    public void removeSelectedPads(List<String> deviceCodes) {
        if (adapter != null) {
            int size = adapter.selectPadList.size();
            List<Integer> emptyGroupIds = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                List<GroupPadDetailBean> groupPads = adapter.selectPadList.valueAt(i);
                int groupId = adapter.selectPadList.keyAt(i);
                if (groupPads != null) {
                    for (String deviceCode : deviceCodes) {
                        GroupPadDetailBean found = null;
                        for (GroupPadDetailBean pad : groupPads) {
                            if (TextUtils.equals(deviceCode, pad.getPadCode())) {
                                found = pad;
                                break;
                            }
                        }
                        if (found != null) {
                            try {
                                groupPads.remove(found);
                            } catch (Exception e) {
                                LogUtil.logError(e.getMessage());
                            }
                        }
                    }
                    if (groupPads.size() == 0) {
                        emptyGroupIds.add(Integer.valueOf(groupId));
                    }
                }
            }
            for (Integer groupId : emptyGroupIds) {
                adapter.selectPadList.remove(groupId);
            }
            adapter.notifyDataSetChanged();
            adapter.countSelectedPads();
        }
    }

    /**
     * A group with devices counts as fully selected only when its devices are loaded and the
     * selected count equals the loaded count. Groups with no devices are skipped, so the result is
     * true when every group is empty and false when there is no adapter.
     */
    public boolean isAllSelected() {
        if (adapter != null) {
            for (GroupBean groupBean : adapter.groupList) {
                GroupPadDetailBean[] groupPads = adapter.padList.get(groupBean.getGroupId());
                List<GroupPadDetailBean> selectedPads = adapter.selectPadList.get(groupBean.getGroupId());
                if (groupBean.getPadCount() > 0
                        && (groupPads == null || selectedPads == null || selectedPads.size() == 0
                        || selectedPads.size() != groupPads.length)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Loaded groups are selected or cleared at once. Unloaded groups with devices are queued in
     * needCheckGroups as "true" or "false" and their devices requested, and getPadsSuccess applies
     * the choice when the devices arrive.
     */
    public void setAllSelected(boolean isAllSelected) {
        if (adapter != null) {
            for (GroupBean groupBean : adapter.groupList) {
                int groupId = groupBean.getGroupId();
                GroupPadDetailBean[] groupPads = adapter.padList.get(groupId);
                if (groupBean.getPadCount() > 0 && groupPads == null) {
                    // 分组设备尚未加载，记录下来等加载完成后再处理
                    adapter.needCheckGroups.put(groupId, String.valueOf(isAllSelected));
                    if (adapter.selectPadAdapterCallback != null) {
                        adapter.selectPadAdapterCallback.onGroupPadsNeeded(groupId);
                    }
                    continue;
                }
                // A growable copy, because removeSelectedPads removes from these lists and a list
                // from Arrays.asList alone cannot shrink.
                ArrayList<GroupPadDetailBean> groupPadList = groupPads != null
                        ? new ArrayList<>(Arrays.asList(groupPads)) : new ArrayList<>();
                if (isAllSelected) {
                    adapter.selectPadList.put(groupId, groupPadList);
                    continue;
                }
                adapter.selectPadList.remove(groupId);
            }
            adapter.notifyDataSetChanged();
            adapter.countSelectedPads();
        }
    }

    /**
     * Shows the loading dialog, hides the failed layer and requests the groups; getGroupSuccess or
     * getGroupFault follows.
     */
    private void refreshGroups() {
        showLoading();
        mLoadLayout.setVisibility(View.GONE);

        String type = includeIosPad ? "ALL" : "ANDROID";
        String isSelectStandard = includeFreePad ? "true" : "false";
        ((PadListPresenter) mPresenter).getGroups(type, padGrade, isSelectStandard);
    }

    private void showLoading() {
        if (loadingDialog == null || loadingDialog.isAdded()) {
            return;
        }
        openDialog(SelectPadListFragment.this, loadingDialog, null);
    }

    /**
     * Every reply dismisses the shared dialog, so with several requests in flight the first reply
     * closes it.
     */
    private void stopLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
