/*
 * Fills a dialog layout with a title, any content view and up to two buttons, styled from a
 * CustomDialogConfig. bindTemplateView runs first and finds the child views in the layout named by
 * getTemplateLayoutId. initTemplateView then styles those views from the config, and
 * initTemplateListener attaches the button clicks; both rely on the fields that binding filled.
 * The content view either comes from the constructor and is added at bind time, or is inflated
 * from the config's layout id at init time. destroy drops most of the view references.
 */
package com.baidu.bcpoem.base.uibase.dialog.template;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.dialog.config.CustomDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.config.DialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogBasic;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

public class CustomTemplate implements Template {

    public TextView tvTitle;
    public ImageView border1;
    public ImageView border2;
    public TextView btn01;
    public TextView btn02;
    public FrameLayout frameLayout;
    public LinearLayout llDialogContentView;

    /**
     * The content view shown inside frameLayout. It is null until the constructor supplies it or
     * initTemplateView inflates it. Once it is set, a later initTemplateView does not inflate
     * again.
     */
    public View customView;

    /**
     * The view is only attached during bindTemplateView. It must have no parent by then, because
     * ViewGroup.addView throws IllegalStateException for a child that already has one.
     */
    public CustomTemplate(View customView) {
        this.customView = customView;
    }

    public CustomTemplate() {
    }

    @Override
    public void bindTemplateView(View rootView) {
        llDialogContentView = rootView.findViewById(R.id.dialog_content_view);
        tvTitle = rootView.findViewById(R.id.tv_title);
        border1 = rootView.findViewById(R.id.iv_border_1);
        border2 = rootView.findViewById(R.id.iv_border_2);
        btn01 = rootView.findViewById(R.id.btn_01);
        btn02 = rootView.findViewById(R.id.btn_02);
        frameLayout = rootView.findViewById(R.id.fl_content);
        // Only a view given to the constructor is added here. A view given by layout id has to
        // wait for initTemplateView, because the config is not yet available.
        if (customView != null) {
            frameLayout.addView(customView);
        }
    }

    @Override
    public void initTemplateView(View rootView, DialogConfig config) {
        if (rootView == null) {
            return;
        }
        // Any other config type leaves every view as the layout declared it.
        if (config instanceof CustomDialogConfig) {
            CustomDialogConfig customDialogConfig = (CustomDialogConfig) config;
            // Zero means no background resource, so the layout's own background stays.
            if (customDialogConfig.dialogBackground != 0) {
                llDialogContentView.setBackground(rootView.getResources()
                        .getDrawable(customDialogConfig.dialogBackground));
            }
            // Width and height are copied unchanged. They can be pixel sizes or the LayoutParams
            // constants MATCH_PARENT (-1) and WRAP_CONTENT (-2).
            ViewGroup.LayoutParams params = llDialogContentView.getLayoutParams();
            params.width = customDialogConfig.dialogWidth;
            params.height = customDialogConfig.dialogHeight;
            llDialogContentView.setLayoutParams(params);
            // title
            if (!TextUtils.isEmpty(customDialogConfig.title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(customDialogConfig.title);
                tvTitle.setTextColor(customDialogConfig.titleColor);
                // setTextSize(float) reads the value as scaled pixels (sp).
                tvTitle.setTextSize(customDialogConfig.titleSize);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // title border
            border1.setVisibility(customDialogConfig.titleBorder ? View.VISIBLE : View.GONE);
            // content
            if (customView == null) {
                if (customDialogConfig.customContentViewId != 0) {
                    // Passing frameLayout as the root attaches the inflated layout to it. With a
                    // root given, inflate returns that root, so customView ends up referring to
                    // frameLayout rather than to the inflated child.
                    customView = LayoutInflater.from(rootView.getContext())
                            .inflate(customDialogConfig.customContentViewId, frameLayout);
                }
            }
            frameLayout.setBackgroundColor(customDialogConfig.contentBg);
            // content border
            border2.setVisibility(customDialogConfig.buttonBorder ? View.VISIBLE : View.GONE);
            // function
            if (!TextUtils.isEmpty(customDialogConfig.btnText1)) {
                btn01.setVisibility(View.VISIBLE);
                btn01.setText(customDialogConfig.btnText1);
                btn01.setTextSize(customDialogConfig.btnTextSize1);
                btn01.setTextColor(customDialogConfig.btnTextColor1);
                // The button background id is used without the zero check that dialogBackground
                // gets. The config must therefore hold a valid drawable id whenever btnText1 is
                // non-empty.
                btn01.setBackground(rootView.getResources().getDrawable(customDialogConfig.btnBg1));
            } else {
                btn01.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customDialogConfig.btnText2)) {
                btn02.setVisibility(View.VISIBLE);
                btn02.setText(customDialogConfig.btnText2);
                btn02.setTextSize(customDialogConfig.btnTextSize2);
                btn02.setTextColor(customDialogConfig.btnTextColor2);
                btn02.setBackground(rootView.getResources().getDrawable(customDialogConfig.btnBg2));
            } else {
                btn02.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initTemplateListener(final DialogBasic dialogBasic,
                                     final DialogBasic.DialogButtonClickListener listener1,
                                     final DialogBasic.DialogButtonClickListener listener2) {
        // A null listener leaves the button with no click handler set by this method.
        if (listener1 != null) {
            btn01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that ClickUtil reports as a fast double click are dropped, so a rapid
                    // second tap does not run the listener again.
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // The listener receives the owning dialog and the clicked button, so it can
                    // dismiss the dialog itself.
                    listener1.click(dialogBasic, v);
                }
            });
        }
        if (listener2 != null) {
            btn02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    listener2.click(dialogBasic, v);
                }
            });
        }
    }

    @Override
    public int getTemplateLayoutId() {
        return R.layout.base_dialog_common_custom;
    }

    /**
     * Clears the references set in bindTemplateView. Calling initTemplateView or
     * initTemplateListener afterwards would throw NullPointerException on these fields.
     */
    @Override
    public void destroy() {
        tvTitle = null;
        border1 = null;
        border2 = null;
        btn01 = null;
        btn02 = null;
        frameLayout = null;
    }
}
