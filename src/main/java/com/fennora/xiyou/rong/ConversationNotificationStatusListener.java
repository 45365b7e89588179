/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.fennora.xiyou.rong;

public class ConversationNotificationStatusListener {}
