/*
 * Recycles sorted String maps so the signing interceptor can reuse one per request instead of
 * allocating a new one: retrieveTreeMap hands out a pooled or new map, and revertTreeMap clears a
 * map and queues it again.
 */
package com.baidu.bcpoem.basic.data.http.helper;

import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.util.Comparator;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TreeMapPool implements ITreeMapPool {

    /**
     * With capacity 8, offer on a full queue returns false and the extra map is simply dropped.
     */
    private BlockingQueue<TreeMap<String,String>> treeMaps
            = new LinkedBlockingQueue<>(8);

    private TreeMapPool() {

    }

    /**
     * Holder idiom: INSTANCE is created on the first instance() call, and class initialization
     * makes that happen once across threads.
     */
    private static class SingletonHolder {
        private static final TreeMapPool INSTANCE = new TreeMapPool();
    }

    public static TreeMapPool instance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void revertTreeMap(TreeMap<String,String> map) {
        if (map == null) return;
        try {
            map.clear();
            treeMaps.offer(map);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public TreeMap<String,String> retrieveTreeMap() {
        TreeMap<String,String> treeMap = treeMaps.poll();
        if (treeMap == null) {
            // Same as natural String order, so keys iterate alphabetically; a null key would throw
            // in compareTo.
            treeMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
        } else {
            // Cleared again so the caller always gets an empty map, whatever state it was queued
            // in.
            treeMap.clear();
        }
        return treeMap;
    }
}
