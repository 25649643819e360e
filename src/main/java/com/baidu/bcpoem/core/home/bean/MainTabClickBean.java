/*
 * Serializable record of home-tab clicks: three long click-time values for the game trade, game
 * and task tabs, each starting at zero, plus an int useId, all read and written through plain
 * getters and setters.
 */
package com.baidu.bcpoem.core.home.bean;

import java.io.Serializable;

/**
 * 设备主页tab点击bean
 */
public class MainTabClickBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while field changes
     * stay compatible.
     */
    public static final long serialVersionUID = -5794569590730313011L;
    public long gameTradeClickTime = 0;
    public long gameClickTime = 0;
    public long taskClickTime = 0;
    public int useId;

    public long getGameClickTime() {
        return gameClickTime;
    }

    public long getGameTradeClickTime() {
        return gameTradeClickTime;
    }

    public long getTaskClickTime() {
        return taskClickTime;
    }

    public int getUseId() {
        return useId;
    }

    public void setGameClickTime(long gameClickTime) {
        this.gameClickTime = gameClickTime;
    }

    public void setGameTradeClickTime(long gameTradeClickTime) {
        this.gameTradeClickTime = gameTradeClickTime;
    }

    public void setTaskClickTime(long taskClickTime) {
        this.taskClickTime = taskClickTime;
    }

    public void setUseId(int useId) {
        this.useId = useId;
    }
}
