/*
 * Models the group-list reply as a status, a message and a list of groups with avatar, style,
 * name, address, groupJuli, join and groupId. The fields are set only by reflective filling and
 * read through getters.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the interest-group list (MakeFriendActivity and the fragment_make tabs).
 */
public class GroupListBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String groupAvater;
        private String style;
        private String groupName;
        private String groupAddress;
        /**
         * groupJuli is a double while groupId is text, so ids are compared as strings.
         */
        private double groupJuli;
        /**
         * join is an int, which reads as 0 when the reply does not fill it.
         */
        private int join;
        private String groupId;

        public String getGroupAvater() {
            return groupAvater;
        }

        public String getStyle() {
            return style;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupAddress() {
            return groupAddress;
        }

        public double getGroupJuli() {
            return groupJuli;
        }

        public int getJoin() {
            return join;
        }

        public String getGroupId() {
            return groupId;
        }
    }
}
