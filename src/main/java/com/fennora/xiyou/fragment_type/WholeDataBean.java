/*
 * Holds one result as plain mutable state: a status code, a message and a list of nested DataBean
 * entries. Each entry is a flat record of counts, text, amounts and identifiers, with one getter
 * and one setter per field. Nothing is computed, validated or converted, so every accessor returns
 * exactly what the last setter or reflective filler stored. No field has an initialiser, so an
 * unfilled instance reports 0, 0.0 or null.
 */
package com.fennora.xiyou.fragment_type;

import java.util.List;

/**
 * The class does not tie status to whether data is filled, so data can still be null whatever
 * status holds.
 */
public class WholeDataBean {


    private int status;
    private String msg;
    /**
     * Null until setData runs; the setter keeps the list reference itself, so later changes made
     * through that list by its owner show up through getData.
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

    /**
     * Returns the stored reference, not a copy, so a caller that edits the returned list changes
     * this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so entries can be created without an outer WholeDataBean instance; each
     * field stands alone and no setter checks its range or its relation to another field.
     */
    public static class DataBean {

        private int ZONGPEOPLE;
        private int YCYPeople;
        private String AdminAvater;
        private String HdPeople;
        private int CYMan;
        private int CYWomen;
        private int HdStatus;
        private String HdPicStr;
        /**
         * Held as a double and defaults to 0.0 when never set; like juli below, it gets no
         * rounding or unit conversion here.
         */
        private double paymoney;
        private int HuodongCheck;
        private String HdZhuti;
        private String Hdweek;
        private int id;
        private int HuodongPay;
        private int HuodongShensu;
        private String HdLocation;
        private String HdAddress;
        private int AuditStatus;
        /**
         * Declared as Object, so it can hold a value of any shape or null; getGroupId returns it
         * unchanged, and callers must test or cast it before use.
         */
        private Object groupId;
        private String HdStyle;
        private String xyopenid;
        private int HdTaocan;
        private int HdPlace;
        private double juli;
        /**
         * Kept as text beside the int HdTime2 below; the two are set separately and the class
         * never derives one from the other.
         */
        private String HdTime;
        private int HdTime2;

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

        public String getAdminAvater() {
            return AdminAvater;
        }

        public void setAdminAvater(String AdminAvater) {
            this.AdminAvater = AdminAvater;
        }

        public String getHdPeople() {
            return HdPeople;
        }

        public void setHdPeople(String HdPeople) {
            this.HdPeople = HdPeople;
        }

        public int getCYMan() {
            return CYMan;
        }

        public void setCYMan(int CYMan) {
            this.CYMan = CYMan;
        }

        public int getCYWomen() {
            return CYWomen;
        }

        public void setCYWomen(int CYWomen) {
            this.CYWomen = CYWomen;
        }

        public int getHdStatus() {
            return HdStatus;
        }

        public void setHdStatus(int HdStatus) {
            this.HdStatus = HdStatus;
        }

        public String getHdPicStr() {
            return HdPicStr;
        }

        public void setHdPicStr(String HdPicStr) {
            this.HdPicStr = HdPicStr;
        }

        public double getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(double paymoney) {
            this.paymoney = paymoney;
        }

        public int getHuodongCheck() {
            return HuodongCheck;
        }

        public void setHuodongCheck(int HuodongCheck) {
            this.HuodongCheck = HuodongCheck;
        }

        public String getHdZhuti() {
            return HdZhuti;
        }

        public void setHdZhuti(String HdZhuti) {
            this.HdZhuti = HdZhuti;
        }

        public String getHdweek() {
            return Hdweek;
        }

        public void setHdweek(String Hdweek) {
            this.Hdweek = Hdweek;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHuodongPay() {
            return HuodongPay;
        }

        public void setHuodongPay(int HuodongPay) {
            this.HuodongPay = HuodongPay;
        }

        public int getHuodongShensu() {
            return HuodongShensu;
        }

        public void setHuodongShensu(int HuodongShensu) {
            this.HuodongShensu = HuodongShensu;
        }

        public String getHdLocation() {
            return HdLocation;
        }

        public void setHdLocation(String HdLocation) {
            this.HdLocation = HdLocation;
        }

        public String getHdAddress() {
            return HdAddress;
        }

        public void setHdAddress(String HdAddress) {
            this.HdAddress = HdAddress;
        }

        public int getAuditStatus() {
            return AuditStatus;
        }

        public void setAuditStatus(int AuditStatus) {
            this.AuditStatus = AuditStatus;
        }

        public Object getGroupId() {
            return groupId;
        }

        public void setGroupId(Object groupId) {
            this.groupId = groupId;
        }

        public String getHdStyle() {
            return HdStyle;
        }

        public void setHdStyle(String HdStyle) {
            this.HdStyle = HdStyle;
        }

        public String getXyopenid() {
            return xyopenid;
        }

        public void setXyopenid(String xyopenid) {
            this.xyopenid = xyopenid;
        }

        public int getHdTaocan() {
            return HdTaocan;
        }

        public void setHdTaocan(int HdTaocan) {
            this.HdTaocan = HdTaocan;
        }

        public int getHdPlace() {
            return HdPlace;
        }

        public void setHdPlace(int HdPlace) {
            this.HdPlace = HdPlace;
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

        public int getHdTime2() {
            return HdTime2;
        }

        public void setHdTime2(int HdTime2) {
            this.HdTime2 = HdTime2;
        }
    }
}
