/*
 * Lends TreeMaps for building request parameters: take one with retrieveTreeMap and return it with
 * revertTreeMap.
 */
package com.baidu.bcpoem.basic.data.http.helper;

import java.util.TreeMap;

/** A pool of reusable TreeMaps for request parameters. */
public interface ITreeMapPool {
    void revertTreeMap(TreeMap<String,String> map);

    TreeMap<String,String> retrieveTreeMap();
}
