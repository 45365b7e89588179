/*
 * Holds a reply's status code, a message with no getter, and a list of posts, each with its
 * author's avatar and name, text, a long timestamp and a list of picture strings.
 */
package com.fennora.xiyou.fragment_group;

import java.util.List;

/**
 * Reply of the posts of an interest group's members.
 */
public class GroupDynaBean {

    private int status;
    private String msg;
    /**
     * Nothing here gives it a default, so getData can return null; callers must check before
     * iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private UserinfoBean userinfo;
        private String content;
        private long addtime;
        /**
         * Also has no default, so getPics can return null for a post without pictures.
         */
        private List<String> pics;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public String getContent() {
            return content;
        }

        public long getAddtime() {
            return addtime;
        }

        public List<String> getPics() {
            return pics;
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
