/*
 * Lets a pad fragment pass its unread message count upward.
 */
package com.baidu.bcpoem.basic.listener;

/** Values the pad fragments hand to the home screen. */
public interface PadFragmentCallBackValue {
    void sendUnreadMessage(int unreadMsgCount);
}
