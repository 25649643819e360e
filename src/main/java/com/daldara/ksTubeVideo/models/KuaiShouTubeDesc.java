/*
 * Holds the tube app id, position id and free and unlock episode counts in static fields shared by
 * every instance.
 */
package com.daldara.ksTubeVideo.models;

import java.io.Serializable;

public class KuaiShouTubeDesc  implements Serializable {
    private static final long serialVersionUID = 1L;
    public static String ks_appId;
    public static String ks_tube_posId;
    public static int ks_tube_free_episode;
    public static int ks_tube_unlock_episode;
}
