/*
 * Maps the chat-room member reply as a status and one DataBean with the groupMember list. Besides
 * xyopenid, name and avatar, each member carries checkstatus, paystatus and usertel.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the members of an activity chat room, with their sign-in and payment state.
 */
public class GroupRoomBean {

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

        private List<GroupMemberBean> groupMember;

        public List<GroupMemberBean> getGroupMember() {
            return groupMember;
        }

        /**
         * Has the same first three fields as GroupMemBean's member type but is a separate class,
         * so an adapter for one cannot take the other.
         */
        public static class GroupMemberBean {

            private String xyopenid;
            private String username;
            private String useravater;
            /**
             * Both states are ints and read as 0 when not filled.
             */
            private int checkstatus;
            private int paystatus;
            private String usertel;

            public String getXyopenid() {
                return xyopenid;
            }

            public String getUsername() {
                return username;
            }

            public String getUseravater() {
                return useravater;
            }

            public int getCheckstatus() {
                return checkstatus;
            }

            public int getPaystatus() {
                return paystatus;
            }

            public String getUsertel() {
                return usertel;
            }
        }
    }
}
