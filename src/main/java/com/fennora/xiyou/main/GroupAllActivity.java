/*
 * Shows the user's two kinds of group chats in two lists: activity rooms from the chatroomlist
 * endpoint and interest groups from the mygrouplist endpoint. Every onResume clears both lists and
 * posts the stored openid to each endpoint. The OkHttp callbacks hand the raw JSON to a Handler,
 * which parses it with Gson and refills a list of row maps plus parallel id, name, avatar and
 * master lists that share its indexes. Tapping a row registers that group with RongIM, opens its
 * chat, and records in SharedPreferences whether the id is a "room" or a "group".
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.GroupAdapter;
import com.fennora.xiyou.adapter.GroupChatAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ChatRoomBean;
import com.fennora.xiyou.retro_gson.GroupDataBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Describe:我的群聊列表activity
 */
public class GroupAllActivity extends AppCompatActivity implements RongIM.GroupUserInfoProvider {
    @BindView(R.id.public_txt_back_content) TextView txtBackContent;
    @BindView(R.id.public_txt_center) TextView txtCenter;
    @BindView(R.id.public_txt_right) TextView txtRight;

    @BindView(R.id.recyclerView_Group) RecyclerView reGroup;
    @BindView(R.id.recyclerView_Group2) RecyclerView reGroup2;

    @BindView(R.id.txt_all_group_act) TextView txtAct;
    @BindView(R.id.txt_all_group_hobby) TextView txtHobby;
    @BindView(R.id.img_act_group_quest) ImageView imgQuest;

    /**
     * Adapter for the activity-room list reGroup, backed by arr; adapter2 drives reGroup2 from
     * arr2.
     */
    private GroupChatAdapter adapter;
    private GroupAdapter adapter2;

    /**
     * One non-cancelable loading dialog is shared by both requests, so whichever request finishes
     * first dismisses it.
     */
    private Dialog dialog;
    /**
     * Preferences from MemoryBean, read for openid here and written on each row tap.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private String openid;

    /**
     * Parallel to arr2: entry i of each list describes row i of the interest-group list, so all
     * four lists and arr2 must be cleared and appended together or a tap opens the wrong group.
     */
    private List<String> listGroupID=new LinkedList<>();
    private List<String> listGroupName=new LinkedList<>();
    private List<String> listGroupType=new LinkedList<>();
    private List<String> listGroupHead=new LinkedList<>();


    /**
     * Parallel to arr for activity rooms, in the same order: the user's own rooms first, then
     * other rooms. listLType holds "0" for an own room and "1" for another, and listLOpen holds
     * each room's master id.
     */
    private List<String> listLID=new LinkedList<>();
    private List<String> listLName=new LinkedList<>();
    private List<String> listLType=new LinkedList<>();
    private List<String> listLHead=new LinkedList<>();
    private List<String> listLOpen=new LinkedList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_all);

        ButterKnife.bind(this);

        // Built once with the dialog_load layout; being non-cancelable, it is hidden only by a
        // request callback or by onDestroy.
        dialog=new Dialog(GroupAllActivity.this,R.style.styletest);
        RelativeLayout view= (RelativeLayout) LayoutInflater.from(GroupAllActivity.this).inflate(R.layout.dialog_load,null);
        dialog.setContentView(view);
        dialog.setCancelable(false);


        txtBackContent.setText("返回");
        txtCenter.setText("我的社群");

        // Both RecyclerViews neither take focus nor take part in nested scrolling.
        reGroup.setFocusable(false);
        reGroup.setNestedScrollingEnabled(false);

        reGroup2.setFocusable(false);
        reGroup2.setNestedScrollingEnabled(false);

        sp= MemoryBean.getBean();
        editor=sp.edit();

        // Falls back to an empty string when no openid is stored, and that value is then sent as
        // is in both requests.
        openid=sp.getString("openid","");


        // The adapters must exist before onResume, because both loaders call notifyDataSetChanged
        // on them.
        initReView();
        // Registers this activity as RongIM's group user info provider; see getGroupUserInfo.
        RongIM.setGroupUserInfoProvider(this,true);
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return, for example back from a chat or from
        // GroupCreateActivity, so both lists are reloaded each time.
        super.onResume();
        //请求我的活动群和标签群数据
        LinkData();
        LinkGroup();

    }

    private void initReView(){
        // arr and arr2 are declared below the handler, but as field initializers they are already
        // built by the time onCreate calls this method.
        adapter=new GroupChatAdapter(arr);
        LinearLayoutManager layout=new LinearLayoutManager(GroupAllActivity.this);
        reGroup.setLayoutManager(layout);
        reGroup.setAdapter(adapter);

        adapter.setOnItemClick(new GroupChatAdapter.OnItemClick() {
            @Override
            public void onClick(final int position) {
                // The provider captures the tapped room and returns it only when asked about that
                // room's id. Each tap replaces the provider set by the previous tap.
                final Group room=new Group(listLID.get(position),listLName.get(position),Uri.parse(listLHead.get(position)));
                RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                    @Override
                    public Group getGroupInfo(String s) {
                        return room.getId().equals(s) ? room : null;
                    }
                },true);

                // Puts the tapped room into RongIM's group info cache before the chat opens, so
                // the cache already holds its name and avatar.
                RongIM.getInstance().refreshGroupInfoCache(new Group(listLID.get(position),listLName.get(position),Uri.parse(listLHead.get(position))));

                RongIM.getInstance().startGroupChat(GroupAllActivity.this,listLID.get(position),listLName.get(position));
                // Marks the id as an activity room and stores the room's master id under the id
                // followed by "open"; apply writes asynchronously.
                editor.putString(listLID.get(position),"room");
                editor.putString(listLID.get(position)+"open",listLOpen.get(position));
                editor.apply();
            }
        });

        adapter2=new GroupAdapter(arr2);
        LinearLayoutManager layout2=new LinearLayoutManager(GroupAllActivity.this);
        reGroup2.setLayoutManager(layout2);
        reGroup2.setAdapter(adapter2);

        adapter2.setOnItemClick(new GroupAdapter.OnItemClick() {
            @Override
            public void onClick(final int position) {
                // Same registration as an activity-room tap, but taken from the interest-group
                // lists at the same position; no master id is stored for these.
                final Group group=new Group(listGroupID.get(position),listGroupName.get(position),Uri.parse(listGroupHead.get(position)));
                RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                    @Override
                    public Group getGroupInfo(String s) {
                        return group.getId().equals(s) ? group : null;
                    }
                },true);

                RongIM.getInstance().refreshGroupInfoCache(new Group(listGroupID.get(position),listGroupName.get(position),Uri.parse(listGroupHead.get(position))));

                RongIM.getInstance().startGroupChat(GroupAllActivity.this,listGroupID.get(position),listGroupName.get(position));

                // Marks the id as an interest group, overwriting any "room" value stored earlier
                // under the same id.
                editor.putString(listGroupID.get(position),"group");
                editor.apply();
            }
        });
    }
    //获取我的群聊数据
    private void LinkData(){
        // Rows are cleared before sending, so a failed or non-200 reply leaves the interest list
        // empty.
        dialog.show();
        //先清除集合数据
        listGroupID.clear();
        listGroupName.clear();
        listGroupType.clear();
        listGroupHead.clear();
        arr2.clear();
        adapter2.notifyDataSetChanged();
        List<String> key=new LinkedList<>();
        key.add("xyopenid");
        List<String> value=new LinkedList<>();
        value.add(openid);
        // Posts xyopenid with the stored openid through OkHttpUtil. The callbacks below run off
        // the main thread, which is why the body is passed to the handler.
        Call call=OkHttpUtil.OkPost(BaseUrl.baseLink+"mygrouplist",key,value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    dialog.dismiss();
                    // string() reads and closes the body, so the body can be consumed only once.
                    String result=response.body().string();
                    Log.e("我的所有群",result);
                    // what=1 routes the JSON to the interest-group branch of the handler.
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }
                else {
                    // On a non-2xx reply the body is closed unread and nothing reaches the
                    // handler.
                    response.body().close();
                    dialog.dismiss();
                }
            }
        });
    }
    //获取聊天群的数据
    private void LinkGroup(){
        // Follows the same flow as LinkData, but for the activity-room list and sending what=2.
        dialog.show();
        listLID.clear();
        listLName.clear();
        listLType.clear();
        listLHead.clear();
        listLOpen.clear();
        arr.clear();
        adapter.notifyDataSetChanged();
        List<String> key=new LinkedList<>();
        key.add("xyopenid");
        List<String> value=new LinkedList<>();
        value.add(openid);

        Call call=OkHttpUtil.OkPost(BaseUrl.baseLink+"chatroomlist",key,value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    dialog.dismiss();
                    String result=response.body().string();
                    Log.e("我的临时群",result);
                    Message msg=handler.obtainMessage();
                    msg.what=2;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }
                else {
                    response.body().close();
                    dialog.dismiss();
                }
            }
        });
    }

    //解析
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1://个人兴趣群
                    // Gson maps the JSON onto GroupDataBean, and rows are added only when the
                    // status is 200.
                    GroupDataBean dataBean=new Gson().fromJson(String.valueOf(msg.obj),GroupDataBean.class);
                    if (dataBean.getStatus()==200){
                        List<GroupDataBean.DataBean> dataBeans=dataBean.getData();
                        if (dataBeans.size()!=0){
                            // The section header is set only when at least one group came back;
                            // nothing here clears it again.
                            txtHobby.setText("兴趣群");
                        }
                        for (int i=0;i<dataBeans.size();i++){
                            Map<String,String> map=new HashMap<>();
                            map.put("img", dataBeans.get(i).getGroupAvater());
                            map.put("name", dataBeans.get(i).getGroupName());
                            map.put("label", dataBeans.get(i).getStyle());
                            // owner is "1" when the group's master equals the stored openid, and
                            // "0" otherwise.
                            if (dataBeans.get(i).getGroupMaster().equals(openid)) {
                                //我是否是群主
                                map.put("owner", "1");
                            }
                            else{
                                map.put("owner", "0");
                            }

                            // Appended at the same index as the map added to arr2 below.
                            listGroupID.add(dataBeans.get(i).getGroupId());
                            listGroupName.add(dataBeans.get(i).getGroupName());
                            listGroupType.add(dataBeans.get(i).getStyle());
                            listGroupHead.add(dataBeans.get(i).getGroupAvater());

                            arr2.add(map);
                        }
                        adapter2.notifyDataSetChanged();
                    }
                    break;
                case 2://活动群
                    // The reply holds two lists, mychatroom and otherchatroom, and own rooms are
                    // appended first. For example, 2 own and 3 other rooms give positions 0-1 with
                    // owner "1" and type "0", then positions 2-4 with owner "0" and type "1".
                    ChatRoomBean roomBean=new Gson().fromJson(String.valueOf(msg.obj),ChatRoomBean.class);
                    if (roomBean.getStatus()==200){
                        ChatRoomBean.DataBean beanData=roomBean.getData();
                        List<ChatRoomBean.DataBean.MychatroomBean> myRoom=beanData.getMychatroom();
                        if (myRoom.size()!=0){
                            txtAct.setText("活动群");
                            // The help icon beside the header appears only when the user has at
                            // least one own room.
                            imgQuest.setVisibility(View.VISIBLE);
                        }
                        for (int i=0;i<myRoom.size();i++){
                            Map<String,String> map=new HashMap<>();
                            map.put("img",myRoom.get(i).getGroupAvater());
                            map.put("name",myRoom.get(i).getGroupName());
                            map.put("label",myRoom.get(i).getGroupStyle());

                            listLID.add(myRoom.get(i).getGroupId());
                            listLName.add(myRoom.get(i).getGroupName());
                            listLHead.add(myRoom.get(i).getGroupAvater());
                            listLOpen.add(myRoom.get(i).getGroupMaster());

                            listLType.add("0");

                            map.put("owner","1");
                            arr.add(map);
                        }
                        // Other rooms are listed even when mychatroom is empty, but then the
                        // header and help icon stay as they were.
                        List<ChatRoomBean.DataBean.OtherchatroomBean> otherRoom=beanData.getOtherchatroom();
                        for (int i=0;i<otherRoom.size();i++){
                            Map<String,String> map=new HashMap<>();
                            map.put("img",otherRoom.get(i).getGroupAvater());
                            map.put("name",otherRoom.get(i).getGroupName());
                            map.put("label",otherRoom.get(i).getGroupStyle());

                            listLID.add(otherRoom.get(i).getGroupId());
                            listLName.add(otherRoom.get(i).getGroupName());
                            listLHead.add(otherRoom.get(i).getGroupAvater());
                            listLOpen.add(otherRoom.get(i).getGroupMaster());

                            listLType.add("1");

                            map.put("owner","0");
                            arr.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well, and that method
            // does nothing here.
            return false;
        }
    });
    /**
     * Row maps with the keys img, name, label and owner: arr feeds reGroup and arr2 feeds
     * reGroup2.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private ArrayList<Map<String, String>> arr2 = new ArrayList<>();
    @OnClick({R.id.relative_public_back,R.id.relative_my_group,R.id.img_act_group_quest})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.relative_my_group:
                startActivity(new Intent(GroupAllActivity.this,GroupCreateActivity.class));
                break;
            case R.id.img_act_group_quest:
                new AlertDialog.Builder(GroupAllActivity.this,R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                        .setTitle("提示")
                        .setMessage("活动结束后活动群自动解散哦")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here because the dialog is non-cancelable and may still be showing while a
        // request is pending.
        dialog.dismiss();
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String s, String s1) {
        return null;
    }
}
