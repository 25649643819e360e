/*
 * Codes stored in the upLoadFileState column of the upload entities, where WAIT is the default,
 * plus the "1" and "0" strings kept in the autoInstall column. Rows hold these raw values, so
 * changing a number changes the meaning of rows already saved on the device.
 */
package com.brivitor.sdk.basic.data.db.room.constant;

public class UploadFileEntityConstant {

    /**
     * 上传成功，仅仅到达服务器
     */
    public static final int UPLOAD_SUCCESS_SERVER = 0;
    /**
     * 上传成功，其实主要是到达设备
     */
    public static final int UPLOAD_SUCCESS = 1;
    /**
     * 失败,其实主要是文件上传到设备失败
     */
    public static final int UPLOAD_FAILURE = 2;
    /**
     * 文件正在上传到设备过程中
     */
    public static final int UPLOADING_TO_DEVICE = 4;
    /**
     * 安装成功
     */
    public static final int INSTALL_SUCCESS = 5;
    /**
     * 安装成失败
     */
    public static final int INSTALL_FAILURE = 6;
    /**
     * 等待
     */
    public static final int WAIT = 7;
    /**
     * 暂停，如果上传apk如果安装失败说明有依赖文件，否则可能未打开
     */
    public static final int PAUSE = 8;
    /**
     * 上传中
     */
    public static final int UPLOADING = 9;
    /**
     * 已解析apk,这个是apk的信息处理过程
     * 否则根据apk的文件信息
     */
    public static final int PARSED = 10;

    /**
     * autoInstall field
     */
    public static final String AUTO = "1";
    public static final String UN_AUTO = "0";


}
