/*
 * Maps the reply of a user's groups as a status and a list of groups, each with id, name, avatar,
 * style and master as text.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the interest groups a user belongs to.
 */
public class GroupDataBean {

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

        private String groupId;
        private String groupName;
        private String groupAvater;
        /**
         * Named style here, where the chat-room reply uses groupStyle, so a reflective mapping by
         * field name needs the matching key for each.
         */
        private String style;
        private String groupMaster;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupAvater() {
            return groupAvater;
        }

        public String getStyle() {
            return style;
        }

        public String getGroupMaster() {
            return groupMaster;
        }
    }
}
