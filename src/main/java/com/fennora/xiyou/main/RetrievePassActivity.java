/*
 * Lets a user reset a forgotten password by phone number in two network steps. Tapping the code
 * button checks the phone field and posts it to the "passwordcode" endpoint. Tapping confirm
 * validates all four inputs and posts phone, new password and code to "passwordresert". Both
 * OkHttp callbacks run off the main thread, so they only pass the raw body to handler with what 1
 * or 2, and handler parses the JSON with Gson and updates the screen. A successful code request
 * starts the 60-second TimeCount that keeps the code button disabled, and a successful reset
 * closes the screen.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.OkCookie;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retro_gson.RetrievePassBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RetrievePassActivity extends AppCompatActivity
{
    @BindView(R.id.public_txt_back_content)                             //返回
            TextView txtBack;
    @BindView(R.id.public_txt_center)                                   //标题
            TextView txtCenter;
    @BindView(R.id.public_txt_right)                                    //右侧
            TextView txtRight;
    @BindView(R.id.txt_get_yzm)                                         //获取验证码
            TextView txtGet;
    @BindView(R.id.edit_retrieve_phone)                                 //手机号
            EditText editPhone;
    @BindView(R.id.edit_retrieve_yz)                                    //验证码
            EditText editYzm;
    @BindView(R.id.edit_retrieve_pass)                                  //设置密码
            EditText editPass;
    @BindView(R.id.edit_retrieve_repass)                                //再次输入
            EditText editRePass;

    /**
     * Created once in onCreate and started again by handler after each successful code request;
     * while running it controls the label and clickability of txtGet.
     */
    private TimeCount timeCount;                                        //倒计时

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_retrieve_pass);
        ButterKnife.bind (this);
        txtBack.setText ("返回");
        txtCenter.setText ("找回密码");
        // Must exist before handler can receive a what = 1 message, because that case calls
        // start() on it.
        timeCount = new TimeCount (60000, 1000);                        //设置倒计时类，参数：总时间，时间间隔
    }

    /**
     * One click handler for all four ids; the binding class routes each view's click here and the
     * switch on getId picks the action.
     */
    @OnClick({R.id.relative_public_back, R.id.img_retrieve_clear_phone, R.id.txt_retrieve_sure, R.id.txt_get_yzm})
    void OnClick (View v)
    {
        switch (v.getId ())
        {
            case R.id.relative_public_back:                             //返回
                finish ();
                break;
            case R.id.img_retrieve_clear_phone:                         //清除手机号输入
                editPhone.setText ("");
                break;
            case R.id.txt_retrieve_sure:                                //提交
                commitPass ();
                break;
            case R.id.txt_get_yzm:                                      //获取验证码
                // Empty input shows the string resource and fewer than 11 characters shows the
                // incomplete-number toast; 11 or more characters goes on to YZM, so 10 digits is
                // rejected and 11 digits sends the request.
                if(!TextUtils.isEmpty (editPhone.getText ().toString ()))
                {
                    if(editPhone.getText ().toString ().length () < 11)
                    {
                        ToastUtil.show ("请将手机号输入完整");
                    }else
                        YZM ();
                }else
                    ToastUtil.show (R.string.string_input_phone);
                break;
        }
    }

    /**
     * 提交找回登录密码
     */
    private void commitPass()
    {
        // Checks run in this order and stop at the first failure, each showing one toast: phone,
        // code, password and repeat must be non-empty, then the two passwords must match, then the
        // password needs at least 6 characters. For example "abc12" typed twice passes the match
        // check and then fails on length because 5 < 6.
        if(TextUtils.isEmpty (editPhone.getText ().toString ()))
        {
            ToastUtil.show ("请输入手机号码");
        }else if(TextUtils.isEmpty (editYzm.getText ().toString ()))
        {
            ToastUtil.show ("请输入验证码");
        }else if(TextUtils.isEmpty (editPass.getText ().toString ()))
        {
            ToastUtil.show ("请输入新密码");
        }else if(TextUtils.isEmpty (editRePass.getText ().toString ()))
        {
            ToastUtil.show ("请再次输入新密码");
        }else if(!editPass.getText ().toString ().equals (editRePass.getText ().toString ()))
        {
            ToastUtil.show ("两次输入密码不一致");
        }else if(editPass.getText ().toString ().length () < 6)
        {
            ToastUtil.show ("密码不少于6位");
        }else
        {
            // key and value are parallel lists: the form field named key.get(i) gets value.get(i),
            // so both lists must keep the same order and length.
            List<String> key = new LinkedList<> ();
            key.add ("usertel");
            key.add ("password");
            key.add ("code");
            List<String> value = new LinkedList<> ();
            value.add (editPhone.getText ().toString ());
            value.add (editPass.getText ().toString ());
            value.add (editYzm.getText ().toString ());           //服务器核对验证码
            // Sent as a multipart form, one text part per field.
            MultipartBody.Builder builder = new MultipartBody.Builder ().setType (MultipartBody.FORM);
            for (int i = 0; i < key.size (); i++)
            {
                builder.addFormDataPart (key.get (i), value.get (i));
            }
            RequestBody requestBody = builder.build ();
            // Each request carries the same fixed Cookie header, and the URL is BaseUrl.baseLink
            // with the endpoint name appended.
            Request request = new Request.Builder ()
                    .header ("Cookie", "PHPSESSID=SESSION_ID_PLACEHOLDER; path=/; domain=.n=.www.sample-host.example; Ex; Expires=Tue, 19 Jan 2038 03:14:07 GMT;")
                    .url (BaseUrl.baseLink + "passwordresert")
                    .post (requestBody)
                    .build ();
            // enqueue runs the call on OkHttp's worker threads, so the callbacks below hand
            // results to handler instead of touching views.
            Call call = OkCookie.Cookie ().newCall (request);
            call.enqueue (new okhttp3.Callback ()
            {
                @Override
                public void onFailure (Call call, IOException e)
                {

                }

                @Override
                public void onResponse (Call call, Response response) throws IOException
                {
                    // Only a successful HTTP status reaches the handler; any other response is
                    // closed here and the user sees no message.
                    if(response.isSuccessful ())
                    {
                        // string() reads the whole body and closes it, so it can be read only
                        // once.
                        String result = response.body ().string ();
                        Log.e ("重设密码结果", result);
                        // obtainMessage takes a pooled Message already targeted at handler; what =
                        // 2 marks a reset result for the switch in handleMessage.
                        Message msg = handler.obtainMessage ();
                        msg.what = 2;
                        msg.obj = result;
                        handler.sendMessage (msg);
                    }
                    else
                    {
                        response.close ();
                    }
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void YZM()
    {
        // Same form-building pattern as commitPass, but with the single usertel field.
        List<String> key = new LinkedList<> ();
        key.add ("usertel");
        List<String> value = new LinkedList<> ();
        value.add (editPhone.getText ().toString ());
        MultipartBody.Builder builder = new MultipartBody.Builder ().setType (MultipartBody.FORM);
        for (int i = 0; i < key.size (); i++)
        {
            builder.addFormDataPart (key.get (i), value.get (i));
        }
        RequestBody requestBody = builder.build ();
        Request request = new Request.Builder ()
                .header ("Cookie", "PHPSESSID=SESSION_ID_PLACEHOLDER; path=/; domain=.n=.www.sample-host.example; Ex; Expires=Tue, 19 Jan 2038 03:14:07 GMT;")
                .url (BaseUrl.baseLink + "passwordcode")
                .post (requestBody)
                .build ();
        Call call = OkCookie.Cookie ().newCall (request);
        call.enqueue (new okhttp3.Callback ()
        {
            @Override
            public void onFailure (Call call, IOException e)
            {

            }

            @Override
            public void onResponse (Call call, Response response) throws IOException
            {
                // A successful status posts the body with what = 1; other responses are closed
                // without feedback.
                if(response.isSuccessful ())
                {
                    String result = response.body ().string ();
                    Message msg = handler.obtainMessage ();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage (msg);
                }
                else
                {
                    response.close ();
                }
            }
        });
    }

    /**
     * Created during field initialisation on the main thread, so it is tied to the main Looper and
     * handleMessage runs there; this lets the network callbacks hand results over for parsing,
     * toasts, the timer and finish().
     */
    private Handler handler = new Handler (new Handler.Callback ()
    {
        @Override
        public boolean handleMessage (Message msg)
        {
            switch (msg.what)
            {
                case 1:                                                 //获取验证码结果
                    // msg.obj holds the raw JSON text. Status 200 shows the nested data message
                    // and starts the countdown; any other status shows the top-level message and
                    // leaves the button clickable so the user can try again.
                    RetrievePassBean passBean = new Gson ().fromJson (String.valueOf (msg.obj), RetrievePassBean.class);
                    if(passBean.getStatus () == 200)
                    {
                        ToastUtil.show (passBean.getData ().getMsg ());
                        timeCount.start ();
                    }else
                        ToastUtil.show (passBean.getMsg ());
                    break;
                case 2:                                                 //找回密码结果
                    ResultBean resultBean = new Gson ().fromJson (String.valueOf (msg.obj), ResultBean.class);
                    // On status 200 the message is shown and the activity finishes, returning to
                    // the previous screen; otherwise only the message is shown and the form keeps
                    // its input for another try.
                    if(resultBean.getStatus () == 200)
                    {
                        ToastUtil.show (resultBean.getMsg ());
                        finish ();
                    }else
                        ToastUtil.show (resultBean.getMsg ());
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    /**
     * Drives the code button: not clickable and showing the remaining seconds while running,
     * clickable again with a resend label when done.
     */
    class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super (millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish()
        {//计时完毕时触发
            txtGet.setText ("重新发送");
            // Makes the button clickable again so a new code can be requested.
            txtGet.setClickable (true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
//倒计时期间触发
            txtGet.setClickable (false);
            // Integer division drops the fraction, e.g. 45,300 ms left shows "45s重新发送".
            txtGet.setText (millisUntilFinished / 1000 + "s重新发送");
        }
    }
}
