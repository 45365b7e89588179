/*
 * Shows every member of a group with avatar, name, check-in and payment status, and opens the
 * dialer with a member's number when that row is tapped. initView reads the group ids from the
 * intent and sets up the list. initData posts the first id to chatroommember, and the OkHttp
 * callback hands the JSON to the handler. The handler builds one map per member in arr and stores
 * that member's phone in listPhone at the same index. The kick button opens GroupKickActivity for
 * the same group.
 */
package com.fennora.xiyou.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.GroupRoomAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.GroupRoomBean;
import com.fennora.xiyou.retrofit.BaseUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 群主所有群员
 */

public class GroupRoomActivity extends LoadViewActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView reRoom;
    /**
     * String array from the "group" extra; only element 0 is used, both for the request and for
     * the kick screen.
     */
    private String[] groupId;
    private GroupRoomAdapter adapter;
    /**
     * Built on the main thread with the activity, so rows and visibility change there rather than
     * on the OkHttp thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GroupRoomBean roomBean = new Gson().fromJson(String.valueOf(msg.obj), GroupRoomBean.class);
                    if (roomBean.getStatus() == 200) {
                        GroupRoomBean.DataBean dataBean = roomBean.getData();
                        List<GroupRoomBean.DataBean.GroupMemberBean> roomBeans = dataBean.getGroupMember();
                        // An empty member list, like a non-200 status, shows imgData and leaves
                        // noData hidden.
                        if (roomBeans.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                        } else {
                            for (int i = 0; i < roomBeans.size(); i++) {
                                // Each row is a map with keys img, name, sign and pay, which
                                // GroupRoomAdapter reads.
                                Map<String, String> map = new HashMap<>();
                                map.put("img", roomBeans.get(i).getUseravater());
                                map.put("name", roomBeans.get(i).getUsername());
                                //checkstatus 1未签到  paystatus 1未支付
                                if (roomBeans.get(i).getCheckstatus() == 1) {
                                    map.put("sign", "未签到");
                                } else {
                                    map.put("sign", "已签到");
                                }
                                if (roomBeans.get(i).getPaystatus() == 1) {
                                    map.put("pay", "未支付");
                                } else {
                                    map.put("pay", "已支付");
                                }
                                // listPhone and arr grow in step, so adapter position i maps to
                                // the phone of row i.
                                listPhone.add(roomBeans.get(i).getUsertel());
                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                            // noData starts hidden in initView and is shown only once at least one
                            // member has been added.
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Row data for the adapter, one map per member, at the same index as listPhone.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private List<String> listPhone = new LinkedList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_group_room;
    }

    @Override
    public void initView() {
        txtBackContent.setText("返回");
        txtCenter.setText("所有群员");
        reRoom.setNestedScrollingEnabled(false);
        // initData reads groupId[0], so initView has to run before initData.
        groupId = getIntent().getStringArrayExtra("group");
        LinearLayoutManager layout = new LinearLayoutManager(this);
        adapter = new GroupRoomAdapter(arr);
        reRoom.setLayoutManager(layout);
        reRoom.setAdapter(adapter);
        adapter.setItemClick(new GroupRoomAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                //request permission
                if (ContextCompat.checkSelfPermission(GroupRoomActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without CALL_PHONE, the tap only requests it with request code 2 and nothing
                    // is dialled, so the user must tap again after granting it.
                    ActivityCompat.requestPermissions(GroupRoomActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                } else {
                    Call(listPhone.get(position));
                }
            }
        });
        noData.setVisibility(View.GONE);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; for example, p "123" gives the URI
     * tel:123.
     */
    void Call(String p) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + p);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // The loading view is dismissed on every path: failure, success and non-success responses.
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("groupId");
        List<String> value = new LinkedList<>();
        value.add(groupId[0]);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "chatroommember", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The loading view is dismissed before the body is read, so a slow read does
                    // not keep it on screen.
                    disMiss();
                    String result = response.body().string();
                    Log.e("我的临时群", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-success response is closed and nothing is shown, so neither imgData
                    // nor noData changes.
                    response.close();
                    disMiss();
                }
            }
        });
    }

    @OnClick({R.id.relative_public_back, R.id.txt_kick_out})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_kick_out:
                // Passes groupId[0] as a single string under "group", while this screen receives
                // that extra as an array.
                startActivity(new Intent(this, GroupKickActivity.class)
                        .putExtra("group", groupId[0]));
                break;
        }
    }
}
