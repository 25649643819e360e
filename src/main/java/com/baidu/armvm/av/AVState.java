/*
 * All members are static, so one camera state is shared by the whole process. The fields are
 * volatile, so a write on one thread is seen by reads on others.
 */
package com.baidu.armvm.av;

/**
 * The camera's state as the capture code keeps it (sVideoState, the one it is in; outVideoState,
 * the one asked for; lastOutVideoState, the one asked for before) and whether capture is paused.
 */
public class AVState {
    private static volatile int sVideoState;
    private static volatile int outVideoState;
    private static volatile int sLastOutVideoState;
    private static volatile boolean paused;

    public static int getsVideoState() { return sVideoState; }
    public static void setsVideoState(int state) { sVideoState = state; }
    public static int getOutVideoState() { return outVideoState; }
    public static void setOutVideoState(int state) { outVideoState = state; }
    public static int getsLastOutVideoState() { return sLastOutVideoState; }
    public static void setsLastOutVideoState(int state) { sLastOutVideoState = state; }
    public static boolean isPaused() { return paused; }
    public static void setIsPaused(boolean value) { paused = value; }

    /**
     * Resets the three video states to 0 but leaves paused as it was.
     */
    public static void clearState() {
        sVideoState = 0;
        outVideoState = 0;
        sLastOutVideoState = 0;
    }
}
