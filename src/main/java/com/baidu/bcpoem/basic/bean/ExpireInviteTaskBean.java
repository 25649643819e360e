/*
 * Holds share and coupon settings tied to a phone's expiry: a share link, a coupon type with start
 * and end amounts, and the expiry time as a long timestamp. Unlike the other beans here it is not
 * Serializable, and it only stores and returns values.
 */
package com.baidu.bcpoem.basic.bean;

/**
 * @ClassName ExpireInviteTaskBean.java
 * @Description 服务器返回配置信息
 */

public class ExpireInviteTaskBean {

    private String shareWebLink;//分享链接
    private int couponType;//优惠券类型1、天、2、小时
    private int couponPreferentialEnd;//优惠力度末尾
    private int couponPreferentialStart;//优惠力度开头
    private long padExpireTime;//手机到期时间（时间戳）

    /**
     * Start and end are stored as given. Their order and unit (days or hours, chosen by
     * couponType) are kept by whoever sets them.
     */
    public int getCouponPreferentialEnd() {
        return couponPreferentialEnd;
    }

    public void setCouponPreferentialEnd(int couponPreferentialEnd) {
        this.couponPreferentialEnd = couponPreferentialEnd;
    }

    public int getCouponPreferentialStart() {
        return couponPreferentialStart;
    }

    public void setCouponPreferentialStart(int couponPreferentialStart) {
        this.couponPreferentialStart = couponPreferentialStart;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public long getPadExpireTime() {
        return padExpireTime;
    }

    public void setPadExpireTime(long padExpireTime) {
        this.padExpireTime = padExpireTime;
    }

    public String getShareWebLink() {
        return shareWebLink;
    }

    public void setShareWebLink(String shareWebLink) {
        this.shareWebLink = shareWebLink;
    }
}
