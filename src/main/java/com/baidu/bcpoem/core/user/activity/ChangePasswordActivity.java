/*
 * Shows a change-password form with old, new and confirm fields, each with a clear icon and a
 * show/hide toggle, and hands a validated request to ChangePasswordPresenter. onCreate attaches a
 * text watcher to each field, and every click goes through onViewClicked. That method dispatches
 * on the view id to the submit check or to the shared clear and toggle helpers. The canSubmit flag
 * blocks repeat submissions until onChangePasswordSuccess runs. That method turns off auto login,
 * sets the global refresh flags, logs out and closes the screen with RESULT_OK.
 */
package com.baidu.bcpoem.core.user.activity;

import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.watcher.ConfirmPasswordWatcher;
import com.baidu.bcpoem.core.user.watcher.NewPasswordWatcher;
import com.baidu.bcpoem.core.user.watcher.OldPasswordWatcher;
import com.baidu.bcpoem.core.user.presenter.ChangePasswordPresenter;
import com.baidu.bcpoem.core.user.presenter.ChangePasswordPresenterImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class ChangePasswordActivity extends BaseMvpActivity implements IBaseView {
    @BindView(R2.id.old_password)
    public AutoCompleteTextView mOldPassword;
    @BindView(R2.id.old_delete_pwd)
    public ImageView mOldDeletePwd;
    @BindView(R2.id.old_password_is_visible)
    public ImageView mOldPasswordVisible;
    @BindView(R2.id.password)
    public AutoCompleteTextView mNewPassword;
    @BindView(R2.id.delete_pwd)
    public ImageView mDeletePwd;
    @BindView(R2.id.password_is_visible)
    public ImageView mPasswordVisible;
    @BindView(R2.id.password_confirm)
    public AutoCompleteTextView mAgainNewPassword;
    @BindView(R2.id.delete_pwd_confirm)
    public ImageView mDeletePwdConfirm;
    @BindView(R2.id.password_is_visible_confirm)
    public ImageView mPasswordVisibleConfirm;
    @BindView(R2.id.change_password)
    public Button mChangePassword;
    /**
     * Copies of the three inputs, taken each time the submit button is pressed and passed
     * unchanged to the presenter.
     */
    public String oldPassword;
    public String newPassword;
    public String confirmPassword;
    /**
     * These flags change only through the static setters below; togglePasswordVisible decides from
     * the field's input type and does not read them.
     */
    public boolean oldPasswordVisible = false;
    public boolean newPasswordVisible = false;
    public boolean confirmPasswordVisible = false;
    /**
     * 用来配置能否继续提交
     */
    public boolean canSubmit = true;

    /**
     * Stores the flag on the given activity and returns the same value, so a caller can set and
     * test it in one expression; the other two setters work the same way.
     */
    public static boolean setOldPasswordVisible(ChangePasswordActivity activity, boolean visible) {
        activity.oldPasswordVisible = visible;
        return visible;
    }

    public static boolean setNewPasswordVisible(ChangePasswordActivity activity, boolean visible) {
        activity.newPasswordVisible = visible;
        return visible;
    }

    public static boolean setConfirmPasswordVisible(ChangePasswordActivity activity, boolean visible) {
        activity.confirmPasswordVisible = visible;
        return visible;
    }

    public static Intent createStartIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    @Override
    public int getContentLayoutId() {
        // Shared outer screen layout; getMainViewLayoutId supplies the form itself.
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.user_fragment_change_password;
    }

    @Override
    public AbsPresenter initPresenter() {
        return new ChangePasswordPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "");
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.basic_white));
        // Each watcher gets this activity, so it can reach the public fields and static helpers
        // here.
        mOldPassword.addTextChangedListener(new OldPasswordWatcher(this));
        mNewPassword.addTextChangedListener(new NewPasswordWatcher(this));
        mAgainNewPassword.addTextChangedListener(new ConfirmPasswordWatcher(this));
        // Unless the layout already gives this field exactly TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
        // this single toggle leaves the old password shown as plain text when the screen opens.
        togglePasswordVisible(mOldPassword, mOldPasswordVisible);
    }

    @OnClick({R2.id.change_password, R2.id.delete_pwd, R2.id.password_is_visible, R2.id.old_delete_pwd, R2.id.old_password_is_visible, R2.id.delete_pwd_confirm, R2.id.password_is_visible_confirm})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here, on top of the debouncing listener that the view
        // binding installs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.change_password) {
            oldPassword = mOldPassword.getText().toString();
            newPassword = mNewPassword.getText().toString();
            confirmPassword = mAgainNewPassword.getText().toString();
            // Checks run in this order and only the first failure is reported. For example, if old
            // is empty and new and confirm differ, only the missing-old-password message appears.
            // Blank-only text is not empty, so it passes the first two checks.
            if ("".equals(oldPassword)) {
                ToastHelper.show(getResources().getString(R.string.user_must_fill_in_old_password));
            } else if ("".equals(newPassword)) {
                ToastHelper.show(getResources().getString(R.string.user_must_fill_in_password));
            } else if (!newPassword.equals(confirmPassword)) {
                ToastHelper.show(getResources().getString(R.string.user_password_and_confirm_inconsistent));
            } else if (!StringHelper.checkPassWordNO(newPassword)) {
                ToastHelper.show(getResources().getString(R.string.user_check_password_number));
            } else {
                if (canSubmit) {
                    canSubmit = false;
                    ((ChangePasswordPresenter) mPresenter).changePassword(oldPassword, newPassword, confirmPassword);
                }
            }
        } else if (id == R.id.delete_pwd) {
            clearPasswordInput(mNewPassword, mPasswordVisible);
        } else if (id == R.id.password_is_visible) {
            togglePasswordVisible(mNewPassword, mPasswordVisible);
        } else if (id == R.id.old_delete_pwd) {
            clearPasswordInput(mOldPassword, mOldPasswordVisible);
        } else if (id == R.id.old_password_is_visible) {
            togglePasswordVisible(mOldPassword, mOldPasswordVisible);
        } else if (id == R.id.delete_pwd_confirm) {
            clearPasswordInput(mAgainNewPassword, mPasswordVisibleConfirm);
        } else if (id == R.id.password_is_visible_confirm) {
            togglePasswordVisible(mAgainNewPassword, mPasswordVisibleConfirm);
        }
    }

    /**
     * Returns silently if either view is missing. Otherwise it shows the visibility icon before
     * clearing the text.
     */
    public final void clearPasswordInput(AutoCompleteTextView editText, ImageView visibleIv) {
        if (editText == null || visibleIv == null) return;
        visibleIv.setVisibility(View.VISIBLE);
        editText.setText("");
    }

    public final void togglePasswordVisible(AutoCompleteTextView passwordEdit, ImageView visibleIv) {
        if (passwordEdit == null || visibleIv == null) return;
        // The match is exact: a field whose type also carries TYPE_CLASS_TEXT, such as 0x91, does
        // not equal the bare constant, so it takes the else branch and stays visible.
        if (passwordEdit.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            visibleIv.setImageResource(R.drawable.user_icon_password_gone);
        } else {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ImageColorUtils.setImageThemeColor(visibleIv, R.drawable.user_icon_password_visible);
        }
        // Puts the caret after the last character again once the input type has changed.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    public void onChangePasswordSuccess() {
        ToastHelper.show("修改密码成功,需要重新登录");
        Rlog.e("tao_game", "loginOut changePwdSuccess:");
        // Auto login is switched off before logout, so the next start asks for the new password.
        CCSPUtil.put(mContext, "Auto_login", Boolean.FALSE);
        GlobalUtil.needRefreshPersonalInfo = true;
        GlobalUtil.needRefreshPadList = true;
        GlobalUtil.needRefreshTaskList = true;
        GlobalUtil.needRefreshMessageList = true;
        ActivityStackMgr.getInstance().finishActivityByName("CustomerServiceActivity");
        ActivationHelper.logout(mContext);
        setResult(Activity.RESULT_OK);
        finish();
        // Runs after finish(), so the flag is only ready again if this instance is still in use.
        canSubmit = true;
    }

    /**
     * A delete icon is shown only when the field has text; the visibility icon follows the same
     * rule when it is given. A null field leaves both icons unchanged.
     */
    public static void updateDeleteIcons(ChangePasswordActivity activity, AutoCompleteTextView passwordEdit, ImageView deleteIv, ImageView passwordVisibleIv) {
        if (passwordEdit != null) {
            if (passwordEdit.getText().toString().length() == 0) {
                deleteIv.setVisibility(View.GONE);
            } else {
                deleteIv.setVisibility(View.VISIBLE);
            }

            if (passwordVisibleIv != null) {
                if (passwordEdit.getText().toString().length() > 0) {
                    passwordVisibleIv.setVisibility(View.VISIBLE);
                } else {
                    passwordVisibleIv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Disables the submit button and gives it the brown rounded background.
     */
    public static void disableSubmitButton(ChangePasswordActivity activity) {
        activity.mChangePassword.setEnabled(false);
        activity.mChangePassword.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
    }
}
