package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud IMKit 2.x {@code RongIM} (not served; there is no IM server here).
 * <ul>
 * <li>connect checks the token that the backend issued at login: {@code <userId>:<hex>}, where hex
 * is the first 16 hex digits of SHA-1 of ("xiyou-im:" + userId). It answers onSuccess(userId) or
 * onTokenIncorrect, on the main thread.</li>
 * <li>User, group and group-user info providers and the info caches are kept in memory.</li>
 * <li>startPrivateChat / startGroupChat open {@code rong://<package>/conversation/<type>?targetId=&title=}
 * with ACTION_VIEW (ConversationActivity's intent filter) and record the conversation for
 * ConversationListFragment, most recent first.</li>
 * <li>Notification statuses are kept per conversation. Messages are not delivered anywhere.</li>
 * </ul>
 */
public class RongIM {

    /** Answers a user's info by id. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Answers a group's info by id. */
    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** Answers a member's info within a group. */
    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    /** Answers a group's members through the callback. */
    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    /** Receives a group's members. */
    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    /** Sees each message before it is sent (may change it) and after. */
    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message);
    }

    private static final String TOKEN_SALT = "xiyou-im:";
    private static final RongIM INSTANCE = new RongIM();

    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private GroupInfoProvider groupInfoProvider;
    private boolean cacheGroupInfo;
    private GroupUserInfoProvider groupUserInfoProvider;
    private IGroupMembersProvider groupMembersProvider;
    private OnSendMessageListener sendMessageListener;
    private String currentUserId;
    private UserInfo currentUserInfo;
    private final Map<String, UserInfo> userCache = new HashMap<>();
    private final Map<String, Group> groupCache = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final LinkedHashMap<String, Conversation> conversations = new LinkedHashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Checks the token and answers on the main thread. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        final String userId = userIdOf(token);
        if (userId != null) {
            INSTANCE.currentUserId = userId;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId != null) {
                    callback.onSuccess(userId);
                } else {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    /** The user id a token stands for, or null when it does not verify. */
    static String userIdOf(String token) {
        if (token == null) {
            return null;
        }
        int colon = token.lastIndexOf(':');
        if (colon <= 0) {
            return null;
        }
        String userId = token.substring(0, colon);
        return token.substring(colon + 1).equals(sign(userId)) ? userId : null;
    }

    private static String sign(String userId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((TOKEN_SALT + userId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
        INSTANCE.cacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        INSTANCE.groupInfoProvider = provider;
        INSTANCE.cacheGroupInfo = isCacheGroupInfo;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        INSTANCE.groupUserInfoProvider = provider;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        userCache.put(userInfo.getUserId(), userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        groupCache.put(group.getId(), group);
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final Conversation.ConversationNotificationStatus status,
                                                  final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(key(type, targetId), status);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(status);
            }
        });
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /** Records the conversation and opens it through its conversation Uri. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        String k = key(type, targetId);
        conversations.remove(k);
        conversations.put(k, new Conversation(type, targetId, title));
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** The conversations opened so far, most recent first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        java.util.Collections.reverse(list);
        return list;
    }

    /** The user's info from the cache, else from the user info provider (cached if asked). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                userCache.put(userId, info);
            }
        }
        return info;
    }

    /** The group's info from the cache, else from the group info provider (cached if asked). */
    public Group getGroupInfo(String groupId) {
        Group group = groupCache.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo) {
                groupCache.put(groupId, group);
            }
        }
        return group;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /** The user id of the last token that verified, or null. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    /** The status set for the conversation; NOTIFY when none was set. */
    public Conversation.ConversationNotificationStatus getConversationNotificationStatus(Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(key(type, targetId));
        return status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status;
    }

    public IGroupMembersProvider getGroupMembersProvider() {
        return groupMembersProvider;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }
}
