/*
 * Carries the reply of a user's posts as a status and a list of posts. Each post has avatar, name,
 * content and date as text, plus a list of pictures.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of a user's own posts.
 */
public class MyCircleBean {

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

        private String useravater;
        private String username;
        private String content;
        private String date;
        /**
         * pics is null, not empty, when no list was filled in for the post, so check it before
         * counting pictures.
         */
        private List<String> pics;

        public String getUseravater() {
            return useravater;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
