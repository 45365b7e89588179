/*
 * Carries a status code, a message and a list of records, each record exposing its private fields
 * through paired getters and setters that neither validate nor transform values. The record has
 * the same fields as the MainPageBean record except that it adds AdminName and lacks groupId.
 * Unset fields read as 0, 0.0 or null.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

public class NoCommentBean {

    private int status;
    private String msg;
    /**
     * getData hands back this same list, not a copy, and returns null until setData is called; to
     * a caller an empty list and a missing list are different states.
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

    /**
     * Because this and the MainPageBean record are distinct classes, code that handles both must
     * copy field by field; one cannot be cast to the other.
     */
    public static class DataBean {

        private int id;
        private String HdStyle;
        private String HdZhuti;
        private String HdTime;
        private String HdAddress;
        private String HdLocation;
        private String HdPicStr;
        private String Hdweek;
        private String xyopenid;
        /**
         * AdminName sits next to AdminAvater, but the two are stored independently and setting one
         * never fills the other.
         */
        private String AdminName;
        private String AdminAvater;
        /**
         * ZONGPEOPLE and YCYPeople are independent ints; no setter rejects negative values or
         * checks one against the other.
         */
        private int ZONGPEOPLE;
        private int YCYPeople;
        private int HdRenzheng;
        /**
         * juli reads 0.0 when unset and is stored exactly as passed, including NaN or infinite
         * values.
         */
        private double juli;

        public String getAdminAvater() {
            return AdminAvater;
        }

        public void setAdminAvater(String AdminAvater) {
            this.AdminAvater = AdminAvater;
        }

        public String getAdminName() {
            return AdminName;
        }

        public void setAdminName(String AdminName) {
            this.AdminName = AdminName;
        }

        public int getZONGPEOPLE() {
            return ZONGPEOPLE;
        }

        public void setZONGPEOPLE(int ZONGPEOPLE) {
            this.ZONGPEOPLE = ZONGPEOPLE;
        }

        public int getYCYPeople() {
            return YCYPeople;
        }

        public void setYCYPeople(int YCYPeople) {
            this.YCYPeople = YCYPeople;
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

        public String getHdTime() {
            return HdTime;
        }

        public void setHdTime(String HdTime) {
            this.HdTime = HdTime;
        }

        public String getHdweek() {
            return Hdweek;
        }

        public void setHdweek(String Hdweek) {
            this.Hdweek = Hdweek;
        }

        public String getHdPicStr() {
            return HdPicStr;
        }

        public void setHdPicStr(String HdPicStr) {
            this.HdPicStr = HdPicStr;
        }

        public String getXyopenid() {
            return xyopenid;
        }

        public void setXyopenid(String xyopenid) {
            this.xyopenid = xyopenid;
        }

        public String getHdStyle() {
            return HdStyle;
        }

        public void setHdStyle(String HdStyle) {
            this.HdStyle = HdStyle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHdZhuti() {
            return HdZhuti;
        }

        public void setHdZhuti(String HdZhuti) {
            this.HdZhuti = HdZhuti;
        }

        public String getHdLocation() {
            return HdLocation;
        }

        public void setHdLocation(String HdLocation) {
            this.HdLocation = HdLocation;
        }

        public int getHdRenzheng() {
            return HdRenzheng;
        }

        public void setHdRenzheng(int HdRenzheng) {
            this.HdRenzheng = HdRenzheng;
        }
    }
}
