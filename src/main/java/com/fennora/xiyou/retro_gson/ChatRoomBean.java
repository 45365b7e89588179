/*
 * Holds the chat-room reply as a status and a single DataBean that splits the rooms into two
 * lists, mychatroom and otherchatroom. Both lists carry the same five text fields per room, but as
 * two distinct nested types. Code that shows both lists must therefore handle each type on its own
 * or copy values between them. data and either list stay null when not filled.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the activity chat rooms of a user: the rooms of his own activities and the others.
 */
public class ChatRoomBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data is one object, not a list, so null checks come at two levels: first data itself, then
     * each list.
     */
    public static class DataBean {

        private List<MychatroomBean> mychatroom;
        private List<OtherchatroomBean> otherchatroom;

        public List<MychatroomBean> getMychatroom() {
            return mychatroom;
        }

        public List<OtherchatroomBean> getOtherchatroom() {
            return otherchatroom;
        }

        public static class MychatroomBean {

            private String groupId;
            private String groupName;
            private String groupAvater;
            private String groupStyle;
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

            public String getGroupStyle() {
                return groupStyle;
            }

            public String getGroupMaster() {
                return groupMaster;
            }
        }

        /**
         * Has the same fields as MychatroomBean but cannot be assigned to it, so a shared adapter
         * needs separate code for each type.
         */
        public static class OtherchatroomBean {

            private String groupId;
            private String groupName;
            private String groupAvater;
            private String groupStyle;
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

            public String getGroupStyle() {
                return groupStyle;
            }

            public String getGroupMaster() {
                return groupMaster;
            }
        }
    }
}
