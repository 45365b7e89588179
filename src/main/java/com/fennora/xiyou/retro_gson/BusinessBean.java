/*
 * Models the merchant-list reply as a status and a list of merchants, each with id, banner, name,
 * address, juli and location, all read only through getters.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the merchant list (HappyWorldActivity and the fragment_happy tabs).
 */
public class BusinessBean {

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
         * id is a String here, unlike the int id of BannerBean entries, so compare it as text.
         */
        private String id;
        private String banner;
        private String name;
        private String address_detail;
        /**
         * juli is the only numeric value of an entry; location is plain text.
         */
        private double juli;
        private String location;

        public String getId() {
            return id;
        }

        public String getBanner() {
            return banner;
        }

        public String getName() {
            return name;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public double getJuli() {
            return juli;
        }

        public String getLocation() {
            return location;
        }
    }
}
