/*
 * Shows a searchable list of merchants from the merchantlist endpoint, filtered by TypeId 7, a
 * near flag, an optional spinner town and the search box text. LinkData empties the list, posts
 * the stored user coordinates with those filters, and forwards the reply body to handler. Handler
 * parses it with Gson and rebuilds arr along with parallel id, name, latitude and longitude lists
 * that row clicks read by position. Fetches run on onResume, the keyboard search action, a spinner
 * pick and the near button. A request counter lets only the latest fetch's reply reach the list.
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

//KTV界面
public class KtvFragment extends BaseFragment {

    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;

    /**
     * Coordinates loaded from shared preferences in onCreate, empty if never saved; they are sent
     * with each request and passed on to SetMealActivity.
     */
    private String latitude;
    private String longitude;
    private Activity activity;
    private HappyWorldAdapter adapter;
    /**
     * Sent as TypeId and reset to the same value by Search().
     */
    private String typeid = "7";
    /**
     * Sent as Near: "1" once the near button is tapped, back to "0" whenever Search() runs.
     */
    private String near = "0";
    /**
     * Sent as Town; stays empty unless a spinner entry past the first is chosen.
     */
    private String town = "";
    /**
     * Bumped by every LinkData; only a reply carrying the current value is shown.
     */
    private int linkSeq;
    /**
     * Row i of the adapter owns element i of each of these lists and of arr, so they are always
     * filled and emptied together.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listName = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    /**
     * Created without a Looper, so it uses the looper of the thread building the fragment; the
     * OkHttp callback sends messages here rather than editing lists itself.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // A reply from an older request is skipped: after seqs 5 and 6 are sent, a
                    // late reply tagged 5 fails 5 != 6 and changes nothing.
                    if (message.arg1 != linkSeq) break;
                    BusinessBean bean = new Gson().fromJson(String.valueOf(message.obj), BusinessBean.class);
                    // On any other status no rows are added, so the list drawn below is the empty
                    // one LinkData left.
                    if (bean.getStatus() == 200) {
                        List<BusinessBean.DataBean> beanData = bean.getData();
                        for (int x = 0; x < beanData.size(); x++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", beanData.get(x).getBanner());
                            map.put("name", beanData.get(x).getName());
                            map.put("address", beanData.get(x).getAddress_detail());
                            // A juli of 0.8 is shown as 距0.8km.
                            map.put("distance", "距" + beanData.get(x).getJuli() + "km");
                            arr.add(map);
                            listID.add(Integer.valueOf(beanData.get(x).getId()));
                            listName.add(beanData.get(x).getName());
                            // Location is longitude then latitude separated by a comma:
                            // "121.5,31.2" gives longitude 121.5 and latitude 31.2.
                            listLongitude.add(beanData.get(x).getLocation().split(",")[0]);
                            listLatitude.add(beanData.get(x).getLocation().split(",")[1]);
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
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");

        // Kept as the Context for the layout manager and the Intent started on row click.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops the list from taking focus and from nested scrolling with its parent.
        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);
        // Runs before onResume's first fetch, because LinkData uses adapter through initClear.
        initRecyc();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the page refetches with the current filters and search text.
        LinkData();
    }

    private void initRecyc() {
        smartBase.setEnableRefresh(false);
        smartBase.setEnableLoadMore(false);
        // The adapter shares arr, so edits to arr followed by a notify change what it shows.
        adapter = new HappyWorldAdapter(arr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layoutManager);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new HappyWorldAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The merchant's coordinates are stored on the MealBean singleton. The extra is
                // name, id as text, then the user's latitude and longitude, and SetMealActivity
                // reads it in that order.
                MealBean.getInstance().setLatitude(listLatitude.get(position));
                MealBean.getInstance().setLongitude(listLongitude.get(position));
                startActivity(new Intent(activity, SetMealActivity.class)
                        .putExtra("merchan", new String[]{listName.get(position), listID.get(position) + "", latitude, longitude}));
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action fetches; Search() runs first, so the query is sent with
                // near "0" and an empty town.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Search() clears town, so a picked town is set after it. Entry 0, 区域选择, is the
                // title: it sets no town, so picking it lists every area again.
                initClear();
                Search();
                if (!sValue.get(i).equals(sValue.get(0))) {
                    town = sValue.get(i);
                }
                LinkData();
            }
        });
    }

    /**
     * Empties arr and the four lists in one step and redraws, keeping them the same length.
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
     * Resets the filters to defaults; callers apply any new filter after this.
     */
    private void Search() {
        typeid = "7";
        near = "0";
        town = "";
    }

    /**
     * Keys and values are paired by position, so both lists must keep the order Latitude,
     * Longitude, TypeId, Near, Search, Town.
     */
    private void LinkData() {
        // Old rows vanish as soon as a fetch starts, and an accepted reply always fills an empty
        // list.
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
        // Fixed before enqueueing and captured by the callback, so the reply is tagged with its
        // own request.
        final int seq = ++linkSeq;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "merchantlist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                call.cancel();
            }

            // Runs on an OkHttp worker thread, so the lists are filled and refreshed through handler
            // rather than directly.
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    if (smartBase.isEnableLoadMore()) {
                        smartBase.finishLoadMore();
                    }
                    // The body is read on the worker thread, so handler receives a plain String.
                    final String result = response.body().string();
                    Log.e("商户列表:", result);
                    // The lists change on the handler's thread, where they are cleared and drawn.
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = seq;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    // An unsuccessful reply sends nothing, so the list stays as LinkData emptied
                    // it.
                    response.close();
                }
            }
        });

    }

    /**
     * Tapping near sets Near to "1" and refetches. Resumes keep it until the search action or a
     * spinner pick calls Search().
     */
    @OnClick({R.id.txt_happy_near})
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
