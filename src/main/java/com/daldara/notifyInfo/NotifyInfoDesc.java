/*
 * Serializable holder for the unread notification count, which is kept as a string.
 */
package com.daldara.notifyInfo;

import java.io.Serializable;

/**
 * 未读通知信息
 */
public class NotifyInfoDesc implements Serializable {
    private static final long serialVersionUID = 1L;
    public String total;
}
