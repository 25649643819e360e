/*
 * Fills a message dialog layout with a title, a scrollable text body and up to two buttons, styled
 * from a MessageDialogConfig. bindTemplateView must run first to find the views in the layout
 * named by getTemplateLayoutId. initTemplateView then applies the config, and initTemplateListener
 * attaches the button handlers; both use the fields that binding set. A subclass can swap the
 * layout by overriding getTemplateLayoutId and keep all of this logic. destroy clears the view
 * references.
 */
package com.baidu.bcpoem.base.uibase.dialog.template;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.dialog.config.DialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogBasic;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

public class MessageTemplate implements Template {

    public LinearLayout llDialogContentView;
    public TextView tvTitle;
    public ImageView border1;
    public ImageView border2;
    public TextView tvContent;
    public TextView btn01;
    public TextView btn02;
    /**
     * Scroll container around tvContent. Its background takes the config's contentBg color.
     */
    public ScrollView svContent;

    @Override
    public void bindTemplateView(View rootView) {
        llDialogContentView = rootView.findViewById(R.id.dialog_content_view);
        tvTitle = rootView.findViewById(R.id.tv_title);
        border1 = rootView.findViewById(R.id.iv_border_1);
        border2 = rootView.findViewById(R.id.iv_border_2);
        tvContent = rootView.findViewById(R.id.tv_content);
        btn01 = rootView.findViewById(R.id.btn_01);
        btn02 = rootView.findViewById(R.id.btn_02);
        // An id missing from the layout leaves its field null, and initTemplateView dereferences
        // every field without a check. A replacement layout must therefore provide all eight ids.
        svContent = rootView.findViewById(R.id.sv_content);
    }

    @Override
    public void initTemplateView(View rootView, DialogConfig config) {
        if (rootView == null) {
            return;
        }
        // Any other config type leaves the views exactly as inflated.
        if (config instanceof MessageDialogConfig) {
            MessageDialogConfig messageDialogConfig = (MessageDialogConfig) config;
            // Zero keeps the layout's own dialog background.
            if (messageDialogConfig.dialogBackground != 0) {
                llDialogContentView.setBackground(rootView.getResources()
                        .getDrawable(messageDialogConfig.dialogBackground));
            }
            ViewGroup.LayoutParams params = llDialogContentView.getLayoutParams();
            params.width = messageDialogConfig.dialogWidth;
            params.height = messageDialogConfig.dialogHeight;
            llDialogContentView.setLayoutParams(params);
            // title
            if (!TextUtils.isEmpty(messageDialogConfig.title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(messageDialogConfig.title);
                tvTitle.setTextColor(messageDialogConfig.titleColor);
                tvTitle.setTextSize(messageDialogConfig.titleSize);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // The title separator image shows only when titleBorder is true.
            border1.setVisibility(messageDialogConfig.titleBorder ? View.VISIBLE : View.GONE);
            // content
            tvContent.setText(messageDialogConfig.content);
            tvContent.setTextColor(messageDialogConfig.contentColor);
            tvContent.setTextSize(messageDialogConfig.contentSize);
            // Each line's height becomes the font's line height times the multiplier plus the
            // extra. For example, an extra of 4 with a multiplier of 1.0 adds 4 px to every line.
            tvContent.setLineSpacing(
                    messageDialogConfig.contentLineSpacingAdd,
                    messageDialogConfig.contentLineSpacingMul);
            // Takes a Gravity constant such as Gravity.CENTER to align the text inside tvContent.
            tvContent.setGravity(messageDialogConfig.contentGravity);
            svContent.setBackgroundColor(messageDialogConfig.contentBg);
            // content border
            border2.setVisibility(messageDialogConfig.buttonBorder ? View.VISIBLE : View.GONE);
            // function
            if (!TextUtils.isEmpty(messageDialogConfig.btnText1)) {
                btn01.setVisibility(View.VISIBLE);
                btn01.setText(messageDialogConfig.btnText1);
                btn01.setTextSize(messageDialogConfig.btnTextSize1);
                btn01.setTextColor(messageDialogConfig.btnTextColor1);
                btn01.setBackground(rootView.getResources().getDrawable(messageDialogConfig.btnBg1));
            } else {
                btn01.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(messageDialogConfig.btnText2)) {
                btn02.setVisibility(View.VISIBLE);
                btn02.setText(messageDialogConfig.btnText2);
                btn02.setTextSize(messageDialogConfig.btnTextSize2);
                btn02.setTextColor(messageDialogConfig.btnTextColor2);
                btn02.setBackground(rootView.getResources().getDrawable(messageDialogConfig.btnBg2));
            } else {
                btn02.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initTemplateListener(final DialogBasic dialogBasic,
                                     final DialogBasic.DialogButtonClickListener listener1,
                                     final DialogBasic.DialogButtonClickListener listener2) {
        // A null listener leaves that button without a handler from this method.
        if (listener1 != null) {
            btn01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickUtil reports as a fast double click are ignored, so the
                    // listener runs once per burst.
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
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
    public void destroy() {
        tvTitle = null;
        tvContent = null;
        border1 = null;
        border2 = null;
        btn01 = null;
        btn02 = null;
        svContent = null;
    }

    @Override
    public int getTemplateLayoutId() {
        return R.layout.base_dialog_common_message;
    }

}
