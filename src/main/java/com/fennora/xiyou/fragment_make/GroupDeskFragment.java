/*
 * Lists groups of type 4 from the grouplist endpoint with area, nearby and text filters, and lets
 * the user open a group page or join a group. LinkData sends the filter fields with the stored
 * coordinates and openid. The body comes back on an OkHttp thread and is posted to the handler,
 * which builds parallel lists of row maps and group ids for MakeFriendAdapter. A request counter
 * makes the handler ignore replies to superseded loads. Join replies with status 200 mark the row
 * whose id was joined.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

public class GroupDeskFragment extends BaseFragment {
    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;
    /**
     * Set up in initRecyc over arr, and refreshed after each change to the lists.
     */
    private MakeFriendAdapter adapter;
    private Activity activity;
    /**
     * Taken from shared preferences in onCreate. An empty openid blocks joining in onTwoClick.
     */
    private String openid, latitude, longitude;
    /**
     * typeid is 4 here and Search() restores it to 4. near turns to 1 only through the near
     * button. listRequest holds the number of the newest list request.
     */
    private int typeid = 4, near = 0, listRequest;
    private String town = "";
    /**
     * groupID keeps one id per row of arr, in the same order, so adapter positions index it. Both
     * grow together in the handler and are emptied together in initClear.
     */
    private List<String> sValue, groupID = new LinkedList<>();
    /**
     * what 1 handles list bodies and what 3 handles join bodies. Returning false also passes the
     * message to handleMessage, which is not overridden.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:
                // A reply whose arg1 is older than listRequest belongs to a replaced load and is
                // ignored. With requests 4 and 5 in flight, only the reply tagged 5 fills the
                // list.
                if (msg.arg1 != listRequest) {
                    break;
                }
                // The JSON string in msg.obj is parsed into the list bean.
                GroupListBean groupListBean = new Gson().fromJson(String.valueOf(msg.obj), GroupListBean.class);
                if (groupListBean.getStatus() == 200) {
                    List<GroupListBean.DataBean> dataBeans = groupListBean.getData();
                    // Each entry adds its map and its id in the same step, keeping index i aligned
                    // in both lists.
                    for (int i = 0; i < dataBeans.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("img", dataBeans.get(i).getGroupAvater());
                        map.put("label", dataBeans.get(i).getStyle());
                        map.put("name", dataBeans.get(i).getGroupName());
                        map.put("address", dataBeans.get(i).getGroupAddress());
                        // For example, a getGroupJuli of 3 becomes 距3km.
                        map.put("distance", "距" + dataBeans.get(i).getGroupJuli() + "km");
                        map.put("join", String.valueOf(dataBeans.get(i).getJoin()));
                        groupID.add(dataBeans.get(i).getGroupId());
                        this.arr.add(map);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-200 status shows the server message and leaves the list empty, as
                    // LinkData left it.
                    ToastUtil.show(groupListBean.getMsg());
                }
                break;
            case 3:
                ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                if (resultBean.getStatus() == 200) {
                    ToastUtil.show(resultBean.getMsg());
                    // The row is looked up by the group id that started the request, since the
                    // list may have changed while it ran.
                    int row = groupID.indexOf(msg.getData().getString("groupId"));
                    if (row >= 0) {
                        adapter.setSelect(1, row);
                    }
                } else {
                    ToastUtil.show(resultBean.getMsg());
                }
                break;
        }
        return false;
    });
    /**
     * Rows backing the adapter. The handler appends here before calling notifyDataSetChanged.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_whole_all;
    }

    /**
     * Restores type 4, near 0 and no town before a new search or area pick. The text in the box is
     * not cleared.
     */
    private void Search() {
        typeid = 4;
        near = 0;
        town = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored strings that are missing become empty and are sent as they are.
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
        // The adapter has to exist before LinkData, which notifies it.
        initRecyc();
        // The first load runs with type 4, near 0 and no town.
        LinkData();
        Fresh();
        sValue = new LinkedList<>();
        // Copies StringUtil.town in order, so spinner position n matches town[n].
        for (int i = 0; i < StringUtil.town.length; i++) {
            sValue.add(StringUtil.town[i]);
        }
        spinner.attachDataSource(sValue);
        spinner.addOnItemClickListener((parent, view, position, id) -> {
            // Entry 0, 区域选择, is the title: it sets no town, so picking it lists every area again.
            initClear();
            Search();
            if (!sValue.get(position).equals(sValue.get(0))) {
                town = sValue.get(position);
            }
            LinkData();
        });
        // Only IME_ACTION_SEARCH triggers a load and consumes the event. Other actions return
        // false.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
                initClear();
                LinkData();
                flag = true;
            }
            return flag;
        });
    }

    /**
     * Positions given to the click callbacks index groupID, which stays aligned with the rows.
     */
    private void initRecyc() {
        adapter = new MakeFriendAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layout);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // Opens the group page with an array holding the group id and the word group.
                startActivity(new Intent(activity, GroupOwnerActivity.class).putExtra("group", new String[]{groupID.get(position), "group"}));
            }

            @Override
            public void onTwoClick(int position) {
                // An empty openid is taken as not signed in, so a prompt replaces the join
                // request.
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
     * Pull-to-refresh is disabled. Reloads happen only through LinkData on the first load, a
     * spinner pick, the search action and the near button.
     */
    private void Fresh() {
        smartBase.setEnableRefresh(false);
    }

    /**
     * Empties both lists at once so their indexes stay matched. The adapter is notified afterwards
     * by LinkData or the handler.
     */
    private void initClear() {
        groupID.clear();
        arr.clear();
    }

    /**
     * Here groupID is the parameter, one id, which hides the list field.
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
            public void onFailure(Call call, IOException e) {
                // A network failure cancels the call and posts nothing, so the user sees no
                // message.
                call.cancel();
            }

            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp thread, so the body goes to the handler instead of
                // touching views. Unsuccessful responses are only closed.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    // getData creates the message's Bundle if it has none, so the id can be stored
                    // in it directly.
                    msg.getData().putString("groupId", groupID);
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Clears the rows and notifies the adapter first, so the old list disappears while the new
     * request runs. Callers that cleared beforehand lose nothing by this.
     */
    private void LinkData() {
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
        // These values follow the order of the keys above, one for one.
        value.add(latitude);
        value.add(longitude);
        value.add(typeid + "");
        value.add(near + "");
        // The typed text is read when the request is built, so every kind of reload honours it.
        value.add(editSearch.getText().toString());
        value.add(town);
        value.add(openid);
        // The number is taken before sending and captured for this call's reply. The handler
        // accepts the reply only if no newer request has raised listRequest since.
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
                    // The body is logged at error level under a fixed tag.
                    Log.e("群组交友", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    // arg1 is the request number the handler compares with listRequest.
                    msg.arg1 = request;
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
                // near remains 1 until a spinner pick or search action calls Search(). The town
                // and text filters are kept.
                near = 1;
                initClear();
                LinkData();
                break;
        }
    }
}
