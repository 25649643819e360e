/*
 * Holds one remembered phone number with its row id. The no-argument form leaves id at 0 and phone
 * null.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import java.io.Serializable;

/** Room entity of table phone_history. */
public class PhoneHistoryEntity implements Serializable {
    private int id;
    private String phone;

    public PhoneHistoryEntity() {
    }

    /**
     * Sets only the number; id stays 0 until a stored row supplies one.
     */
    public PhoneHistoryEntity(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
