/*
 * Builds a message dialog styled from a MessageDialogConfig, with an optional title, a scrollable
 * text body and up to two buttons. bindTemplateView must run first, on a view inflated from
 * getTemplateLayoutId, since it looks up every view field that initTemplateView,
 * initTemplateListener and destroy rely on; destroy nulls them and so comes last. The title and
 * buttons are hidden when their text is empty, while the body text is always applied.
 */
package com.brivitor.sdk.base.uibase.dialog.template;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.dialog.config.DialogConfig;
import com.brivitor.sdk.base.uibase.dialog.config.MessageDialogConfig;
import com.brivitor.sdk.base.uibase.dialog.helper.DialogBasic;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;

public class MessageTemplate implements DialogTemplate {
    public TextView tvTitle;
    public TextView tvContent;
    public ImageView border1;
    public ImageView border2;
    public TextView btn01;
    public TextView btn02;
    public LinearLayout llDialogContentView;
    public ScrollView svContent;

    @Override
    public void bindTemplateView(View view) {
        llDialogContentView = view.findViewById(R.id.dialog_content_view);
        tvTitle = view.findViewById(R.id.tv_title);
        border1 = view.findViewById(R.id.iv_border_1);
        border2 = view.findViewById(R.id.iv_border_2);
        tvContent = view.findViewById(R.id.tv_content);
        btn01 = view.findViewById(R.id.btn_01);
        btn02 = view.findViewById(R.id.btn_02);
        svContent = view.findViewById(R.id.sv_content);
    }

    @Override
    public void initTemplateView(View view, DialogConfig dialogConfig) {
        if (view == null) return;
        // Configs of any other type are ignored, leaving the layout as inflated.
        if (dialogConfig instanceof MessageDialogConfig) {
            MessageDialogConfig messageConfig = (MessageDialogConfig) dialogConfig;
            // A zero id means none, so the layout's own background stays.
            if (messageConfig.dialogBackground != 0)
                llDialogContentView.setBackground(view.getResources().getDrawable(messageConfig.dialogBackground));
            ViewGroup.LayoutParams llp = llDialogContentView.getLayoutParams();
            // Width and height are copied unconditionally, replacing the layout's own values.
            llp.width = messageConfig.dialogWidth;
            llp.height = messageConfig.dialogHeight;
            llDialogContentView.setLayoutParams(llp);
            if (!TextUtils.isEmpty(messageConfig.title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(messageConfig.title);
                tvTitle.setTextColor(messageConfig.titleColor);
                tvTitle.setTextSize(messageConfig.titleSize);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            border1.setVisibility(messageConfig.titleBorder ? View.VISIBLE : View.GONE);
            // The body is set even when content is empty; this view is never hidden.
            tvContent.setText(messageConfig.content);
            tvContent.setTextColor(messageConfig.contentColor);
            tvContent.setTextSize(messageConfig.contentSize);
            tvContent.setLineSpacing(messageConfig.contentLineSpacingAdd, messageConfig.contentLineSpacingMul);
            tvContent.setGravity(messageConfig.contentGravity);

            // The background colour goes on the ScrollView around the text, not on the text view
            // itself.
            svContent.setBackgroundColor(messageConfig.contentBg);


            border2.setVisibility(messageConfig.buttonBorder ? View.VISIBLE : View.GONE);
            // Empty or null text hides the button; a shown button needs btnBg1 to be a real
            // drawable id, because it is loaded without a zero check.
            if (!TextUtils.isEmpty(messageConfig.btnText1)) {
                btn01.setVisibility(View.VISIBLE);
                btn01.setText(messageConfig.btnText1);
                btn01.setTextSize(messageConfig.btnTextSize1);
                btn01.setTextColor(messageConfig.btnTextColor1);
                btn01.setBackground(view.getResources().getDrawable(messageConfig.btnBg1));
            }else{
                btn01.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(messageConfig.btnText2)) {
                btn02.setVisibility(View.VISIBLE);
                btn02.setText(messageConfig.btnText2);
                btn02.setTextSize(messageConfig.btnTextSize2);
                btn02.setTextColor(messageConfig.btnTextColor2);
                btn02.setBackground(view.getResources().getDrawable(messageConfig.btnBg2));
            }else{
                btn02.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initTemplateListener(final DialogBasic dialog, final DialogBasic.ClickListener listener1, final DialogBasic.ClickListener listener2) {
        // A null listener sets no handler for that button.
        if (listener1 != null)
            btn01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks flagged by ClickUtil.isFastClick are dropped; all others reach the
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
    public void destroy() {
        // Clears the view references; the configure and listener methods would dereference these
        // nulls if called afterwards.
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
