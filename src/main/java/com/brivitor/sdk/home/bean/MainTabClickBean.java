/*
 * A Serializable holder of one int useId and three long click timestamps for game trade, game and
 * task; the constructor sets every timestamp to zero, and plain getters and setters read and
 * replace each field.
 */
package com.brivitor.sdk.home.bean;

import java.io.Serializable;

public class MainTabClickBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = -5794569590730313011L;
    private int useId;
    private long gameTradeClickTime;
    private long gameClickTime;
    private long taskClickTime;

    public MainTabClickBean() {
        gameTradeClickTime = 0;
        gameClickTime = 0;
        taskClickTime = 0;
    }

    public int getUseId() {
        return useId;
    }

    public void setUseId(int useId) {
        this.useId = useId;
    }

    public long getGameTradeClickTime() {
        return gameTradeClickTime;
    }

    public void setGameTradeClickTime(long gameTradeClickTime) {
        this.gameTradeClickTime = gameTradeClickTime;
    }

    public long getGameClickTime() {
        return gameClickTime;
    }

    public void setGameClickTime(long gameClickTime) {
        this.gameClickTime = gameClickTime;
    }

    public long getTaskClickTime() {
        return taskClickTime;
    }

    public void setTaskClickTime(long taskClickTime) {
        this.taskClickTime = taskClickTime;
    }
}
