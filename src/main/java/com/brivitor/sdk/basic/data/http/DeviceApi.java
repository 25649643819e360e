/*
 * Builds one key-value POST to the pad-list path and returns the answer as an Observable of the
 * raw string result.
 */
package com.brivitor.sdk.basic.data.http;

import com.brivitor.sdk.libnetwork.NetworkManager;
import com.brivitor.sdk.libnetwork.response.HttpResult;

import io.reactivex.Observable;

/** The pad-list request: one page of the user's cloud phones (of a grade, -1 all; of a group, 0 all) with their control nodes. */
public class DeviceApi {

    public static Observable<HttpResult<String>> getDeviceList(String accessToken, int userId, int pageNum, int pageSize,
                                                               String sessionId, int padProperty, int groupId) {
        // Every number is sent as its decimal text, so padProperty -1 becomes "-1" and groupId 0
        // becomes "0". accessToken and sessionId are passed as given.
        return NetworkManager.postKeyValue()
                .url("/hsz/pad/post/findPadList")
                .param("accessToken", accessToken)
                .param("userId", String.valueOf(userId))
                .param("sessionId", sessionId)
                .param("pageNum", String.valueOf(pageNum))
                .param("pageSize", String.valueOf(pageSize))
                .param("padProperty", String.valueOf(padProperty))
                .param("groupId", String.valueOf(groupId))
                .execute();
    }
}
