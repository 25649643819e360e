/*
 * Shows the signed-in user's profile and turns taps on its rows into editing screens or dialogs.
 * The profile covers avatar, nickname, email, phone and account-deletion status. The data comes
 * from the PersonalInfoPresenterImpl2 made in initPresenter: inflateView and updateData ask it to
 * loadUserInfo, and it answers through the PersonalInfoView callbacks, mainly getUserInfoSuccess,
 * which fills the views and keeps the result in userInfo. The nickname, personal-data and password
 * rows read userInfo, so they show a failure toast until a load has succeeded. Cancelling a
 * pending deletion works the same way: a confirm dialog calls cancelLogout, and
 * cancleLogoutSuccess or cancleLogoutFail reports back.
 */
package com.baidu.bcpoem.core.user.view.impl;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.presenter.PersonalInfoPresenter2;
import com.baidu.bcpoem.core.user.view.PersonalInfoView;
import com.baidu.bcpoem.core.user.presenter.PersonalInfoPresenterImpl2;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.UserInfo;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.UserGlobalDataHolder;
import com.baidu.bcpoem.basic.helper.PermissionMgr;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.user.activity.ChangePasswordActivity;
import com.baidu.bcpoem.core.user.activity.LogoutActivity;
import com.baidu.bcpoem.core.user.activity.ModifyActivity;
import com.baidu.bcpoem.core.user.activity.PersonalDataActivity;
import com.baidu.bcpoem.core.user.activity.PersonalInfoActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalInfoFragment extends BaseMvpFragment implements PersonalInfoView {

    /**
     * REQUEST_CODE_MODIFY_PASSWORD goes with the change-password screen, while the nickname and
     * deletion screens are started with the literal codes 8888 and 6666.
     */
    public static final int REQUEST_CODE_BIND_EMAIL = 1;
    public static final int REQUEST_CODE_BIND_PHONE = 2;
    public static final int REQUEST_CODE_MODIFY_PASSWORD = 3;

    @BindView(R2.id.icon_portrait)
    public SimpleDraweeView mImageView;
    @BindView(R2.id.nick_name)
    public TextView mNickName;
    @BindView(R2.id.user_email_num)
    public TextView mUserEmail;
    @BindView(R2.id.progress)
    public ProgressBar mProgressBar;
    @BindView(R2.id.tv_phone)
    public TextView tvPhone;
    @BindView(R2.id.ll_logout)
    public LinearLayout llLogout;
    @BindView(R2.id.user_logout)
    public LinearLayout userLogout;
    @BindView(R2.id.user_logout_cancle)
    public LinearLayout userLogoutCancle;
    @BindView(R2.id.user_logout_time)
    public TextView mUserLogoutTime;
    /**
     * The last profile delivered to getUserInfoSuccess; it is null until the first successful
     * load, and the click branches check it before opening editors.
     */
    public UserInfo userInfo;

    @Override
    public AbsPresenter initPresenter() {
        return new PersonalInfoPresenterImpl2();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_personal_info;
    }

    @Override
    public void inflateView(View contentView) {
        // Starts the first profile load as soon as the content view is inflated.
        getAccountBalance();
    }

    /**
     * 获取余额；
     */
    public void getAccountBalance() {
        // With no presenter attached the load is skipped; otherwise the answer comes back through
        // getUserInfoSuccess or one of the failure callbacks.
        if (mPresenter != null) {
            ((PersonalInfoPresenter2) mPresenter).loadUserInfo();
        }
    }

    @OnClick({R2.id.icon_portrait, R2.id.user_nick_name, R2.id.user_personal_data, R2.id.user_email, R2.id.change_password, R2.id.user_logout, R2.id.user_logout_cancle, R2.id.user_phone})
    public void onViewClicked(View view) {

        // Drops a tap that follows another too quickly, on top of the debouncing listener that the
        // binding class installs on each row.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.icon_portrait) {
            // The permission request and the picker both need the host activity, so an avatar tap
            // on a detached fragment is ignored.
            if (getActivity() == null) {
                return;
            }
            // Opens the photo picker only after the read/write permission is granted; the picker
            // is PersonalInfoActivity's (showSelectDialog), so another host opens that screen.
            // If the permission is refused, nothing happens.
            PermissionMgr instance = PermissionMgr.getInstance(new PermissionMgr.PermissionCallback() {
                @Override
                public void permissionGranted(String permission) {
                    if (getActivity() != null && getActivity() instanceof PersonalInfoActivity) {
                        ((PersonalInfoActivity) getActivity()).showSelectDialog();
                    } else if (getActivity() != null) {
                        // on the home page's 我的 tab: the picker belongs to the personal-info screen
                        launchActivity(PersonalInfoActivity.getStartIntent(mContext, true));
                    }
                }

                @Override
                public void permissionRefuse(String permission) {
                }
            });
            instance.checkAndGetWRPermission(getActivity(), getString(R.string.user_photo_no_permission_tip));
        } else if (id == R.id.user_nick_name) {
            if (userInfo != null && getActivity() != null) {
                // Passes the trimmed nickname, or "" when there is none, to ModifyActivity as the
                // current value under the key "nickName".
                String nickName = userInfo.getNickName() == null ? "" : userInfo.getNickName().trim();
                // Started from the activity rather than the fragment, so the 8888 result is
                // delivered to the host activity's onActivityResult.
                getActivity().startActivityForResult(ModifyActivity.getStartIntent(mContext, "nickName", nickName,null), 8888);//昵称修改
            } else {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
            }
        } else if (id == R.id.user_personal_data) {//个人信息
            if (userInfo == null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }
            launchActivity(PersonalDataActivity.getStartIntent(mContext));

        } else if (id == R.id.change_password) {//修改密码
            if (userInfo == null||getActivity() == null) {
                ToastHelper.show(getResources().getString(R.string.user_manage_info_fail));
                return;
            }
            // Records a click_modify_password statistics event before the screen opens.
            StatisticsHelper.statisticsStatInfo("click_modify_password", null);
            launchActivityForResult(ChangePasswordActivity.createStartIntent(mContext), REQUEST_CODE_MODIFY_PASSWORD);
        } else if (id == R.id.user_logout) {//申请注销
            // Hands the trimmed bound phone, or "" when absent, to the deletion-request screen;
            // like the nickname editor, its 6666 result goes to the host activity.
            getActivity().startActivityForResult(LogoutActivity.getStartIntent(mContext, userInfo.getPhone() == null ? "" : userInfo.getPhone().trim()), 6666);
        } else if (id == R.id.user_logout_cancle) {//取消申请
            if (mPresenter != null) {
                // Untitled confirm dialog: button 1 (取消) only closes it, button 2 (确认) goes to
                // confirmCancelLogout, and setCancelable(true) lets the user dismiss it without
                // choosing.
                new DialogHelper<>(
                        DialogStyleUtils.getNoTitleStyleMessageDialog(
                                mContext,
                                new MessageDialogConfig()
                                        .setContent("是否取消注销？")
                                        .setBtnText1("取消")
                                        .setBtnText2("确认")
                                        .setCancelable(true)
                        ),
                        new MessageTemplate())
                        .setListener1((dialog, v) -> {
                            dialog.dismiss();
                        })
                        .setListener2((dialog, v) -> {
                            confirmCancelLogout(dialog,v);
                        })
                        .show(PersonalInfoFragment.this);
            }
        }
    }

    /**
     * Asks the presenter to withdraw the pending deletion and closes the dialog at once; the
     * outcome arrives later through cancleLogoutSuccess or cancleLogoutFail.
     */
    private void confirmCancelLogout(BaseDialog baseDialog, View view) {
        ((PersonalInfoPresenter2) mPresenter).cancelLogout();
        baseDialog.dismiss();
    }

    public void setBindPhone() {
        // Reads the phone stored under "userBindPhone" with "" as the default; the null check
        // below keeps setText from receiving null even if a null was stored.
        String phone = (String) CCSPUtil.get(SingletonHolder.application, "userBindPhone", "");

        if (phone == null) {
            phone = "";
        }

        tvPhone.setText(phone);
    }

    /**
     * Shows the message only while a context is attached, so a late callback after detaching does
     * nothing.
     */
    public void getUserInfoFail(String msg) {
        if (mContext != null) {
            ToastHelper.show(msg);
        }
    }

    /**
     * Both progress methods check for null because unbind clears mProgressBar once the views are
     * gone.
     */
    public void setProgressBarVisible() {
        if (null != mProgressBar) {
            this.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressBarGone() {
        if (null != mProgressBar) {
            this.mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The same guard for the avatar view, which unbind also clears.
     */
    public void setCircleImageView(Uri avatarUrl) {
        if (null != this.mImageView) {
            this.mImageView.setImageURI(avatarUrl);
        }
    }

    /**
     * Repeats the load that getAccountBalance makes; the result again lands in getUserInfoSuccess.
     */
    public void updateData() {
        if (mPresenter != null) {
            ((PersonalInfoPresenter2) mPresenter).loadUserInfo();
        }
    }

    /**
     * Handles an expired session: the message is shown, ActivityStackMgr is called with this
     * fragment's class name, login is opened and the host is finished. All of this is skipped when
     * mActivity is null.
     */
    @Override
    public void getUserInfoLoginOut(String msg) {//登录过期，重新登录
        if (mActivity == null) {
            return;
        }
        ToastHelper.show(msg);
        ActivityStackMgr.getInstance().exitToActivity(PersonalInfoFragment.class.getName());
        ActivationHelper.startLogin(mContext);
        super.finishActivity();
    }

    /**
     * A value counts as empty when it is null or only whitespace. Empty values show a prompt in
     * the basic_text_tag colour, and real ones use user_personal_info_text.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getUserInfoSuccess(UserInfo info) {

        userInfo = info;

        // Nickname fallback order is the trimmed nickname, then the globally held bound phone,
        // then the prompt 点击设置. For example, a nickname of "  " with a bound phone shows the
        // phone.
        if (userInfo.getNickName() == null || "".equals(userInfo.getNickName().trim())) {
            if (UserGlobalDataHolder.instance().getUserBindPhone() == null || "".equals(UserGlobalDataHolder.instance().getUserBindPhone().trim())) {
                mNickName.setText("点击设置");
                mNickName.setTextColor(getResources().getColor(R.color.basic_text_tag));
            } else {
                mNickName.setText(UserGlobalDataHolder.instance().getUserBindPhone());
                mNickName.setTextColor(getResources().getColor(R.color.user_personal_info_text));
            }
        } else {
            mNickName.setText(userInfo.getNickName().trim());
            mNickName.setTextColor(getResources().getColor(R.color.user_personal_info_text));
        }

        if (userInfo.getUserEmail() == null || "".equals(userInfo.getUserEmail().trim())) {
            mUserEmail.setTextColor(getResources().getColor(R.color.basic_text_tag));
            mUserEmail.setText("尚未绑定");
        } else {
            mUserEmail.setText(userInfo.getUserEmail());
            mUserEmail.setTextColor(getResources().getColor(R.color.user_personal_info_text));
        }
        if (userInfo.getPhone() == null || "".equals(userInfo.getPhone().trim())) {
            tvPhone.setText("尚未绑定");
            tvPhone.setTextColor(getResources().getColor(R.color.basic_text_tag));
        } else {
            tvPhone.setText(userInfo.getPhone());
            tvPhone.setTextColor(getResources().getColor(R.color.user_personal_info_text));
        }

        // AppBuildConfig.supportLogout gates the whole deletion section; when it is off, the
        // section stays hidden whatever the profile says.
        if (AppBuildConfig.supportLogout) {
            llLogout.setVisibility(View.VISIBLE);
            // An empty deleteTime means no deletion is pending, so the request row shows;
            // otherwise the cancel row and the time left until deleteFinishTime are shown.
            if (TextUtils.isEmpty(userInfo.getDeleteTime())) {//申请注销
                userLogout.setVisibility(View.VISIBLE);
                userLogoutCancle.setVisibility(View.GONE);
                mUserLogoutTime.setVisibility(View.GONE);
            }else {
                userLogout.setVisibility(View.GONE);
                userLogoutCancle.setVisibility(View.VISIBLE);
                mUserLogoutTime.setVisibility(View.VISIBLE);
                mUserLogoutTime.setText(getCancleLogoutTime(userInfo.getDeleteFinishTime()));
            }
        }else{
            llLogout.setVisibility(View.GONE);
        }

        // Shows the avatar, hides the progress bar, and stores the avatar URL and trimmed nickname
        // under user_avatar and user_nickname for later reads.
        String avatar = userInfo.getAvatarUrl();
        mImageView.setImageURI(Uri.parse(avatar));
        mProgressBar.setVisibility(View.GONE);
        CCSPUtil.put(mContext, "user_avatar", avatar);
        CCSPUtil.put(mContext, "user_nickname", userInfo.getNickName() == null ? "" : userInfo.getNickName().trim());
    }

    /**
     * Turns deleteFinishTime, read as epoch milliseconds in a decimal string, into a countdown
     * label; null or "" gives "". Whole days are the remaining milliseconds divided by 86,400,000,
     * and hours are the remainder divided by 3,600,000. Both are truncated and padded to two
     * digits. For example, 2 days 5 hours 30 minutes left gives day 2 and hours 5, so the label is
     * "注销中,02天05小时后完成注销".
     */
    private String getCancleLogoutTime(String time){
        String dateStr = "";
        if (time != null && !"".equals(time)) {
            // A string that is not a decimal long makes parseLong throw NumberFormatException.
            long millisLeft = (Long.parseLong(time) - System.currentTimeMillis());
            long dayMillis = 1000 * 60 * 60 * 24;
            long hour = 1000 * 60 * 60;
            long day = millisLeft / dayMillis;
            long hours = (millisLeft - (day * dayMillis)) / hour;
            if (day < 10) {
                dateStr += 0;
            }
            dateStr += day;
            String h = "";
            if (hours < 10) {
                h += "0";
            }
            h += hours;
            // With less than a full day left, day is 0 and only hours are shown; for example, 3 h
            // 40 min gives "注销中,03小时后完成注销".
            if (day <= 0) {
                dateStr = "注销中," + h + "小时后完成注销";
            }else {
                dateStr = "注销中," + dateStr + "天" + h + "小时后完成注销";
            }
        }
        return dateStr;
    }

    /**
     * Guarded by mContext, the same way as getUserInfoFail.
     */
    @Override
    public void cancleLogoutFail(String msg) {
        if (mContext != null) {
            ToastHelper.show(msg);
        }
    }

    /**
     * Hides the whole deletion section instead of switching back to the request row; the next
     * getUserInfoSuccess makes it visible again when supportLogout is set.
     */
    @Override
    public void cancleLogoutSuccess(String msg) {
        ToastHelper.show(msg);
        llLogout.setVisibility(View.GONE);
    }
}
