/*
 * Shows one network line as a checkable row and starts a latency check for it through
 * PadLineHelper, passing the pad code from the listener. Each bind resets the row to a neutral
 * look: a variant-4 network icon chosen by Wi-Fi state and centered text. When the helper calls
 * onLineChecked with the same bean, the row adds the ping in ms, capped at 500, and picks a
 * background, icon and text color from three tiers. currentBean ties these asynchronous results to
 * the row's latest model. Clicking an unchecked row checks it and reports the line to the
 * listener.
 */
package com.brivitor.sdk.device.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.device.bean.ExSwitchLineBean;
import com.brivitor.sdk.device.helper.PadLineHelper;
import com.brivitor.sdk.libcommon.commonutil.AbstractNetworkHelper;

public class PadLineItem implements AdapterItem, PadLineHelper.LineCheckCallback {


    @BindView(R2.id.tv_line)
    TextView tvLine;
    @BindView(R2.id.ct_line)
    AppCompatCheckedTextView ctLine;

    private LineSelectListener listener;
    /**
     * This holds the last model bound. onLineChecked compares against it by reference to drop
     * results meant for earlier models.
     */
    private ExSwitchLineBean currentBean;

    public PadLineItem(LineSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void initItemViews(View itemView) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_pad_line;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        final ExSwitchLineBean bean = (ExSwitchLineBean) model;
        // It is stored before the check starts, so the result for this bean is accepted.
        currentBean = bean;
        // Color, background, icon and gravity are all reset on each bind, because onLineChecked
        // changes every one of them.
        tvLine.setTextColor(0xFFFFFFFF);
        ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_ffffff));

        boolean wifiConnected = AbstractNetworkHelper.isWifi(SingletonHolder.application);
        setNetworkIcon(tvLine, tvLine.getResources(), wifiConnected ? R.drawable.device_icon_network_wifi4 : R.drawable.device_icon_network_flow4);

        tvLine.setText(bean.getLineInfo());
        // The text stays centered until a ping result arrives, and onLineChecked then moves it to
        // the start. The cast requires the parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvLine.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        tvLine.setLayoutParams(params);

        // This is an int from shared preferences with a default of 8 when unset. It is only passed
        // on to the line check.
        int pingPackage = (Integer) SpHelper.get(
                SingletonHolder.application,
                "net_test_package_size",
                8);
        // With no listener, no check is started, the checked state is left as it was and no click
        // handler is set.
        if (listener != null) {
            PadLineHelper.getInstance().startCheckLineDelayTask(bean, listener.getPadCode(), pingPackage, this);

            //选中标志，根据用户选择的
            ExSwitchLineBean selectLine = listener.getSelectLine();
            // With no stored selection, only a row whose line name is empty is checked; otherwise
            // names are compared. That comparison calls equals on bean's name, so it must not be
            // null.
            boolean isDefaultLine = false;
            if (selectLine == null && "".equals(bean.getLineName())) {
                //默认线路选中
                isDefaultLine = true;
            } else if (selectLine != null && bean.getLineName().equals(selectLine.getLineName())) {
                //用户选中其他线路
                isDefaultLine = true;
            }

            ctLine.setChecked(isDefaultLine);

            ctLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLineClicked(bean, view);
                }
            });
        }

    }

    private void onLineClicked(ExSwitchLineBean bean, View view) {
        // The click handler is only installed when listener is non-null, so it can be used here
        // without a check. Other rows are not unchecked here; they change only when rebound.
        boolean isChecked = ctLine.isChecked();
        //如果当前选中，就不响应
        if (isChecked) {
            return;
        }
        ctLine.setChecked(!isChecked);
        listener.selectLine(bean);
    }

    @Override
    public final void onLineChecked(ExSwitchLineBean bean) {
        // The views can be null after unbind, while the callback may still arrive later.
        if (tvLine == null || ctLine == null) {
            return;
        }
        // A result for a line this row no longer shows is ignored.
        if (bean != currentBean) {
            return;
        }
        final int ping = bean.getTime();
        // A negative time leaves the row in the neutral look set by onUpdateViews.
        if (ping < 0) {
            //ping失败时，什么都不处理
            return;
        }

        // A ping of 734 shows as "<info> 500ms", and a ping of 42 shows as "<info> 42ms". The tier
        // test below uses the uncapped value.
        tvLine.setText(String.format("%s %sms", bean.getLineInfo(), Math.min(ping, 500)));

        boolean wifiConnected = AbstractNetworkHelper.isWifi(SingletonHolder.application);

        // A ping of 60 or less falls in tier 1, 61 to 130 in tier 2, and anything above 130 in
        // tier 3. For example, 90 gets the tier-2 background, icon and color.
        if (ping <= 60) {
            ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_04d1b5));

            setNetworkIcon(tvLine, tvLine.getResources(), wifiConnected ? R.drawable.device_icon_network_wifi1 : R.drawable.device_icon_network_flow1);
            tvLine.setTextColor(tvLine.getResources().getColor(R.color.basic_delay_color_l));
        } else if (ping <= 130) {
            ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_f5a623));

            setNetworkIcon(tvLine, tvLine.getResources(), wifiConnected ? R.drawable.device_icon_network_wifi2 : R.drawable.device_icon_network_flow2);
            tvLine.setTextColor(tvLine.getResources().getColor(R.color.basic_delay_color_m));
        } else {
            ctLine.setBackground(ctLine.getResources().getDrawable(R.drawable.device_bg_pad_line_f98a8c));

            setNetworkIcon(tvLine, tvLine.getResources(), wifiConnected ? R.drawable.device_icon_network_wifi3 : R.drawable.device_icon_network_flow3);
            tvLine.setTextColor(tvLine.getResources().getColor(R.color.device_delay_color));
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvLine.getLayoutParams();
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        tvLine.setLayoutParams(params);
    }

    private static void setNetworkIcon(TextView tv, Resources resources, int iconRes) {
        // setCompoundDrawables draws nothing sensible unless bounds are set, so the drawable is
        // given its minimum width and height.
        Drawable drawable = resources.getDrawable(iconRes);
        /// 设置图形的大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null); // 设置左图标
    }

    /**
     * getPadCode and getSelectLine are read on each bind, and selectLine is called when an
     * unchecked row is clicked.
     */
    public interface LineSelectListener {

        /**
         * 选中的线路
         * @param bean
         */
        void selectLine(ExSwitchLineBean bean);

        /**
         * 获取当前选中的线路
         * @return
         */
        ExSwitchLineBean getSelectLine();

        /**
         * 获取padcode
         * @return
         */
        String getPadCode();
    }
}
