package com.fennora.xiyou.retro_gson;

/**
 * Reply of publishing an activity: data carries the new activity's hid.
 */
public class ReleaseSuccessBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String hid;

        public String getHid() {
            return hid;
        }
    }
}
