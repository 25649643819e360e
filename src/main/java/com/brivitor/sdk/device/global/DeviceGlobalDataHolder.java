/*
 * Values are plain public fields on one eagerly created instance. Readers get whatever object was
 * last assigned, and a value stays until some screen overwrites it.
 */
package com.brivitor.sdk.device.global;

import com.brivitor.sdk.basic.bean.DeviceBean;
import com.brivitor.sdk.basic.bean.GroupBean;
import com.brivitor.sdk.basic.bean.GroupPadDetailBean;
import com.brivitor.sdk.basic.bean.IdcDomainInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Device data shared by the screens: the last pad list, groups, line domains and the user level.
 * One instance, reached through InstanceHolder (also named Companion, Holder and instanceHolder).
 */
public class DeviceGlobalDataHolder {

    public DeviceBean deviceBean;
    /**
     * The pads chosen for a batch action; it is also the fallback pad list of the upload file
     * guide.
     */
    public List<GroupPadDetailBean> batchOpDeviceBean;
    public List<GroupPadDetailBean> dialogPadBeanList;
    public List<GroupBean> groupBeanList;
    public List<IdcDomainInfo> idcDomainInfos;
    /**
     * Stays 0 until a screen sets it.
     */
    public int userLevel;

    private static final DeviceGlobalDataHolder INSTANCE = new DeviceGlobalDataHolder();

    /**
     * Three names for one InstanceHolder object. Its methods are static, so any of these names, or
     * the class itself, reaches the same instance.
     */
    public static final InstanceHolder Companion = new InstanceHolder();
    public static final InstanceHolder Holder = Companion;
    public static final InstanceHolder instanceHolder = Companion;

    public static final class InstanceHolder {
        public static DeviceGlobalDataHolder getInstance() {
            return INSTANCE;
        }

        public static DeviceGlobalDataHolder instance() {
            return INSTANCE;
        }
    }

    public List<GroupBean> getGroupBeanList() {
        return groupBeanList;
    }

    /** Control nodes that support screen sharing (findControlCode). */
    public List<String> controlCodeList = new ArrayList<>();

    public List<String> getControlCodeList() {
        return controlCodeList;
    }
}
