/*
 * Shows the current user's notices for friend requests, group-join requests and group invites, and
 * lets the user accept or refuse the pending ones. onCreate binds the views, reads the stored
 * openid, builds the list adapter and posts one request for the notice list. OkHttp replies arrive
 * on a worker thread and are passed to the main-thread handler as messages: what 1 carries the
 * list, and 2 to 4 carry accept or refuse replies. The handler turns each notice into a row map in
 * arr. It also appends that row's class, type, status, other user's openid and group id to five
 * parallel lists, so one adapter position indexes all six. Row clicks read those lists to choose
 * JoinGroup, AddFriend or InviteJoinGroup, and each sends an outcome code and the clicked position
 * back with its reply so the adapter can update that row.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.NoticeYouAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.NoticeFriendBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.CalculateTime;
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

/**
 * Description:游友动态提醒类
 */
public class NoticeFriendActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtClear;
    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView reYou;//消息提醒内容
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.img_no_data)
    ImageView imgData; //没有数据显示的View

    /**
     * The five lists below are filled in the same loop iteration as arr, so index i in each
     * describes adapter row i. The accept and refuse callbacks read them by position and rely on
     * that alignment.
     */
    private List<String> listClass=new LinkedList<>();//类名
    private List<Integer> listType=new LinkedList<>();//我作为请求者还是被请求者
    private List<Integer> listStatus=new LinkedList<>();//状态
    private List<String> listOpen=new LinkedList<>();//请求者openid
    private List<String> listGroup=new LinkedList<>();//请求群的hid
    /**
     * Built in a field initializer while the activity is constructed on the main thread, so it
     * runs on the main looper. Network callbacks post here, so views and arr are only touched on
     * that thread. Returning false lets Handler.handleMessage run as well, and the base version
     * does nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //获取数据
                    // Reply of youyourequestlist. Only status 200 counts as success; any other
                    // status shows the no-data image, as an empty data list does.
                    NoticeFriendBean friendBean = new Gson().fromJson(String.valueOf(msg.obj), NoticeFriendBean.class);
                    if (friendBean.getStatus() == 200) {
                        List<NoticeFriendBean.DataBean> dataBeans=friendBean.getData();
                        if (dataBeans.size()==0){
                            imgData.setVisibility(View.VISIBLE);
                        } else {
                            //有响应数据
                            for (int i=0;i<dataBeans.size();i++){
                                Map<String,String> map = new HashMap<>();
                                switch (dataBeans.get(i).getClassX()){
                                    // Group-join codes are 0 refused, 1 agreed and 3 pending, and
                                    // the avatar is the group's. Example: type 2 with status 3
                                    // gives "<username>申请加入我的<groupName>", which is the only kind
                                    // of group row the accept and refuse clicks act on.
                                    case "group":
                                       if (dataBeans.get(i).getType()==1) {
                                           map.put("img",dataBeans.get(i).getGroupAvater());
                                           switch (dataBeans.get(i).getStatus()){
                                               case 0:
                                                   map.put("name",dataBeans.get(i).getUserinfo().getUsername()+"不同意我申请加入"+dataBeans.get(i).getGroupName());
                                                   break;
                                               case 1:
                                                   map.put("name",dataBeans.get(i).getUserinfo().getUsername()+"同意我申请加入"+dataBeans.get(i).getGroupName());
                                                   break;
                                               case 3:
                                                   map.put("name","我申请加入"+dataBeans.get(i).getUserinfo().getUsername()+"的"+dataBeans.get(i).getGroupName()+"正在审核中");
                                                   break;
                                           }
                                        }
                                        if (dataBeans.get(i).getType()==2){
                                            map.put("img",dataBeans.get(i).getGroupAvater());
                                            switch (dataBeans.get(i).getStatus()){
                                                case 0:
                                                    map.put("name","我拒绝"+dataBeans.get(i).getUserinfo().getUsername()+"申请加入我的"+dataBeans.get(i).getGroupName());
                                                    break;
                                                case 1:
                                                    map.put("name","我同意"+dataBeans.get(i).getUserinfo().getUsername()+"申请加入我的"+dataBeans.get(i).getGroupName());
                                                    break;
                                                case 3:
                                                    map.put("name",dataBeans.get(i).getUserinfo().getUsername()+"申请加入我的"+dataBeans.get(i).getGroupName());
                                                    break;
                                            }
                                        }
                                        break;
                                    // Friend notices use a different code set (1 pending, 2
                                    // agreed, 3 refused) and take the avatar from the other user
                                    // rather than a group.
                                    case "friend":
                                        if (dataBeans.get(i).getType()==1){
                                            map.put("img",dataBeans.get(i).getUserinfo().getUseravater());
                                            switch (dataBeans.get(i).getStatus()){
                                                case 1:
                                                    map.put("name","我申请加"+dataBeans.get(i).getUserinfo().getUsername()+"为好友正在审核中");
                                                    break;
                                                case 2:
                                                    map.put("name",dataBeans.get(i).getUserinfo().getUsername()+"同意我加为好友");
                                                    break;
                                                case 3:
                                                    map.put("name",dataBeans.get(i).getUserinfo().getUsername()+"拒绝加为好友");
                                                    break;
                                            }
                                        }
                                        if (dataBeans.get(i).getType()==2){
                                            map.put("img",dataBeans.get(i).getUserinfo().getUseravater());
                                            switch (dataBeans.get(i).getStatus()){
                                                case 1:
                                                    map.put("name",dataBeans.get(i).getUserinfo().getUsername()+"申请加为好友");
                                                    break;
                                                case 2:
                                                    map.put("name","我同意"+dataBeans.get(i).getUserinfo().getUsername()+"加为好友");
                                                    break;
                                                case 3:
                                                    map.put("name","我拒绝"+dataBeans.get(i).getUserinfo().getUsername()+"加为好友");
                                                    break;
                                            }
                                        }
                                        break;
                                    // Invite notices use the same 1/2/3 codes as friend notices,
                                    // with the other user's avatar and the group name in the text.
                                    case "invitetogroup":
                                        if (dataBeans.get(i).getType()==1) {
                                            map.put("img",dataBeans.get(i).getUserinfo().getUseravater());
                                            switch (dataBeans.get(i).getStatus()){
                                                case 1:
                                                    map.put("name","我邀请"+dataBeans.get(i).getUserinfo().getUsername()+"加入"+dataBeans.get(i).getGroupName()+"正在等待中");
                                                    break;
                                                case 2:
                                                    map.put("name",dataBeans.get(i).getUserinfo().getUsername()+"同意我的邀请成功加入"+dataBeans.get(i).getGroupName());
                                                    break;
                                                case 3:
                                                    map.put("name",dataBeans.get(i).getUserinfo().getUsername()+"拒绝我的邀请加入"+dataBeans.get(i).getGroupName());
                                                    break;
                                            }
                                        }
                                        if (dataBeans.get(i).getType()==2){
                                            map.put("img",dataBeans.get(i).getUserinfo().getUseravater());
                                            switch (dataBeans.get(i).getStatus()){
                                                case 1:
                                                    map.put("name",dataBeans.get(i).getUserinfo().getUsername()+"邀请我加入"+dataBeans.get(i).getGroupName());
                                                    break;
                                                case 2:
                                                    map.put("name","我同意"+dataBeans.get(i).getUserinfo().getUsername()+"邀请加入"+dataBeans.get(i).getGroupName());
                                                    break;
                                                case 3:
                                                    map.put("name","我拒绝"+dataBeans.get(i).getUserinfo().getUsername()+"邀请加入"+dataBeans.get(i).getGroupName());
                                                    break;
                                            }
                                        }
                                        break;
                                }
                                // These four keys are set for every notice whatever its class or
                                // status, so the adapter always finds content, class, type and
                                // status even when name is absent.
                                map.put("content",CalculateTime.secondToDate(dataBeans.get(i).getEditTime()));
                                map.put("class",dataBeans.get(i).getClassX());
                                map.put("type",dataBeans.get(i).getType()+"");
                                map.put("status",dataBeans.get(i).getStatus()+"");
                                // Appended alongside arr.add below, which keeps these lists and
                                // arr the same length and order. getUserinfo is read for every
                                // notice here, not only for the classes handled above.
                                listClass.add(dataBeans.get(i).getClassX());
                                listType.add(dataBeans.get(i).getType());
                                listStatus.add(dataBeans.get(i).getStatus());
                                listOpen.add(dataBeans.get(i).getUserinfo().getXyopenid());
                                listGroup.add(dataBeans.get(i).getGroupId());
                                arr.add(map);
                            }
                            // Rows go straight into arr, the list the adapter was built on, so a
                            // full refresh is enough to show them.
                            adapter.notifyDataSetChanged();
                            // noData is hidden in onCreate and shown only once at least one row
                            // exists. The empty and error paths show imgData instead.
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2: //加群通知
                    // Reply from JoinGroup, where arg1 is 3 for agree or 4 for refuse.
                    ResultBean bean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean.getStatus() == 200) {
                        // arg1 says which of the six agree or refuse outcomes this was, and
                        // arg2 is the clicked row. On a non-200 reply only the message is
                        // shown and the adapter is left as it is.
                        adapter.setSelect(msg.arg1,msg.arg2);//刷新适配器
                        ToastUtil.show(bean.getMsg());
                    } else {
                        ToastUtil.show(bean.getMsg());
                    }
                    break;
                case 3://游友通知
                    // Reply from AddFriend, where arg1 is 1 for agree or 2 for refuse; success and
                    // failure are handled as in case 2.
                    ResultBean bean1 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean1.getStatus() == 200) {
                        adapter.setSelect(msg.arg1,msg.arg2);//刷新适配器
                        ToastUtil.show(bean1.getMsg());
                    } else {
                        ToastUtil.show(bean1.getMsg());
                    }
                    break;
                case 4: //群通知
                    // Reply from InviteJoinGroup, where arg1 is 5 for agree or 6 for refuse.
                    ResultBean bean2 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean2.getStatus() == 200) {
                        adapter.setSelect(msg.arg1,msg.arg2);//刷新适配器
                        ToastUtil.show(bean2.getMsg());
                    } else {
                        ToastUtil.show(bean2.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Created in initView, which onCreate runs before LinkData, so it exists before any list reply
     * reaches the handler.
     */
    private NoticeYouAdapter adapter;
    /**
     * Row data shared with the adapter. The handler only appends rows, and only the clear button
     * removes them.
     */
    private ArrayList<Map<String,String>> arr=new ArrayList<>();
    /**
     * type holds the outcome code last set by a request method (1/2 friend, 3/4 group join, 5/6
     * invite), and location holds the last clicked position. Each request copies both into finals
     * when it is sent, because a later click can change these fields before the reply arrives.
     */
    private int type=0,location;//用于操作同意或者拒绝返回的区分类型,默认0:不区分
    /**
     * Current user's openid, read once in onCreate from MemoryBean with an empty-string default.
     */
    private String openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_remind);
        // ButterKnife finds views in the content set on the line above, so this must come after
        // setContentView.
        ButterKnife.bind(this);
        // The list dispatches no nested scroll events.
        reYou.setNestedScrollingEnabled(false);
        txtClear.setText("一键清空");
        noData.setVisibility(View.GONE);//数据View为空

        // Must be read before LinkData, which sends it as xyopenid.
        openid = MemoryBean.getBean().getString("openid","");

        txtBackContent.setText("返回");
        txtCenter.setText("游友提醒");

        // initView runs first so the adapter exists before LinkData's reply is handled.
        initView();
        LinkData();
    }

    private void initView(){
        adapter =new NoticeYouAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reYou.setLayoutManager(layout);
        reYou.setAdapter(adapter);
        adapter.setOnItemClick(new NoticeYouAdapter.OnItemClick() {
            @Override
            public void onOneClick(int position) { //同意
                // Read when the request is sent and carried back in the reply's arg2.
                location=position;
                switch (listClass.get(position)){
                    case "group":
                        if (listType.get(position)==2 && listStatus.get(position)==3) { //申请中,同意加群
                            JoinGroup(listOpen.get(position), listGroup.get(position), "2");
                        }
                        break;
                    case "friend":
                        if (listType.get(position)==2 && listStatus.get(position)==1) { //申请中,同意加好友
                            AddFriend(listOpen.get(position),"2");
                        }
                        break;
                    case "invitetogroup":
                        InviteJoinGroup(listOpen.get(position),listGroup.get(position),"2");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTwoClick(int position) { //拒绝
               location=position;
                // Refuse mirrors onOneClick with the same conditions, but sends mark 3 instead of
                // 2.
                switch (listClass.get(position)){
                    case "group":
                        if (listType.get(position)==2 && listStatus.get(position)==3) { //申请中,拒绝加群
                            JoinGroup(listOpen.get(position), listGroup.get(position), "3");
                        }
                        break;
                    case "friend":
                        if (listType.get(position)==2 && listStatus.get(position)==1) { //申请中,拒绝加好友
                            AddFriend(listOpen.get(position),"3");
                        }
                        break;
                    case "invitetogroup":
                        InviteJoinGroup(listOpen.get(position), listGroup.get(position),"3");
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Posts the current openid to youyourequestlist and forwards a successful body as message what
     * 1. On failure or a non-success code nothing reaches the handler, so the list and both empty
     * views stay as they are.
     */
    private void LinkData(){
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink+"youyourequestlist",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // string() reads the whole body and closes it, so the body is read only once,
                    // here. This runs on an OkHttp worker thread, which is why the result goes
                    // through the handler.
                    String result = response.body().string();
                    Log.e("游友提醒消息",result);

                    Message msg = handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                } else {
                    // The body is not read on this path, so the response is closed here to release
                    // it.
                    response.close();
                }
            }
        });
    }
    /**
     * 点击加群通知(同意或者拒绝)
     * @param dfID 申请加群者的openid
     * @param hid  群id
     * @param mark  同意或拒绝标识
     */
    private void JoinGroup(String dfID, String hid, String mark) {
        // Sends the applicant's openid as xyopenid, rather than the current user's, together with
        // the group id and mark 2 (agree) or 3 (refuse).
        List<String> key=new LinkedList<>();
        key.add("xyopenid");
        key.add("groupId");
        key.add("mark");
        List<String> value = new LinkedList<>();
        value.add(dfID);
        value.add(hid);
        value.add(mark);
        // Maps mark to outcome code 3 or 4. Any other mark leaves type at its previous value.
        switch (mark){
            case "2":
                type = 3;
                break;
            case "3":
                type=4;
                break;
        }
        // Takes type and location as they are at send time. The reply carries them in arg1 and
        // arg2 even if the user clicks another row first.
        final int reqType = type, reqLocation = location;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink+"groupisagree",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result = response.body().string();
                    Log.e("加群返回结果",result);
                    Message msg = handler.obtainMessage();
                    // what 2 routes the reply to the group-join branch of the handler.
                    msg.what=2;
                    msg.obj=result;
                    msg.arg1=reqType;
                    msg.arg2=reqLocation;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }
    /**
     * 点击邀请加群通知(同意或者拒绝)
     * @param dfID 对方的openid
     * @param hid  群id
     * @param mark  同意或拒绝标识
     */
    private void InviteJoinGroup(String dfID,String hid,String mark){
        // Unlike JoinGroup, this sends both the current user (myxyopenid) and the other user
        // (yqxyopenid), plus the group id and mark.
        List<String> key=new LinkedList<>();
        key.add("myxyopenid");
        key.add("yqxyopenid");
        key.add("groupId");
        key.add("mark");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(dfID);
        value.add(hid);
        value.add(mark);
        // Agree gives outcome code 5 and refuse gives 6; any other mark keeps the previous type.
        switch (mark){
            case "2":
                type = 5;
                break;
            case "3":
                type=6;
                break;
        }
        // Taken at send time for the same reason as in JoinGroup.
        final int reqType = type, reqLocation = location;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink+"invitetogroupisagree",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result = response.body().string();
                    Log.e("邀请加群返回结果",result);
                    Message msg = handler.obtainMessage();
                    // what 4 routes the reply to the invite branch.
                    msg.what=4;
                    msg.obj=result;
                    msg.arg1=reqType;
                    msg.arg2=reqLocation;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }
    /**
     * 点击加游友通知
     * @param dfID 请求加好友的openid
     * @param mark  同意或拒绝
     */
    private void AddFriend(String dfID,String mark){
        // Keys are sent exactly as written: Xyopenid is the current user and Fxyopenid is the user
        // who asked.
        List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        key.add("Fxyopenid");
        key.add("mark");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(dfID);
        value.add(mark);
        // Agree gives outcome code 1 and refuse gives 2; any other mark keeps the previous type.
        switch (mark){
            case "2":
                type = 1;
                break;
            case "3":
                type=2;
                break;
        }
        // Taken at send time so the reply updates the row that was clicked.
        final int reqType = type, reqLocation = location;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink+"friendisagree",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result = response.body().string();
                    Log.e("加好友返回结果",result);
                    Message msg = handler.obtainMessage();
                    // what 3 routes the reply to the friend branch.
                    msg.what=3;
                    msg.obj=result;
                    msg.arg1=reqType;
                    msg.arg2=reqLocation;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Back closes the activity. Clear empties arr, refreshes the list and hides the clear button.
     * The five parallel lists keep their entries.
     */
    @OnClick({R.id.relative_public_back, R.id.public_txt_right})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.public_txt_right:
                arr.clear();
                adapter.notifyDataSetChanged();
                txtClear.setVisibility(View.GONE);
                break;
        }
    }
}
