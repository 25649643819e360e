/*
 * Hosts the account-logout screen in the shared basic layout. A caller builds the launch intent
 * with getStartIntent, and onCreate reads the phone number back from it and hands it to a
 * RequestLogoutFragment. The bound action view is hidden on destroy, and the soft keyboard is
 * dismissed on every pause.
 */
package com.baidu.bcpoem.core.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.core.user.view.impl.RequestLogoutFragment;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.packagesdk.R;

public class LogoutActivity extends BaseLayoutActivity {
    /**
     * Extra key used both by getStartIntent to store the phone number and by onCreate to read it
     * back, so both sides must keep this same key.
     */
    public static final String PHONE_NUM = "phone_num";
    @BindView(R.id.tv_function)
    public TextView mSaveView;
    public String phoneNum;
    public static Intent getStartIntent(Context context, String phoneNum) {
        Intent intent = new Intent(context, LogoutActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra(PHONE_NUM, phoneNum);
        return intent;

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was started without the extra, and that null goes to the fragment
        // unchanged.
        phoneNum = getIntent().getStringExtra(PHONE_NUM);
        setUpToolBar(R.id.title, "账号注销");
        RequestLogoutFragment requestLogoutFragment = new RequestLogoutFragment(phoneNum);
        setUpFragment(requestLogoutFragment);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mSaveView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodUtil.hideActivitySoftInput(this);
    }
}
