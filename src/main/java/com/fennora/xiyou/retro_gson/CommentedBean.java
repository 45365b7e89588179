/*
 * Models the reply of written reviews as a status and a list. Each entry holds the text plus two
 * nested objects, mc and hd, for the merchant and the activity. Either nested object may be null
 * if it was not filled, so reads go through a null check.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the reviews already written: the merchant (mc), the activity (hd) and the text.
 */
public class CommentedBean {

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

        private String content;
        private McBean mc;
        private HdBean hd;

        public String getContent() {
            return content;
        }

        public McBean getMc() {
            return mc;
        }

        public HdBean getHd() {
            return hd;
        }

        public static class McBean {

            private String banner;
            private String name;

            public String getBanner() {
                return banner;
            }

            public String getName() {
                return name;
            }
        }

        public static class HdBean {

            /**
             * The field name starts with a capital letter, so a reflective mapping by field name
             * expects the key in exactly that case.
             */
            private String HdZhuti;
            private String time;
            private String HdAddress;

            public String getHdZhuti() {
                return HdZhuti;
            }

            public String getTIME() {
                return time;
            }

            public String getHdAddress() {
                return HdAddress;
            }
        }
    }
}
