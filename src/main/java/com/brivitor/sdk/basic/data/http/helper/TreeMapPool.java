/*
 * Keeps up to eight TreeMap<String, String> instances in a bounded queue so they can be reused,
 * and shares one pool instance through InstanceHolder. A caller takes a map with retrieveTreeMap
 * and gives it back with revertTreeMap. Both methods clear the map, so a map never carries entries
 * from an earlier user.
 */
package com.brivitor.sdk.basic.data.http.helper;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.Comparator;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class TreeMapPool {

    /**
     * 最多缓存8个
     */
    public BlockingQueue<TreeMap<String, String>> treeMaps = new LinkedBlockingQueue<>(8);

    private TreeMapPool() {

    }

    public static TreeMapPool instance() {
        return InstanceHolder.getSharedPool();
    }

    public final void revertTreeMap(TreeMap<String, String> treeMap) {
        if (treeMap == null) {
            return;
        }

        try {
            treeMap.clear();
            // offer never blocks: if eight maps are already queued it returns false and the map is
            // dropped.
            treeMaps.offer(treeMap);
        } catch (Exception e) {
            LogUtil.print(e.getMessage());
        }
    }

    public final TreeMap<String, String> retrieveTreeMap() {
        TreeMap<String, String> treeMap = treeMaps.poll();
        if (treeMap == null) {
            // A map is built only when the queue is empty. The comparator uses natural String
            // order, so a null key throws NullPointerException.
            treeMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
        } else {
            treeMap.clear();
        }
        return treeMap;
    }

    public static final class InstanceHolder {
        private final static TreeMapPool sharedPool = new TreeMapPool();

        public static TreeMapPool getSharedPool() {
            return sharedPool;
        }
    }
}
