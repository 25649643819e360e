/*
 * Builds the full-screen "more" menu of the professional play screen. It reads the mount state,
 * grant type, share state, root status and pad code from the fragment arguments, greys out or
 * enables each menu row from them, and forwards row taps to the FloatMenuController held in
 * listener. The host must set listener and the arguments before the view is created, and onAttach
 * stores the context that initBefore and inflateView need. The set...Enabled methods use the bound
 * views without null checks, so they must run after binding. updateSecondMenu instead returns
 * early if any of its views is missing.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuCallback;
import com.baidu.bcpoem.core.device.biz.play.menu.FloatMenuController;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

/**
 *
 * 专业版 更多
 *
 */
public class ProfessionalMoreDialog extends BaseDialog
{
    /**上下文*/
    public Context context;

    /**云挂载状态*/
    public Integer mountState;

    /**回调*/
    public FloatMenuCallback listener;

    /**授权码类型*/
    public String padGrant;

    /**
     * Watch-switch row: updateSecondMenu keeps it invisible, still taking its space, while
     * shareScreenState is 0. Otherwise it swaps the row's text and icon according to the stored
     * pause flag.
     */
    @BindView(R2.id.iv_watch_switch)
    public ImageView ivWatchSwitch;
    @BindView(R2.id.ll_watch_switch)
    public LinearLayout llWatchSwitch;
    @BindView(R2.id.tv_watch_switch)
    public TextView tvWatchSwitch;
    @BindView(R2.id.ll_clipboard)
    public LinearLayout llClipboard;
    @BindView(R2.id.ll_upload)
    public LinearLayout llUpload;
    @BindView(R2.id.ll_shake)
    public LinearLayout llShake;
    @BindView(R2.id.ll_recover_input_mode)
    public LinearLayout llRecoverInputMode;
    @BindView(R2.id.ll_reboot)
    public LinearLayout llReboot;
    @BindView(R2.id.ll_screen_share)
    public LinearLayout llScreenShare;
    /**
     * Container of the second menu row; it is shown or hidden together with divideLine according
     * to secondMenuHidden.
     */
    @BindView(R2.id.ll_second_menu)
    public LinearLayout llSecondMenu;

    @BindView(R2.id.iv_clipboard)
    public ImageView ivClipboard;
    @BindView(R2.id.tv_clipboard)
    public TextView tvClipboard;
    @BindView(R2.id.iv_upload)
    public ImageView ivUpload;
    @BindView(R2.id.tv_upload)
    public TextView tvUpload;
    @BindView(R2.id.iv_shake)
    public ImageView ivShake;
    @BindView(R2.id.tv_shake)
    public TextView tvShake;
    @BindView(R2.id.iv_recover_input_mode)
    public ImageView ivRecoverInputMode;
    @BindView(R2.id.tv_recover_input_mode)
    public TextView tvRecoverInputMode;
    @BindView(R2.id.iv_reboot)
    public ImageView ivReboot;
    @BindView(R2.id.tv_reboot)
    public TextView tvReboot;
    @BindView(R2.id.iv_screen_share)
    public ImageView ivScreenShare;
    @BindView(R2.id.tv_screen_share)
    public TextView tvScreenShare;

    @BindView(R2.id.iv_root)
    public ImageView ivRoot;
    @BindView(R2.id.tv_root)
    public TextView tvRoot;
    @BindView(R2.id.ll_root)
    public LinearLayout llRoot;
    /**
     * Holds the root row; setRootEnabled hides this whole line when rootStatus is 2.
     */
    @BindView(R2.id.ll_second_line)
    public LinearLayout llSecondLine;

    @BindView(R2.id.divide_line)
    public View divideLine;

    /** 0 关闭  1 已开启  2 仅ROOT权限不可见*/
    public int rootStatus;

    /**
     * Starts true, so updateSecondMenu and setScreenShareEnabled hide the divider and second menu
     * unless a caller clears it. Being public, it can be changed before updateSecondMenu is called
     * again.
     */
    public boolean secondMenuHidden = true;

    /**
     * First set from the "pauseShare" argument, then replaced in updateSecondMenu by the stored
     * per-pad value whenever sharing is on.
     */
    public boolean pauseShare;
    /**
     * Suffix of the preference key for the pause flag, so each pad keeps its own setting.
     */
    public  String padCode;

    /**
     * Read from the "isShareScreen" argument; 0 means sharing is off, and updateSecondMenu treats
     * any other value as on.
     */
    public int shareScreenState;

    /**
     * The returned layout must contain every id the binding class looks up, because those lookups
     * are required and fail when an id is absent.
     */
    @Override
    public int getContentLayoutId()
    {
        return R.layout.device_layout_professional_more;
    }


    @Override
    public void initBefore()
    {
        // Must come before any content is added to the dialog window, which is why it sits in
        // initBefore.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = this.getDialog().getWindow();
        if (dialogWindow != null)
        {
            // Reads colors through the stored context, so onAttach must already have run.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState)
    {

    }


    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Without an attached context nothing is read from the arguments, and every row keeps the
        // layout's default look.
        if (null == context)
        {
            return;
        }

        Bundle bundle = this.getArguments();
        // With no arguments the rows likewise keep the layout defaults, and every field stays at
        // its initial value.
        if (null != bundle)
        {
            String playMode = bundle.getString("playMode");
            padGrant = bundle.getString("padGrant");
            // Bundle.getInt returns 0 for a missing key, so an absent mount or share state reads
            // as 0, not null.
            mountState = bundle.getInt("mountState");
            shareScreenState=bundle.getInt("isShareScreen");
            pauseShare = bundle.getBoolean("pauseShare");
            padCode = bundle.getString("padCode");
            rootStatus = bundle.getInt("rootStatus");

            // Only mount state 2 counts as usable. For example, 0 or 1 greys out all seven rows,
            // while 2 goes to the branch below, where shake and input-mode recovery still stay
            // disabled.
            if (mountState != null && mountState != 2)
            {
                // While secondMenuHidden is true this only hides the divider and second menu; the
                // enabled flag matters only when that menu is shown.
                setScreenShareEnabled(false);
                setClipboardEnabled(false);
                setUploadEnabled(false);
                setRebootEnabled(false);
                setShakeEnabled(false);
                setRecoverInputModeEnabled(false);
                setRootEnabled(false);
            }
            else
            {
                // Refreshes the second menu before the per-row states are set. In the grant "2"
                // branch, setScreenShareEnabled runs afterwards and can repaint the share row
                // grey.
                updateSecondMenu();
                setClipboardEnabled(true);
                setShakeEnabled(false);
                setRecoverInputModeEnabled(false);

                // Grant type "2" gets a reduced menu with no upload, screen share or root, but
                // reboot and clipboard remain usable.
                if (TextUtils.equals(padGrant, "2"))
                {
                    setUploadEnabled(false);
                    setRebootEnabled(true);
                    setScreenShareEnabled (false);
                    setRootEnabled(false);
                }
                else
                {
                    // Any other grant type, including null, enables upload, reboot and root. The
                    // share row keeps whatever updateSecondMenu drew.
                    setUploadEnabled(true);
                    setRebootEnabled(true);
                    setRootEnabled(true);
                }
            }
        }
    }

    /**
     * Redraws the divider, second menu, share row and watch switch from secondMenuHidden,
     * shareScreenState and the stored pause flag. It can be called again at any time to refresh
     * them.
     */
    public void updateSecondMenu()
    {
        // Returns silently if any view it touches is unbound, for example after the bindings were
        // cleared, so calling it when the view is gone changes nothing.
        if (llSecondMenu == null) return;
        if (llWatchSwitch == null) return;
        if (divideLine == null) return;
        if (ivScreenShare == null) return;
        if (tvScreenShare == null) return;
        if (tvWatchSwitch == null) return;
        if (ivWatchSwitch == null) return;

        if (secondMenuHidden)
        {
            divideLine.setVisibility(View.GONE);
            llSecondMenu.setVisibility(View.GONE);
        }
        else
        {
            divideLine.setVisibility(View.VISIBLE);
            llSecondMenu.setVisibility(View.VISIBLE);


            // Sharing off: the watch switch is hidden but keeps its space, and the share row shows
            // its off icon in the default color.
            if (shareScreenState == 0)
            {
                llWatchSwitch.setVisibility(View.INVISIBLE);
                ivScreenShare.setImageResource(R.drawable.device_screen_share_off_icon);
                tvScreenShare.setTextColor(context.getResources().getColor(R.color.device_menu_default_txt));
            }
            else
            {
                llWatchSwitch.setVisibility(View.VISIBLE);
                ivScreenShare.setImageResource(R.drawable.device_screen_share_on_icon);
                tvScreenShare.setTextColor(context.getResources().getColor(R.color.base_text_common_obvious_color));
                // Reads the per-pad flag, defaulting to false; for example, padCode "A1" reads key
                // "PAUSE_SHARE" + "A1". The cast requires the stored value to be a Boolean.
                pauseShare = (boolean) CCSPUtil.get(context, "PAUSE_SHARE"+padCode, false);
                // A false flag selects the open icon with the first label; true selects the closed
                // icon with the second label.
                if (!pauseShare) {
                    tvWatchSwitch.setText("显示画面");
                    ivWatchSwitch.setImageResource(R.drawable.device_watch_open);
                } else {
                    tvWatchSwitch.setText("屏蔽画面");
                    ivWatchSwitch.setImageResource(R.drawable.device_watch_close);
                }
            }
        }
    }

    /**
     * 剪贴板
     */
    public final void setClipboardEnabled(boolean enabled)
    {
        // Disabling blocks clicks on the row and switches to the grey icon and dimmer text. These
        // methods use the fragment's resources, so they must run while it is attached.
        if (enabled)
        {
            llClipboard.setEnabled(true);

            ivClipboard.setImageResource(R.drawable.device_clipboard_icon);
            tvClipboard.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        }
        else
        {
            llClipboard.setEnabled(false);

            ivClipboard.setImageResource(R.drawable.device_clipboard_icon_gray);
            tvClipboard.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * 传输文件
     */
    public final void setUploadEnabled(boolean enabled)
    {
        if (enabled)
        {
            llUpload.setEnabled(true);

            ivUpload.setImageResource(R.drawable.device_upload_icon);
            tvUpload.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        }
        else
        {
            llUpload.setEnabled(false);

            ivUpload.setImageResource(R.drawable.device_upload_icon_gray);
            tvUpload.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * 摇一摇
     */
    public final void setShakeEnabled(boolean enabled)
    {
        // Same pattern as clipboard; inflateView disables this row in both of its branches.
        if (enabled)
        {
            llShake.setEnabled(true);

            ivShake.setImageResource(R.drawable.device_shake);
            tvShake.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        }
        else
        {
            llShake.setEnabled(false);

            ivShake.setImageResource(R.drawable.device_shake_gray);
            tvShake.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * 恢复输入法
     */
    public final void setRecoverInputModeEnabled(boolean enabled)
    {
        // Same pattern again; inflateView disables this row in both branches as well.
        if (enabled)
        {
            llRecoverInputMode.setEnabled(true);

            ivRecoverInputMode.setImageResource(R.drawable.device_recovery_input_mode);
            tvRecoverInputMode.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        }
        else
        {
            llRecoverInputMode.setEnabled(false);

            ivRecoverInputMode.setImageResource(R.drawable.device_recovery_input_mode_gray);
            tvRecoverInputMode.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * ROOT权限
     */
    public final void setRootEnabled(boolean enabled) {
        // Visibility of the whole line is decided first and does not depend on enabled, so
        // rootStatus 2 hides it even when the row would be enabled.
        if (rootStatus == 2)
            llSecondLine.setVisibility(View.GONE);
        else
            llSecondLine.setVisibility(View.VISIBLE);
        if (enabled)
        {
            llRoot.setEnabled(true);

            // rootStatus 0 gives the off icon with white text; 1, or any value other than 0, gives
            // the on icon with the highlight color.
            ivRoot.setImageResource(rootStatus == 0 ? R.drawable.device_icon_root_off : R.drawable.device_icon_root_on);
            tvRoot.setTextColor(getResources().getColor(rootStatus == 0 ? R.color.base_white : R.color.base_text_common_obvious_color));
        }
        else
        {
            llRoot.setEnabled(false);

            // A disabled root row uses its own grey icon and a different grey text color from the
            // other rows.
            ivRoot.setImageResource(R.drawable.device_icon_pad_root_gray);
            tvRoot.setTextColor(getResources().getColor(R.color.basic_color_83848f));
        }
    }

    /**
     * 重启
     */
    public final void setRebootEnabled(boolean enabled)
    {
        if (enabled)
        {
            llReboot.setEnabled(true);

            ivReboot.setImageResource(R.drawable.device_reboot_icon);
            tvReboot.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
        }
        else
        {
            llReboot.setEnabled(false);

            ivReboot.setImageResource(R.drawable.device_reboot_icon_gray);
            tvReboot.setTextColor(getResources().getColor(R.color.basic_color_67686e));
        }
    }

    /**
     * 共享画面
     */
    public final void setScreenShareEnabled(boolean enabled)
    {
        // Handles the divider and second menu exactly as updateSecondMenu does. It paints the
        // share row only when the menu is visible; while hidden, the enabled flag is ignored.
        if (secondMenuHidden)
        {
            divideLine.setVisibility(View.GONE);
            llSecondMenu.setVisibility(View.GONE);
        }
        else
        {
            divideLine.setVisibility(View.VISIBLE);
            llSecondMenu.setVisibility(View.VISIBLE);

            if (enabled)
            {
                llScreenShare.setEnabled(true);

                // The enabled look always uses the off icon, whereas updateSecondMenu chooses on
                // or off from shareScreenState.
                ivScreenShare.setImageResource(R.drawable.device_screen_share_off_icon);
                tvScreenShare.setTextColor(getResources().getColor(R.color.device_menu_default_txt));
            }
            else
            {
                llScreenShare.setEnabled(false);

                ivScreenShare.setImageResource(R.drawable.device_screen_share_gray);
                tvScreenShare.setTextColor(getResources().getColor(R.color.basic_color_67686e));
            }
        }
    }



    /**
     * Covers the clickable rows plus the full-screen background; every tap passes through the
     * checks below.
     */
    @OnClick(
            {
                    R2.id.ll_watch_switch,
                    R2.id.ll_clipboard,
                    R2.id.ll_upload,
                    R2.id.ll_shake,
                    R2.id.ll_recover_input_mode,
                    R2.id.ll_reboot,
                    R2.id.ll_screen_share,
                    R2.id.professional_more_bg_view,
                    R2.id.ll_root,
            }
    )
    public void onViewClicked(View view)
    {
        // A second debounce on top of the binding's DebouncingOnClickListener: rapid repeat taps
        // are dropped before any action.
        if (ClickUtil.isFastDoubleClick())
        {
            return;
        }

        // With no listener every tap is ignored, including the background tap that would otherwise
        // close the dialog.
        if (listener == null)
        {
            return;
        }

        int id = view.getId();
        // Each branch casts listener to FloatMenuController, so the listener must be of that type
        // or the cast throws ClassCastException.
        if (id == R.id.ll_watch_switch)
        {
            ((FloatMenuController)listener).onWatchSwitchClicked();
        }
        else if (id == R.id.ll_clipboard)//剪贴板
        {
            ((FloatMenuController)listener).onClipboardClicked();
        }
        else if (id == R.id.ll_reboot)//重启
        {
            ((FloatMenuController)listener).onRebootClicked();
        }
        else if (id == R.id.ll_upload)
        {
            ((FloatMenuController)listener).onUploadClicked();
        }
        else if (id == R.id.professional_more_bg_view)
        {
            // A tap on the background closes the menu; the background covers the screen because
            // setWindow makes the window match its parent.
            this.dismiss();
        }
        else if (id == R.id.ll_screen_share)//共享画面
        {
            ((FloatMenuController)listener).dialogClickListener.onDialogClickScreenShare();
        }
        else if (id == R.id.ll_root)
        {
            ((FloatMenuController) listener).onRootClicked();
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Kept for initBefore and inflateView, which run after attachment.
        this.context = context;
    }

    @Override
    public void setWindow()
    {
        // A full-screen window lets the background view catch taps outside the menu rows.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
