/*
 * Shows a searchable list of groups near the user's stored location, and lets the user open a
 * group or ask to join it. Each filter change (spinner town, keyboard search, the near button)
 * resets filter state, clears the rows and calls LinkData, which posts the filters to the
 * grouplist endpoint. The OkHttp callbacks pass the raw JSON to the handler, which parses it and
 * appends rows on the handler's thread. The arr rows and the groupID ids are parallel lists kept
 * in step, so a row position from the adapter indexes the group id. Joining posts to groupjoin,
 * and the handler then marks the joined row.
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

public class GroupWholeFragment extends BaseFragment {

    private Activity activity;
    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    private MakeFriendAdapter adapter;
    /**
     * Read once in onCreate from the shared preferences; an empty openid is what the join click
     * treats as not logged in.
     */
    private String latitude, longitude, openid;
    /**
     * Sent as TypeId and Near with each list request; Search() puts both back to 0.
     */
    private int typeid = 0, near = 0;
    private String town = "";
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;
    private List<String> sValue;
    /**
     * Holds the group id for each row of arr, in the same order and of the same size; it is filled
     * and cleared together with arr so positions match.
     */
    private List<String> groupID = new LinkedList<>();
    /**
     * Counts group-list requests. Only the reply to the latest one is shown.
     */
    private int linkSeq;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_whole_all;
    }

    /**
     * Resets the filters to their defaults before a spinner or keyboard search; the search text is
     * not reset here because LinkData reads it from the field at request time.
     */
    private void Search() {
        typeid = 0;
        near = 0;
        town = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty strings are the defaults when location or openid were never stored.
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
        // initRecyc has to come first: LinkData calls adapter.notifyDataSetChanged and would fail
        // on a null adapter.
        initRecyc();
        LinkData();
        Fresh();
        sValue = new LinkedList<>();
        // The spinner entries are copied from StringUtil.town; the listener below compares a pick
        // against entry 0.
        for (int i = 0; i < StringUtil.town.length; i++) sValue.add(StringUtil.town[i]);
        spinner.attachDataSource(sValue);
        spinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entry 0, 区域选择, is the title: it sets no town, so picking it lists every area
                // again.
                initClear();
                // Search() clears town, so it must run before the picked town is stored, or the
                // choice would be wiped.
                Search();
                if (!sValue.get(position).equals(sValue.get(0))) {
                    town = sValue.get(position);
                }
                LinkData();
            }
        });
        // Only the keyboard's search action reloads and consumes the event; other actions return
        // false so default handling still runs.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean Action = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    initClear();
                    LinkData();
                    Action = true;
                }
                return Action;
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
                // Opens the group page, passing the id at this row and the fixed tag "group" as a
                // two-element string array.
                startActivity(new Intent(activity, GroupOwnerActivity.class).putExtra("group", new String[]{groupID.get(position), "group"}));
            }

            @Override
            public void onTwoClick(int position) {
                // openid is empty when none was stored, so a toast asks the user to log in instead
                // of sending the join.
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

    private void Fresh() {
        // Pull-to-refresh is switched off; the list reloads only through the filters.
        smartBase.setEnableRefresh(false);
    }

    /**
     * Empties both parallel lists together so groupID indices stay aligned with rows; callers
     * still have to notify the adapter.
     */
    private void initClear() {
        groupID.clear();
        arr.clear();
    }

    /**
     * Handler(Callback) binds to the looper of the thread that builds the fragment, so replies
     * from OkHttp worker threads are handed over here and the row lists change on that thread.
     * Message 1 is a list reply and message 3 is a join reply. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: a typed search sends seq 4, then a town pick sends seq 5 and clears
                    // the rows; if the reply tagged 4 arrives after that, it is dropped here and
                    // does not mix old groups into the new list.
                    if (msg.arg1 != linkSeq) break;
                    GroupListBean groupListBean = new Gson().fromJson(String.valueOf(msg.obj), GroupListBean.class);
                    if (groupListBean.getStatus() == 200) {
                        List<GroupListBean.DataBean> dataBeans = groupListBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", dataBeans.get(i).getGroupAvater());
                            map.put("label", dataBeans.get(i).getStyle());
                            map.put("name", dataBeans.get(i).getGroupName());
                            map.put("address", dataBeans.get(i).getGroupAddress());
                            // The distance text is built as 距 + value + km, so a getGroupJuli of
                            // 1.2 gives 距1.2km.
                            map.put("distance", "距" + dataBeans.get(i).getGroupJuli() + "km");
                            map.put("join", String.valueOf(dataBeans.get(i).getJoin()));
                            groupID.add(dataBeans.get(i).getGroupId());
                            arr.add(map);
                        }
                        // The adapter is notified once after the whole batch is appended to the
                        // lists that LinkData cleared.
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(groupListBean.getMsg());
                    }
                    break;
                case 3:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        // The row is looked up by the joined group's id in the current list.
                        int row = groupID.indexOf(msg.getData().getString("groupId"));
                        // indexOf gives -1 when the list was reloaded and the group is no longer
                        // shown, and in that case no row is marked.
                        if (row >= 0) adapter.setSelect(1, row);
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
    private ArrayList<Map<String, String>> arr = new ArrayList<>();

    /**
     * Posts the openid and the group id to groupjoin. Keys and values are matched by position, so
     * their order must stay the same. The group id goes in the message Bundle so the handler can
     * find the row once the reply arrives.
     */
    private void GroupJoin(final String groupID) {
        showLoadView();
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
                // On a network failure the code only dismisses the loading view; the user gets no
                // message.
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // string() reads the whole body and can be called only once; the result goes
                    // to the handler instead of touching views on this OkHttp thread.
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    Bundle data = new Bundle();
                    data.putString("groupId", groupID);
                    msg.setData(data);
                    handler.sendMessage(msg);
                } else {
                    // A non-2xx response is closed without reading the body, and nothing is shown.
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * Reloads the group list with the current filters. Rows are cleared and the adapter notified
     * before the request, so stale groups disappear at once. The seven keys and values are paired
     * by index.
     */
    private void LinkData() {
        showLoadView();
        initClear();
        adapter.notifyDataSetChanged();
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
        // The search text is read here, so town picks and the near button also filter by whatever
        // is typed.
        value.add(editSearch.getText().toString());
        value.add(town);
        value.add(openid);
        // Bumps linkSeq and captures it for this request; the handler compares the captured value
        // with the latest one when the reply comes in.
        final int seq = ++linkSeq;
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
                    response.close();
                    disMiss();
                }
            }
        });
    }

    @OnClick(R.id.txt_happy_near)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_near:
                // near stays 1 for later requests until a spinner pick or keyboard search calls
                // Search().
                near = 1;
                initClear();
                LinkData();
                break;
        }
    }
}
