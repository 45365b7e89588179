/*
 * Maps the friend-request reply as an outer status and message and a list of requests. Each
 * request nests the asker's avatar, name and xyopenid inside userinfo, next to the request's own
 * fields.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the friend requests: who asked, why, and the state of each request.
 */
public class FriendApplyBean {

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

        private UserinfoBean userinfo;
        private String reason;
        private int type;
        /**
         * This status belongs to one request and is separate from the outer reply status; reading
         * the wrong one mixes up reply success with request state.
         */
        private int status;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public String getReason() {
            return reason;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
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
