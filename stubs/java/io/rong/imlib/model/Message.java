package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib 2.x {@code Message} (not served): a message of a conversation,
 * handed to the send listener. Messages are not delivered anywhere here.
 */
public class Message {

    private final Conversation.ConversationType conversationType;
    private final String targetId;

    public Message(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
