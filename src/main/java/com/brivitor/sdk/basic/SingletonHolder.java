/*
 * Static holder for the running Application, two flags that start true, and a list of host entries
 * built by initHost from AppBuildConfig. application and hostList stay null until something
 * assigns them or calls initHost.
 */
package com.brivitor.sdk.basic;

import android.app.Application;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class SingletonHolder {
    public static Application application;
    public static List<ArrayMap<String, String>> hostList;

    public static boolean agreePrivacy = true;
    public static boolean canUpNetwork = true;

    /**
     * Builds seven maps with the keys play, name and pay, and replaces the list on each call. play
     * and pay copy hostAddress and payHost as they are at call time, so this must run after
     * AppBuildConfig is filled in, and later changes to those fields are not seen. Only name
     * differs: the first entry is the main node and the rest are numbered 1 to 6.
     */
    public static void initHost(){
        hostList = new ArrayList<>();
        ArrayMap<String, String> host0 = new ArrayMap<>();
        host0.put("play", AppBuildConfig.hostAddress);
        host0.put("name", "主节点");
        host0.put("pay", AppBuildConfig.payHost);
        hostList.add(host0);

        ArrayMap<String, String> host1 = new ArrayMap<>();
        host1.put("play", AppBuildConfig.hostAddress);
        host1.put("name", "节点1");
        host1.put("pay", AppBuildConfig.payHost);
        hostList.add(host1);

        ArrayMap<String, String> host2 = new ArrayMap<>();
        host2.put("play", AppBuildConfig.hostAddress);
        host2.put("name", "节点2");
        host2.put("pay", AppBuildConfig.payHost);
        hostList.add(host2);

        ArrayMap<String, String> host3 = new ArrayMap<>();
        host3.put("play", AppBuildConfig.hostAddress);
        host3.put("name", "节点3");
        host3.put("pay", AppBuildConfig.payHost);
        hostList.add(host3);

        ArrayMap<String, String> host4 = new ArrayMap<>();
        host4.put("play", AppBuildConfig.hostAddress);
        host4.put("name", "节点4");
        host4.put("pay", AppBuildConfig.payHost);
        hostList.add(host4);

        ArrayMap<String, String> host5 = new ArrayMap<>();
        host5.put("play", AppBuildConfig.hostAddress);
        host5.put("name", "节点5");
        host5.put("pay", AppBuildConfig.payHost);
        hostList.add(host5);

        ArrayMap<String, String> host6 = new ArrayMap<>();
        host6.put("play", AppBuildConfig.hostAddress);
        host6.put("name", "节点6");
        host6.put("pay", AppBuildConfig.payHost);
        hostList.add(host6);
    }

}
