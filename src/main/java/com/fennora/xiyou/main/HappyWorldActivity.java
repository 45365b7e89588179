/*
 * Shows merchants fetched from the merchantlist endpoint and lets the user filter them by category
 * button, a nearby button, a town spinner or typed search text. Each filter change follows the
 * same order: adjust typeid, near or town (Search() resets all three), empty the rows with
 * initClear, then call LinkData. LinkData posts the stored coordinates and filters and tags the
 * request with a new linkSeq. The OkHttp callback hands the reply to handler on the main thread.
 * handler drops any reply that is not the latest, then appends rows to arr and to parallel id,
 * name and coordinate lists. Tapping a row opens SetMealActivity for that merchant.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.HappyWorldAdapter;
import com.fennora.xiyou.bean.MealBean;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.BusinessBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.StringUtil;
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

import org.angmarch.views.NiceSpinner;

public class HappyWorldActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.recyclerView_Base)
    RecyclerView reBase;
    @BindView(R.id.refresh_base)
    SmartRefreshLayout smartBase;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;

    /**
     * The user's stored coordinates, empty strings when none are saved; they are sent with every
     * request and passed on to SetMealActivity.
     */
    private String latitude, longitude;
    private List<String> sValue;
    private HappyWorldAdapter adapter;
    /**
     * arr and the parallel lists are filled here from the reply, so one notification covers the
     * whole batch.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each reply carries the linkSeq value that was current when it was requested,
                    // and an older one is dropped. Example: tapping category 2 (seq 5) then 3 (seq
                    // 6) leaves linkSeq at 6, so a late category 2 reply is ignored instead of
                    // mixing its rows into the cleared list.
                    if (msg.arg1 != linkSeq) break;
                    BusinessBean bean = new Gson().fromJson(String.valueOf(msg.obj), BusinessBean.class);
                    if (bean.getStatus() == 200) {
                        List<BusinessBean.DataBean> beanData = bean.getData();
                        for (int i = 0; i < beanData.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", beanData.get(i).getBanner());
                            map.put("name", beanData.get(i).getName());
                            map.put("address", beanData.get(i).getAddress_detail());
                            map.put("distance", "距" + beanData.get(i).getJuli() + "km");
                            arr.add(map);
                            listID.add(Integer.valueOf(beanData.get(i).getId()));
                            listName.add(beanData.get(i).getName());
                            // Index 0 of the comma split goes to listLongitude and index 1 to
                            // listLatitude, so "113.2,23.1" gives longitude 113.2 and latitude
                            // 23.1.
                            listLongitude.add(beanData.get(i).getLocation().split(",")[0]);
                            listLatitude.add(beanData.get(i).getLocation().split(",")[1]);
                        }
                    }
                    // Called for any status, so after initClear a non-200 reply still redraws the
                    // emptied list.
                    adapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    /**
     * Current filters sent by LinkData. Category and nearby buttons change typeid and near, the
     * spinner sets town, and Search() puts all three back to these starting values.
     */
    private String typeid = "0", near = "0", town = "";
    private int page = 1;
    /**
     * Number of the latest request. Only LinkData raises it and handler compares replies against
     * it, both on the main thread.
     */
    private int linkSeq;
    /**
     * Indexed by adapter position like arr: a row's id, name and coordinates sit at the same index
     * in each list.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listName = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_base;
    }

    @Override
    public void initView() {
        AppManager.getInstance().addActivity(HappyWorldActivity.this);

        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);
        txtBackContent.setText("游乐天地");

        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");

        // initRecyc must run before LinkData, because handler and initClear use the adapter it
        // creates.
        initRecyc();
        LinkData();

        sValue = new LinkedList<>();
        for (int i = 0; i < StringUtil.town.length; i++)
            sValue.add(StringUtil.town[i]);
        spinner.attachDataSource(sValue);  //填充数据
        spinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Search() clears town, so a picked town is set after it. Entry 0, 区域选择, is the
                // title: it sets no town, so picking it lists every area again.
                initClear();
                Search();
                if (!sValue.get(position).equals(sValue.get(0))) {
                    town = sValue.get(position);
                }
                LinkData();
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Search() clears
                // category, nearness and town, so the typed text is then the only filter besides
                // location.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initClear();
                    Search();
                    LinkData();
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyc() {
        // Pull-to-refresh and load-more are both off, so the list changes only through the filter
        // actions.
        smartBase.setEnableRefresh(false);
        smartBase.setEnableLoadMore(false);
        adapter = new HappyWorldAdapter(arr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        reBase.setLayoutManager(layoutManager);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new HappyWorldAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // MealBean receives the merchant's own coordinates, while the extra carries name,
                // id and the user's coordinates. Example: a row with id 12 sends {name, "12",
                // latitude, longitude}.
                MealBean.getInstance().setLatitude(listLatitude.get(position));
                MealBean.getInstance().setLongitude(listLongitude.get(position));
                startActivity(new Intent(HappyWorldActivity.this, SetMealActivity.class)
                        .putExtra("merchan", new String[]{listName.get(position),
                                listID.get(position) + "", latitude, longitude}));
            }
        });
    }

    //搜索
    private void Search() {
        typeid = "0";
        near = "0";
        town = "";
        page = 1;
    }

    private void LinkData() {
        // Every callback path below calls disMiss, so the loading view also closes after a
        // failure.
        showLoadView();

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

        // Taken before the call is queued, so each request keeps its own number for the check in
        // handler.
        final int seq = ++linkSeq;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "merchantlist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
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
                    // An unsuccessful reply closes its body and sends no message, so the rows
                    // cleared by initClear stay empty.
                    response.body().close();
                    disMiss();
                }
            }
        });
    }


    private void initClear() {
        listID.clear();
        listName.clear();
        listLatitude.clear();
        listLongitude.clear();
        arr.clear();
        // Notified at once, so the old rows disappear while the new request is loading.
        adapter.notifyDataSetChanged();
    }

    /**
     * The first tap on the search icon only reveals the box. The flag is never set back, so every
     * later tap searches.
     */
    private boolean ISearch = true;

    @OnClick({R.id.relative_public_back, R.id.txtMain1, R.id.txtMain2, R.id.txtMain3, R.id.txtMain4,
            R.id.txtMain5, R.id.txtMain6, R.id.txtMain7, R.id.txtMain8, R.id.txtMain9, R.id.txtMain10,
            R.id.public_txt_juli_center, R.id.public_txt_search})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back: {
                // The back area opens HappyWorldDemoActivity instead of finishing, so this screen
                // stays underneath.
                startActivity(new Intent(HappyWorldActivity.this, HappyWorldDemoActivity.class));
                break;
            }
            //按分类
            case R.id.txtMain1: {
                // Each category button stores its number as typeid and keeps near and town.
                // Example: after the nearby button, tapping txtMain3 requests TypeId 3 with Near
                // 1.
                typeid = "1";
                initClear();
                LinkData();
                break;
            }
            case R.id.txtMain2: {
                typeid = "2";
                initClear();
                LinkData();
                break;
            }
            case R.id.txtMain3: {
                typeid = "3";
                initClear();
                LinkData();
                break;
            }
            case R.id.txtMain4: {
                typeid = "4";
                initClear();
                LinkData();
                break;
            }
            case R.id.txtMain5: {
                typeid = "5";
                initClear();
                LinkData();
                break;
            }
            case R.id.txtMain6: {
                typeid = "6";
                initClear();
                LinkData();
                break;
            }
            case R.id.txtMain7: {
                typeid = "7";
                initClear();
                LinkData();
                break;
            }
            case R.id.txtMain8: {
                typeid = "8";
                initClear();
                LinkData();
                break;
            }
            case R.id.txtMain9: {
                typeid = "9";
                initClear();
                LinkData();
                break;
            }
            case R.id.txtMain10: {
                typeid = "10";
                initClear();
                LinkData();
                break;
            }
            //附近
            case R.id.public_txt_juli_center: {
                // Nearby stays on across category taps until Search() resets near.
                near = "1";
                initClear();
                LinkData();
                break;
            }
            case R.id.public_txt_search: {
                if (ISearch) {
                    editSearch.setVisibility(View.VISIBLE);
                    ISearch = false;
                } else {
                    // Empty text only shows a prompt; the filters and rows are left as they are.
                    if (TextUtils.isEmpty(editSearch.getText().toString()))
                        ToastUtil.show("请输入搜索内容");
                    else {
                        Search();
                        initClear();
                        LinkData();
                    }
                }

                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call made in initView.
        AppManager.getInstance().finishActivity(HappyWorldActivity.this);
    }
}
