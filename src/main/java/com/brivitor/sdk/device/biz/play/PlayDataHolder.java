/*
 * Mutable holder for the data of one cloud-phone play session. The cloud-game constructor fills
 * only a few fields. The device constructor receives the full pad details. updateData later
 * refreshes pad fields from a PadBean. initData loads the user id and session id from shared
 * preferences unless the session is a grade "4" cloud game. Both the device constructor and
 * updateData force isShareScreen to 0 for free pads or a grant status of "2".
 */
package com.brivitor.sdk.device.biz.play;

import android.content.Context;

import com.brivitor.sdk.basic.bean.CloudGameBean;
import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.List;

public class PlayDataHolder {
    public DeviceBean deviceBean;
    public List<GroupBean> groupBeans;
    public GroupBean groupBean;
    public ControlBean mControlBean;
    public int mAdPlayTime;
    public int mPlayQuality;
    public CloudGameBean mCloudGameBean;
    public int decoderType;
    public String mPadGrade;
    public String mPadCode;
    public String mPadType;
    public String padName;
    public String userPadId;
    public String padGrant;
    public List<String> controlCodeList;
    public String idcCode;
    public String uploadUrl;
    /**
     * Nullable on purpose, because isMountSuccess treats null as mounted.
     */
    public Integer mountState;
    public int userId;
    public String sessionId;
    public int isShareScreen;
    public int padId;
    public long loadingTime;
    /**
     * These defaults survive only for the no-argument and cloud-game constructors. The device
     * constructor and updateData overwrite both fields.
     */
    public int padIsFree = 0;
    public int rootStatus = 2;

    public PlayDataHolder() {
    }

    // 由CloudGameBean构建
    public PlayDataHolder(CloudGameBean cloudGameBean, int decoderType) {
        // cloudGameBean must be non-null because its getters are called directly. Device-related
        // fields stay null or 0.
        this.mCloudGameBean = cloudGameBean;
        this.decoderType = decoderType;
        this.mPadGrade = cloudGameBean.getPadGrade();
        this.mPadCode = cloudGameBean.getPadCode();
        this.mPlayQuality = cloudGameBean.getPlayQuality();
        // The control time is only logged, not stored.
        LogUtil.d("playDemo", "SwPlayFragment  control time:" + cloudGameBean.getControlTime());
    }

    // 由deviceBean及设备信息构建
    public PlayDataHolder(DeviceBean deviceBean, List<GroupBean> groupBeans, String uploadUrl, String padCode, int padIsFree,
                          GroupBean groupBean, int adPlayTime, int playQuality, String padType, String padGrant,
                          int isShareScreen, String userPadId, Integer mountState, long loadingTime, String padName,
                          int decoderType, String padGrade, List<String> controlCodeList, String idcCode, int padId, int rootStatus) {
        this.deviceBean = deviceBean;
        this.groupBeans = groupBeans;
        this.uploadUrl = uploadUrl;
        this.mPadCode = padCode;
        // groupBean is dereferenced here before it is stored, so passing null throws
        // NullPointerException.
        LogUtil.d("DeviceGroupPresenter", "PlayDataHolder groupBean:" + groupBean.getGroupId() );
        this.groupBean = groupBean;
        this.mAdPlayTime = adPlayTime;
        this.mPlayQuality = playQuality;
        this.mPadType = padType;
        this.padGrant = padGrant;
        this.padIsFree = padIsFree;
        // 授权设备(padGrant为2)或免费设备不开启分享屏幕
        if (padIsFree == 1 || "2".equals(padGrant)) {
            this.isShareScreen = 0;
        } else {
            this.isShareScreen = isShareScreen;
        }
        this.userPadId = userPadId;
        this.mountState = mountState;
        this.loadingTime = loadingTime;
        this.padName = padName;
        this.decoderType = decoderType;
        this.mPadGrade = padGrade;
        this.controlCodeList = controlCodeList;
        this.idcCode = idcCode;
        this.padId = padId;
        this.rootStatus = rootStatus;
    }

    /**
     * 初始化一些数据
     */
    public void initData(Context context) {
        // Both conditions are needed. A device-built holder whose grade later becomes "4" still
        // loads credentials. For the skipped case, userId stays 0 and sessionId stays null.
        if (mCloudGameBean != null && "4".equals(mPadGrade)) {
            return;
        }
        // The casts rely on the stored types matching the defaults given, 0 for userId and an
        // empty string for session_id.
        this.userId = (Integer) SpHelper.get(context, "userId", 0);
        this.sessionId = (String) SpHelper.get(context, "session_id", "");
    }

    /**
     * 更新PadBean里数据
     */
    public void updateData(PadBean bean) {
        // Only pad fields are refreshed. The device, groups, decoder type, control codes and
        // credentials keep their earlier values.
        this.padName = bean.getPadName();
        this.mountState = bean.getMountStatus();
        this.userPadId = bean.getUserPadId();
        this.mPadGrade = bean.getPadGrade();
        this.mPadCode = bean.getPadCode();
        this.padIsFree = bean.getIsFree();
        this.mAdPlayTime = bean.getAdPlayTime();
        this.uploadUrl = bean.getUploadServer();
        this.padGrant = bean.getPadGrantStatus();
        this.idcCode = bean.getIdcCode();
        this.mPadType = bean.getPadType();
        this.padId = bean.getPadId();
        // 授权设备(padGrant为2)或免费设备不开启分享屏幕
        if (padIsFree == 1 || "2".equals(padGrant)) {
            this.isShareScreen = 0;
        } else {
            this.isShareScreen = bean.getIsShareScreen();
        }
        this.rootStatus = bean.getRootStatus();
    }

    public void updateDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    /**
     * @return 挂载状态未知或为2时返回true
     */
    public boolean isMountSuccess() {
        // The null check runs first, so the unboxing in the second test cannot throw. Integer ==
        // int compares values: null or 2 gives true, and 1 gives false.
        return mountState == null || mountState == 2;
    }
}
