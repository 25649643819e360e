/*
 * Implements a Checkable LinearLayout that inflates a three-field item (price, name, monthly
 * price) and restyles its background and price colour on each checked-state change. All three
 * constructors funnel into the last one, which inflates the layout and adds it centred at
 * wrap-content size.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.packagesdk.R;

public class SelectableTextView extends LinearLayout implements Checkable {

    /*** 选中状态 */
    private boolean mChecked;

    /*** 可以选则的 */
    private boolean mSelectEnabled = true;

    private TextView goodsPrice;
    private TextView goodsName;
    private TextView monthPrice;

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent and then added with explicit centred params, so the layout's own
        // root params are not used.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_menu_selectable_item, null);
        goodsPrice = inflate.findViewById(R.id.goods_price);
        goodsName = inflate.findViewById(R.id.goods_name);
        monthPrice = inflate.findViewById(R.id.month_price);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(inflate, layoutParams);

    }



    public void setPrice(float price){
        // Divides the float by 100 before formatting; for example, 1990 shows "¥ 19.9" and 2000
        // shows "¥ 20.0".
        goodsPrice.setText("¥ "+(price/100));
    }

    public void setGoodsName(String name){
        goodsName.setText(name);
    }

    public void setMonthPrice(String price){
        monthPrice.setText(price);
    }

    private void refreshStatus() {
        if (!mSelectEnabled){
            return;
        }
        // Checked items get the red-bordered background and red price, and unchecked items get the
        // plain background and title colour.
        if (mChecked) {
            setBackgroundResource(R.drawable.base_bg_fillet_white_side_red);
            goodsPrice.setTextColor(getResources().getColor(R.color.base_side_red));
        } else {
            setBackgroundResource(R.drawable.base_bg_fillet_white);
            goodsPrice.setTextColor(getResources().getColor(R.color.base_text_title_general));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        // Restyles on every call, even when the state has not changed.
        refreshStatus();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the appearance follows the flipped state.
        setChecked(!mChecked);
    }
}
