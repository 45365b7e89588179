/*
 * Shows the merchant list for type "0", narrowed by a near flag, a town from the spinner and the
 * search text. LinkData is the single loading path: onResume, the search key, a spinner pick and
 * the near label all reach it. It clears the rows and the parallel id, name and coordinate lists,
 * then posts the filters to merchantlist. The reply comes back through the handler, which keeps
 * only the latest request, parses it with Gson and fills the rows. Row taps read the same lists by
 * position and start SetMealActivity. initRecyc in onActivityCreated creates the adapter that
 * initClear needs, before onResume loads.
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

public class WholeAllFragment extends BaseFragment {
    private Activity activity;
    private HappyWorldAdapter adapter;
    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;
    /**
     * Request filters: typeid is "0" here and Search() resets it to "0", near switches to "1" from
     * the near label, and an empty town means no town filter.
     */
    private String typeid = "0", near = "0", town = "";
    /**
     * Incremented once per LinkData call. Only the reply carrying the current value is applied.
     */
    private int linkSeq;
    /**
     * These four lists and arr share positions, so a row at index i has its id, name and
     * coordinates at index i in each list.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listName = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private String latitude;
    private String longitude;
    /**
     * With no Looper given, the handler uses the looper of the thread that creates the fragment.
     * All list changes and adapter notifications happen there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // If requests 5 and 6 are both pending, linkSeq is 6, so the reply tagged 5 is
                    // ignored whenever it arrives.
                    if (msg.arg1 != linkSeq) break;
                    BusinessBean bean = new Gson().fromJson(String.valueOf(msg.obj), BusinessBean.class);
                    // Rows are added only for status 200. Otherwise the adapter is notified over
                    // the list LinkData already cleared.
                    if (bean.getStatus() == 200) {
                        List<BusinessBean.DataBean> beanData = bean.getData();
                        for (int i = 0; i < beanData.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", beanData.get(i).getBanner());
                            map.put("name", beanData.get(i).getName());
                            map.put("address", beanData.get(i).getAddress_detail());
                            // A juli value of 0.8 appears as "距0.8km".
                            map.put("distance", "距" + beanData.get(i).getJuli() + "km");
                            arr.add(map);
                            listID.add(Integer.valueOf(beanData.get(i).getId()));
                            listName.add(beanData.get(i).getName());
                            // location is split on the comma as longitude then latitude. For
                            // example, "121.47,31.23" gives longitude "121.47" and latitude
                            // "31.23".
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
    /**
     * The adapter's rows, handed to HappyWorldAdapter in initRecyc. Every change here is followed
     * by notifyDataSetChanged.
     */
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
        // Without a stored location, latitude and longitude are "", and those values go into the
        // request and the SetMealActivity extra.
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
        initRecyc();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume with whatever filters and search text are current.
        LinkData();
    }

    private void initRecyc() {
        // Pull-to-refresh and load-more are disabled, so the finishLoadMore check in onResponse is
        // false unless load-more is enabled elsewhere.
        smartBase.setEnableRefresh(false);
        smartBase.setEnableLoadMore(false);
        adapter = new HappyWorldAdapter(arr);
        LinearLayoutManager layout2 = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layout2);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new HappyWorldAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The tapped merchant's coordinates go to the MealBean singleton, and the user's
                // own coordinates go in the extra.
                MealBean.getInstance().setLatitude(listLatitude.get(position));
                MealBean.getInstance().setLongitude(listLongitude.get(position));
                // "merchan" carries {name, id as text, user latitude, user longitude}. For
                // example, an id of 42 becomes "42".
                startActivity(new Intent(activity, SetMealActivity.class).putExtra("merchan", new String[]{listName.get(position), listID.get(position) + "", latitude, longitude}));
            }
        });
        /**
         * 搜索操作
         */
        editSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search first resets type, near and town, so the results depend on the text and
                // location alone.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    LinkData();
                    return true;
                }
                return false;
            }
        });
//        下拉菜单选择条件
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
                // Search() clears town, so a picked town is set after it. Entry 0, 区域选择, is the
                // title: it sets no town, so picking it lists every area again.
                initClear();
                Search();
                // The check is by text, so any entry matching entry 0 also sets no town. Text
                // already in the search box still filters.
                if (!sValue.get(position).equals(sValue.get(0))) {
                    town = sValue.get(position);
                }
                LinkData();
            }
        });

    }

    //    清空数据
    private void initClear() {
        listID.clear();
        listName.clear();
        listLatitude.clear();
        listLongitude.clear();
        arr.clear();
        adapter.notifyDataSetChanged();
    }

    //   重置搜索条件
    private void Search() {
        typeid = "0";
        near = "0";
        town = "";
    }

    //    请求数据
    private void LinkData() {
        // The rows disappear at once and come back only when a successful reply for this request
        // is handled.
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
        // Read at request time, so resumes, spinner picks and the near label also filter by the
        // current text.
        value.add(editSearch.getText().toString());
        value.add(town);
//        获取商户列表
        final int seq = ++linkSeq;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "merchantlist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (smartBase.isEnableLoadMore()) smartBase.finishLoadMore();
                    final String result = response.body().string();
                    Log.e("商户列表:", result);
                    // The lists change on the handler's thread, where they are cleared and drawn.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = seq;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // An unsuccessful reply is closed and sends no message, leaving the list
                    // empty.
                    response.close();
                }
            }
        });
    }

    @OnClick(R.id.txt_happy_near)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_near:
                // Kept at "1" for later reloads until Search() runs from a text search or a
                // spinner pick.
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
