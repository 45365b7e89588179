/*
 * Shows merchants of one fixed type, "1", from the server's merchantlist endpoint, narrowed by the
 * search box, a town spinner and a nearby flag. LinkData clears the list, bumps linkSeq and posts
 * the saved user coordinates with the filters. The OkHttp callback passes the body, tagged with
 * its sequence number, to handler. The handler parses it only if it answers the latest request,
 * and fills arr for the adapter plus parallel id, name and coordinate lists indexed like arr.
 * Tapping a row reads those lists to open SetMealActivity.
 */
package com.fennora.xiyou.fragment_happy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.xiyou.adapter.HappyWorldAdapter;
import com.fennora.xiyou.bean.MealBean;
import com.fennora.xiyou.fragment.BaseFragment;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.main.SetMealActivity;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.BusinessBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

public class SportFragment extends BaseFragment {

    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;
    /**
     * The user's saved coordinates, or empty strings if none were stored; sent on every request
     * and handed to SetMealActivity.
     */
    private String latitude, longitude;
    /**
     * typeid starts at "1" and Search() sets it back to "1", so every request from this page asks
     * for that type.
     */
    private String typeid = "1", near = "0", town = "";
    /**
     * Raised by one per request; a reply is shown only if it carries the current value.
     */
    private int linkSeq;
    private Activity activity;
    /**
     * Parallel to arr: position i in each list is the same merchant, so all five grow in the
     * handler and shrink in initClear together.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listName = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private HappyWorldAdapter adapter;
    /**
     * Uses the Looper of the thread creating the fragment, so the lists and adapter are touched
     * there rather than on OkHttp's thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A reply to an older request is skipped: with linkSeq at 5, a message whose
                    // arg1 is 4 changes nothing.
                    if (msg.arg1 != linkSeq) break;
                    BusinessBean bean = new Gson().fromJson(String.valueOf(msg.obj), BusinessBean.class);
                    // Non-200 statuses add nothing, so the list stays cleared.
                    if (bean.getStatus() == 200) {
                        List<BusinessBean.DataBean> beanData = bean.getData();
                        for (int i = 0; i < beanData.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", beanData.get(i).getBanner());
                            map.put("name", beanData.get(i).getName());
                            map.put("address", beanData.get(i).getAddress_detail());
                            // A juli of 3 shows as 距3km.
                            map.put("distance", "距"+beanData.get(i).getJuli() + "km");
                            arr.add(map);

                            listID.add(Integer.valueOf(beanData.get(i).getId()));
                            listName.add(beanData.get(i).getName());
                            // Location is "longitude,latitude", so part 0 is longitude and part 1
                            // is latitude.
                            listLongitude.add(beanData.get(i).getLocation().split(",")[0]);
                            listLatitude.add(beanData.get(i).getLocation().split(",")[1]);

                        }
                    }
                    // Redraws whatever the current reply added, even zero rows.
                    adapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });
    /**
     * Rows for HappyWorldAdapter keyed img, name, address and distance; the adapter keeps this
     * list object, so it is only cleared and refilled.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    /**
     * Town names from StringUtil.town, with entry 0 as the title meaning no town filter.
     */
    private List<String> sValue = new LinkedList<>();
    private boolean ISearch = true;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_whole_all;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Coordinates are read once when the fragment is created.
        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //防止抢占recyc的焦点
        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);
        // Must precede onResume's LinkData, because initClear needs the adapter built here.
        initRecyc();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches with the filters and search text currently set.
        LinkData();
    }

    private void initRecyc() {
        smartBase.setEnableRefresh(false);
        smartBase.setEnableLoadMore(false);
        adapter = new HappyWorldAdapter(arr);
        LinearLayoutManager layout2 = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layout2);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new HappyWorldAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Saves the merchant's coordinates; the extra carries the user's own, and position
                // picks the matching entry of each parallel list.
                MealBean.getInstance().setLatitude(listLatitude.get(position));
                MealBean.getInstance().setLongitude(listLongitude.get(position));
                // merchan holds merchant name, id as text, user latitude and user longitude, in
                // that order.
                startActivity(new Intent(activity, SetMealActivity.class).putExtra("merchan", new String[]{listName.get(position), "" + listID.get(position), latitude, longitude}));
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击操作可以先重置一下数据
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resets type, nearby and town, but keeps the typed text.
                    Search();//初始所有数据
                    LinkData();//连网获取商户信息
                    return true;
                }
                // Non-search actions are not consumed.
                return false;
            }
        });
        // The view is built again when the pager brings this page back, so the entries are
        // refilled, not added twice.
        sValue.clear();
        for (int i = 0; i < StringUtil.town.length; i++) {
            sValue.add(StringUtil.town[i]);
        }
        spinner.attachDataSource(sValue);
        spinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                               // Search() clears town, so a picked town is set after it.
                                               // Entry 0, 区域选择, is the title: it sets no town, so picking it
                                               // lists every area again.
                                               initClear();
                                               Search();//初始所有数据
                                               // The test compares names, so an entry with the same
                                               // text as entry 0 also clears the town filter.
                                               if (!sValue.get(position).equals(sValue.get(0))) {//分区不为第一个标题，执行筛选代码
                                                   town = sValue.get(position);
                                               }
                                               LinkData();//连网获取商户信息

                                           }
                                       }
        );
    }

    private void initClear() {
        listID.clear();
        listName.clear();
        listLatitude.clear();
        listLongitude.clear();
        arr.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves the search text alone; LinkData reads it from the box at send time.
     */
    private void Search() {
        typeid = "1";
        near = "0";
        town = "";
    }


    //连网获取商户信息，也分为筛选和普通的
    private void LinkData() {
        // The list is emptied before sending, so it stays empty if the call fails or returns an
        // error.
        initClear();
        List<String> key = new LinkedList<String>();
        key.add("Latitude");//用户当前的经纬度
        key.add("Longitude");
        key.add("TypeId");
        key.add("Near");
        key.add("Search");
        key.add("Town");
        // Values are added in the same order as their keys.
        List<String> value = new LinkedList<String>();
        value.add(latitude);
        value.add(longitude);
        value.add(typeid);
        value.add(near);
        value.add(editSearch.getText().toString());
        value.add(town);
        // Final copy of the new sequence number, attached to this request's message.
        final int seq = ++linkSeq;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "merchantlist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // No message is sent on failure.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // finishLoadMore is called only while load-more is enabled, and initRecyc
                    // disables it.
                    if (smartBase.isEnableLoadMore()) {
                        smartBase.finishLoadMore();
                    }
                    // Read here on OkHttp's thread; the handler does the parsing.
                    String result = response.body().string();
                    Log.e("商户列表:", result);
                    // The lists change on the handler's thread, where they are cleared and drawn.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = seq;
                    msg.obj = result;
                    handler.sendMessage(msg);

                } else {
                    // Error responses are closed and produce no message.
                    response.close();
                }
            }
        });


    }

    @OnClick(R.id.txt_happy_near)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_near:
                // Sets the nearby flag and keeps the other filters; Search() is what returns it to
                // "0".
                near = "1";
                initClear();
                LinkData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
