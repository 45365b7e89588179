/*
 * Carries a status code, a message and a list of records whose fields are all text except the int
 * id; getters and setters pass values through unchanged. Unset fields read as 0 or null.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

public class MainStartBean {

    private int status;
    private String msg;
    /**
     * Returned by reference and null until setData runs, so callers should guard against null
     * before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is the record's only numeric field; each other field is a String that reads null when
         * unset, so display code must handle null for each.
         */
        private int id;
        private String HdStyle;
        private String BackPic;
        private String HdZhuti;
        private String HdTime;
        private String HdAddress;
        /**
         * Hdweek is stored apart from HdTime; setting one does not update the other.
         */
        private String Hdweek;

        public String getHdAddress() {
            return HdAddress;
        }

        public void setHdAddress(String HdAddress) {
            this.HdAddress = HdAddress;
        }

        public String getHdTime() {
            return HdTime;
        }

        public void setHdTime(String HdTime) {
            this.HdTime = HdTime;
        }

        public String getHdweek() {
            return Hdweek;
        }

        public void setHdweek(String Hdweek) {
            this.Hdweek = Hdweek;
        }

        public String getBackPic() {
            return BackPic;
        }

        public void setBackPic(String BackPic) {
            this.BackPic = BackPic;
        }

        public String getHdStyle() {
            return HdStyle;
        }

        public void setHdStyle(String HdStyle) {
            this.HdStyle = HdStyle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHdZhuti() {
            return HdZhuti;
        }

        public void setHdZhuti(String HdZhuti) {
            this.HdZhuti = HdZhuti;
        }
    }
}
