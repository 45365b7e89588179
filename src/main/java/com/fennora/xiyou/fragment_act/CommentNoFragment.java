/*
 * Loads the user's activities of Evaluate kind "1" from the myevaluatelist endpoint and lists them
 * with CommentAdapter. Each onResume clears the data, posts the stored openid and coordinates
 * through OkHttp, and builds a new adapter over the same row list. The OkHttp callback passes the
 * response body to a Handler, which parses it with Gson, fills the row maps and four parallel
 * lists, and refreshes the adapter. The parallel lists share indexes with the rows, so a clicked
 * position picks the location, id and openid handed to DetailActivity or CommentActivity.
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
import com.fennora.xiyou.fragment.BaseFragment;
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

public class CommentNoFragment extends BaseFragment {

    @BindView(R.id.recyclerView_Comment)
    RecyclerView reComment;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;

    /**
     * Captured in onCreate and used as the context for the layout manager and the launch intents.
     */
    private Activity activity;
    /**
     * openid, latitude and longitude are read once in onCreate from shared preferences, default to
     * empty strings, and are sent with every request.
     */
    private String openid;
    private String latitude;
    private String longitude;
    private CommentAdapter adapter;

    /**
     * Messages run on the looper of the thread that created the fragment, so parsing and view
     * updates happen off the OkHttp callback thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj holds the raw response body; it is mapped onto NoCommentBean and
                    // rows are built only for status 200.
                    NoCommentBean commentBean = new Gson().fromJson(String.valueOf(msg.obj), NoCommentBean.class);
                    if (commentBean.getStatus() == 200) {
                        List<NoCommentBean.DataBean> dataBeans = commentBean.getData();
                        // Clearing again here makes each response replace the rows instead of
                        // adding to rows an earlier response left.
                        Clear();
                        if (dataBeans.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            imgData.setVisibility(View.GONE);
                            for (int i = 0; i < dataBeans.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("img", dataBeans.get(i).getHdPicStr());
                                map.put("head", dataBeans.get(i).getAdminAvater());
                                map.put("title", dataBeans.get(i).getAdminName() + "发起的");
                                map.put("label", dataBeans.get(i).getHdStyle());
                                map.put("name", dataBeans.get(i).getHdZhuti());
                                map.put("time", dataBeans.get(i).getHdTime() + " " + dataBeans.get(i).getHdweek());
                                map.put("address", dataBeans.get(i).getHdAddress());
                                map.put("tag", dataBeans.get(i).getHdRenzheng() + "");
                                map.put("num1", dataBeans.get(i).getYCYPeople() + "");
                                map.put("num2", dataBeans.get(i).getZONGPEOPLE() + "");
                                map.put("distance", dataBeans.get(i).getJuli() + "");
                                // HdLocation is split on the comma with longitude first, so
                                // "116.4,39.9" adds 116.4 to listLongitude and 39.9 to
                                // listLatitude.
                                listLongitude.add(dataBeans.get(i).getHdLocation().split(",")[0]);
                                listLatitude.add(dataBeans.get(i).getHdLocation().split(",")[1]);
                                listID.add(dataBeans.get(i).getId() + "");
                                listOpenID.add(dataBeans.get(i).getXyopenid());
                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                            // noData starts GONE in onActivityCreated and is shown only here, once
                            // rows exist.
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Row maps for the adapter; the four lists below hold per-row values at the same index as arr.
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
        // These values stay fixed for this fragment instance, so a preference changed later is not
        // seen until the fragment is created again.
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
        // scrolling and the list does not take focus.
        reComment.setFocusable(false);
        reComment.setNestedScrollingEnabled(false);
        noData.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // LinkData only enqueues the request; its message is handled after onResume returns, and
        // by then initView has set the adapter that the handler refreshes.
        LinkData();
        initView();
    }

    private void initView() {
        // A new adapter is created on every resume over the same arr instance, and its click
        // listener is set before any row is bound.
        adapter = new CommentAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reComment.setLayoutManager(layout);
        reComment.setAdapter(adapter);

        adapter.setOnItemClick(new CommentAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The "detail" array order is latitude, longitude, id, openid, then the fixed
                // "sen" and "0".
                startActivity(new Intent(activity, DetailActivity.class).putExtra("detail",
                        new String[]{listLatitude.get(position),
                                listLongitude.get(position), listID.get(position) + "", listOpenID.get(position), "sen", "0"}));
            }

            @Override
            public void onOneClick(int position) {
                // CommentActivity receives only the activity id of the tapped row.
                startActivity(new Intent(activity, CommentActivity.class).putExtra("actid", listID.get(position)));
            }
        });
    }

    /**
     * Clears the rows and all four parallel lists together so their indexes stay aligned; it does
     * not notify the adapter.
     */
    private void Clear() {
        arr.clear();
        listID.clear();
        listLatitude.clear();
        listLongitude.clear();
        listOpenID.clear();
    }

    private void LinkData() {
        Clear();
        // The loading view is dismissed in each callback path: failure, success and unsuccessful
        // status.
        showLoadView();
        // Keys and values are built in the same order so each key sits at the same index as its
        // value; Evaluate is "1" here.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Evaluate");
        key.add("Latitude");
        key.add("Longitude");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("1");
        value.add(latitude);
        value.add(longitude);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myevaluatelist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the loading view is removed; the lists stay as
                // LinkData cleared them.
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // string() reads the whole body and closes it; the text is then posted to the
                    // handler as message 1.
                    String result = response.body().string();
                    Log.e("未评论", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    disMiss();
                    // An unsuccessful response is closed without reading its body, and no message
                    // is posted.
                    response.close();
                }
            }
        });
    }

}
