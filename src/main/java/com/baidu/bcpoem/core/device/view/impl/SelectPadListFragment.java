/*
 * Shows the user's pads grouped in an expandable list and lets them pick some. Options arrive in
 * the arguments bundle; inflateView reads them and asks the presenter for groups. getGroupSuccess
 * builds a new SelectPadAdapter and restores any preselected pads. Each group's pads load only
 * when the group is expanded or select-all needs them, and getPadsSuccess stores them and applies
 * select or deselect requests that were waiting for them. The adapter owns the selection, and
 * getSelectedPads and removeSelectedPads read and edit it.
 */
package com.baidu.bcpoem.core.device.view.impl;

import com.baidu.bcpoem.core.device.presenter.SelectPadPresenter;
import com.baidu.bcpoem.core.device.presenter.SelectPadPresenterImpl;
import com.baidu.bcpoem.core.device.view.SelectPadView;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.core.device.adapter.SelectPadAdapter;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 选择cpi列表
 */
public class SelectPadListFragment extends BaseMvpFragment implements SelectPadView {

    /**
     * Bundle keys shared by getArgumentsBundle, which writes them, and inflateView, which reads
     * them back.
     */
    public static final String PARAM_SELECTED_PADS = "selectedPads";
    public static final String PARAM_PAD_GRADE = "padGrade";
    public static final String PARAM_IS_INCLUDE_ABNORMAL = "isIncludeAbnormal";
    public static final String PARAM_IS_INCLUDE_MOUNT_FAULT = "isIncludeMountFault";
    public static final String PARAM_IS_INCLUDE_FAKE = "isIncludeFake";
    public static final String PARAM_IS_PAD_GRANT = "isPadGrant";
    public static final String PARAM_IS_INCLUDE_IOS_PAD = "isIncludeIosPad";
    public static final String PARAM_IS_INCLUDE_FREE_PAD = "isIncludeFreePad";
    public static final String PARAM_FUNCTION_NAME = "functionName";
    public ExpandableListView expandListView;
    public SelectPadAdapter adapter;
    public SelectPadListCallback callback;
    public TextView mTextHintView;
    public TextView mBtnRefresh;
    public FrameLayout mLoadLayout;

    /**
     * Pads loaded so far, keyed by group id and filled by getPadsSuccess; the adapter keeps its
     * own array copy, which is the one that drives selection.
     */
    public LongSparseArray<List<GroupPadDetailBean>> padsByGroup = new LongSparseArray<>();
    public String padGrade = null;
    public boolean includeAbnormal = false;
    public boolean includeMountFault = false;
    public boolean includeFake = false;
    public boolean padGrant = false;
    //所有分组的pad总数
    public int padCount;
    //是否包含ios pad
    public boolean includeIosPad = true;
    // 是否包含空闲pad
    public boolean includeFreePad = true;
    // 功能名称
    public String functionName = "";
    /**
     * One dialog instance is reused for every request, so showLoading and hideLoading must stay
     * paired around each presenter call.
     */
    public LoadingDialog loadingDialog = new LoadingDialog();

    public final void showLoading(){
        // The isAdded check keeps overlapping requests, such as several groups loading at once,
        // from adding the same dialog twice.
        if(loadingDialog != null && !loadingDialog.isAdded()){
            openDialog(SelectPadListFragment.this, loadingDialog, null);
        }
    }

    public final void hideLoading(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Packs the options into a bundle under the PARAM_ keys; the selected list must be
     * Serializable at runtime or the cast fails.
     */
    public Bundle getArgumentsBundle(List<PadBean> selectedPads, String padGrade, boolean isIncludeAbnormal, boolean isIncludeMountFault,
                                     boolean isIncludeFake, boolean isPadGrant, boolean isIncludeIosPad,
                                     boolean isIncludeFreePad, String functionName) {
        Bundle arg = new Bundle();
        arg.putSerializable(PARAM_SELECTED_PADS, (Serializable) selectedPads);
        arg.putString(PARAM_PAD_GRADE, padGrade);
        arg.putBoolean(PARAM_IS_INCLUDE_ABNORMAL, isIncludeAbnormal);
        arg.putBoolean(PARAM_IS_INCLUDE_MOUNT_FAULT, isIncludeMountFault);
        arg.putBoolean(PARAM_IS_INCLUDE_FAKE, isIncludeFake);
        arg.putBoolean(PARAM_IS_PAD_GRANT, isPadGrant);
        arg.putBoolean(PARAM_IS_INCLUDE_IOS_PAD, isIncludeIosPad);
        arg.putBoolean(PARAM_IS_INCLUDE_FREE_PAD, isIncludeFreePad);
        arg.putString(PARAM_FUNCTION_NAME, functionName);
        return arg;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_select_pad_list;
    }

    @Override
    public void inflateView(View view) {
        // The view references must be set before loadGroups runs below, because the presenter's
        // callbacks use them.
        expandListView = view.findViewById(R.id.expandable_list_view);
        mTextHintView = view.findViewById(R.id.text_hint);
        mBtnRefresh = view.findViewById(R.id.btn_refresh);
        mLoadLayout = view.findViewById(R.id.load_layout);
        //去除一级列表的下划线
        expandListView.setDivider(null);
        //去除子级列表的下划线
        expandListView.setChildDivider(null);
        //去除一级列表的指向符号
        expandListView.setGroupIndicator(null);

        // Expanding a group is what triggers lazy loading of its pads.
        expandListView.setOnGroupExpandListener(this::onGroupExpand);
        mBtnRefresh.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                loadGroups();
            }
        });

        // With no arguments bundle every flag becomes false and padGrade becomes the empty string.
        // includeIosPad and includeFreePad default to true only when a bundle exists but lacks the
        // key. getString may still return null for padGrade.
        padGrade = getArguments() != null ? getArguments().getString(PARAM_PAD_GRADE) : "";
        includeAbnormal = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_ABNORMAL, false);
        includeMountFault = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_MOUNT_FAULT, false);
        includeFake = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_FAKE, false);
        padGrant = getArguments() != null && getArguments().getBoolean(PARAM_IS_PAD_GRANT, false);
        functionName = getArguments() != null ? getArguments().getString(PARAM_FUNCTION_NAME,"") : "";
        includeIosPad = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_IOS_PAD, true);
        includeFreePad = getArguments() != null && getArguments().getBoolean(PARAM_IS_INCLUDE_FREE_PAD, true);

        // Runs after the options are read, since the request is built from includeIosPad, padGrade
        // and includeFreePad.
        loadGroups();
    }


    @Override
    public AbsPresenter initPresenter() {
        return new SelectPadPresenterImpl();
    }

    /**
     * 展开某个分组时触发，未加载过则加载该分组的pad
     */
    private void onGroupExpand(int groupPosition){

        Rlog.d("select_pad", "setOnGroupExpandListener");
        // adapter is only set after getGroupSuccess, and the list has no groups to expand before
        // then.
        GroupBean group = adapter.groups.get(groupPosition);
        if (group == null) {
            return;
        }
        GroupPadDetailBean[] pads = adapter.padsByGroup.get(group.getGroupId());
        //没加载过
        if ((group.getPadCount() > 0L) && (pads == null || pads.length == 0)) {
            if (mPresenter != null) {
                showLoading();
                ((SelectPadPresenter) mPresenter).loadGroupPads(group, includeIosPad ? "ALL" : "ANDROID", padGrade, includeFreePad ? "true" : "false");
            }
        }
    }

    /**
     * Either the list or the load layout is shown. The host callback also hears whether loading
     * the groups succeeded.
     */
    public final void setContentVisible(boolean isSuccess) {
        if (isSuccess) {
            mLoadLayout.setVisibility(View.GONE);
            expandListView.setVisibility(View.VISIBLE);
        } else {
            mLoadLayout.setVisibility(View.VISIBLE);
            expandListView.setVisibility(View.GONE);
        }

        if(callback != null){
            callback.getGroupSuccess(isSuccess);
        }
    }

    /**
     * 分组下的pad加载成功
     */
    @Override
    public void getPadsSuccess(List<GroupPadDetailBean> padDetailBeans, long gid) {
        hideLoading();

        // The same list is kept here and, as an array, in the adapter. Only the adapter copy is
        // checked by later expand and select-all calls.
        padsByGroup.put(gid, padDetailBeans);
        if (adapter != null) {
            adapter.padsByGroup.put(gid, padDetailBeans.toArray(new GroupPadDetailBean[0]));
            // 处理加载完成前已请求全选/取消全选的分组
            int pendingSize = adapter.pendingStates.size();
            boolean nothingApplied = true;
            boolean stillPending = false;
            // pendingStates values are "true", "false" or null; null marks an entry that is
            // already applied or was never set, and isEmpty skips it. Pending groups other than
            // gid are also handled if their pads have arrived.
            for (int index = 0; index < pendingSize; index++) {
                long groupId = adapter.pendingStates.keyAt(index);
                String pending = adapter.pendingStates.get(groupId);
                if (!TextUtils.isEmpty(pending)) {
                    boolean isSelect = Boolean.parseBoolean(pending);
                    GroupPadDetailBean[] pads = adapter.padsByGroup.get(groupId);
                    if (pads != null) {
                        if (isSelect) {
                            int maxCount = adapter.maxSelectCount;
                            // Worked example: with maxSelectCount 10, totalSelected 7 and 5 pads,
                            // remain is 3, so only 3 pads are selected. A negative max, or remain
                            // reaching the pad count, falls through to the branches below.
                            int remain = maxCount - adapter.totalSelected;
                            if (maxCount >= 0 && remain >= 0 && remain < pads.length) {
                                adapter.selectGroupPads(groupId, remain);
                            } else if (!adapter.isGroupAllNormal(groupId)) {
                                adapter.selectGroupPads(groupId, pads.length);
                                ToastHelper.show("\u6b64\u5206\u7ec4\u4e0b\u6709\u90e8\u5206\u4e91\u624b\u673a\u5f02\u5e38\u672a\u52fe\u9009\uff0c\u8bf7\u5c55\u5f00\u67e5\u770b");
                            } else {
                                adapter.selectedPads.put(groupId, new ArrayList<>(Arrays.asList(pads)));
                            }
                        } else {
                            adapter.selectedPads.remove(groupId);
                        }
                        // Clearing to null rather than removing keeps keyAt indices stable while
                        // this loop runs.
                        adapter.pendingStates.put(groupId, null);
                        nothingApplied = false;
                    } else {
                        stillPending = true;
                    }
                }
            }
            // The pending list is cleared only when no pending entry still waits for its group's pads.
            // Otherwise the entries stay, applied ones set to null.
            if (!stillPending) {
                adapter.pendingStates.clear();
            }
            // The total is recounted after all pending entries are applied, and only then is the
            // list redrawn.
            adapter.updateTotalSelect();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getGroupSuccess(List<GroupBean> groups) {
        hideLoading();
        // padCount is the sum of every group's reported pad count, not of pads loaded so far.
        padCount = 0;
        for (GroupBean group : groups) {
            padCount += group.getPadCount();
        }
        setContentVisible(true);
        List<GroupPadDetailBean> pads = getArguments() != null ? (List<GroupPadDetailBean>) getArguments().getSerializable(PARAM_SELECTED_PADS) : null;
        // Each successful load replaces the adapter, so selections made in an earlier adapter are
        // dropped and only the argument selection is restored.
        adapter = new SelectPadAdapter(getContext(), groups);
        adapter.allowUnchecked = includeAbnormal;
        adapter.allowUnmounted = includeMountFault;
        adapter.allowFackPads = includeFake;
        adapter.allowGranted = padGrant;
        adapter.grantTipName = functionName;

        // The adapter uses this callback to ask for a group's pads, as setAllSelected does for
        // unloaded groups.
        adapter.listener = new FragmentSelectCallback(this);
        expandListView.setAdapter(adapter);
        // Preselected pads from the arguments are bucketed into the adapter's per-group lists by
        // their group id.
        if (pads != null) {
            HashSet<Long> gIds = new HashSet<>();
            for (GroupPadDetailBean pad : pads) {
                List<GroupPadDetailBean> selected = adapter.selectedPads.get(pad.getGroupId());
                if (selected == null) {
                    selected = new ArrayList<>();
                }
                selected.add(pad);
                adapter.selectedPads.put(pad.getGroupId(), selected);
                gIds.add(pad.getGroupId());
            }
            // Each group holding a preselected pad is expanded. That fires onGroupExpand, which
            // loads the group's full pad list.
            for (long gId : new ArrayList<>(gIds)) {
                int i = -1;
                for (int position = 0; position < adapter.groups.size(); position++) {
                    if (adapter.groups.get(position).getGroupId() == gId) {
                        i = position;
                        break;
                    }
                }
                expandListView.expandGroup(i);
            }
        }
    }

    public final void loadGroups() {
        showLoading();
        // Hides the retry layout while the request runs; getGroupFault shows it again if the
        // request fails.
        mLoadLayout.setVisibility(View.GONE);
        ((SelectPadPresenter) mPresenter).loadGroups(includeIosPad ? "ALL" : "ANDROID", padGrade, includeFreePad ? "true" : "false");
    }

    @Override
    public void getGroupFault(String errorMessage) {
        hideLoading();
        setContentVisible(false);
        ToastHelper.show(errorMessage);
    }

    @Override
    public void getPadsFault(String errorMessage) {
        // A failed pad load leaves the group list visible and adds no cache entry, so expanding
        // the group again retries.
        hideLoading();
        ToastHelper.show(errorMessage);
    }


    public boolean isAllSelected() {
        return adapter != null && adapter.isAllSelected();
    }

    /**
     * @param isSelect,
     *         true:全选, false:取消全选
     */
    public void setAllSelected(boolean isSelect) {
        if(adapter != null){
            for(GroupBean bean : adapter.groups){

                long groupId = bean.getGroupId();

                GroupPadDetailBean[] pds = adapter.padsByGroup.get(groupId);
                if(bean.getPadCount() > 0L && pds == null){
                    adapter.pendingStates.put(groupId, String.valueOf(isSelect));
                    if (adapter.listener != null) {
                        adapter.listener.onRequestGroupPads(bean);
                    }
                }else{

                    List<GroupPadDetailBean> details = pds != null ? new ArrayList<>(Arrays.asList(pds)) : new ArrayList<>();

                    if (isSelect) {
                        adapter.selectedPads.put(groupId, details);
                    }else{
                        adapter.selectedPads.remove(groupId);
                    }
                }

            }
            // The list is redrawn first and the selection total recounted after, so pending groups
            // are counted only after their pads arrive.
            adapter.notifyDataSetChanged();
            adapter.updateTotalSelect();
        }
    }



    /**
     * 确定，返回被选中的pad列表
     *
     * @return
     */
    public List<GroupPadDetailBean> getSelectDevice() {
        return getSelectedPads();
    }

    /**
     * Flattens the adapter's per-group lists into one new list in group-key order. Each bean's
     * groupId is overwritten with the key it is stored under, which changes the beans themselves.
     */
    public List<GroupPadDetailBean> getSelectedPads(){
        List<GroupPadDetailBean> result = new ArrayList<>();
        if (adapter != null) {
            int size = adapter.selectedPads.size();
            for (int i = 0; i < size; i++) {
                List<GroupPadDetailBean> list = adapter.selectedPads.valueAt(i);
                if (list != null) {
                    long groupId = adapter.selectedPads.keyAt(i);
                    for (GroupPadDetailBean bean : list) {
                        bean.setGroupId(groupId);
                    }
                    result.addAll(list);
                }
            }
        }
        return result;
    }
    /**
     * 移除某些设备的选中
     * @param instanceCodes
     */
    public void removeSelectedPads(List<String> instanceCodes) {
        // Each instance code removes at most one matching pad per group list. The lists are edited
        // in place, so the adapter sees the change.
        if(adapter != null){
            int selectSize = adapter.selectedPads.size();
            List<Long> groupIds = new ArrayList<>();
            for(int j=0;j<selectSize;j++){
                List<GroupPadDetailBean> list = adapter.selectedPads.valueAt(j);
                long groupId = adapter.selectedPads.keyAt(j);

                if(list != null){

                    for(String instance : instanceCodes) {

                        GroupPadDetailBean bean = null;
                        for(GroupPadDetailBean pd : list){
                            if(TextUtils.equals(instance,pd.getInstanceCode())){
                                bean = pd;
                                break;
                            }
                        }

                        if(bean != null){
                            try{
                                list.remove(bean);
                            }catch (Exception e){
                                SystemPrintUtil.out(e.getMessage());
                            }
                        }
                    }

                    // Emptied groups are only recorded here and removed after the loop, because
                    // removing while walking by keyAt and valueAt indices would shift them.
                    if(list.size() == 0){
                        groupIds.add(groupId);
                    }
                }
            }

            for(long id : groupIds){
                adapter.selectedPads.remove(id);
            }

            adapter.notifyDataSetChanged();
            adapter.updateTotalSelect();
        }
    }

    /**
     * Static accessor to the fragment's presenter field.
     */
    public static AbsPresenter getPresenter(SelectPadListFragment fragment) {
        return fragment.mPresenter;
    }

    /** The adapter's way back to this fragment: it asks for a group's pads when they are needed. */
    public static class FragmentSelectCallback implements SelectPadAdapter.SelectCallback {
        public final SelectPadListFragment fragment;

        public FragmentSelectCallback(SelectPadListFragment fragment) {
            this.fragment = fragment;
        }

        public void loadPads(GroupBean group) {
            // Shows the same shared loading dialog as other requests; getPadsSuccess or
            // getPadsFault hides it.
            fragment.showLoading();
            ((SelectPadPresenter) fragment.mPresenter).loadGroupPads(group, fragment.includeIosPad ? "ALL" : "ANDROID",
                    fragment.padGrade, fragment.includeFreePad ? "true" : "false");
        }

        @Override
        public void onRequestGroupPads(GroupBean group) {
            loadPads(group);
        }
    }

    /**
     * Implemented by the host screen. getGroupSuccess is reached through setContentVisible on both
     * success and failure of the group load.
     */
    public interface SelectPadListCallback {

        void getGroupSuccess(boolean isSuccess);

        void setTotalSelect(int total, int selectedTotal);

        void showSelectFaultTips();
    }

    /**
     * May be set at any time. Until it is set, the group load result is not reported.
     */
    public void setSelectPadListCallback(SelectPadListCallback callback) {
        this.callback = callback;
    }


}
