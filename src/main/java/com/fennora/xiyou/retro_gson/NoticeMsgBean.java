/*
 * Holds the unread-notice reply: status and a single DataBean, not a list, with one int flag for
 * each notice kind. If data is absent, getData() returns null, and a flag that is never set reads
 * as 0.
 */
package com.fennora.xiyou.retro_gson;

/**
 * Reply of the unread-notice flags (1 = something unread) of the three notice kinds.
 */
public class NoticeMsgBean {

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

        private int youyou;
        private int pintuan;
        private int huodong;

        public int getYouyou() {
            return youyou;
        }

        public int getPintuan() {
            return pintuan;
        }

        public int getHuodong() {
            return huodong;
        }
    }
}
