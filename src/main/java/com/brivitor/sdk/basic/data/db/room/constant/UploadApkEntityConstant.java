package com.brivitor.sdk.basic.data.db.room.constant;

/**
 * 上传apk的内容
 */
public class UploadApkEntityConstant {
    /**
     * 安装
     */
    public static final int INSTALL = 0;
    //卸载
    public static final int UNINSTALL = 1;
}
