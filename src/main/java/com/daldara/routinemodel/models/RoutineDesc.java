/*
 * Serializable description of a mini program: name, introduction, icon link and bytes, app id,
 * link, id, token and display types. The icon Bitmap is transient, so after deserialization it is
 * null and only routine_icon_byte keeps the icon.
 */
package com.daldara.routinemodel.models;

import android.graphics.Bitmap;

import java.io.Serializable;

public class RoutineDesc implements Serializable{
    private static final long serialVersionUID = 1L;

    //小程序名称
    public String routine_name;
    //简介
    public String routine_introduction;
    //图标链接
    public String routine_icon_url;
    //小程序AppId
    public String routine_appid;
    //小程序链接
    public String routine_link;
    //小程序id
    public String routine_id;
    //小程序token
    public String routine_token;
    //小程序图标Byte
    public byte[] routine_icon_byte;
    //小程序全类型
    public String routine_full_type;
    //小程序横竖版
    public String routine_rotate_type;
    //小程序iconBitmap
    public transient Bitmap routine_icon_bitmap;
}
