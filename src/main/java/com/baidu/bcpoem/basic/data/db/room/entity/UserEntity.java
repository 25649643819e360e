/*
 * Holds one stored login account: user id, user name, password, icon url and nickname. It also has
 * a time field that UserDao_Impl treats as the last login time and sort key.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import java.io.Serializable;

/** Room entity of table user_info_room. */
public class UserEntity implements Serializable {
    private String username;
    private String password;
    private String userid;
    private String iconurl;
    private String nickname;
    private long create_time;

    /**
     * Leaves every string null and create_time at 0.
     */
    public UserEntity() {
    }

    /**
     * Stamps create_time with the current time in milliseconds, so a newly saved account lists
     * first. UserDao_Impl.read overwrites this with the stored value.
     */
    public UserEntity(String userid, String username, String password) {
        this.userid = userid;
        this.username = username;
        this.password = password;
        this.create_time = System.currentTimeMillis();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
