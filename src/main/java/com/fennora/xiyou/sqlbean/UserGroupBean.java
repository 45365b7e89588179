/*
 * Holds a group's name, avatar and id as private strings, with no accessors.
 */
package com.fennora.xiyou.sqlbean;

public class UserGroupBean {

    private String groupName;//组名

    private String groupHead;//组头像

    private String groupId;//组Id
}
