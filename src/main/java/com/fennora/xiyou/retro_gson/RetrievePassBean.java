package com.fennora.xiyou.retro_gson;

/**
 * Reply of the password-reset code request: data carries the message. The code itself goes only
 * to the phone, by SMS.
 */
public class RetrievePassBean {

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

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
