/*
 * Lists the user's activities of Evaluate kind "2" from the myevaluatelist endpoint with
 * CommentedAdapter, using the same layout as CommentNoFragment. The adapter is created once in
 * onActivityCreated over a row list the fragment owns. Each onResume clears that list, notifies
 * the adapter and posts the stored openid and coordinates through OkHttp. The callback posts the
 * response body to a Handler, which parses it with Gson, adds one map per entry and either
 * refreshes the list or shows the empty image.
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
import com.fennora.xiyou.fragment.BaseFragment;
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

public class CommentedFragment extends BaseFragment {

    @BindView(R.id.recyclerView_Comment)
    RecyclerView reComment;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;

    private CommentedAdapter adapter;
    private Activity activity;
    private String openid;
    private String latitude;
    private String longitude;
    /**
     * Runs on the looper of the thread that created the fragment, so Gson parsing and view changes
     * happen off the OkHttp callback thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only status 200 builds rows; any other status shows the empty image and
                    // leaves the list as Clear left it.
                    CommentedBean commentedBean = new Gson().fromJson(String.valueOf(msg.obj), CommentedBean.class);
                    if (commentedBean.getStatus() == 200) {
                        List<CommentedBean.DataBean> dataBeans = commentedBean.getData();
                        // An empty result shows the image and hides the scroll container that
                        // holds the list.
                        if (dataBeans.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        } else {
                            // Rows are added to whatever arr holds, which is empty after the Clear
                            // in LinkData.
                            for (int i = 0; i < dataBeans.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("img", dataBeans.get(i).getMc().getBanner());
                                map.put("name", dataBeans.get(i).getMc().getName());
                                map.put("title",dataBeans.get(i).getHd().getHdZhuti());
                                map.put("time",dataBeans.get(i).getHd().getTIME());
                                map.put("address",dataBeans.get(i).getHd().getHdAddress());
                                map.put("content",dataBeans.get(i).getContent());
                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                            imgData.setVisibility(View.GONE);
                            // noData starts GONE in onActivityCreated and is shown only here, once
                            // rows exist.
                            noData.setVisibility(View.VISIBLE);
                        }
                    }else {
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Row maps shared by reference with the adapter.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private List<String> listID = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_comment_no;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, defaulting to empty strings, and sent with every
        // request.
        SharedPreferences sp = MemoryBean.getBean();
        openid = sp.getString("openid", "");
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Focus and nested scrolling are turned off so the enclosing NestedScrollView does the
        // scrolling.
        reComment.setFocusable(false);
        reComment.setNestedScrollingEnabled(false);
        // The adapter must exist before onResume, because Clear in LinkData notifies it;
        // onActivityCreated comes earlier in the lifecycle, which ensures this.
        initView();
        noData.setVisibility(View.GONE);
    }

    private void initView() {
        adapter = new CommentedAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reComment.setLayoutManager(layout);
        reComment.setAdapter(adapter);
    }

    /**
     * Empties the rows and refreshes the adapter at once, so old rows disappear while the new
     * request is in flight.
     */
    private void Clear() {
        arr.clear();
        listID.clear();
        listLatitude.clear();
        listLongitude.clear();
        listOpenID.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the list from the server.
        LinkData();
    }

    private void LinkData() {
        Clear();
        // Keys and values line up by index; Evaluate is "2" here and "1" in CommentNoFragment.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Evaluate");
        key.add("Latitude");
        key.add("Longitude");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("2");
        value.add(latitude);
        value.add(longitude);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myevaluatelist", key, value);
        call.enqueue(new Callback() {
            // A network failure is ignored, and the list stays empty from Clear.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads and closes the body before it is posted to the handler as
                    // message 1.
                    String result = response.body().string();
                    Log.e("评论过", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // An unsuccessful response is closed unread and nothing is posted, so the list
                    // stays empty.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
