/*
 * Holds one advertisement record: ids, title, platform and module numbers, picture URLs, timing
 * values, status flags, an optional video bean and a JSON string of link parameters. Callers fill
 * it through setters and read it back through getters. getImageLinkBean is the one getter that
 * computes a value: it parses linkParametersJson with Gson into an ImageLinkBean on every call.
 * The Gson instance is transient and created lazily. Only the parsed result is kept, in
 * imageLinkBean.
 */
package com.baidu.bcpoem.basic.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Ads are ordered by reorder ascending through compareTo, so sorting a list puts the lowest
 * reorder first. The class is Serializable, so every non-transient field must itself be
 * serializable when an instance is written.
 */
public class AdvertisementImage implements Serializable, Comparable<AdvertisementImage> {

    /**
     * A fixed value shared by all instances; the shown code never copies it into playTime, which
     * starts at 0 and changes only through setPlayTime.
     */
    public static final int PLAY_TIME = 4000;
    private String adId;//广告唯一标识的id

    private String adTitle;//广告标题
    /**
     * An int kept apart from the String adPlatformId; no shown code links or converts one to the
     * other.
     */
    private int platformId;
    private int moduleId;
    /**
     * Defaults to false. The accessors are isNotice and setNotice, so tools that derive property
     * names from accessors see a property named notice. Gson maps by field name, so it uses the
     * key isNotice.
     */
    private boolean isNotice = false;
    /**
     * Raw JSON text that is parsed only inside getImageLinkBean, so malformed text fails at that
     * call rather than when it is set.
     */
    private String linkParametersJson;//跳转链接json
    /**
     * Written by getImageLinkBean after each parse; when linkParametersJson is empty the method
     * returns null and leaves this field holding the previous result.
     */
    private ImageLinkBean imageLinkBean;
    /**
     * Transient, so Java serialization skips it and a deserialized instance starts with it null
     * until getImageLinkBean recreates it.
     */
    private transient Gson gson;
    private String client;
    private String adRemark;//广告备注
    /**
     * Defaults to 0 and is changed only through setPosition.
     */
    private int position = 0;
    private  String appId;
    private  String adPlatformId;

    private   String shieldGrades;//渠道等级
    private   String moduleCode;//模块code


    /**
     * Builds the Gson parser up front for instances made with this constructor; getImageLinkBean
     * still creates one for instances made any other way.
     */
    public AdvertisementImage() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * Returns null for a null or empty linkParametersJson, since TextUtils.isEmpty covers both.
     * Otherwise it parses into a fresh ImageLinkBean on every call, stores it in imageLinkBean and
     * returns it, so two calls give two distinct objects. JSON keys with no matching field are
     * ignored, and fields with no key keep their defaults.
     */
    public ImageLinkBean getImageLinkBean() {
        if (TextUtils.isEmpty(linkParametersJson)) {
            return null;
        }
        // gson is transient, so an instance created without the no-arg constructor gets one here.
        if (gson == null) {
            gson = new Gson();
        }
        // Malformed JSON makes fromJson throw an unchecked JsonSyntaxException, which is not
        // caught here and reaches the caller.
        imageLinkBean = gson.fromJson(linkParametersJson, ImageLinkBean.class);
        return imageLinkBean;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }


    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public int getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFourPictureUrl() {
        return fourPictureUrl;
    }

    public void setFourPictureUrl(String fourPictureUrl) {
        this.fourPictureUrl = fourPictureUrl;
    }

    public String getLinkParametersJson() {
        return linkParametersJson;
    }

    public void setLinkParametersJson(String linkParametersJson) {
        this.linkParametersJson = linkParametersJson;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getOneFourPictureUrl() {
        return oneFourPictureUrl;
    }

    public void setOneFourPictureUrl(String oneFourPictureUrl) {
        this.oneFourPictureUrl = oneFourPictureUrl;
    }

    public String getOnePictureUrl() {
        return onePictureUrl;
    }

    public void setOnePictureUrl(String onePictureUrl) {
        this.onePictureUrl = onePictureUrl;
    }

    public String getOneSevenPictureUrl() {
        return oneSevenPictureUrl;
    }

    public void setOneSevenPictureUrl(String oneSevenPictureUrl) {
        this.oneSevenPictureUrl = oneSevenPictureUrl;
    }

    public int getPictureId() {
        return pictureId;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * This is the value compareTo orders by.
     */
    public int getReorder() {
        return reorder;
    }

    public void setReorder(int reorder) {
        this.reorder = reorder;
    }

    public String getSevenFourPictureUrl() {
        return sevenFourPictureUrl;
    }

    public void setSevenFourPictureUrl(String sevenFourPictureUrl) {
        this.sevenFourPictureUrl = sevenFourPictureUrl;
    }

    public String getSevenPictureUrl() {
        return sevenPictureUrl;
    }

    public void setSevenPictureUrl(String sevenPictureUrl) {
        this.sevenPictureUrl = sevenPictureUrl;
    }

    public String getSixPictureUrl() {
        return sixPictureUrl;
    }

    public void setSixPictureUrl(String sixPictureUrl) {
        this.sixPictureUrl = sixPictureUrl;
    }

    public String getSixSixPictureUrl() {
        return sixSixPictureUrl;
    }

    public void setSixSixPictureUrl(String sixSixPictureUrl) {
        this.sixSixPictureUrl = sixSixPictureUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTwoPictureUrl() {
        return twoPictureUrl;
    }

    public void setTwoPictureUrl(String twoPictureUrl) {
        this.twoPictureUrl = twoPictureUrl;
    }

    public String getUseGoback() {
        return useGoback;
    }

    public void setUseGoback(String useGoback) {
        this.useGoback = useGoback;
    }

    public long getPictureTime() {
        return pictureTime;
    }

    public void setPictureTime(long pictureTime) {
        this.pictureTime = pictureTime;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdRemark() {
        return adRemark;
    }

    public void setAdRemark(String adRemark) {
        this.adRemark = adRemark;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    /**
     * The field behind this getter is not transient, so it becomes part of the serialized form of
     * the ad.
     */
    public AdsVideoBean getAdsVideoBean() {
        return adsVideoBean;
    }

    public void setAdsVideoBean(AdsVideoBean adsVideoBean) {
        this.adsVideoBean = adsVideoBean;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getAdPlatformId() {
        return adPlatformId;
    }

    public void setAdPlatformId(String adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Subtracts the other ad's reorder from this one's. With reorder 2 here and 5 in o, the result
     * is -3, so this ad sorts first. Equal reorders give 0, so a stable sort keeps their input
     * order. A TreeSet holding two different ads with the same reorder would keep only one of
     * them.
     */
    @Override
    public int compareTo(AdvertisementImage o) {
        return this.getReorder() - o.getReorder();
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getShieldGrades() {
        return shieldGrades;
    }

    public void setShieldGrades(String shieldGrades) {
        this.shieldGrades = shieldGrades;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    /**
     * 云游戏视频播放 类型
     */

    private AdsVideoBean adsVideoBean;
    /**
     * Fields from here on are declared after the accessors that use them; Java allows that, and
     * each starts at null, 0 or false until its setter runs.
     */
    private String creater;
    //0为不可用，1为可用
    private int enableStatus;
    private long endTime;
    /**
     * Each picture URL field is an independent string with no fallback to another; its getter
     * returns null when it was never set.
     */
    private String fourPictureUrl;
    private String modifier;
    /**
     * An int id that reads 0 until set.
     */
    private int pictureId;
    private String pictureName;
    private String oneFourPictureUrl;
    private String onePictureUrl;
    private String oneSevenPictureUrl;
    private  String remark;
    //播放时长
    private  int playTime;
    private String sevenFourPictureUrl;
    private String sevenPictureUrl;
    private String sixPictureUrl;
    private String sixSixPictureUrl;
    //图片的开始时间，毫秒值
    private long startTime;
    /**
     * A long kept separate from startTime and endTime; no shown code derives one from the others.
     */
    private long pictureTime;
    //排序
    private  int reorder;
    //0为不可用，1为可用
    private  int status;
    private  String twoPictureUrl;
    //是否使用返回
    private   String useGoback;

}
