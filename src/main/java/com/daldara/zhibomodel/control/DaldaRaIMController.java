/*
 * In-process live-room chat behind one shared instance. initTXIM stores the signed-in userId,
 * which sendMsgTIM later checks, so initTXIM must run first or every send fails. receiveMsgTIM
 * registers one count callback per join in the room's list in counters and rebroadcasts the room
 * size to all of them. Rooms are keyed by roomId.
 */
package com.daldara.zhibomodel.control;

import android.app.Activity;

import com.daldara.userinfo.BBSUserInfoController;
import com.daldara.zhibomodel.models.DaldaRaMsgDesc;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间聊天. No IM service is reachable here: the chat runs inside this process. Signed-in users
 * can send, and each viewer that joins a room raises that room's watch count.
 */
public class DaldaRaIMController {
    private static DaldaRaIMController model;
    private final Map<String, List<DaldaRaIMCallBack>> counters = new HashMap<>();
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
        // optString gives "" when userId is missing, so a guest fails here and userId stays empty.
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
        List<DaldaRaIMCallBack> room = listOf(counters, roomId);
        room.add(countCb);
        JSONObject count = new JSONObject();
        try {
            // The count is the number of registrations, duplicates included. A third join to a
            // room sends watchNum 3 to all three callbacks.
            count.put("watchNum", room.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Iterates over a copy, so a callback that joins again inside onSuccess does not break the
        // loop.
        for (DaldaRaIMCallBack cb : new ArrayList<>(room)) {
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

    private static <T> List<T> listOf(Map<String, List<T>> map, String roomId) {
        List<T> list = map.get(roomId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(roomId, list);
        }
        return list;
    }
}
