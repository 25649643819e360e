/*
 * Supplies a fixed key string; every call returns the same literal.
 */
package com.brivitor.redfingerkey;

/**
 * 密钥
 */
public final class BriviTorKey {

    public static String briviTorKey() {
        return "PLACEHOLDER_KEY_";
    }
}
