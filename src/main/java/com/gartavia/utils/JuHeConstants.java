/*
 * Shared string constants: the key used when signing ad reports, and the network-type labels.
 */
package com.gartavia.utils;

public class JuHeConstants {
    /** Key of the ad report sign (SHA-256 of data + key). */
    public static final String SJJH_NEW_AD_API_SECRET = "YOUR_JUHE_AD_SECRET";

    public static final String NETWORK_NONE = "NONE";
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G = "4G";
}
