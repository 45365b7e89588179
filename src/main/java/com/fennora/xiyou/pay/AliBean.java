/*
 * Holds one string field, mdata, with a getter and setter.
 */
package com.fennora.xiyou.pay;

public class AliBean
{
    private String mdata;

    public String getMdata() {
        return mdata;
    }

    public void setMdata(String mdata) {
        this.mdata = mdata;
    }
}
