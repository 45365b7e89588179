/*
 * Builds a privacy settings screen that loads three on/off flags from the server, shows them on
 * three switches and posts each toggle back. LinkData and CommitData send form POSTs through
 * OkHttpUtil and pass the response text to the main-thread handler as message 1 or 2. Message 1
 * sets the switches and only then attaches this activity as their listener, so later toggles reach
 * onCheckedChanged and CommitData. The screen also has a logout dialog that blanks the stored
 * login values, and a link to the blacklist screen.
 */
package com.fennora.xiyou.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.HideSetBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HideSettActivity extends LoadViewActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.switchZj)
    SwitchButton switchZj;
    @BindView(R.id.switchMs)
    SwitchButton switchMs;
    @BindView(R.id.switchBy)
    SwitchButton switchBy;


    /**
     * Read in initView and sent as Xyopenid with every request.
     */
    private String openid;

    private SharedPreferences sp;
    /**
     * Editor from initData, used only by the logout confirmation.
     */
    private SharedPreferences.Editor editor;

    @Override
    public int initLayout() {
        return R.layout.activity_hide_sett;
    }

    @Override
    public void initView() {
        txtBackContent.setText("返回");
        txtCenter.setText("隐私设置");
        txtRight.setText("黑名单");
        openid = MemoryBean.getBean().getString("openid", "");
        // The fetch starts as soon as the view is set up, and the switches have no listener until
        // its response arrives.
        LinkData();
    }

    @Override
    public void initData() {
        sp = MemoryBean.getBean();
        editor = sp.edit();
    }

    /**
     * Fetches the current settings for openid. On a successful HTTP status the body is read on
     * OkHttp's callback thread and posted to handler as what 1; a failed status or a network error
     * only closes the loading view, so the switches never get a listener.
     */
    private void LinkData() {
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "mysettinglist", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // string() consumes the body, so the text is captured here, before the handoff
                    // from the background thread.
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // Closing releases the connection, because the body is never read on this
                    // path.
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * Sends one setting: type 1, 2 or 3 names the switch and value 1 or 0 its state, both turned
     * into strings by concatenation. For example, turning switchMs off posts SettingType "2" and
     * SettingValue "0". A successful reply reaches handler as what 2.
     */
    private void CommitData(int type, int value) {
        showLoadView();
        List<String> keys = new LinkedList<>();
        keys.add("Xyopenid");
        keys.add("SettingType");
        keys.add("SettingValue");
        List<String> values = new LinkedList<>();
        values.add(openid);
        values.add(type + "");
        values.add(value + "");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "mysetting", keys, values);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    @OnClick({R.id.relative_public_back, R.id.txt_hide_exit_login, R.id.public_txt_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_hide_exit_login:
                ExitLogin();
                break;
            case R.id.public_txt_right:
                startActivity(new Intent(this, BlackNameActivity.class));
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button clears the session.
     */
    private void ExitLogin() {
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_MinWidth).setTitle("提示").setMessage("您确定要退出登录吗?").setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // openid, token, name and head are overwritten with empty strings, not removed,
                // and apply writes them asynchronously.
                editor.putString("openid", "");
                editor.putString("token", "");
                editor.putString("name", "");
                editor.putString("head", "");
                editor.apply();
                // LoginActivity is started before MainActivity and this screen are finished, so a
                // new screen is already on its way when the old ones close.
                startActivity(new Intent(HideSettActivity.this, LoginActivity.class));
                AppManager.getInstance().finishActivity(MainActivity.class);
                finish();
            }
        }).create().show();
    }

    /**
     * Each switch maps to a fixed setting type (switchZj 1, switchMs 2, switchBy 3), and its
     * checked state maps to value 1 or 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switchZj:
                if (isChecked) {
                    CommitData(1, 1);
                } else {
                    CommitData(1, 0);
                }
                break;
            case R.id.switchMs:
                if (isChecked) {
                    CommitData(2, 1);
                } else {
                    CommitData(2, 0);
                }
                break;
            case R.id.switchBy:
                if (isChecked) {
                    CommitData(3, 1);
                } else {
                    CommitData(3, 0);
                }
                break;
        }
    }


    /**
     * Created on the main thread together with the activity, so messages posted from OkHttp
     * callbacks are handled on the UI thread, where the switches can be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("隐私设置:", String.valueOf(msg.obj));
                    HideSetBean setBean = new Gson().fromJson(String.valueOf(msg.obj), HideSetBean.class);
                    // Switches are updated only on status 200. A status field of 1 means checked
                    // and any other value unchecked; YincangStatus maps to switchZj,
                    // ShenmirenStatus to switchMs and YanzhengStatus to switchBy.
                    if (setBean.getStatus() == 200) {
                        HideSetBean.DataBean dataBean = setBean.getData();
                        // These setChecked calls run while no listener is attached, so restoring
                        // the server state does not trigger CommitData.
                        if (dataBean.getYincangStatus() == 1) {
                            switchZj.setChecked(true);
                        } else {
                            switchZj.setChecked(false);
                        }
                        if (dataBean.getShenmirenStatus() == 1) {
                            switchMs.setChecked(true);
                        } else {
                            switchMs.setChecked(false);
                        }
                        if (dataBean.getYanzhengStatus() == 1) {
                            switchBy.setChecked(true);
                        } else {
                            switchBy.setChecked(false);
                        }
                    }
                    // Listeners are attached only after the initial state is applied
                    switchZj.setOnCheckedChangeListener(HideSettActivity.this);
                    switchMs.setOnCheckedChangeListener(HideSettActivity.this);
                    switchBy.setOnCheckedChangeListener(HideSettActivity.this);
                    break;
                case 2:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    // Both branches show the server's msg, so success and failure differ only in
                    // its text.
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
}
