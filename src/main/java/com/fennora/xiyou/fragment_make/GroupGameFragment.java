/*
 * Shows a list of groups of one fixed type (TypeId 8) from the "grouplist" endpoint, filtered by
 * an area spinner, the search box and a near button, and lets a row open the group page or send a
 * "groupjoin" request. Each filter change resets state, clears the two parallel lists arr and
 * groupID, and calls LinkData, whose OkHttp callback posts the raw JSON to handler. The handler
 * runs on the looper of the thread that built the fragment and is the only place rows are added,
 * so list and adapter changes never happen on the network callback threads. List replies carry a
 * sequence number so that only the newest request fills the list.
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

public class GroupGameFragment extends BaseFragment {
    @BindView(R.id.refresh_happy) SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World) RecyclerView reBase;
    @BindView(R.id.edit_search) EditText editSearch;
    @BindView(R.id.public_spinner_left) NiceSpinner spinner;

    private MakeFriendAdapter adapter;
    /**
     * Sent as TypeId; Search() puts it back to 8, and nothing here sets any other value.
     */
    private int typeid = 8;
    /**
     * 1 after the near button is tapped, 0 otherwise; it stays 1 through later loads until
     * Search() runs, for example on a spinner pick or the search key.
     */
    private int near = 0;
    /**
     * Empty means no area filter; only the spinner sets it.
     */
    private String town = "";
    private String latitude;
    private String longitude;
    private Activity activity;
    /**
     * Spinner entries copied from StringUtil.town; index 0 is the title entry.
     */
    private List<String> sValue;
    /**
     * Group ids in the same order as the rows in arr, so an adapter position is also an index
     * here; initClear empties both together.
     */
    private List<String> groupID = new LinkedList<>();
    /**
     * Empty when no openid is stored, which the join click treats as not logged in.
     */
    private String openid;
    /**
     * Number of the latest list request; older list replies are ignored.
     */
    private int listSeq;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_whole_all;
    }

    /* 重置筛选条件 */
    private void Search() {
        // Resets the filters but not the text in editSearch, which LinkData reads on every call.
        typeid = 8;
        near = 0;
        town = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing preferences read as empty strings, so the first request may send empty
        // coordinates.
        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude","");
        longitude = sp.getString("longitude","");
        openid = sp.getString("openid","");

        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);

        // initRecyc has to run first: LinkData calls notifyDataSetChanged on the adapter that
        // initRecyc creates.
        initRecyc();
        LinkData();
        Fresh();

        /* 筛选地区 */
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
                // The check compares text, so any later entry equal to entry 0 would also clear
                // the town.
                if (!sValue.get(position).equals(sValue.get(0))) {
                    town = sValue.get(position);
                }
                LinkData();
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key reloads and returning true consumes it; other editor actions
                // pass through.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    Search();
                    initClear();
                    LinkData();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Row data shared with the adapter; each map holds img, label, name, address, distance and
     * join.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private void initRecyc(){
        adapter = new MakeFriendAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layout);
        reBase.setAdapter(adapter);

        adapter.setItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // Passes a two-item array: the group id at the clicked position, then the tag
                // "group".
                startActivity(new Intent(activity, GroupOwnerActivity.class)
                        .putExtra("group", new String[]{groupID.get(position),"group"}));
            }

            @Override
            public void onTwoClick(int position) {
                if (openid.equals("")) {
                    ToastUtil.show("请先登录");
                } else {
                    // The id is read at click time, so it matches the row only while arr and
                    // groupID stay in step.
                    GroupJoin(groupID.get(position));
                }
            }

            @Override
            public void onThreeClick(int position) {

            }
        });
    }

    private void Fresh(){
        // Pull-to-refresh is off; the list reloads only through the filters and the search key.
        smartBase.setEnableRefresh(false);
    }

    private void initClear(){
        groupID.clear();
        arr.clear();
    }

    /* 申请加入群组 groupjoin */
    private void GroupJoin(String groupID){
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");
        List<String> values = new LinkedList<>();
        values.add(openid);
        values.add(groupID);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupjoin",keys,values);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {call.cancel();}
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result = response.body().string();
                    Message msg  = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    // The group id travels in the message data so the reply can find its row even
                    // if the list changed meanwhile.
                    msg.getData().putString("groupId", groupID);
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Drops a superseded reply: with requests 1 and 2 in flight, only the message
                    // with arg1 == 2 fills the list.
                    if (msg.arg1 != listSeq) {
                        break;
                    }
                    GroupListBean groupListBean = new Gson().fromJson(String.valueOf(msg.obj),GroupListBean.class);
                    if (groupListBean.getStatus() == 200) {
                        List<GroupListBean.DataBean> dataBeans = groupListBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", dataBeans.get(i).getGroupAvater());
                            map.put("label", dataBeans.get(i).getStyle());
                            map.put("name", dataBeans.get(i).getGroupName());
                            map.put("address", dataBeans.get(i).getGroupAddress());
                            // For example a distance of 3.2 is shown as "距3.2km".
                            map.put("distance", "距" + dataBeans.get(i).getGroupJuli() + "km");
                            map.put("join", String.valueOf(dataBeans.get(i).getJoin()));
                            // Added in the same loop step as the map, which keeps the two lists
                            // index-aligned.
                            groupID.add(dataBeans.get(i).getGroupId());
                            arr.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // The list stays empty here because LinkData cleared it before sending.
                        ToastUtil.show(groupListBean.getMsg());
                    }
                    break;
                case 3:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        // Updates the joined group's row only; the list is not reloaded.
                        int row = groupID.indexOf(msg.getData().getString("groupId"));
                        if (row >= 0) {
                            adapter.setSelect(1,row);
                        }
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            // Returning false lets the Handler run its own handleMessage as well, which does
            // nothing on a plain Handler.
            return false;
        }
    });

    /* 获取群组列表 grouplist */
    private void LinkData(){
        // Clearing and notifying before the request empties the screen at once; if the call fails
        // or answers with a non-success status, the list stays empty.
        initClear();
        // Taking the number before the request goes out makes every reply still in flight from an
        // earlier call stale.
        final int seq = ++listSeq;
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
        value.add(typeid+"");
        value.add(near+"");
        // The search box text is sent on every load, including spinner and near reloads.
        value.add(editSearch.getText().toString());
        value.add(town);
        // The values follow the key list item for item, so the two lists must be changed together.
        value.add(openid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "grouplist",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {call.cancel();}
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result = response.body().string();
                    // Logs the whole reply at error level.
                    Log.e("群组交友", result);
                    Message msg  = handler.obtainMessage();
                    msg.what = 1;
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
    void OnClick(View view){
        switch (view.getId()) {
            case R.id.txt_happy_near:
                // Turns on the near filter while keeping the town, the type and the search text.
                near = 1;
                initClear();
                LinkData();
                break;
        }
    }
}
