/*
 * Builds a dialog body whose middle area holds a caller-supplied view, styled from a
 * CustomDialogConfig. That view comes either from the constructor or from a layout id in the
 * config, which is inflated into the content FrameLayout. bindTemplateView must run first, on a
 * view inflated from getTemplateLayoutId, because it fills the public fields that
 * initTemplateView, initTemplateListener and destroy use; destroy clears them, so it belongs last.
 * The title and both buttons are hidden when their text is empty, and the two border images follow
 * boolean flags.
 */
package com.brivitor.sdk.base.uibase.dialog.template;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.dialog.config.CustomDialogConfig;
import com.brivitor.sdk.base.uibase.dialog.config.DialogConfig;
import com.brivitor.sdk.base.uibase.dialog.helper.DialogBasic;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

public class CustomTemplate implements DialogTemplate {
    public TextView tvTitle;
    public ImageView border1;
    public ImageView border2;
    public TextView btn01;
    public TextView btn02;
    public LinearLayout llDialogContentView;
    public FrameLayout frameLayout;

    /**
     * Content view placed inside frameLayout; it is set by the one-argument constructor, or by
     * initTemplateView when it inflates customContentViewId.
     */
    public View customView;

    public CustomTemplate() {

    }

    /**
     * @param customView this View will be added to the FrameLayout (id: fl_content)
     */
    public CustomTemplate(View customView) {
        this.customView = customView;
    }

    @Override
    public void bindTemplateView(View view) {
        llDialogContentView = view.findViewById(R.id.dialog_content_view);
        tvTitle = view.findViewById(R.id.tv_title);
        border1 = view.findViewById(R.id.iv_border_1);
        border2 = view.findViewById(R.id.iv_border_2);
        frameLayout = view.findViewById(R.id.fl_content);
        btn01 = view.findViewById(R.id.btn_01);
        btn02 = view.findViewById(R.id.btn_02);
        // Only a constructor-supplied view is added here; a layout id from the config is handled
        // later in initTemplateView, which skips inflating when this field is already set.
        if (customView != null) {
            frameLayout.addView(customView);
        }
    }

    @Override
    public void initTemplateView(View view, DialogConfig dialogConfig) {
        if (view == null) return;
        // Configs of any other type apply no styling, so the layout keeps its inflated look.
        if (dialogConfig instanceof CustomDialogConfig) {
            CustomDialogConfig customConfig = (CustomDialogConfig) dialogConfig;
            // A zero id means no drawable, so the layout's own background is kept.
            if (customConfig.dialogBackground != 0)
                llDialogContentView.setBackground(view.getResources().getDrawable(customConfig.dialogBackground));
            ViewGroup.LayoutParams llp = llDialogContentView.getLayoutParams();
            // Size is copied unconditionally, so the config's width and height always replace the
            // layout's own.
            llp.width = customConfig.dialogWidth;
            llp.height = customConfig.dialogHeight;
            llDialogContentView.setLayoutParams(llp);
            if (!TextUtils.isEmpty(customConfig.title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(customConfig.title);
                tvTitle.setTextColor(customConfig.titleColor);
                tvTitle.setTextSize(customConfig.titleSize);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            border1.setVisibility(customConfig.titleBorder ? View.VISIBLE : View.GONE);
            if (customView == null && customConfig.customContentViewId != 0) {
                // With a non-null root, LayoutInflater attaches the inflated layout to frameLayout
                // and returns the root, so customView ends up holding frameLayout; because it is
                // then non-null, a later call does not inflate a second copy.
                customView = LayoutInflater.from(view.getContext()).inflate(customConfig.customContentViewId, frameLayout);
            }
            frameLayout.setBackgroundColor(customConfig.contentBg);
            border2.setVisibility(customConfig.buttonBorder ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(customConfig.btnText1)) {
                btn01.setVisibility(View.VISIBLE);
                btn01.setText(customConfig.btnText1);
                btn01.setTextSize(customConfig.btnTextSize1);
                btn01.setTextColor(customConfig.btnTextColor1);
                // btnBg1 goes to getDrawable without the zero check used for dialogBackground, so
                // a visible button needs a real drawable id.
                btn01.setBackground(view.getResources().getDrawable(customConfig.btnBg1));
            }else{
                btn01.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customConfig.btnText2)) {
                btn02.setVisibility(View.VISIBLE);
                btn02.setText(customConfig.btnText2);
                btn02.setTextSize(customConfig.btnTextSize2);
                btn02.setTextColor(customConfig.btnTextColor2);
                btn02.setBackground(view.getResources().getDrawable(customConfig.btnBg2));
            } else{
                btn02.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initTemplateListener(final DialogBasic dialog, final DialogBasic.ClickListener listener1, final DialogBasic.ClickListener listener2) {
        // A null listener sets no click handler for that button.
        if (listener1 != null)
            btn01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that ClickUtil.isFastClick flags are dropped; all others reach the
                    // listener with the owning dialog and the tapped view.
                    if (ClickUtil.isFastClick()) return;
                    listener1.click(dialog, v);
                }
            });
        if (listener2 != null)
            btn02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) return;
                    listener2.click(dialog, v);
                }
            });
    }

    @Override
    public int getTemplateLayoutId() {
        return R.layout.base_dialog_common_custom;
    }

    @Override
    public void destroy() {
        // Releases the view references; calling initTemplateView or initTemplateListener after
        // this would dereference null fields.
        tvTitle = null;
        border1 = null;
        border2 = null;
        btn01 = null;
        btn02 = null;
        frameLayout = null;
    }
}
