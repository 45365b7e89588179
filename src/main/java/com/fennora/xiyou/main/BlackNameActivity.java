/*
 * Lists the current user's blacklist. onCreate reads the stored openid, sets up the list and posts
 * it as xyopenid to the myblacklist endpoint. The OkHttp callback runs on a worker thread and
 * passes the raw body to the handler as message 1. On the main thread the handler parses a
 * BlackNameBean, and on status 200 it appends one avatar-and-name map per entry to arr, the list
 * given to the adapter, then refreshes the adapter.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.MineFriendAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.BlackNameBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 黑名单
 */
public class BlackNameActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.recyclerView_Black_Name)
    RecyclerView reBlack;
    private MineFriendAdapter adapter;
    private String openid;
    /**
     * Created while the activity is being constructed, so it is tied to the main looper. Network
     * replies come through here before any view or adapter is touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    BlackNameBean nameBean = new Gson().fromJson(String.valueOf(msg.obj), BlackNameBean.class);
                    // Only status 200 adds rows; any other status leaves the list as it was. For
                    // example, a reply with two entries appends two maps and triggers one refresh.
                    if (nameBean.getStatus() == 200) {
                        List<BlackNameBean.DataBean> dataBeans = nameBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            // Each row is a map with the keys "img" and "name", filled from the
                            // entry's userinfo avatar and username.
                            Map<String, String> map = new HashMap<>();
                            map.put("img", dataBeans.get(i).getUserinfo().getUseravater());
                            map.put("name", dataBeans.get(i).getUserinfo().getUsername());
                            arr.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            return false;
        }
    });
    private ArrayList<Map<String, String>> arr=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_name);
        ButterKnife.bind(this);
        // If no openid is stored, the request is sent with an empty string.
        openid = MemoryBean.getBean(). getString("openid","");
        txtBackContent.setText("返回");
        txtCenter.setText("黑名单");
        // Builds the adapter before the request starts, so it exists by the time the handler calls
        // notifyDataSetChanged.
        initView();
        BlackFriend();
    }

    private void initView() {
        // Nested scrolling is turned off so this list does not take part in a parent's nested
        // scrolling.
        reBlack.setNestedScrollingEnabled(false);
        adapter=new MineFriendAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reBlack.setLayoutManager(layout);
        reBlack.setAdapter(adapter);
        adapter.setItemClick(new MineFriendAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
            }
        });
    }

    private void BlackFriend() {
        // Emptying the list before each request means rows from the reply are not added after old
        // ones.
        arr.clear();
        // Keys and values are parallel lists: entry i of key is sent with entry i of value.
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myblacklist", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure no message is posted, so the list stays empty.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read once here, on the worker thread, and handed over as a
                    // String.
                    String result = response.body().string();
                    Log.e("我的黑名单:", result);

                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // On a non-success status the body is closed and nothing is posted.
                    response.body().close();
                }
            }
        });
    }
    /**
     * Back arrow handler; the switch checks the one bound id and closes the screen.
     */
    @OnClick(R.id.relative_public_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }
}
