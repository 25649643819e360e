/*
 * Shows the accounts saved in the local database as swipeable rows and lets the user switch to
 * one, delete one or open the screen for adding another. refreshUserList rebuilds every row from
 * the database and tags each with its list index, which the click and delete handlers use to pick
 * the entity. Tapping a row sends a login request through the presenter. The outcome arrives in
 * onLoginSuccess, which stores the new session and raises global refresh flags before closing the
 * screen, or in onLoginFailed. loginInProgress and the shared loading dialog tie each request to
 * its outcome.
 */
package com.baidu.bcpoem.core.user.view.impl;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.presenter.LoginPresenter;
import com.baidu.bcpoem.core.user.presenter.ModifyUserPresenter;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.basic.helper.StringUtil;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ModifyUserFragment extends BaseMvpFragment implements IBaseView {

    /**
     * 用户列表
     */
    @BindView(R2.id.ll)
    public LinearLayout mUserList;

    /**
     * 新用户登录
     */
    @BindView(R2.id.add_ll)
    public LinearLayout mAddNewUser;

    /**
     * Set when a switch request is sent and cleared by onLoginSuccess or onLoginFailed, so further
     * row taps send nothing until a result arrives.
     */
    public boolean loginInProgress = false;

    /**
     * Rows are tagged with indexes into this list, so it must only change through refreshUserList,
     * which rebuilds the rows at the same time.
     */
    public List<UserEntity> userEntities;

    public DbFetcher dbFetcher;

    /**
     * Username and converted password of the account being switched to, saved for onLoginSuccess
     * to write into preferences.
     */
    public String pendingUsername;

    public String pendingPassword;

    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbFetcher = DataManager.instance().dbFetcher();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_modify;
    }

    @Override
    public void inflateView(View root) {
        // Reset here so a flag left set by an earlier view does not block taps once the view is
        // recreated.
        loginInProgress = false;

        refreshUserList();
        bindListeners();
    }

    /**
     * 刷新用户列表
     */
    public final void refreshUserList() {
        // Existing rows are removed first, so each call leaves exactly one row per stored user.
        mUserList.removeAllViews();
        userEntities = dbFetcher.queryUserInfoFromDatabase(getActivity());
        Rlog.d("userDb", "initData size:" + userEntities.size());
        // The current account id is stored as a Long with 0 meaning none; 0 leaves serverId empty.
        long userId = (Long) CCSPUtil.get(mContext, "userId", 0L);
        String serverId = "";
        if (userId != 0) {
            serverId = userId + "";
        }
        for (int i = 0; i < userEntities.size(); i++) {

            SwipeMenuLayout view = (SwipeMenuLayout) LayoutInflater.from(mContext).inflate(R.layout.user_item_switch, null);
            TextView mNickName = view.findViewById(R.id.user_nick_name);
            TextView mLoginName = view.findViewById(R.id.user_login_name);
            RelativeLayout deleteItem = view.findViewById(R.id.right_view);
            SimpleDraweeView mUserIcon = view.findViewById(R.id.user_icon);
            ImageView mIsOnLine = view.findViewById(R.id.is_onLine);
            ImageColorUtils.setImageThemeColor(mIsOnLine, R.drawable.user_icon_login_online);

            UserEntity userInfoEntity = userEntities.get(i);
            // With no stored id the first row is marked online; otherwise only the row whose
            // userid equals the stored id as text, for example id 123 matching "123".
            if (TextUtils.isEmpty(serverId)) {
                if (i == 0) {
                    mIsOnLine.setVisibility(View.VISIBLE);
                } else {
                    mIsOnLine.setVisibility(View.GONE);
                }
            } else {
                if (userInfoEntity.getUserid() != null && userInfoEntity.getUserid().equals(serverId)) {
                    mIsOnLine.setVisibility(View.VISIBLE);
                } else {
                    mIsOnLine.setVisibility(View.GONE);
                }
            }
            String nickname = userEntities.get(i).getNickname();
            // Without a nickname the username fills both lines of the row.
            if (StringUtil.isEmpty(nickname)) {
                mLoginName.setText(userEntities.get(i).getUsername());
                mNickName.setText((userEntities.get(i).getUsername()));
            } else {
                mLoginName.setText(userEntities.get(i).getUsername());
                mNickName.setText(nickname);
            }
            String iconUrl = userEntities.get(i).getIconurl();
            if (StringUtil.isEmpty(iconUrl)) {
                mUserIcon.setImageURI(Uri.parse("res://" + AppBuildConfig.applicationId + "/" + R.drawable.basic_icon_avatar_login));
            } else {
                mUserIcon.setImageURI(Uri.parse(iconUrl));
            }
            mUserList.addView(view);
            view.setTag(i);
            // 列表点击事件
            view.setOnClickListener(this::onUserItemClicked);
            deleteItem.setTag(i);
            // The first row cannot be swiped open, so its delete view cannot be reached.
            if (i == 0) {
                view.setSwipeEnable(false);
            } else {
                view.setSwipeEnable(true);
            }
            deleteItem.setOnClickListener(v -> deleteUser(view, v));
        }
    }

    /**
     * 点击删除用户
     *
     * @param menuLayout 菜单
     * @param v          当前控件
     */
    private void deleteUser(SwipeMenuLayout menuLayout, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The index comes from the tag set in refreshUserList; the list is rebuilt after every
        // delete, so the tags stay in step with it.
        int position = (int) v.getTag();
        menuLayout.smoothCloseMenu();
        // Entries without a userid stay in the database, but the list is still refreshed.
        if (userEntities != null && userEntities.get(position) != null && userEntities.get(position).getUserid() != null) {
            dbFetcher.deleteUserInfoFromDatabase(getActivity(), userEntities.get(position).getUserid());
        }
        refreshUserList();
    }

    /**
     * 点击item
     *
     * @param view 当前控件
     */
    private void onUserItemClicked(View view) {
        Rlog.e("mItemView", "mItemViewmItemViewmItemViewmItemViewmItemView");
        int position = (int) view.getTag();
        Rlog.e("mItemView", "position:" + position);
        // Uses a 500 ms window for the double-tap check rather than the default one.
        if (ClickUtil.isFastDoubleClick(500)) {
            Rlog.e("mItemView", "isFastDoubleClick:true");
            return;
        }
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(getFragmentManager(), "loadingDialog");

        if (loginInProgress) {
            return;
        }
        loginInProgress = true;

        String username = userEntities.get(position).getUsername();
        // The stored password goes through convertMD5 before it is sent, and that converted value
        // is what pendingPassword keeps.
        String pwd = StringHelper.convertMD5(userEntities.get(position).getPassword());
        this.pendingUsername = username;
        this.pendingPassword = pwd;

        LoginRequestBean requestLoginBean = new LoginRequestBean();
        requestLoginBean.setMerchantId(AppBuildConfig.merchantId);
        requestLoginBean.setClientId(AppBuildConfig.clientId);
        requestLoginBean.setPassword(pwd);
        requestLoginBean.setPhone(username);
        requestLoginBean.setDeviceName(Build.DEVICE);
        requestLoginBean.setDeviceIdentification(PhoneMessageUtil.getUniqueCUID(mContext));

        AbsPresenter presenter = this.mPresenter;
        // The cast requires the presenter to be a LoginPresenter.
        if (presenter != null) {
            ((LoginPresenter) presenter).login(requestLoginBean);
        }
    }

    /**
     * 点击新增用户
     *
     * @param view 当前控件
     */
    private void onAddUserClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The userId read here is used only for the log line.
        long userId = (Long) CCSPUtil.get(mContext, "userId", 0L);
        Rlog.d("ModifyUserFragment", "mAddNewUser2newLogin userId:" + userId);
        launchActivity(LoginNewUserActivity.getStartIntent(mContext, true));

    }

    @Override
    public AbsPresenter initPresenter() {
        return new ModifyUserPresenter();
    }

    public void onLoginSuccess(UserInfo userInfo) {
        GlobalUtil.needGetBadge = true;
        if (null != loadingDialog && !loadingDialog.isHidden()) {
            loadingDialog.dismiss();
        }
        loginInProgress = false;
        try {
            // The bound phone is cleared only when both the tapped username and the server's phone
            // are empty; otherwise the server's phone wins, with the username as fallback.
            if (TextUtils.isEmpty(pendingUsername) && TextUtils.isEmpty(userInfo.getPhone())) {
                UserGlobalDataHolder.instance().setUserBindPhone("");
                CCSPUtil.put(mContext, "userBindPhone", "");
            } else {
                String phone = userInfo.getPhone();
                if (TextUtils.isEmpty(phone)) {
                    phone = pendingUsername;
                }
                UserGlobalDataHolder.instance().setUserBindPhone(phone);
                CCSPUtil.put(mContext, "userBindPhone", phone);
            }
            // The stored userId is what refreshUserList later compares against each row to mark
            // the online account.
            if (userInfo != null) {
                CCSPUtil.put(mContext, "userId", Long.valueOf(userInfo.getUserID()));
            }
            UserGlobalDataHolder.instance().setThirdParty(false);
            // The database password is convertMD5 of pendingPassword, while the "password"
            // preference keeps pendingPassword itself.
            String pwd = StringHelper.convertMD5(pendingPassword);
            if (dbFetcher != null && userInfo != null) {
                dbFetcher.updateUseRloginTime(getActivity(), String.valueOf(userInfo.getUserID()), System.currentTimeMillis());
                dbFetcher.updateUserPassword(getActivity(), String.valueOf(userInfo.getUserID()), pwd);
            }
            CCSPUtil.put(mContext, "username", pendingUsername);
            CCSPUtil.put(mContext, "password", pendingPassword);

            CCSPUtil.put(mContext, "login_type", "0");
            GlobalUtil.needFindPadStatistic = true;
            resetGlobalState();

        } catch (Exception e) {
            // Any exception is only printed; steps before it stay applied, and resetGlobalState,
            // which finishes the screen, is skipped.
            SystemPrintUtil.out(e.getMessage());
        }
    }

    public final void bindListeners(){
        // 新用户点击登录事件
        mAddNewUser.setOnClickListener(this::onAddUserClicked);
    }

    public final void resetGlobalState(){
        // Called only at the end of onLoginSuccess, after the new account's id and credentials
        // have been stored.
        GlobalUtil.DEVICE_ROOT_STATUS.clear();
        GlobalUtil.needRefreshSignInInfo = true;
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needGetWenDaoTaskAward = true;
        GlobalUtil.needRefreshMessageList = true;

        ActivityStackMgr.getInstance().finishActivityByName("CustomerServiceActivity");

        GlobalDataHolder.instance().setNeedShowScreenAd(true);
        GlobalDataHolder.instance().setAutoLoginSuccess(false);

        ActivationHelper.onUserSwitched(mContext);

        // Skipped when the fragment is no longer attached, for example if the result arrives after
        // the activity is gone.
        if (getActivity() != null) {
            finishActivity();
        }
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    /**
     * Unlike onLoginSuccess, stores nothing; it reports expiry through ActivationHelper and closes
     * the screen.
     */
    public void onLoginFailed() {
        if (null != loadingDialog && !loadingDialog.isHidden()) {
            loadingDialog.dismiss();
        }
        loginInProgress = false;
        ToastHelper.show("请重新登录！");
        ActivationHelper.onLoginExpired(mContext);
        if (getActivity() != null) {
            finishActivity();
        }
    }
}
