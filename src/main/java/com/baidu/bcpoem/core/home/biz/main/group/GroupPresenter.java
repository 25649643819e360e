/*
 * Fetches the group list, keeps the selection valid against it, and drives the drawer list and the
 * pad page from it. On success, requestDevices replaces the list, shares it through
 * DeviceGroupHolder, stores the total pad count under a per-user key and repairs the selection. It
 * then calls showGroup, which records the shown group, updates the title and loads pads and
 * statistics through the host. Tapping a row only changes selectedGroup and calls the host's
 * confirm method. hasSelectedGroupChanged compares the selection with shownGroup, the last group
 * actually loaded. On an error the old list is kept and the current selection is loaded again.
 */
package com.baidu.bcpoem.core.home.biz.main.group;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pad groups in the home screen's drawer (resource/group-list). The selected group's pads
 * are shown on the pad page; picking another group and confirming reloads them.
 */
public class GroupPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    /**
     * Replaced rather than cleared on each success, and never null afterwards.
     */
    public List<GroupBean> groupBeanList = new ArrayList<>();
    public GroupBean selectedGroup;
    /**
     * Set only by showGroup, so it differs from selectedGroup between a tap and the next load.
     */
    private GroupBean shownGroup;
    private final GroupAdapter adapter = new GroupAdapter();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rv = mHostActivity.rvDevGroup;
        // The drawer list may be absent; the fetch still runs so that the pad page loads.
        if (rv != null) {
            rv.setLayoutManager(new LinearLayoutManager(mHostActivity));
            rv.setAdapter(adapter);
        }
        requestDevices();
    }

    /** Loads the groups, then the pads of the selected group (the first group at the start). */
    public void requestDevices() {
        DataManager.instance().getGroupList("", "", "")
                .subscribeWith(new ListObserver<GroupBean>("getGroupList", GroupBean.class) {
                    @Override
                    protected void onSuccess(List<GroupBean> data) {
                        if (!isHostSurvival()) return;
                        // A null response becomes an empty list, so the adapter and the loop below
                        // never see null.
                        groupBeanList = data == null ? new ArrayList<>() : data;
                        DeviceGroupHolder.SingletonHolder.INSTANCE.groupList = groupBeanList; // play's pad list
                        // the 购买 tab offers renewal once the user has pads (all groups' pads)
                        long padCount = 0;
                        // Sums getPadCount over all groups; groups of 3 and 5 pads give 8. The sum
                        // is cast to int when stored, so a total above Integer.MAX_VALUE would
                        // wrap.
                        for (GroupBean group : groupBeanList) padCount += group.getPadCount();
                        // The key is the stored userId (0L when none is stored) followed by
                        // _user_all_vip_number; user 42 with 8 pads writes 8 under
                        // 42_user_all_vip_number.
                        CCSPUtil.put(mHostActivity, CCSPUtil.get(mHostActivity, "userId", 0L) + "_user_all_vip_number", (int) padCount);
                        // The selection is kept when the new list contains an equal group (by
                        // equals); otherwise it falls back to the first group, or to null when the
                        // list is empty, which showGroup labels as all groups.
                        if (selectedGroup == null || !groupBeanList.contains(selectedGroup)) {
                            selectedGroup = groupBeanList.isEmpty() ? null : groupBeanList.get(0);
                        }
                        adapter.notifyDataSetChanged();
                        showGroup();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        // The previous list and selection stay, and the pads of the current
                        // selection are loaded again.
                        if (isHostSurvival()) showGroup();
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mHostActivity);
                    }
                });
    }

    /** Reloads the pads of the selected group. */
    public void refreshDevices() {
        requestDevices();
    }

    public boolean hasSelectedGroupChanged() {
        // False while nothing is selected; with a selection but nothing shown yet it is true.
        return selectedGroup != null && !selectedGroup.equals(shownGroup);
    }

    private void showGroup() {
        // Recorded before loading, so hasSelectedGroupChanged is false from this point on.
        shownGroup = selectedGroup;
        if (mHostActivity.tvPadGroup != null) {
            mHostActivity.tvPadGroup.setText(selectedGroup == null ? "全部分组" : selectedGroup.getGroupName());
        }
        mHostActivity.getPadFragmentPresenter().loadDevices(selectedGroup);
        mHostActivity.upDataStatistic();
    }

    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            // 16 dp in pixels, for example 48 at density 3.0; the vertical padding is half of
            // that.
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final GroupBean group = groupBeanList.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(group.getGroupName() + "（" + group.getPadCount() + "）");
            // Highlighting uses equals, the same comparison as the contains check in onSuccess.
            tv.setSelected(group.equals(selectedGroup));
            tv.setTextColor(group.equals(selectedGroup) ? 0xFF2F7CF6 : 0xFF333333);
            // A tap only moves the highlight and notifies the host; pads are loaded only when
            // showGroup runs after a fetch.
            tv.setOnClickListener(v -> {
                selectedGroup = group;
                notifyDataSetChanged();
                mHostActivity.clickGroupSelectConfirm();
            });
        }

        @Override
        public int getItemCount() {
            return groupBeanList.size();
        }
    }
}
