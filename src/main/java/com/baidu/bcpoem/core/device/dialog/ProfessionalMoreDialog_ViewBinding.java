/*
 * Connects ProfessionalMoreDialog to its inflated layout. The constructor looks up each view by id
 * in source, stores it in the dialog's public fields, and gives every clickable container a
 * debouncing listener that forwards to onViewClicked. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind clears the dialog's
 * fields and the listeners and can succeed only once; a second call throws IllegalStateException.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

/**
 * One instance serves one bound view tree and holds the dialog only until unbind.
 */
public class ProfessionalMoreDialog_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public ProfessionalMoreDialog target;

    /**
     * Clickable views are kept here as well as in the dialog, so unbind can still remove their
     * listeners after it has cleared the dialog's fields.
     */
    public View clipboardView;

    public View uploadView;

    public View shakeView;

    public View recoverInputModeView;

    public View rebootView;

    public View screenShareView;

    public View watchSwitchView;

    public View rootView;

    /**
     * The background has no field in the dialog, so this is the only reference kept for removing
     * its listener.
     */
    public View bgView;

    public ProfessionalMoreDialog_ViewBinding(ProfessionalMoreDialog target, View source)
    {
        this.target = target;

        // Required lookups throw IllegalStateException naming the quoted field when the id is
        // missing, so a layout that lacks any of these ids fails at bind time.
        target.ivClipboard = Utils.findRequiredViewAsType(source, R.id.iv_clipboard, "field 'ivClipboard'", ImageView.class);
        target.tvClipboard = Utils.findRequiredViewAsType(source, R.id.tv_clipboard, "field 'tvClipboard'", TextView.class);
        // The container is first found as a plain View, so the same reference can be cast into the
        // field and also given the click listener.
        clipboardView = Utils.findRequiredView(source, R.id.ll_clipboard, "field 'llClipboard' and method 'onViewClicked'");
        // castView fails with a message naming the field if the view is not a LinearLayout.
        target.llClipboard = Utils.castView(clipboardView, R.id.ll_clipboard, "field 'llClipboard'", LinearLayout.class);
        // DebouncingOnClickListener drops further clicks until it re-enables itself on a posted
        // callback. doClick passes on the clicked view so onViewClicked can branch on its id.
        clipboardView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Here target is the captured constructor parameter, so each listener keeps the
                // dialog reachable until unbind detaches it.
                target.onViewClicked(p0);
            }
        });
        target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
        uploadView = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
        target.llUpload = Utils.castView(uploadView, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
        uploadView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.ivShake = Utils.findRequiredViewAsType(source, R.id.iv_shake, "field 'ivShake'", ImageView.class);
        target.tvShake = Utils.findRequiredViewAsType(source, R.id.tv_shake, "field 'tvShake'", TextView.class);
        shakeView = Utils.findRequiredView(source, R.id.ll_shake, "field 'llShake' and method 'onViewClicked'");
        target.llShake = Utils.castView(shakeView, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
        shakeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.ivRecoverInputMode = Utils.findRequiredViewAsType(source, R.id.iv_recover_input_mode, "field 'ivRecoverInputMode'", ImageView.class);
        target.tvRecoverInputMode = Utils.findRequiredViewAsType(source, R.id.tv_recover_input_mode, "field 'tvRecoverInputMode'", TextView.class);
        recoverInputModeView = Utils.findRequiredView(source, R.id.ll_recover_input_mode, "field 'llRecoverInputMode' and method 'onViewClicked'");
        target.llRecoverInputMode = Utils.castView(recoverInputModeView, R.id.ll_recover_input_mode, "field 'llRecoverInputMode'", LinearLayout.class);
        recoverInputModeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.ivReboot = Utils.findRequiredViewAsType(source, R.id.iv_reboot, "field 'ivReboot'", ImageView.class);
        target.tvReboot = Utils.findRequiredViewAsType(source, R.id.tv_reboot, "field 'tvReboot'", TextView.class);
        rebootView = Utils.findRequiredView(source, R.id.ll_reboot, "field 'llReboot' and method 'onViewClicked'");
        target.llReboot = Utils.castView(rebootView, R.id.ll_reboot, "field 'llReboot'", LinearLayout.class);
        rebootView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.ivScreenShare = Utils.findRequiredViewAsType(source, R.id.iv_screen_share, "field 'ivScreenShare'", ImageView.class);
        target.tvScreenShare = Utils.findRequiredViewAsType(source, R.id.tv_screen_share, "field 'tvScreenShare'", TextView.class);
        screenShareView = Utils.findRequiredView(source, R.id.ll_screen_share, "field 'llScreenShare' and method 'onViewClicked'");
        target.llScreenShare = Utils.castView(screenShareView, R.id.ll_screen_share, "field 'llScreenShare'", LinearLayout.class);
        screenShareView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.ivWatchSwitch = Utils.findRequiredViewAsType(source, R.id.iv_watch_switch, "field 'ivWatchSwitch'", ImageView.class);
        target.tvWatchSwitch = Utils.findRequiredViewAsType(source, R.id.tv_watch_switch, "field 'tvWatchSwitch'", TextView.class);
        watchSwitchView = Utils.findRequiredView(source, R.id.ll_watch_switch, "field 'llWatchSwitch' and method 'onViewClicked'");
        target.llWatchSwitch = Utils.castView(watchSwitchView, R.id.ll_watch_switch, "field 'llWatchSwitch'", LinearLayout.class);
        watchSwitchView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The divider is bound as a plain View, so no cast is needed.
        target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
        target.llSecondMenu = Utils.findRequiredViewAsType(source, R.id.ll_second_menu, "field 'llSecondMenu'", LinearLayout.class);
        // The second line gets no click listener; the dialog only changes its visibility.
        target.llSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_second_line, "field 'llSecondLine'", LinearLayout.class);
        rootView = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onViewClicked'");
        target.llRoot = Utils.castView(rootView, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        rootView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.ivRoot = Utils.findRequiredViewAsType(source, R.id.iv_root, "field 'ivRoot'", ImageView.class);
        target.tvRoot = Utils.findRequiredViewAsType(source, R.id.tv_root, "field 'tvRoot'", TextView.class);
        // The background is bound only for its click, which onViewClicked turns into a dismiss
        // when a listener is set.
        bgView = Utils.findRequiredView(source, R.id.professional_more_bg_view, "method 'onViewClicked'");
        bgView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Reads and clears the target first, so a repeated unbind hits the null check and throws
        // instead of clearing twice.
        ProfessionalMoreDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field drops the dialog's references to the view tree. After this,
        // updateSecondMenu's null checks make it skip its work.
        target.ivClipboard = null;
        target.tvClipboard = null;
        target.llClipboard = null;
        target.ivUpload = null;
        target.tvUpload = null;
        target.llUpload = null;
        target.ivShake = null;
        target.tvShake = null;
        target.llShake = null;
        target.ivRecoverInputMode = null;
        target.tvRecoverInputMode = null;
        target.llRecoverInputMode = null;
        target.ivReboot = null;
        target.tvReboot = null;
        target.llReboot = null;
        target.ivScreenShare = null;
        target.tvScreenShare = null;
        target.llScreenShare = null;
        target.ivWatchSwitch = null;
        target.tvWatchSwitch = null;
        target.llWatchSwitch = null;
        target.divideLine = null;
        target.llSecondMenu = null;
        target.llSecondLine = null;
        target.llRoot = null;
        target.ivRoot = null;
        target.tvRoot = null;

        // Detaching matters because each anonymous listener holds the dialog; only after that are
        // this object's references dropped.
        clipboardView.setOnClickListener(null);
        clipboardView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
        shakeView.setOnClickListener(null);
        shakeView = null;
        recoverInputModeView.setOnClickListener(null);
        recoverInputModeView = null;
        rebootView.setOnClickListener(null);
        rebootView = null;
        screenShareView.setOnClickListener(null);
        screenShareView = null;
        watchSwitchView.setOnClickListener(null);
        watchSwitchView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        bgView.setOnClickListener(null);
        bgView = null;
    }
}
