package com.fennora.xiyou.rong;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

/**
 * The chat's send listener: lets every message go out unchanged and leaves the sent state to the
 * IM kit.
 */
public class SendMessageListener implements RongIM.OnSendMessageListener {

    @Override
    public Message onSend(Message message) {
        return message;
    }

    @Override
    public boolean onSent(Message message) {
        return false;
    }
}
