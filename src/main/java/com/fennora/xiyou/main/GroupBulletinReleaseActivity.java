/*
 * Posts a new notice to a group. onCreate reads the group id from the launching intent and the
 * stored openid. A tap on the submit text first checks that the title and content are not empty.
 * LinkData then posts four form fields to the groupnoticecreate endpoint. OkHttp callbacks run off
 * the main thread, so they pass results to the handler. Message 1 carries the response body, which
 * is parsed as a ResultBean, and the screen closes on status 200. Message 2 shows a retry toast
 * after a network failure or a non-2xx reply.
 */
package com.fennora.xiyou.main;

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
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//创建群公告
public class GroupBulletinReleaseActivity extends AppCompatActivity {
    private String openid, groupID;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.edit_bulletin_title)
    EditText editTitle;
    @BindView(R.id.edit_bulletin_content)
    EditText editContent;

    /**
     * The Handler is built with no Looper during field initialisation, so it binds to the thread
     * that creates the activity and runs its callback there, which allows toasts and finish.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ResultBean bean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    // Only status 200 closes the screen; any other status shows the server's
                    // message and keeps the form filled so the user can submit again.
                    if (bean.getStatus() == 200) {
                        ToastUtil.show(bean.getMsg());
                        finish();
                    } else {
                        ToastUtil.show(bean.getMsg());
                    }
                    break;
                case 2:
                    ToastUtil.show("提交失败，请重试");
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_bulletin_release);
        ButterKnife.bind(this);
        // groupID is the "group" extra and is null if the launching intent did not supply it.
        groupID = getIntent().getStringExtra("group");
        // Falls back to an empty string when no openid is stored.
        openid = MemoryBean.getBean().getString("openid", "");
        txtBackContent.setText("返回");
        txtCenter.setText("发布群公告");
        txtRight.setText("提交");

    }

    private void LinkData() {
        // Keys and values are parallel lists, so the entry at index i of key is sent with the
        // entry at index i of value, and the order of adds must match, e.g. "title" pairs with
        // editTitle's text at index 2.
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        key.add("groupId");
        key.add("title");
        key.add("content");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(groupID);
        value.add(editTitle.getText().toString());
        value.add(editContent.getText().toString());
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupnoticecreate", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("群公告:", "request failed", e);
                // After the failure is logged, the UI thread is told through message 2 so the user
                // sees the retry toast.
                call.cancel();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses pass their body to the handler.
                if (response.isSuccessful()) {
                    // body().string() reads the whole body and closes it, so it can be read only
                    // once; the string itself is handed to the handler.
                    String result = response.body().string();
                    Log.e("群公告:",result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-2xx reply is closed without reading so its connection is released, and
                    // it is reported the same way as a network failure.
                    response.close();
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }

    @OnClick({R.id.relative_public_back, R.id.public_txt_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.public_txt_right:
                // The checks run in order and break at the first empty field, so LinkData runs
                // only when the title and content are both non-empty.
                if (TextUtils.isEmpty(editTitle.getText().toString())){
                    ToastUtil.show("请输入标题");
                    break;
                }
                if (TextUtils.isEmpty(editContent.getText().toString())){
                    ToastUtil.show("请输入内容");
                    break;
                }
                LinkData();
                break;
        }

    }
}
