/*
 * Registration screen that asks for a phone number and an SMS code. The get-code action validates
 * the number, and YZM posts it as a multipart form through OkCookie's client. A 200 reply shows
 * the server's message and starts a 60-second TimeCount that locks the button and shows the
 * remaining seconds. Confirm checks that both fields are filled, posts a sticky CodeBean with the
 * phone and code on EventBus, and opens SetPassActivity. Because the event is sticky, subscribers
 * that register later still receive it. initView also registers this activity with AppManager.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.R;
import com.fennora.xiyou.okhttp.OkCookie;
import com.fennora.xiyou.retro_gson.CodeBean;
import com.fennora.xiyou.retro_gson.PhoneBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：注册页面
 */

public class ReggisActivity extends LoadViewActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.edit_regis_phone)
    EditText editPhone;
    @BindView(R.id.txt_get_yzm)
    TextView yzm;
    @BindView(R.id.edit_regis_yzm)
    EditText editYzm;

    /**
     * One timer is created in initView and is reused for every resend.
     */
    private TimeCount timeCount;

    @Override
    public int initLayout() {
        return R.layout.activity_regis;
    }

    @Override
    public void initView() {
        AppManager.getInstance().addActivity(this);
        txtBackContent.setText("返回");
        txtCenter.setText("注册");
        // 60000 ms in total with 1000 ms ticks; the label shows whole seconds, so 42500 ms left
        // shows 42, because integer division drops the fraction.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void initData() {

    }

    /**
     * The two ServiceAgreeActivity links differ only in the term extra: 3 for txt_use_terms and 2
     * for txt_yin_si_zc.
     */
    @OnClick({R.id.relative_public_back, R.id.txt_use_terms, R.id.img_clear_phone, R.id.txt_get_yzm,
            R.id.txt_yin_si_zc, R.id.txt_regis_sure})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_use_terms:
                startActivity(new Intent(ReggisActivity.this, ServiceAgreeActivity.class).putExtra("term", "3"));
                break;
            case R.id.txt_yin_si_zc:
                startActivity(new Intent(ReggisActivity.this, ServiceAgreeActivity.class).putExtra("term", "2"));
                break;
            case R.id.img_clear_phone:
                editPhone.setText("");
                break;
            case R.id.txt_get_yzm:
                if (!TextUtils.isEmpty(editPhone.getText().toString())) {
                    // Only input shorter than 11 characters is rejected here; longer input goes on
                    // to the server unchanged.
                    if (editPhone.getText().toString().length() < 11) {
                        ToastUtil.show("请将手机号输入完整");
                    } else {
                        YZM();
                    }
                } else {
                    ToastUtil.show(R.string.string_input_phone);
                }
                break;
            case R.id.txt_regis_sure:
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    ToastUtil.show(getString(R.string.string_input_phone));
                } else if (TextUtils.isEmpty(editYzm.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                } else {
                    // The typed code goes on with the registration, and the server checks it.
                    EventBus.getDefault().postSticky(new CodeBean(editPhone.getText().toString(),editYzm.getText().toString()));
                    startActivity(new Intent(ReggisActivity.this, SetPassActivity.class));
                }
                break;
        }
    }


    private void YZM() {
        List<String> key = new LinkedList<>();
        key.add("usertel");
        List<String> value = new LinkedList<>();
        value.add(editPhone.getText().toString());

        // Each key/value pair becomes one multipart form field, matched by index; here there is
        // only usertel with the typed number.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < key.size(); i++) {
            builder.addFormDataPart(key.get(i), value.get(i));
        }

        RequestBody requestBody = builder.build();
        // The request carries a fixed Cookie header and is sent through OkCookie's client, not
        // through OkHttpUtil.
        Request request = new Request.Builder().header("Cookie", "PHPSESSID=YOUR_SESSION_ID; path=/; domain=.n=.www.app.example; Ex; Expires=Tue, 19 Jan 2038 03:14:07 GMT;")
                .url(BaseUrl.baseLink + "telcode").post(requestBody).build();

        Call call = OkCookie.Cookie().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the call is only cancelled: no message reaches the user and the timer
                // does not start, so the button stays usable.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-successful reply is closed silently, which also leaves the timer
                    // stopped.
                    response.close();
                }
            }
        });

    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PhoneBean phoneBean = new Gson().fromJson(String.valueOf(msg.obj), PhoneBean.class);
                    // The countdown starts only after the server answers 200. On success the
                    // message is read from the nested data object, and otherwise from the top
                    // level.
                    if (phoneBean.getStatus() == 200) {
                        ToastUtil.show(phoneBean.getData().getMsg());
                        timeCount.start();
                    } else {
                        ToastUtil.show(phoneBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Inner class so that it can reach yzm. Its callbacks arrive on the main thread, where the
     * timer was built in initView, so changing yzm here is allowed.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

            yzm.setText("重新发送");
            yzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickable is set to false on every tick and back to true only in onFinish, so the
            // button stays locked for the whole count.
            yzm.setClickable(false);
            yzm.setText(millisUntilFinished / 1000 + "s重新发送");
        }
    }


}
