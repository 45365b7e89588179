/*
 * Wraps the coupon reply as a status and a list of coupons, each with id, money, name, rule and
 * endTime. The getters only read back what was filled.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the usable coupons of a wallet.
 */
public class CouponBean {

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

        private int id;
        private double money;
        private String name;
        private String rule;
        /**
         * endTime is a long, so values past the int range fit; its unit is whatever the reply
         * uses.
         */
        private long endTime;

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getRule() {
            return rule;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
