/*
 * Lists merchants for the food category, fetched by POST from the "merchantlist" endpoint with the
 * current type, near flag, search text and town. LinkData clears the rows, stamps the request with
 * a new sequence number and enqueues it with OkHttp. The callback forwards the reply body to the
 * handler, which ignores replies that are not the latest, then fills arr and four index-aligned
 * lists. A row tap reads those lists at the same position to open SetMealActivity. Loads start on
 * resume, on the search key, on a spinner pick and on the near button.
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

/*
美食天堂
 */
public class FoodFragment extends BaseFragment {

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
     * Filter fields sent with every request. Search() restores these defaults, and only the near
     * button sets near to "1".
     */
    private String typeid = "6";
    private String near = "0";
    private String town = "";
    /**
     * Incremented by every LinkData. handleMessage keeps a reply only when its arg1 still equals
     * this value, so a slow earlier request cannot add rows to a newer list.
     */
    private int linkSeq;
    /**
     * Parallel to arr: entry i of each list belongs to row i, and all are cleared together by
     * initClear.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listName = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    /**
     * This handler is created on the main thread, so arr is filled and notifyDataSetChanged runs
     * there. what == 1 carries a list reply.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The reply is for a request that has since been replaced, whose rows were
                    // already cleared, so it is dropped.
                    if (msg.arg1 != linkSeq) break;
                    BusinessBean bean = new Gson().fromJson(String.valueOf(msg.obj), BusinessBean.class);
                    // For a status other than 200 nothing is added and the adapter redraws the
                    // empty list.
                    if (bean.getStatus() == 200) {
                        List<BusinessBean.DataBean> beanData = bean.getData();
                        for (int i = 0; i < beanData.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", beanData.get(i).getBanner());
                            map.put("name", beanData.get(i).getName());
                            map.put("address", beanData.get(i).getAddress_detail());
                            // Example: juli 1.5 becomes 距1.5km.
                            map.put("distance", "距" + beanData.get(i).getJuli() + "km");
                            arr.add(map);
                            listID.add(Integer.valueOf(beanData.get(i).getId()));
                            listName.add(beanData.get(i).getName());
                            // location is "longitude,latitude": for "116.4,39.9", index 0 gives
                            // "116.4" as longitude and index 1 gives "39.9" as latitude.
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
        SharedPreferences sp = MemoryBean.getBean();
        // Read once per fragment creation; a missing key yields "", which is sent as is.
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
        // Each resume starts a new load with whatever filter the fields hold.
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
                // MealBean receives the merchant's coordinates. The extra carries the name, the id
                // as a string and the user's own latitude and longitude, all taken at the tapped
                // position of the lists filled alongside arr.
                MealBean.getInstance().setLatitude(listLatitude.get(position));
                MealBean.getInstance().setLongitude(listLongitude.get(position));
                startActivity(new Intent(activity, SetMealActivity.class).putExtra("merchan", new String[]{listName.get(position), listID.get(position) + "", latitude, longitude}));
            }
        });
        //搜索
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is handled; any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Drops the near flag and town, then loads with the current text of
                    // editSearch.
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
                // town is reset to "" here, so picking another entry replaces the earlier town and
                // clears the near flag before the load.
                Search();
                if (!sValue.get(position).equals(sValue.get(0))) {
                    town = sValue.get(position);
                }
                LinkData();
            }
        });
    }

    /**
     * Keeps arr and its parallel lists equal in length by emptying all of them, then redraws.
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
     * Resets the filter only; the search text stays in editSearch, where LinkData reads it.
     */
    private void Search() {
        typeid = "6";
        near = "0";
        town = "";
    }

    private void LinkData() {
        // The list is blanked at once and remains blank until a matching reply arrives; a failed
        // request leaves it empty.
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
        // Captured per request, so the callback reports its own number even if newer requests
        // start meanwhile.
        final int seq = ++linkSeq;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "merchantlist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response that is not successful is closed without posting anything, so the
                // cleared list stays empty.
                if (response.isSuccessful()) {
                    if (smartBase.isEnableLoadMore())
                        smartBase.finishLoadMore();
                    String result = response.body().string();
                    Log.e("商户列表:", result);
                    // The lists change on the handler's thread, where they are cleared and drawn.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    // Carries the request number for the staleness check in handleMessage.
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
                // Near remains "1" for later loads, including onResume, until Search() runs from
                // the search key or the spinner. Town and search text are kept.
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
