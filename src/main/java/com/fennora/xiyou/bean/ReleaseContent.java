/*
 * Holds one process-wide ReleaseContent reached through getInstance and exposes its sixteen string
 * fields through getters only; with no setters or constructor arguments, no reader can change what
 * the getters return.
 */
package com.fennora.xiyou.bean;

/**
 * The answers of an offline activity form, read by ReleaseTwoActivity when it posts
 * createofflinehuodong. Nothing in the app fills it, so every value is null.
 */
public class ReleaseContent {

    /**
     * Created on the first getInstance call and returned to every later caller, so all readers
     * share the one object.
     */
    private static ReleaseContent instance;

    /**
     * These fields are only read through the getters below; nothing in this class writes them
     * after construction.
     */
    private String openid;
    private String style;
    private String theme;
    private String time;
    private String place;
    private String address;
    private String location;
    private String taocan;
    private String method;
    private String people;
    private String money;
    private String standard;
    private String value;
    private String age;
    private String rule;
    private String message;

    public static ReleaseContent getInstance() {
        if (instance == null) {
            instance = new ReleaseContent();
        }
        return instance;
    }

    public String getOpenid() {
        return openid;
    }

    public String getStyle() {
        return style;
    }

    public String getTheme() {
        return theme;
    }

    public String getTime() {
        return time;
    }

    public String getPlace() {
        return place;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getTaocan() {
        return taocan;
    }

    public String getMethod() {
        return method;
    }

    public String getPeople() {
        return people;
    }

    public String getMoney() {
        return money;
    }

    public String getStandard() {
        return standard;
    }

    public String getValue() {
        return value;
    }

    public String getAge() {
        return age;
    }

    public String getRule() {
        return rule;
    }

    public String getMessage() {
        return message;
    }
}
