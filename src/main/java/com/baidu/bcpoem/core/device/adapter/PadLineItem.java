/*
 * Renders one selectable network-line row inside the line-picking dialog and turns a tap into a
 * line choice. Each bind resets the row's colours, background and icon, shows the line text,
 * starts a speed test for that line through LineSelectionCache with this item as the callback, and
 * ticks the row if it matches the dialog's selected line. The host passed to the constructor is
 * cast to PadLineDialog both when binding and on click, so it must be that dialog. A tap on an
 * unticked row records the line on the dialog, notifies its listener and closes the dialog.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.core.device.biz.play.line.LineSelectionCache;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.bean.ExSwitchLineBean;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.core.device.dialog.PadLineDialog;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.packagesdk.R;

public class PadLineItem implements AdapterItem , LineSelectionCache.LineCallback {

    /**
     * Read as a PadLineDialog for its title, selected line, listener and dismissal; when it is
     * null the row is drawn but gets no speed test, checked state or click handler.
     */
    public PadLineItemHost host;

    @BindView(R.id.ct_line)
    public AppCompatCheckedTextView ctLine;
    @BindView(R.id.tv_line)
    public TextView tvLine;

    public PadLineItem(PadLineItemHost host) {
        this.host = host;
    }

    public void bindLine(ExSwitchLineBean data) {
        // Colour, background and icon are set again on every bind because the row views are reused
        // for other lines.
        tvLine.setTextColor(Color.WHITE);
        ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_ffffff));
        boolean isWifi = AbstractNetworkHelper.isWifi(SingletonHolder.application);

        setLineIcon(tvLine, tvLine.getResources(), isWifi ? R.drawable.device_icon_network_wifi4 : R.drawable.device_icon_network_flow4);
        tvLine.setText(data.getLineInfo());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvLine.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        tvLine.setLayoutParams(layoutParams);
        // The package size for the speed test comes from shared preferences and falls back to 8
        // when nothing was stored.
        int packageSize = (int) CCSPUtil.get(SingletonHolder.application, "net_test_package_size", 8);
        if (host != null) {
            LineSelectionCache.getInstance().testLineSpeed(data, ((PadLineDialog)host).title, packageSize, this);
            SwitchLineBean selectedLine = ((PadLineDialog)host).selectedLine;
            // The row is ticked by comparing line names with the dialog's selected line, with a
            // separate case for when no line has been selected yet.
            boolean isCurrent = (
                    (selectedLine == null && "".equals(data.getLineName())) ||
                    (selectedLine != null && data.getLineName().equals(selectedLine.getLineName()))
            );
            ctLine.setChecked(isCurrent);
            // The lambda captures this bind's line, so a reused row always reports the line it
            // currently shows.
            ctLine.setOnClickListener(v -> {
                onLineClick(data, v);
            });
        }
    }

    @Override
    public void initItemViews(View view) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_pad_line;
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The model must be an ExSwitchLineBean, or the cast throws.
        ExSwitchLineBean data = (ExSwitchLineBean) model;
        bindLine(data);
    }

    @Override
    public void onSetViews() {

    }

    private void onLineClick(ExSwitchLineBean line, View v) {
        // Tapping the row that is already ticked does nothing and leaves the dialog open.
        if (ctLine.isChecked()) {
            return;
        }
        ctLine.setChecked(!ctLine.isChecked());
        PadLineDialog dialog = (PadLineDialog) host;
        // The selection is stored and reported only when the dialog has a listener, but the dialog
        // is dismissed either way.
        if (dialog.listener != null) {
            dialog.selectedLine = line;
            dialog.listener.onLineSelected(line);
        }
        dialog.dismiss();
    }

    public interface PadLineItemHost {

    }

    /**
     * 设置textView左侧的图片
     */
    public final void setLineIcon(TextView textView, Resources resources, int drawableId) {
        Drawable drawable = resources.getDrawable(drawableId);
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null,null);
    }
}
