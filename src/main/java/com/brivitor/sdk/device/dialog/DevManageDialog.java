/*
 * Shows a management panel for one cloud pad, described by a PadBean passed in extraArguments, and
 * turns taps on its function tiles into calls on per-function handlers. onCreate extracts the
 * bean. onStart binds the header views, builds the key-to-handler map from the host's
 * PadManageListener, fills the functionList that the adapter renders and sets the adapter's
 * display flags. A tile tap looks up its key in funcHolder, runs that handler on the bean and
 * closes the dialog. dismiss empties the map and detaches the copy listener.
 */
package com.brivitor.sdk.device.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.BaseDialogFragment;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.helper.PadIconHelper;
import com.brivitor.sdk.device.adapter.PadManageAdapter;
import com.brivitor.sdk.device.biz.PadNameHelper;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.AuthManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.BeanManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.ModifyManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.NewPhoneManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RebootManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RecoveryManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RefreshManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RefundManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.RootManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.ScreenManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.UploadManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs.BaseManageFunc;
import com.brivitor.sdk.device.biz.padgrid.managepanel.functions.abs.PadFuncHolder;
import com.brivitor.sdk.device.global.DeviceGlobalDataHolder;
import com.brivitor.sdk.device.helper.PadManageListener;
import com.brivitor.sdk.device.helper.PadStateHelper;
import com.brivitor.sdk.device.widget.DeviceRelativeLayout;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DevManageDialog extends BaseDialogFragment {
    private DeviceRelativeLayout deviceLayout;
    private ImageView mIvPadState;
    private TextView mTvPadName;
    private TextView tvPadRemainTime;
    private TextView tvPadAuthState;
    private PadManageAdapter adapter;
    /**
     * Keys of the tiles to show. The same list is given to the adapter, so onItemClick maps an
     * adapter position straight back to a key here.
     */
    private final List<String> functionList = new ArrayList<>();
    /**
     * Maps each function key to its handler. It is filled in onStart and cleared in dismiss, and
     * its keys match the strings held in functionList.
     */
    private final PadFuncHolder funcHolder = new PadFuncHolder();

    private PadBean padBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without a PadBean under the expected key, the dialog closes at
        // once and padBean stays null, so onStart also returns early.
        if (null == extraArguments) {
            dismiss();
            return;
        }
        Serializable serializable = extraArguments.getSerializable("key_dev_manage_dialog_pad_bean_value");
        if (null == serializable || !(serializable instanceof PadBean)) {
            dismiss();
            return;
        }
        padBean = (PadBean) serializable;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers the case where onCreate already dismissed but the lifecycle still reaches
        // onStart.
        if (padBean == null) {
            dismiss();
            return;
        }
        mIvPadState = mContentView.findViewById(R.id.icon_pad_state);
        mTvPadName = mContentView.findViewById(R.id.tv_pad_name);
        tvPadAuthState = mContentView.findViewById(R.id.tv_pad_auth_state);
        tvPadRemainTime = mContentView.findViewById(R.id.tv_pad_remain_time);
        deviceLayout = mContentView.findViewById(R.id.drl_manage);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        if (null != mIvPadState) {
            mIvPadState.setImageResource(PadIconHelper.getPadStateIcon(padBean));
        }
        if (null != mTvPadName) {
            mTvPadName.setText(PadNameHelper.getPadName(padBean));
        }
        if (null != tvPadRemainTime) {
            // More than 3 units of online time left uses the neutral colour resource. Exactly 3 or
            // fewer, for example 3, switches to the yellow colour resource.
            if (padBean.getLeftOnlineTime() > 3) {
                tvPadRemainTime.setTextColor(getContext().getResources().getColor(R.color.basic_color_67686e));
            } else {
                tvPadRemainTime.setTextColor(getContext().getResources().getColor(R.color.basic_brivitor_gradual_yellow_r));
            }
        }
        if (null != tvPadRemainTime) {
            String leftTime = padBean.getLeftTime();
            String recoveryStatus = padBean.getRecoveryStatus();
            // A recovery status of "0" replaces the remaining-time text with an expiry message.
            // Any other value, or an empty one, shows getLeftTime as is.
            if (!TextUtils.isEmpty(recoveryStatus) && "0".equals(recoveryStatus)) {
                tvPadRemainTime.setText("云手机已过期");
            } else {
                tvPadRemainTime.setText(leftTime);
            }
        }
        // onStart can run again when the dialog returns to the foreground, so the adapter is built
        // once and then reused.
        if (null == adapter) {
            adapter = new PadManageAdapter(getActivity(), functionList);
        }

        // Handlers exist only when the host object in mObject implements PadManageListener.
        // Otherwise the map stays empty and every tile tap just closes the dialog.
        if (null != mObject && mObject instanceof PadManageListener) {
            PadManageListener listener = (PadManageListener) mObject;
            funcHolder.sFunctionMap.put("reboot", new RebootManageFunc(listener));
            funcHolder.sFunctionMap.put("recovery", new RecoveryManageFunc(listener));
            funcHolder.sFunctionMap.put("upload", new UploadManageFunc(listener));
            funcHolder.sFunctionMap.put("refresh", new RefreshManageFunc(listener));
            funcHolder.sFunctionMap.put("auth", new AuthManageFunc(listener));
            funcHolder.sFunctionMap.put("modify", new ModifyManageFunc(listener));
            funcHolder.sFunctionMap.put("refund", new RefundManageFunc(listener));
            funcHolder.sFunctionMap.put("bean", new BeanManageFunc(listener));
            funcHolder.sFunctionMap.put("screen", new ScreenManageFunc(listener));
            funcHolder.sFunctionMap.put("newPhone", new NewPhoneManageFunc(listener));
            funcHolder.sFunctionMap.put("root", new RootManageFunc(listener));
        }
        // Assigned on every onStart so the click callback always goes through this instance's
        // onItemClick.
        adapter.mListener = (v, position) -> onItemClick(v, position);
        if (null != deviceLayout) {
            deviceLayout.setAdapter(adapter);
            if (null != padBean) {
                deviceLayout.setDeviceNo(padBean.getPadCode());
            }
            deviceLayout.registerCopyListener(text -> copyPadCode(text));
        }
        PadBean bean = padBean;
        // Cleared first so a repeated onStart does not add the same keys twice.
        functionList.clear();
        functionList.addAll(PadStateHelper.getManageFunctions(bean)); //根据bean设置实际可被点击的选项
        // A root status of 2 hides the root tile even if PadStateHelper offered it.
        if (bean.getRootStatus() == 2) {
            functionList.remove("root");
        }
        // Chosen in priority order. maintStatus 1 gives 1; otherwise padStatus 0 gives 0;
        // otherwise a mount status other than 2, isFack 1 or an enable status other than "1" gives
        // 1; anything else gives -1. For example, maintStatus 0, padStatus 1, mountStatus 2,
        // isFack 0 and enableStatus "1" yield -1.
        int maintainState;
        if (1 == bean.getMaintStatus()) {
            maintainState = bean.getMaintStatus();
        } else if (bean.getPadStatus() == 0) {
            maintainState = bean.getPadStatus();
        } else if ((bean.getMountStatus() != null && bean.getMountStatus() != 2) || bean.getIsFack() == 1
                || !TextUtils.equals(bean.getEnableStatus(), "1")) {
            maintainState = 1;
        } else {
            maintainState = -1;
        }
        adapter.maintainState = maintainState;
        // screen sharing is offered only when the pad's control code is in the global list
        List<String> controlCodeList = DeviceGlobalDataHolder.InstanceHolder.getInstance().getControlCodeList();
        boolean isFind = false;
        // A null or empty global list leaves isFind false, which removes the screen tile.
        if (bean != null && controlCodeList != null && controlCodeList.size() > 0) {
            for (String controlCode : controlCodeList) {
                if (controlCode != null && controlCode.equals(bean.getControlCode())) {
                    isFind = true;
                    break;
                }
            }
        }
        adapter.screenShare = isFind;
        if (!isFind) {
            adapter.list.remove("screen");
            adapter.notifyDataSetChanged();
        }
        adapter.isFree = bean.getIsFree();
        adapter.isRoot = bean.getRootStatus() == 1;
        // Final refresh, so the adapter redraws with the filled list and with the maintainState,
        // screenShare, isFree and isRoot flags set above.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        // Dropping the handlers releases their references to the listener host.
        if (null != funcHolder) {
            funcHolder.sFunctionMap.clear();
        }
        if (null != deviceLayout) {
            deviceLayout.unregisterListener();
        }
        // dismissAllowingStateLoss lets this run from onCreate, or after the host has saved its
        // state, without the exception a plain dismiss would throw there.
        super.dismissAllowingStateLoss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onItemClick(View v, int position) {
        // The position indexes functionList, which must hold the keys in the same order the
        // adapter displays them.
        String key = functionList.get(position);
        BaseManageFunc function = funcHolder.sFunctionMap.get(key);
        if (null != function) {
            // The handler receives a bean whose user-given name falls back to the pad's own name
            // when it is empty.
            if (padBean != null && TextUtils.isEmpty(padBean.getUserPadName())) {
                padBean.setUserPadName(padBean.getPadName());
            }
            function.onFunctionCall(padBean);
        }
        // The dialog closes after every tap, whether or not a handler was found.
        dismiss();
    }

    private static void copyPadCode(String code) {
        // Ignores rapid repeat taps, as judged by ClickUtil.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // An empty code or the literal "---" is rejected with a toast instead of being copied.
        if (TextUtils.isEmpty(code) || "---".equals(code)) {
            ToastHelper.show("复制内容为空");
            return;
        }
        // Uses the application context, so the clipboard lookup does not depend on the dialog's
        // host still being attached.
        ClipboardManager cm = (ClipboardManager) SingletonHolder.application.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != cm) {
            ClipData mClipData = ClipData.newPlainText("text", code);
            cm.setPrimaryClip(mClipData);
        }
        ToastHelper.show("云号复制成功");
    }
}
