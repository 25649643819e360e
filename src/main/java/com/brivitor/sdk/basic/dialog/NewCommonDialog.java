/*
 * Extends CommonDialog by adjusting its inherited title and message views once the dialog's
 * activity is created. The option setters only record fields, so they must be called before
 * onActivityCreated runs. The check box and cancel listeners are read when their events happen, so
 * they can be set at any time.
 */
package com.brivitor.sdk.basic.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brivitor.sdk.R;

/**
 * The common confirm dialog with options: no title, centred or one-line content, a "do not show
 * again" check box, and a listener for the cancel button.
 */
public class NewCommonDialog extends CommonDialog {

    public interface CheckBoxListener {
        void onCheckedChanged(boolean isChecked);
    }

    public interface CancelClickedListener {
        void onCancelClicked();
    }

    /**
     * The title shows unless isNeedTitle(false) is called.
     */
    private boolean needTitle = true;
    private boolean contentCenter;
    private boolean contentHorizontal;
    /**
     * Non-null text adds the check box with that label; null means no check box.
     */
    private String checkBoxText;
    private CheckBoxListener checkBoxListener;
    private CancelClickedListener cancelClickedListener;

    public void isNeedTitle(boolean needTitle) {
        this.needTitle = needTitle;
    }

    public void isContentCenter(boolean center) {
        this.contentCenter = center;
    }

    public void isContentTextHorizontal(boolean horizontal) {
        this.contentHorizontal = horizontal;
    }

    public void isNeedCheckBox(String text) {
        this.checkBoxText = text;
    }

    public void setCheckBoxListener(CheckBoxListener listener) {
        this.checkBoxListener = listener;
    }

    public void setonCancelClickedListener(CancelClickedListener listener) {
        this.cancelClickedListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!needTitle) {
            titleContent.setVisibility(View.GONE);
        }
        if (contentCenter) {
            msgContent.setGravity(Gravity.CENTER);
        }
        if (contentHorizontal) {
            msgContent.setSingleLine(true);
        }
        // The box is added only when the message view sits in a ViewGroup, and it goes directly
        // after the message: for example, at index 2 when the message is at index 1.
        if (checkBoxText != null && msgContent.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) msgContent.getParent();
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(checkBoxText);
            // The listener field is read on each change, so a listener set after creation still
            // receives it.
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                if (checkBoxListener != null) {
                    checkBoxListener.onCheckedChanged(isChecked);
                }
            });
            parent.addView(checkBox, parent.indexOfChild(msgContent) + 1,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onViewClicked(View view) {
        // The cancel listener runs before the base class handles the click.
        if (view.getId() == R.id.cancel && cancelClickedListener != null) {
            cancelClickedListener.onCancelClicked();
        }
        super.onViewClicked(view);
    }
}
