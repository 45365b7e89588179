package com.fennora.xiyou.retro_gson;

/**
 * The JSON extra of a JPush notification: type picks the screen to open.
 */
public class PushBean {

    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
