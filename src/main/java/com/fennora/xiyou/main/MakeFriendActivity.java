/*
 * Lists friend-making groups near the user and lets them open or join one. initView reads the
 * stored location and openid once. Each filter change sets typeid, near, town or the search text
 * and calls LinkData. The filters come from the spinner town, the search box, the nearby button
 * and one of ten type buttons. LinkData empties the list, posts a grouplist request and stamps it
 * with a new sequence number. OkHttp callbacks run off the UI thread, so reply bodies go to
 * handler, which parses them with Gson, fills arr and the parallel groupID list, and refreshes the
 * adapter.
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
import com.fennora.xiyou.adapter.MakeFriendAdapter;
import com.fennora.xiyou.nozzle.OnItemClick;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.GroupListBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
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

/**
 * 群组交友
 */
public class MakeFriendActivity extends BaseActivity {
    private MakeFriendAdapter adapter;
    /**
     * Group ids in row order, parallel to arr. The click handlers read groupID.get(position), so
     * every add or clear here must be matched in arr.
     */
    private List<String> groupID = new LinkedList<>();
    /**
     * Built while the activity is constructed, so handleMessage runs on that thread and may touch
     * views and the list. what 1 carries a grouplist body with its request sequence in arg1; what
     * 3 carries a groupjoin body.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://群组交友表
                    // Drops any reply that is not from the latest LinkData call. If the user taps
                    // filter A and then B, A's late reply has arg1 1 while linkSeq is 2, so it is
                    // ignored rather than appended to B's results.
                    if (msg.arg1 != linkSeq) break;
                    com.fennora.xiyou.retro_gson.GroupListBean groupListBean = new Gson().fromJson(String.valueOf(msg.obj), com.fennora.xiyou.retro_gson.GroupListBean.class);
                    if (groupListBean.getStatus() == 200) {
                        List<com.fennora.xiyou.retro_gson.GroupListBean.DataBean> dataBeans = groupListBean.getData();
                        Map<String, String> map;
                        // Each group becomes one row map keyed img, label, name, address, distance
                        // and join. The distance gets a prefix and a km suffix, so a juli of 1.5
                        // shows as 距1.5km.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            map = new HashMap<>();
                            map.put("img", dataBeans.get(i).getGroupAvater());
                            map.put("label", dataBeans.get(i).getStyle());
                            map.put("name", dataBeans.get(i).getGroupName());
                            map.put("address", dataBeans.get(i).getGroupAddress());
                            map.put("distance", "距" + dataBeans.get(i).getGroupJuli() + "km");
                            map.put("join", String.valueOf(dataBeans.get(i).getJoin()));
                            groupID.add(dataBeans.get(i).getGroupId());
                            arr.add(map);
                        }
                        // Rows are only appended here; the clear in LinkData is what stops results
                        // from piling up across searches.
                        adapter.notifyDataSetChanged();
                    } else ToastUtil.show(groupListBean.getMsg());
                    break;
                case 3://加群
                    // The join outcome is reported only as a toast of the server message; the
                    // group list is not reloaded.
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) ToastUtil.show(resultBean.getMsg());
                    else ToastUtil.show(resultBean.getMsg());
                    break;
            }
            return false;
        }
    });
    @BindView(R.id.recyclerView_Base)
    RecyclerView reBase;
    @BindView(R.id.refresh_base)
    SmartRefreshLayout smartBase;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;
    /**
     * Spinner entries copied from StringUtil.town, indexed by the picked position.
     */
    private List<String> sValue;
    /**
     * Filters sent with every grouplist request, where 0 means no filter. typeid follows the ten
     * type buttons, 1 to 10, and near is set to 1 by the distance button.
     */
    private int typeid = 0, near = 0;
    /**
     * town is sent as-is, so the empty default means no town. latitude, longitude and openid fall
     * back to empty strings when nothing is stored.
     */
    private String latitude, longitude, openid, town = "";
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    /**
     * True until the search button is first pressed: the first press only reveals the box, and
     * later presses run the search.
     */
    private boolean ISearch = true;
    /**
     * Incremented by each LinkData call; only the reply carrying the current value is shown.
     */
    private int linkSeq = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_base;
    }

    /**
     * Resets the type, nearby and town filters but keeps the search text, so a search or spinner
     * pick starts from just its own criterion.
     */
    private void Search() {
        typeid = 0;
        near = 0;
        town = "";
    }

    @Override
    public void initView() {
        // Stops the list from taking focus and turns off its nested scrolling.
        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);
        txtBackContent.setText("群组交友");
        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        openid = sp.getString("openid", "");
        // The adapter must exist before LinkData, which calls adapter.notifyDataSetChanged.
        initRecyc();
        // The first load uses the stored location with no type, nearby or town filter.
        LinkData();
        Fresh();

        sValue = new LinkedList<>();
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
        // The keyboard search action runs the current text with other filters reset. Other actions
        // return false, so the system handles them.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean defult = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    LinkData();
                    defult = true;
                }
                return defult;
            }
        });
    }

    private void initRecyc() {
        adapter = new MakeFriendAdapter(arr);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this);
        reBase.setLayoutManager(layout);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // Opens the group owner screen with a two-element array: the group id and the
                // literal marker group.
                startActivity(new Intent(MakeFriendActivity.this, GroupOwnerActivity.class).putExtra("group", new String[]{groupID.get(position), "group"}));
            }

            @Override
            public void onTwoClick(int position) {
                // An empty openid stands for not logged in, and the join request is sent only once
                // an openid is stored.
                if (openid.equals("")) ToastUtil.show("请先登录");
                else GroupJoin(groupID.get(position));
            }

            @Override
            public void onThreeClick(int position) {

            }
        });
    }

    /**
     * Pull-to-refresh is turned off; the list reloads only through the filters.
     */
    private void Fresh() {
        smartBase.setEnableRefresh(false);
    }

    private void initClear() {
        groupID.clear();
        arr.clear();
    }

    /**
     * The parameter shadows the groupID list field and holds the single id to join.
     */
    private void GroupJoin(String groupID) {
        showLoadView();
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");
        List<String> values = new LinkedList<>();
        values.add(openid);
        values.add(groupID);
        // The keys and values are built in matching order: xyopenid with openid, then groupId with
        // the id.
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupjoin", keys, values);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the loading view is dismissed and nothing is shown to the
                // user.
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // body().string() reads the whole body here, off the UI thread, before the
                    // text is passed to handler.
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // An unsuccessful reply has its body closed unread and changes nothing on
                    // screen.
                    response.body().close();
                    disMiss();
                }
            }
        });
    }

    private void LinkData() {
        showLoadView();
        initClear();
        // Clearing and notifying before the request empties the screen at once, so old rows never
        // show under new filters.
        adapter.notifyDataSetChanged();
        // seq is captured for the callback. Incrementing first makes the first request 1, never
        // the initial 0.
        final int seq = ++linkSeq;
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
        value.add(typeid + "");
        value.add(near + "");
        // The typed search text is sent with every request, even for type or nearby clicks, so a
        // term keeps narrowing later filters.
        value.add(editSearch.getText().toString());
        value.add(town);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "grouplist", key, value);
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
                    String result = response.body().string();
                    Log.e("群组交友", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = seq;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                    disMiss();
                }
            }
        });
    }

    @OnClick({R.id.relative_public_back, R.id.public_txt_juli_center, R.id.public_txt_search,
            R.id.txtMain1, R.id.txtMain2, R.id.txtMain3, R.id.txtMain4, R.id.txtMain5,
            R.id.txtMain6, R.id.txtMain7, R.id.txtMain8, R.id.txtMain9, R.id.txtMain10})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.public_txt_juli_center:
                // near stays on through later type clicks; only Search resets it to 0.
                near = 1;
                initClear();
                LinkData();
                break;
            case R.id.public_txt_search:
                if (ISearch) {
                    editSearch.setVisibility(View.VISIBLE);
                    ISearch = false;
                } else {
                    // An empty box gets a toast instead of a request.
                    if (TextUtils.isEmpty(editSearch.getText().toString())) ToastUtil.show("请输入搜索条件");
                    else {
                        Search();
                        initClear();
                        LinkData();
                    }
                }
                break;
            // Each type button replaces only typeid and keeps the town, nearby and search filters.
            case R.id.txtMain1:
                typeid = 1;
                LinkData();
                break;
            case R.id.txtMain2:
                typeid = 2;
                LinkData();
                break;
            case R.id.txtMain3:
                typeid = 3;
                LinkData();
                break;
            case R.id.txtMain4:
                typeid = 4;
                LinkData();
                break;
            case R.id.txtMain5:
                typeid = 5;
                LinkData();
                break;
            case R.id.txtMain6:
                typeid = 6;
                LinkData();
                break;
            case R.id.txtMain7:
                typeid = 7;
                LinkData();
                break;
            case R.id.txtMain8:
                typeid = 8;
                LinkData();
                break;
            case R.id.txtMain9:
                typeid = 9;
                LinkData();
                break;
            case R.id.txtMain10:
                typeid = 10;
                LinkData();
                break;
        }
    }
}
