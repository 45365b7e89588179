/*
 * Holds a status code, a message and a list of records, each record a flat set of private fields
 * reached only through matching get and set methods. Nothing here computes, validates or converts:
 * each setter stores its argument as given and each getter hands it back unchanged. Fields that
 * were never set keep Java defaults, which are 0 for int, 0.0 for double and null for String and
 * List. The outer object and its nested record type share nothing but the list reference.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

public class InviteDataBean {

    private int status;
    private String msg;
    /**
     * getData returns this same list reference, not a copy, so a caller that adds or removes
     * entries changes what the bean holds; it returns null until setData is called, so check
     * before iterating.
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
     * A static nested type, so a record can be created on its own as new InviteDataBean.DataBean()
     * without an outer instance; other classes in this package also declare a nested DataBean, so
     * code importing two of them must qualify one.
     */
    public static class DataBean {

        private int id;
        /**
         * Field names keep their leading capital while the accessors put get or set in front, so
         * AuditStatus is reached through getAuditStatus and setAuditStatus; renaming a field
         * without its accessors, or the reverse, breaks that pairing.
         */
        private int AuditStatus;
        private String HdStyle;
        private String HdZhuti;
        /**
         * HdTime is held as text while HdTime2 is an int; nothing in this class ties the two
         * together, so setting one leaves the other unchanged.
         */
        private String HdTime;
        private int HdTime2;
        private String HdAddress;
        private String HdLocation;
        private int HdTaocan;
        private String HdPeople;
        /**
         * CYMan, CYWomen, ZONGPEOPLE and YCYPeople are independent ints: no setter rejects
         * negative values or checks one against another.
         */
        private int CYMan;
        private int CYWomen;
        private String BIGPIC;
        private String SMALLPIC;
        private String Hdweek;
        private String xyopenid;
        private String AdminAvater;
        private int ZONGPEOPLE;
        private int YCYPeople;
        private int HdStatus;
        /**
         * juli is the only double in the record; when unset it reads 0.0, which cannot be told
         * apart from a stored 0.0.
         */
        private double juli;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getXyopenid() {
            return xyopenid;
        }

        public void setXyopenid(String xyopenid) {
            this.xyopenid = xyopenid;
        }

        public int getAuditStatus() {
            return AuditStatus;
        }

        public void setAuditStatus(int AuditStatus) {
            this.AuditStatus = AuditStatus;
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

        public int getHdTime2() {
            return HdTime2;
        }

        public void setHdTime2(int HdTime2) {
            this.HdTime2 = HdTime2;
        }

        public String getHdAddress() {
            return HdAddress;
        }

        public void setHdAddress(String HdAddress) {
            this.HdAddress = HdAddress;
        }

        public String getHdLocation() {
            return HdLocation;
        }

        public void setHdLocation(String HdLocation) {
            this.HdLocation = HdLocation;
        }

        public int getHdTaocan() {
            return HdTaocan;
        }

        public void setHdTaocan(int HdTaocan) {
            this.HdTaocan = HdTaocan;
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

        public String getBIGPIC() {
            return BIGPIC;
        }

        public void setBIGPIC(String BIGPIC) {
            this.BIGPIC = BIGPIC;
        }

        public String getSMALLPIC() {
            return SMALLPIC;
        }

        public void setSMALLPIC(String SMALLPIC) {
            this.SMALLPIC = SMALLPIC;
        }

        public String getHdweek() {
            return Hdweek;
        }

        public void setHdweek(String Hdweek) {
            this.Hdweek = Hdweek;
        }

        public String getAdminAvater() {
            return AdminAvater;
        }

        public void setAdminAvater(String AdminAvater) {
            this.AdminAvater = AdminAvater;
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

        public double getJuli() {
            return juli;
        }

        public void setJuli(double juli) {
            this.juli = juli;
        }

        public int getHdStatus() {
            return HdStatus;
        }

        public void setHdStatus(int HdStatus) {
            this.HdStatus = HdStatus;
        }
    }
}
