/*
 * Builds the pad-switching dialog entirely in code: a horizontal row of group tabs, a quick-switch
 * check box and a pad list below them. The caller sets the public fields before showing it.
 * Tapping a tab records the group and tells the group listener. The pad list is loaded when the
 * view is created and again on each setDeviceAdapter call. Each load asks the server for the pads
 * of mGroupBean and puts them in a new adapter, and picking a pad reports it together with the
 * whole loaded result.
 */
package com.brivitor.sdk.device.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.ErrorBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.BaseJSONObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.adapter.PlayerDeviceListAdapter;

import java.util.List;

/** While playing: the groups and the pads of the chosen group; picking a pad switches to it. */
public class PadListDialog extends DialogFragment {

    public interface OnGroupClickListener {
        void onDialogClickSelectGroup(GroupBean groupBean);
    }

    public interface OnDeviceClickListener {
        void onDialogClickSelectPad(PadBean padBean, DeviceBean deviceBean);
    }

    public interface OnQuickSwitchListener {
        void quickCutSwitch(boolean show);
    }

    /**
     * Set by a tab tap; the pad request itself reads mGroupBean.
     */
    public GroupBean mSelectedGroup;
    /**
     * The group whose pads are loaded; null asks with group id 0.
     */
    public GroupBean mGroupBean;
    /**
     * Passed to the list adapter along with the pads.
     */
    public String mPadCode;
    public List<GroupBean> groupBeanList;
    public OnGroupClickListener onGroupClickListener;
    public OnDeviceClickListener onDeviceClickListener;
    public OnQuickSwitchListener onQuickSwitchListener;
    /**
     * Null until onCreateView runs, which setDeviceAdapter relies on.
     */
    private RecyclerView deviceList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        HorizontalScrollView groupScroll = new HorizontalScrollView(getContext());
        LinearLayout groups = new LinearLayout(getContext());
        // Without groupBeanList no tabs are built, but the pad list still loads.
        if (groupBeanList != null) {
            for (final GroupBean group : groupBeanList) {
                TextView tab = new TextView(getContext());
                tab.setText(group.getGroupName());
                // Padding values are in pixels.
                tab.setPadding(24, 16, 24, 16);
                tab.setOnClickListener(v -> {
                    mSelectedGroup = group;
                    if (onGroupClickListener != null) {
                        onGroupClickListener.onDialogClickSelectGroup(group);
                    }
                });
                groups.addView(tab);
            }
        }
        groupScroll.addView(groups);
        root.addView(groupScroll);
        CheckBox quickSwitch = new CheckBox(getContext());
        quickSwitch.setText("快速切换");
        // Each change of the box is passed on at once, both when it is checked and when it is
        // cleared.
        quickSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (onQuickSwitchListener != null) {
                onQuickSwitchListener.quickCutSwitch(checked);
            }
        });
        root.addView(quickSwitch);
        deviceList = new RecyclerView(getContext());
        deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A height of 0 with weight 1 makes the list take all the height left below the tabs and
        // the box.
        root.addView(deviceList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        loadDevices();
        return root;
    }

    /** Loads the pads of the chosen group (all pads when none is chosen) into the list. */
    public void setDeviceAdapter() {
        // Before the view exists there is nothing to fill, so the call does nothing then;
        // onCreateView loads the list itself.
        if (deviceList != null) {
            loadDevices();
        }
    }

    private void loadDevices() {
        int groupId = mGroupBean == null ? 0 : mGroupBean.getGroupId();
        DataManager.instance().getDeviceList(SpHelper.accessToken(), SpHelper.userId(), 1, 200, SpHelper.sessionId(), -1, groupId)
                .subscribe(new BaseJSONObserver("getDeviceList") {
                    @Override
                    protected void onSuccessData(JSONObject jsonObject) {
                        final DeviceBean bean = JSON.parseObject(jsonObject.getString("resultInfo"), DeviceBean.class);
                        // The reply may arrive after the dialog has gone, so a missing context or
                        // list stops here, as does an empty result.
                        if (deviceList == null || bean == null || bean.getPadList() == null || getContext() == null) {
                            return;
                        }
                        // Every load builds a new adapter that replaces the old one; the server's
                        // time stamp is handed to it as well.
                        PlayerDeviceListAdapter adapter = new PlayerDeviceListAdapter(getContext(), bean.getPadList(), mPadCode,
                                bean.getTimeStamp());
                        adapter.setDeviceSelectListener((padBean, position) -> {
                            if (onDeviceClickListener != null) {
                                // The whole loaded result goes along with the picked pad.
                                onDeviceClickListener.onDialogClickSelectPad(padBean, bean);
                            }
                        });
                        deviceList.setAdapter(adapter);
                    }

                    // Failures and other replies are ignored, so the list keeps what it showed
                    // before.
                    @Override
                    protected void onFailure(ErrorBean errorBean) {
                    }

                    @Override
                    protected void onOtherData(JSONObject jsonObject) {
                    }
                });
    }
}
