/*
 * Holds a room's avatar, name and id as private strings, with no accessors.
 */
package com.fennora.xiyou.sqlbean;

public class UserRoomBean {

    private String roomHead;//房间头像

    private String roomName;//房间名字

    private String roomId;//房间Id

}
