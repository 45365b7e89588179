/*
 * Holds another user's profile reply: status and one DataBean with profile fields, string lists of
 * tags and interests, a HuodonglistBean list of published activities and a DongtaiBean list of
 * posts whose only field is a picture list. Every class has private fields and getters only, so
 * anything the reply leaves out stays 0, 0.0 or null. Each list getter may return null rather than
 * an empty list.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of another user's profile: details, the activities he published and his posts.
 */
public class UserInfoBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String useravater;
        private String username;
        /**
         * tags and interestings are lists of plain strings, not objects, so entries are compared
         * with equals.
         */
        private List<String> tags;
        private String xyopenid;
        private String hobby;
        private List<HuodonglistBean> huodonglist;
        private int friend;
        private List<String> interestings;
        private int sex;
        private List<DongtaiBean> dongtai;
        private int renpin;

        public String getUseravater() {
            return useravater;
        }

        public String getUsername() {
            return username;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getXyopenid() {
            return xyopenid;
        }

        public String getHobby() {
            return hobby;
        }

        public List<HuodonglistBean> getHuodonglist() {
            return huodonglist;
        }

        public int getFriend() {
            return friend;
        }

        public List<String> getInterestings() {
            return interestings;
        }

        public int getSex() {
            return sex;
        }

        public List<DongtaiBean> getDongtai() {
            return dongtai;
        }

        public int getRenpin() {
            return renpin;
        }

        public static class HuodonglistBean {

            private String HdPicStr;
            private String AdminAvater;
            private String HdStyle;
            private String HdZhuti;
            /**
             * HdTime and Hdweek are kept as strings, so no date parsing happens here and any
             * formatting is left to the caller.
             */
            private String HdTime;
            private String Hdweek;
            private String HdAddress;
            /**
             * juli is the only floating-point field, a double; every other activity value is a
             * String or an int.
             */
            private double juli;
            private int HdRenzheng;
            /**
             * YCYPeople and ZONGPEOPLE are separate ints with no check linking them here, so a
             * reply in which the first exceeds the second is stored as it is.
             */
            private int YCYPeople;
            private int ZONGPEOPLE;
            private int id;
            /**
             * Each listed activity carries its own xyopenid, separate from the profile's xyopenid
             * in DataBean.
             */
            private String xyopenid;
            private String HdLocation;

            public String getHdPicStr() {
                return HdPicStr;
            }

            public String getAdminAvater() {
                return AdminAvater;
            }

            public String getHdStyle() {
                return HdStyle;
            }

            public String getHdZhuti() {
                return HdZhuti;
            }

            public String getHdTime() {
                return HdTime;
            }

            public String getHdweek() {
                return Hdweek;
            }

            public String getHdAddress() {
                return HdAddress;
            }

            public double getJuli() {
                return juli;
            }

            public int getHdRenzheng() {
                return HdRenzheng;
            }

            public int getYCYPeople() {
                return YCYPeople;
            }

            public int getZONGPEOPLE() {
                return ZONGPEOPLE;
            }

            public int getId() {
                return id;
            }

            public String getXyopenid() {
                return xyopenid;
            }

            public String getHdLocation() {
                return HdLocation;
            }
        }

        public static class DongtaiBean {

            private List<String> pic;

            public List<String> getPic() {
                return pic;
            }
        }
    }
}
