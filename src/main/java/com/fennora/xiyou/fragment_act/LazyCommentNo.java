/*
 * Shows the signed-in user's activities from the myevaluatelist endpoint, posted with Evaluate
 * "1", as a clickable list. When the base class calls lazyLoad, the list is set up and an OkHttp
 * POST is queued; its callback runs off the UI thread, so it passes the raw body to the handler,
 * which parses it with Gson and fills the rows. Each row's map in arr shares its index with four
 * parallel lists (latitude, longitude, id, openid), which the click listener reads to open the
 * detail or comment screen. Clear empties all five together before each request so the indexes
 * stay aligned.
 */
package com.fennora.xiyou.fragment_act;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fennora.xiyou.fragment.LazyLoadFragment;
import com.fennora.xiyou.main.CommentActivity;
import com.fennora.xiyou.main.DetailActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.NoCommentBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//未评论
public class LazyCommentNo extends LazyLoadFragment {
    private Activity activity;
    /**
     * Read once in onCreate and sent as request parameters; a key absent from preferences is sent
     * as an empty string.
     */
    private String openid,latitude,longitude;
    /**
     * Built in a field initializer, so it runs on the looper of the thread that creates the
     * fragment; the network callback posts to it instead of touching views itself.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // msg.obj holds the body string from onResponse; only what 1 is handled.
                    NoCommentBean commentBean=new Gson().fromJson(String.valueOf(msg.obj),NoCommentBean.class);
                    if(commentBean.getStatus()==200){
                        List<NoCommentBean.DataBean> dataBeans=commentBean.getData();
                        // A 200 status with an empty list shows the same image as a non-200
                        // status.
                        if(dataBeans.size()==0){
                            imgData.setVisibility(View.VISIBLE);
                        }else {
                            // Each record becomes one map whose keys the adapter reads; numeric
                            // fields get +"" to become strings, and the time is the date text and
                            // the weekday joined by one space.
                            for(int i=0;i<dataBeans.size();i++){
                                Map<String,String> map=new HashMap<>();
                                map.put("img",dataBeans.get(i).getHdPicStr());
                                map.put("head",dataBeans.get(i).getAdminAvater());
                                map.put("title",dataBeans.get(i).getAdminName()+"发起的");
                                map.put("label",dataBeans.get(i).getHdStyle());
                                map.put("name",dataBeans.get(i).getHdZhuti());
                                map.put("time",dataBeans.get(i).getHdTime()+" "+dataBeans.get(i).getHdweek());
                                map.put("address",dataBeans.get(i).getHdAddress());
                                map.put("tag",dataBeans.get(i).getHdRenzheng()+"");
                                map.put("num1",dataBeans.get(i).getYCYPeople()+"");
                                map.put("num2",dataBeans.get(i).getZONGPEOPLE()+"");
                                map.put("distance",dataBeans.get(i).getJuli()+"");
                                // The location text is split on the comma, with part 0 going to
                                // longitude and part 1 to latitude, so "12.5,34.5" stores
                                // longitude "12.5" and latitude "34.5".
                                listLongitude.add(dataBeans.get(i).getHdLocation().split(",")[0]);
                                listLatitude.add(dataBeans.get(i).getHdLocation().split(",")[1]);
                                listID.add(dataBeans.get(i).getId()+"");
                                listOpenID.add(dataBeans.get(i).getXyopenid());
                                arr.add(map);
                            }
                            // The adapter wraps arr itself, so a notify is enough to show the new
                            // rows; the container hidden in onActivityCreated is shown only now.
                            adapter.notifyDataSetChanged();
                            noData.setVisibility(View.VISIBLE);
                        }
                    }else {
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage.
            return false;
        }
    });
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.recyclerView_Comment)
    RecyclerView reComment;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    /**
     * Row i in arr matches index i in the four lists below.
     */
    private ArrayList<Map<String,String>> arr=new ArrayList<>();
    private CommentAdapter adapter;
    private List<String> listLatitude=new LinkedList<>();
    private List<String> listLongitude=new LinkedList<>();
    private List<String> listID=new LinkedList<>();
    private List<String> listOpenID=new LinkedList<>();
    @Override
    protected int setContentView() {
        return R.layout.fragment_comment_no;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp=MemoryBean.getBean();
        openid=sp.getString("openid","");
        latitude=sp.getString("latitude","");
        longitude=sp.getString("longitude","");
        activity=getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list neither takes focus nor runs its own nested scrolling.
        reComment.setFocusable(false);
        reComment.setNestedScrollingEnabled(false);
        // Stays hidden until a response with rows arrives.
        noData.setVisibility(View.GONE);
    }

    //初始化RecyclerView
    private void initView() {
        adapter=new CommentAdapter(arr);
        LinearLayoutManager layout=new LinearLayoutManager(activity);
        reComment.setLayoutManager(layout);
        reComment.setAdapter(adapter);
        adapter.setOnItemClick(new CommentAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The array order is latitude, longitude, id, openid, then the fixed "sen" and "0".
                // Position indexes the parallel lists filled in handleMessage.
                startActivity(new Intent(activity,DetailActivity.class)
                        .putExtra("detail",new String[]{listLatitude.get(position),listLongitude.get(position),"" +
                                listID.get(position),listOpenID.get(position),"sen","0"}));
            }

            @Override
            public void onOneClick(int position) {
                // Only the activity id of the tapped row is passed on, under "actid".
                startActivity(new Intent(activity,CommentActivity.class)
                        .putExtra("actid",listID.get(position)));
            }
        });
    }
    //清空List
    private void Clear() {
        // All five lists are cleared together; clearing only some would shift the indexes the
        // click listener uses.
        arr.clear();
        listID.clear();
        listLatitude.clear();
        listLongitude.clear();
        listOpenID.clear();
    }

    //网络请求
    private void LinkData() {
        Clear();
        //创建一个名和值的List集合
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Evaluate");
        key.add("Latitude");
        key.add("Longitude");
        List<String> value = new LinkedList<>();
        value.add(openid);
        // The LazyCommented fragment sends the same request with "2" here.
        value.add("1");
        value.add(latitude);
        value.add(longitude);
        //访问服务器
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink+"myevaluatelist", key, value);
        //请求加入调度
        call.enqueue(new Callback() {
            // On a network failure nothing is shown or changed, and the view keeps its current
            // state.
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // string() reads the whole body and closes it.
                    String result=response.body().string();
                    Log.e("未评论",result);
                    // The body is handed to the handler's thread, where views can be updated.
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }else {
                    // Only the unsuccessful path closes the response explicitly, since string()
                    // already closes it on the successful path.
                    response.close();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // initView runs first so that the adapter exists before the response reaches the handler.
        initView();
        LinkData();
    }
}
