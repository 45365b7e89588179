/*
 * Holds the privacy reply as a status and one DataBean with three int switches: yincangStatus,
 * shenmirenStatus and yanzhengStatus.
 */
package com.fennora.xiyou.retro_gson;

/**
 * Reply of the privacy settings of a user (1 = on).
 */
public class HideSetBean {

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

        /**
         * An unfilled switch reads as 0, which cannot be told apart from a 0 sent in the reply.
         */
        private int yincangStatus;
        private int shenmirenStatus;
        private int yanzhengStatus;

        public int getYincangStatus() {
            return yincangStatus;
        }

        public int getShenmirenStatus() {
            return shenmirenStatus;
        }

        public int getYanzhengStatus() {
            return yanzhengStatus;
        }
    }
}
