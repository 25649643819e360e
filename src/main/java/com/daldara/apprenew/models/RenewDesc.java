/*
 * Holds update details in static fields, so every instance and the class itself share one set of
 * values.
 */
package com.daldara.apprenew.models;

import java.io.Serializable;

public class RenewDesc implements Serializable { //更新信息类
    private static final long serialVersionUID = 1L;
    public static  String renew_type;//更新类型
    public static  String new_version;//版本号
    public static  String content;
    public static  String renewFlag;//更新标识
    public static  String url;
}
