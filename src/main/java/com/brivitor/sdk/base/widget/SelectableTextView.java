/*
 * A checkable card for a purchasable item. It inflates a layout holding price, name, monthly price
 * and event image views, centres it inside itself, and restyles its border and price colour when
 * its checked state changes. toggle goes through setChecked, so both routes share the same
 * restyling.
 */
package com.brivitor.sdk.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.sdk.R;

/**
 * 自定义ToggleButton
 *
 */
public class SelectableTextView extends LinearLayout implements Checkable {
    private TextView goodsPrice;
    private boolean backgroundEnabled = true;
    private boolean checked;
    private WrapContentDraweeView eventImage;
    private TextView goodsName;
    private TextView givingRedBean;
    private TextView monthPrice;

    public SelectableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_menu_selectable_item, null);
        eventImage = view.findViewById(R.id.event_img);
        goodsPrice = view.findViewById(R.id.goods_price);
        goodsName = view.findViewById(R.id.goods_name);
        givingRedBean = view.findViewById(R.id.giving_red_bean);
        monthPrice = view.findViewById(R.id.month_price);
        // The layout is inflated without a parent, so its own root layout params are dropped;
        // these centred wrap-content params take their place.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(view, params);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * description：设置价格
     *
     * @param price 价格
     */
    public void setPrice(float price) {
        // Takes the amount in hundredths and divides as a float, so 1999 shows as ¥ 19.99 and 1000
        // as ¥ 10.0.
        goodsPrice.setText("¥ " + price / 100);
    }

    /**
     * description：设置Goods名称
     *
     * @param goodsName goods名称
     */
    public void setGoodsName(String goodsName) {
        this.goodsName.setText(goodsName);
    }

    /**
     * description：设置月花费
     *
     * @param monthPrice 月花费
     */
    public void setMonthPrice(String monthPrice) {
        this.monthPrice.setText(monthPrice);
    }


    /**
     * 设置活动图片
     */
    public void setEventView(String imageUrl) {
        // TextUtils.isEmpty treats null as empty, so a null or empty URL removes the image from
        // the layout with GONE.
        if (!TextUtils.isEmpty(imageUrl)) {
            eventImage.setVisibility(VISIBLE);
            // Colour 0 is fully transparent, which clears any background behind the loaded image.
            eventImage.setBackgroundColor(0);
            eventImage.setImageURI(imageUrl);
        } else {
            eventImage.setVisibility(GONE);
        }

    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Restyling happens only while backgroundEnabled is true; the flag itself is stored either
        // way, so isChecked and toggle stay correct.
        if (backgroundEnabled) {
            if (checked) {
                setBackgroundResource(R.drawable.base_bg_fillet_white_side_red);
                goodsPrice.setTextColor(getResources().getColor(R.color.brivitor_side_red));
            } else {
                setBackgroundResource(R.drawable.base_bg_fillet_white);
                goodsPrice.setTextColor(getResources().getColor(R.color.text_title_general));
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
