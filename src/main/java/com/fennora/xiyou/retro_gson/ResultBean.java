package com.fennora.xiyou.retro_gson;

/**
 * Reply of the endpoints that only report success or failure: status and msg.
 */
public class ResultBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
