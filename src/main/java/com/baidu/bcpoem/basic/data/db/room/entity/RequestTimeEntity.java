/*
 * Holds a single timestamp of the last request, with no unit or clock fixed here. The no-argument
 * constructor leaves it at 0.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import java.io.Serializable;

/** Room entity of table request_time_entity. */
public class RequestTimeEntity implements Serializable {
    private long lastRequestTime;

    public RequestTimeEntity() {
    }

    public RequestTimeEntity(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }
}
