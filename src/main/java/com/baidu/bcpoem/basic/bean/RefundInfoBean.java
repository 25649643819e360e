/*
 * Carries the details of one refund request: whether it is an expiry refund, the order id, the
 * time used, the order and refund amounts, the bank account and phone for the payout, the review
 * status and note, and a table of charge standards. Every value is passed in through a single
 * sixteen-argument constructor and then read or changed through getters and setters. It implements
 * Serializable, and the StandardDto rows it holds are Serializable too, so the whole object can be
 * serialized together.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundInfoBean implements Serializable {
    private boolean expire;//是否为到期退款
    private int userPadId;//订单id
    /**
     * A String, not a boolean, so its values are compared as text.
     */
    private String autoRenew;
    private int refundStatus;//退款状态
    private String handleOpinion;//拒绝note
    private String refundApplyTime;//申请时间
    private int useDay;//到期退款：已使用时长 非到期：已使用天数
    private int svipRealFee;//订单总金额
    private int returnFee;//应退金额
    private String buyTime;//购买时间
    private String bankName;//开户银行
    private String bankUsername;//开户名
    private String bankCard;//银行账号
    private String contactPhone;//手机号
    /**
     * Stored in the same object as the bank details, so serializing this bean also writes the
     * verification code.
     */
    private String securePwd;//验证码
    /**
     * Declared as ArrayList, a Serializable type. Each StandardDto is one row holding a use-days
     * value and a charge-standard value.
     */
    private ArrayList<StandardDto> standardDtos;

    /**
     * Parameter order differs from field order: useDay, svipRealFee and returnFee come before
     * buyTime, and refundStatus, handleOpinion and refundApplyTime come after securePwd, so
     * callers must follow this signature and not the field list. Example: swapping svipRealFee and
     * returnFee still compiles because both are int, but it silently exchanges the order total and
     * the refund amount.
     */
    public RefundInfoBean(boolean expire, int userPadId, String autoRenew, int useDay, int svipRealFee, int returnFee, String buyTime, String bankName, String bankUsername, String bankCard, String contactPhone, String securePwd, int refundStatus, String handleOpinion, String refundApplyTime, ArrayList<StandardDto> standardDtos) {
        this.expire = expire;
        this.userPadId = userPadId;
        this.autoRenew = autoRenew;
        this.useDay = useDay;
        this.svipRealFee = svipRealFee;
        this.returnFee = returnFee;
        this.buyTime = buyTime;
        this.bankName = bankName;
        this.bankUsername = bankUsername;
        this.bankCard = bankCard;
        this.contactPhone = contactPhone;
        this.securePwd = securePwd;
        this.refundStatus = refundStatus;
        this.handleOpinion = handleOpinion;
        this.standardDtos = standardDtos;
        this.refundApplyTime = refundApplyTime;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public int getUserPadId() {
        return userPadId;
    }

    public void setUserPadId(int userPadId) {
        this.userPadId = userPadId;
    }

    public String getAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(String autoRenew) {
        this.autoRenew = autoRenew;
    }

    public String getRefundApplyTime() {
        return refundApplyTime;
    }

    public void setRefundApplyTime(String refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getHandleOpinion() {
        return handleOpinion;
    }

    public void setHandleOpinion(String handleOpinion) {
        this.handleOpinion = handleOpinion;
    }

    public int getUseDay() {
        return useDay;
    }

    public void setUseDay(int useDay) {
        this.useDay = useDay;
    }

    public int getSvipRealFee() {
        return svipRealFee;
    }

    public void setSvipRealFee(int svipRealFee) {
        this.svipRealFee = svipRealFee;
    }

    public int getReturnFee() {
        return returnFee;
    }

    public void setReturnFee(int returnFee) {
        this.returnFee = returnFee;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankUsername() {
        return bankUsername;
    }

    public void setBankUsername(String bankUsername) {
        this.bankUsername = bankUsername;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getSecurePwd() {
        return securePwd;
    }

    public void setSecurePwd(String securePwd) {
        this.securePwd = securePwd;
    }

    /**
     * Returns the stored list itself, so the caller's edits change this bean's rows.
     */
    public ArrayList<StandardDto> getStandardDtos() {
        return standardDtos;
    }

    public void setStandardDtos(ArrayList<StandardDto> standardDtos) {
        this.standardDtos = standardDtos;
    }

}
