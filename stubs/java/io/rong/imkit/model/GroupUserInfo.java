package io.rong.imkit.model;

/**
 * Stand-in for RongCloud IMKit 2.x {@code GroupUserInfo} (not served): a member's nickname in a
 * group, answered by a GroupUserInfoProvider.
 */
public class GroupUserInfo {

    private final String groupId;
    private final String userId;
    private final String nickname;

    public GroupUserInfo(String groupId, String userId, String nickname) {
        this.groupId = groupId;
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
