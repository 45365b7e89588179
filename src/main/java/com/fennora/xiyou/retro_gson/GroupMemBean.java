/*
 * Wraps the member reply as a status, a message and one DataBean holding the groupMember list.
 * Each member gives xyopenid, name and avatar.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the members of an interest group.
 */
public class GroupMemBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The list sits inside an object, so both data and groupMember need null checks before the
     * members are read.
     */
    public static class DataBean {

        private List<GroupMemberBean> groupMember;

        public List<GroupMemberBean> getGroupMember() {
            return groupMember;
        }

        public static class GroupMemberBean {

            private String xyopenid;
            private String username;
            private String useravater;

            public String getXyopenid() {
                return xyopenid;
            }

            public String getUsername() {
                return username;
            }

            public String getUseravater() {
                return useravater;
            }
        }
    }
}
