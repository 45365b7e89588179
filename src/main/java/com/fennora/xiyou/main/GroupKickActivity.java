/*
 * Shows the members of a temporary group chat, lets the user mark several of them and removes the
 * marked ones from the group. LinkData posts the group id to chatroommember, and the handler's
 * case 1 fills the parallel lists, leaving out the user's own openid. Row taps toggle a mark
 * through listBln and keep listCheck in step. The kick button runs RemoveMember; on a 200 reply,
 * case 2 clears every list and reloads the members through LinkData so the list matches the
 * group's new state. Both network replies reach the UI through the one handler.
 */
package com.fennora.xiyou.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.GroupKickAdapter;
import com.fennora.xiyou.okhttp.ImageUtil;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.GroupRoomBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//临时群聊踢出群员
public class GroupKickActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.recyclerView_Room_Kick)
    RecyclerView reRoom;

    private String groupId;
    private String openid;
    private GroupKickAdapter adapter;

    /**
     * list, listOpen and listBln share one index per shown member; listCheck holds only the marked
     * openids.
     */
    private List<String> listOpen;//群员的openid,存于此
    private List<String> listCheck;//选中要踢出的群员
    /**
     * true means the row is currently unmarked.
     */
    private List<Boolean> listBln;//判断是否未选中
    private List<String> list;//显示的群员

    @BindDrawable(R.drawable.icon_duih)
    Drawable drawableDH;//选中
    @BindDrawable(R.drawable.icon_circle)
    Drawable drawableYQ;//未选中

    /**
     * Created with the main thread's looper, so both cases below run on the UI thread after the
     * background OkHttp callbacks.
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

                        // An empty member list changes nothing on screen.
                        if (roomBeans.size() != 0) {
                            for (int i = 0; i < roomBeans.size(); i++) {
                                // The current user is skipped. Example: members [me, A, B] give
                                // list [A, B], listOpen [A's id, B's id] and listBln [true, true],
                                // so position 0 is A.
                                if (!openid.equals(roomBeans.get(i).getXyopenid())) {
                                    list.add(roomBeans.get(i).getUsername());
                                    listOpen.add(roomBeans.get(i).getXyopenid());
                                    listBln.add(true);
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }

                    break;
                case 2:
                    // After a successful removal the order matters. The lists are cleared and the
                    // adapter notified, so it shows no rows. LinkData then refills them through
                    // case 1. Without clearing, the reloaded members would be appended after the
                    // old ones and the indices would no longer match.
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        initClear();
                        adapter.notifyDataSetChanged();
                        LinkData();
                        ToastUtil.show(resultBean.getMsg());
                    } else {
                        // On failure the server's message is shown and the current marks are kept.
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_kick);
        // The lists must exist before initView hands list to the adapter and the click handler
        // reads the others.
        list = new LinkedList<>();
        listOpen = new LinkedList<>();
        listCheck = new LinkedList<>();
        listBln = new LinkedList<>();
        // Must follow setContentView so the views and drawables can be bound.
        ButterKnife.bind(this);

        groupId = getIntent().getStringExtra("group");
        openid = MemoryBean.getBean().getString("openid", "");
        txtBackContent.setText("返回");
        txtCenter.setText("踢出群员");

        initView();
        LinkData();
    }

    private void initView() {
        adapter = new GroupKickAdapter(list);
        reRoom.setNestedScrollingEnabled(false);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reRoom.setLayoutManager(layout);
        reRoom.setAdapter(adapter);

        // listBln at the tapped position decides the action. If it is true, the row is shown as
        // marked, its openid is added to listCheck and the flag becomes false; otherwise the steps
        // are reversed. Example: tapping A twice gives listCheck [A] and then [].
        adapter.setItemClick(new GroupKickAdapter.OnItemClick() {
            @Override
            public void onClick(int position, ImageView imageView) {
                if (listBln.get(position)) {
                    imageView.setImageDrawable(drawableDH);
                    listCheck.add(listOpen.get(position));
                    listBln.set(position, false);
                    Log.e("添加后", listCheck.toString());
                } else {
                    imageView.setImageDrawable(drawableYQ);
                    listBln.set(position, true);
                    // remove(Object) drops the first matching openid.
                    listCheck.remove(listOpen.get(position));
                    Log.e("移除后", listCheck.toString());
                }
            }
        });

    }

    //清除数据
    private void initClear() {
        // All four lists are cleared together so that the indices stay aligned when LinkData
        // refills them.
        listCheck.clear();
        list.clear();
        listBln.clear();
        listOpen.clear();
    }


    private void LinkData() {
        List<String> key = new LinkedList<>();
        key.add("groupId");

        List<String> value = new LinkedList<>();
        value.add(groupId);

        // Only groupId is sent; the reply is handled as message 1.
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "chatroommember", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The user gets no feedback on a network failure.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // body().string() reads the body to its end and can only be called once.
                    String result = response.body().string();

                    Log.e("踢出我的临时群", result);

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

    //踢出
    private void RemoveMember() {
        // memberstr carries every marked openid joined by ImageUtil.Spell; the reply is handled as
        // message 2.
        List<String> key = new LinkedList<>();
        key.add("memberstr");
        key.add("groupId");

        List<String> value = new LinkedList<>();
        value.add(ImageUtil.Spell(listCheck));
        value.add(groupId);

        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "removemember", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();

                    Log.e("踢出结果", result);


                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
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
                // The request is sent only when at least one member is marked.
                if (listCheck.size() != 0) {
                    RemoveMember();
                } else {
                    ToastUtil.show("请选择要踢出的群员");
                    break;
                }
                break;
        }
    }
}
