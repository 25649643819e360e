/*
 * Area item that doubles as a picker entry. It holds the numeric ids of the province, city and
 * region plus a display name, and the picker reads that name through getPickerViewText.
 */
package com.baidu.bcpoem.basic.bean;

import com.baidu.bcpoem.libcommon.uiutil.widget.IPickerViewData;

import java.io.Serializable;

/**
 * A user area as the area list gives it: the ids of province, city and region, and the name shown
 * in the picker.
 */
public class ProvinceBean implements Serializable, IPickerViewData {
    /**
     * Boxed Integer, so a level that is not set stays null instead of reading as 0.
     */
    private Integer province;
    private Integer city;
    private Integer region;
    private String name;

    public ProvinceBean() {
    }

    public ProvinceBean(Integer province, Integer city, Integer region, String name) {
        this.province = province;
        this.city = city;
        this.region = region;
        this.name = name;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getRegion() {
        return region;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        // Returns the name as is; the picker gets no fallback text when it is null.
        return name;
    }
}
