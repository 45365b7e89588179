/*
 * Holds server URL strings: two base addresses, bare endpoint names that match the paths in
 * RetrofitPost, and full URLs built by appending a name to baseLink, whose trailing slash joins
 * them.
 */
package com.fennora.xiyou.retrofit;

public class BaseUrl {

    public static String baseLink = "https://www.party-app.example/home/api/";

    public static String baseLink2 = "http://api-backup.example/api/";

    //获取验证码
    public static String yzm = "telcode";
    //注册
    public static String xyregist = baseLink + "xyregist";
    //获取openid
    public static String xyopenid = "xyopenid";
    //获取登陆状态
    public static String onload = "onload";
    //获取token
    public static String xytoken = "xytoken";

    public static String Img = baseLink + "imageupload";
}
