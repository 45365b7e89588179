/*
 * Holds one group's detail reply as a status and a single DataBean rather than a list. The
 * DataBean mixes group facts such as name, address, master and position with the caller's own
 * nickname and state. An unfilled data leaves none of these reachable, so check it for null first.
 */
package com.fennora.xiyou.retro_gson;

/**
 * Reply of the details of one interest group, with the caller's own state in it.
 */
public class GroupDetailBean {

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

        private String groupName;
        private String style;
        private String groupAddress;
        private String mynickname;
        private String createTime;
        private String master;
        /**
         * Latitude and longitude are text, and Double.parseDouble on them throws when the text is
         * null or not a number.
         */
        private String latitude;
        private String longitude;
        /**
         * verify and mygroupstatus are plain ints that read as 0 when not filled.
         */
        private int verify;
        private int mygroupstatus;

        public String getGroupName() {
            return groupName;
        }

        public String getStyle() {
            return style;
        }

        public String getGroupAddress() {
            return groupAddress;
        }

        public String getMynickname() {
            return mynickname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMaster() {
            return master;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getVerify() {
            return verify;
        }

        public int getMygroupstatus() {
            return mygroupstatus;
        }
    }
}
