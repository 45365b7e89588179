/*
 * Shows another user's profile and sends that user a friend request with a typed verification
 * message. onCreate reads the target's id from the launching intent and the signed-in user's
 * openid from MemoryBean, then GetData posts to userintro. The send button runs LinkData, which
 * posts to addfriend. Both requests complete on OkHttp background threads and pass the raw JSON
 * text to handler, which parses it with Gson on the main thread: message 2 fills the profile
 * header, and message 1 shows the server's message and closes the screen.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retro_gson.UserIntro;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddFriendActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;

    @BindView(R.id.img_msg_chat_head)
    ImageView imgHead;
    @BindView(R.id.txt_msg_chat_name)
    TextView txtName;
    @BindView(R.id.txt_msg_chat_content)
    TextView txtContent;
    @BindView(R.id.edit_add_friend)
    EditText editAdd;

    private String userId;
    private String openid;
    /**
     * This handler is created along with the activity on the main thread, so it runs its callback
     * on the main looper. The OkHttp callbacks therefore send it a message instead of touching
     * views directly. msg.what 1 carries the addfriend reply and 2 the userintro reply.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The server's msg is toasted whether or not status is 200, and finish runs in
                    // both cases, so any parsed reply to the request ends this screen.
                    ResultBean bean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean.getStatus() == 200) {
                        ToastUtil.show(bean.getMsg());
                    } else {
                        ToastUtil.show(bean.getMsg());
                    }
                    finish();
                    break;
                case 2:
                    UserIntro intro = new Gson().fromJson(String.valueOf(msg.obj), UserIntro.class);
                    UserIntro.DataBean dataBean = intro.getData();
                    Glide.with(MainApp.getInstance()).load(dataBean.getUseravater()).into(imgHead);
                    txtName.setText(dataBean.getUsername());
                    // Sex 1 shows 男 (male) and sex 2 shows 女 (female), each followed by the age;
                    // for example, sex 2 and age 23 gives "女  23岁". Any other sex value leaves
                    // txtContent unchanged.
                    if (dataBean.getSex() == 1) {
                        txtContent.setText("男" + "  " + dataBean.getAge() + "岁");
                    }
                    if (dataBean.getSex() == 2) {
                        txtContent.setText("女" + "  " + dataBean.getAge() + "岁");
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        // Only the first element of the "user_info" string array is used, as the id of the user to
        // be added.
        userId = getIntent().getStringArrayExtra("user_info")[0];
        // An empty string means nobody is signed in; OnClick checks for it before anything is
        // sent.
        openid = MemoryBean.getBean().getString("openid", "");
        ButterKnife.bind(this);
        txtBackContent.setText("返回");
        txtCenter.setText("添加好友");
        GetData();
    }

    @OnClick({R.id.relative_public_back, R.id.txt_send_add_friend})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_send_add_friend:
                // Sending is refused with a toast when nobody is signed in ("请先登录", log in first)
                // or when the verification text is empty ("请填写验证信息").
                if (openid.equals("")) {
                    ToastUtil.show("请先登录");
                    return;
                }
                if (TextUtils.isEmpty(editAdd.getText().toString())) {
                    ToastUtil.show("请填写验证信息");
                    return;
                }
                LinkData();
                break;
        }
    }

    /**
     * Posts only the target's id as Xyopenid, so the profile loads even when nobody is signed in.
     */
    private void GetData() {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        List<String> value = new LinkedList<>();
        value.add(userId);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "userintro", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body on this background thread and closes it; only
                    // the resulting text is passed to the main thread.
                    String result = response.body().string();
                    Log.e("添加的对方信息", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // Closing a non-2xx response releases its connection. No message is sent, so
                    // the user sees no feedback.
                    response.close();
                }
            }
        });
    }

    /**
     * Sends the signed-in user as Xyopenid, the target as Fxyopenid and the verification text as
     * Reason. The key and value lists are filled in the same order, so each key lines up with its
     * value.
     */
    private void LinkData() {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Fxyopenid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(userId);
        value.add(editAdd.getText().toString());
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "addfriend", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("添加好友@@@@@", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }
}
