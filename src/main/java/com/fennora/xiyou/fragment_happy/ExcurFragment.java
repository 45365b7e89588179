/*
 * Shows merchants from the "merchantlist" endpoint, filtered by type, a search word, a near flag
 * and a town picked in the spinner. Each LinkData call empties the shown rows and posts the
 * current filter with OkHttp. The reply is handed as a message to the handler, which parses it
 * with Gson and refills arr along with four lists that are kept in step with it by index. A
 * sequence number stamped on each request lets the handler drop replies from older requests.
 * Tapping a row opens SetMealActivity for that merchant, and onResume, the search key, the spinner
 * and the near button each start a fresh load.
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

public class ExcurFragment extends BaseFragment {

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
    private String latitude;
    private String longitude;
    /**
     * Filter values are sent as TypeId, Near and Town. Search() puts them back to these starting
     * values, and the near button switches near to "1".
     */
    private String typeid = "2";
    private String near = "0";
    private String town = "";
    /**
     * Raised by each LinkData call. Only a reply whose arg1 equals the latest value is shown, so
     * an older request that finishes last cannot mix its rows into the list.
     */
    private int linkSeq;
    /**
     * listID, listName, listLatitude and listLongitude hold one entry per row of arr at the same
     * index, so a tapped position reads all four. initClear empties them together.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listName = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    /**
     * This handler is created with the fragment on the main thread, so its messages run there.
     * what == 1 carries a list reply; its rows go into arr and the list redraws.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A later LinkData has already cleared the rows for a newer request, so this
                    // older reply is ignored.
                    if (msg.arg1 != linkSeq) break;
                    BusinessBean bean = new Gson().fromJson(String.valueOf(msg.obj), BusinessBean.class);
                    // On any status other than 200 no rows are added, but the adapter still
                    // redraws, so the list is left empty.
                    if (bean.getStatus() == 200) {
                        List<BusinessBean.DataBean> beanData = bean.getData();
                        for (int i = 0; i < beanData.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", beanData.get(i).getBanner());
                            map.put("name", beanData.get(i).getName());
                            map.put("address", beanData.get(i).getAddress_detail());
                            // Example: a juli of 3.2 is shown as 距3.2km.
                            map.put("distance", "距" + beanData.get(i).getJuli() + "km");
                            arr.add(map);
                            listID.add(Integer.valueOf(beanData.get(i).getId()));
                            listName.add(beanData.get(i).getName());
                            // The location string is read as longitude first, then latitude:
                            // "116.4,39.9" gives longitude "116.4" and latitude "39.9".
                            listLongitude.add(beanData.get(i).getLocation().split(",")[0]);
                            listLatitude.add(beanData.get(i).getLocation().split(",")[1]);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private List<String> sValue = new LinkedList<>();
    private boolean ISearch = true;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_whole_all;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化当前地位置
        SharedPreferences sp = MemoryBean.getBean();
        // Read only here; if no position was stored, both stay "" and are sent as empty strings.
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //解决自动定位到该视图
        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);
        initRecyc();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this page reloads the list with the filter still
        // held in the fields.
        LinkData();
    }

    private void initRecyc() {
        //不使用刷新和加载更多
        smartBase.setEnableRefresh(false);
        smartBase.setEnableLoadMore(false);
        //初始适配器
        adapter = new HappyWorldAdapter(arr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layoutManager);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new HappyWorldAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The merchant's own coordinates go to MealBean. The extra passes the name, the id
                // as text and the user's coordinates read in onCreate, taken from the parallel
                // lists at the tapped position.
                MealBean.getInstance().setLatitude(listLatitude.get(position));
                MealBean.getInstance().setLongitude(listLongitude.get(position));
                startActivity(new Intent(activity, SetMealActivity.class).putExtra("merchan", new String[]{listName.get(position), listID.get(position) + "", latitude, longitude}));
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action starts a search; other actions return false
                // and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Clears type, near and town first, so a typed search runs across all towns
                    // without the near flag, using the text now in editSearch.
                    Search();
                    LinkData();
                    flag = true;
                }
                return flag;
            }
        });
        //市区选择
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
                // Search() has just reset town to "", so a newly picked entry replaces the
                // previous town rather than adding to it, and the near flag is dropped.
                Search();
                if (!sValue.get(position).equals(sValue.get(0))) {
                    town = sValue.get(position);
                }
                LinkData();
            }
        });
    }

    /**
     * Empties the rows and their parallel lists together and redraws, so a position from the
     * adapter never points past the end of the lists.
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
     * Resets the filter to its defaults. The search text is not touched, because LinkData reads it
     * straight from editSearch.
     */
    private void Search() {
        typeid = "2";
        near = "0";
        town = "";
    }

    //请求网络
    private void LinkData() {
        // Rows are emptied before the request goes out, so the list stays blank until a reply
        // arrives, and stays blank if the request fails.
        initClear();
        //键
        final List<String> key = new LinkedList<>();
        key.add("Latitude");
        key.add("Longitude");
        key.add("TypeId");
        key.add("Near");
        key.add("Search");
        key.add("Town");
        //值
        List<String> value = new LinkedList<>();
        value.add(latitude);
        value.add(longitude);
        value.add(typeid);
        value.add(near);
        value.add(editSearch.getText().toString());
        value.add(town);
        // Taken before enqueue, so the callback carries the number of this request, not whichever
        // number is latest when the reply lands.
        final int seq = ++linkSeq;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "merchantlist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response that is not successful is closed and nothing is posted, so the list
                // remains as cleared.
                if (response.isSuccessful()) {
                    if (smartBase.isEnableLoadMore())
                        smartBase.finishLoadMore();
                    String result = response.body().string();
                    Log.e("商户列表:", result);
                    // The lists change on the handler's thread, where they are cleared and drawn.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    // Lets handleMessage match the reply to the request that produced it.
                    msg.arg1 = seq;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    @OnClick({R.id.txt_happy_near})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_near:
                // Near stays "1" for later loads, including onResume, until Search() resets it
                // through the search key or the spinner. The current town and search text are
                // kept.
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
