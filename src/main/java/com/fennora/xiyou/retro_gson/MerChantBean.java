/*
 * Models one merchant reply as a status and a single DataBean with three parts. merchantpinglun is
 * a list of entries, each nesting its writer in user. merchantactivitis is a list of packages.
 * merchantdetail is one object with the merchant's own fields and a banner_arr list of picture
 * strings. Each list and the detail object stay null when not filled, so a screen that shows all
 * three checks each part on its own.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of one merchant: its details, its packages (activitis) and its reviews (pinglun).
 */
public class MerChantBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MerchantpinglunBean> merchantpinglun;
        private List<MerchantactivitisBean> merchantactivitis;
        private MerchantdetailBean merchantdetail;

        public List<MerchantpinglunBean> getMerchantpinglun() {
            return merchantpinglun;
        }

        public List<MerchantactivitisBean> getMerchantactivitis() {
            return merchantactivitis;
        }

        public MerchantdetailBean getMerchantdetail() {
            return merchantdetail;
        }

        /**
         * Each entry holds text and time plus a nested UserBean, so user must be checked before
         * its avatar, renpin or name are read.
         */
        public static class MerchantpinglunBean {

            private String content;
            private String time;
            private UserBean user;

            public String getContent() {
                return content;
            }

            /**
             * getTIME reads the field time; the getter's spelling does not change which field is
             * read.
             */
            public String getTIME() {
                return time;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {

                private String useravater;
                private int renpin;
                private String username;

                public String getUseravater() {
                    return useravater;
                }

                public int getRenpin() {
                    return renpin;
                }

                public String getUsername() {
                    return username;
                }
            }
        }

        public static class MerchantactivitisBean {

            private String id;
            private String name;
            private String pic;
            /**
             * personPrice and weekLimit are text, so any sum or comparison needs a parse first,
             * and that parse throws on null or non-numeric text.
             */
            private String personPrice;
            private String weekLimit;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getPersonPrice() {
                return personPrice;
            }

            public String getWeekLimit() {
                return weekLimit;
            }
        }

        public static class MerchantdetailBean {

            private String name;
            private String description;
            private String address_detail;
            /**
             * juli is a double while location is text; phone and tel are two separate text fields.
             */
            private double juli;
            private String phone;
            private String location;
            /**
             * type and evaluation are ints and read as 0 when not filled.
             */
            private int type;
            private String tel;
            private int evaluation;
            /**
             * A list of strings that is null, not empty, when absent, so check it before
             * iterating.
             */
            private List<String> banner_arr;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public double getJuli() {
                return juli;
            }

            public String getPhone() {
                return phone;
            }

            public String getLocation() {
                return location;
            }

            public int getType() {
                return type;
            }

            public String getTel() {
                return tel;
            }

            public int getEvaluation() {
                return evaluation;
            }

            public List<String> getBanner_arr() {
                return banner_arr;
            }
        }
    }
}
