/*
 * Holds the state of one cloud phone as a bean that extends GroupPadDetailBean and adds expiry,
 * recovery, refund, control, video-stream and storage fields. Every accessor except getLeftTime
 * stores or returns its field with no checks; getLeftTime lets recoveryStatus override the stored
 * leftTime text. A main and a backup video endpoint are each kept as separate protocol, domain,
 * port and context parts, next to ready-made URL strings, and nothing in this class joins the
 * parts together. Instances can go through Java serialization, so every field value, including the
 * ones typed Object, must itself be serializable at run time.
 */
package com.brivitor.sdk.basic.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PadBean extends GroupPadDetailBean implements Serializable {
    /**
     * Fixed stream version, so serialized instances still read back after compatible field
     * changes; changing this number makes earlier serialized PadBean data fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5799610315200145163L;
    private String padPool;//云手机hash池
    private String padExpireReminded;//到期提醒开关
    private String controlCode;//中控代码
    private int controlId;//中控id
    private String controlProtocol;//控制协议
    private String bakVideoContext;//视频备用链接拼接路径
    private String bakVideoDomain;//视频备用链接请求域名
    private int bakVideoPort;//视频备用链接请求端口
    private String bakVideoProtocol;//视频备用链接请求协议
    private String videoUrl;//视频链接
    /**
     * Typed Object, so any value can be stored here, as with padExpire and userPadGroupId;
     * serialization only succeeds when the value held at run time is serializable.
     */
    private Object videoId;
    private String useDay;//是否使用云手机体验
    private Object padExpire;
    /**
     * Kept apart from leftTime: getLeftTime never reads the hour and minute counts, so setting one
     * of these fields leaves the leftTime text unchanged, and the reverse.
     */
    private int leftTimeInHour;//云手机到期时间-小时
    private int leftTimeInMinute;//云手机到期时间-分钟
    private String isControl;//中控状态
    private String padClassify;//云手机分类
    private String padModel;//云手机型号
    private String padGrantMode;//云手机授权模式
    private String padRecoveryStr;//是否即将回收或已回收
    private String remindSwitch;

    private String idcCode;
    //0回收中 1已回收 ＝－1 即将回收  ＝－2正常
    private String recoveryStatus;
    /**
     * Together with videoDomain, videoPort and videoProtocol this describes the main stream; the
     * bak* fields hold the same four parts for the backup stream.
     */
    private String videoContext;//视频流链接拼接路径
    private String videoDomain;//视频流请求域名
    private int videoPort;//视频流请求端口
    private String videoProtocol;//视频流请求协议

    private long bindTime;
    private String remark;
    private int depthRestartStatus;

    private int addDay;//视频播放时长 广告看视频
    private int adPlayTime;
    private String bindMobile;
    private int leftControlTime;
    private int leftOnlineTime;
    private int leftRecoveryDays;
    private int leftShareTimes;
    private String leftTime;

    //退款返卡后根据退款的状态进行请求数据
    private int refundStatus = -2;
    private int uploadLeftUseDay;//云盘剩余空间 单位是m
    private String useUpload;//获取云手机是否具有存储
    private String useWeixin;//微信可以使用
    private Object userPadGroupId;//云手机组id

    private long expireTime;
    private long grantEndTime;//授权到期时间
    private String isShowPadRenewalBtn;//1显示
    private int isShareScreen = 0;
    /**
     * Starts at 2, so a root status that was never set reads 2 rather than 0; isShareScreen above
     * starts at 0, the same as the Java default.
     */
    private int rootStatus = 2;
    private int weixinLeftUseDay;

    private int offlineNotifyStatus;// 离线通知的开关状态，0 开关为关闭状态，1 开关为开启状态
    private String roomName;//组名称

    //续费跳转
    private PadExpireCoupon padExpireCouponVo;
    /**
     * Defaults to 0 and is stored without any bounds check, so negative page numbers pass through
     * unchanged.
     */
    private int pageNum = 0;


    public String getRemindSwitch() {
        return remindSwitch;
    }

    public void setRemindSwitch(String remindSwitch) {
        this.remindSwitch = remindSwitch;
    }


    public String getIdcCode() {
        return idcCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public String getIsControl() {
        return isControl;
    }

    public void setIsControl(String isControl) {
        this.isControl = isControl;
    }

    public int getAdPlayTime() {
        return adPlayTime;
    }

    public void setAdPlayTime(int adPlayTime) {
        this.adPlayTime = adPlayTime;
    }

    public int getAddDay() {
        return addDay;
    }

    public void setAddDay(int addDay) {
        this.addDay = addDay;
    }

    public String getBakVideoContext() {
        return bakVideoContext;
    }

    public void setBakVideoContext(String bakVideoContext) {
        this.bakVideoContext = bakVideoContext;
    }

    public String getBakVideoDomain() {
        return bakVideoDomain;
    }

    public void setBakVideoDomain(String bakVideoDomain) {
        this.bakVideoDomain = bakVideoDomain;
    }

    public int getBakVideoPort() {
        return bakVideoPort;
    }

    public void setBakVideoPort(int bakVideoPort) {
        this.bakVideoPort = bakVideoPort;
    }

    public String getBakVideoProtocol() {
        return bakVideoProtocol;
    }

    public void setBakVideoProtocol(String bakVideoProtocol) {
        this.bakVideoProtocol = bakVideoProtocol;
    }

    public String getBakVideoUrl() {
        return bakVideoUrl;
    }

    public void setBakVideoUrl(String bakVideoUrl) {
        this.bakVideoUrl = bakVideoUrl;
    }

    /**
     * Field position between the accessors has no effect on behaviour, as with idcDomainName and
     * videoCode. This complete backup URL is stored separately and is never built from the bak*
     * parts.
     */
    private String bakVideoUrl;


    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }


    public String getControlCode() {
        return controlCode;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    /**
     * Returns the int field typed as Object, so each call autoboxes it to an Integer and callers
     * must cast it to read a number; setControlId still takes a plain int.
     */
    public Object getControlId() {
        return controlId;
    }

    public void setControlId(int controlId) {
        this.controlId = controlId;
    }

    public String getControlProtocol() {
        return controlProtocol;
    }

    public void setControlProtocol(String controlProtocol) {
        this.controlProtocol = controlProtocol;
    }


    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getIdcDomainName() {
        return idcDomainName;
    }

    public void setIdcDomainName(String idcDomainName) {
        this.idcDomainName = idcDomainName;
    }

    private String idcDomainName;


    public String getIsShowPadRenewalBtn() {
        return isShowPadRenewalBtn;
    }

    public void setIsShowPadRenewalBtn(String isShowPadRenewalBtn) {
        this.isShowPadRenewalBtn = isShowPadRenewalBtn;
    }


    public int getLeftControlTime() {
        return leftControlTime;
    }

    public void setLeftControlTime(int leftControlTime) {
        this.leftControlTime = leftControlTime;
    }

    public int getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public void setLeftOnlineTime(int leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public int getLeftRecoveryDays() {
        return leftRecoveryDays;
    }

    public void setLeftRecoveryDays(int leftRecoveryDays) {
        this.leftRecoveryDays = leftRecoveryDays;
    }

    public int getLeftShareTimes() {
        return leftShareTimes;
    }

    public void setLeftShareTimes(int leftShareTimes) {
        this.leftShareTimes = leftShareTimes;
    }

    /**
     * Overrides the superclass getter. When recoveryStatus is exactly "0" it returns a fixed
     * expired message and ignores leftTime; any other status, including null or empty, returns the
     * stored leftTime, which can itself be null. Example: with leftTime "3 days", status "0" gives
     * the expired text and status "-2" gives "3 days".
     */
    @Override
    public String getLeftTime() {
        //过期时间显示为已经过期
        if (!TextUtils.isEmpty(recoveryStatus)
                && "0".equals(recoveryStatus)) {
            return "云手机已过期";
        }
        return leftTime;
    }

    /**
     * Stores the raw text; while recoveryStatus is "0", getLeftTime hides it, so the value set
     * here is not always what the getter returns.
     */
    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }


    public int getLeftTimeInHour() {
        return leftTimeInHour;
    }

    public void setLeftTimeInHour(int leftTimeInHour) {
        this.leftTimeInHour = leftTimeInHour;
    }

    public int getLeftTimeInMinute() {
        return leftTimeInMinute;
    }

    public void setLeftTimeInMinute(int leftTimeInMinute) {
        this.leftTimeInMinute = leftTimeInMinute;
    }

    public int getOfflineNotifyStatus() {
        return offlineNotifyStatus;
    }

    public void setOfflineNotifyStatus(int offlineNotifyStatus) {
        this.offlineNotifyStatus = offlineNotifyStatus;
    }


    public String getPadClassify() {
        return padClassify;
    }

    public void setPadClassify(String padClassify) {
        this.padClassify = padClassify;
    }

    public Object getPadExpire() {
        return padExpire;
    }

    public void setPadExpire(Object padExpire) {
        this.padExpire = padExpire;
    }


    public String getPadExpireReminded() {
        return padExpireReminded;
    }

    public void setPadExpireReminded(String padExpireReminded) {
        this.padExpireReminded = padExpireReminded;
    }


    public String getPadGrantMode() {
        return padGrantMode;
    }

    public void setPadGrantMode(String padGrantMode) {
        this.padGrantMode = padGrantMode;
    }

    public String getPadModel() {
        return padModel;
    }

    public void setPadModel(String padModel) {
        this.padModel = padModel;
    }

    public String getPadPool() {
        return padPool;
    }


    public void setPadPool(String padPool) {
        this.padPool = padPool;
    }

    public String getPadRecoveryStr() {
        return padRecoveryStr;
    }

    public void setPadRecoveryStr(String padRecoveryStr) {
        this.padRecoveryStr = padRecoveryStr;
    }

    public String getRecoveryStatus() {
        return recoveryStatus;
    }

    /**
     * Changing the status also changes what getLeftTime returns, even though leftTime itself stays
     * untouched.
     */
    public void setRecoveryStatus(String recoveryStatus) {
        this.recoveryStatus = recoveryStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }


    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }


    public int getUploadLeftUseDay() {
        return uploadLeftUseDay;
    }

    public void setUploadLeftUseDay(int uploadLeftUseDay) {
        this.uploadLeftUseDay = uploadLeftUseDay;
    }

    public String getUseDay() {
        return useDay;
    }

    public void setUseDay(String useDay) {
        this.useDay = useDay;
    }

    public String getUseUpload() {
        return useUpload;
    }

    public void setUseUpload(String useUpload) {
        this.useUpload = useUpload;
    }

    public String getUseWeixin() {
        return useWeixin;
    }

    public void setUseWeixin(String useWeixin) {
        this.useWeixin = useWeixin;
    }

    public Object getUserPadGroupId() {
        return userPadGroupId;
    }

    public void setUserPadGroupId(Object userPadGroupId) {
        this.userPadGroupId = userPadGroupId;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    private String videoCode;

    public String getVideoContext() {
        return videoContext;
    }

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public Object getVideoId() {
        return videoId;
    }

    public void setVideoId(Object videoId) {
        this.videoId = videoId;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    public int getWeixinLeftUseDay() {
        return weixinLeftUseDay;
    }

    public void setWeixinLeftUseDay(int weixinLeftUseDay) {
        this.weixinLeftUseDay = weixinLeftUseDay;
    }


    public long getGrantEndTime() {
        return grantEndTime;
    }

    public void setGrantEndTime(long grantEndTime) {
        this.grantEndTime = grantEndTime;
    }

    public int getIsShareScreen() {
        return isShareScreen;
    }

    public void setIsShareScreen(int isShareScreen) {
        this.isShareScreen = isShareScreen;
    }


    /**
     * Null until a coupon is set, because the field has no default. PadExpireCoupon implements
     * Serializable, so a PadBean with a coupon attached can still be serialized.
     */
    public PadExpireCoupon getPadExpireCouponVo() {
        return padExpireCouponVo;
    }

    public void setPadExpireCouponVo(PadExpireCoupon padExpireCouponVo) {
        this.padExpireCouponVo = padExpireCouponVo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDepthRestartStatus() {
        return depthRestartStatus;
    }

    public void setDepthRestartStatus(int depthRestartStatus) {
        this.depthRestartStatus = depthRestartStatus;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Returns 2 until a setter or a decoded value replaces the initial default.
     */
    public int getRootStatus() {
        return rootStatus;
    }
    public void setRootStatus(int rootStatus) {
        this.rootStatus = rootStatus;
    }
}
