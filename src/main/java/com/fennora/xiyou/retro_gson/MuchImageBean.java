package com.fennora.xiyou.retro_gson;

import java.util.List;

/**
 * Reply of the image upload: the addresses of the stored pictures.
 */
public class MuchImageBean {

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

        private List<String> picaddress;

        public List<String> getPicaddress() {
            return picaddress;
        }
    }
}
