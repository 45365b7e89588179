/*
 * Lists events the signed-in user can send an invitation for, and sends one when a row is tapped.
 * initView reads openid and location from shared preferences and the other user's id from the "id"
 * Intent extra. initData posts to "huodonginvitelist" and Invite posts to "invite", each on an
 * OkHttp thread. Both pass the raw body to handler, which fills the list for what = 1 and toasts
 * the server message for what = 2. arr and listId stay index-aligned, so a tapped position selects
 * the event id sent as Hid.
 */
package com.fennora.xiyou.main;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.InviteAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.InviteDataBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class InviteActivity extends LoadViewActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.txt_kick_out)
    TextView txtKick;
    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView reRoom;
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    /**
     * Event ids in the same order as arr; Invite turns the chosen one into text.
     */
    private List<Integer> listId = new LinkedList<>();
    private InviteAdapter adapter;
    /**
     * userID comes from the "id" Intent extra and is null if the caller omitted it; the other
     * three default to "" from preferences.
     */
    private String userID, openid, latitude, longitude;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    InviteDataBean dataBean = new Gson().fromJson(String.valueOf(msg.obj), InviteDataBean.class);
                    // On any other status nothing is shown and the list stays as it was.
                    if (dataBean.getStatus() == 200) {
                        List<InviteDataBean.DataBean> dataBeans = dataBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", dataBeans.get(i).getSMALLPIC());
                            map.put("label", dataBeans.get(i).getHdStyle());
                            map.put("name", dataBeans.get(i).getHdZhuti());
                            // Time and weekday are joined with a single space, e.g. "10:00" and
                            // "Sat" give "10:00 Sat".
                            map.put("time", dataBeans.get(i).getHdTime() + " " + dataBeans.get(i).getHdweek());
                            map.put("address", dataBeans.get(i).getHdAddress());
                            // The "" + prefix turns the numeric counts into strings for the
                            // String-valued map.
                            map.put("num1", "" + dataBeans.get(i).getYCYPeople());
                            map.put("num2", "" + dataBeans.get(i).getZONGPEOPLE());
                            listId.add(dataBeans.get(i).getId());
                            arr.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    //邀请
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

    @Override
    public int initLayout() {
        return R.layout.activity_group_room;
    }

    @Override
    public void initView() {
        SharedPreferences sp = MemoryBean.getBean();
        openid = sp.getString("openid", "");

        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");

        txtKick.setVisibility(View.GONE);
        // getStringExtra returns null when no "id" extra was supplied.
        userID = getIntent().getStringExtra("id");
        txtBackContent.setText("返回");
        txtCenter.setText("邀请");
        reRoom.setNestedScrollingEnabled(false);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        adapter = new InviteAdapter(arr);
        reRoom.setLayoutManager(layout);
        reRoom.setAdapter(adapter);
        adapter.setItemClick(new InviteAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                Invite(position);
            }
        });
    }

    @Override
    public void initData() {
        // The loading view is dismissed in every callback branch.
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("myxyopenid");
        key.add("Latitude");
        key.add("Longitude");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        // The three values are added in the same order as their keys for OkHttpUtil.OkPost.
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "huodonginvitelist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // string() reads the body and closes it; only the else branch closes the
                    // response itself.
                    String result = response.body().string();
                    Log.e("可邀请活动", result);

                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    disMiss();
                    response.close();
                }
            }
        });
    }

    /**
     * position comes from the adapter click and must be a valid index into listId, which holds the
     * ids of the current rows.
     */
    private void Invite(int position) {
        List<String> key = new LinkedList<>();
        showLoadView();
        key.add("Myxyopenid");
        key.add("Yqxyopenid");
        key.add("Hid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(userID);
        // The id becomes decimal text, e.g. 42 gives "42"; the leading "" adds nothing.
        value.add("" + String.valueOf(listId.get(position)));
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "invite", key, value);
        call.enqueue(new Callback() {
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
                    Log.e("邀请结果详情@@@@@", result);

                    Message msg = handler.obtainMessage();
                    // what = 2 sends the result to the toast branch rather than the list branch.
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    disMiss();
                    response.close();
                }
            }
        });
    }

    @OnClick(R.id.relative_public_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }
}
