/*
 * Maps the blacklist reply as a status and a list whose entries nest each user's avatar and name
 * one level down, in userinfo.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the blacklist: one DataBean a blocked user.
 */
public class BlackNameBean {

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

        /**
         * Each entry reaches the name and avatar only through this object, so a null userinfo must
         * be checked before reading them.
         */
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {

            private String useravater;
            private String username;

            public String getUseravater() {
                return useravater;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
