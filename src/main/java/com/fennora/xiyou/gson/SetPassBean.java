package com.fennora.xiyou.gson;

/**
 * Reply of the registration (setting the password): only status is read.
 */
public class SetPassBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }
}
