/*
 * Holds a decoded list of friend and group notices: status plus a list of DataBean entries, each
 * with group fields, an edit time and one nested UserinfoBean. Only getters exist, so unset fields
 * stay 0 or null, and getData() or getUserinfo() can return null.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the friend and group notices (the "youyou" notices).
 */
public class NoticeFriendBean {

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
        private String groupAvater;
        private String groupName;
        /**
         * groupId is a String, not a number, so compare it with equals rather than ==.
         */
        private String groupId;
        /**
         * editTime is a long, so values above 2147483647 are kept without overflow.
         */
        private long editTime;
        private UserinfoBean userinfo;

        public String getClassX() {
            return classX;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getGroupAvater() {
            return groupAvater;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public long getEditTime() {
            return editTime;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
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
    }
}
