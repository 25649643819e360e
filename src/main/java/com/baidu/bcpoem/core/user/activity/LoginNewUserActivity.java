/*
 * Hosts LoginNewUserFragment under a toolbar titled "登录" and turns the toolbar's function text
 * into a "注册" button. A tap on that button goes to the fragment's sendRegisterBroadcast and does
 * nothing if the fragment is null. getStartIntent puts the goMain flag under GO_MAIN_TAG for the
 * screen to read. onBackPressed hides the soft keyboard before the default back handling.
 */
package com.baidu.bcpoem.core.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.core.user.view.impl.LoginNewUserFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.packagesdk.R;

public class LoginNewUserActivity extends BaseLayoutActivity {

    public static final String GO_MAIN_TAG = "go_main";
    public static final int REQUEST_CODE_REGISTER = 1;
    public static final int REQUEST_CODE_RESTORE_PASSWORD = 2;
    public LoginNewUserFragment fragment;

    /**
     * Fast repeat taps are ignored, so one press sends at most one register broadcast.
     */
    private void onFunctionClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (fragment != null) {
            fragment.sendRegisterBroadcast();
        }
    }

    public static Intent getStartIntent(Context context, Boolean goMain) {
        Intent intent = new Intent(context, LoginNewUserActivity.class);
        // The value is a boxed Boolean and may be null.
        intent.putExtra(GO_MAIN_TAG, goMain);
        return intent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onBackPressed() {
        InputMethodUtil.hideActivitySoftInput(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "登录");
        TextView tvFunction = findViewById(R.id.tv_function);
        LinearLayout llContent = findViewById(R.id.ll_content);
        tvFunction.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
        tvFunction.setText("注册");
        tvFunction.setVisibility(View.VISIBLE);
        tvFunction.setOnClickListener(this::onFunctionClick);
        fragment = new LoginNewUserFragment();
        // The fragment is created before setUpFragment, so onFunctionClick can reach it.
        setUpFragment(fragment);
    }

    @Override
    public boolean useCustomLayout() {
        // Returning true lets the base activity use this class's own layout.
        return true;
    }

}
