/*
 * Lets a group member pick exactly one other member and hand group management to them. onCreate
 * reads the group id from the intent and the stored openid, creates the list, then LinkData
 * fetches members over OkHttp. The background callback posts the raw JSON to handler, which runs
 * on the main thread, fills three parallel lists and refreshes the adapter. Taps on rows toggle a
 * single selection into listCheck, and the txt_kick_out button sends that id through GroupManager,
 * whose reply closes the screen on status 200. The lists list, listOpen and listBln must keep the
 * same length and order, since a row position indexes all three.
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
 * 管理员转让界面
 */
public class GroupManagerActivity extends AppCompatActivity {
    //返回按钮文字设置
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    //居中标题
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    //群成员列表
    @BindView(R.id.recyclerView_Room_Kick)
    RecyclerView reRoom;
    //对号
    @BindDrawable(R.drawable.icon_duih)
    Drawable drawableDH;
    //圆圈
    @BindDrawable(R.drawable.icon_circle)
    Drawable drawableYQ;
    /**
     * Group id taken from the "group" intent extra and sent with both the member query and the
     * transfer.
     */
    private String groupId;
    /**
     * The signed-in user's openid, used to leave the user out of the member list and as the sender
     * of the transfer.
     */
    private String openid;
    //群成员列表
    private List<String> list;
    //群成员ID列表
    private List<String> listOpen=new LinkedList<>();
    //群成员已选中的ID列表
    private List<String> listCheck=new LinkedList<>();
    //布尔列表
    private List<Boolean> listBln=new LinkedList<>();
    //群成员列表适配器
    private GroupKickAdapter adapter;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views. A message with what 1 carries the member list, 2 a result that triggers
     * a full reload, and 4 the transfer result. Returning false lets Handler's own handleMessage
     * run as well, and that method does nothing here.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    GroupMemBean memBean=new Gson().fromJson(String.valueOf(msg.obj),GroupMemBean.class);
                    if (memBean.getStatus()==200){
                        List<GroupMemBean.DataBean.GroupMemberBean> memberBeans=memBean.getData().getGroupMember();
                        if (memberBeans.size()!=0){
                            for (int i=0;i<memberBeans.size();i++){
                                // The current user is skipped so they cannot pick themselves. Each
                                // kept member appends to list, listOpen and listBln together, and
                                // true in listBln means the row is not yet selected.
                                if (!openid.equals(memberBeans.get(i).getXyopenid())){
                                    list.add(memberBeans.get(i).getUsername());
                                    listOpen.add(memberBeans.get(i).getXyopenid());
                                    listBln.add(true);
                                }
                            }
                            // Redraws once after the whole batch is added rather than once per
                            // member; an empty member array skips this.
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        ToastUtil.show(memBean.getMsg());
                    }
                    break;
                case 2:
                    ResultBean resultBean=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    if (resultBean.getStatus()==200){
                        // Selections and all three lists are cleared before LinkData, so the
                        // reloaded members replace the old ones instead of being appended after
                        // them, which would break the index alignment.
                        initClear();
                        LinkData();
                        ToastUtil.show(resultBean.getMsg());
                    }else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                case 4:
                    //群管理权转让
                    ResultBean resultBean1=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    if (resultBean1.getStatus()==200){
                        ToastUtil.show(resultBean1.getMsg());
                        // The transfer succeeded, so the screen closes after the server's message
                        // is shown.
                        finish();
                    }else {
                        ToastUtil.show(resultBean1.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        groupId=getIntent().getStringExtra("group");
        // Falls back to an empty string when no openid is stored.
        openid=MemoryBean.getBean().getString("openid","");
        txtBackContent.setText("返回");
        txtCenter.setText("群管理权转让");
        // The list is created before initView because the adapter is constructed from it, and the
        // member reply fills it later.
        list=new LinkedList<>();
        initView();
        LinkData();
    }
    /**
     * 初始化界面
     */
    private void initView() {
        //适配器
        adapter=new GroupKickAdapter(list);
        //嵌套滑动
        reRoom.setNestedScrollingEnabled(false);
        LinearLayoutManager layout=new LinearLayoutManager(this);
        reRoom.setLayoutManager(layout);
        reRoom.setAdapter(adapter);
        //条目点击事件
        adapter.setItemClick(new GroupKickAdapter.OnItemClick() {
            @Override
            public void onClick(int position, ImageView imageView) {
                // Example: with row 0 selected, tapping row 2 only shows a toast because listCheck
                // already holds one id. Tapping row 0 again restores the circle, marks it true and
                // removes its id, which frees the slot.
                if (listBln.get(position)) {
                    if (listCheck.size()<1){
                        imageView.setImageDrawable(drawableDH);
                        listCheck.add(listOpen.get(position));
                        listBln.set(position,false);
                        Log.e("添加后",listCheck.toString());
                    }else {
                        ToastUtil.show("只可选择一名群员");
                    }
                } else {
                    imageView.setImageDrawable(drawableYQ);
                    listBln.set(position,true);
                    // The id is passed as an object, so remove drops that value rather than an
                    // index.
                    listCheck.remove(listOpen.get(position));
                    Log.e("移除后",listCheck.toString());
                }
            }
        });
    }

    /**
     * 清空所有列表数据
     */
    private void initClear() {
        listCheck.clear();
        list.clear();
        listBln.clear();
        listOpen.clear();
    }

    /**
     * 网络请求获取群成员列表
     */
    private void LinkData() {
        // Keys and values are matched by position: groupId, a fixed mark of 2 and an empty search,
        // posted to the groupmember endpoint.
        List<String> key=new LinkedList<>();
        key.add("groupId");
        key.add("mark");
        key.add("search");
        List<String> value=new LinkedList<>();
        value.add(groupId);
        value.add("2");
        value.add("");
        Call call=OkHttpUtil.OkPost(BaseUrl.baseLink+"groupmember",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only cancels the call, so the list stays empty and the user
                // sees no message.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // string() reads the whole body and closes it, which is why only the
                    // unsuccessful branch calls close.
                    String result=response.body().string();
                    Log.e("群成员",result);
                    // This callback runs on an OkHttp worker thread, so the JSON goes to the
                    // main-thread handler instead of being parsed and shown here.
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }else {
                    response.close();
                }
            }
        });
    }

    /**
     * 群管理权转让
     */
    private void GroupManager() {
        List<String> keys=new LinkedList<>();
        keys.add("fromxyopenid");
        keys.add("groupId");
        keys.add("toxyopenid");
        List<String> values=new LinkedList<>();
        values.add(openid);
        values.add(groupId);
        // Only the first selected id is sent. OnClick checks that listCheck is not empty, and the
        // row tap handler keeps it to at most one id.
        values.add(listCheck.get(0));
        Call call=OkHttpUtil.OkPost(BaseUrl.baseLink+"grouptransfer",keys,values);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result=response.body().string();
                    Log.e("管理器转让",result);
                    Message msg=handler.obtainMessage();
                    // A message with what 4 is routed to the transfer branch of handler, which
                    // closes the screen on success.
                    msg.what=4;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }else {
                    response.close();
                }
            }
        });
    }
    @OnClick({R.id.relative_public_back,R.id.txt_kick_out})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_kick_out:
                // Guards GroupManager, which reads listCheck.get(0) and would throw on an empty
                // list.
                if (listCheck.size()!=0){
                    GroupManager();
                }else {
                    ToastUtil.show("请选择要转让的群员");
                }
                break;
            default:
                break;
        }
    }
}
