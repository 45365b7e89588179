/*
 * Holds the friend-list reply as a status and a list whose entries each wrap one UserinfoBean with
 * avatar, name and xyopenid.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the friend list: one DataBean a friend.
 */
public class FriendListBean {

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

        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        /**
         * This is a separate type from the UserinfoBean classes of the blacklist and
         * friend-request replies, even where the fields match, so values cannot be passed between
         * them as one type.
         */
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
