/*
 * Lists groups of type 6 from the grouplist endpoint and lets a logged-in user join one. The list
 * is filtered by stored location, search text, a spinner-chosen town and a nearby flag. Every
 * filter change resets state and calls LinkData, whose background OkHttp reply reaches the Handler
 * as message 1 with a request number; only the newest is parsed into rows. GroupJoin's reply
 * returns as message 3 with the joined group id, and the matching row is then marked.
 */
package com.fennora.xiyou.fragment_make;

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
import com.fennora.xiyou.adapter.MakeFriendAdapter;
import com.fennora.xiyou.fragment.BaseFragment;
import com.fennora.xiyou.main.GroupOwnerActivity;
import com.fennora.xiyou.main.R;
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

public class GroupFoodFragment extends BaseFragment {

    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;

    private MakeFriendAdapter adapter;
    private Activity activity;
    private List<String> sValue;

    /**
     * Read once in onCreate from the stored preferences, defaulting to empty strings, and sent
     * with each request.
     */
    private String latitude, longitude, openid;
    /**
     * typeid stays 6 here. near is 0 or 1; the nearby button sets it to 1 and Search resets it to
     * 0.
     */
    private int typeid = 6, near = 0;
    private String town = "";
    /**
     * Counts list requests. The handler shows only the reply tagged with the current count.
     */
    private int listRequest;
    /**
     * Parallel to arr: index i holds the group id of the row at position i, which is how clicked
     * positions are mapped to groups.
     */
    private List<String> groupID = new LinkedList<>();
    /**
     * Belongs to the looper of the thread that creates the fragment, so network callbacks post
     * here instead of touching views themselves.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A stale reply is skipped. For example, if two reloads run as requests 3 and
                    // 4, a late reply to 3 is dropped.
                    if (msg.arg1 != listRequest) {
                        break;
                    }
                    GroupListBean listBean = new Gson().fromJson(String.valueOf(msg.obj), GroupListBean.class);
                    if (listBean.getStatus() == 200) {
                        List<GroupListBean.DataBean> dataBeans = listBean.getData();
                        // Appends to lists that LinkData emptied when it sent this request.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", dataBeans.get(i).getGroupAvater());
                            map.put("label", dataBeans.get(i).getStyle());
                            map.put("name", dataBeans.get(i).getGroupName());
                            map.put("address", dataBeans.get(i).getGroupAddress());
                            // For example, a distance of 2 becomes 距2km.
                            map.put("distance", "距" + dataBeans.get(i).getGroupJuli() + "km");
                            map.put("join", String.valueOf(dataBeans.get(i).getJoin()));
                            groupID.add(dataBeans.get(i).getGroupId());
                            arr.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(listBean.getMsg());
                    }
                    break;
                case 3:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        // The row is looked up by the group id that started the request, since the
                        // list may have changed while it ran.
                        int row = groupID.indexOf(msg.getData().getString("groupId"));
                        // -1 means the group is no longer in the reloaded list, and no row is
                        // marked.
                        if (row >= 0) {
                            adapter.setSelect(1, row);
                        }
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
    private ArrayList<Map<String, String>> arr = new ArrayList<>();


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_whole_all;
    }

    /**
     * Turns on the nearby filter and reloads. It stays on until Search clears it.
     */
    @OnClick(R.id.txt_happy_near)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_near:
                near = 1;
                initClear();
                LinkData();
                break;
        }
    }

    /**
     * Restores the default filters before a spinner pick or keyboard search. The search box text
     * is not cleared, so it still filters.
     */
    private void Search() {
        typeid = 6;
        near = 0;
        town = "";
    }

    /**
     * openid is read only here, so a login made afterwards is not picked up by this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        openid = sp.getString("openid", "");
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);
        // Must come before LinkData, which uses the adapter made in initRecyc.
        initRecyc();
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
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    initClear();
                    LinkData();
                    return true;
                }
                return false;
            }
        });

    }

    private void initRecyc() {
        adapter = new MakeFriendAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layout);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                startActivity(new Intent(activity, GroupOwnerActivity.class)
                        .putExtra("group", new String[]{groupID.get(position), "group"}));
            }

            @Override
            public void onTwoClick(int position) {
                // With no stored openid, only a toast is shown and no request is made.
                if (openid.equals("")) {
                    ToastUtil.show("请先登录");
                } else {
                    GroupJoin(groupID.get(position));
                }
            }

            @Override
            public void onThreeClick(int position) {

            }
        });
    }

    /**
     * Pull-to-refresh is off, so reloads come only from the filter controls and the first load.
     */
    private void Fresh() {
        smartBase.setEnableRefresh(false);
    }

    private void initClear() {
        groupID.clear();
        arr.clear();
    }

    /**
     * The String parameter groupID hides the list field, so within this method it is the id being
     * joined.
     */
    private void GroupJoin(String groupID) {
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");
        List<String> values = new LinkedList<>();
        values.add(openid);
        values.add(groupID);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupjoin", keys, values);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    // Sends the id with the reply, so the handler can look up the row by id rather
                    // than by a position that may be stale.
                    msg.getData().putString("groupId", groupID);
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Clears the rows and refreshes the adapter at once, so the list is blank until this request's
     * reply arrives. A failure or a non-2xx reply sends no message, and the list stays empty.
     */
    private void LinkData() {
        initClear();
        adapter.notifyDataSetChanged();
        // Keys and values are matched by position. With the defaults, TypeId is sent as 6, Near as
        // 0 and Town empty.
        List<String> key = new LinkedList<>();
        key.add("Latitude");
        key.add("Longitude");
        key.add("TypeId");
        key.add("Near");
        key.add("Search");
        key.add("Town");
        key.add("xyopenid");
        List<String> value = new LinkedList<>();
        value.add(latitude);
        value.add(longitude);
        value.add(typeid + "");
        value.add(near + "");
        value.add(editSearch.getText().toString());
        value.add(town);
        value.add(openid);
        // Incremented before the call is queued; the callback keeps this copy to tag its reply.
        final int request = ++listRequest;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "grouplist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("群组交友", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = request;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }
}
