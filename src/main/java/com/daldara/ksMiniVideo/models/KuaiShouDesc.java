/*
 * Holds an app id and feed and tube position ids in static fields, so the values are shared across
 * all instances rather than kept per object.
 */
package com.daldara.ksMiniVideo.models;

import java.io.Serializable;

public class KuaiShouDesc implements Serializable {
    private static final long serialVersionUID = 1L;
    public static String ks_appId;
    public static String ks_feed_posId;
    public static String ks_tube_posId;

    public KuaiShouDesc() {

    }
}
