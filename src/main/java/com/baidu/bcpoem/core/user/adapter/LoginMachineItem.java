/*
 * Renders one row of the logged-in devices list from a LoginMachineBean, showing the device name,
 * the login date and the login method. A row whose device identification equals HttpConfig.cuid is
 * the current device: its name gets a colored suffix, the arrow is hidden and the row takes no
 * clicks. Every other row shows the arrow and, on click, asks the listener to confirm deleting
 * that device. The adapter must call initItemViews before onUpdateViews, because the update reads
 * itemView.
 */
package com.baidu.bcpoem.core.user.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.LoginMachineBean;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.core.user.activity.LoginDeviceManagerActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.packagesdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * item项
 */
public class LoginMachineItem implements AdapterItem<LoginMachineBean>
{
    @BindView(R.id.tv_machine_name)
    public TextView      tvMachineName; //机器名
    @BindView(R.id.tv_login_time)
    public TextView      tvLoginTime;   //登录时间
    @BindView(R.id.iv_arrow)
    public ImageView     ivArrow;       //右箭头用以判断本机与其它机器的显示对应项目
    public        View            itemView;
    /**
     * Receives delete requests; handleItemClick casts it to LoginDeviceManagerActivity, so it must
     * be that activity.
     */
    public        OnItemActionListener listener;       //点击事件

    public LoginMachineItem(OnItemActionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.user_item_login_machine;
    }

    @Override
    public void initItemViews(View itemView)
    {
        this.itemView = itemView;
    }

    @Override
    public void onSetViews()
    {
    }

    @Override
    public void onUpdateViews(LoginMachineBean loginMachineBean, final int pos)
    {
        // Rows are reused, so each branch sets both the arrow visibility and the click listener,
        // replacing whatever the previous bean left.
        if (HttpConfig.cuid.equals(loginMachineBean.getDeviceIdentification()))
        { //本机不需要进入详情页，不显示右箭头
            String namePhone = String.format("%s%s", loginMachineBean.getDeviceName(), "（本机）");
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(namePhone);
            // The span covers the last four characters, which are exactly the suffix; for a device
            // name "Pixel" the text "Pixel（本机）" is 9 long and the span runs from 5 to 9.
            ssBuilder.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.basic_text_content)), ssBuilder.length() - 4, ssBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMachineName.setText(ssBuilder);
            ivArrow.setVisibility(View.GONE); //对于本机的条目不显示“箭头”, 并且取消点击事件
            itemView.setOnClickListener(null);
        }
        else
        {
            tvMachineName.setText(loginMachineBean.getDeviceName());
            ivArrow.setVisibility(View.VISIBLE);
            itemView.setOnClickListener((v) -> {
                handleItemClick(pos, loginMachineBean, v);
            });
        }
        // A login method other than the three known ones leaves this empty, so only the date is
        // shown.
        String loginWay = "";
        switch (loginMachineBean.getLoginMethod())
        {
            case "passwd":
                loginWay = "密码登录";
                break;
            case "sms":
                loginWay = "短信验证码登录";
                break;
            case "code":
                loginWay = "第三方授权码登录";
                break;
        }
        try
        {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The login time is parsed as epoch milliseconds; if it is not a number the exception
            // is swallowed and the time text keeps its previous value.
            Date date = new Date(Long.parseLong(loginMachineBean.getLoginTime()));
            tvLoginTime.setText(String.format("%s  %s", sd.format(date), loginWay));
        }
        catch (Exception e)
        {
        }
    }

    private void handleItemClick(int pos, LoginMachineBean loginMachineBean, View v)
    {
        // Rapid repeated taps are dropped, so only one confirm dialog opens.
        if (ClickUtil.isFastDoubleClick())
        {
            return;
        }
        if (listener != null)
        {
            //删除用户
            ((LoginDeviceManagerActivity) listener).showDeleteConfirm(pos, loginMachineBean);
        }
    }

    public interface OnItemActionListener
    {
        void showDeleteConfirm(int position, LoginMachineBean machineBean);
    }
}
