/*
 * Identity-verification screen: the user enters a real name and an ID number, which are posted
 * with the stored openid to the Certification endpoint. onCreate binds the views and caches the
 * shared preferences, their editor, the openid and a loading dialog. When the commit text is
 * clicked, Commit validates the input and LinkData sends the form on an OkHttp thread. The reply
 * crosses to handler. On status 200, handler shows the server message, stores certi as true
 * through the editor and closes the screen.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;
import com.fennora.xiyou.view.LoadView;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：实名认证
 */

public class RealNameActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.edit_real_name)
    EditText editName;
    @BindView(R.id.edit_real_num)
    EditText editNum;
    @BindDrawable(R.drawable.bg_tag_green)
    Drawable tagGreen;
    @BindDrawable(R.drawable.bg_tag_gray)
    Drawable tagGray;

    /**
     * This is the empty string when no openid is stored; Commit treats that as not logged in and
     * sends nothing.
     */
    private String opnid;
    private SharedPreferences sp;
    /**
     * One editor is created in onCreate and reused for the certi flag written after a successful
     * reply.
     */
    private SharedPreferences.Editor editor;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);

        txtBackContent.setText("返回");
        txtCenter.setText("实名认证");

        sp = MemoryBean.getBean();
        editor = sp.edit();

        opnid = sp.getString("openid", "");

        // The dialog is created here so that LinkData can show it and each callback branch can
        // dismiss it.
        dialog = LoadView.LoadView2(this);
    }

    /**
     * Keys and values are parallel lists paired by index: Xyopenid, Realname, then IdCard. The key
     * spelling and casing must stay exactly as written, because these strings are the form field
     * names the server receives.
     */
    private void LinkData() {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Realname");
        key.add("IdCard");

        List<String> value = new LinkedList<>();
        value.add(opnid);
        value.add(editName.getText().toString());
        value.add(editNum.getText().toString());

        dialog.show();
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "Certification", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog is closed and nothing is sent to handler, so the
                // user sees no message.
                call.cancel();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-successful reply is also closed without any message; only the dialog
                    // goes away.
                    response.close();
                    dialog.dismiss();
                }
            }
        });

    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        // apply writes the flag to disk in the background, but the in-memory
                        // preferences already hold true, so later reads in this process see it.
                        editor.putBoolean("certi", true);
                        editor.apply();
                        finish();
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });

    @OnClick({R.id.relative_public_back, R.id.txt_real_name_commit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_real_name_commit:
                Commit();
                break;
        }
    }

    /**
     * The checks run in order: login first, then name, then ID number, and only the first failing
     * one is reported. The ID number is checked only for emptiness; its format is left to the
     * server.
     */
    private void Commit() {
        if (opnid.equals("")) {
            ToastUtil.show("请先登录");
        } else if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtil.show("请输入真实姓名");
        } else if (TextUtils.isEmpty(editNum.getText().toString())) {
            ToastUtil.show("请您输入正确的身份信息");
        } else {
            LinkData();
        }
    }
}
