/*
 * Carries one reply as a status code, a message and a list of people. Nothing in the class sets
 * its fields, so they can only be filled reflectively and read back through the getters. Until
 * they are filled, status is 0 and msg and data are null.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the nearby-people list (HumanAreaActivity): one DataBean a person.
 */
public class AManListBean {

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

        private String useravater;
        private String username;
        private double juli;
        /**
         * Stays null rather than empty when no list was filled in, so callers check it before
         * iterating.
         */
        private List<String> interestings;
        private String xyopenid;

        public String getUseravater() {
            return useravater;
        }

        public String getUsername() {
            return username;
        }

        public double getJuli() {
            return juli;
        }

        public List<String> getInterestings() {
            return interestings;
        }

        public String getXyopenid() {
            return xyopenid;
        }
    }
}
