/*
 * Shows the replace options for pads chosen on an earlier screen and sends the user's picks.
 * onCreate copies the cached pads' instance codes into padCodes and their names into the header.
 * It then binds two horizontal lists to roms and zones, and loadConfig refills those same lists
 * from the server. Check boxes write their state into the list items, and submit collects the
 * checked versions and, unless cbUnRenewArea is checked, the checked zone ids. On success it flags
 * a pad list reload, sets RESULT_OK and closes.
 */
package com.baidu.bcpoem.core.device.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.activity.BaseActivity;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.RenewalConditionalBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.adapter.PadRomAdapter;
import com.baidu.bcpoem.core.device.adapter.PadZoneAdapter;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Replace phones: for the pads picked before (DeviceGroupHolder cache), the server's replace
 * options (system versions, areas) are shown; the chosen ones go to
 * resource/normal-instance-replace.
 */
public class ChangePadActivity extends BaseActivity {
    /**
     * These view fields are public and never assigned in this class. onCreate uses them right
     * after super.onCreate, so they must be bound by then.
     */
    public TextView tvSelectedCount;
    public TextView tvDeviceNames;
    public RelativeLayout rlNotice;
    public TextView tvTopText1;
    public TextView tvTopText3;
    public ConstraintLayout clOSArea;
    public TextView tvCurrentOs;
    public RecyclerView rvOS;
    public Group groupRom;
    public View vLine;
    public AppCompatCheckBox cbUnRenewArea;
    public RecyclerView rvArea;
    public TextView tvCurrentArea;
    public Group groupArea;

    /**
     * Instance codes of the cached pads, in cache order. The same list is sent with both the
     * config request and the replace request.
     */
    private final List<String> padCodes = new ArrayList<>();
    /**
     * The adapters hold these exact list objects, so loadConfig clears and refills them in place
     * rather than replacing them. Being final keeps that link.
     */
    private final List<RenewalConditionalBean.Rom> roms = new ArrayList<>();
    private final List<RenewalConditionalBean.Zone> zones = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_activity_change_pad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null cache leaves padCodes empty. The header then shows a count of 0, and loadConfig
        // returns without sending a request.
        List<GroupPadDetailBean> pads = DeviceGroupHolder.DefaultHolder.GroupPadCache.pads;
        StringBuilder names = new StringBuilder();
        if (pads != null) {
            for (GroupPadDetailBean pad : pads) {
                padCodes.add(pad.getInstanceCode());
                // Puts 、 between names, so pads named A, B and C show as A、B、C.
                if (names.length() > 0) names.append("、");
                names.append(ActivationHelper.getPadName(pad));
            }
        }
        tvSelectedCount.setText("已选择" + padCodes.size() + "台云手机");
        tvDeviceNames.setText(names);
        rvOS.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvArea.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        PadRomAdapter romAdapter = new PadRomAdapter(roms);
        PadZoneAdapter zoneAdapter = new PadZoneAdapter(zones);
        // a tapped version or area box is the user's choice
        romAdapter.addOnItemChildClickListener(R.id.cb_name, (adapter, view, position) -> roms.get(position).setCheck(((CheckBox) view).isChecked()));
        zoneAdapter.addOnItemChildClickListener(R.id.cb_name, (adapter, view, position) -> zones.get(position).setCheck(((CheckBox) view).isChecked()));
        rvOS.setAdapter(romAdapter);
        rvArea.setAdapter(zoneAdapter);
        // Called only after both adapters are set, because onSuccess calls notifyDataSetChanged on
        // getAdapter(), which would be null before setAdapter.
        loadConfig();
    }

    private void loadConfig() {
        // With no pads, no request is sent and the option groups keep the visibility given by the
        // layout.
        if (padCodes.isEmpty()) return;
        DataManager.instance().getReplaceConfig(padCodes)
                .subscribeWith(new ObjectObserver<RenewalConditionalBean>("getReplaceConfig", RenewalConditionalBean.class) {
                    @Override
                    protected void onSuccess(RenewalConditionalBean data) {
                        // Both lists are cleared before refilling so a repeated load does not
                        // duplicate options. A null response leaves both lists empty and hides
                        // both groups.
                        roms.clear();
                        zones.clear();
                        if (data != null) {
                            if (data.getAllRomVersions() != null) {
                                // Versions arrive as plain strings and are wrapped in Rom items so
                                // each one can carry a check state.
                                for (String version : data.getAllRomVersions()) roms.add(new RenewalConditionalBean.Rom(version));
                            }
                            // Zones are added as the response's own objects, so their check state
                            // starts as it came in the response.
                            if (data.getAllZones() != null) zones.addAll(data.getAllZones());
                        }
                        groupRom.setVisibility(roms.isEmpty() ? View.GONE : View.VISIBLE);
                        groupArea.setVisibility(zones.isEmpty() ? View.GONE : View.VISIBLE);
                        rvOS.getAdapter().notifyDataSetChanged();
                        rvArea.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(ChangePadActivity.this);
                    }
                });
    }

    public void onViewClicked(View view) {
        // Drops a tap that comes too soon after the previous one, so a double tap on the submit
        // row does not send the replace twice.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_select) {
            finish();
        } else if (id == R.id.ll_new_info) {
            submit();
        }
    }

    private void submit() {
        // Collects the versions of the checked Rom items in list order. If nothing is checked, an
        // empty list is sent.
        List<String> versions = new ArrayList<>();
        for (RenewalConditionalBean.Rom rom : roms) {
            if (rom.isCheck()) versions.add(rom.getVersion());
        }
        List<Long> zoneIds = new ArrayList<>();
        // When cbUnRenewArea is checked, any zone picks are ignored and an empty zone id list is
        // sent.
        if (!cbUnRenewArea.isChecked()) {
            for (RenewalConditionalBean.Zone zone : zones) {
                if (zone.isCheck()) zoneIds.add(zone.getZoneId());
            }
        }
        DataManager.instance().normalInstanceReplace(padCodes, versions, zoneIds)
                .subscribeWith(new ObjectObserver<Object>("normalInstanceReplace", Object.class) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastHelper.show("更换成功");
                        // Sets the shared pad list reload flag and RESULT_OK before finish, so
                        // both are in place when this screen closes.
                        GlobalUtil.needRefreshPadList = true;
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(ChangePadActivity.this);
                    }
                });
    }
}
