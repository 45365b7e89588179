/*
 * Holds a decoded list of activity notices: status plus DataBean entries, each carrying type,
 * status, a long time, one UserinfoBean and one HuodongBean. Unlike NoticeCollageBean, each entry
 * has a single user and activity instead of two sides. With getters only, unset numbers read 0 and
 * unset objects or lists read null.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the activity notices (the "huodong" notices): appeals and invitations.
 */
public class NoticeRemindBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String classX;
        private int type;
        private int status;
        /**
         * Stored as a long, so values above 2147483647 are not truncated.
         */
        private long ytime;
        private UserinfoBean userinfo;
        private HuodongBean huodong;

        public String getClassX() {
            return classX;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public long getYtime() {
            return ytime;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public HuodongBean getHuodong() {
            return huodong;
        }

        public static class UserinfoBean {

            private String useravater;
            private String username;
            private String xyopenid;

            public String getUseravater() {
                return useravater;
            }

            public String getUsername() {
                return username;
            }

            public String getXyopenid() {
                return xyopenid;
            }
        }

        /**
         * A separate class from the HuodongBean types of NoticeCollageBean, although the fields
         * match.
         */
        public static class HuodongBean {

            private String HdZhuti;
            private int id;

            public String getHdZhuti() {
                return HdZhuti;
            }

            public int getId() {
                return id;
            }
        }
    }
}
