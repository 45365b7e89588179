/*
 * Holds a friend's avatar, name and id as private strings, with no accessors.
 */
package com.fennora.xiyou.sqlbean;

public class UserFriendBean {

    private String userHead;//好友头像

    private String userName;//好友名字

    private String userId;//好友id

}
