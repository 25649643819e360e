/*
 * Holds a user's profile: sex, birthday, profession, qualifications, and the province, city and
 * region, each as an id plus a display name. The region, city and province accessors read and
 * write the id fields despite their shorter names. getUserLocation joins the three names into one
 * label.
 */
package com.baidu.bcpoem.core.user.bean;

import android.text.TextUtils;

/**
 * 用户信息
 */
public class UserDataBean
{
    /**
     * 男
     */
    public static final String MAN = "1";
    /**
     * 女
     */
    public static final String WOMAN = "2";

    /**
     * sex
     * <p>
     * "1" : 男
     * "2" : 女
     */
    public Integer sex;

    /**
     * region
     */
    public Integer regionId;

    /**
     * Set independently of regionId; only the names, not the ids, are used by getUserLocation.
     */
    public String regionName;

    /**
     * city
     */
    public Integer cityId;

    /**
     * Like regionName, this is set apart from its id and feeds getUserLocation.
     */
    public String cityName;

    /**
     * birthday
     */
    public String birthday;

    /**
     * profession
     */
    public String profession;

    /**
     * qualifications
     */
    public String qualifications;

    /**
     * province
     */
    public Integer provinceId;

    /**
     * Comes first in getUserLocation's output when present.
     */
    public String provinceName;

    public Integer getSex()
    {
        return sex;
    }

    public void setSex(Integer sex)
    {
        this.sex = sex;
    }

    public void setRegion(Integer region)
    {
        this.regionId = region;
    }

    public Integer getRegion()
    {
        return regionId;
    }

    public void setRegionName(String regionName)
    {
        this.regionName = regionName;
    }

    public String getRegionName()
    {
        return regionName;
    }

    public void setCity(Integer city)
    {
        this.cityId = city;
    }

    public Integer getCity()
    {
        return cityId;
    }

    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

    public String getCityName()
    {
        return cityName;
    }

    public void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public void setProfession(String profession)
    {
        this.profession = profession;
    }

    public String getProfession()
    {
        return profession;
    }

    public void setQualifications(String qualifications)
    {
        this.qualifications = qualifications;
    }

    public String getQualifications()
    {
        return qualifications;
    }

    public void setProvince(Integer province)
    {
        this.provinceId = province;
    }

    public Integer getProvince()
    {
        return provinceId;
    }

    public void setProvinceName(String provinceName)
    {
        this.provinceName = provinceName;
    }

    public String getProvinceName()
    {
        return provinceName;
    }

    /**
     * Concatenates the province, city and region names in that order with no separator, skipping
     * null or empty ones. With province "广东省", city "深圳市" and no region, the result is "广东省深圳市";
     * with all three empty, it is an empty string.
     */
    public String getUserLocation(){
        String userLocation = "";
        if(!TextUtils.isEmpty(provinceName)) {
            userLocation += provinceName;
        }
        if(!TextUtils.isEmpty(cityName)) {
            userLocation += cityName;
        }
        if(!TextUtils.isEmpty(regionName)) {
            userLocation += regionName;
        }
        return userLocation;
    }
}
