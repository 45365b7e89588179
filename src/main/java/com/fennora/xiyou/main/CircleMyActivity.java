/*
 * Shows the current user's own circle posts in a vertical list, with pull-to-refresh and a button
 * that opens CircleAddActivity. LinkData clears the shared lists, then posts Xyopenid to
 * circlelist. The reply reaches the handler on the main thread, which refills arr with one
 * img/name/content/time map per post and arrayList with that post's picture list at the same
 * index. MyDynamicAdapter holds both lists by reference, so only notifyDataSetChanged is needed
 * after they change. The refresh layout stays hidden until a non-empty load.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fennora.xiyou.adapter.MyDynamicAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.MyCircleBean;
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

public class CircleMyActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.recyclerView_My_Circle)
    RecyclerView reMy;
    @BindView(R.id.refresh_main)
    SmartRefreshLayout smartRe;
    @BindView(R.id.img_no_data)
    ImageView imgNo;
    private String openid;

    private MyDynamicAdapter adapter;

    /**
     * Built on the main thread, so the view and adapter changes in case 1 run there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                //我的动态列表
                case 1:
                    MyCircleBean circleBean=new Gson().fromJson(String.valueOf(msg.obj),MyCircleBean.class);
                    if (circleBean.getStatus()==200){
                        List<MyCircleBean.DataBean>dataBeans=circleBean.getData();
                        // An empty list or a non-200 status shows the no-data image and leaves
                        // smartRe at its current visibility, GONE on first load.
                        if (dataBeans.size()==0){
                            imgNo.setVisibility(View.VISIBLE);
                        }else{
                            imgNo.setVisibility(View.GONE);
                            // arr and arrayList grow together, so position i in both lists
                            // describes the same post. Example: three posts give three maps and
                            // three picture lists.
                            for (int i = 0; i <dataBeans.size() ; i++) {
                                Map<String,String>map=new HashMap<String, String>();
                                map.put("img",dataBeans.get(i).getUseravater());
                                map.put("name",dataBeans.get(i).getUsername());
                                map.put("content",dataBeans.get(i).getContent());
                                map.put("time",dataBeans.get(i).getDate());
                                arr.add(map);
                                arrayList.add(dataBeans.get(i).getPics());
                            }
                            adapter.notifyDataSetChanged();
                            smartRe.setVisibility(View.VISIBLE);
                        };
                    }else{
                        imgNo.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Row text for the adapter, keyed img, name, content and time.
     */
    private ArrayList<Map<String,String>>arr=new ArrayList<>();
    /**
     * Picture addresses per row. onThreeClick indexes this list as [position][po].
     */
    private ArrayList<List<String>>arrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        ButterKnife.bind(this);
        openid= MemoryBean.getBean().getString("openid","");
        initView1();
        // First load. Later loads come only from pull-to-refresh.
        LinkData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
       // Coming back, for example from CircleAddActivity, shows the list again without reloading
       // it, so a new post appears only after a pull.
       smartRe.setVisibility(View.VISIBLE);
    }

    private void initView1(){
        txtBackContent.setText("返回");
        txtCenter.setText("圈子");
        txtRight.setText("发布");
        reMy.setNestedScrollingEnabled(false);
        // Hidden until case 1 finds at least one post.
        smartRe.setVisibility(View.GONE);
        initView();
    smartRe.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            LinkData();
        }
    });
        // circlelist is fetched as a single page, so only refresh is offered.
        smartRe.setEnableLoadMore(false);
    }


private void initView(){
        adapter=new MyDynamicAdapter(this,arr,arrayList);
    LinearLayoutManager layout=new LinearLayoutManager(this);
    reMy.setLayoutManager(layout);
    reMy.setAdapter(adapter);
    adapter.setItemClick(new MyDynamicAdapter.OnItemClick() {
        @Override
        public void onOneClick(int position) {
            ToastUtil.show("喜欢");
        }

        @Override
        public void onTwoClick(int position) {
            ToastUtil.show("评论");
        }

        @Override
        public void onThreeClick(int position,int po) {
            // Opens the tapped picture, number po of row position, in LookImageActivity.
            startActivity(new Intent(CircleMyActivity.this,LookImageActivity.class).putExtra("img",arrayList.get(position).get(po)));
        }
    });
}
    //我的动态清单
    private void LinkData(){
        // Clearing before the request makes a refresh replace the list rather than append to it. A
        // failed request leaves the list empty.
        arr.clear();
        arrayList.clear();
        adapter.notifyDataSetChanged();
        List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        List<String> value=new LinkedList<>();
        value.add(openid);
        Call call= OkHttpUtil.OkPost(BaseUrl.baseLink+"circlelist",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();;
                smartRe.finishRefresh();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only an HTTP-successful reply reaches the handler. Both branches stop the
                // refresh spinner.
                if (response.isSuccessful()){
                    smartRe.finishRefresh();
                    String result=response.body().string();
                    Log.e("我的动态清单:",result);
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }else{
                    response.close();
                    smartRe.finishRefresh();
                }
            }
        });
    }
    @OnClick({R.id.relative_public_back,R.id.public_txt_right})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.public_txt_right:
                startActivity(new Intent(this,CircleAddActivity.class));
                break;
        }
    }
}
