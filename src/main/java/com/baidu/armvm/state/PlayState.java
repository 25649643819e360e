/*
 * The field is volatile, so a pause set on one thread is seen on others.
 */
package com.baidu.armvm.state;

/** Whether the play session is paused (1) or running (0). */
public class PlayState {
    private volatile int pauseState;

    public int getPauseState() { return pauseState; }
    public void setPauseState(int state) { pauseState = state; }
}
