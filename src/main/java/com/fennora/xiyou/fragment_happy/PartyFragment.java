/*
 * Shows a list of merchants of type 9 near the user's stored coordinates, filtered by search text,
 * town and a near flag. Each LinkData call clears the rows, posts those filters to the
 * merchantlist endpoint, and passes the reply body to the handler. The handler parses it on its
 * own thread and fills the lists behind the adapter. The row maps in arr and the four lists of id,
 * name, latitude and longitude grow together, one entry per merchant, so a tapped row's position
 * indexes all of them. A sequence number on each request lets only the newest reply be shown.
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

/**
 * 聚餐
 */
public class PartyFragment extends BaseFragment {

    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;
    private HappyWorldAdapter adapter;
    private Activity activity;
    /**
     * Read once in onCreate and sent with every request; also passed to SetMealActivity as the
     * user's own position.
     */
    private String latitude, longitude;
    private String typeid = "9";
    /**
     * "0" by default, set to "1" by the near button, put back to "0" by Search.
     */
    private String near = "0";
    /**
     * An empty string is sent when no town is picked.
     */
    private String town = "";
    /**
     * Counts requests; only the reply whose stamp equals the latest value is shown.
     */
    private int linkSeq;
    /**
     * Filled in step with arr, so index i in each of the four lists belongs to row i.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listName = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    /**
     * Bound to the looper of the thread that builds the fragment; onResponse posts here from the
     * OkHttp thread so the lists and adapter change only on this thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Drops replies of superseded requests: if resume sends request 5 and a search
                    // then sends request 6, a late reply stamped 5 no longer matches linkSeq 6 and
                    // is ignored, so rows from both are not mixed.
                    if (msg.arg1 != linkSeq) break;
                    BusinessBean bean = new Gson().fromJson(String.valueOf(msg.obj), BusinessBean.class);
                    // On any other status nothing is added, and the list stays as LinkData cleared
                    // it.
                    if (bean.getStatus() == 200) {
                        List<BusinessBean.DataBean> beanData = bean.getData();
                        for (int i = 0; i < beanData.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", beanData.get(i).getBanner());
                            map.put("name", beanData.get(i).getName());
                            map.put("address", beanData.get(i).getAddress_detail());
                            // A juli of 0.8 gives the label 距0.8km.
                            map.put("distance", "距" + beanData.get(i).getJuli() + "km");
                            arr.add(map);
                            listID.add(Integer.valueOf(beanData.get(i).getId()));
                            listName.add(beanData.get(i).getName());
                            // Location holds longitude first, then latitude: "121.5,31.2" gives
                            // longitude 121.5 and latitude 31.2.
                            listLongitude.add(beanData.get(i).getLocation().split(",")[0]);
                            listLatitude.add(beanData.get(i).getLocation().split(",")[1]);
                        }
                    }
                    // Runs for every reply that passes the stamp check, including a non-200 one,
                    // so the adapter redraws after each.
                    adapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });
    /**
     * The row maps handed to the adapter in initRecyc; each carries img, name, address and
     * distance.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    /**
     * Spinner entries copied from StringUtil.town; entry 0 is the title.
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
        // Missing coordinates come back as empty strings and are sent as such.
        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);
        // Needs the bound views, so it runs once the view exists rather than in onCreate.
        initRecyc();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from SetMealActivity fetches the list again with
        // the current filters.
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
                MealBean.getInstance().setLatitude(listLatitude.get(position));
                MealBean.getInstance().setLongitude(listLongitude.get(position));
                startActivity(new Intent(activity, SetMealActivity.class).putExtra("merchan", new String[]{listName.get(position), listID.get(position) + "", latitude, longitude}));
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action loads; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resets type, near and town first, so a text search drops any near or town
                    // filter.
                    Search();
                    LinkData();
                    return true;
                }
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
                // Entry 0, 区域选择, is the title: it sets no town, so picking it lists every area
                // again.
                initClear();
                Search();
                // Compared by text, so any entry equal to entry 0 also counts as the title.
                if (!sValue.get(position).equals(sValue.get(0))) {
                    PartyFragment.this.town = sValue.get(position);
                }
                LinkData();
            }
        });
    }

    /**
     * Clears the rows and the four lists together and redraws, so the old list vanishes at once
     * instead of when the reply comes.
     */
    private void initClear() {
        listID.clear();
        listName.clear();
        listLatitude.clear();
        listLongitude.clear();
        arr.clear();
        adapter.notifyDataSetChanged();
    }

    //还原默认值
    private void Search() {
        typeid = "9";
        near = "0";
        town = "";
    }

    /**
     * Builds six keys and six values paired by index, so the value order must match the key order;
     * the search box is read at call time and an empty box sends an empty string.
     */
    private void LinkData() {
        initClear();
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
        // Taken on the calling thread before the call is queued; the callback captures it and
        // returns it in arg1.
        final int seq = ++linkSeq;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "merchantlist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call shows nothing, leaving the list empty as cleared above.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Load-more is switched off in initRecyc, so this finishes a load only if it
                    // is enabled elsewhere.
                    if (smartBase.isEnableLoadMore()) {
                        smartBase.finishLoadMore();
                    }
                    // Reading the body as a string consumes it; that happens here on the OkHttp
                    // thread, not in the handler.
                    String result = response.body().string();
                    Log.e("商户列表:", result);
                    // The lists change on the handler's thread, where they are cleared and drawn.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = seq;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // An unsuccessful reply is closed unread, leaving the list empty.
                    response.close();
                }
            }
        });
    }

    @OnClick(R.id.txt_happy_near)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_near:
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
