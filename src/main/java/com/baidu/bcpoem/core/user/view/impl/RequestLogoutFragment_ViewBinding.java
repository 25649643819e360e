/*
 * Wires the logout fragment's layout to its fields and click handling. The constructor looks up
 * three step containers, a phone text, a hint input, a countdown text and four buttons in the
 * source view, and sends clicks on the countdown and on all four buttons to the fragment's
 * onViewClicked. unbind later clears the fragment fields, removes the listeners and drops the held
 * views, and it can run only once per binding.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class RequestLogoutFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    public RequestLogoutFragment target;
    /**
     * The clickable views are held here so unbind can detach their listeners, each of which
     * captures the fragment.
     */
    public View viewCountDown;
    public View viewNextStep1;
    public View viewNextStepCommit;
    public View viewNextStepCancle;
    public View viewNextStepSuccess;

    public RequestLogoutFragment_ViewBinding(final RequestLogoutFragment target, View source) {
        this.target = target;
        // Each required lookup throws, with a message naming the field, if the id is missing or
        // the view has another type, so a layout lacking any of these ids cannot be bound.
        target.llLogoutStep1 = Utils.findRequiredViewAsType(source, R.id.ll_logout_step1, "field 'llLogoutStep1'", LinearLayout.class);
        target.llLogoutStep2 = Utils.findRequiredViewAsType(source, R.id.ll_logout_step2, "field 'llLogoutStep2'", LinearLayout.class);
        target.llLogoutStep3 = Utils.findRequiredViewAsType(source, R.id.ll_logout_step3, "field 'llLogoutStep3'", LinearLayout.class);
        target.tvLogoutPhone = Utils.findRequiredViewAsType(source, R.id.user_logout_phone, "field 'tvLogoutPhone'", TextView.class);
        target.etLogoutHint = Utils.findRequiredViewAsType(source, R.id.user_logout_hint, "field 'etLogoutHint'", EditText.class);
        // The view is fetched once and then cast, because the same instance both fills a fragment
        // field and receives a click listener.
        View countDownView = Utils.findRequiredView(source, R.id.user_count_down, "field 'tvCountDown' and method 'onViewClicked'");
        target.tvCountDown = Utils.castView(countDownView, R.id.user_count_down, "field 'tvCountDown'", TextView.class);
        this.viewCountDown = countDownView;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released on the main thread, so a double tap reaches onViewClicked once.
        countDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // All five clickable views share this one handler, which must tell them apart by
                // the view it is passed.
                target.onViewClicked(v);
            }
        });
        View nextStepView1 = Utils.findRequiredView(source, R.id.next_step1, "field 'btNextStep1' and method 'onViewClicked'");
        target.btNextStep1 = Utils.castView(nextStepView1, R.id.next_step1, "field 'btNextStep1'", Button.class);
        this.viewNextStep1 = nextStepView1;
        nextStepView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View nextStepView2 = Utils.findRequiredView(source, R.id.next_step_commit, "field 'btNextStepCommit' and method 'onViewClicked'");
        // This button, like the cancel and success ones below, is held only in a local and in a
        // binding field; no fragment field receives it.
        Button nextStepCommitButton = Utils.castView(nextStepView2, R.id.next_step_commit, "field 'btNextStepCommit'", Button.class);
        this.viewNextStepCommit = nextStepView2;
        nextStepView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View nextStepView3 = Utils.findRequiredView(source, R.id.next_step_cancle, "field 'btNextStepCancle' and method 'onViewClicked'");
        Button nextStepCancleButton = Utils.castView(nextStepView3, R.id.next_step_cancle, "field 'btNextStepCancle'", Button.class);
        this.viewNextStepCancle = nextStepView3;
        nextStepView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View nextStepView4 = Utils.findRequiredView(source, R.id.next_step_success, "field 'btNextStepSuccess' and method 'onViewClicked'");
        Button nextStepSuccessButton = Utils.castView(nextStepView4, R.id.next_step_success, "field 'btNextStepSuccess'", Button.class);
        this.viewNextStepSuccess = nextStepView4;
        nextStepView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RequestLogoutFragment target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws here, before touching any
            // field.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llLogoutStep1 = null;
        target.llLogoutStep2 = null;
        target.llLogoutStep3 = null;
        target.tvLogoutPhone = null;
        target.etLogoutHint = null;
        target.tvCountDown = null;
        target.btNextStep1 = null;
        // Removing each listener frees the anonymous listener, and with it the captured fragment,
        // from views that may outlive the binding.
        this.viewCountDown.setOnClickListener(null);
        this.viewCountDown = null;
        this.viewNextStep1.setOnClickListener(null);
        this.viewNextStep1 = null;
        this.viewNextStepCommit.setOnClickListener(null);
        this.viewNextStepCommit = null;
        this.viewNextStepCancle.setOnClickListener(null);
        this.viewNextStepCancle = null;
        this.viewNextStepSuccess.setOnClickListener(null);
        this.viewNextStepSuccess = null;
    }
}
