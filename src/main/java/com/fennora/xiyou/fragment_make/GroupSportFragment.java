/*
 * Shows a searchable list of groups of type 1 and lets the user open a group or ask to join it.
 * onCreate reads the stored location and openid, and onActivityCreated builds the adapter and
 * sends the first grouplist request. The area spinner, the keyboard search action and the near
 * button each empty the rows and call LinkData again with new filter values. OkHttp replies arrive
 * on worker threads and are passed to the Handler as messages, which parses them and fills arr and
 * groupID in step. linkSeq tags each list request so that only the reply to the latest one is
 * shown.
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
 * 群组列表（TypeId 1）
 */

public class GroupSportFragment extends BaseFragment {

    /**
     * These four fields are assigned by GroupSportFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only between those two calls.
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
     * Filter values sent with each grouplist request: typeid is only ever 1 here, near is 0 or 1,
     * and town is empty for all areas.
     */
    private int typeid=1;
    private int near=0;
    private String town="";

    private String openid;
    private Activity activity;
    /**
     * Missing preference keys read as empty strings, and these values are sent to the server as
     * they are.
     */
    private String latitude,longitude;


    /**
     * Holds group ids in the same order as the rows in arr, so a clicked position indexes both
     * lists.
     */
    private List<String> groupID=new LinkedList<>();
    /**
     * No Looper is passed, so messages run on the Looper thread that built the fragment rather
     * than on OkHttp's callback thread.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case 1://群组列表
                    // Replies to older requests are dropped: if LinkData runs as seq 1 and then as
                    // seq 2, a late reply tagged 1 no longer matches linkSeq 2, so old rows never
                    // mix with new ones.
                    if(msg.arg1!=linkSeq){
                        break;
                    }
                    GroupListBean list=new Gson().fromJson(String.valueOf(msg.obj),GroupListBean.class);
                    if(list.getStatus()==200){
                        List<GroupListBean.DataBean> db=list.getData();
                        // Rows are appended here because the lists were emptied when this request
                        // started.
                        for(int i=0;i<db.size();i++){
                            Map<String, String> map = new HashMap<>();
                            map.put("img",db.get(i).getGroupAvater());

                            map.put("label",db.get(i).getStyle());
                            map.put("name",db.get(i).getGroupName());
                            map.put("address",db.get(i).getGroupAddress());
                            // A distance of 3.5 from the server, for example, shows as 距3.5km.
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
                        // indexOf gives -1 when the list was reloaded and the group is no longer
                        // shown, and then no row is marked.
                        if(row>=0){
                            adapter.setSelect(1,row);
                        }
                    }else{
                        ToastUtil.show(result.getMsg());
                    }
                    break;
            }
            // Returning false also calls the Handler's own handleMessage, which does nothing
            // because Handler is not subclassed here.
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
        typeid=1;
        near=0;
        town="";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty openid, the default, is what the join button treats as not logged in.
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

        // initRecyc must come first, because LinkData calls notifyDataSetChanged on the adapter it
        // creates.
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
               // Entry 0, 区域选择, is the title: it sets no town, so picking it lists every area
               // again.
               initClear();
               // Search runs before town is assigned, otherwise its reset would wipe the chosen
               // town.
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
                // Only the keyboard's search action reloads the list and is consumed with true;
                // other actions return false.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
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
            // Opens GroupOwnerActivity with a two-element array: the group id and the fixed word
            // group.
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
        // Pull-to-refresh is off, so the list reloads only through the filters, the search box and
        // the near button.
        smartBase.setEnableRefresh(false);
    }

    //重置清空所有数据
    private void initClear(){
        groupID.clear();
        arr.clear();
    }

    /**
     * Counts list requests: LinkData increments it, and the handler accepts only the reply whose
     * tag equals the current value.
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
        // The parameter hides the groupID list field; it is copied to a final local so the
        // callback can attach it to the message.
        final String id=groupID;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network error nothing is posted, so the user sees no message and no row
                // changes.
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
                    // A reply that is not successful is closed without being read or reported.
                    response.close();
                }
            }
        });
    }

    // 重置请求接口
    private void LinkData(){
        // Emptying the rows and notifying before sending clears the screen at once while the new
        // results load.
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
        // The text is read when the request is sent, so the spinner and the near button also
        // filter by whatever is still typed in the box.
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
                // Only near changes, so the town and the search text still apply; near stays 1
                // until Search resets it.
                near=1;
                initClear();
                LinkData();
                break;
        }
    }
}
