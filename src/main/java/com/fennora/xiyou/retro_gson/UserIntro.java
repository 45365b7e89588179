/*
 * Holds a user's short-card reply: a single DataBean with avatar, name and two ints for sex and
 * age. Only data has a getter, and unset values read as 0 or null.
 */
package com.fennora.xiyou.retro_gson;

/**
 * Reply of a user's short card (AddFriendActivity): avatar, name, sex and age.
 */
public class UserIntro {

    private int status;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String useravater;
        private String username;
        private int sex;
        private int age;

        public String getUseravater() {
            return useravater;
        }

        public String getUsername() {
            return username;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }
    }
}
