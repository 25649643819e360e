/*
 * Shows the personal data screen in the basic layout and reports useCustomLayout as true to the
 * base class. On each creation it sets the toolbar title, then builds a fresh
 * PersonalDataFragment, keeps it in the fragment field and installs it.
 */
package com.baidu.bcpoem.core.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.core.user.view.impl.PersonalDataFragment;
import com.baidu.packagesdk.R;

public class PersonalDataActivity extends BaseLayoutActivity {
    public PersonalDataFragment fragment;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PersonalDataActivity.class);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setUpToolBar(R.id.title, "个人资料");
        fragment = new PersonalDataFragment();
        setUpFragment(fragment);
    }
}
