package com.fennora.xiyou.retro_gson;

/**
 * Reply of the service agreement: data is the HTML text.
 */
public class ServiceAgreeBean {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
