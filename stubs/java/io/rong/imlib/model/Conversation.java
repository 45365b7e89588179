package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IMLib 2.x {@code Conversation} (not served): a conversation opened on
 * this device (type, target id, title), with the type and notification-status enums.
 */
public class Conversation {

    /** Kind of conversation; getName() is the lower-case name used in conversation Uris. */
    public enum ConversationType {
        PRIVATE, GROUP, DISCUSSION, PUBLIC_SERVICE, SYSTEM, CHATROOM;

        public String getName() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    /** Whether new messages of a conversation notify. */
    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final String conversationTitle;

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }
}
