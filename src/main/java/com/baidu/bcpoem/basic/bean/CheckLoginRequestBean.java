/*
 * Collects the inputs a login request may carry: account and password, verification codes, a
 * device id, third-party tokens for several providers, a challenge, seccode and validate triple,
 * and the Fragment or FragmentActivity that started the login. The constructor stamps the device
 * model from Build.MODEL. The caller sets every other value before passing the bean on. thirdType
 * picks the provider, using the constants WECHAT through THREE_NINE.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class CheckLoginRequestBean {

  /***微信*/
  public final static int WECHAT = 1;
  /***QQ*/
  public final static int QQ = 2;
  /***微博*/
  public final static int WEIBO = 3;
  /***百度*/
  public final static int BAIDU = 4;
  /***三九*/
  public final static int THREE_NINE = 5;

  /**
   * Each String field from here through isAuto starts as an empty string, so reading one before it
   * is set gives "" rather than null.
   */
  private String signPwd = "";
  private String userName = "";
  private String authCode = "";
  private String validCode = "";
  private String padUnique = "";// 设备唯一标识码
  private String weixinCode = "";// 微信第三方登陆后返回的code
  private String weiboUid = "";// 调用微博sdk获取用户的Uid
  private String weiboTocken = "";// 调用微博sdk获取用户的accessToken
  private String qqopenid = "";// 调用qq获取用户的openid
  private String qqTocken = "";// 调用qq获取用户的accessToken
  /**
   * Defaults to 0, which matches none of the provider constants; values 1 to 5 line up with WECHAT
   * through THREE_NINE.
   */
  private int thirdType = 0;// 判断是哪一个第三方登录（1微信 2qq 3微博 4百度 5三九）
  private String mobileModel = "";//手机型号
  private String opid="";//通过运营商获得的三方账号
  private String isAuto="";//是否自动登录（默认为空，0 切换账号主动调用登录）
  /**
   * Holds a strong reference to the Fragment, and fragmentActivity holds one to the activity, so
   * both stay reachable for as long as this bean does.
   */
  private Fragment fragment;
  /**
   * Unlike the strings above, challenge, seccode and validate have no initializer and read null
   * until set.
   */
  private String challenge;
  private String seccode;
  private String validate;

  public int getVerifyCodeStyle() {
    return verifyCodeStyle;
  }

  public void setVerifyCodeStyle(int verifyCodeStyle) {
    this.verifyCodeStyle = verifyCodeStyle;
  }

  /**
   * Declared after its accessors; an int that reads 0 until setVerifyCodeStyle runs.
   */
  private int verifyCodeStyle;
  private FragmentActivity fragmentActivity;
  /**
   * baiDuCode, smsCode and threeNineCode have no initializer and read null until set, unlike the
   * provider fields above that start as "".
   */
  private String baiDuCode;
  private String smsCode;
  private String threeNineCode;

  /**
   * Copies Build.MODEL when it is non-null and falls back to "" otherwise, so getMobileModel
   * returns null only if setMobileModel is later given null.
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
