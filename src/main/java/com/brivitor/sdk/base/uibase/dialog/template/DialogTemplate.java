/*
 * Contract for a dialog's body: the template supplies its layout, binds and fills its views from a
 * DialogConfig, wires its two button listeners against the DialogBasic, and releases what it holds
 * in destroy.
 */
package com.brivitor.sdk.base.uibase.dialog.template;

import android.view.View;

import com.brivitor.sdk.base.uibase.dialog.config.DialogConfig;
import com.brivitor.sdk.base.uibase.dialog.helper.DialogBasic;

/** The content of a DialogBasic: its layout, its views, and how the config and the two buttons are put in. */
public interface DialogTemplate {

    int getTemplateLayoutId();

    void bindTemplateView(View view);

    void initTemplateView(View view, DialogConfig dialogConfig);

    void initTemplateListener(DialogBasic dialog, DialogBasic.ClickListener listener1, DialogBasic.ClickListener listener2);

    void destroy();
}
