/*
 * Shows one order's details from an OrderBean passed in the launching Intent under ORDER_BEAN, and
 * offers copy, view-instances, delete and repay actions. onCreate fills the bound views, derives
 * labels from pay mode, business type and status, and wires the click handlers. Deletion and order
 * queries go through the OrderDetailPresenter, whose results come back through
 * delOrderSuccess/delOrderFail and getOrderQuerySuccess/getOrderQueryFail. Query results are
 * passed on to the pay-submit presenter that the repay button starts. The lookEnabled flag is
 * shared by the status setup, the refund callbacks and the view-instances click handler.
 */
package com.baidu.bcpoem.core.transaction.activity;

import com.baidu.bcpoem.core.common.helper.ActivityHelper;
import com.baidu.bcpoem.core.transaction.presenter.OrderDetailPresenter;
import com.baidu.bcpoem.core.transaction.presenter.OrderDetailPresenterImpl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.biz.orderlist.OrderPaySubmitProcessPresenter;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.Arrays;
import java.util.List;

/**
 * 订单详情页面
 */
public class OrderDetailsActivity extends BaseMvpActivity2 implements IBaseView {
    @BindView(R2.id.tv_purchase_result)
    public TextView mTvPurchaseResult;//购买结果
    @BindView(R2.id.tvOrderNo)
    public TextView mTvOrderNo;//订单编号
    @BindView(R2.id.iv_copy_order_no)
    public ImageView mIvCopyOrderNo;//复制订单编号
    @BindView(R2.id.tvDevTime)
    public TextView mTvDevTime;//创建时间
    @BindView(R2.id.tvPurchaseType)
    public TextView mTvPurchaseType;//购买类型
    @BindView(R2.id.tvSetMenu)
    public TextView mTvSetMenu;//套餐名称
    @BindView(R2.id.tvActualPaid)
    public TextView mTvActualPaid;//实际支付
    @BindView(R2.id.tv_count)
    public TextView mTvCount;//套餐数量
    @BindView(R2.id.tv_names)
    public TextView mTvName;
    @BindView(R2.id.tv_look)
    public TextView mTvLook;//查看
    @BindView(R2.id.tvPayWay)
    public TextView mTvPayWay;//支付方式：微信/支付宝
    /**
     * The order shown by the page. It is read from the Intent before super.onCreate and later
     * passed to delete, to the instance page and back in the delete result.
     */
    public OrderBean mOrderBean;
    /**
     * Extra key shared by getOrderDetailsIntent, which writes the order, and onCreate, which reads
     * it.
     */
    public static final String ORDER_BEAN = "ORDER_BEAN";
    /**
     * Gates the view-instances click. It is false for REFUND and REFUND_FINISH orders and after
     * generateOrdRefundSuccess; generateOrdRefundFail sets it back to true.
     */
    public boolean lookEnabled = true;
    /**
     * Created with the activity so that getLifeCyclePresenters, the repay button and the
     * order-query callbacks all reach the same instance.
     */
    public OrderPaySubmitProcessPresenter orderPaySubmitProcessPresenter = new OrderPaySubmitProcessPresenter();

    @Override
    public AbsPresenter initPresenter() {
        return new OrderDetailPresenterImpl();
    }

    @Override
    public boolean isNeedLoadingLayout() {
        return true;
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        // One-element list holding the pay-submit presenter.
        return Arrays.asList(orderPaySubmitProcessPresenter);
    }

    @Override
    public int getMainViewLayoutId() {
        // Without an order there is nothing to show, so the page finishes and 0 is returned in
        // place of a layout id.
        if (mOrderBean == null) {
            finish();
            return 0;
        }
        return R.layout.transaction_layout_purchase_record_success;
    }

    /**
     * The generated binding looks up the three views after this one as required views, and the
     * ones above as optional.
     */
    @BindView(R2.id.tv_function)
    public TextView tvFunction;
    @BindView(R2.id.ll_repay)
    public LinearLayout llRepay;
    @BindView(R2.id.iv_status_img)
    public ImageView ivStatusImg;
    @BindView(R2.id.ll_cloud_phone)
    public LinearLayout llCloudPhone;

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that mOrderBean is already set for any layout callback
        // such as getMainViewLayoutId made during base setup.
        mOrderBean = (OrderBean) getIntent().getSerializableExtra(ORDER_BEAN);
        if (mOrderBean == null) {
            finish();
        }
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "购买记录");
        tvFunction.setVisibility(View.VISIBLE);
        tvFunction.setText("删除订单");
        // The toolbar action becomes a delete button, and its handler asks for confirmation first.
        tvFunction.setOnClickListener(this::onDeleteOrderClick);
        if (mTvPurchaseResult != null) {
            mTvPurchaseResult.setText(mOrderBean.getOrderStatusStr());
        }
        if (mTvOrderNo != null) {
            mTvOrderNo.setText(mOrderBean.getOrderId());
        }
        if (mTvPayWay != null) {
            String payWay = "";
            // Pay modes other than ALIPAY and WECHAT_PAY leave the label empty.
            switch (mOrderBean.getPayMode()) {
                case "ALIPAY":
                    payWay = "支付宝";
                    break;
                case "WECHAT_PAY":
                    payWay = "微信";
                    break;
            }
            mTvPayWay.setText(payWay);
        }
        if (mTvActualPaid != null) {
            String alipayAmount = mOrderBean.getOrderPrice();
            String priceCount = "0.00";
            // If the conversion throws, the label falls back to "0.00元". Otherwise the converted
            // amount gets the 元 suffix.
            try {
                priceCount = AmountUtils.changeF2Y(alipayAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvActualPaid.setText(String.format("%s元", priceCount));
        }
        if (mTvPurchaseType != null) {
            // Defaults to 新增, and only RENEWAL changes it to 续费, so BUY and any other type show
            // 新增.
            String orderType = "新增";
            switch (mOrderBean.getOrderBizType()) {
                case "RENEWAL":
                    orderType = "续费";
                    break;
                case "BUY":
                    break;
            }
            mTvPurchaseType.setText(orderType);
        }
        if (mTvSetMenu != null) {
            mTvSetMenu.setText(mOrderBean.getGoodsName());
        }
        if (mTvDevTime != null) {
            mTvDevTime.setText(TimeUtil.longToDateTime(mOrderBean.getCreateTime()));
        }
        if (mTvCount != null) {
            mTvCount.setText(String.valueOf(mOrderBean.getItemCount()));
        }
        String padCode = "";
        List<OrderBean.InstanceInfoBean> itemVoList = mOrderBean.getItemVoList();
        // Joins the non-empty instance codes with commas. For example, codes A, empty and B build
        // "A,B," and trimming the last comma gives "A,B". The result is also stored on the order
        // as its pad code.
        StringBuilder sb = new StringBuilder();
        if (itemVoList != null && itemVoList.size() > 0) {
            for (OrderBean.InstanceInfoBean bean : itemVoList) {//有实例信息 拼成字符串
                if (!TextUtils.isEmpty(bean.getInstanceCode())) {
                    sb.append(bean.getInstanceCode());
                    sb.append(",");
                }
            }
            // A length above 1 means at least one code plus its trailing comma was appended. A
            // single code "X" gives "X," and then "X".
            if (sb.length() > 1) {//去掉最后一个,
                sb.deleteCharAt(sb.length() - 1);
            }
            padCode = sb.toString();
            mOrderBean.setPadCode(padCode);
        }
        if (mTvName != null) {
            // An empty join, from no items or only empty codes, shows 失败.
            mTvName.setText(TextUtils.isEmpty(padCode) ? "失败" : padCode);
        }
        // Each of the three branches replaces the status text set earlier from getOrderStatusStr
        // with a fixed string resource and picks the matching image.
        if (TextUtils.equals(mOrderBean.getOrderStatus(), "FINISH")) {
            if (ivStatusImg != null) {
                ivStatusImg.setImageResource(R.drawable.transaction_img_assemble_success);
            }
            if (mTvPurchaseResult != null) {
                mTvPurchaseResult.setText(R.string.transaction_purchase_distribute_success);
            }
        } else if (TextUtils.equals(mOrderBean.getOrderStatus(), "NON_PAYMENT")) {
            if (ivStatusImg != null) {
                ivStatusImg.setImageResource(R.drawable.transaction_img_assemble_wait_pay);
            }
            if (mTvPurchaseResult != null) {
                mTvPurchaseResult.setText(R.string.transaction_purchase_distribute_wait_pay);
            }
            // Unpaid orders show the repay row. An unpaid BUY order also hides the cloud phone
            // section.
            if (llRepay != null) {
                llRepay.setVisibility(View.VISIBLE);
            }
            if (llCloudPhone != null && TextUtils.equals(mOrderBean.getOrderBizType(), "BUY")) {
                llCloudPhone.setVisibility(View.GONE);
            }
        } else {
            if (ivStatusImg != null) {
                ivStatusImg.setImageResource(R.drawable.transaction_img_assemble_failed);
            }
            if (mTvPurchaseResult != null) {
                mTvPurchaseResult.setText(R.string.transaction_purchase_distribute_error);
            }
            // All other statuses show the failure image. Only EXPIRED and FAIL also hide the cloud
            // phone section.
            if (llCloudPhone != null && (TextUtils.equals(mOrderBean.getOrderStatus(), "EXPIRED")
                    || TextUtils.equals(mOrderBean.getOrderStatus(), "FAIL"))) {
                llCloudPhone.setVisibility(View.GONE);
            }
        }

        if (mIvCopyOrderNo != null) {
            mIvCopyOrderNo.setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View v) {
                    if (mOrderBean != null) {
                        copyText(mOrderBean.getOrderId());
                        ToastHelper.show("已经将订单号复制到剪贴板");
                    }
                }
            });
        }
        if (mTvLook != null) {
            if (mOrderBean != null) {
                // Refund states relabel and disable the button. The listener is still attached and
                // checks lookEnabled on every tap, so the refund callbacks can change the
                // behaviour later.
                if (TextUtils.equals(mOrderBean.getOrderStatus(), "REFUND")) {
                    lookEnabled = false;
                    mTvLook.setText("退款中");
                } else if (TextUtils.equals(mOrderBean.getOrderStatus(), "REFUND_FINISH")) {
                    lookEnabled = false;
                    mTvLook.setText("已退款");
                }
            }
            mTvLook.setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View v) {
                    if (!lookEnabled) {
                        return;
                    }
                    if (mOrderBean != null) {
                        // Opens the instance page with the current order, using the intent builder
                        // on OrderPadAssignmentActivity.
                        Intent intent = OrderPadAssignmentActivity.getOrderDetailsIntent(OrderDetailsActivity.this, mOrderBean);
                        startActivity(intent);
                    }
                }
            });
        }
        if (llRepay != null) {
            llRepay.setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View v) {
                    if (mOrderBean == null) {
                        return;
                    }
                    if (orderPaySubmitProcessPresenter != null) {
                        // Starts the pay-submit flow. Order query results reaching this page are
                        // forwarded to the same presenter.
                        orderPaySubmitProcessPresenter.submitPay();
                    }
                }
            });
        }

    }

    private void onDeleteOrderClick(View view) {
        // Taps that ClickUtil reports as a fast double click are ignored.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        NewCommonDialog commonDialog = new NewCommonDialog();
        commonDialog.isContentCenter(true);
        commonDialog.isNeedTitle(false);
        // deleteOrder is registered on the dialog's cancel-click callback. The dialog has no title
        // and centred content, with 取消 and 确定 as its button texts.
        commonDialog.setonCancelClickedListener(() -> deleteOrder());
        openDialog(commonDialog,
                commonDialog.getArgumentsBundle("", "是否确认删除？", "取消", "确定"));
    }

    /**
     * 删除
     */
    private void deleteOrder() {
        if (mPresenter != null) {
            // The loading indicator stays up until delOrderSuccess or delOrderFail calls
            // stopLoading.
            showLoading("");
            ((OrderDetailPresenter) mPresenter).deleteOrder(mOrderBean);
        }
    }

    /**
     * 复制内容到剪切板方法
     */
    private void copyText(String text) {
        // Puts the text on the system clipboard as a plain-text clip labelled "text", replacing
        // the current clip.
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", text);
        manager.setPrimaryClip(clipData);
    }


    public void generateOrdRefundFail(String message) {
        // The toast and the re-enabling of the view-instances button only happen while mContext is
        // set.
        if (mContext != null) {
            ToastHelper.show(message);
            lookEnabled = true;
        }
    }

    public void generateOrdRefundSuccess() {
        lookEnabled = false;
        // Flags the order list as needing a refresh.
        GlobalUtil.needRefreshOrderList = true;
        if (mTvLook != null) {
            mTvLook.setText("退款中");
        }
    }

    /**
     * 删除订单失败
     */
    public void delOrderFail(String errMsg) {
        stopLoading();
        ToastHelper.show(errMsg);
    }

    /**
     * 删除订单成功
     */
    public void delOrderSuccess(OrderBean orderQueryResult) {
        stopLoading();
        ToastHelper.show("删除成功");
        Intent intent = new Intent();
        // Returns the deleted order to the caller under "orderData" with RESULT_OK before closing.
        intent.putExtra("orderData", mOrderBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void getOrderQueryFail(String msg) {
        stopLoading();
        // Empty messages show no toast, but the pay-submit presenter is told of the failure either
        // way.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.show(msg);
        }
        if (orderPaySubmitProcessPresenter != null) {
            orderPaySubmitProcessPresenter.onOrderDetailFail();
        }
    }

    public void getOrderQuerySuccess(OrderConfirm result) {
        stopLoading();
        if (orderPaySubmitProcessPresenter != null) {
            orderPaySubmitProcessPresenter.onOrderDetailSuccess(result);
        }
    }

    public void getOrderQuery(String orderNo) {
        // Does nothing when no presenter is attached.
        if (mPresenter != null) {
            ((OrderDetailPresenter) mPresenter).queryOrder(orderNo);
        }
    }

    /**
     * 退款失败时弹窗提示，确认后关闭页面
     */
    public void onOrderRefundErrorPadDis() {
        // The dialog is only shown while the activity is still alive. It is set non-cancelable and
        // has no cancel button, and its OK button closes the page.
        if (LifeCycleChecker.isActivitySurvival(this)) {
            NewCommonDialog commonDialog = new NewCommonDialog();
            commonDialog.isNeedTitle(false);
            commonDialog.isContentCenter(true);
            commonDialog.isNeedCancel(false);
            commonDialog.setCancelable(false);
            commonDialog.setOkClickeListener(() -> closeActivity());
            openDialog(commonDialog, commonDialog.getArgumentsBundle("",
                    getResources().getString(R.string.basic_pad_refund_fail_pad_dis), "确定", ""));
        }
    }

    /**
     * 关闭
     */
    private void closeActivity() {
        ActivityHelper.onClose(this);
        finish();
    }

    /**
     * 构建打开订单详情页面的Intent
     */
    public static Intent getOrderDetailsIntent(Context context, OrderBean orderBean) {
        // Counterpart of onCreate: the order is stored under ORDER_BEAN through putSerializable,
        // so OrderBean must be Serializable.
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_BEAN, orderBean);
        intent.putExtras(bundle);
        return intent;
    }

}
