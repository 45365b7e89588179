/*
 * Lists groups from the grouplist endpoint and lets the user open a group or join it. onCreate
 * takes location and openid from shared preferences. onActivityCreated wires the RecyclerView,
 * loads once, then sets up the town spinner and keyboard search. LinkData sends the filter fields
 * from OkHttp's worker thread, and handler rebuilds arr and groupID as parallel lists. Join
 * replies pass through the same handler, which marks the joined row.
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

public class GroupPartyFragment extends BaseFragment {
    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)
    NiceSpinner spinner;

    /**
     * Sent as TypeId with every list request. Search resets it to 9, and nothing else in this
     * class changes it.
     */
    private int typeid = 9;
    /**
     * Sent as Near. The near button sets it to 1, and Search puts it back to 0.
     */
    private int near = 0;
    /**
     * Sent as Town. An empty string means all areas.
     */
    private String town = "";

    /**
     * Filled in onCreate with an empty string for any missing key. An empty openid blocks joining
     * with a login prompt.
     */
    private String longitude, latitude, openid;

    private Activity activity;
    private MakeFriendAdapter adapter;
    private List<String> sValue;
    /**
     * The group id for each row of arr at the same index, so adapter positions map to ids. Both
     * lists are cleared and filled together.
     */
    private List<String> groupID = new LinkedList<>();
    /**
     * Counts LinkData calls. A grouplist reply carrying an older count is ignored.
     */
    private int loadSeq;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_whole_all;
    }

    /**
     * Restores the default filters. The spinner listener sets town only after calling this, so its
     * choice survives.
     */
    private void Search() {
        typeid = 9;
        near = 0;
        town = "";
    }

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
        // The adapter must exist before LinkData, which calls notifyDataSetChanged on it.
        initRecyc();
        LinkData();
        Fresh();

        sValue = new LinkedList<>();
        // Copies StringUtil.town so the spinner can compare each pick with entry 0.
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
                // Only the search key on the keyboard runs a query, and false leaves other actions
                // to the editor. The typed text is read later in LinkData.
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
        // Built on arr, which is cleared and refilled in place and never replaced.
        adapter = new MakeFriendAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layout);
        reBase.setAdapter(adapter);
        adapter.setItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // Passes the row's group id and the tag "group" as a string array to the group
                // page.
                startActivity(new Intent(activity, GroupOwnerActivity.class).putExtra("group", new String[]{groupID.get(position), "group"}));
            }

            @Override
            public void onTwoClick(int position) {
                // An empty openid means no openid was stored, so the user is asked to log in and
                // nothing is sent.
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
        // Pull-to-refresh is off, so the list reloads only from a search, a spinner pick or the
        // near button.
        smartBase.setEnableRefresh(false);
    }

    private void initClear() {
        groupID.clear();
        arr.clear();
    }

    /**
     * Posts the user's openid and the group id. A reply with status 200 passes the current row of
     * that group id to adapter.setSelect(1, ...).
     */
    private void GroupJoin(String groupID) {
        // Captured as a final local so the callback can send it back with the reply.
        final String joinedId = groupID;
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");
        List<String> values = new LinkedList<>();
        values.add(openid);
        values.add(groupID);
        // Keys and values are added in matching order: xyopenid with openid, groupId with the id.
        final Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupjoin", keys, values);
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
                    // The reply text and the joined id travel together as a two-item array, which
                    // case 3 unpacks by the same positions.
                    msg.obj = new String[]{result, joinedId};
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                }
            }
        });
    }

    private void LinkData() {
        // The number is taken before any work, so this call's reply can be told apart from replies
        // to earlier calls.
        final int seq = ++loadSeq;
        // Clearing and notifying first empties the visible list while the request is pending.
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
        // The search box text is read when the request is built, and it can be empty.
        value.add(editSearch.getText().toString());
        value.add(town);
        value.add(openid);
        final Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "grouplist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs on OkHttp's worker thread, so the body is handed to handler
                // rather than applied here.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("群组交友", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = seq;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                }
            }
        });
    }

    /**
     * Uses the looper of the thread that constructs the fragment, so both cases run where the
     * lists and the adapter are edited.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: a search sends 1, then the near button sends 2. A late reply for 1
                    // fails this check and is skipped.
                    if (msg.arg1 != loadSeq) break;
                    GroupListBean bean1 = new Gson().fromJson(String.valueOf(msg.obj), GroupListBean.class);
                    if (bean1.getStatus() == 200) {
                        List<GroupListBean.DataBean> beans = bean1.getData();
                        // Each group becomes one map in arr. A GroupJuli of 0.5 shows as "距0.5km".
                        for (int i = 0; i < beans.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", beans.get(i).getGroupAvater());
                            map.put("label", beans.get(i).getStyle());
                            map.put("name", beans.get(i).getGroupName());
                            map.put("address", beans.get(i).getGroupAddress());
                            map.put("distance", "距" + beans.get(i).getGroupJuli() + "km");
                            map.put("join", String.valueOf(beans.get(i).getJoin()));
                            // Added in the same pass as the map, so row i and groupID.get(i) stay
                            // paired.
                            groupID.add(beans.get(i).getGroupId());
                            arr.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // The status was not 200, so the server message is shown and the list,
                        // already cleared by LinkData, stays empty.
                        ToastUtil.show(bean1.getMsg());
                    }
                    break;
                case 3:
                    // The array built in GroupJoin: index 0 is the reply body and index 1 the
                    // group id.
                    String[] joinReply = (String[]) msg.obj;
                    ResultBean resultBean = new Gson().fromJson(joinReply[0], ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        // The row is looked up by the joined group id when the reply is handled.
                        int joinedRow = groupID.indexOf(joinReply[1]);
                        // The group may be gone after a reload, in which case indexOf gives -1 and
                        // nothing is marked.
                        if (joinedRow >= 0) {
                            adapter.setSelect(1, joinedRow);
                        }
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            // false lets the message reach Handler.handleMessage, which a plain Handler leaves
            // empty.
            return false;
        }
    });

    /**
     * One map per row, with the keys img, label, name, address, distance and join, read by
     * MakeFriendAdapter.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();

    @OnClick({R.id.txt_happy_near})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_happy_near:
                // Set before LinkData so the request sends Near as 1, and it stays 1 until Search
                // resets it.
                near = 1;
                initClear();
                LinkData();
                break;
        }
    }

}
