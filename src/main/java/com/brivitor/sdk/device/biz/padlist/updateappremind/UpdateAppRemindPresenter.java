/*
 * Decides, before the host pad-list fragment enters a cloud phone's control screen, whether to
 * first offer app updates. needUpdateApp stores the clicked position and asks the model for apps
 * needing an update. The other public callbacks here then either show a selection dialog or
 * continue into control. Every continuing path calls onEnterControlCheckSuccess with the id and
 * the shared clickIndex: an empty result, findUpdateAppRemindFinal, a cancel, and both update
 * outcomes.
 */
package com.brivitor.sdk.device.biz.padlist.updateappremind;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.fragment.BaseMvpFragment2;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.device.bean.UpdateAppBean;
import com.brivitor.sdk.device.dialog.UpdateAppRemindDialog;
import com.brivitor.sdk.device.view.impl.PadListFragment;
import com.brivitor.sdk.libcommon.commonutil.DensityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public final class UpdateAppRemindPresenter extends BaseFragBizPresenter {
    UpdateAppRemindDialog dialog;
    public int clickIndex;

    // 记录点击位置并查询需要更新的应用
    public void needUpdateApp(String padCode, int clickIndex, long id) {
        // Kept in a field because the later callbacks receive only the id. A second click before
        // the first check finishes overwrites it.
        this.clickIndex = clickIndex;
        if (mModel != null) {
            ((PadDataListModel) mModel).findUpdateAppRemind(padCode, id);
        }
    }

    public void findUpdateAppRemindSuccess(String padCode, UpdateAppBean bean, long id){
        // A null bean, a null list and an empty list all mean there is nothing to update, so
        // control is entered at once with no dialog.
        if (bean == null || bean.getNeedUpdateApps() == null || bean.getNeedUpdateApps().size() == 0){
            ((PadListFragment) mHostFragment).onEnterControlCheckSuccess(id, clickIndex);
        }else {
            dialog = new UpdateAppRemindDialog(bean);
            dialog.setOnUpdateAppRemindListener(new UpdateAppRemindDialog.UpdateAppRemindListener() {
                @Override
                public void onAppsSelected(String apps) {
                    // A null or empty selection is turned into "" so the model always receives a
                    // non-null app string.
                    if (TextUtils.isEmpty(apps)){
                        apps = "";
                    }
                    if (mModel != null) {
                        ((PadDataListModel) mModel).updateApp(padCode, apps, id);
                    }
                }

                // Declining the update still enters control, so the reminder never blocks entry.
                @Override
                public void onCancelUpdate() {
                    ((PadListFragment) mHostFragment).onEnterControlCheckSuccess(id, clickIndex);
                }
            });
            ((PadListFragment) mHostFragment).openDialog(((BaseMvpFragment2) mHostFragment), dialog, null);
        }
    }

    /**
     * Ends the check without a dialog and enters control just as the empty-result case does.
     */
    public void findUpdateAppRemindFinal(long id){
        ((PadListFragment) mHostFragment).onEnterControlCheckSuccess(id, clickIndex);
    }

    public void updateAppSuccess(long id){
        ((PadListFragment) mHostFragment).onEnterControlCheckSuccess(id, clickIndex);
        // Control is entered before the toast is built. Any exception from inflating or showing
        // the toast is swallowed, so it cannot interrupt that navigation. The toast sits 64 dp
        // above the bottom edge.
        try {
            View view = LayoutInflater.from(SingletonHolder.application).inflate(R.layout.basic_toast, null);
            ((TextView) view.findViewById(R.id.message)).setText("正在为您一键更新云手机应用");
            ToastHelper.buildCustomToast(view)
                    .setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(SingletonHolder.application, 64.0F))
                    .setDuration(Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception ignore) {

        }
    }

    /**
     * The failure message tells the user to update manually inside the cloud phone. Entry into
     * control still happens first.
     */
    public void updateAppFinal(long id){
        ((PadListFragment) mHostFragment).onEnterControlCheckSuccess(id, clickIndex);
        try {
            View view = LayoutInflater.from(SingletonHolder.application).inflate(R.layout.basic_toast, null);
            ((TextView) view.findViewById(R.id.message)).setText("一键更新失败，您可尝试进入云手机后手动更新");
            ToastHelper.buildCustomToast(view)
                    .setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(SingletonHolder.application, 64.0F))
                    .setDuration(Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception ignore) {

        }
    }

    @Override
    public BaseFragBizModel getBizModel() {
        // Returns a fresh PadDataListModel on each call. The casts of mModel elsewhere in this
        // class rely on that type.
        return new PadDataListModel();
    }
}
