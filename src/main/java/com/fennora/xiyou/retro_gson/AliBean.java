package com.fennora.xiyou.retro_gson;

/**
 * Reply of the Alipay order endpoints: data is the signed order string handed to AliPay.
 */
public class AliBean {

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
