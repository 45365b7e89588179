/*
 * Wraps a status code, a message and a list of records, in the same outer shape as the other
 * holders in this package but with its own record type. All access goes through getters and
 * setters that store and return values unchanged, with no checks or conversions. Unset fields read
 * as 0, 0.0 or null.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

public class MainPageBean {

    private int status;
    private String msg;
    /**
     * The list is stored and returned by reference, so edits made through getData show up in this
     * bean, and it is null until setData is called.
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
     * A separate type from the nested DataBean classes elsewhere in the package even where the
     * fields match, so a record of one cannot be assigned to or cast to another.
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
        private String AdminAvater;
        private int ZONGPEOPLE;
        private int YCYPeople;
        /**
         * HdRenzheng is a plain int with no range check; an unset record reports 0.
         */
        private int HdRenzheng;
        private double juli;
        /**
         * groupId is typed Object, so it takes any value or null, and a caller must test its
         * runtime type with instanceof before casting; a mismatched cast throws
         * ClassCastException.
         */
        private Object groupId;

        public Object getGroupId() {
            return groupId;
        }

        public void setGroupId(Object groupId) {
            this.groupId = groupId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
