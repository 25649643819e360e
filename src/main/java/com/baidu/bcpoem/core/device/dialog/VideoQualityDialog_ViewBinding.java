/*
 * Binds the quality dialog's background view and five option TextViews, and routes a click on any
 * of them to the dialog's onViewClicked. Each view is also kept in a field here, so unbind can
 * detach the listeners after clearing the dialog's option fields.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class VideoQualityDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public VideoQualityDialog target;

    /**
     * Kept references to the six clickable views, used only by unbind to remove their listeners.
     */
    public View qualityBgViewRef;
    public View hdView;
    public View norView;
    public View fastView;
    public View exFastView;
    public View autoView;

    public VideoQualityDialog_ViewBinding(final VideoQualityDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this field and method text when source lacks the id, so a
        // layout mismatch fails at bind time.
        view = Utils.findRequiredView(source, R.id.quality_bg_view, "field 'qualityBgView' and method 'onViewClicked'");
        target.qualityBgView = view;
        qualityBgViewRef = view;
        // Butter Knife's debouncing listener ignores clicks on any debounced view until the main
        // thread runs the re-enable posted after the last accepted click; onViewClicked adds its
        // own ClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_hd, "field 'tvProfessionalHd' and method 'onViewClicked'");
        // castView throws, naming the field, if the found view is not a TextView.
        target.tvProfessionalHd = Utils.castView(view, R.id.tv_professional_hd, "field 'tvProfessionalHd'", TextView.class);
        hdView = view;
        // All six listeners call the same method, which tells the options apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_nor, "field 'tvProfessionalNor' and method 'onViewClicked'");
        target.tvProfessionalNor = Utils.castView(view, R.id.tv_professional_nor, "field 'tvProfessionalNor'", TextView.class);
        norView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_fast, "field 'tvProfessionalFast' and method 'onViewClicked'");
        target.tvProfessionalFast = Utils.castView(view, R.id.tv_professional_fast, "field 'tvProfessionalFast'", TextView.class);
        fastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_ex_fast, "field 'tvProfessionalExFast' and method 'onViewClicked'");
        target.tvProfessionalExFast = Utils.castView(view, R.id.tv_professional_ex_fast, "field 'tvProfessionalExFast'", TextView.class);
        exFastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_professional_auto, "field 'tvProfessionalAuto' and method 'onViewClicked'");
        target.tvProfessionalAuto = Utils.castView(view, R.id.tv_professional_auto, "field 'tvProfessionalAuto'", TextView.class);
        autoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoQualityDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set before clearing so a second call throws above instead of hitting the already-nulled
        // view references below.
        this.target = null;

        target.tvProfessionalHd = null;
        target.tvProfessionalNor = null;
        target.tvProfessionalFast = null;
        target.tvProfessionalExFast = null;
        target.tvProfessionalAuto = null;

        // Listeners are removed through these kept references because the dialog's option fields
        // are already null at this point.
        qualityBgViewRef.setOnClickListener(null);
        qualityBgViewRef = null;

        hdView.setOnClickListener(null);
        hdView = null;
        norView.setOnClickListener(null);
        norView = null;
        fastView.setOnClickListener(null);
        fastView = null;
        exFastView.setOnClickListener(null);
        exFastView = null;
        autoView.setOnClickListener(null);
        autoView = null;
    }
}
