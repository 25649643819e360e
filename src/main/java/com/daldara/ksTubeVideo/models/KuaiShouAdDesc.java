/*
 * Holds an ad app id and ad position id in static, app-wide fields.
 */
package com.daldara.ksTubeVideo.models;

import java.io.Serializable;

public class KuaiShouAdDesc implements Serializable {

    private static final long serialVersionUID = 1L;
    public static String ks_appId;
    public static String ks_ad_posId;

}
