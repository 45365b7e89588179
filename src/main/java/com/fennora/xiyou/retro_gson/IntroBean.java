/*
 * Gson target for the profile response that LinkCloud parses: an int status, a message and one
 * DataBean. LinkCloud acts only when the status is 200 and the data is non-null. It then reads
 * username and useravater to build the RongIM current user. Fields are filled by reflection with
 * exact key matching, so renaming a field leaves it at its default of 0 or null without any error.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

//josn--[bean类--个人信息]
public class IntroBean
{
    /**
     * A primitive int, so a response without a status key reads as 0 and takes no branch in
     * LinkCloud.
     */
    private int status;
    /**
     * Null when the key is absent or null, which LinkCloud checks before use.
     */
    private DataBean data;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private String xyopenid;
        /**
         * Typed Object, so Gson stores whatever JSON arrives: a number as a Double, a string as a
         * String, null as null.
         */
        private Object idcard;
        private String birthday;
        private int age;
        /**
         * LinkCloud passes this as the display name of the RongIM UserInfo.
         */
        private String username;
        /**
         * LinkCloud passes this to Uri.parse when building the current user, so it needs to be a
         * non-null string there.
         */
        private String useravater;
        private int countfq;
        private int countcy;
        private int countdkq;
        private int countdqd;
        private int countsy;
        private int stars;
        private int certification;
        /**
         * Astatus and Fstatus start with capitals, unlike the other fields here, and the JSON keys
         * must match that casing.
         */
        private int Astatus;
        private int Fstatus;
        /**
         * Null when the key is absent and empty when the array is empty.
         */
        private List<String> tags;
        private int sex;
        /**
         * Declared after tags, which has no effect on Gson, since it matches fields by name rather
         * than by position.
         */
        private int renpin;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getRenpin() {
            return renpin;
        }

        public void setRenpin(int renpin) {
            this.renpin = renpin;
        }

        public String getXyopenid() {
            return xyopenid;
        }

        public void setXyopenid(String xyopenid) {
            this.xyopenid = xyopenid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUseravater() {
            return useravater;
        }

        public void setUseravater(String useravater) {
            this.useravater = useravater;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public Object getIdcard() {
            return idcard;
        }

        public void setIdcard(Object idcard) {
            this.idcard = idcard;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getCountfq() {
            return countfq;
        }

        public void setCountfq(int countfq) {
            this.countfq = countfq;
        }

        public int getCountcy() {
            return countcy;
        }

        public void setCountcy(int countcy) {
            this.countcy = countcy;
        }

        public int getCountdkq() {
            return countdkq;
        }

        public void setCountdkq(int countdkq) {
            this.countdkq = countdkq;
        }

        public int getCountdqd() {
            return countdqd;
        }

        public void setCountdqd(int countdqd) {
            this.countdqd = countdqd;
        }

        public int getCountsy() {
            return countsy;
        }

        public void setCountsy(int countsy) {
            this.countsy = countsy;
        }

        public int getAstatus() {
            return Astatus;
        }

        public void setAstatus(int Astatus) {
            this.Astatus = Astatus;
        }

        public int getFstatus() {
            return Fstatus;
        }

        public void setFstatus(int Fstatus) {
            this.Fstatus = Fstatus;
        }

        public int getCertification() {
            return certification;
        }

        public void setCertification(int certification) {
            this.certification = certification;
        }

        /**
         * Returns the parsed list itself, not a copy.
         */
        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
