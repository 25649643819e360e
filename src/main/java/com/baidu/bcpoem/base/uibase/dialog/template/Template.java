/*
 * Declares the steps of a dialog body: the layout id to inflate, finding its views, setting them
 * up from a DialogConfig, wiring two button listeners to a DialogBasic, and teardown.
 */
package com.baidu.bcpoem.base.uibase.dialog.template;

import android.view.View;
import com.baidu.bcpoem.base.uibase.dialog.config.DialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogBasic;

/** A dialog body: its layout, views, listeners and teardown. */
public interface Template {
    void bindTemplateView(View rootView);

    void initTemplateView(View rootView, DialogConfig config);

    void initTemplateListener(DialogBasic dialogBasic, DialogBasic.DialogButtonClickListener listener1, DialogBasic.DialogButtonClickListener listener2);

    int getTemplateLayoutId();

    void destroy();
}
