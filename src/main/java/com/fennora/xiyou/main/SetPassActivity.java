/*
 * Final step of registration: the user enters a password twice, it is checked, and it is posted
 * together with a phone number and a code to the xyregist endpoint. The phone number and code
 * arrive earlier as a sticky CodeBean on the default EventBus. If one has been posted, registering
 * in onCreate delivers it at once, before the user can press confirm. The OkHttp reply arrives on
 * a background thread and is passed through a Handler to the main thread. There, status 200 closes
 * ReggisActivity and this screen; any other status shows the server's message.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.os.Bundle;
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
import com.fennora.xiyou.gson.SetPassBean;
import com.fennora.xiyou.okhttp.OkCookie;
import com.fennora.xiyou.retro_gson.CodeBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.ToastUtil;
import com.fennora.xiyou.view.LoadView;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPassActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.edit_set_pass)
    EditText editSet;
    @BindView(R.id.edit_again_set_pass)
    EditText editAgain;
    /**
     * Loading dialog shown while the request is in flight.
     */
    private Dialog loadView;
    /**
     * phone and code are set only by onStickyEvent.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass);
        ButterKnife.bind(this);
        txtBackContent.setText("返回");
        txtCenter.setText("设置密码");
        loadView = LoadView.LoadView2(this);
        // Registration comes after the views are bound; the sticky handler may run right here, and
        // it touches only the two string fields.
        EventBus.getDefault().register(this);
    }
    /**
     * POSTING runs the handler on the posting thread, or inside register for a stored sticky
     * event; a newer CodeBean overwrites both values.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onStickyEvent(CodeBean msg) {
        phone=msg.getPhone();
        code=msg.getCode();
    }
    @OnClick({R.id.relative_public_back, R.id.txt_set_pass_sure, R.id.img_again_clear_pass,
            R.id.img_clear_pass})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.img_clear_pass:
                editSet.setText(null);
                break;
            case R.id.img_again_clear_pass:
                editAgain.setText(null);
                break;
            case R.id.txt_set_pass_sure:
                // The checks run in order and stop at the first failure: empty first field, empty
                // second field, mismatch, then length. For example, "12345" typed in both boxes
                // passes the first three checks and is rejected as shorter than 6.
                if (TextUtils.isEmpty(editSet.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(editAgain.getText().toString())) {
                    ToastUtil.show("请再次输入密码");
                    return;
                }
                if (!editSet.getText().toString().equals(editAgain.getText().toString())) {
                    ToastUtil.show("两次密码输入不一致");
                    return;
                }
                // Length counts chars, so "abcdef" (6) is accepted.
                if (editSet.getText().toString().length()<6){
                    ToastUtil.show("密码不少于6位");
                    return;
                }
                CommitPass(editSet.getText().toString());
                break;
        }
    }

    private void CommitPass(String pass) {
        loadView.show();
        // Keys and values are parallel lists that the loop pairs by index, so both must keep the
        // same order and size.
        List<String> key = new LinkedList<>();
        key.add("usertel");
        key.add("password");
        key.add("code");
        List<String> value = new LinkedList<>();
        value.add(phone);
        value.add(pass);
        value.add(code);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < key.size(); i++) {
            builder.addFormDataPart(key.get(i), value.get(i));
        }
        RequestBody requestBody = builder.build();
        // The body is multipart form data. The request carries a fixed Cookie header and is sent
        // through the client from OkCookie.
        Request request = new Request.Builder()
                .header("Cookie","PHPSESSID=YOUR_SESSION_ID; path=/; domain=.n=.www.sample-host.example; Ex; Expires=Tue, 19 Jan 2038 03:14:07 GMT;")
                .url(BaseUrl.baseLink + "xyregist")
                .post(requestBody)
                .build();
        Call call = OkCookie.Cookie().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors such as a lost connection end here: the dialog is closed and the
                // user is asked to retry.
                loadView.dismiss();
                ToastUtil.show("网络异常，请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply is parsed; any other code closes the body and dismisses the
                // dialog without a message to the user.
                if (response.isSuccessful()) {
                    loadView.dismiss();
                    // string() reads the body to the end and closes it, so it can be read once;
                    // the text is handed to the main thread as msg.obj.
                    String result = response.body().string();
                    Log.e("提交用户", result);
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    loadView.dismiss();
                }
            }
        });

    }

    /**
     * Created during construction on the main thread, so handleMessage runs there, where it can
     * show toasts and finish activities.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // The reply may be parsed twice: first as SetPassBean for its status, then as
                    // ResultBean for the message. For example, status 200 shows a success toast,
                    // finishes ReggisActivity through AppManager, then finishes this screen.
                    SetPassBean bean=new Gson().fromJson(String.valueOf(msg.obj),SetPassBean.class);
                    if (bean.getStatus()==200){
                        ToastUtil.show("注册成功");
                        AppManager.getInstance().finishActivity(ReggisActivity.class);
                        finish();
                    }else {
                        ResultBean result=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                        ToastUtil.show(result.getMsg());
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback; that
            // method does nothing here.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; the sticky CodeBean itself stays stored on the
        // bus.
        EventBus.getDefault().unregister(this);
    }
}
