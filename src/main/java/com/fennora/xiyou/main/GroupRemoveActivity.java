/*
 * Lists the members of one group, leaving out the current user, and lets the user tick several of
 * them and remove them from the group. LinkData posts the group id to the groupmember endpoint.
 * The OkHttp callback passes the raw JSON to the handler as message 1, which fills the lists list,
 * listOpen and listBln by index on the main thread. Tapping a row toggles its listBln flag and
 * adds or removes that member's openid in listCheck. The kick button posts listCheck to
 * removegroupmember; on success, message 2 clears every list and reloads the members through
 * LinkData.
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
import com.fennora.xiyou.adapter.GroupKickAdapter;
import com.fennora.xiyou.okhttp.ImageUtil;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.GroupMemBean;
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

/**
 * 群踢出人界面
 */

public class GroupRemoveActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.recyclerView_Room_Kick)
    RecyclerView reRoom;
    /**
     * Renders list (usernames), so adapter positions line up with listOpen and listBln.
     */
    private GroupKickAdapter adapter;
    private String groupId;
    @BindDrawable(R.drawable.icon_duih)
    Drawable drawableDH;
    @BindDrawable(R.drawable.icon_circle)
    Drawable drawableYQ;
    /**
     * Openids of the listed members, at the same index as list; maps a tapped position to the
     * member to remove.
     */
    private List<String> listOpen = new LinkedList<>();
    /**
     * Openids currently ticked for removal, in tap order; sent as the memberstr value and emptied
     * after a successful removal.
     */
    private List<String> listCheck = new LinkedList<>();
    /**
     * Current user's openid, read in onCreate; the member with this openid is skipped so the user
     * cannot tick themselves.
     */
    private String openid;
    /**
     * Per-row flag that is true while the row is unticked; same index as list and listOpen.
     */
    private List<Boolean> listBln = new LinkedList<>();
    /**
     * Created with the activity on the main thread, so the network callbacks hand their JSON here
     * and all list and view changes run on that thread; what 1 carries the member list and what 2
     * the removal result.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GroupMemBean memBean = new Gson().fromJson(String.valueOf(msg.obj), GroupMemBean.class);
                    if (memBean.getStatus() == 200) {
                        List<GroupMemBean.DataBean.GroupMemberBean> memberBeans = memBean.getData().getGroupMember();
                        // An empty member list leaves the screen unchanged and skips the refresh.
                        if (memberBeans.size() != 0) {
                            for (int i = 0; i < memberBeans.size(); i++) {
                                //剔除自己
                                if (!openid.equals(memberBeans.get(i).getXyopenid())) {
                                    // The three lists grow together, so index i in the adapter,
                                    // listOpen and listBln refers to the same member.
                                    list.add(memberBeans.get(i).getUsername());
                                    listOpen.add(memberBeans.get(i).getXyopenid());
                                    listBln.add(true);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.show(memBean.getMsg());
                    }
                    break;
                case 2:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        // Clearing before the reload stops new members being appended after the
                        // old rows and empties listCheck so removed openids are not sent again.
                        initClear();
                        // The adapter shows an empty list until the reload arrives as message 1.
                        adapter.notifyDataSetChanged();
                        LinkData();
                        ToastUtil.show(resultBean.getMsg());
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
    private List<String> list = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_remove);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("group");
        openid = MemoryBean.getBean().getString("openid", "");
        txtBackContent.setText("返回");
        txtCenter.setText("踢出群员");
        initView();
        // Must follow initView, because the handler's refresh calls adapter.notifyDataSetChanged.
        LinkData();
    }

    private void initView() {
        adapter = new GroupKickAdapter(list);
        reRoom.setNestedScrollingEnabled(false);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reRoom.setLayoutManager(layout);
        reRoom.setAdapter(adapter);
        adapter.setItemClick(new GroupKickAdapter.OnItemClick() {
            @Override
            public void onClick(int position, ImageView imageView) {
                // An unticked row (flag true) gets the tick drawable, its openid is added and the
                // flag flips; a second tap reverses all three. Example: tapping position 2 twice
                // takes listCheck from [] to [openid2] and back to [].
                if (listBln.get(position)) {
                    imageView.setImageDrawable(drawableDH);
                    listCheck.add(listOpen.get(position));
                    listBln.set(position, false);
                    Log.e("添加后", listCheck.toString());
                } else {
                    imageView.setImageDrawable(drawableYQ);
                    listBln.set(position, true);
                    // remove(Object) drops the first equal entry; each tick adds the openid once,
                    // so this undoes that tick.
                    listCheck.remove(listOpen.get(position));
                    Log.e("移除后", listCheck.toString());
                }
            }
        });
    }

    /**
     * Clears all four shared lists together so their indexes stay aligned.
     */
    private void initClear() {
        listCheck.clear();
        list.clear();
        listBln.clear();
        listOpen.clear();
    }

    /**
     * Sends the group id with mark fixed at "2" and an empty search; the handler parses the reply
     * as GroupMemBean.
     */
    private void LinkData() {
        List<String> key = new LinkedList<>();
        key.add("groupId");
        key.add("mark");
        key.add("search");
        List<String> value = new LinkedList<>();
        value.add(groupId);
        value.add("2");
        value.add("");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupmember", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure nothing is shown and the list keeps its current rows.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Runs on the OkHttp callback thread, so only the text is passed on to the
                    // handler.
                    String result = response.body().string();
                    Log.e("群成员", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-success response is closed without a message, so the screen is not
                    // updated.
                    response.close();
                }
            }
        });
    }

    private void RemoveMember() {
        List<String> key = new LinkedList<>();
        key.add("memberstr");
        key.add("groupId");
        List<String> value = new LinkedList<>();
        // The ticked openids are combined into one string by ImageUtil.Spell.
        value.add(ImageUtil.Spell(listCheck));
        value.add(groupId);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "removegroupmember", key, value);
        call.enqueue(new Callback() {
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
                // Posts only when at least one member is ticked; otherwise it shows a prompt.
                if (listCheck.size() != 0) {
                    RemoveMember();
                } else {
                    ToastUtil.show("请选择要踢出的群员");
                }
                break;
        }
    }
}
