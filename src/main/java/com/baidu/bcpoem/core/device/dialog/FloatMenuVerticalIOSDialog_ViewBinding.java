/*
 * Connects a FloatMenuVerticalIOSDialog to the views of an inflated layout. The constructor looks
 * up each view by id in source and stores most of them in the dialog's fields. It gives the
 * clickable ones a debounced listener that forwards every click to the dialog's single
 * onViewClicked handler, which must tell views apart by the View it receives. The View fields here
 * keep their own reference to each clickable view so that unbind can detach its listener later.
 * Build one binding per inflated layout and call unbind once: afterwards the dialog's bound fields
 * are null, and a second call throws.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

/**
 * Holds the dialog and the clickable views between binding and unbind; target becomes null only
 * when unbind runs, which is how a repeated unbind is detected.
 */
public class FloatMenuVerticalIOSDialog_ViewBinding implements Unbinder {
    public FloatMenuVerticalIOSDialog target;

    /**
     * One reference per view that got a click listener, kept so unbind can set that listener to
     * null; several duplicate a field on the dialog, while the keyboard, exit and method-only
     * views are held nowhere else.
     */
    public View rlDialogContainerView;
    public View layoutMenuVerticalView;
    public View layoutHomeVerticalView;
    public View layoutKeyboardVerticalView;
    public View layoutExitVerticalView;
    public View layoutRebootVerticalView;
    public View tvLineView;
    public View tvCurrentPadNameView;
    public View llCustomServiceView;
    public View llQualityBtnVerticalView;
    public View tvModeProfessionalVerticalView;
    public View floatMenuDialogBgView;

    public FloatMenuVerticalIOSDialog_ViewBinding(final FloatMenuVerticalIOSDialog target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws an IllegalStateException quoting this description when the
        // id is not in source, so a layout lacking any of these ids fails at bind time rather than
        // with a later NullPointerException.
        view = Utils.findRequiredView(source, R.id.rl_dialog_container, "field 'rlDialogContainer' and method 'onViewClicked'");
        target.rlDialogContainer = view;
        rlDialogContainerView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been handled, so a fast double tap reaches onViewClicked once; every listener in
        // this constructor calls that same method with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType also checks the view's class and throws if the id is bound to
        // something other than the requested type.
        target.iconNetWorkSpeedVertical = Utils.findRequiredViewAsType(source, R.id.icon_network_speed_vertical, "field 'iconNetWorkSpeedVertical'", ImageView.class);
        target.tvNetWorkSpeedVertical = Utils.findRequiredViewAsType(source, R.id.tv_network_speed_vertical, "field 'tvNetWorkSpeedVertical'", TextView.class);
        target.tvNetWorkFpsVertical = Utils.findRequiredViewAsType(source, R.id.tv_network_fps_vertical, "field 'tvNetWorkFpsVertical'", TextView.class);
        target.tvQualityVertical = Utils.findRequiredViewAsType(source, R.id.tv_quality_vertical, "field 'tvQualityVertical'", TextView.class);
        target.tvQualityTitleVertical = Utils.findRequiredViewAsType(source, R.id.tv_quality_title_vertical, "field 'tvQualityTitleVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_menu_vertical, "field 'layoutMenuVertical' and method 'onViewClicked'");
        target.layoutMenuVertical = view;
        layoutMenuVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivFloatMenuTaskVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_task_vertical, "field 'ivFloatMenuTaskVertical'", ImageView.class);
        target.tvFloatMenuTaskVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_task_vertical, "field 'tvFloatMenuTaskVertical'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_home_vertical, "field 'layoutHomeVertical' and method 'onViewClicked'");
        target.layoutHomeVertical = view;
        layoutHomeVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivFloatMenuHomeVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_home_vertical, "field 'ivFloatMenuHomeVertical'", ImageView.class);
        target.tvFloatMenuHomeVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_home_vertical, "field 'tvFloatMenuHomeVertical'", TextView.class);
        // The keyboard row is clickable but is not stored on the dialog; only this binding keeps
        // it, for unbind.
        view = Utils.findRequiredView(source, R.id.ll_keyboard_vertical, "field 'layoutKeyboardVertical' and method 'onViewClicked'");
        layoutKeyboardVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These lookups still fail the binding if either id is missing or has the wrong type.
        ImageView ivFloatMenuKeyboardVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_keyboard_vertical, "field 'ivFloatMenuKeyboardVertical'", ImageView.class);
        TextView tvFloatMenuKeyboardVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_keyboard_vertical, "field 'tvFloatMenuKeyboardVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_exit_vertical, "field 'layoutExitVertical' and method 'onViewClicked'");
        layoutExitVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ImageView ivFloatMenuExitVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_exit_vertical, "field 'ivFloatMenuExitVertical'", ImageView.class);
        TextView tvFloatMenuExitVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_exit_vertical, "field 'tvFloatMenuExitVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_reboot_vertical, "field 'layoutRebootVertical' and method 'onViewClicked'");
        target.layoutRebootVertical = view;
        layoutRebootVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivFloatMenuRebootVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_reboot_vertical, "field 'ivFloatMenuRebootVertical'", ImageView.class);
        target.tvFloatMenuRebootVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_reboot_vertical, "field 'tvFloatMenuRebootVertical'", TextView.class);
        // tv_line is fetched once as a plain View for the listener, then cast with castView, which
        // throws if it is not a TextView; the uncast reference is what unbind later clears.
        view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onViewClicked'");
        target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", TextView.class);
        tvLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_current_pad_name, "field 'tvCurrentPadName' and method 'onViewClicked'");
        target.tvCurrentPadName = Utils.castView(view, R.id.tv_current_pad_name, "field 'tvCurrentPadName'", TextView.class);
        tvCurrentPadNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The description names only the method, since these four views are used for clicks alone
        // and have no matching field on the dialog.
        view = Utils.findRequiredView(source, R.id.ll_custom_service, "method 'onViewClicked'");
        llCustomServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_quality_btn_vertical, "method 'onViewClicked'");
        llQualityBtnVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_mode_professional_vertical, "method 'onViewClicked'");
        tvModeProfessionalVerticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.float_menu_dialog_bg, "method 'onViewClicked'");
        floatMenuDialogBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        FloatMenuVerticalIOSDialog target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind throw here
        // instead of running into the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the dialog's view fields lets the views be collected with the layout even while
        // the dialog object lives on; dialog code that touches these fields after unbind sees
        // null.
        target.rlDialogContainer = null;
        target.iconNetWorkSpeedVertical = null;
        target.tvNetWorkSpeedVertical = null;
        target.tvNetWorkFpsVertical = null;
        target.tvQualityVertical = null;
        target.tvQualityTitleVertical = null;
        target.layoutMenuVertical = null;
        target.ivFloatMenuTaskVertical = null;
        target.tvFloatMenuTaskVertical = null;
        target.layoutHomeVertical = null;
        target.ivFloatMenuHomeVertical = null;
        target.tvFloatMenuHomeVertical = null;
        target.layoutRebootVertical = null;
        target.ivFloatMenuRebootVertical = null;
        target.tvFloatMenuRebootVertical = null;
        target.tvLine = null;
        target.tvCurrentPadName = null;

        // Each listener is an anonymous class holding the dialog, so removing it breaks the
        // reference from the view back to the dialog; each field is then nulled so this binding
        // holds no views either.
        rlDialogContainerView.setOnClickListener(null);
        rlDialogContainerView = null;
        layoutMenuVerticalView.setOnClickListener(null);
        layoutMenuVerticalView = null;
        layoutHomeVerticalView.setOnClickListener(null);
        layoutHomeVerticalView = null;
        layoutKeyboardVerticalView.setOnClickListener(null);
        layoutKeyboardVerticalView = null;
        layoutExitVerticalView.setOnClickListener(null);
        layoutExitVerticalView = null;
        layoutRebootVerticalView.setOnClickListener(null);
        layoutRebootVerticalView = null;
        tvLineView.setOnClickListener(null);
        tvLineView = null;
        tvCurrentPadNameView.setOnClickListener(null);
        tvCurrentPadNameView = null;
        llCustomServiceView.setOnClickListener(null);
        llCustomServiceView = null;
        llQualityBtnVerticalView.setOnClickListener(null);
        llQualityBtnVerticalView = null;
        tvModeProfessionalVerticalView.setOnClickListener(null);
        tvModeProfessionalVerticalView = null;
        floatMenuDialogBgView.setOnClickListener(null);
        floatMenuDialogBgView = null;
    }
}
