/*
 * Stores a day value, an hour and a flag saying whether data has already been reported, plus two
 * Gson helpers that convert objects to and from JSON.
 */
package com.baidu.bcpoem.basic.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class DataCollectionBean implements Serializable {
    private String day;//随机几天
    private int random_hour;//随机生成启动之后的几点
    private boolean isRequest;//是否已经上报数据

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getRandom_hour() {
        return random_hour;
    }

    public void setRandom_hour(int random_hour) {
        this.random_hour = random_hour;
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    /**
     * Neither helper reads this instance's fields: each builds a default Gson and converts only
     * what it is given. A bean can be saved with object2Json(this) and read back with
     * json2Object(str, DataCollectionBean.class).
     */
    public <T> T json2Object(String jsonStr, Class<T> objClass) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonStr, objClass);
    }

    public String object2Json(Object object) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(object);
    }
}
