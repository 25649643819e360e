/*
 * Shows a full-screen picker of five video quality options and reports a changed choice to a
 * listener. The current choice is read from shared preferences under a per-user key; inflateView
 * highlights the matching option, and onViewClicked compares the tap against it so only a real
 * change is reported. This class reads the preference but never writes it. context arrives in
 * onAttach and is needed by every preference and resource lookup.
 */
package com.baidu.bcpoem.core.device.dialog;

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

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

public class VideoQualityDialog extends BaseDialog {
    /**
     * Gets the chosen index 0 to 4; when null, an accepted tap only dismisses the dialog.
     */
    public QualitySelectListener listener;
    public Context context;


    @BindView(R.id.quality_bg_view)
    public View qualityBgView;
    @BindView(R.id.tv_professional_auto)
    public TextView tvProfessionalAuto;
    @BindView(R.id.tv_professional_ex_fast)
    public TextView tvProfessionalExFast;
    @BindView(R.id.tv_professional_fast)
    public TextView tvProfessionalFast;
    @BindView(R.id.tv_professional_hd)
    public TextView tvProfessionalHd;
    @BindView(R.id.tv_professional_nor)
    public TextView tvProfessionalNor;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_layout_popup_window;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) return;
        // With no stored id the default 0L makes the key below "0radioGroupChecked"; id 123 would
        // give "123radioGroupChecked", so there is one choice per user.
        Object userId = SPUtils.get(context, "userId", 0L);
        // stored quality: 0 hd, 1 nor, 2 fast, 3 ex fast, 4 auto
        int checkId = (int) SPUtils.get(context, userId + "radioGroupChecked", 2);
        // Nothing stored gives 2, so fast is highlighted; a value outside 0 to 4 matches no case
        // and highlights nothing. The (int) cast needs an Integer in the store.
        switch (checkId) {
            case 0: {
                tvProfessionalHd.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalHd.setTextColor(context.getResources().getColor(R.color.base_text_common_obvious_color));
            }
            break;
            case 1: {
                tvProfessionalNor.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalNor.setTextColor(context.getResources().getColor(R.color.base_text_common_obvious_color));
            }
            break;
            case 2: {
                tvProfessionalFast.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalFast.setTextColor(context.getResources().getColor(R.color.base_text_common_obvious_color));
            }
            break;
            case 3: {
                tvProfessionalExFast.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalExFast.setTextColor(context.getResources().getColor(R.color.base_text_common_obvious_color));
            }
            break;
            case 4: {
                tvProfessionalAuto.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalAuto.setTextColor(context.getResources().getColor(R.color.base_text_common_obvious_color));
            }
            break;
        }

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initBefore() {
        // Drops the dialog title bar; Android accepts window features only before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public void setWindow() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.quality_bg_view, R.id.tv_professional_hd, R.id.tv_professional_nor,
            R.id.tv_professional_fast, R.id.tv_professional_ex_fast, R.id.tv_professional_auto})
    public void onViewClicked(View view) {
        // Taps that ClickUtil judges too close to the last one show a toast and keep the dialog
        // open.
        if (ClickUtil.isFastDoubleClick()) {
            ToastHelper.show("画质切换太频繁，休息下再换");
            return;
        }
        // Every accepted tap closes the dialog; the background view has no branch below, so
        // tapping it only closes.
        dismiss();
        if (listener == null) return;
        Object userId = SPUtils.get(context, "userId", 0L);
        // Re-read rather than cached, and compared so a tap on the stored option reports nothing:
        // stored 2 plus a tap on fast calls no listener.
        int checkId = (int) SPUtils.get(context, userId + "radioGroupChecked", 2);
        if (view.getId() == R.id.tv_professional_hd && checkId != 0) {
            listener.onQualityChanged(0);
        } else if (view.getId() == R.id.tv_professional_nor && checkId != 1) {
            listener.onQualityChanged(1);
        } else if (view.getId() == R.id.tv_professional_fast && checkId != 2) {
            listener.onQualityChanged(2);
        } else if (view.getId() == R.id.tv_professional_ex_fast && checkId != 3) {
            listener.onQualityChanged(3);
        } else if (view.getId() == R.id.tv_professional_auto && checkId != 4) {
            listener.onQualityChanged(4);
        }
    }

    public interface QualitySelectListener {
        /**
         * Uses the same 0 to 4 numbering as the stored preference.
         */
        void onQualityChanged(int videoQuality);
    }


}
