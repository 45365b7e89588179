/*
 * Lists the notices of one group, fetched again on each resume by posting the group's id to the
 * groupnoticelist endpoint. The response body goes through a Handler, which parses it with Gson
 * into row maps with theme, time and content for the adapter. The publish button shows only when
 * the group's master matches the stored openid, and it opens GroupBulletinReleaseActivity for the
 * same group.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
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
import com.fennora.xiyou.adapter.GroupBulletinAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.GroupBulletinBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.CalculateTime;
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
 * Describe:社群公告主界面
 */
public class GroupBulletinActivity extends LoadViewActivity {
    @BindView(R.id.public_txt_back_content) TextView txtBackContent;
    @BindView(R.id.public_txt_center) TextView txtCenter;
    @BindView(R.id.public_txt_right) TextView txtRight;

    @BindView(R.id.recyclerView_Group_Bulletin) RecyclerView reBulletin;

    private GroupBulletinAdapter adapter;

    /**
     * Both come from the "group" intent extra: groupID is element 0, and groupZhu is element 1,
     * which is compared with the stored openid.
     */
    private String groupID,groupZhu;

    @Override
    public int initLayout() {
        return R.layout.activity_group_bulletin;
    }

    @Override
    public void initView() {
        txtBackContent.setText("返回");
        txtCenter.setText("群公告");

        // Requires a String array extra with at least two entries; a missing extra or a shorter
        // array throws here.
        String[] result=getIntent().getStringArrayExtra("group");
        groupID=result[0];
        groupZhu=result[1];

        // Only the group's master sees the publish button; for anyone else it is removed from the
        // layout with GONE.
        if (groupZhu.equals(MemoryBean.getBean().getString("openid",""))){
            txtRight.setText("发布");
        }
        else{
            txtRight.setVisibility(View.GONE);
        }
        // arr is declared further down, but it is already built because field initializers run
        // before any lifecycle call.
        adapter=new GroupBulletinAdapter(arr);
        LinearLayoutManager layout=new LinearLayoutManager(GroupBulletinActivity.this);
        reBulletin.setLayoutManager(layout);
        reBulletin.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        LinkData();
    }

    private void LinkData(){
        // Cleared before the request, and the adapter is notified at once.
        arr.clear();
        adapter.notifyDataSetChanged();

        // showLoadView and disMiss come from LoadViewActivity and bracket the request.
        showLoadView();
        List<String> key=new LinkedList<>();
        key.add("groupId");
        List<String> value=new LinkedList<>();
        value.add(groupID);
        Call call=OkHttpUtil.OkPost(BaseUrl.baseLink+"groupnoticelist",key,value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    disMiss();
                    // This callback runs off the main thread, so the body is handed to the handler
                    // rather than touching the adapter here.
                    String result=response.body().string();
                    Log.e("群公告清单:",result);
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }
                else {
                    response.close();
                    disMiss();
                }
            }
        });
    }


    /**
     * Built during construction on the main thread, so handleMessage runs on the main looper.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    GroupBulletinBean bulletinBean=new Gson().fromJson(String.valueOf(msg.obj),GroupBulletinBean.class);
                    if (bulletinBean.getStatus()==200){
                        List<GroupBulletinBean.DataBean> dataBeans=bulletinBean.getData();
                        for (int i=0;i<dataBeans.size();i++){
                            Map<String,String> map=new HashMap<>();
                            map.put("theme",dataBeans.get(i).getTitle());
                            // addTime is turned into display text by CalculateTime.secondToDate.
                            map.put("time", CalculateTime.secondToDate(dataBeans.get(i).getAddTime()));
                            map.put("content",dataBeans.get(i).getContent());
                            arr.add(map);
                        }
                    }
                    // Notified even when the status is not 200, which leaves the list empty after
                    // the earlier clear.
                    adapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });
    private ArrayList<Map<String, String>> arr = new ArrayList<>();


    @OnClick({R.id.relative_public_back,R.id.public_txt_right})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.public_txt_right:
                startActivity(new Intent(GroupBulletinActivity.this,GroupBulletinReleaseActivity.class)
                    .putExtra("group",groupID));
                break;
        }
    }
}
