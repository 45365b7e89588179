package com.fennora.xiyou.eventbus;

/**
 * Sticky EventBus event carrying the id (a user's openid or a group id) the next screen shows.
 */
public class PhoneEvent {

    private String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
