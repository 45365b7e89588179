package com.fennora.xiyou.okhttp;

import android.os.Handler;
import android.os.Message;

import com.fennora.xiyou.retrofit.BaseUrl;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one OkHttpClient of the app, built by OkCookie so the session cookie (PHPSESSID) carries
 * from request to request, and the form POST helpers the screens use.
 */
public class OkHttpUtil {

    private static OkHttpUtil instance;
    private OkHttpClient okHttpClient;

    private OkHttpUtil() {
        okHttpClient = OkCookie.Cookie();
    }

    public static synchronized OkHttpUtil getInstance() {
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * A form POST of keys[i]=values[i] to url. The call is returned unenqueued.
     */
    public static Call OkPost(String url, List<String> keys, List<String> values) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < keys.size(); i++) {
            builder.add(keys.get(i), values.get(i));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        return getInstance().getOkHttpClient().newCall(request);
    }

    /**
     * Posts to baseLink + url and sends the body to handler as obj, with what and arg1. A failed
     * request or an unsuccessful reply sends nothing, as the screens' own callbacks do.
     */
    public static void LinkData(final Handler handler, String url, final int what, List<String> keys,
                                List<String> values, final int arg1) {
        Call call = OkPost(BaseUrl.baseLink + url, keys, values);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.arg1 = arg1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                }
            }
        });
    }
}
