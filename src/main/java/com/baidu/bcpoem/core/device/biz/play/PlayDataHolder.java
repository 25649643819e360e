/*
 * Holds the state of one cloud-device play session in public fields that callers read directly.
 * The state is filled by one of three paths: the cloud-game constructor, the full-argument
 * constructor, or updateData from a PadBean. User identity is added through initData. The
 * full-argument constructor and updateData apply the same rule forcing isShareScreen to 0 for
 * grant status "2" or free devices.
 */
package com.baidu.bcpoem.core.device.biz.play;

import android.content.Context;

import com.baidu.bcpoem.basic.bean.CloudGameBean;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.List;

/**
 *  数据保持
 */
public class PlayDataHolder {
    // 云机信息
    public PadBean mPadBean;
    // 设备基础信息
    public DeviceBean deviceBean;
    //当前实例组列表
    public List<GroupBean> groupBeans;
    // 资源上传地址
    public String uploadUrl;
    // 云机code
    public String mPadCode;
    // 云机实例组信息
    public GroupBean groupBean;
    // 广告倒计时时间
    public int mAdPlayTime;
    // 云机类型
    public String mPadType;
    // 体验状态
    public String padGrant;
    //是否是共享机 0：正常机 1：共享机
    public int isShareScreen;
    //是否免费 1：free 0：not free
    public int padIsFree = 0;
    //云机id
    public String userPadId;
    //加载页停留时间
    public long loadingTime;
    //用户id
    public long userId;
    // sessionId
    public String sessionId;
    //云机挂载状态
    public Integer mountState;
    //云机名字
    public String padName;
    //云机等级
    public String mPadGrade;
    //控制按钮列表
    public List<String> controlCodeList;
    //机房
    public String idcCode;
    //root状态
    public int rootStatus = 2;
    //云游戏信息
    public CloudGameBean mCloudGameBean;
    //控制信息
    public ControlBean mControlBean;
    //播放质量
    public int mPlayQuality;
    //解码类型
    public int decoderType;
    //padId
    public String padId;

    /**
     * Fields keep their defaults (padIsFree 0, rootStatus 2, mountState null) until updateData,
     * updateDeviceBean or initData fill them.
     */
    public PlayDataHolder(){}

    /**
     * 云游戏初始化
     *
     * @param cloudGameBean
     * @param decoderType
     */
    public PlayDataHolder(CloudGameBean cloudGameBean, int decoderType) {
        // cloudGameBean must be non-null because its grade, code and quality are read right away;
        // the device-related fields stay unset.
        this.mCloudGameBean = cloudGameBean;
        this.decoderType = decoderType;
        this.mPadGrade = mCloudGameBean.getPadGrade();
        this.mPadCode = mCloudGameBean.getPadCode();
        this.mPlayQuality = cloudGameBean.getPlayQuality();
        Rlog.d("playDemo", "SwPlayFragment  control time:" + cloudGameBean.getControlTime());
    }

    /**
     * 云机进入缓存更新
     *
     * @param padBean
     */
    public void updateData(PadBean padBean) {
        // Only PadBean-derived fields are overwritten; groupBeans, groupBean, deviceBean,
        // loadingTime, controlCodeList and decoderType keep their earlier values.
        this.padName = padBean.getPadName();
        this.mountState = padBean.getMountStatus();
        this.userPadId = padBean.getUserPadId();
        this.mPadGrade = padBean.getGradeName();
        this.mPadCode = padBean.getInstanceCode();
        this.padIsFree = padBean.getIsFree();
        this.mAdPlayTime = padBean.getAdPlayTime();
        this.uploadUrl = padBean.getUploadServer();
        this.padGrant = padBean.getPadGrantStatus();
        this.idcCode = padBean.getIdcCode();
        this.mPadType = padBean.getPadType();
        this.mPadBean = padBean;
        this.padId = padBean.getPadId();
        // For example, padGrant "2" with isShareScreen 1 in the bean still yields 0, as does
        // padIsFree 1; only other cases copy the bean's value.
        if ("2".equals(padGrant) || padIsFree == 1) {
            isShareScreen = 0;
        } else {
            //是否是共享机 0：正常机 1：共享机
            isShareScreen = padBean.getIsShareScreen();
        }
        // rootStatus is replaced by the bean's value, overriding the default 2.
        this.rootStatus = padBean.getRootStatus();
    }

    /**
     * 设备进入缓存更新
     *
     * @param deviceBean
     */
    public void updateDeviceBean(DeviceBean deviceBean) {
        // Replaces only the device info; the PadBean-derived fields are untouched.
        this.deviceBean = deviceBean;
    }

    /**
     * 初始化云机信息
     *
     * @param deviceBean
     * @param groupBeans
     * @param uploadUrl
     * @param padCode
     * @param isFree
     * @param groupBean
     * @param adPlayTime
     * @param playQuality
     * @param padType
     * @param padGrant
     * @param isShareScreen
     * @param userPadId
     * @param mountState
     * @param loadingTime
     * @param padName
     * @param decoderType
     * @param padGrade
     * @param controlCodeList
     * @param idcCode
     * @param rootStatus
     * @param padBean
     */
    public PlayDataHolder(DeviceBean deviceBean, List<GroupBean> groupBeans, String uploadUrl, String padCode, int isFree, GroupBean groupBean, int adPlayTime, int playQuality, String padType, String padGrant, int isShareScreen, String userPadId, Integer mountState, long loadingTime, String padName, int decoderType,
                          String padGrade, List<String> controlCodeList, String idcCode, int rootStatus, PadBean padBean) {
        // Every field is assigned from the arguments except mCloudGameBean, userId and sessionId,
        // which are set elsewhere.
        this.deviceBean = deviceBean;
        this.groupBeans = groupBeans;
        this.uploadUrl = uploadUrl;
        this.mPadCode = padCode;
        this.groupBean = groupBean;
        this.mAdPlayTime = adPlayTime;
        this.mPlayQuality = playQuality;
        this.mPadType = padType;
        this.padGrant = padGrant;
        this.padIsFree = isFree;
        // Same share-screen rule as updateData: grant "2" or free forces 0, ignoring the passed
        // isShareScreen.
        if ("2".equals(padGrant) || padIsFree == 1) {
            this.isShareScreen = 0;
        } else {
            // 是否是共享机 0：正常机 1：共享机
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
        this.rootStatus = rootStatus;
        this.mPadBean = padBean;
    }

    /**
     * 初始化用户信息
     *
     * @param context
     */
    public void initData(Context context) {
        // Missing preferences fall back to 0 and an empty string; the casts expect the stored
        // values to be a Long and a String.
        userId = (Long) CCSPUtil.get(context, "userId", Long.valueOf(0L));
        sessionId = (String) CCSPUtil.get(context, "session_id", "");
    }

    /**
     * 是否挂载成功
     *
     * @return
     */
    public boolean isMountSuccess() {
        // 无挂载状态时视为已挂载
        return mountState == null || mountState == 2;
    }

}
