/*
 * Lets the user submit a report with free text about the item whose number arrives as the "id"
 * intent extra. onCreate binds the views, then reads that id and the stored openid. The right
 * header button checks that the text is not empty, then LinkData posts three form fields to the
 * "denounce" endpoint. OkHttp's callback runs off the main thread, so the response body is passed
 * to the handler as message 1. The handler parses it with Gson, shows the server message, and
 * closes the screen on status 200.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DenounceActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;

    @BindView(R.id.edit_opinion_content)
    EditText editContent;


    private int id;
    private String openid;

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the activity, so
     * the toasts and finish() below run on the UI thread.
     */
    private Handler handler = new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    ResultBean bean = new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    // Any status other than 200 keeps the screen open so the user can edit and
                    // resend; the server message is shown either way.
                    if(bean.getStatus() == 200){
                        ToastUtil.show(bean.getMsg());
                        finish();
                    }else{
                        ToastUtil.show(bean.getMsg());
                    }

                    break;
            }
            return false;
        }
    } );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_denounce);
        ButterKnife.bind(this);
        // If the extra is missing this is -1, and it is still sent as hid "-1".
        id = getIntent().getIntExtra("id",-1);
        txtBackContent.setText("返回");
        txtCenter.setText("举报活动");
        txtRight.setText("确定");
        // Falls back to an empty string when no openid is stored, and that value is posted
        // unchanged.
        openid = MemoryBean.getBean().getString("openid","");
    }


    @OnClick({R.id.relative_public_back, R.id.public_txt_right})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.public_txt_right:
                // Only empty text is rejected; text made only of spaces passes.
                if(TextUtils.isEmpty(editContent.getText().toString())){
                    ToastUtil.show("请填写内容");
                    return;
                }
                LinkData();

                break;
        }
    }

    private void LinkData(){
        // Keys and values are paired by position, so entry i of key goes with entry i of value and
        // both lists must keep the same order.
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        key.add("hid");
        key.add("content");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(id+"");
        value.add(editContent.getText().toString());

        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink+"denounce",key,value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is dropped silently and the user gets no message.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // The body can be read only once; reading it here on the background thread
                    // keeps that work off the UI thread.
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }else{
                    // A non-2xx reply is closed without any feedback to the user.
                    response.close();
                }
            }
        });

    }

}
