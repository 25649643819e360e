/*
 * A dialog fragment that shows one cloud phone (a PadBean passed in the arguments) with its icon,
 * name and remaining time, plus a list of action codes that can be tapped. onCreate reads the
 * bean. onStart binds the views, fills them in, and calls refreshActions. refreshActions registers
 * one handler per code in actionMap, then chooses the codes from the pad's type, grant status and
 * grade. It also sets the adapter's status, free and rooted flags. A tap looks up the handler for
 * the tapped code, passes it the bean and closes the dialog. dismiss clears the handlers and the
 * layout's copy listener before closing.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.device.adapter.PadActionAdapter;
import com.baidu.bcpoem.core.device.action.ChangePhoneAction;
import com.baidu.bcpoem.core.device.action.ModifyAction;
import com.baidu.bcpoem.core.device.action.NewPhoneAction;
import com.baidu.bcpoem.core.device.action.RebootAction;
import com.baidu.bcpoem.core.device.action.RecoveryAction;
import com.baidu.bcpoem.core.device.action.RefreshAction;
import com.baidu.bcpoem.core.device.action.RefundAction;
import com.baidu.bcpoem.core.device.action.ScreenAction;
import com.baidu.bcpoem.core.device.action.UploadAction;
import com.baidu.bcpoem.core.device.action.ActionHandler;
import com.baidu.bcpoem.core.device.action.ActionRegistry;
import com.baidu.bcpoem.core.device.cache.DeviceGroupHolder;
import com.baidu.bcpoem.core.device.view.DeviceOperator;
import com.baidu.bcpoem.core.device.action.PadOptionIds;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.device.widget.DeviceRelativeLayout;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.ClipboardUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DevManageDialog extends BaseDialogFragment {

    /**
     * Set only in onCreate from the argument bundle. onStart dismisses when it is still null, so
     * the later code can read it.
     */
    public PadBean padBean;

    public DeviceRelativeLayout deviceLayout;

    public PadActionAdapter adapter;
    /**
     * The same final list is handed to the adapter's constructor and is only cleared and refilled,
     * never reassigned. onActionItemClicked reads it by adapter position, so list order and
     * adapter order must match.
     */
    public final List<String> actionCodes = new ArrayList<>();
    /**
     * Maps an action code such as "reboot" to its handler. It is filled by refreshActions and
     * emptied by dismiss.
     */
    public final ActionRegistry actionMap = new ActionRegistry();

    public SimpleDraweeView padIconView;
    public TextView padNameView;
    public TextView remainTimeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments are missing or hold no PadBean, the dialog closes at once and padBean
        // stays null for onStart's check.
        if (myArguments != null) {
            Serializable serializable = myArguments.getSerializable("key_dev_manage_dialog_pad_bean_value");
            if (serializable != null && serializable instanceof PadBean) {
                padBean = (PadBean) serializable;
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (padBean == null) {
            dismiss();
            return;
        }
        bindViews();
        if (null != padIconView) {
            // Union type 1 uses a local drawable chosen from the bean; any other type loads an
            // icon URI built from the bean's icon data.
            if (padBean.getUnionType() == 1) {
                int icon = PadLevelHelper.getPadIcon(padBean);
                padIconView.setImageResource(icon);
            } else {
                padIconView.setImageURI(PadLevelHelper.getPadIconUri(padBean.getIcons()));
            }
        }
        if (null != padNameView) {
            padNameView.setText(ActivationHelper.getDisplayName(padBean));
        }

        if (null != remainTimeView) {
            // A leftOnlineTime above 3 gets the neutral grey. A value of 3 or less, including 0 or
            // negative, gets the highlight colour.
            if (padBean.getLeftOnlineTime() > 3) {
                remainTimeView.setTextColor(getContext().getResources().getColor(R.color.basic_color_67686e));
            } else {
                remainTimeView.setTextColor(getContext().getResources().getColor(R.color.basic_bg_gradual_yellow_r));
            }
        }
        if (null != remainTimeView) {
            String leftTime = padBean.getLeftTime();
            String recoveryStatus = padBean.getRecoveryStatus();
            // A recoveryStatus of "0" replaces the bean's leftTime with a fixed expired message;
            // any other value, null included, shows leftTime as it is.
            if (!TextUtils.isEmpty(recoveryStatus) && "0".equals(recoveryStatus)) {
                leftTime = "云手机已过期";
                remainTimeView.setText(leftTime);
            } else {
                remainTimeView.setText(leftTime);
            }
        }
        refreshActions();
    }

    /**
     * Can run again; it refills the same adapter and list each time. The adapter is built only on
     * the first call.
     */
    public final void refreshActions() {
        if (adapter == null) {
            adapter = new PadActionAdapter(getActivity(), actionCodes);
        }
        final Object object = getObject();
        // Handlers exist only when getObject() returns a DeviceOperator. Otherwise the map stays
        // empty and every tap just dismisses. A repeated call replaces the entries under the same
        // keys.
        if (object != null && object instanceof DeviceOperator) {
            DeviceOperator op = (DeviceOperator) object;
            actionMap.handlers.put("reboot", new RebootAction(op));
            actionMap.handlers.put("recovery", new RecoveryAction(op));
            actionMap.handlers.put("upload", new UploadAction(op));
            actionMap.handlers.put("refresh", new RefreshAction(op));
            actionMap.handlers.put("modify", new ModifyAction(op));
            actionMap.handlers.put("refund", new RefundAction(op));
            actionMap.handlers.put("screen", new ScreenAction(op));
            actionMap.handlers.put("newPhone", new NewPhoneAction(op));
            actionMap.handlers.put("changePhone", new ChangePhoneAction(op));
        }
        adapter.onItemClickListener = this::onActionItemClicked;
        if (deviceLayout != null) {
            deviceLayout.setAdapter(adapter);
            if (padBean != null) {
                deviceLayout.setDeviceNo(padBean.getInstanceCode());
            }
            // Fast repeated taps are ignored. An empty number or the "---" placeholder shows an
            // "empty" toast instead of copying.
            deviceLayout.registerCopyListener(deviceNo -> {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(deviceNo) && !"---".equals(deviceNo)) {
                    ClipboardUtil.copy2Board(SingletonHolder.application, deviceNo);
                    ToastHelper.show("云号复制成功");
                } else {
                    ToastHelper.show("复制内容为空");
                }
            });
        }

        List<String> actions = null;
        final PadBean bean = padBean;
        actionCodes.clear();
        // Pad type "ANDROID" or "IOS" with grant status "2" uses that type's GRANT list. A
        // non-granted iOS pad with grade "GVIP" uses the GVIP list, and any other grade uses the
        // VIP list. Any other pad type leaves actions null, so no codes are shown.
        if ("ANDROID".equals(bean.getPadType())) {
            actions = ("2".equals(bean.getPadGrantStatus())) ?
                    Arrays.asList(PadOptionIds.PAD_ANDROID_GRANT) : Arrays.asList(PadOptionIds.PAD_ANDROID_NOT_GRANT);
        } else if ("IOS".equals(bean.getPadType())) {
            actions = ("2".equals(bean.getPadGrantStatus())) ?
                    Arrays.asList(PadOptionIds.PAD_IOS_GRANT)
                    : "VIP".equals(bean.getGradeName()) ?
                    Arrays.asList(PadOptionIds.PAD_IOS_VIP) : "GVIP".equals(bean.getGradeName())
                    ? Arrays.asList(PadOptionIds.PAD_IOS_GVIP) : Arrays.asList(PadOptionIds.PAD_IOS_VIP);
        }
        if (actions != null) {
            actionCodes.addAll(actions);
        }
        // A root status of 2 drops the "root" code from the list that was just filled.
        if (bean.getRootStatus() == 2) {
            actionCodes.remove("root");
        }

        // Status for the adapter, checked in this order: maintStatus 1 gives 1; otherwise
        // padStatus 0 gives 0; otherwise a non-null mountStatus other than 2, isFack 1, or
        // enableStatus not "1" gives 1. Example: maintStatus 0, padStatus 1, mountStatus 2, isFack
        // 0 and enableStatus "1" leave it at -1.
        int status = -1;
        if (1 == bean.getMaintStatus()) {
            status = bean.getMaintStatus();
        } else if (bean.getPadStatus() == 0) {
            status = bean.getPadStatus();
        } else if ((bean.getMountStatus() != null && bean.getMountStatus() != 2) || bean.getIsFack() == 1
                || !TextUtils.equals(bean.getEnableStatus(), "1")) {
            status = 1;
        }
        adapter.status = status;

        // The screen action is only offered for pads whose control code is in the cached list
        List<String> codes = DeviceGroupHolder.DefaultHolder.GroupPadCache.getControlCodes();
        boolean canControl = false;
        // A null or empty cache leaves canControl false, so "screen" is removed for every pad.
        if (codes != null && codes.size() > 0) {
            for (String code : codes) {
                if (code != null && code.equals(bean.getControlCode())) {
                    canControl = true;
                    break;
                }
            }
        }
        if (!canControl) {
            adapter.showOptionIds.remove("screen");
            adapter.notifyDataSetChanged();
        }
        adapter.free = bean.getIsFree();
        // Only root status 1 marks the pad as rooted. Status 2 was handled above by removing
        // "root".
        adapter.rooted = bean.getRootStatus() == 1;
        adapter.notifyDataSetChanged();
    }

    /**
     * The position indexes actionCodes, which is why that list and the adapter share order. A code
     * with no handler skips straight to dismiss. An empty userInstanceName is filled with the pad
     * name before the handler receives the bean.
     */
    private void onActionItemClicked(View view, int position) {
        final String id = actionCodes.get(position);
        ActionHandler handler = actionMap.handlers.get(id);
        if (handler != null) {
            PadBean bean = padBean;
            if (bean != null && TextUtils.isEmpty(bean.getUserInstanceName())) {
                bean.setUserInstanceName(bean.getPadName());
            }
            handler.handle(padBean);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        if (actionMap != null) {
            actionMap.handlers.clear();
        }
        if (null != deviceLayout) {
            deviceLayout.unregisterListener();
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * Looks the views up again in mContentView on every onStart. The close button dismisses
     * through onCloseClicked.
     */
    public final void bindViews() {
        padIconView = mContentView.findViewById(R.id.icon_pad_state);
        padNameView = mContentView.findViewById(R.id.tv_pad_name);
        TextView authStateView = mContentView.findViewById(R.id.tv_pad_auth_state);
        remainTimeView = mContentView.findViewById(R.id.tv_pad_remain_time);
        deviceLayout = mContentView.findViewById(R.id.drl_manage);

        mContentView.findViewById(R.id.iv_close).setOnClickListener(
                (view) -> onCloseClicked(view)
        );
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

}
