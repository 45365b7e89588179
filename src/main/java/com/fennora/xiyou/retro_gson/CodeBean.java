package com.fennora.xiyou.retro_gson;

/**
 * Phone number and verification code, posted sticky from ReggisActivity to SetPassActivity.
 */
public class CodeBean {

    private String phone;
    private String code;

    public CodeBean(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
