/*
 * Lists merchants in category "4" from the merchantlist endpoint and lets the user search them.
 * LinkData wipes the rows and sends the saved user position with the type, near, search-text and
 * town filters, numbering each request. The HTTP reply goes to the handler, which keeps only the
 * newest request's reply and adds one row per merchant. Search, the area spinner and the near
 * button reset or change filters and call LinkData; onResume calls it on every return. A row tap
 * opens SetMealActivity with that merchant's details.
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

public class DeskFragment extends BaseFragment {
    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    @BindView(R.id.edit_search)
    EditText editSearch;
    private HappyWorldAdapter adapter;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;
    /**
     * TypeId for every request; nothing sets it to anything but "4", including Search().
     */
    private String typeid = "4";       //商户分类
    /**
     * "1" only after the near button; Search() returns it to "0".
     */
    private String near = "0";        //附近
    /**
     * Empty string sends no area; otherwise it holds the picked spinner entry.
     */
    private String town = "";        //全部
    /**
     * Sequence of the newest LinkData. Example: requests 3 and 4 are in flight and 4 answers
     * first; when 3 arrives later, 3 != 4 and it is skipped.
     */
    private int linkSeq;

    /**
     * Parallel to arr: entry i in each list belongs to the merchant drawn at row i.
     */
    private List<Integer> listID = new LinkedList<>();      //商户id
    private List<String> listName = new LinkedList<>();     //商户name
    private List<String> listLatitude = new LinkedList<>();    //商户纬度
    private List<String> listLongitude = new LinkedList<>();   //商户经度

    /**
     * Taken from preferences in onCreate, empty string when absent, and reused for every request
     * and for the SetMealActivity extra.
     */
    private String latitude, longitude;
    private Activity activity;

    /**
     * A Handler with no Looper given binds to the creating thread's looper, so the list and
     * adapter work runs there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Replies from superseded requests are ignored so they cannot mix into the
                    // current list.
                    if (msg.arg1 != linkSeq) break;
                    BusinessBean bean = new Gson().fromJson(String.valueOf(msg.obj), BusinessBean.class);
                    // A status other than 200 adds nothing and leaves the list empty.
                    if (bean.getStatus() == 200) {
                        List<BusinessBean.DataBean> beanData = bean.getData();

                        for (int i = 0; i < beanData.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", beanData.get(i).getBanner());
                            map.put("name", beanData.get(i).getName());
                            map.put("address", beanData.get(i).getAddress_detail());
                            // For example, juli 0.8 gives "距0.8km".
                            map.put("distance", "距" + beanData.get(i).getJuli() + "km");
                            arr.add(map);

                            listID.add(Integer.valueOf(beanData.get(i).getId()));
                            listName.add(beanData.get(i).getName());
                            // location is "longitude,latitude": "116.4,39.9" gives longitude
                            // "116.4" and latitude "39.9".
                            listLongitude.add(beanData.get(i).getLocation().split(",")[0]);
                            listLatitude.add(beanData.get(i).getLocation().split(",")[1]);
                        }
                    }
                    // Called even when no rows were added, so the view stays in step with the
                    // lists.
                    adapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_whole_all;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");

        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);            //不滑动

        // Must run before onResume's LinkData, because initClear calls notifyDataSetChanged on the
        // adapter made here.
        initRecyc();                //初始化Recyclerview
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume refetches with the current filters and typed text.
        LinkData();
    }

    /**
     * Given to the adapter once and then only cleared and refilled in place.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();

    private void initRecyc() {
        // Refresh and load-more are off; fetches come only from onResume, search, the spinner and
        // near.
        smartBase.setEnableRefresh(false);
        smartBase.setEnableLoadMore(false);
        adapter = new HappyWorldAdapter(arr);
        RecyclerView.LayoutManager layout2 = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layout2);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new HappyWorldAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Stores the merchant's coordinates in the MealBean singleton. The extra passes
                // name, id as a string, and the user's latitude and longitude.
                MealBean.getInstance().setLatitude(listLatitude.get(position));
                MealBean.getInstance().setLongitude(listLongitude.get(position));

                startActivity(new Intent(activity, SetMealActivity.class)
                        .putExtra("merchan", new String[]{listName.get(position),
                                "" + listID.get(position), latitude, longitude}));
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action clears the near and town filters and sends the typed
                // text in category "4".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    LinkData();
                    return true;
                }
                return false;
            }
        });

        // Spinner entries are StringUtil.town in order. Entry 0 is the "all" choice.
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
                // Entry 0, 区域选择, is the title: it sets no town, so picking it lists every area
                // again.
                initClear();
                Search();
                if (!sValue.get(position).equals(sValue.get(0))) {
                    town = sValue.get(position);
                }
                LinkData();
            }
        });
    }

    /**
     * Clears all five stores in step, keeping row positions aligned, and shows the empty list.
     */
    private void initClear() {
        listID.clear();
        listName.clear();
        listLatitude.clear();
        listLongitude.clear();
        arr.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Restores the default filters; used before a keyboard search and before a spinner pick.
     */
    private void Search() {
        typeid = "4";
        near = "0";
        town = "";
    }

    private List<String> sValue = new LinkedList<>();

    /**
     * Starts by wiping the rows, so nothing shows until the reply is handled.
     */
    private void LinkData() {
        initClear();
        // Names and values match by index: Latitude, Longitude, TypeId, Near, Search (the edit
        // text), then Town.
        List<String> key = new LinkedList<>();
        key.add("Latitude");
        key.add("Longitude");
        key.add("TypeId");
        key.add("Near");
        key.add("Search");
        key.add("Town");

        List<String> value = new LinkedList<>();
        value.add(latitude);
        value.add(longitude);
        value.add(typeid);
        value.add(near);
        value.add(editSearch.getText().toString());
        value.add(town);

        // Final copy so the callback can tag its message with this request's number.
        final int seq = ++linkSeq;

        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "merchantlist", key, value);
        // These callbacks run on an OkHttp worker thread, so the result is handed to the handler
        // rather than applied here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network error nothing is posted, so the list stays blank.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (smartBase.isEnableLoadMore()) {
                        smartBase.finishLoadMore();
                    }
                    String result = response.body().string();
                    Log.e("商户列表:", result);
                    // The lists change on the handler's thread, where they are cleared and drawn.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = seq;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-success code is closed without posting, leaving the list blank.
                    response.close();
                }
            }
        });
    }

    @OnClick(R.id.txt_happy_near)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_near:
                // Leaves type, town and search text as they are and only sets Near to "1".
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
