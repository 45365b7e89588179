/*
 * Loads one group's activities from the server and lists them with GroupActAdapter. The group id
 * arrives through a sticky PhoneEvent at registration in onCreate, and the stored location comes
 * from MemoryBean. Each onResume builds a new adapter and calls LinkData, which empties the row
 * list and the parallel id, openid and coordinate lists, then posts the request. The OkHttp
 * callback forwards the raw JSON to handler, which parses it, fills all lists in the same order
 * and refreshes the adapter. A tap uses the row position to pick the matching entries and opens
 * DetailActivity.
 */
package com.fennora.xiyou.fragment_group;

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
import com.fennora.xiyou.eventbus.PhoneEvent;
import com.fennora.xiyou.fragment.BaseFragment;
import com.fennora.xiyou.main.DetailActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.MainPageBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupActFragment extends BaseFragment {

    @BindView(R.id.recyclerView_Comment)
    RecyclerView reComment;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    private Activity activity;
    private String groupID;
    /**
     * Coordinates are read as strings in onCreate and sent with every request; an unset key gives
     * an empty string.
     */
    private String latitude;
    private String longitude;
    /**
     * listID, listLatitude, listLongitude and listOpenID run parallel to arr: entry i of each
     * belongs to row i, which is why handler fills them together and LinkData clears them
     * together.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();

    /**
     * Sticky delivery happens as soon as register runs in onCreate, so groupID already holds the
     * group's PhoneEvent when onResume sends the request; later ones (a user id) are not taken.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onStickyEvent(PhoneEvent phoneEvent) {
        if (groupID == null) groupID = phoneEvent.getPhone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location is read once per fragment creation, so a location saved later is not sent until
        // the fragment is created again.
        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        activity = getActivity();
        // Registering here delivers any sticky PhoneEvent straight away into onStickyEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reComment.setFocusable(false);
        reComment.setNestedScrollingEnabled(false);
        noData.setVisibility(View.GONE);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_comment_no;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen creates a fresh adapter over arr and
        // fetches again.
        initView();
        LinkData();
    }

    /**
     * OkHttp calls back on a background thread; this handler carries the response text to the
     * looper of the thread that built the fragment, so views can be updated. Only what 1 is
     * handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MainPageBean groupActBean = new Gson().fromJson(String.valueOf(msg.obj), MainPageBean.class);
                    // Only status 200 counts as a result; any other status shows the empty image
                    // and adds no rows.
                    if (groupActBean.getStatus() == 200) {
                        List<MainPageBean.DataBean> dataBeans = groupActBean.getData();
                        if (dataBeans.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                        } else {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                Map<String, String> map=new HashMap<>();
                                map.put("img",dataBeans.get(i).getHdPicStr());
                                map.put("head",dataBeans.get(i).getAdminAvater());
                                map.put("label",dataBeans.get(i).getHdStyle());
                                map.put("name",dataBeans.get(i).getHdZhuti());
                                map.put("time",dataBeans.get(i).getHdTime());
                                // Addresses are cut to their first 16 characters: a 20-character
                                // address keeps 16 of them, and a 10-character one stays whole.
                                if(dataBeans.get(i).getHdAddress().length()<16){
                                    map.put("address",dataBeans.get(i).getHdAddress());
                                }else{
                                    map.put("address",dataBeans.get(i).getHdAddress().substring(0,16));
                                }
                                // Numbers are stored as strings because the adapter reads every
                                // field as text; hdRenzheng 1 becomes "1", which shows the badge.
                                map.put("distance",dataBeans.get(i).getJuli()+"");
                                map.put("tag",dataBeans.get(i).getHdRenzheng()+"");
                                map.put("num1",dataBeans.get(i).getYCYPeople()+"");
                                map.put("num2",dataBeans.get(i).getZONGPEOPLE()+"");
                                arr.add(map);
                                listID.add(dataBeans.get(i).getId());
                                listOpenID.add(dataBeans.get(i).getXyopenid());
                                // hdLocation is split on its comma, with the first part going to
                                // longitude and the second to latitude: "116.40,39.90" gives
                                // longitude "116.40" and latitude "39.90".
                                listLongitude.add(dataBeans.get(i).getHdLocation().split(",")[0]);
                                listLatitude.add(dataBeans.get(i).getHdLocation().split(",")[1]);
                            }
                            adapter.notifyDataSetChanged();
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

    private GroupActAdapter adapter;
    private ArrayList<Map<String, String>> arr=new ArrayList<>();

    private void initView() {
        adapter = new GroupActAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reComment.setLayoutManager(layout);
        reComment.setAdapter(adapter);
        // The position from the adapter indexes the parallel lists, which line up with arr because
        // the same loop rebuilds all of them.
        adapter.setOnItemClick(new GroupActAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The detail extra is a String array in this order: latitude, longitude, id,
                // openid, "sen", "0".
                startActivity(new Intent(activity,DetailActivity.class).putExtra("detail",
                        new String[]{listLatitude.get(position),listLongitude.get(position),listID.get(position)+"",listOpenID.get(position),"sen","0"}));
            }
        });

    }

    private void LinkData() {
        // All five lists are emptied before the request, so rows from the previous load are not
        // kept alongside the new ones.
        arr.clear();
        listID.clear();
        listOpenID.clear();
        showLoadView();
        listLatitude.clear();
        listLongitude.clear();
        // key and value are paired by index: groupId with groupID, Latitude with latitude, and
        // Longitude with longitude.
        List<String> key = new LinkedList<>();
        key.add("groupId");
        key.add("Latitude");
        key.add("Longitude");
        List<String> value = new LinkedList<>();
        value.add(groupID);
        value.add(latitude);
        value.add(longitude);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "grouphuodonglist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the loading view is dismissed; the list stays empty
                // and no empty-state image is shown.
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // The loading view is already dismissed at this point; the body is read once
                    // and handed to handler as msg.obj with what 1.
                    String result = response.body().string();
                    Log.e("群组活动清单", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    disMiss();
                    response.close();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
