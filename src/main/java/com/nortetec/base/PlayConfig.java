/*
 * Holds one process-wide switch in a static field. It is false until set, and any code may read or
 * change it.
 */
package com.nortetec.base;

/** Play settings shared by the players. */
public class PlayConfig {
    private static boolean gameScreenRotate;

    public static void setGameScreenRotate(boolean onOff) { gameScreenRotate = onOff; }
    public static boolean isGameScreenRotate() { return gameScreenRotate; }
}
