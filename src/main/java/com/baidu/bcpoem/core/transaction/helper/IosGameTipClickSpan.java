/*
 * A clickable span that opens the official website under the "ios_game_list" key through
 * ActivationHelper, but only while the purchase activity is still alive. It draws its text in a
 * fixed colour without an underline.
 */
package com.baidu.bcpoem.core.transaction.helper;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/** The "查看…" link in the iOS purchase tip: opens the official site's page in the web screen. */
public class IosGameTipClickSpan extends ClickableSpan {
    private final PurchaseViewHelper helper;
    private final PurchaseActivity activity;

    public IosGameTipClickSpan(PurchaseViewHelper helper, PurchaseActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // A click after the activity died does nothing.
        if (LifeCycleChecker.isActivitySurvival(activity)) {
            ActivationHelper.openUrl(activity, AppBuildConfig.officialWebsite, "ios_game_list");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF4A90D9);
        // Removes the underline that clickable spans draw by default.
        ds.setUnderlineText(false);
    }
}
