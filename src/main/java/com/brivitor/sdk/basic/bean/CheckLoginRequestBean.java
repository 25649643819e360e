/*
 * Collects everything a login request may need in one object. That covers password or username
 * credentials, verification codes, the tokens or codes from each third-party login, challenge
 * values, an auto-login marker and the device model. It also carries the calling Fragment or
 * FragmentActivity. Most string fields start as "" rather than null, so a caller that reads a
 * field it never set gets an empty string. The challenge values and the Baidu, SMS and three-nine
 * codes are the exception and stay null until set. The constructor fills mobileModel from
 * Build.MODEL.
 */
package com.brivitor.sdk.basic.bean;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class CheckLoginRequestBean {
    /**
     * These default to "" and stay non-null unless a setter is given null.
     */
    private String signPwd = "";//密码
    private String userName = "";//用户名
    private String authCode = "";//图形验证码
    private String validCode = "";//图形验证码验证值
    private String padUnique = "";//设备唯一ID
    private String weixinCode = "";//微信登录返回的code用于登录
    private String weiboUid = "";//微博登录返回的uid
    private String weiboTocken = "";//微博登录返回的tocken
    private String qqopenid = "";//QQ登录返回的uid
    private String qqTocken = "";//QQ登录返回的tocken
    /**
     * The constants below add BAIDU = 4 and THREE_NINE = 5 beyond the three types listed here. The
     * field starts at 0, which matches none of them.
     */
    private int thirdType = 0;//三方登陆类型，1=微信，2=qq，3=微博
    private String mobileModel = "";
    private String opid = "";
    private String isAuto = "";//是否自动登录，1=是，0=否
    /**
     * Holds a live UI object rather than request data. While this bean is reachable, the fragment
     * is reachable too.
     */
    private Fragment fragment;
    /**
     * Unlike the string fields above, these three start as null.
     */
    private String challenge;
    private String seccode;
    private String validate;
    private FragmentActivity fragmentActivity;//当前Act
    private String baiDuCode;//百度云人脸识别的code
    private String smsCode;
    private String threeNineCode;//3-9极验参数
    private int verifyCodeStyle;//0:默认登录提交方式，不传；1:短信登录提交方式，传值1

    public static final int WECHAT = 1;
    public static final int QQ = 2;
    public static final int WEIBO = 3;
    public static final int BAIDU = 4;
    public static final int THREE_NINE = 5; //三方登录类型

    /**
     * Build.MODEL is copied once, at construction. If it is null, the field keeps "", so
     * getMobileModel does not return null unless setMobileModel is given null.
     */
    public CheckLoginRequestBean() {
        if (Build.MODEL != null) {
            this.mobileModel = Build.MODEL;
        } else {
            this.mobileModel = "";
        }
    }


    public String getSignPwd() {
        return signPwd;
    }

    public void setSignPwd(String signPwd) {
        this.signPwd = signPwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPadUnique() {
        return padUnique;
    }

    public void setPadUnique(String padUnique) {
        this.padUnique = padUnique;
    }

    public String getWeixinCode() {
        return weixinCode;
    }

    public void setWeixinCode(String weixinCode) {
        this.weixinCode = weixinCode;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public String getWeiboTocken() {
        return weiboTocken;
    }

    public void setWeiboTocken(String weiboTocken) {
        this.weiboTocken = weiboTocken;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public String getQqTocken() {
        return qqTocken;
    }

    public void setQqTocken(String qqTocken) {
        this.qqTocken = qqTocken;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getOpid() {
        return opid;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSeccode() {
        return seccode;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public int getVerifyCodeStyle() {
        return verifyCodeStyle;
    }

    public void setVerifyCodeStyle(int verifyCodeStyle) {
        this.verifyCodeStyle = verifyCodeStyle;
    }

    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public String getBaiDuCode() {
        return baiDuCode;
    }

    public void setBaiDuCode(String baiDuCode) {
        this.baiDuCode = baiDuCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getThreeNineCode() {
        return threeNineCode;
    }

    public void setThreeNineCode(String threeNineCode) {
        this.threeNineCode = threeNineCode;
    }
}
