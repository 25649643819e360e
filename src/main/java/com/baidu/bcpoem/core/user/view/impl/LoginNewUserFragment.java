/*
 * Password login screen. The user types an account and password, and a tap on login validates
 * them, shows a loading dialog and sends a LoginRequestBean to the presenter. On success,
 * onLoginSuccess saves the bound phone, user id and converted password to shared preferences and
 * the local user table, then finishLogin raises global refresh flags and closes the activity.
 * isRequesting and loadingDialog together block repeated requests until dismissLoading clears
 * them. A keyboard listener lifts the input block by the keyboard height, using a gap measured
 * after the first layout.
 */
package com.baidu.bcpoem.core.user.view.impl;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.presenter.LoginPresenter;
import com.baidu.bcpoem.core.user.presenter.LoginNewUserPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.util.List;

/**
 * 新用户页面
 */
public class LoginNewUserFragment extends BaseMvpFragment implements IBaseView
{
    @BindView(R.id.login)
    public Button                  mLogin;  //登录按钮
    @BindView(R.id.input_username)
    public AutoCompleteTextView    mUserName; //用户账号
    @BindView(R.id.input_password)
    public AutoCompleteTextView    mPassword; //用户密码
    @BindView(R.id.show_password_checkbox)
    public CheckBox                mShowPassWord; // 显示密码
    @BindView(R.id.layout_other_way)
    public LinearLayout            mOther; // 其他登录方式
    @BindView(R.id.layout_bottom)
    public LinearLayout            mLayoutBottom; //底部布局
    @BindView(R.id.layout_all)
    public RelativeLayout          layoutAll; // 所有内容布局
    @BindView(R.id.layout_content)
    public LinearLayout            layoutContent; // 输入内容布局

    /**
     * True from sending a login until dismissLoading, onResume or inflateView resets it; while it
     * is true, further login taps return early.
     */
    public boolean isRequesting = false;  //判断是否正在请求
    public String userName;              //用户名
    /**
     * Kept from the last login tap so that onLoginSuccess stores the same account and password
     * that were sent.
     */
    public String password;            //用户密码
    public LoadingDialog   loadingDialog; //正在加载
    public KeyBoardHelper keyBoardHelper;
    /**
     * Space above the input block, measured after layout as the root height minus the content
     * height; it stays 0 until that post runs.
     */
    public int            contentGap;    //输入框距离顶部距离
    public int            keyBoardHeight; //键盘高度
    /**
     * Users already saved in the local database, loaded in inflateView; onLoginSuccess uses this
     * list to choose between an insert and an update.
     */
    public List<UserEntity> userEntities;
    public DbFetcher dbFetcher;  //数据库数据操作接口

    public KeyBoardHelper.OnKeyBoardStatusChangeListener keyBoardListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener()
    {
        @Override
        public void onKeyBoardClose(int keyBoardHeight)
        {
            //键盘收起
            if(null != mLayoutBottom && null != mOther && null != layoutContent){
                mLayoutBottom.setVisibility(View.GONE);
                mOther.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                if (params.topMargin != 0)
                {
                    params.topMargin = 0;
                    layoutContent.setLayoutParams(params);
                }
            }
        }

        @Override
        public void onKeyBoardPop(int keyBoardHeight)
        {
            // Heights under 250 are ignored and leave the layout as it is.
            if (keyBoardHeight <250)
            {
                return;
            }
            LoginNewUserFragment.this.keyBoardHeight = keyBoardHeight;

            mLayoutBottom.setVisibility(View.GONE);
            mOther.setVisibility(View.GONE);

            //内容向上移动
            int topMargin = contentGap - LoginNewUserFragment.this.keyBoardHeight;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            params.topMargin = topMargin;
            layoutContent.setLayoutParams(params);
        }
    };

    @OnClick({R.id.weixin, R.id.qq, R.id.baidu, R.id.restore_password, R.id.login})
    public void onViewClicked(View view)
    {
        // A second tap within the fast-click window is dropped before any branch runs.
        if (ClickUtil.isFastDoubleClick())
        {
            return;
        }
        int id = view.getId();
        if (id == R.id.restore_password)
        { //忘记密码
            Intent forgetIntent = new Intent();
            // Forgot-password is handled outside this fragment: a receiver of this action gets
            // FORGET_PASSWORD as the result data.
            forgetIntent.setAction("com.baidu.bcpoem.ACTION_LOGIN_RESULT");
            forgetIntent.putExtra("com.baidu.bcpoem.DATA_LOGIN_RESULT", "FORGET_PASSWORD");
            mContext.sendBroadcast(forgetIntent);
            StatisticsHelper.statisticsStatInfo("click_forget_password", null);
        }
        else if (id == R.id.login)
        { //登录
            userName = mUserName.getText().toString();
            password = mPassword.getText().toString();

            // Checks run in order, and the first failure shows its toast and stops. The login
            // button is enabled by a non-empty account alone, so the password check matters here.
            if (StringUtil.isEmpty(userName))
            {
                ToastHelper.show(getResources().getString(R.string.user_must_fill_in_username));
            }
            else if (StringUtil.isEmpty(password))
            {
                ToastHelper.show(getResources().getString(R.string.user_must_fill_in_password));
            }
            else if (!AbstractNetworkHelper.isConnected(getActivity()))
            {
                ToastHelper.show(getResources().getString(R.string.user_no_available_network));
            }
            else
            {
                if (isRequesting)
                {
                    return;
                }
                // The loading dialog is created once and reused for later attempts.
                if (null == loadingDialog)
                {
                    loadingDialog = new LoadingDialog();
                }
                isRequesting = true;
                loadingDialog.show(getFragmentManager(), "loadingDialog");
                LoginRequestBean requestBean = new LoginRequestBean();
                requestBean.setMerchantId(AppBuildConfig.merchantId);
                requestBean.setClientId(AppBuildConfig.clientId);
                requestBean.setPassword(password);
                requestBean.setPhone(userName);
                // The device name comes from Build.DEVICE and the identification from
                // PhoneMessageUtil, alongside the build's merchant and client ids.
                requestBean.setDeviceName(Build.DEVICE);
                requestBean.setDeviceIdentification(PhoneMessageUtil.getUniqueCUID(mContext));
                if (mPresenter != null)
                {
                    ((LoginPresenter) mPresenter).login(requestBean);
                }
            }
        }
    }

    /**
     * 发送广播告诉注册
     */
    public void sendRegisterBroadcast()
    {
        // Uses the same action as the forgot-password broadcast, with REGISTER as the data.
        Intent intent = new Intent();
        intent.setAction("com.baidu.bcpoem.ACTION_LOGIN_RESULT");
        intent.putExtra("com.baidu.bcpoem.DATA_LOGIN_RESULT", "REGISTER");
        mContext.sendBroadcast(intent);
    }


    public final void bindListeners()
    {
        //密码显示
        mShowPassWord.setOnCheckedChangeListener((compoundButton, isChecked) -> onPasswordVisibilityChanged(compoundButton, isChecked));

       // Every edit of the account re-evaluates whether the login button is enabled; password
       // edits do not.
       mUserName.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               updateLoginButton();
           }
       });

    }

    /**
     * 获取用户信息及完成全局标识
     */
    public void onLoginSuccess(UserInfo userInfo)
    {
        GlobalUtil.needGetBadge = true;
        try
        {
            // The bound phone is the server's phone if present, otherwise the typed account; an
            // empty value is stored only when both are empty.
            if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(userInfo.getPhone()))
            {
                UserGlobalDataHolder.instance().setUserBindPhone("");
                CCSPUtil.put(mContext, "userBindPhone", "");
            }
            else
            {
                String phone = userInfo.getPhone();
                if (TextUtils.isEmpty(phone))
                {
                    phone = userName;
                }
                UserGlobalDataHolder.instance().setUserBindPhone(phone);
                CCSPUtil.put(mContext, "userBindPhone", phone);
            }
            if (null != userInfo)
            {
                CCSPUtil.put(mContext, "userId", Long.valueOf(userInfo.getUserID()));
            }
            UserGlobalDataHolder.instance().setThirdParty(false);
            // The password stored in both preferences and the database is the
            // StringHelper.convertMD5 result, not the typed text.
            String userPassword = StringHelper.convertMD5(password);
            if (null != dbFetcher && null != userInfo)
            {
                String userId =String.valueOf(userInfo.getUserID());
                boolean isEquals =false;
                // A saved user with the same id gets its login time set to now and its password
                // replaced; otherwise a new row is added with the typed account.
                if (null != userEntities)
                {
                    for (UserEntity userEntity : userEntities)
                    {
                        if (userId.equals(userEntity.getUserid()))
                        {
                            isEquals = true;
                            break;
                        }
                    }

                }
                if(!isEquals)
                {
                    //插入
                    dbFetcher.insertNewUserIntoDataBase(getActivity(), new UserEntity(String.valueOf(userInfo.getUserID()), userName, userPassword));
                }
                else
                {
                    //修改
                    dbFetcher.updateUseRloginTime(getActivity(), String.valueOf(userInfo.getUserID()), System.currentTimeMillis());
                    dbFetcher.updateUserPassword(getActivity(), String.valueOf(userInfo.getUserID()), userPassword);
                }
            }
            // These preference values are written on every successful login, replacing those of
            // the previous account.
            CCSPUtil.put(mContext, "username", userName);
            CCSPUtil.put(mContext, "password", userPassword);
            CCSPUtil.put(mContext, "login_type", "0");
            GlobalUtil.needFindPadStatistic = true;
            finishLogin();
        } catch (Exception e)
        {
            // Any exception is printed and finishLogin is skipped, so the screen stays open.
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * 隐藏密码
     *
     * @param compoundButton
     * @param isChecked
     */
    private void onPasswordVisibilityChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked)
        {
             //显示密码
            mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The visible-state icon is tinted with the theme color, while the hidden-state icon
            // is used as is.
            mShowPassWord.setButtonDrawable(ImageColorUtils.getImageThemeColor(R.drawable.user_icon_password_visible));
        }
        else
        {
            //隐藏密码
            mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mShowPassWord.setButtonDrawable(R.drawable.user_icon_password_gone);
        }
        // Changing the input type moves the cursor, so it is put back at the end of the text.
        mPassword.setSelection(mPassword.getText().toString().length());
    }

    /**
     * 登录成功页面刷新,保存密码
     */
    public final void finishLogin()
    {
        // Hides the keyboard and loading dialog, clears the cached root status, sets the flags
        // that make other screens refresh, closes any CustomerServiceActivity and asks for the
        // screen ad.
        InputMethodUtil.hideActivitySoftInput(getActivity());
        dismissLoading();
        GlobalUtil.DEVICE_ROOT_STATUS.clear();
        GlobalUtil.needRefreshSignInInfo = true;
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshTaskList = true;
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needRefreshMessageList = true;
        ActivityStackMgr.getInstance().finishActivityByName("CustomerServiceActivity");
        GlobalDataHolder.instance().setNeedShowScreenAd(true);
        if (null != getActivity())
        {
            // RESULT_OK is set before finishing so the caller sees the login; with the go_main
            // extra, the main screen is opened first.
            boolean needGoToMainActivity = getActivity().getIntent().getBooleanExtra("go_main", false);
            getActivity().setResult(Activity.RESULT_OK);
            if(needGoToMainActivity) {
                ActivationHelper.goMain(mContext);
            }
            finishActivity();
        }
    }


    /**
     * 更新登录状态
     */
    public final void updateLoginButton()
    {
           // Only the account length matters: 0 disables the button with the brown background, and
           // anything longer enables it with the red one.
           int inputLength = mUserName.getText().toString().length();

           if (inputLength > 0)
           {
               mLogin.setEnabled(true);
               mLogin.setBackgroundResource(R.drawable.user_bg_fillet_red_side_white);
           }
           else
           {
               mLogin.setEnabled(false);
               mLogin.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
           }
    }


    /**
     * 取消加载Dialog
     */
    public final void dismissLoading()
    {
        // isRequesting is reset even when no dialog exists, so a new login can always be sent
        // after this.
        if (null != loadingDialog && !loadingDialog.isHidden())
        {
            loadingDialog.dismiss();
        }
        isRequesting = false;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.user_fragment_login_new_user;
    }

    @Override
    public void inflateView(View contentView)
    {
        if (null == getActivity())
        {
            return;
        }

        isRequesting = false;
        // The helper is created here and released in onDestroy.
        keyBoardHelper = new KeyBoardHelper(getActivity());
        keyBoardHelper.onCreate();
        keyBoardHelper.setOnKeyBoardStatusChangeListener(keyBoardListener);
        //总高度减去内容布局高度，为内容布局距离顶部的高度
        mLayoutBottom.post(new Runnable() {
            @Override
            public void run() {
                contentGap = layoutAll.getHeight() - layoutContent.getHeight();
            }
        });
        //绑定监听器
        bindListeners();
        //查找本地用户名和用户密码
        userEntities = dbFetcher.queryUserInfoFromDatabase(getActivity());
    }

    @Override
    public AbsPresenter initPresenter()
    {
        return new LoginNewUserPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dbFetcher = DataManager.instance().dbFetcher();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        keyBoardHelper.onDestory();
        dismissLoading();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Returning to the screen always allows a new login attempt.
        isRequesting = false;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Refreshes the button for an account already present when the screen starts.
        updateLoginButton();
    }

    @Override
    public void startLoad()
    {
        super.startLoad();
    }

    @Override
    public void endLoad()
    {

    }
}
