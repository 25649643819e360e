/*
 * Serializable chat message; DaldaRaIMController.sendMsgTIM reads only msgText and echoes it back
 * to the sender.
 */
package com.daldara.zhibomodel.models;

import java.io.Serializable;

/**
 * 直播间消息; senderType 0 系统 1 用户, Msg_Type 3 主播下线
 */
public class DaldaRaMsgDesc implements Serializable {
    private static final long serialVersionUID = 1L;
    public String msgText;
    public int Msg_Type;
    public int senderType;
    public String senderId;
    public String senderNickName;
    public String receiverId;
    public String receiverNickName;
}
