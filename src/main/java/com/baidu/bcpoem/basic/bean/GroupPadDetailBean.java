/*
 * Data object for one rented cloud phone, built by Gson from server JSON, passed between Android
 * components as a Parcelable and also usable with Java serialization. Some getters derive values
 * when a field is empty and cache the result back into the field: the expiry as milliseconds, the
 * remaining time and the display name. The unionType field switches identity lookups between
 * instanceCode and the separate ids, and setting it to 1 also normalises the grade name and expiry
 * through sj2oem. writeToParcel, the Parcel constructor and readFromParcel must all handle the
 * fields in the same order.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.DateUtil;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 租赁中的云机
 */
public class GroupPadDetailBean implements Parcelable , Serializable {
    /**
     * Fixed so Java serialization does not compute its own id from the class shape; a stream
     * written with a different id fails to deserialize.
     */
    private static final long serialVersionUID = 5799610315200145163L;
    public ControlBean controlBean;// 云机管控能力
    /**
     * Gson accepts either JSON key; if both appear, the one read last wins.
     */
    @SerializedName(value = "userInstanceName", alternate = {"userPadName"})
    public String userInstanceName; // 用户云机名称
    public int validStatus = 1;
    /**
     * getMaintStatus and setMaintStatus read and write this same field, so both accessor pairs
     * stay in step.
     */
    @SerializedName(value = "maintainStatus", alternate = {"maintStatus"})
    public int maintainStatus = -1;
    public int expireStatus = -1;
    public int newStatus = -1;
    public int replaceStatus = -1;
    @SerializedName(value = "instanceCode", alternate = {"padCode"})
    public String instanceCode;  // 实例编码
    public String gradeName = "VIP";
    public int padGrade = 1; // 云机档次
    public String expireTime; // 到期时间
    /**
     * A value of 0 or less means the expiry in milliseconds is not known yet, and
     * getExpireTimeLong then derives it from the expireTime text.
     */
    @SerializedName(value = "expireTimeLong", alternate = {"padExpireTime"})
    public long expireTimeLong;
    public String leftTime; // 剩余时间
    public String padName; // 云机名称
    public String padType = "ANDROID"; // 云机类型 "ANDROID"-安卓云机，"IOS"-苹果云机
    public boolean padGrant = false; // 是否授权; true：授权，false：未授权
    public long padGrantEndTime; // 授权截止时间
    public String enableStatus = "1"; // 云机是否支持开关机; 0：否 1：是
    public int padStatus = 1; // 云机运行状态; 0：未创建 1：运行中 2：开机中 3：关机中 -1：关机
    public String padGrantStatus = "";


    public int isFree = 2; // 是否开启了体验 1是 2 否 // 新增字段，体验专用
    /**
     * Boxed so it can be null; the parcel code uses writeValue and readValue so that null survives
     * the round trip.
     */
    public Integer mountStatus = 2; // 体验相关 1:已挂载 2:未挂载 // 新增字段，体验专用
    public int isFack = 0; // 0真机 1模拟器
    public String uploadServer; // 文件上传服务器IP
    public long groupId; // 使用中的组id . 该值为1 是没有分组id
    /**
     * The value -1 marks that no server time has been taken yet; getLeftTime replaces it once with
     * DataManager's service time and keeps that value afterwards.
     */
    public long sysBeforeTime = -1L; // 毫秒, 服务器之前的时间
    public boolean isSelect = false; //云机管理点击item变色 方便操作  - 临时字段

    /**
     * 0 makes getUserPadId and getPadId return instanceCode instead of userPadId or padId; 1 set
     * through setUnionType also runs sj2oem.
     */
    private int unionType;// 0: sppp ; 1: oem
    private String userPadId; // 我的云机id
    private String padId; // 后台的云设备id
    private String romVersion; // 系统版本
    private long idcId;   //机房id


    /**
     * Parcelled as a typed list, so a null list is read back as null rather than as an empty list.
     */
    ArrayList<PadGradeIconBean> icons;

    public ArrayList<PadGradeIconBean> getIcons() {
        return icons;
    }

    public void setIcons(ArrayList<PadGradeIconBean> icons) {
        this.icons = icons;
    }

    /**
     * Gson builds instances through this no-arg constructor, so the field initialisers above stay
     * in effect for keys missing from the JSON.
     */
    public GroupPadDetailBean() {

    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel written by
     * writeToParcel.
     */
    public static final Parcelable.Creator<GroupPadDetailBean> CREATOR = new Parcelable.Creator<GroupPadDetailBean>() {
        @Override
        public GroupPadDetailBean createFromParcel(Parcel source) {
            return new GroupPadDetailBean(source);
        }

        @Override
        public GroupPadDetailBean[] newArray(int size) {
            return new GroupPadDetailBean[size];
        }
    };

    /**
     * Reads each field in exactly the order writeToParcel writes it; a field added to or moved in
     * one of the three parcel methods must change in all of them, or every later field gets the
     * wrong bytes.
     */
    protected GroupPadDetailBean(Parcel in) {
        this.controlBean = in.readParcelable(ControlBean.class.getClassLoader());
        this.userInstanceName = in.readString();
        this.validStatus = in.readInt();
        this.maintainStatus = in.readInt();
        this.expireStatus = in.readInt();
        this.newStatus = in.readInt();
        this.replaceStatus = in.readInt();
        this.instanceCode = in.readString();
        this.gradeName = in.readString();
        this.padGrade = in.readInt();
        this.expireTime = in.readString();
        this.expireTimeLong = in.readLong();
        this.leftTime = in.readString();
        this.padName = in.readString();
        this.padType = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads as true.
        this.padGrant = in.readByte() != 0;
        this.padGrantEndTime = in.readLong();
        this.enableStatus = in.readString();
        this.padStatus = in.readInt();
        this.padGrantStatus = in.readString();
        this.isFree = in.readInt();
        this.mountStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFack = in.readInt();
        this.uploadServer = in.readString();
        this.groupId = in.readLong();
        this.sysBeforeTime = in.readLong();
        this.isSelect = in.readByte() != 0;
        this.unionType = in.readInt();
        this.userPadId = in.readString();
        this.padId = in.readString();
        this.romVersion = in.readString();
        this.idcId = in.readLong();
        icons = in.createTypedArrayList(PadGradeIconBean.CREATOR);
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public String getUserPadId() {
        // Example: with unionType 0 and instanceCode "A1", this returns "A1" even after
        // setUserPadId("B2").
        if (unionType == 0) {
            return instanceCode;
        }
        return userPadId;
    }

    public String getPadId() {
        if (unionType == 0) {
            return instanceCode;
        } else {
            return padId;
        }
    }

    public void setPadId(String padId) {
        this.padId = padId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getUserInstanceName() {
        return userInstanceName;
    }

    public void setUserInstanceName(String userInstanceName) {
        this.userInstanceName = userInstanceName;
    }

    public long getSysBeforeTime() {
        return sysBeforeTime;
    }

    public void setSysBeforeTime(long sysBeforeTime) {
        this.sysBeforeTime = sysBeforeTime;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getUnionType() {
        return unionType;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
        // Gson sets fields directly, so a JSON unionType of 1 does not run sj2oem; only a call to
        // this setter does.
        if (unionType == 1) {
            sj2oem();
        }
    }

    public void sj2oem() {
        // oem云机档次 0：普通，1：auto，2：小米，3：华为，4：opop，5:g歌, 6:k歌
        //   padtype "ANDROID"(云机类型;ANDROID-安卓,IOS-苹果,WINDOWS-windows,OTHERS-其他类型)
        //  padGrade "1" 云机档次 0、普通 1:VIP。2:VIP+ 3:VIP+pro, 4:vip/定制
        //  gradename "VIP"

        if (padGrade == 1) {
            // Example: padGrade 5 gives "GVIP" and 6 gives "KVIP"; any other grade, such as 2,
            // keeps the gradeName already held, which defaults to "VIP".
            gradeName = "VIP";
        } else if (padGrade == 5) {
            gradeName = "GVIP";
        } else if (padGrade == 6) {
            gradeName = "KVIP";
        }
        // Only fills expireTimeLong when it is still 0. If expireTime is null or not a plain
        // number, for example a formatted date, it stays 0 and getExpireTimeLong parses the date.
        if (expireTimeLong == 0L) {
            try {
                expireTimeLong = Long.parseLong(expireTime);
            } catch (NumberFormatException e) {
                expireTimeLong = 0L;
            }
        }
    }

    /**
     * 获取当前云机剩余的时间
     */
    public String getLeftTime() {
        // A remaining-time text already supplied, from JSON or the parcel, takes priority over the
        // computed one.
        if (!TextUtils.isEmpty(leftTime)) {
            return leftTime;
        }
        if (-1 == sysBeforeTime) {
            sysBeforeTime = DataManager.instance().getServiceTime();
        }
        // Example: with expireTimeLong 90,000,000 and sysBeforeTime 3,600,000,
        // DateUtil.getIntervalTimes receives 86,400,000 ms, one day; an expired phone gives a
        // negative difference.
        return DateUtil.getIntervalTimes(getExpireTimeLong() - sysBeforeTime);
    }

    /**
     * 授权中 ：已授权， 未过期
     */
    public boolean isPadGrant() {
        return padGrant;
    }

    public void setPadGrant(boolean padGrant) {
        this.padGrant = padGrant;
    }

    public long getPadGrantEndTime() {
        return padGrantEndTime;
    }

    public void setPadGrantEndTime(long padGrantEndTime) {
        this.padGrantEndTime = padGrantEndTime;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    /**
     * Alias of getMaintainStatus, backed by the same maintainStatus field.
     */
    public int getMaintStatus() {
        return maintainStatus;
    }

    public void setMaintStatus(int maintStatus) {
        this.maintainStatus = maintStatus;
    }

    public int getPadStatus() {
        return validStatus;
    }

    public void setPadStatus(int padStatus) {
        this.validStatus = padStatus;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public Integer getMountStatus() {
        return mountStatus;
    }

    public void setMountStatus(Integer mountStatus) {
        this.mountStatus = mountStatus;
    }

    public int getIsFack() {
        return isFack;
    }

    public void setIsFack(int isFack) {
        this.isFack = isFack;
    }

    public String getPadType() {
        return padType;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getInstanceCode() {
        return instanceCode;
    }

    public void setInstanceCode(String instanceCode) {
        this.instanceCode = instanceCode;
    }

    /**
     * 获取云机名称, 为空时使用用户云机名称
     */
    public String getPadName() {
        // The fallback is written into padName, so once it is set, later changes to
        // userInstanceName no longer show here; if both names are empty, the copy is tried again
        // on the next call.
        if (TextUtils.isEmpty(padName)) {
            padName = userInstanceName;
        }
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTimeLong() {
        // The parsed result is stored, so a positive value is computed only once, while a result
        // of zero or less makes the next call parse again.
        if (expireTimeLong <= 0) {
            expireTimeLong = TimeUtil.dateTimeToLong(expireTime);
        }
        return expireTimeLong;
    }

    public void setExpireTimeLong(long expireTimeLong) {
        this.expireTimeLong = expireTimeLong;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }

    public int getMaintainStatus() {
        return maintainStatus;
    }

    public void setMaintainStatus(int maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public int getExpireStatus() {
        return expireStatus;
    }

    public void setExpireStatus(int expireStatus) {
        this.expireStatus = expireStatus;
    }

    public int getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public void setUploadServer(String uploadServer) {
        this.uploadServer = uploadServer;
    }

    public ControlBean getControlBean() {
        return controlBean;
    }

    public void setControlBean(ControlBean controlBean) {
        this.controlBean = controlBean;
    }

    public int getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(int padGrade) {
        this.padGrade = padGrade;
    }

    public int getReplaceStatus() {
        return replaceStatus;
    }

    public void setReplaceStatus(int replaceStatus) {
        this.replaceStatus = replaceStatus;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public long getIdcId() {
        return idcId;
    }

    public void setIdcId(long idcId) {
        this.idcId = idcId;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the constructor and readFromParcel
        // read back.
        dest.writeParcelable(this.controlBean, flags);
        dest.writeString(this.userInstanceName);
        dest.writeInt(this.validStatus);
        dest.writeInt(this.maintainStatus);
        dest.writeInt(this.expireStatus);
        dest.writeInt(this.newStatus);
        dest.writeInt(this.replaceStatus);
        dest.writeString(this.instanceCode);
        dest.writeString(this.gradeName);
        dest.writeInt(this.padGrade);
        dest.writeString(this.expireTime);
        dest.writeLong(this.expireTimeLong);
        dest.writeString(this.leftTime);
        dest.writeString(this.padName);
        dest.writeString(this.padType);
        dest.writeByte(this.padGrant ? (byte) 1 : (byte) 0);
        dest.writeLong(this.padGrantEndTime);
        dest.writeString(this.enableStatus);
        dest.writeInt(this.padStatus);
        dest.writeString(this.padGrantStatus);
        dest.writeInt(this.isFree);
        // writeValue tags the value with its type so that a null mountStatus is written and read
        // back as null.
        dest.writeValue(this.mountStatus);
        dest.writeInt(this.isFack);
        dest.writeString(this.uploadServer);
        dest.writeLong(this.groupId);
        dest.writeLong(this.sysBeforeTime);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unionType);
        dest.writeString(this.userPadId);
        dest.writeString(this.padId);
        dest.writeString(this.romVersion);
        dest.writeLong(idcId);
        // icons goes last, matching createTypedArrayList at the end of both readers.
        dest.writeTypedList(icons);
    }

    /**
     * Refills this existing object from a parcel written by writeToParcel, using the same order as
     * the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.controlBean = in.readParcelable(ControlBean.class.getClassLoader());
        this.userInstanceName = in.readString();
        this.validStatus = in.readInt();
        this.maintainStatus = in.readInt();
        this.expireStatus = in.readInt();
        this.newStatus = in.readInt();
        this.replaceStatus = in.readInt();
        this.instanceCode = in.readString();
        this.gradeName = in.readString();
        this.padGrade = in.readInt();
        this.expireTime = in.readString();
        this.expireTimeLong = in.readLong();
        this.leftTime = in.readString();
        this.padName = in.readString();
        this.padType = in.readString();
        this.padGrant = in.readByte() != 0;
        this.padGrantEndTime = in.readLong();
        this.enableStatus = in.readString();
        this.padStatus = in.readInt();
        this.padGrantStatus = in.readString();
        this.isFree = in.readInt();
        this.mountStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFack = in.readInt();
        this.uploadServer = in.readString();
        this.groupId = in.readLong();
        this.sysBeforeTime = in.readLong();
        this.isSelect = in.readByte() != 0;
        this.unionType = in.readInt();
        this.userPadId = in.readString();
        this.padId = in.readString();
        this.romVersion = in.readString();
        this.idcId = in.readLong();
        icons = in.createTypedArrayList(PadGradeIconBean.CREATOR);
    }


}
