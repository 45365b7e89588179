/*
 * Lists the records returned by myevaluatelist when it is posted with Evaluate "2", using the same
 * layout and view ids as LazyCommentNo. The list and its adapter are set up in onActivityCreated.
 * When the base class calls lazyLoad, the list is cleared and an OkHttp POST is queued; the
 * response callback hands the body to a handler, which parses it into CommentedBean and adds one
 * map per record. Rows have no click handling here, and the four location and id lists are only
 * cleared, never filled.
 */
package com.fennora.xiyou.fragment_act;

import android.app.Activity;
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
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.CommentedBean;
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

//评论过
public class LazyCommented extends LazyLoadFragment {
    private Activity activity;
    /**
     * Filled in onCreate from shared preferences, with an empty string for any missing key, and
     * sent as the request parameters.
     */
    private String openid,latitude,longitude;
    /**
     * Created as a field, so it is tied to the looper of the thread that constructs the fragment;
     * the OkHttp callback posts to it rather than touching views.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    CommentedBean commentedBean=new Gson().fromJson(String.valueOf(msg.obj),CommentedBean.class);
                    // A non-200 status and an empty data list both show the image only.
                    if(commentedBean.getStatus()==200){
                        List<CommentedBean.DataBean> dataBeans=commentedBean.getData();
                        if(dataBeans.size()==0){
                            imgData.setVisibility(View.VISIBLE);
                        }else {
                            // Each row draws on two nested objects: getMc() supplies banner and
                            // name, getHd() supplies the theme, time and address, and the comment
                            // text comes from the record itself.
                            for(int i=0;i<dataBeans.size();i++){
                                Map<String,String> map=new HashMap<>();
                                map.put("img",dataBeans.get(i).getMc().getBanner());
                                map.put("name",dataBeans.get(i).getMc().getName());
                                map.put("title",dataBeans.get(i).getHd().getHdZhuti());
                                map.put("time",dataBeans.get(i).getHd().getTIME());
                                map.put("address",dataBeans.get(i).getHd().getHdAddress());
                                map.put("content",dataBeans.get(i).getContent());
                                arr.add(map);
                            }
                            // Rows go into arr, the list the adapter wraps, so notifying is
                            // enough; the container hidden in onActivityCreated becomes visible
                            // only when rows exist.
                            adapter.notifyDataSetChanged();
                            noData.setVisibility(View.VISIBLE);
                        }
                    }else {
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // false means the Handler's own handleMessage also runs.
            return false;
        }
    });
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.recyclerView_Comment)
    RecyclerView reComment;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    private ArrayList<Map<String,String>> arr=new ArrayList<>();
    private CommentedAdapter adapter;
    private List<String> listLatitude=new LinkedList<>();
    private List<String> listLongitude=new LinkedList<>();
    private List<String> listID=new LinkedList<>();
    private List<String> listOpenID=new LinkedList<>();
    @Override
    protected int setContentView() {
        // Shares the layout of LazyCommentNo, so both bindings look up the same ids.
        return R.layout.fragment_comment_no;
    }

    @Override
    protected void lazyLoad() {
        LinkData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp= MemoryBean.getBean();
        openid=sp.getString("openid","");
        latitude=sp.getString("latitude","");
        longitude=sp.getString("longitude","");
        activity=getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list neither takes focus nor runs nested scrolling of its own.
        reComment.setFocusable(false);
        reComment.setNestedScrollingEnabled(false);
        // The adapter is created before the container is hidden; it is built over arr, which later
        // responses fill in place.
        initView();
        noData.setVisibility(View.GONE);
    }

    private void initView() {
        adapter=new CommentedAdapter(arr);
        LinearLayoutManager layout=new LinearLayoutManager(activity);
        reComment.setLayoutManager(layout);
        reComment.setAdapter(adapter);
    }

    private void Clear() {
        // arr is cleared before each request, so a repeated load replaces rows rather than adding
        // to them.
        arr.clear();
        listID.clear();
        listLatitude.clear();
        listLongitude.clear();
        listOpenID.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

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
        // The same endpoint as LazyCommentNo, which sends "1" in this slot.
        value.add("2");
        value.add(latitude);
        value.add(longitude);
        //访问服务器
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink+"myevaluatelist", key, value);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // string() reads the full body and closes it.
                    String result=response.body().string();
                    Log.e("评论过",result);
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }else {
                    // Only an unsuccessful response is closed here, since it is not read.
                    response.close();
                }
            }
        });
    }
}
