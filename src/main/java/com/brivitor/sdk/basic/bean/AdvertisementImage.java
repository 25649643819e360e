/*
 * Describes one advertisement entry: its titles, platform and slot ids, picture URLs for several
 * sizes, timing, status and ordering fields. Apart from plain getters and setters, it parses link
 * parameters and sorts by reorder. getImageLinkBean turns the stored linkParametersJson string
 * into an ImageLinkBean on demand with Gson, and the Gson instance is rebuilt lazily whenever it
 * is missing. compareTo sorts entries in ascending order of the reorder field, so a sorted list
 * shows lower reorder values first.
 */
package com.brivitor.sdk.basic.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class AdvertisementImage implements Serializable, Comparable<AdvertisementImage> {

    /**
     * The value is 4 × 1000 = 4000. It is a class constant, separate from the per-entry playTime
     * field, which is never set from it here.
     */
    public static final int PLAY_TIME = 4 * 1000;
    private String adTitle;//广告视频title

    private String adRemark;//广告视频备注

    private String adPlatformId;//广点通广告位ID

    private String appId;//广点通AK

    /**
     * This is null until setAdsVideoBean is called; the class never creates one itself.
     */
    private AdsVideoBean adsVideoBean;

    private boolean isNotice = false;

    private String adId;

    private int platformId;

    /**
     * Starts at 0 and changes only through setPosition.
     */
    private int position = 0;

    private String shieldGrades;

    private String client;
    private String creater;
    private int enableStatus;
    private long endTime;
    private String fourPictureUrl;
    /**
     * The raw JSON for the link parameters. It is stored as given and parsed only when
     * getImageLinkBean is called.
     */
    private String linkParametersJson;
    /**
     * Overwritten on every getImageLinkBean call that has non-empty JSON, so it mirrors the last
     * parse rather than acting as a reused cache.
     */
    private ImageLinkBean imageLinkBean;
    private String modifier;
    private int moduleId;
    private String moduleCode;//用于原生广告位
    private String oneFourPictureUrl;
    private String onePictureUrl;
    private String oneSevenPictureUrl;
    private int pictureId;
    private String pictureName;
    private int playTime;
    private String remark;
    private int reorder;
    private String sevenFourPictureUrl;
    private String sevenPictureUrl;
    private String sixPictureUrl;
    private String sixSixPictureUrl;
    private long startTime;
    private int status;
    private String twoPictureUrl;
    private String useGoback;
    private long pictureTime;
    /**
     * Transient, so Java serialization skips it, and Gson skips it by default. Java
     * deserialization does not run this class's constructor, so a restored object has a null gson.
     * That is why getImageLinkBean checks for null again.
     */
    private transient Gson gson;

    /**
     * The null check always passes here, because the field has no initializer; the constructor
     * simply creates the Gson instance.
     */
    public AdvertisementImage() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * Returns null when linkParametersJson is null or empty. Otherwise it parses the JSON again on
     * every call, so changes made through setLinkParametersJson show up at once. Malformed JSON
     * makes Gson throw instead of returning null.
     */
    public ImageLinkBean getImageLinkBean() {
        if (TextUtils.isEmpty(linkParametersJson)) {
            return null;
        } else {
            if (gson == null) {
                gson = new Gson();
            }
            imageLinkBean = gson.fromJson(linkParametersJson, ImageLinkBean.class);
            return imageLinkBean;
        }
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
     * A negative result places this entry first. For example, reorder 2 against reorder 5 gives 2
     * − 5 = −3, so the entry with 2 sorts ahead. Entries with equal reorder compare as 0 and keep
     * no particular order between themselves.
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
}
