/*
 * Builds an OkHttpClient with a 60-second connect timeout and an in-memory cookie jar. The store
 * is a static map, so every client returned here shares it. Cookies are grouped by host: saving
 * merges new cookies into that host's list, and loading returns the list as stored. Nothing is
 * persisted, so cookies last only as long as the process.
 */
package com.fennora.xiyou.okhttp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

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
                        // Keyed by host only: each response replaces the saved cookies of the same
                        // name, domain and path. Path, expiry and domain are not checked on load.
                        List<Cookie> merged = new ArrayList<>();
                        // Example: the host holds [a=1, b=2] and the response sets a=3 with the
                        // same domain and path. The old a=1 is dropped and the merged list becomes
                        // [b=2, a=3].
                        List<Cookie> old = cookieStore.get(httpUrl.host());
                        if (old != null) {
                            for (Cookie c : old) {
                                if (!isReplaced(c, list)) {
                                    merged.add(c);
                                }
                            }
                        }
                        merged.addAll(list);
                        cookieStore.put(httpUrl.host(), merged);//保存
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        List<Cookie> cookies = cookieStore.get(httpUrl.host());//获取
                        // A host with nothing stored gets an empty list rather than null.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();
    }

    /**
     * True when list holds a cookie with the same name, domain and path as c. Comparison is exact
     * string equality, so names differing only in case count as distinct.
     */
    private static boolean isReplaced(Cookie c, List<Cookie> list)
    {
        for (Cookie n : list) {
            if (n.name().equals(c.name()) && n.domain().equals(c.domain()) && n.path().equals(c.path())) {
                return true;
            }
        }
        return false;
    }
}
