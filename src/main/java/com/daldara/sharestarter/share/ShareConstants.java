/*
 * Shared numeric codes for sharing: a version string, scene codes 1 and 2, and type codes 1 to 6
 * split between WeChat and QQ content. Scene and type values overlap, so a number only has meaning
 * next to the field it was read from.
 */
package com.daldara.sharestarter.share;

public class ShareConstants {
    public static String JUHE_SHARE_VERSION = "1.0.0";   //当前版本号

    /*分享场景*/
    public static int SCENE_SHARE_TO_CHAT = 1;           //分享给好友
    public static int SCENE_SHARE_TO_ZONE = 2;           //分享到朋友圈

    public static int TYPE_WX_SHARE_MESSAGE = 1;           //微信普通消息
    public static int TYPE_WX_SHARE_IMAGE = 2;           //微信图片
    public static int TYPE_WX_SHARE_WEB = 3;             //微信网页消息
    public static int TYPE_WX_SHARE_MINIPROGRAM = 4;     //微信小程序
    public static int TYPE_QQ_SHARE_IMAGE = 5;           //QQ图片
    public static int TYPE_QQ_SHARE_DEFAULT = 6;         //QQ默认
}
