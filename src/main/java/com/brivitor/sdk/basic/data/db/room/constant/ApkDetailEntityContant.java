/*
 * Integer status codes for an app entry's download and install lifecycle; the values are not
 * ordered by progress, so compare them only for equality.
 */
package com.brivitor.sdk.basic.data.db.room.constant;

public class ApkDetailEntityContant {
    public static final int FAILED = 404;
    public static final int FINISHED = 400;
    /**
     * 已安装
     */
    public static final int INSTALLED = 100;
    /**
     * 没有，即状态异常
     */
    public static final int NONE = -1;

    /**
     * 取消，
     */
    public static final int PAUSE = 200;

    /**
     * 下载中
     */
    public static final int DOWNLOADING = 300;

    /**
     * 物理虚拟化初始化状态
     */
    public static final int INITIALIZE = 500;
}
