/*
 * Holds the options for filtering renewals: every ROM version, the zones and IDCs with the ROM
 * versions each supports, a daily use limit per device and the remaining hours. The nested Rom and
 * Zone classes add isCheck and isEnable flags for a selectable list. isEnable starts true, so
 * every item can be clicked until the code turns it off. Idcid carries only an id and its ROM
 * list, with no selection state.
 */
package com.baidu.bcpoem.basic.bean;

import java.util.List;

public class RenewalConditionalBean {
    /**
     * A Rom can be made from one of these strings with its one-argument constructor, which leaves
     * isCheck false and isEnable true.
     */
    private List<String> allRomVersions;//全部ROM版本
    private List<Zone> allZones;//区域
    private List<Idcid> allIdcs;//IDC
    /**
     * No constructor assigns the int fields, so they stay 0 until set.
     */
    private int dayLimitPerDevice; //每台实例一天使用的次数
    private int remainHours;//剩余时间
    public List<String> getAllRomVersions() {
        return allRomVersions;
    }

    public void setAllRomVersions(List<String> allRomVersions) {
        this.allRomVersions = allRomVersions;
    }

    public List<Zone> getAllZones() {
        return allZones;
    }

    public void setAllZones(List<Zone> allZones) {
        this.allZones = allZones;
    }

    public List<Idcid> getAllIdcs() {
        return allIdcs;
    }

    public void setAllIdcs(List<Idcid> allIdcs) {
        this.allIdcs = allIdcs;
    }

    public int getDayLimitPerDevice() {
        return dayLimitPerDevice;
    }

    public void setDayLimitPerDevice(int dayLimitPerDevice) {
        this.dayLimitPerDevice = dayLimitPerDevice;
    }

    public int getRemainHours() {
        return remainHours;
    }

    public void setRemainHours(int remainHours) {
        this.remainHours = remainHours;
    }

    public static class Rom {
        private String version;//ROM的版本号
        private boolean isCheck;//是否选中
        private boolean isEnable = true;//是否可以点击

        /**
         * Leaves version null; isEnable still becomes true from its field initializer.
         */
        public Rom() {

        }

        public Rom(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        @Override
        public String toString() {
            return "Rom{" +
                    "version='" + version + '\'' +
                    ", isCheck=" + isCheck +
                    ", isEnable=" + isEnable +
                    '}';
        }
    }

    public static class Zone {
        /**
         * A boxed Long, so a zone without an id holds null rather than 0; compare ids with equals,
         * not ==, because == on Long compares references.
         */
        private Long zoneId;
        private String zoneName;
        private List<String> availableRomVersions;//可用ROM的版本号
        private boolean isCheck;//是否选中
        private boolean isEnable = true;//是否可以点击

        public Long getZoneId() {
            return zoneId;
        }

        public void setZoneId(Long zoneId) {
            this.zoneId = zoneId;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        public List<String> getAvailableRomVersions() {
            return availableRomVersions;
        }

        public void setAvailableRomVersions(List<String> availableRomVersions) {
            this.availableRomVersions = availableRomVersions;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        /**
         * Prints every field, including the whole availableRomVersions list, so the output grows
         * with that list.
         */
        @Override
        public String toString() {
            return "Zone{" +
                    "zoneId=" + zoneId +
                    ", zoneName='" + zoneName + '\'' +
                    ", availableRomVersions=" + availableRomVersions +
                    ", isCheck=" + isCheck +
                    ", isEnable=" + isEnable +
                    '}';
        }
    }

    public static class Idcid {
        /**
         * Boxed like zoneId, so null means no id and comparing ids needs equals.
         */
        private Long idcId;
        private List<String> availableRomVersions;//可用ROM的版本号


        public Long getIdcId() {
            return idcId;
        }

        public void setIdcId(Long idcId) {
            this.idcId = idcId;
        }

        public List<String> getAvailableRomVersions() {
            return availableRomVersions;
        }

        public void setAvailableRomVersions(List<String> availableRomVersions) {
            this.availableRomVersions = availableRomVersions;
        }
    }
}
