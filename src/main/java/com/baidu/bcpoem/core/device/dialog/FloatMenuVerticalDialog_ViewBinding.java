/*
 * Wires a FloatMenuVerticalDialog to its layout with Butter Knife. The constructor looks up each
 * required view under the given source root and stores it into the dialog's fields. It also
 * attaches debounced click listeners to the clickable views, and every listener forwards to the
 * dialog's onViewClicked. Those clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners later, including views the dialog holds no field for. The
 * constructor runs once after the layout is inflated, and unbind may be called only once after
 * that.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

/**
 * Implements Unbinder so the dialog can hold this binding and release every view and listener
 * through one unbind call.
 */
public class FloatMenuVerticalDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    public FloatMenuVerticalDialog target;

    /**
     * Clickable views kept for unbind; each is paired with exactly one listener set in the
     * constructor and is cleared to null once that listener is removed.
     */
    public View viewDialogContainer;
    public View viewCustomService;
    public View viewMenuVertical;
    public View viewHomeVertical;
    public View viewBackVertical;
    public View viewLine;
    public View viewMore;
    public View viewCurrentPadName;
    public View viewExitVertical;
    public View viewQualityBtnVertical;
    public View viewModeProfessionalVertical;
    public View viewDialogBg;

    /**
     * source is the root searched for every id. Each lookup here is a required one, so a layout
     * missing any of these ids makes Butter Knife throw and leaves the dialog partly bound. The
     * string argument only appears in that exception's message, naming the field or method that
     * needed the view.
     */
    public FloatMenuVerticalDialog_ViewBinding(FloatMenuVerticalDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_dialog_container, "field 'rlDialogContainer' and method 'onViewClicked'");
        target.rlDialogContainer = view;
        viewDialogContainer = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread has
        // handled the first, so a quick double tap reaches onViewClicked once. The handler
        // receives the clicked view itself, so one method serves every clickable view bound here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_custom_service, "field 'rlCustomServiceItem' and method 'onViewClicked'");
        target.rlCustomServiceItem = view;
        viewCustomService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound from here with no click binding are only stored on the dialog; they get no
        // listener and need no entry in this object's view fields.
        target.rlControlModeItem = Utils.findRequiredView(source, R.id.rl_control_mode, "field 'rlControlModeItem'");
        target.rlMoreAndExitItem = Utils.findRequiredView(source, R.id.ll_more_and_exit, "field 'rlMoreAndExitItem'");
        target.llBottomFunc1 = Utils.findRequiredView(source, R.id.ll_bottom_func_1, "field 'llBottomFunc1'");
        // The result is not kept, so this call only checks that the view exists; a layout without
        // it fails here.
        Utils.findRequiredView(source, R.id.ll_bottom_func_2, "field 'llBottomFunc2'");
        // findRequiredViewAsType also casts, throwing if the view found is not of the requested
        // class, here ImageView or TextView.
        target.iconNetWorkSpeedVertical = Utils.findRequiredViewAsType(source, R.id.icon_network_speed_vertical, "field 'iconNetWorkSpeedVertical'", ImageView.class);
        target.tvNetWorkSpeedVertical = Utils.findRequiredViewAsType(source, R.id.tv_network_speed_vertical, "field 'tvNetWorkSpeedVertical'", TextView.class);
        target.tvNetWorkFpsVertical = Utils.findRequiredViewAsType(source, R.id.tv_network_fps_vertical, "field 'tvNetWorkFpsVertical'", TextView.class);
        target.tvQualityVertical = Utils.findRequiredViewAsType(source, R.id.tv_quality_vertical, "field 'tvQualityVertical'", TextView.class);
        target.tvQualityTitleVertical = Utils.findRequiredViewAsType(source, R.id.tv_quality_title_vertical, "field 'tvQualityTitleVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_menu_vertical, "field 'layoutMenuVertical' and method 'onViewClicked'");
        target.layoutMenuVertical = view;
        viewMenuVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFloatMenuTaskVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_task_vertical, "field 'ivFloatMenuTaskVertical'", ImageView.class);
        target.tvFloatMenuTaskVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_task_vertical, "field 'tvFloatMenuTaskVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_home_vertical, "field 'layoutHomeVertical' and method 'onViewClicked'");
        target.layoutHomeVertical = view;
        viewHomeVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFloatMenuHomeVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_home_vertical, "field 'ivFloatMenuHomeVertical'", ImageView.class);
        target.tvFloatMenuHomeVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_home_vertical, "field 'tvFloatMenuHomeVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_back_vertical, "field 'layoutBackVertical' and method 'onViewClicked'");
        target.layoutBackVertical = view;
        viewBackVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFloatMenuBackVertical = Utils.findRequiredViewAsType(source, R.id.iv_float_menu_back_vertical, "field 'ivFloatMenuBackVertical'", ImageView.class);
        target.tvFloatMenuBackVertical = Utils.findRequiredViewAsType(source, R.id.tv_float_menu_back_vertical, "field 'tvFloatMenuBackVertical'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onViewClicked'");
        // The view is needed both as a TextView field and as a click source, so it is looked up
        // once and cast separately; the uncast reference is what gets the listener and is kept for
        // unbind.
        target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", TextView.class);
        viewLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = view;
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        // The field name and the id differ here (vOther against tv_other), so search by id when
        // renaming either side.
        target.vOther = Utils.findRequiredView(source, R.id.tv_other, "field 'vOther'");
        view = Utils.findRequiredView(source, R.id.tv_current_pad_name, "field 'tvCurrentPadName' and method 'onViewClicked'");
        // Same pattern as tvLine: one lookup, a checked cast for the dialog field, and the plain
        // view kept for the listener.
        target.tvCurrentPadName = Utils.castView(view, R.id.tv_current_pad_name, "field 'tvCurrentPadName'", TextView.class);
        viewCurrentPadName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSwitchPad = Utils.findRequiredViewAsType(source, R.id.ll_switch_pad, "field 'llSwitchPad'", RelativeLayout.class);
        // This and the next three views bind only a click method, with no field on the dialog, so
        // the reference held here is the only way unbind can reach them to remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_exit_vertical, "method 'onViewClicked'");
        viewExitVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quality_btn_vertical, "method 'onViewClicked'");
        viewQualityBtnVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mode_professional_vertical, "method 'onViewClicked'");
        viewModeProfessionalVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The background view also routes to onViewClicked, so taps outside the menu content reach
        // the same handler as the buttons.
        view = Utils.findRequiredView(source, R.id.float_menu_dialog_bg, "method 'onViewClicked'");
        viewDialogBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Breaks the links created by the constructor. It first clears the dialog's view fields, then
     * removes each stored listener, whose anonymous class holds the dialog, and finally drops the
     * stored views.
     */
    @Override
    public void unbind() {
        FloatMenuVerticalDialog target = this.target;
        // A null target means unbind already ran; a second call throws here rather than
        // dereferencing view fields that are now null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the remaining steps, so the binding already counts as unbound even if a
        // later step throws.
        this.target = null;

        // Only fields the constructor assigned are cleared; llBottomFunc2 was never stored, so it
        // has no line here. Any field added to the constructor needs a matching null assignment
        // here.
        target.rlDialogContainer = null;
        target.rlCustomServiceItem = null;
        target.rlControlModeItem = null;
        target.rlMoreAndExitItem = null;
        target.llBottomFunc1 = null;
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
        target.layoutBackVertical = null;
        target.ivFloatMenuBackVertical = null;
        target.tvFloatMenuBackVertical = null;
        target.tvLine = null;
        target.llMore = null;
        target.vDivider = null;
        target.vOther = null;
        target.tvCurrentPadName = null;
        target.llSwitchPad = null;

        // Each listener is removed before its reference is dropped, because after this point the
        // view fields are the only handles left to reach those views.
        viewDialogContainer.setOnClickListener(null);
        viewDialogContainer = null;
        viewCustomService.setOnClickListener(null);
        viewCustomService = null;
        viewMenuVertical.setOnClickListener(null);
        viewMenuVertical = null;
        viewHomeVertical.setOnClickListener(null);
        viewHomeVertical = null;
        viewBackVertical.setOnClickListener(null);
        viewBackVertical = null;
        viewLine.setOnClickListener(null);
        viewLine = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewCurrentPadName.setOnClickListener(null);
        viewCurrentPadName = null;
        viewExitVertical.setOnClickListener(null);
        viewExitVertical = null;
        viewQualityBtnVertical.setOnClickListener(null);
        viewQualityBtnVertical = null;
        viewModeProfessionalVertical.setOnClickListener(null);
        viewModeProfessionalVertical = null;
        viewDialogBg.setOnClickListener(null);
        viewDialogBg = null;
    }
}
