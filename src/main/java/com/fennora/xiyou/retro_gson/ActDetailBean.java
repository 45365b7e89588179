/*
 * Gson target for a response holding an int status, a message string and one data object. The data
 * object holds many scalar fields, a list of picture strings and a list of nested user entries.
 * Gson fills the fields by reflection and matches JSON keys to field names exactly, so the
 * capitalized names here must match the server keys letter for letter. Keys absent from the JSON
 * leave ints and doubles at 0 and objects and lists null. Getters return the stored references, so
 * changing a returned list changes the bean.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

public class ActDetailBean {
    /**
     * A primitive int, so a missing status reads as 0 and cannot be told apart from a literal 0
     * sent by the server.
     */
    private int status;
    /**
     * Null when the JSON has no data key or holds null there, so callers must check before reading
     * any field.
     */
    private DataBean data;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared static, so Gson can create it without an enclosing ActDetailBean instance.
     */
    public static class DataBean {
        private int HdPlace;
        private int HdStatus;
        private String MerchantName;
        /**
         * Typed Object, so Gson keeps whatever JSON arrives here. A number becomes a Double, a
         * string a String, an object a map and an array a list, while null stays null. Callers
         * must check the runtime type before casting.
         */
        private Object GroupId;
        private String GroupName;
        private String HdStyle;
        private String HdZhuti;
        private String HdTime;
        /**
         * The lowercase w differs from the other Hd fields, and the JSON key must use the same
         * casing or this stays null.
         */
        private String Hdweek;
        private String HdAddress;
        /**
         * The one double in this class, so fractional values are accepted here. An int field given
         * a value such as 2.5 makes Gson throw during parsing, though 2.0 is accepted.
         */
        private double juli;
        private String AdminAvater;
        private String Adminxyopenid;
        private int YCYPeople;
        private int ZONGPEOPLE;
        private int CYMan;
        private int CYWomen;
        private String HdXiaofei;
        private String HdPreMoney;
        /**
         * A String, while YCYPeople and ZONGPEOPLE are ints, so the server must send those two as
         * numbers but may send this as text.
         */
        private String HdPeople;
        private String HdStandard;
        private String HdRenpin;
        private String HdAge;
        private String HdJielv;
        private String HdBeizhu;
        private int Hid;
        private String ChatRoomName;
        private String ChatRoomGroupId;
        /**
         * Left at 0 when the key is absent, the same as an explicit 0.
         */
        private int Baoming;
        /**
         * Null when the key is absent, and an empty list when the JSON array is empty. Callers
         * that iterate must tell the two apart.
         */
        private List<String> HdPic;
        /**
         * Gson reads the element type from the field's generic signature, so each JSON array item
         * becomes one HdUsersBean.
         */
        private List<HdUsersBean> HdUsers;

        public int getHdPlace() {
            return HdPlace;
        }

        public void setHdPlace(int HdPlace) {
            this.HdPlace = HdPlace;
        }

        public int getHdStatus() {
            return HdStatus;
        }

        public void setHdStatus(int HdStatus) {
            this.HdStatus = HdStatus;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        /**
         * Returns the raw parsed value, whose runtime type depends on what the JSON held.
         */
        public Object getGroupId() {
            return GroupId;
        }

        public void setGroupId(Object GroupId) {
            this.GroupId = GroupId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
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

        public String getHdweek() {
            return Hdweek;
        }

        public void setHdweek(String Hdweek) {
            this.Hdweek = Hdweek;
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

        public String getAdminAvater() {
            return AdminAvater;
        }

        public void setAdminAvater(String AdminAvater) {
            this.AdminAvater = AdminAvater;
        }

        public String getAdminxyopenid() {
            return Adminxyopenid;
        }

        public void setAdminxyopenid(String Adminxyopenid) {
            this.Adminxyopenid = Adminxyopenid;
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

        public String getHdXiaofei() {
            return HdXiaofei;
        }

        public void setHdXiaofei(String HdXiaofei) {
            this.HdXiaofei = HdXiaofei;
        }

        public String getHdPreMoney() {
            return HdPreMoney;
        }

        public void setHdPreMoney(String HdPreMoney) {
            this.HdPreMoney = HdPreMoney;
        }

        public String getHdPeople() {
            return HdPeople;
        }

        public void setHdPeople(String HdPeople) {
            this.HdPeople = HdPeople;
        }

        public String getHdStandard() {
            return HdStandard;
        }

        public void setHdStandard(String HdStandard) {
            this.HdStandard = HdStandard;
        }

        public String getHdRenpin() {
            return HdRenpin;
        }

        public void setHdRenpin(String HdRenpin) {
            this.HdRenpin = HdRenpin;
        }

        public String getHdAge() {
            return HdAge;
        }

        public void setHdAge(String HdAge) {
            this.HdAge = HdAge;
        }

        public String getHdJielv() {
            return HdJielv;
        }

        public void setHdJielv(String HdJielv) {
            this.HdJielv = HdJielv;
        }

        public String getHdBeizhu() {
            return HdBeizhu;
        }

        public void setHdBeizhu(String HdBeizhu) {
            this.HdBeizhu = HdBeizhu;
        }

        public int getHid() {
            return Hid;
        }

        public void setHid(int Hid) {
            this.Hid = Hid;
        }

        public String getChatRoomName() {
            return ChatRoomName;
        }

        public void setChatRoomName(String ChatRoomName) {
            this.ChatRoomName = ChatRoomName;
        }

        public String getChatRoomGroupId() {
            return ChatRoomGroupId;
        }

        public void setChatRoomGroupId(String ChatRoomGroupId) {
            this.ChatRoomGroupId = ChatRoomGroupId;
        }

        public int getBaoming() {
            return Baoming;
        }

        public void setBaoming(int Baoming) {
            this.Baoming = Baoming;
        }

        public List<String> getHdPic() {
            return HdPic;
        }

        public void setHdPic(List<String> HdPic) {
            this.HdPic = HdPic;
        }

        /**
         * Returns the parsed list itself, so adding or removing entries here alters this bean.
         */
        public List<HdUsersBean> getHdUsers() {
            return HdUsers;
        }

        public void setHdUsers(List<HdUsersBean> HdUsers) {
            this.HdUsers = HdUsers;
        }

        /**
         * Static nested entry whose three lowercase string fields take their keys exactly. Any key
         * absent from an entry leaves that field null.
         */
        public static class HdUsersBean {
            private String useravater;
            private String username;
            private String xyopenid;

            public String getUseravater() {
                return useravater;
            }

            public void setUseravater(String useravater) {
                this.useravater = useravater;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getXyopenid() {
                return xyopenid;
            }

            public void setXyopenid(String xyopenid) {
                this.xyopenid = xyopenid;
            }
        }
    }
}
