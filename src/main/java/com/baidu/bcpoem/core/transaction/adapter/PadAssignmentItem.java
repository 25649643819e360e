/*
 * Renders one row of a list of instance assignments, using a layout with a pad-name text and a
 * status text. onUpdateViews receives an OrderBean.InstanceInfoBean for a position. It shows the
 * instance code, or "无" ("none") when the code is empty. It maps the status to a label and a text
 * colour, and alternates the row background by position.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

/**
 * Pad列表item
 */
public class PadAssignmentItem implements AdapterItem {


    @BindView(R2.id.tv_pad_name)
    public TextView mTvPadName;
    @BindView(R2.id.tv_status)
    public TextView mTvStatus;


    @Override
    public int getLayoutResId() {
        return R.layout.transaction_item_pad_assignment;
    }

    @Override
    public void initItemViews(View view) {

    }


    @Override
    public void onUpdateViews(Object o, int position) {
        // The item must be an OrderBean.InstanceInfoBean. Any other type throws ClassCastException
        // here.
        OrderBean.InstanceInfoBean bean = (OrderBean.InstanceInfoBean) o;

        mTvPadName.setText(TextUtils.isEmpty(bean.getInstanceCode()) ? "无" : bean.getInstanceCode());

        String bizStatus = bean.getBizStatus();

        int color;
        // "SUCCESS", "FAIL" and "WAIT_EXECUTION" each set a label ("success", "failure",
        // "pending") and give both texts the same colour. Any other status only clears the label
        // and leaves both text colours as they were.
        switch (bizStatus) {
            case "SUCCESS":
                mTvStatus.setText("成功");
                color = 0xff4a4a4a;
                mTvStatus.setTextColor(color);
                mTvPadName.setTextColor(color);
                break;
            case "FAIL":
                mTvStatus.setText("失败");
                color = 0xfff96d6f;
                mTvStatus.setTextColor(color);
                mTvPadName.setTextColor(color);
                break;
            case "WAIT_EXECUTION":
                mTvStatus.setText("待处理");
                color = 0xff979797;
                mTvStatus.setTextColor(color);
                mTvPadName.setTextColor(color);
                break;
            default:
                mTvStatus.setText("");
                break;
        }
        // Even positions such as 0 and 2 get the first background and odd positions such as 1 and
        // 3 get the second, so neighbouring rows alternate.
        int backgroundColor = position % 2 == 0 ? 0xffeef7f9 : 0xffffffff;
        mTvPadName.setBackgroundColor(backgroundColor);
        mTvStatus.setBackgroundColor(backgroundColor);

    }

    @Override
    public void onSetViews() {

    }

}
