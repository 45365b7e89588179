/*
 * Gson target for a response holding an int status, a message string and data as a list of
 * entries. Each DataBean entry carries ints, one double and several strings, filled by reflection
 * from JSON keys that match the field names exactly. Missing keys leave numbers at 0 and strings
 * null. A missing data key leaves the list null rather than empty.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

public class CollageBean
{
    private int status;
    private String msg;
    /**
     * Gson builds one DataBean per JSON array item from this field's generic type. A JSON object
     * at this key instead of an array makes parsing throw.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Lowercase here, while ActDetailBean's data uses Hid, so each class matches only its own
         * response's key casing.
         */
        private int hid;
        private String xyopenid;
        /**
         * A single String, unlike the List of strings named HdPic in ActDetailBean, so a JSON
         * array at this key makes Gson throw.
         */
        private String HdPicStr;
        private String HdStyle;
        private String HdZhuti;
        private String HdTime;
        private String HdAddress;
        /**
         * The only double here. Every other number in this class is an int and rejects fractional
         * values such as 1.5.
         */
        private double juli;
        private int YCYPeople;
        private int ZONGPEOPLE;
        /**
         * An int, so a JSON value of 40 or 40.0 parses, while 40.5 makes Gson throw.
         */
        private int percent;
        private int yaoqing;

        public int getHid() {
            return hid;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public String getXyopenid() {
            return xyopenid;
        }

        public void setXyopenid(String xyopenid) {
            this.xyopenid = xyopenid;
        }

        public String getHdPicStr() {
            return HdPicStr;
        }

        public void setHdPicStr(String HdPicStr) {
            this.HdPicStr = HdPicStr;
        }

        public String getHdStyle() {
            return HdStyle;
        }

        public void setHdStyle(String HdStyle) {
            this.HdStyle = HdStyle;
        }

        public String getHdZhuti() {
            return HdZhuti;
        }

        public void setHdZhuti(String HdZhuti) {
            this.HdZhuti = HdZhuti;
        }

        public String getHdTime() {
            return HdTime;
        }

        public void setHdTime(String HdTime) {
            this.HdTime = HdTime;
        }

        public String getHdAddress() {
            return HdAddress;
        }

        public void setHdAddress(String HdAddress) {
            this.HdAddress = HdAddress;
        }

        public double getJuli() {
            return juli;
        }

        public void setJuli(double juli) {
            this.juli = juli;
        }

        public int getYCYPeople() {
            return YCYPeople;
        }

        public void setYCYPeople(int YCYPeople) {
            this.YCYPeople = YCYPeople;
        }

        public int getZONGPEOPLE() {
            return ZONGPEOPLE;
        }

        public void setZONGPEOPLE(int ZONGPEOPLE) {
            this.ZONGPEOPLE = ZONGPEOPLE;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getYaoqing() {
            return yaoqing;
        }

        public void setYaoqing(int yaoqing) {
            this.yaoqing = yaoqing;
        }
    }
}
