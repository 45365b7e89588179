/*
 * Signs a user in with phone and password and routes them on. OnClick checks that both fields are
 * non-empty before LinkData posts them to "xylogin" on an OkHttp thread, and the body comes back
 * to handler with what = 1. On status 200 the handler stores openid and token, calls PushData to
 * send the JPush registration id to "regid", and opens EditInformActivity unless the edit status
 * is 1, otherwise MainActivity. Any other status toasts the server message. Other links open
 * password recovery, registration, or the agreement screen.
 */
package com.fennora.xiyou.main;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.LoginSuccessBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    @BindView(R.id.edit_login_phone)
    EditText editName;
    @BindView(R.id.edit_login_pass)
    EditText editPass;
    @BindView(R.id.txt_login_user_agree)
    TextView txtAgree;
    /**
     * Created in onCreate and dismissed by this screen's request callbacks.
     */
    private Dialog dialog;

    /**
     * Created during construction on the main thread, so the login result is handled where views
     * and toasts may be used.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 1://登录

                    LoginSuccessBean loginBean = new Gson().fromJson(String.valueOf(msg.obj), LoginSuccessBean.class);
                    if (loginBean.getStatus() == 200) {
                        // Each apply updates the in-memory preferences at once and writes to disk
                        // in the background.
                        MemoryBean.getBean().edit().putString("openid", loginBean.getData().getXyopenid()).apply();
                        MemoryBean.getBean().edit().putString("token",loginBean.getData().getRytoken()).apply();
                        // The registration id is sent right after the openid is saved, whichever
                        // screen opens next; its reply is only logged.
                        PushData(loginBean.getData().getXyopenid());
                        //判断是否需要编辑资料，1为已编辑过
                        if (loginBean.getData().getEditStatus() != 1) {
                            //还未编辑过
                            LoginActivity.this.finish();
                            // finish only marks the activity to end, so startActivity after it
                            // still runs.
                            startActivity(new Intent(LoginActivity.this, EditInformActivity.class));
                        } else {
                            ToastUtil.show("登录成功");
                            //已编辑过资料
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        ToastUtil.show(loginBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Built once with the dialog_load layout; cancelable, so the back key can close it while a
        // request is running.
        dialog = new Dialog(this, R.style.styletest);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_load, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Html.fromHtml renders the font tag, so the last part of the text is drawn in #3CBC8F.
        txtAgree.setText(Html.fromHtml("登录即代表阅读并同意<font color='#3CBC8F'>用户协议</font>"));

        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), hence this guard and
        // @TargetApi(19).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    /**
     * 使状态栏透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only this flag and AND with ~bits clears only it, leaving other window flags
            // intact; setAttributes applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //登录
    private void LinkData(String phone, String pass) {
        // Shown on the main thread before enqueue and dismissed in every callback branch.
        dialog.show();
        List<String> key = new LinkedList<>();
        key.add("usertel");
        key.add("password");
        List<String> value = new LinkedList<>();
        value.add(phone);
        value.add(pass);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "xylogin", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    // string() consumes and closes the body.
                    String result = response.body().string();

                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }else {
                    dialog.dismiss();
                    response.close();
                }
            }
        });
    }

    /**
     * Called from the handler after a successful login; Dialog.dismiss does nothing when the
     * dialog is not showing, so the repeated dismiss calls here are allowed.
     */
    private void PushData(String openid){
        dialog.dismiss();
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        key.add("regid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(JPushInterface.getRegistrationID(this));
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "regid", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    String result = response.body().string();
                    // The reply is only logged; nothing on screen changes.
                    Log.e("提交极光用户", result);
                }else {
                    dialog.dismiss();
                    response.close();
                }
            }
        });
    }

    @OnClick({R.id.txt_login_login, R.id.txt_forget_pass, R.id.txt_login_user_agree, R.id.txt_go_to_reg, R.id.txt_yin_si_Login})
    void OnClick(View view) {
        switch (view.getId()) {
            // Account is checked before password, so only the first empty field is reported; a
            // field with only spaces counts as non-empty and is sent as typed.
            case R.id.txt_login_login:
                //登录
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    ToastUtil.show("请输入账号");
                } else if (TextUtils.isEmpty(editPass.getText().toString())) {
                    ToastUtil.show("请输入密码");
                } else {
                    LinkData(editName.getText().toString(), editPass.getText().toString());
                }
                break;
            case R.id.txt_forget_pass:
                //忘记密码
                startActivity(new Intent(LoginActivity.this, RetrievePassActivity.class));
                break;
            case R.id.txt_go_to_reg:
                //注册
                startActivity(new Intent(LoginActivity.this, ReggisActivity.class));
                break;
            // Both agreement links open the same screen and differ only in the "term" extra, "1"
            // here and "2" below.
            case R.id.txt_login_user_agree:
                //用户协议
                startActivity(new Intent(LoginActivity.this, ServiceAgreeActivity.class).putExtra("term", "1"));
                break;
            case R.id.txt_yin_si_Login:
                //隐私条款
                startActivity(new Intent(LoginActivity.this, ServiceAgreeActivity.class).putExtra("term", "2"));
                break;
        }
    }
}
