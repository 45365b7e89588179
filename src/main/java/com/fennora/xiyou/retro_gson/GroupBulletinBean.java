/*
 * Carries the bulletin reply as a status and a list of bulletins, each with title, addTime and
 * content, read only through getters.
 */
package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the bulletins of an interest group.
 */
public class GroupBulletinBean {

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

        private String title;
        /**
         * A long, so large time values fit; formatting it is left to the caller.
         */
        private long addTime;
        private String content;

        public String getTitle() {
            return title;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }
    }
}
