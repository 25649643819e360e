/*
 * Holds the constants used in error reports: two major-type strings, several subtype strings, and
 * integer action codes grouped by thousands. The 1xxx codes are crashes, 2xxx requests, 6xxx
 * downloads, 7xxx image loading and 8xxx JSON conversion.
 */
package com.brivitor.sdk.basic.report;

public class ActionCode {
    /**
     * 大类型
     */
    //崩溃信息
    public static final String BTYP_CRASH = "CRASH_INFO";
    //app错误
    public static final String BTYP_APP = "APP_ERROR";

    /**
     * 小类型
     */

    public static final String FTYP_LOAD_IMAGE = "ICO_LOAD";
    /**
     * Subtype values are short upper-case tags, separate from the numeric codes below.
     */
    public static final String FTYP_DOWNLOAD = "APP_DOWNLOAD";
    public static final String FTYP_INSTALL = "APP_INSTALL";
    public static final String FTYP_UNINSTALL = "APP_UNINSTALL";
    public static final String FTYP_PARSE = "DAT_PARSE";
    public static final String FTYP_CRASH = "APP_CRASH";
    public static final String FTYP_REQUEST = "NET_REQ";

    /**
     * 行为代码
     */
    //程序异常
    public static final int ERROR_CRASH = 1001;
    //请求异常
    public static final int ERROR_REQUEST_IO = 2001;
    /**
     * Request codes run 2001 to 2004, and the last one, OTHER, covers anything not matched by the
     * first three.
     */
    public static final int ERROR_REQUEST_URL = 2002;
    public static final int ERROR_REQUEST_RESPONSE = 2003;
    public static final int ERROR_REQUEST_OTHER = 2004;
    //Json转换异常
    public static final int ERROR_JSON = 8001;
    //下载异常
    public static final int ERROR_DOWNLOAD_EMPTY = 6001;
    /**
     * Download codes run 6001 to 6006 in one block, with OTHER as the final catch-all.
     */
    public static final int ERROR_DOWNLOAD_SPACE = 6002;
    public static final int ERROR_DOWNLOAD_NOT_FILE = 6003;
    public static final int ERROR_DOWNLOAD_RESPONSE = 6004;
    public static final int ERROR_DOWNLOAD_IO = 6005;
    public static final int ERROR_DOWNLOAD_OTHER = 6006;
    /**
     * 图片加载异常
     */
    public static final int ERROR_LOADIMAGE_IO = 7001;
    /**
     * Image-loading codes run 7001 to 7005 and end the same way, with OTHER.
     */
    public static final int ERROR_LOADIMAGE_DECODING = 7002;
    public static final int ERROR_LOADIMAGE_NETWORK = 7003;
    public static final int ERROR_LOADIMAGE_OOM = 7004;
    public static final int ERROR_LOADIMAGE_OTHER = 7005;

}
