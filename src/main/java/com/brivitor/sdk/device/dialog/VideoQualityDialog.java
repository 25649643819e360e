/*
 * Shows a full-screen video quality picker with five options and reports a new pick through
 * VideoQualityListener. The current choice is read from SpHelper under a key built from the stored
 * user id. That choice is highlighted when the view is built and compared again on click, so
 * picking it a second time sends nothing. The context saved in onAttach serves every preference
 * read and resource lookup. Each click passes a rapid-click check, dismisses the dialog and then
 * calls the listener; the dialog only reads the stored choice and never writes it.
 */
package com.brivitor.sdk.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public class VideoQualityDialog extends BaseDialog {
    @BindView(R2.id.quality_bg_view)
    View qualityBgView;

    @BindView(R2.id.tv_professional_hd)
    TextView tvProfessionalHd;
    @BindView(R2.id.tv_professional_nor)
    TextView tvProfessionalNor;
    @BindView(R2.id.tv_professional_fast)
    TextView tvProfessionalFast;
    @BindView(R2.id.tv_professional_ex_fast)
    TextView tvProfessionalExFast;
    @BindView(R2.id.tv_professional_auto)
    TextView tvProfessionalAuto;
    /**
     * Optional; when it is null, clicks only dismiss.
     */
    public VideoQualityListener listener;
    /**
     * Set in onAttach; inflateView does nothing while it is null.
     */
    private Context mContext;

    public interface VideoQualityListener{
        // 0 hd, 1 normal, 2 fast, 3 extra fast, 4 auto
        void onVideoQualitySelected(int needQualityKey);
    }
    public final void setListener(VideoQualityListener listener) {
        this.listener = listener;
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // The window background takes the device_dialog_bg color, which fills the screen
            // because setWindow makes the window match its parent.
            window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public void setWindow() {
        Dialog dialog = getDialog();
        // Full-screen size lets the quality_bg_view backdrop cover the screen, so a tap outside
        // the options still reaches onViewClicked.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_layout_popup_window;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup bindView, Bundle savedInstanceState) {
        if (mContext == null) {
            return;
        }

        // Per-user key made of the stored user id, defaulting to 0, followed by radioGroupChecked;
        // for example, user 42 reads "42radioGroupChecked".
        String radioGroupChecked = (SpHelper.get(mContext, "userId", 0) + "radioGroupChecked");
        // With no stored choice, the default of 2 highlights the fast option.
        int key = (int) SpHelper.get(mContext, radioGroupChecked, 2);
        // Only the option that matches the key is restyled; a value outside 0 to 4 leaves every
        // option in its layout style.
        switch (key) {
            case 0:
                tvProfessionalHd.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalHd.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                break;
            case 1:
                tvProfessionalNor.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalNor.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                break;
            case 2:
                tvProfessionalFast.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalFast.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                break;
            case 3:
                tvProfessionalExFast.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalExFast.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                break;
            case 4:
                tvProfessionalAuto.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalAuto.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                break;
        }
    }

    @OnClick({R2.id.quality_bg_view, R2.id.tv_professional_hd, R2.id.tv_professional_nor, R2.id.tv_professional_fast, R2.id.tv_professional_ex_fast, R2.id.tv_professional_auto})
    public void onViewClicked(View view) {
        // A click flagged as too fast shows a toast and returns without dismissing, so the dialog
        // stays open.
        if (ClickUtil.isFastClick()) {
            ToastHelper.show("画质切换太频繁，休息下再换");
            return;
        } else {
            // The dialog is dismissed before the listener check, so every other click closes it,
            // including clicks that report nothing.
            dismiss();
        }
        if (listener == null) {
            return;
        }
        String radioGroupChecked = (SpHelper.get(mContext, "userId", 0) + "radioGroupChecked");
        // Read again here instead of reusing the value from inflateView, so the comparison uses
        // what is stored at click time.
        int checkKey = (int) SpHelper.get(mContext, radioGroupChecked, 2);

        // Each option sends its key only when it differs from the stored one; the backdrop id
        // matches no branch, so tapping it only dismisses.
        if (view.getId() == R.id.tv_professional_hd) {
            if (checkKey == 0) {
                return;
            }
            listener.onVideoQualitySelected(0);
        } else if (view.getId() == R.id.tv_professional_nor) {
            if (checkKey == 1) {
                return;
            }
            listener.onVideoQualitySelected(1);
        } else if (view.getId() == R.id.tv_professional_fast) {
            if (checkKey == 2) {
                return;
            }
            listener.onVideoQualitySelected(2);
        } else if (view.getId() == R.id.tv_professional_ex_fast) {
            if (checkKey == 3) {
                return;
            }
            listener.onVideoQualitySelected(3);

        } else if (view.getId() == R.id.tv_professional_auto) {
            if (checkKey == 4) {
                return;
            }
            listener.onVideoQualitySelected(4);

        }

    }
}
