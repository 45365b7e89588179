package com.fennora.xiyou.okhttp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Every client from Cookie() shares the one static store. Cookies last for the process lifetime
 * and are never written to disk.
 */
public class OkCookie
{
    //建立存储cookies的map
    private static ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    //创建cookies的okhttp
    public static OkHttpClient Cookie()
    {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)//设置超时
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                        // Keyed by host only: each response replaces everything saved for that
                        // host. Path, expiry and domain are not checked on load.
                        cookieStore.put(httpUrl.host(), list);//保存
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        List<Cookie> cookies = cookieStore.get(httpUrl.host());//获取
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();
    }
}
