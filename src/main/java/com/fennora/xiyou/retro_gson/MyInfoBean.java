/*
 * Holds a status code, a message and a single record rather than a list, and that record in turn
 * holds lists of strings and a list of nested entries. Data flows downward: the outer object owns
 * one DataBean, the DataBean owns its lists, and each HuodonglistBean entry is a flat set of
 * fields. Every accessor stores or returns the value or reference it is given, so lists are shared
 * with whoever passed or read them. Nothing is validated, and anything never set reads as 0, 0.0
 * or null.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

public class MyInfoBean {

    private int status;
    /**
     * Unlike the list-holding classes this is one object; it is null until setData is called, so a
     * chained call such as getData().getTags() throws NullPointerException on an unfilled bean.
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

    public static class DataBean {

        /**
         * sex and age are plain ints with no range check; unset they both read 0, and age is
         * stored on its own rather than computed from birthday.
         */
        private int sex;
        private String username;
        private String useravater;
        private String hobby;
        private String xyopenid;
        /**
         * birthday is kept as a String, so no date parsing happens here and any text is accepted.
         */
        private String birthday;
        /**
         * interestings, tags and album are separate lists of strings; each getter returns the
         * stored reference itself, so appending through a getter changes this object.
         */
        private List<String> interestings;
        private List<String> tags;
        private int age;
        private List<String> album;
        private List<HuodonglistBean> huodonglist;
        /**
         * dongtai is typed List<?>, so its element type is unknown at compile time: elements can
         * only be read as Object, and only null can be added through this reference.
         */
        private List<?> dongtai;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public List<String> getAlbum() {
            return album;
        }

        public void setAlbum(List<String> album) {
            this.album = album;
        }

        public List<HuodonglistBean> getHuodonglist() {
            return huodonglist;
        }

        public void setHuodonglist(List<HuodonglistBean> huodonglist) {
            this.huodonglist = huodonglist;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUseravater() {
            return useravater;
        }

        public void setUseravater(String useravater) {
            this.useravater = useravater;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public String getXyopenid() {
            return xyopenid;
        }

        public void setXyopenid(String xyopenid) {
            this.xyopenid = xyopenid;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public List<String> getInterestings() {
            return interestings;
        }

        public void setInterestings(List<String> interestings) {
            this.interestings = interestings;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<?> getDongtai() {
            return dongtai;
        }

        public void setDongtai(List<?> dongtai) {
            this.dongtai = dongtai;
        }

        /**
         * A static nested type two levels deep, created as new
         * MyInfoBean.DataBean.HuodonglistBean() without an enclosing instance; its fields overlap
         * records in other classes of this package, but it is not assignable to any of them.
         */
        public static class HuodonglistBean {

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
            private double juli;
            /**
             * HdRenzheng and the counts above it are ints with no range check, and juli reads 0.0
             * when unset.
             */
            private int HdRenzheng;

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
}
