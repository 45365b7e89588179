/*
 * Shows the activity list for the stored openid and lets the user sign in to one of the
 * activities. LinkData posts the openid, latitude, longitude and a fixed Menuid of "4". OkHttp
 * calls back on a background thread, so the JSON body is passed to handler as message 1; the
 * result of a SignLink request arrives as message 2. Message 1 rebuilds arr, the adapter's data,
 * together with four parallel lists whose index i describes the same activity as arr.get(i). A
 * successful sign reloads the whole list through LinkData.
 */
package com.fennora.xiyou.fragment_type;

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
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fennora.xiyou.fragment.LazyLoadFragment;
import com.fennora.xiyou.main.DetailActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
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

public class SignFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView recyclerView;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    /**
     * Cached in onCreate and used as the Context for the adapter, its layout manager and the
     * detail Intent.
     */
    private Activity activity;
    private SignAdapter adapter;
    private String openid;
    private String latitude;
    private String longitude;
    /**
     * listID, listLatitude, listLongitude and listOpenID are filled in the same loop as arr, so
     * adapter position i indexes all five; they must be cleared and appended together.
     */
    private List<Integer> listID = new LinkedList<>();//活动id
    private List<String> listLatitude = new LinkedList<>();//活动纬度
    private List<String> listLongitude = new LinkedList<>();//活动经度
    private List<String> listOpenID = new LinkedList<>();//活动openID


    /**
     * Every lazy load refetches the full list, and LinkData empties the current data before the
     * request.
     */
    @Override
    protected void lazyLoad() {
        LinkData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = MemoryBean.getBean();
        // Missing keys default to an empty string, and that string is sent as-is in the list
        // request.
        openid = sp.getString("openid", "");
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setNestedScrollingEnabled(false);
        noData.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        // The adapter gets arr itself, so changing arr and then calling notifyDataSetChanged
        // updates the list; arr comes from a field initializer and already exists here.
        adapter = new SignAdapter(activity, arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        adapter.setItemClick(new SignAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                //点击进入详情页
                startActivity(new Intent(activity, DetailActivity.class).putExtra("detail", new String[]{listLatitude.get(position), listLongitude.get(position), listID.get(position) + "", listOpenID.get(position), "sen", "0"}));
            }

            @Override
            public void onClick(int position, TextView text) {
                //签到活动
                SignLink(position);
            }
        });
    }

    /**
     * The Handler uses the Looper of the thread that constructs the fragment, and all list and
     * view updates happen here rather than in the OkHttp callbacks; msg.obj is always the raw
     * response String.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    WholeDataBean dataBean = gson.fromJson(String.valueOf(msg.obj), WholeDataBean.class);
                    if (dataBean.getStatus() == 200) {
                        // Clearing here as well as in LinkData means that when two list responses
                        // arrive, the later one replaces the data instead of being appended to it.
                        clearLists();
                        List<WholeDataBean.DataBean> dataBeans = dataBean.getData();
                        // An empty list shows imgData. arr stays empty because it was just cleared
                        // above.
                        if (dataBeans.size() == 0) {
                            //暂无数据
                            imgData.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("img", dataBeans.get(i).getHdPicStr());
                                map.put("head", dataBeans.get(i).getAdminAvater());
                                map.put("label", dataBeans.get(i).getHdStyle());
                                map.put("name", dataBeans.get(i).getHdZhuti());
                                map.put("time", dataBeans.get(i).getHdTime() + " " + dataBeans.get(i).getHdweek());
                                map.put("address", dataBeans.get(i).getHdAddress());
                                map.put("distance", dataBeans.get(i).getJuli() + "");
                                map.put("status", String.valueOf(dataBeans.get(i).getHdStatus()));
                                map.put("sign", dataBeans.get(i).getHuodongCheck() + "");
                                // ok_sign is "1" when CalculateTime.compareTime accepts
                                // getHdTime2, otherwise "0"; WholeAdapter offers the sign button
                                // for status "6" only when ok_sign is "1" and sign is "0".
                                boolean isTime = CalculateTime.compareTime(dataBeans.get(i).getHdTime2());
                                if (isTime) {
                                    map.put("ok_sign", "1");
                                } else {
                                    map.put("ok_sign", "0");
                                }
                                // A null group id is encoded as "1", the value for which
                                // WholeAdapter hides its group badge.
                                if (dataBeans.get(i).getGroupId() == null) {
                                    map.put("group", "1");
                                } else {
                                    map.put("group", "0");
                                }
                                // These appends run in the same iteration as arr.add below, which
                                // keeps index i aligned across all five lists.
                                listID.add(dataBeans.get(i).getId());
                                listOpenID.add(dataBeans.get(i).getXyopenid());
                                // getHdLocation is read as "longitude,latitude", so "120.1,30.2"
                                // gives longitude "120.1" and latitude "30.2"; the value must
                                // contain a comma because index 1 is read.
                                listLongitude.add(dataBeans.get(i).getHdLocation().split(",")[0]);
                                listLatitude.add(dataBeans.get(i).getHdLocation().split(",")[1]);
                                map.put("num1", dataBeans.get(i).getYCYPeople() + "");
                                map.put("num2", dataBeans.get(i).getZONGPEOPLE() + "");
                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A status other than 200 leaves the lists as empty as LinkData left them.
                        imgData.setVisibility(View.VISIBLE);
                        //无数据,显示空视图
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    Gson gson1 = new Gson();
                    ResultBean result2 = gson1.fromJson(String.valueOf(msg.obj), ResultBean.class);
                    // On 200 the list is fetched again, so the signed row's state comes from the
                    // server; the server message is shown for either status.
                    if (result2.getStatus() == 200) {
                        //重新加载列表
                        LinkData();
                        ToastUtil.show(result2.getMsg());
                    } else {
                        ToastUtil.show(result2.getMsg());
                    }
                    break;
            }
            return false;
        }
    });

    //获取活动的集合
    private void LinkData() {
        // adapter is null until initView runs from onActivityCreated, hence the guard; notifying
        // right after the clear empties the visible list while the request is in flight.
        clearLists();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showLoadView();
        // Keys and values are built in matching order: Xyopenid, Latitude, Longitude, then Menuid
        // fixed at "4".
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");
        key.add("Menuid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        value.add("4");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myhuodonglist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No message is sent on failure, so the list stays empty after the clear at the
                // start of LinkData.
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // body().string() reads the whole body on the callback thread, and only the
                    // resulting String is handed to handler.
                    String result = response.body().string();
                    Log.e("我的签到活动:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // An unsuccessful response is closed without its body being read, which
                    // releases its connection.
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * Empties arr and the lists parallel to it, so their indexes stay aligned.
     */
    private void clearLists() {
        arr.clear();
        listID.clear();
        listLatitude.clear();
        listLongitude.clear();
        listOpenID.clear();
    }

    //提交签到
    private void SignLink(int position) {
        // position indexes listID, so it must come from the current adapter data; Hid carries that
        // activity's id as text.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(listID.get(position) + "");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "signhuodong", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = response.body().string();
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    //适配器数据
    private ArrayList<Map<String, String>> arr = new ArrayList<>();


    @Override
    protected int setContentView() {
        // Returned to LazyLoadFragment as this fragment's layout.
        return R.layout.fragment_all_type_item;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("Sign", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Sign", "onDestroy");
    }

}
