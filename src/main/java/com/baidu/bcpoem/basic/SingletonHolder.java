/*
 * Global static holder for the Application that other helpers use, two flags that default to true,
 * and a list of host entries. initHost rebuilds that list with seven maps, each with "play",
 * "name" and "pay" keys. All seven share AppBuildConfig.hostAddress and payHost; only the name
 * differs. Values are copied when initHost is called, so later changes to AppBuildConfig do not
 * reach the list.
 */
package com.baidu.bcpoem.basic;

import android.app.Application;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class SingletonHolder {
    public static Application application;
    public static boolean agreePrivacy = true;
    public static boolean canUpNetwork = true;
    public static List<ArrayMap<String, String>> hostList;

    public static void initHost() {
        // Replaces any earlier list, so calling initHost again does not duplicate entries.
        hostList = new ArrayList<>();
        ArrayMap<String, String> host = new ArrayMap<>();
        // Entry 0 is the main node; the six numbered nodes follow in order.
        host.put("play", AppBuildConfig.hostAddress);
        host.put("name", "主节点");
        host.put("pay", AppBuildConfig.payHost);
        hostList.add(host);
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
