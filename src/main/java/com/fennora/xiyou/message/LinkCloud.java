/*
 * Connects to RongCloud IM with a token and, once connected, fetches the user's profile from the
 * server to set RongIM's current user info. LinkYun hands the string from onSuccess to LinkBan,
 * which posts it as Xyopenid to the myintro endpoint and parses the reply into an IntroBean. Both
 * steps run asynchronously and return nothing to the caller. Failures are only logged or dropped.
 */
package com.fennora.xiyou.message;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.IntroBean;
import com.fennora.xiyou.retrofit.BaseUrl;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LinkCloud
{
    //融云连接
    public static void LinkYun(String TOKEN)
    {
        RongIM.connect(TOKEN, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("融云Token异常:", "");
            }
            @Override
            public void onSuccess(String s) {
                Log.e("融云User", s);

                // The string from onSuccess serves as the user id twice: it is the posted Xyopenid
                // and the id of the UserInfo set later.
                LinkBan(s);
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("融云错误码:", errorCode + "");
            }
        });
    }

    /**
     * POST请求:返回个人信息数据
     */
    private static void LinkBan(final String openid)
    {
        //POST请求【返回对应个人信息】
        //开始POST请求 - 需要传入 用户信息参数
        List<String> keys = new LinkedList<>();
        // Keys and values are built as two parallel lists with one entry each, so the value at
        // index 0 belongs to the key at index 0.
        keys.add("Xyopenid");
        List<String> values = new LinkedList<>();
        values.add(openid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myintro", keys, values);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("LinkCloud", "myintro request failed", e);
                call.cancel();//失败-结束
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful())//成功-回调
                {
                    //获取Json数据
                    String bache = response.body().string();
                    IntroBean introBean = new Gson().fromJson(bache,IntroBean.class);
                    // Only status 200 has a branch. Any other status, including the 0 left when
                    // the JSON has no status key, does nothing.
                    switch (introBean.getStatus())
                    {
                        case 200://请求-成功
                            IntroBean.DataBean dataBean = introBean.getData();
                            // A null data object skips setting the user info, so RongIM keeps
                            // whatever current user it had.
                            if (dataBean != null)
                            {
                                //设置登录用户信息--用于会话或私信个人样式
                                RongIM.getInstance().setCurrentUserInfo(new UserInfo(openid,dataBean.getUsername(),Uri.parse(dataBean.getUseravater())));
                            }
                            break;
                    }
                }
                else
                {
                    // On a non-2xx response the body is closed here. On success, OkHttp's
                    // ResponseBody.string() reads and closes it.
                    response.close();
                    call.cancel();
                }
            }
        });
    }
}
