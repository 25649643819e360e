/*
 * Plain holder for one share's content, with fields common to all platforms plus a WeChat
 * mini-program id and a QQ image address; it has no logic of its own.
 */
package com.daldara.sharestarter.utils;

import android.graphics.Bitmap;

public class JuHeShareInfo {
    /*这些属性是对应所有平台的共性*/
    public int shareType;                      //分享类型，比如分享图片还是分享连接
    public int shareScene;                     //分享场景，分享到好友还是分享到朋友圈
    public Bitmap imageBitmap;                 //图片

    public String title;                       //分享出去的标题
    public String description;                 //分享出去的描述

    public String webUrl;                      //网页链接地址

    public String miniProgramId;               //微信小程序的id

    public String qqShareImageUrl;             //要分享的图片地址
}
