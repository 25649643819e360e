/*
 * Shows a dialog with a transparent background and a checkbox whose state persists in CCSPUtil
 * under "dialog_replace_pad", defaulting to checked. Confirming dismisses the dialog, stores the
 * checkbox state and passes the same value to the ConfirmListener; cancelling only dismisses.
 * setWindow sizes the window to the screen width less a fixed margin.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class ReplacePadDialog extends BaseDialog
{
    @BindView(R2.id.check_show_bar)
    public LinearLayout mCheckShowBar;

    @BindView(3217)
    public CheckBox mCheckBox;


    public ConfirmListener listener;


    /**
     * Only builds the bundle; the caller still has to attach it as the dialog's arguments.
     */
    public Bundle newArguments(String padType, String padGrade)
    {
        Bundle bundle = new Bundle();
        bundle.putString("padType", padType);
        bundle.putString("padGrade", padGrade);
        return bundle;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.device_dialog_replace_pad;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The row that toggles the checkbox is hidden, so unless the row is shown again the box
        // changes only through taps on the box itself.
        mCheckShowBar.setVisibility(View.GONE);
        // Restores the last saved choice, which is true when nothing has been stored yet.
        mCheckBox.setChecked((Boolean) CCSPUtil.get(SingletonHolder.application, "dialog_replace_pad", true));
    }

    @Override
    public void initBefore()
    {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = this.getDialog().getWindow();
        if (dialogWindow != null)
        {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams lp = this.getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState)
    {
        String padType = savedInstanceState.getString("padType");
        String padGrade = savedInstanceState.getString("padGrade");
    }

    @OnClick({R2.id.check_show_bar, R2.id.tv_cancel, R2.id.tv_ok})
    public void onViewClicked(View view)
    {
        if (ClickUtil.isFastDoubleClick())
        {
            return;
        }

        int id = view.getId();
        if (id == R.id.check_show_bar)
        {
            // A tap on the row flips the box just as a direct tap would.
            mCheckBox.setChecked(!mCheckBox.isChecked());
        }
        else if (id == R.id.tv_cancel)
        {
            if (getDialog() != null)
            {
                getDialog().dismiss();
            }
        }
        else if (id == R.id.tv_ok)
        {
            // The dialog is asked to close before the choice is saved and reported, so the
            // listener runs after dismissal has been requested.
            if (getDialog() != null)
            {
                getDialog().dismiss();
            }

            boolean isCheck = mCheckBox.isChecked();
            // inflateView restores this stored value next time, and the same value goes to the
            // listener.
            CCSPUtil.put(SingletonHolder.application, "dialog_replace_pad", isCheck);

            if (listener != null)
            {
                listener.onConfirm(isCheck);
            }
        }
    }

    @Override
    public void setWindow()
    {
        super.setWindow();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null)
        {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        Window dialogWindow = this.getDialog().getWindow();
        if (dialogWindow != null)
        {
            // The width is the screen width less 74 dp converted to pixels; for example, 1080 px
            // minus 222 px gives 858 px when the conversion yields 222. The height keeps the
            // current attribute value.
            this.getDialog().getWindow().setLayout(dm.widthPixels - DpToPxUtil.dip2px(SingletonHolder.application, 74F), this.getDialog().getWindow().getAttributes().height);
        }
    }

    /**
     * Receives the checkbox state at the moment of confirmation.
     */
    public interface ConfirmListener
    {
        void onConfirm(boolean isAutoAddPad);
    }
}
