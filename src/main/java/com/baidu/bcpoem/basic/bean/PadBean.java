/*
 * Holds one pad's details on top of the fields of GroupPadDetailBean and carries them across
 * Android Parcels. writeToParcel flattens an instance, and it is rebuilt either by the Parcel
 * constructor through CREATOR or by readFromParcel on an existing object. All three handle the
 * superclass fields first and then this class's fields in one fixed sequence, which differs from
 * the order of declaration. That sequence is the only thing tying written values to fields, so the
 * three lists must be changed together. Apart from refundStatus and rootStatus, fields start at
 * Java's zero or null values and change only through plain setters.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PadBean extends GroupPadDetailBean {

    /**
     * Declaration order here is not the parcel order. This field travels after padClassify, and
     * leftOnlineTime, declared next, travels after leftControlTime.
     */
    private String padExpireReminded;
    private int leftOnlineTime;
    private int leftTimeInHour;
    private int leftTimeInMinute;
    private int depthRestartStatus;
    private int adPlayTime;
    private int addDay;
    private String bakVideoContext;
    private String bakVideoDomain;
    private int bakVideoPort;
    private String bakVideoProtocol;
    private String bakVideoUrl;
    private String bindMobile;
    private String controlCode;
    /**
     * Kept as an int and parceled with writeInt/readInt, between controlCode and controlProtocol.
     */
    private int controlId;
    private String controlProtocol;
    private String idcDomainName;
    private String isShowPadRenewalBtn;
    private int leftControlTime;
    private int leftRecoveryDays;
    private int leftShareTimes;
    private int offlineNotifyStatus;
    private String padClassify;
    private String padGrantMode;
    /**
     * One of the two long fields, together with bindTime. It must travel through writeLong and
     * readLong; an int write or read here would shift every value after it.
     */
    private long grantEndTime;
    private String padModel;
    private String padPool;
    private String padRecoveryStr;
    private String recoveryStatus;
    /**
     * Starts at -2 only for objects built with the no-arg constructor. A copy rebuilt from a
     * Parcel takes whatever value was written, because the constructor's reads run after the field
     * initializers.
     */
    private int refundStatus = -2;
    private String roomName;
    private int uploadLeftUseDay;
    private String useDay;
    private String useUpload;
    private String useWeixin;
    private String videoCode;
    private String videoContext;
    private String videoDomain;
    private int videoPort;
    private String videoProtocol;
    private String videoUrl;
    private int weixinLeftUseDay;
    private int isShareScreen;
    private String remark;
    private String idcCode;
    private String remindSwitch;
    /**
     * The second long field; in the parcel it sits between remindSwitch and isControl.
     */
    private long bindTime;
    private String isControl;
    private String type;
    /**
     * The explicit 0 matches Java's default, and a value read from a Parcel replaces it.
     */
    private int pageNum = 0;
    /**
     * Like refundStatus, this starting value of 2 holds only until a Parcel read or a setter
     * replaces it.
     */
    private int rootStatus = 2;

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

    public String getIdcDomainName() {
        return idcDomainName;
    }

    public void setIdcDomainName(String idcDomainName) {
        this.idcDomainName = idcDomainName;
    }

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

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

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

    public int getRootStatus() {
        return rootStatus;
    }

    public void setRootStatus(int rootStatus) {
        this.rootStatus = rootStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0, the Parcelable contents value that marks no file descriptors among the flattened
     * data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass fields first, then this class's fields, each with the write method
     * matching its Java type. Strings may be null, since Parcel.writeString accepts null and
     * readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Both readers take values in exactly this order. Example: swapping the adPlayTime and
        // addDay writes raises no error, because both are ints, but the two values come back
        // exchanged. Swapping an int write with a string write would garble every field read after
        // that point.
        dest.writeInt(this.adPlayTime);
        dest.writeInt(this.addDay);
        dest.writeString(this.bakVideoContext);
        dest.writeString(this.bakVideoDomain);
        dest.writeInt(this.bakVideoPort);
        dest.writeString(this.bakVideoProtocol);
        dest.writeString(this.bakVideoUrl);
        dest.writeString(this.bindMobile);
        dest.writeString(this.controlCode);
        dest.writeInt(this.controlId);
        dest.writeString(this.controlProtocol);
        dest.writeString(this.idcDomainName);
        dest.writeString(this.isShowPadRenewalBtn);
        dest.writeInt(this.leftControlTime);
        dest.writeInt(this.leftOnlineTime);
        dest.writeInt(this.leftRecoveryDays);
        dest.writeInt(this.leftShareTimes);
        dest.writeInt(this.leftTimeInHour);
        dest.writeInt(this.leftTimeInMinute);
        dest.writeInt(this.offlineNotifyStatus);
        dest.writeString(this.padClassify);
        dest.writeString(this.padExpireReminded);
        dest.writeString(this.padGrantMode);
        // A long placed among strings. Both readers must call readLong at this same position.
        dest.writeLong(this.grantEndTime);
        dest.writeString(this.padModel);
        dest.writeString(this.padPool);
        dest.writeString(this.padRecoveryStr);
        dest.writeString(this.recoveryStatus);
        dest.writeInt(this.refundStatus);
        dest.writeString(this.roomName);
        dest.writeInt(this.uploadLeftUseDay);
        dest.writeString(this.useDay);
        dest.writeString(this.useUpload);
        dest.writeString(this.useWeixin);
        dest.writeString(this.videoCode);
        dest.writeString(this.videoContext);
        dest.writeString(this.videoDomain);
        dest.writeInt(this.videoPort);
        dest.writeString(this.videoProtocol);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.weixinLeftUseDay);
        dest.writeInt(this.isShareScreen);
        dest.writeString(this.remark);
        dest.writeString(this.idcCode);
        // depthRestartStatus is declared near the top but written here, after idcCode; the readers
        // follow this write order, not the declarations.
        dest.writeInt(this.depthRestartStatus);
        dest.writeString(this.remindSwitch);
        dest.writeLong(this.bindTime);
        dest.writeString(this.isControl);
        dest.writeString(this.type);
        // The last two values written. A new field is easiest to add after rootStatus, in this
        // method and in both readers at the same position.
        dest.writeInt(this.pageNum);
        dest.writeInt(this.rootStatus);
    }

    /**
     * Refills an existing instance using the same layout as the Parcel constructor. Every field is
     * overwritten, including the starting values of refundStatus, pageNum and rootStatus. The
     * source must begin where the superclass's data was written, because super.readFromParcel
     * consumes that part first.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // From here on, each read mirrors one write in writeToParcel, type for type and in the
        // same order.
        this.adPlayTime = source.readInt();
        this.addDay = source.readInt();
        this.bakVideoContext = source.readString();
        this.bakVideoDomain = source.readString();
        this.bakVideoPort = source.readInt();
        this.bakVideoProtocol = source.readString();
        this.bakVideoUrl = source.readString();
        this.bindMobile = source.readString();
        this.controlCode = source.readString();
        this.controlId = source.readInt();
        this.controlProtocol = source.readString();
        this.idcDomainName = source.readString();
        this.isShowPadRenewalBtn = source.readString();
        this.leftControlTime = source.readInt();
        this.leftOnlineTime = source.readInt();
        this.leftRecoveryDays = source.readInt();
        this.leftShareTimes = source.readInt();
        this.leftTimeInHour = source.readInt();
        this.leftTimeInMinute = source.readInt();
        this.offlineNotifyStatus = source.readInt();
        this.padClassify = source.readString();
        this.padExpireReminded = source.readString();
        this.padGrantMode = source.readString();
        // Matches the writeLong of grantEndTime; reading an int here would leave the next string
        // read misaligned.
        this.grantEndTime = source.readLong();
        this.padModel = source.readString();
        this.padPool = source.readString();
        this.padRecoveryStr = source.readString();
        this.recoveryStatus = source.readString();
        this.refundStatus = source.readInt();
        this.roomName = source.readString();
        this.uploadLeftUseDay = source.readInt();
        this.useDay = source.readString();
        this.useUpload = source.readString();
        this.useWeixin = source.readString();
        this.videoCode = source.readString();
        this.videoContext = source.readString();
        this.videoDomain = source.readString();
        this.videoPort = source.readInt();
        this.videoProtocol = source.readString();
        this.videoUrl = source.readString();
        this.weixinLeftUseDay = source.readInt();
        this.isShareScreen = source.readInt();
        this.remark = source.readString();
        this.idcCode = source.readString();
        this.depthRestartStatus = source.readInt();
        this.remindSwitch = source.readString();
        // Matches the writeLong of bindTime.
        this.bindTime = source.readLong();
        this.isControl = source.readString();
        this.type = source.readString();
        this.pageNum = source.readInt();
        // The final read; any data written after rootStatus would be left unread.
        this.rootStatus = source.readInt();
    }

    /**
     * Leaves each field at its initializer: refundStatus -2, pageNum 0, rootStatus 2, and zero or
     * null elsewhere.
     */
    public PadBean() {
    }

    /**
     * Reached through CREATOR. super(in) consumes the superclass's part of the Parcel, the field
     * initializers then run, and these reads continue from where the superclass stopped, replacing
     * those initial values.
     */
    protected PadBean(Parcel in) {
        super(in);
        // The same sequence as readFromParcel. A change to one of the two readers without the
        // other makes the two paths disagree.
        this.adPlayTime = in.readInt();
        this.addDay = in.readInt();
        this.bakVideoContext = in.readString();
        this.bakVideoDomain = in.readString();
        this.bakVideoPort = in.readInt();
        this.bakVideoProtocol = in.readString();
        this.bakVideoUrl = in.readString();
        this.bindMobile = in.readString();
        this.controlCode = in.readString();
        this.controlId = in.readInt();
        this.controlProtocol = in.readString();
        this.idcDomainName = in.readString();
        this.isShowPadRenewalBtn = in.readString();
        this.leftControlTime = in.readInt();
        this.leftOnlineTime = in.readInt();
        this.leftRecoveryDays = in.readInt();
        this.leftShareTimes = in.readInt();
        this.leftTimeInHour = in.readInt();
        this.leftTimeInMinute = in.readInt();
        this.offlineNotifyStatus = in.readInt();
        this.padClassify = in.readString();
        this.padExpireReminded = in.readString();
        this.padGrantMode = in.readString();
        // Reads grantEndTime as a long at the position where writeToParcel placed it.
        this.grantEndTime = in.readLong();
        this.padModel = in.readString();
        this.padPool = in.readString();
        this.padRecoveryStr = in.readString();
        this.recoveryStatus = in.readString();
        this.refundStatus = in.readInt();
        this.roomName = in.readString();
        this.uploadLeftUseDay = in.readInt();
        this.useDay = in.readString();
        this.useUpload = in.readString();
        this.useWeixin = in.readString();
        this.videoCode = in.readString();
        this.videoContext = in.readString();
        this.videoDomain = in.readString();
        this.videoPort = in.readInt();
        this.videoProtocol = in.readString();
        this.videoUrl = in.readString();
        this.weixinLeftUseDay = in.readInt();
        this.isShareScreen = in.readInt();
        this.remark = in.readString();
        this.idcCode = in.readString();
        this.depthRestartStatus = in.readInt();
        this.remindSwitch = in.readString();
        // Reads bindTime as a long, matching its writeLong.
        this.bindTime = in.readLong();
        this.isControl = in.readString();
        this.type = in.readString();
        this.pageNum = in.readInt();
        // rootStatus is read last, matching the last value written.
        this.rootStatus = in.readInt();
    }

    /**
     * Android calls this to rebuild PadBean objects from a Parcel. createFromParcel delegates to
     * the protected constructor, so the rebuilt copy follows the same read order. newArray returns
     * an array of the given size whose slots are all null.
     */
    public static final Parcelable.Creator<PadBean> CREATOR = new Parcelable.Creator<PadBean>() {

        @Override
        public PadBean createFromParcel(Parcel source) {
            return new PadBean(source);
        }

        @Override
        public PadBean[] newArray(int size) {
            return new PadBean[size];
        }
    };
}
