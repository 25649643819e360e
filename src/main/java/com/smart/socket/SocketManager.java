/*
 * Lazily creates one shared driver on the first request and returns that same object on every
 * later call.
 */
package com.smart.socket;

import com.smart.socket.core.BaseDriver;
import com.smart.socket.core.MessageBuilder;
import com.smart.socket.core.driver.JLangSocketDriver;

/**
 * Holds the one socket driver of the process; data sources share it.
 */
public final class SocketManager {
    private static BaseDriver driver;

    private SocketManager() {
    }

    /**
     * Being synchronized stops two threads racing on the first call from each building a driver.
     */
    public static synchronized BaseDriver getInstance() {
        if (driver == null) {
            driver = new JLangSocketDriver(new MessageBuilder());
        }
        return driver;
    }
}
