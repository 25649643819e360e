package com.daldara.zhibomodel.control;

import android.app.Activity;

import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.zhibomodel.models.DaldaRaMsgDesc;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 直播间聊天. No IM service is reachable here: the chat runs inside this process. Signed-in users
 * can send, and each viewer in a room counts once in its watch count until the room's screen goes.
 */
public class DaldaRaIMController {
    private static DaldaRaIMController model;
    private final Map<String, Map<String, DaldaRaIMCallBack>> counters = new HashMap<>();
    private String userId;

    public static DaldaRaIMController getInstance() {
        if (model == null) {
            model = new DaldaRaIMController();
        }
        return model;
    }

    /** Signs in with the forum user; fails for a guest. */
    public void initTXIM(Activity activity, DaldaRaIMCallBack cb) {
        userId = BBSUserInfoController.instance().getUserInfo(activity).optString("userId");
        if (userId.isEmpty()) {
            cb.onFail("未登录");
            return;
        }
        JSONObject user = new JSONObject();
        try {
            user.put("username", userId);
            user.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cb.onSuccess(user);
    }

    public void receiveMsgTIM(String roomId, DaldaRaIMReveiveMsgCallBack msgCb, DaldaRaIMCallBack countCb) {
        Map<String, DaldaRaIMCallBack> room = roomOf(roomId);
        // One entry per viewer: joining again replaces the viewer's earlier screen.
        room.put(userId, countCb);
        JSONObject count = new JSONObject();
        try {
            count.put("watchNum", room.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (DaldaRaIMCallBack cb : new ArrayList<>(room.values())) {
            cb.onSuccess(count);
        }
    }

    public void sendMsgTIM(final DaldaRaMsgDesc msgDesc, final DaldaRaIMSendMsgCallBack cb) {
        if (userId == null || userId.isEmpty()) {
            cb.onFail("未登录");
            return;
        }
        cb.onSuccess(msgDesc.msgText);
    }

    /** The viewer's room screen is gone: it no longer counts or hears the count. */
    public void quitRoomTIM(String roomId) {
        roomOf(roomId).remove(userId);
    }

    private Map<String, DaldaRaIMCallBack> roomOf(String roomId) {
        Map<String, DaldaRaIMCallBack> room = counters.get(roomId);
        if (room == null) {
            room = new LinkedHashMap<>();
            counters.put(roomId, room);
        }
        return room;
    }
}
