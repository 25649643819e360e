/*
 * Binds the vertical layout of the floating "more" menu dialog to the dialog object. The
 * constructor looks up each required view in the inflated source view and stores it in the
 * dialog's fields. It also attaches a debounced click listener to nine of those views, and every
 * one of them forwards the click to the dialog's single onViewClicked handler. The binding keeps
 * its own references to those nine clickable views so that unbind can detach their listeners
 * later. unbind works once per binding: it clears every field it set on the dialog and removes the
 * listeners, and a second call throws.
 */
package com.brivitor.sdk.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitor.sdk.R;

public class FloatMenuMoreVerticalDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. unbind sets this to null, which is how a repeated unbind call is
     * detected.
     */
    private FloatMenuMoreVerticalDialog target;

    /**
     * Each of these fields holds a view that received a click listener, kept only so unbind can
     * remove that listener. The background view has no field on the dialog, so this is the only
     * place it is referenced.
     */
    private View screenShareVerticalView;
    private View watchSwitchVerticalView;
    private View clipboardVerticalView;
    private View uploadVerticalView;
    private View rebootVerticalView;
    private View shakeVerticalView;
    private View recoverInputModeVerticalView;
    private View rootVerticalView;
    private View floatMenuMoreBgView;

    /**
     * source must be the inflated root that contains every listed id. findRequiredView throws
     * IllegalStateException with the quoted description if an id is absent, and castView or
     * findRequiredViewAsType throw if the view found has another class. A failure stops
     * construction partway, leaving the fields assigned before it already set.
     */
    public FloatMenuMoreVerticalDialog_ViewBinding(final FloatMenuMoreVerticalDialog target, View source) {
        this.target = target;

        View view;
        target.llDialogContainer = Utils.findRequiredView(source, R.id.ll_dialog_container, "field 'llDialogContainer'");
        // The description names both the field and onViewClicked, so a lookup failure points at
        // both uses of this id.
        view = Utils.findRequiredView(source, R.id.ll_screen_share_vertical, "field 'llScreenShareVertical' and method 'onViewClicked'");
        target.llScreenShareVertical = Utils.castView(view, R.id.ll_screen_share_vertical, "field 'llScreenShareVertical'", LinearLayout.class);
        screenShareVerticalView = view;
        // DebouncingOnClickListener ignores a click that arrives before the re-enable step posted
        // by an earlier debounced click has run on the main thread. Rapid repeated taps therefore
        // reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All nine listeners call the same handler and pass it the clicked view, so the
                // handler has to tell the entries apart by that view.
                target.onViewClicked(clicked);
            }
        });
        target.ivScreenShareVertical = Utils.findRequiredViewAsType(source, R.id.iv_screen_share_vertical, "field 'ivScreenShareVertical'", ImageView.class);
        target.tvScreenShareVertical = Utils.findRequiredViewAsType(source, R.id.tv_screen_share_vertical, "field 'tvScreenShareVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_watch_switch_vertical, "field 'llWatchSwitchVertical' and method 'onViewClicked'");
        target.llWatchSwitchVertical = Utils.castView(view, R.id.ll_watch_switch_vertical, "field 'llWatchSwitchVertical'", LinearLayout.class);
        watchSwitchVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivWatchSwitchVertical = Utils.findRequiredViewAsType(source, R.id.iv_watch_switch_vertical, "field 'ivWatchSwitchVertical'", ImageView.class);
        target.tvWatchSwitchVertical = Utils.findRequiredViewAsType(source, R.id.tv_watch_switch_vertical, "field 'tvWatchSwitchVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_clipboard_vertical, "field 'llClipboardVertical' and method 'onViewClicked'");
        // There is no castView here. The view is stored as a plain View, so the field must be
        // declared as View or a supertype of it. The same holds for the upload and reboot rows.
        target.llClipboardVertical = view;
        clipboardVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivClipboardVertical = Utils.findRequiredViewAsType(source, R.id.iv_clipboard_vertical, "field 'ivClipboardVertical'", ImageView.class);
        target.tvClipboardVertical = Utils.findRequiredViewAsType(source, R.id.tv_clipboard_vertical, "field 'tvClipboardVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_upload_vertical, "field 'llUploadVertical' and method 'onViewClicked'");
        target.llUploadVertical = view;
        uploadVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivUploadVertical = Utils.findRequiredViewAsType(source, R.id.iv_upload_vertical, "field 'ivUploadVertical'", ImageView.class);
        target.tvUploadVertical = Utils.findRequiredViewAsType(source, R.id.tv_upload_vertical, "field 'tvUploadVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_reboot_vertical, "field 'llRebootVertical' and method 'onViewClicked'");
        target.llRebootVertical = view;
        rebootVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivRebootVertical = Utils.findRequiredViewAsType(source, R.id.iv_reboot_vertical, "field 'ivRebootVertical'", ImageView.class);
        target.tvRebootVertical = Utils.findRequiredViewAsType(source, R.id.tv_reboot_vertical, "field 'tvRebootVertical'", TextView.class);
        // The shake icon and label are bound before their container. The order does not matter,
        // because every lookup searches the same source.
        target.ivShakeVertical = Utils.findRequiredViewAsType(source, R.id.iv_shake_vertical, "field 'ivShakeVertical'", ImageView.class);
        target.tvShakeVertical = Utils.findRequiredViewAsType(source, R.id.tv_shake_vertical, "field 'tvShakeVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_shake_vertical, "field 'llShakeVertical' and method 'onViewClicked'");
        target.llShakeVertical = Utils.castView(view, R.id.ll_shake_vertical, "field 'llShakeVertical'", LinearLayout.class);
        shakeVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivRecoverInputModeVertical = Utils.findRequiredViewAsType(source, R.id.iv_recover_input_mode_vertical, "field 'ivRecoverInputModeVertical'", ImageView.class);
        target.tvRecoverInputModeVertical = Utils.findRequiredViewAsType(source, R.id.tv_recover_input_mode_vertical, "field 'tvRecoverInputModeVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_recover_input_mode_vertical, "field 'llRecoverInputModeVertical' and method 'onViewClicked'");
        target.llRecoverInputModeVertical = Utils.castView(view, R.id.ll_recover_input_mode_vertical, "field 'llRecoverInputModeVertical'", LinearLayout.class);
        recoverInputModeVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
        target.llSecondMenu = Utils.findRequiredViewAsType(source, R.id.ll_second_menu_vertical, "field 'llSecondMenu'", LinearLayout.class);
        target.llSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_second_line_vertical, "field 'llSecondLine'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_root_vertical, "field 'llRootVertical' and method 'onViewClicked'");
        target.llRootVertical = Utils.castView(view, R.id.ll_root_vertical, "field 'llRootVertical'", LinearLayout.class);
        rootVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivRootVertical = Utils.findRequiredViewAsType(source, R.id.iv_root_vertical, "field 'ivRootVertical'", ImageView.class);
        target.tvRootVertical = Utils.findRequiredViewAsType(source, R.id.tv_root_vertical, "field 'tvRootVertical'", TextView.class);
        // The background gets a click listener but no field on the dialog, so the error
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.float_menu_more_bg, "method 'onViewClicked'");
        floatMenuMoreBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before anything is cleared. A
        // second unbind then finds null and throws on the next line instead of touching the dialog
        // again.
        FloatMenuMoreVerticalDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field this binding set on the dialog, so the dialog no longer holds
        // those views after unbind. Only the fields are nulled; the views themselves are left
        // unchanged.
        target.llDialogContainer = null;
        target.llScreenShareVertical = null;
        target.ivScreenShareVertical = null;
        target.tvScreenShareVertical = null;
        target.llWatchSwitchVertical = null;
        target.ivWatchSwitchVertical = null;
        target.tvWatchSwitchVertical = null;
        target.llClipboardVertical = null;
        target.ivClipboardVertical = null;
        target.tvClipboardVertical = null;
        target.llUploadVertical = null;
        target.ivUploadVertical = null;
        target.tvUploadVertical = null;
        target.llRebootVertical = null;
        target.ivRebootVertical = null;
        target.tvRebootVertical = null;
        target.ivShakeVertical = null;
        target.tvShakeVertical = null;
        target.llShakeVertical = null;
        target.ivRecoverInputModeVertical = null;
        target.tvRecoverInputModeVertical = null;
        target.llRecoverInputModeVertical = null;
        target.divideLine = null;
        target.llSecondMenu = null;
        target.llSecondLine = null;
        target.llRootVertical = null;
        target.ivRootVertical = null;
        target.tvRootVertical = null;

        // Each anonymous listener captures the dialog, so removing the listeners matters. Without
        // this step a view could still call onViewClicked after unbind and keep the dialog
        // reachable. Nulling each reference afterwards also releases the view from this binding.
        screenShareVerticalView.setOnClickListener(null);
        screenShareVerticalView = null;
        watchSwitchVerticalView.setOnClickListener(null);
        watchSwitchVerticalView = null;
        clipboardVerticalView.setOnClickListener(null);
        clipboardVerticalView = null;
        uploadVerticalView.setOnClickListener(null);
        uploadVerticalView = null;
        rebootVerticalView.setOnClickListener(null);
        rebootVerticalView = null;
        shakeVerticalView.setOnClickListener(null);
        shakeVerticalView = null;
        recoverInputModeVerticalView.setOnClickListener(null);
        recoverInputModeVerticalView = null;
        rootVerticalView.setOnClickListener(null);
        rootVerticalView = null;
        floatMenuMoreBgView.setOnClickListener(null);
        floatMenuMoreBgView = null;
    }
}
