/*
 * Shows a searchable list of groups of type 5, where a row can be opened or joined. onCreate loads
 * the saved coordinates and openid, and onActivityCreated sets up the adapter, the spinner and the
 * search box and then sends the first grouplist request. Each filter change empties the rows and
 * calls LinkData, which posts the request on an OkHttp thread. The replies return to the Handler
 * as messages, where they are parsed into arr and groupID, which grow in step. linkSeq numbers the
 * list requests so that a stale reply is ignored.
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

/**
 * 群组列表（TypeId 5）
 */

public class GroupWenFragment extends BaseFragment {

    /**
     * GroupWenFragment_ViewBinding sets these fields on bind and nulls them on unbind, so they are
     * valid only in between.
     */
    @BindView(R.id.refresh_happy)
    SmartRefreshLayout smartBase;
    @BindView(R.id.recyclerView_Happy_World)
    RecyclerView reBase;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.public_spinner_left)//地区筛选
            NiceSpinner spinner;
    /**
     * Sent with every list request: typeid stays 5, near is 0 or 1, and an empty town means any
     * area.
     */
    private int typeid=5;
    private int near=0;
    private String town="";

    private String openid;
    private Activity activity;
    /**
     * These are empty strings when nothing was saved and are posted unchanged.
     */
    private String latitude,longitude;


    /**
     * Kept index-aligned with arr, so a row position picks out its group id.
     */
    private List<String> groupID=new LinkedList<>();
    /**
     * Built without a Looper, so it handles messages on the Looper thread that constructed the
     * fragment, away from OkHttp's callback threads.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case 1://群组列表
                    // A reply is used only if its tag equals linkSeq: if requests 3 and 4 are both
                    // in flight, a reply tagged 3 is discarded once linkSeq is 4.
                    if(msg.arg1!=linkSeq){
                        break;
                    }
                    GroupListBean list=new Gson().fromJson(String.valueOf(msg.obj),GroupListBean.class);
                    if(list.getStatus()==200){
                        List<GroupListBean.DataBean> db=list.getData();
                        // Appending is enough because the lists were cleared when this request
                        // began.
                        for(int i=0;i<db.size();i++){
                            Map<String, String> map = new HashMap<>();
                            map.put("img",db.get(i).getGroupAvater());
                            map.put("label",db.get(i).getStyle());
                            map.put("name",db.get(i).getGroupName());
                            map.put("address",db.get(i).getGroupAddress());
                            // A server distance of 12 becomes 距12km, for example.
                            map.put("distance","距"+db.get(i).getGroupJuli()+"km");
                            map.put("join",String.valueOf(db.get(i).getJoin()));

                            groupID.add(db.get(i).getGroupId());
                            arr.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        ToastUtil.show(list.getMsg());
                    }
                    break;
                case 3://申请加入群组
                    ResultBean result=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    if(result.getStatus()==200){
                        ToastUtil.show(result.getMsg());
                        // The row is looked up by the group id sent with this join request.
                        int row=groupID.indexOf(msg.getData().getString("groupId"));
                        // A reload since the request can remove the group, in which case indexOf
                        // returns -1 and nothing is marked.
                        if(row>=0){
                            adapter.setSelect(1,row);
                        }
                    }else{
                    ToastUtil.show(result.getMsg());
                }
                    break;
            }
            // With false returned, the Handler's own empty handleMessage runs as well.
            return false;
        }
    });
    private MakeFriendAdapter adapter;
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private List<String> sValue;
    @Override
    protected int setLayoutID() {
        return R.layout.fragment_whole_all;
    }

    //如果搜索的话 所有初始化
    private void Search(){
        // These are the defaults that each new search or area choice starts from.
        typeid=5;
        near=0;
        town="";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved openid the value is empty, which the join button treats as logged out.
        SharedPreferences sp= MemoryBean.getBean();
        latitude=sp.getString("latitude","");
        longitude=sp.getString("longitude","");
        openid=sp.getString("openid","");

        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reBase.setFocusable(false);
        reBase.setNestedScrollingEnabled(false);

        // The adapter must exist before LinkData calls notifyDataSetChanged on it.
        initRecyc();
        LinkData();
        Fresh();

        sValue=new LinkedList<>();
        for (int i = 0; i < StringUtil.town.length; i++) {
            sValue.add(StringUtil.town[i]);
        }
        spinner.attachDataSource(sValue);
        spinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Entry 0, 区域选择, is the title: it sets no town, so picking it lists every area again.
            initClear();
            // The town is set after Search, because Search would clear it.
            Search();
            if(!sValue.get(position).equals(sValue.get(0))){
                town=sValue.get(position);
            }
            LinkData();
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and are left to the default handling.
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
    private void initRecyc() {
        adapter = new MakeFriendAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reBase.setLayoutManager(layout);
        reBase.setAdapter(adapter);

        adapter.setItemClick(new OnItemClick() {
            // The opened activity gets the array {group id, "group"}.
            @Override
            public void onOneClick(int position) {
                // 跳转群组首页
                startActivity(new Intent(activity,GroupOwnerActivity.class).putExtra("group",new String[]{groupID.get(position),"group"}));
            }

            @Override
            public void onTwoClick(int position) {
                if (openid.equals("")) {
                    ToastUtil.show("请先登录");
                } else {
                    // 申请加入群组
                    GroupJoin(groupID.get(position));
                }
            }

            @Override
            public void onThreeClick(int position) {

            }
        });
    }

    private void Fresh(){
        // Pull-to-refresh is disabled; only the filters, the search box and the near button reload
        // the list.
        smartBase.setEnableRefresh(false);
    }

    //重置清空所有数据
    private void initClear(){
        groupID.clear();
        arr.clear();
    }

    /**
     * Tag of the newest list request, compared with msg.arg1 in the handler.
     */
    private int linkSeq;
    // 申请加入群组
    private void GroupJoin(String groupID){
        List<String> keys=new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");

        List<String> values=new LinkedList<>();
        values.add(openid);
        values.add(groupID);

        Call call= OkHttpUtil.OkPost(BaseUrl.baseLink+"groupjoin",keys,values);
        // The groupID parameter hides the list field; this final copy lets the callback pass the
        // id on to the handler.
        final String id=groupID;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure no message is posted, so no toast appears and the list stays as it
                // was.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String result=response.body().string();

                    Message msg=handler.obtainMessage();
                    msg.what=3;
                    msg.obj=result;
                    msg.getData().putString("groupId",id);
                    handler.sendMessage(msg);
                }else{
                    // An unsuccessful reply is closed and dropped without notice.
                    response.close();
                }
            }
        });
    }

    // 重置请求接口
    private void LinkData(){
        // The old rows disappear from the screen before the new request is sent.
        initClear();
        linkSeq++;
        final int seq=linkSeq;
        adapter.notifyDataSetChanged();
        List<String> key=new LinkedList<>();
        key.add("Latitude");
        key.add("Longitude");
        key.add("TypeId");
        key.add("Near");
        key.add("Search");
        key.add("Town");
        key.add("xyopenid");

        List<String> value=new LinkedList<>();
        value.add(latitude);
        value.add(longitude);
        value.add(""+typeid);
        value.add(""+near);
        // The current box text is sent with every reload, including those from the spinner and the
        // near button.
        value.add(editSearch.getText().toString());
        value.add(town);
        value.add(openid);

        Call call=OkHttpUtil.OkPost(BaseUrl.baseLink+"grouplist",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String result=response.body().string();
                    Log.e("群组交友",result);
                    Message msg=handler.obtainMessage();
                    msg.what=1;//获取列表
                    msg.obj=result;
                    msg.arg1=seq;
                    handler.sendMessage(msg);
                }else{
                    response.close();
                }
            }
        });
    }

    @OnClick(R.id.txt_happy_near)
    void OnClick(View view){
        switch(view.getId()){
            case R.id.txt_happy_near://离我最近
                // Town and search text are kept; near returns to 0 only through Search.
                near=1;
                initClear();
                LinkData();
                break;
        }
    }
}
