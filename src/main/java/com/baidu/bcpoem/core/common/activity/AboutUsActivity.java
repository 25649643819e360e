/*
 * Fills the About screen from AppBuildConfig, which init set from the host's Config. It shows the
 * app name, the version text and two agreement links, which bindLink either wires to
 * ActivationHelper.openUrl or hides.
 */
package com.baidu.bcpoem.core.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.packagesdk.R;

/** About: the app's name and version, and its agreement pages (shown only when the host gave them). */
public class AboutUsActivity extends BaseLayoutActivity {
    @Override
    protected int getMainViewLayoutId() {
        return R.layout.common_activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "关于我们");
        ((TextView) findViewById(R.id.tv_about_app_name)).setText(AppBuildConfig.appName);
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + AppBuildConfig.versionName);
        // Each link carries its own type tag for openUrl: "agreement" or "private_policy".
        bindLink(R.id.tv_about_user_agreement, AppBuildConfig.userAgreementUrl, "agreement");
        bindLink(R.id.tv_about_privacy_policy, AppBuildConfig.privacyPolicyUrl, "private_policy");
    }

    private void bindLink(int id, final String url, final String type) {
        View v = findViewById(id);
        // A null or empty URL hides the row with GONE, so it takes no space.
        if (TextUtils.isEmpty(url)) {
            v.setVisibility(View.GONE);
        } else {
            // The click passes this activity, the URL and the tag as they were when bound.
            v.setOnClickListener(x -> ActivationHelper.openUrl(this, url, type));
        }
    }
}
