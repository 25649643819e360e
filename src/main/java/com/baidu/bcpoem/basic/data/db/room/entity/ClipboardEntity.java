/*
 * Holds one clipboard text with its row id, its creation time in milliseconds and a lock flag kept
 * as an int.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import java.io.Serializable;

/** Room entity of table clipboard. */
public class ClipboardEntity implements Serializable {
    private int id;
    private String content;
    private long create_time;
    /**
     * An int rather than a boolean; its values are set by callers.
     */
    private int is_lock;

    public ClipboardEntity() {
    }

    /**
     * The no-argument constructor leaves create_time and id at 0, while this one stamps the
     * current time.
     */
    public ClipboardEntity(String content) {
        this.content = content;
        this.create_time = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }
}
