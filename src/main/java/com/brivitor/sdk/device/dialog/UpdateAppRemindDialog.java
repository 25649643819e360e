/*
 * Shows a non-cancelable, centered dialog that lists apps in two grids and reports the user's
 * choice through UpdateAppRemindListener. The top grid shows installed apps and is read-only; the
 * bottom grid shows apps that need an update and can be selected. The UpdateAppBean arrives
 * through the constructor or, after re-creation, from the saved Bundle under KEY_UPDATE_APP_BEAN,
 * and inflateView builds one BaseListAdapter per non-empty list from it. Update items call back
 * into selectUpdateApp, which redraws the grid and enables the submit button only while at least
 * one app is selected. Submit sends the comma-joined package names from getSelectPageNames, close
 * sends onCancelUpdate, and both then dismiss.
 */
package com.brivitor.sdk.device.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.base.uibase.adapter.BaseListAdapter;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.base.widget.LimitMaxHeightScrollView;
import com.brivitor.sdk.device.adapter.UpdateAppRemindItem;
import com.brivitor.sdk.device.bean.UpdateAppBean;
import com.brivitor.sdk.device.bean.UpdateAppInfoBean;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.widget.InnerRecyclerView;

import java.util.List;

@SuppressLint("ValidFragment")
public class UpdateAppRemindDialog extends BaseDialog implements UpdateAppRemindItem.SelectListener {
    /**
     * Bundle key under which onSaveInstanceState stores the bean and initOrRestoreState reads it
     * back.
     */
    public static final String KEY_UPDATE_APP_BEAN = "key_update_app_bean";
    /**
     * Data source for both grids; inflateView dereferences it, so it must come from the
     * constructor or be restored before the view is built.
     */
    private UpdateAppBean updateAppBean;
    @BindView(R2.id.sv_content)
    LimitMaxHeightScrollView mScrollView;
    @BindView(R2.id.ll_install_app)
    LinearLayout mInstallAppLayout;
    @BindView(R2.id.rcv_install_app)
    InnerRecyclerView mInstallAppRcvList;
    @BindView(R2.id.ll_need_update_app)
    LinearLayout mNeedUpdateLayout;
    @BindView(R2.id.rcv_need_update_app)
    InnerRecyclerView mNeedUpdateRcvList;
    @BindView(R2.id.tv_submit_update_app)
    TextView mTvSubmitUpdateApp;
    @BindView(R2.id.tv_close_update_app)
    TextView mTvCloseUpdateApp;
    /**
     * Stays null when the bean has no installed apps.
     */
    private BaseListAdapter<UpdateAppInfoBean> installAppAdapter;
    /**
     * Stays null when there are no apps to update, in which case getSelectPageNames returns an
     * empty string.
     */
    private BaseListAdapter<UpdateAppInfoBean> needUpdateAdapter;

    /**
     * Used when the system re-creates the dialog; the bean then comes back from the saved state.
     */
    public UpdateAppRemindDialog() {
    }

    public UpdateAppRemindDialog(UpdateAppBean updateAppBean) {
        this.updateAppBean = updateAppBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that an instance re-created through the no-argument constructor can recover the
        // lists in initOrRestoreState.
        outState.putSerializable(KEY_UPDATE_APP_BEAN, updateAppBean);
    }

    /**
     * Receives the submit or cancel result; if it is null, both buttons only dismiss.
     */
    private UpdateAppRemindListener listener;

    public void setOnUpdateAppRemindListener(UpdateAppRemindListener listener) {
        this.listener = listener;
    }

    @Override
    public void initBefore() {
        if (getDialog() != null) {
            // The no-title feature has to be requested before content is added to the dialog
            // window.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null && getActivity() != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.brivitor_device_dialog_update_app_remind;
    }

    @Override
    public void dismiss() {
        try {
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws after the host has saved its state; any other failure is only logged.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.print(e.getMessage());
        }
    }

    private void onSubmitClicked(View view) {
        if (listener != null) {
            listener.onAppsSelected(getSelectPageNames());
        }
        dismiss();
    }

    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onCancelUpdate();
        }
        dismiss();
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        // Falls back to the Bundle only when no bean came through the constructor.
        if (updateAppBean == null) {
            updateAppBean = (UpdateAppBean) savedInstanceState.getSerializable(KEY_UPDATE_APP_BEAN);
        }
    }

    /**
     * Joins the package names of the selected update items with commas, in list order; for
     * example, selected items a.b and c.d give "a.b,c.d". Returns an empty string when the update
     * adapter was never created or nothing is selected.
     */
    public String getSelectPageNames() {
        if (needUpdateAdapter == null) {
            return "";
        }
        List<UpdateAppInfoBean> infoBeanList = needUpdateAdapter.getData();
        String pageNames = "";
        if (infoBeanList != null && infoBeanList.size() != 0) {
            for (int i = 0; i < infoBeanList.size(); i++) {
                if (infoBeanList.get(i).isSelect()) {
                    // The first match is added without a leading comma.
                    if (TextUtils.isEmpty(pageNames)) {
                        pageNames += infoBeanList.get(i).getPackageName();
                    } else {
                        pageNames = pageNames + "," + infoBeanList.get(i).getPackageName();
                    }
                }
            }
        }
        return pageNames;
    }

    @Override
    public void selectUpdateApp(int position) {
        // Redraws the grid so the item's new selection state shows before the button state is
        // recomputed.
        needUpdateAdapter.notifyDataSetChanged();
        // An empty result means nothing is selected, so the button turns gray and stops taking
        // clicks; any selection makes it red and clickable again.
        if (TextUtils.isEmpty(getSelectPageNames())) {
            mTvSubmitUpdateApp.setBackground(getResources().getDrawable(R.drawable.basic_bg_fillet_gray_4));
            mTvSubmitUpdateApp.setClickable(false);
        } else {
            mTvSubmitUpdateApp.setBackground(getResources().getDrawable(R.drawable.basic_common_red_button_bg));
            mTvSubmitUpdateApp.setClickable(true);
        }
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup bindView, Bundle savedInstanceState) {
        // Caps the scroll area at the px_660 dimension so that long lists scroll instead of
        // stretching the dialog.
        mScrollView.setMaxHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.px_660));
        // Back presses and outside taps do not close the dialog; only the submit and close buttons
        // do.
        setCancelable(false);
        // The installed-apps section is hidden entirely when its list is null or empty.
        if (updateAppBean.getInstallApps() == null || updateAppBean.getInstallApps().size() == 0) {
            mInstallAppLayout.setVisibility(View.GONE);
        } else {
            mInstallAppLayout.setVisibility(View.VISIBLE);
            mInstallAppRcvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        }
        // The update grid always gets a four-column layout manager, even when it ends up with no
        // adapter.
        mNeedUpdateRcvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mTvSubmitUpdateApp.setOnClickListener(view -> onSubmitClicked(view));
        mTvCloseUpdateApp.setOnClickListener(view -> onCloseClicked(view));
        if (updateAppBean.getInstallApps() != null && updateAppBean.getInstallApps().size() != 0) {
            installAppAdapter = new BaseListAdapter<UpdateAppInfoBean>(updateAppBean.getInstallApps()) {
                @Override
                public final AdapterItem<UpdateAppInfoBean> onCreateItem(int type) {
                    // Installed-app items get a null listener, so they never call selectUpdateApp.
                    return new UpdateAppRemindItem(null, false);
                }
            };
            mInstallAppRcvList.setAdapter(installAppAdapter);

        }
        if (updateAppBean.getNeedUpdateApps() != null && updateAppBean.getNeedUpdateApps().size() != 0) {
            needUpdateAdapter = new BaseListAdapter<UpdateAppInfoBean>(updateAppBean.getNeedUpdateApps()) {
                @Override
                public final AdapterItem<UpdateAppInfoBean> onCreateItem(int type) {
                    // Update items get this dialog as their SelectListener, which is how selection
                    // changes reach selectUpdateApp.
                    return new UpdateAppRemindItem(UpdateAppRemindDialog.this, true);
                }
            };
            mNeedUpdateRcvList.setAdapter(needUpdateAdapter);

        }
    }

    /**
     * Callback for the two buttons: onAppsSelected receives the comma-joined package names, and
     * onCancelUpdate fires on close.
     */
    public interface UpdateAppRemindListener {
        void onAppsSelected(String pageNames);

        void onCancelUpdate();
    }
}
