/*
 * Declares Retrofit calls that each POST URL-encoded form fields to a path relative to the base
 * URL of the Retrofit instance that creates them; each returns a Call that must still be executed
 * or enqueued.
 */
package com.fennora.xiyou.retrofit;

import com.fennora.xiyou.retro_gson.PhoneBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitPost {

    /**
     * 注册
     */

    @FormUrlEncoded
    @POST("xyregist")
    Call<PhoneBean> getxyregist(@Field("usertel") String usertel);

    /**
     * 获取验证码
     */

    @FormUrlEncoded
    @POST("telcode")
    Call<PhoneBean> getyzm(@Field("usertel") String usertel);

    /**
     * 获取openid
     */

    @FormUrlEncoded
    @POST("xyopenid")
    Call<PhoneBean> getxyopenid(@Field("usertel") String usertel, @Field("username") String username);

    /**
     * 获取token
     */

    @FormUrlEncoded
    @POST("xytoken")
    Call<PhoneBean> getxytoken(@Field("xyopenid") String xyopenid);

    /**
     * Unlike the single-field calls, this sends every map entry as a form field, and its response
     * body is typed as String rather than PhoneBean.
     */
    @FormUrlEncoded
    @POST("createhuodong")
    Call<String> getResult(@FieldMap Map<String, String> params);

}
