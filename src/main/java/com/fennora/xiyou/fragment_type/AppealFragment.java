/*
 * Lazily loads a list of the user's activities and lets the user file an appeal against one of
 * them. lazyLoad calls LinkData, which posts the openid and location read in onCreate; the OkHttp
 * callback passes the response string to the handler, which parses it with Gson and refills arr
 * and its parallel lists before notifying the adapter. Tapping a row opens DetailActivity for that
 * row's activity. The adapter's onClick opens the dialog from showMsg, and submitting it posts to
 * "appeal". On status 200 the handler closes the dialog and calls LinkData again, so the list
 * reloads.
 */
package com.fennora.xiyou.fragment_type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fennora.xiyou.fragment.LazyLoadFragment;
import com.fennora.xiyou.main.DetailActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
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

public class AppealFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView recyclerView;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.img_no_data)
    ImageView imgData;

    /**
     * Read once in onCreate from shared preferences, with "" when a key is absent, and sent
     * unchanged with every list request.
     */
    private String openid, latitude, longitude;
    private Activity activity;
    /**
     * Holds only the dialog from the latest showMsg call; the handler's success branch dismisses
     * this one.
     */
    private Dialog dialog;
    private EditText editInput;
    private TextView commitReason,txtTitle,txtTips;

    private AppealAdapter adapter;

    /**
     * These four lists are index-aligned with arr: entry i of each describes the row at adapter
     * position i, so they must be cleared and appended together.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();
    /**
     * Built by a field initializer, so it uses the looper of the thread that constructs the
     * fragment. Network callbacks only hand it strings, and the views are touched only here. what
     * 1 carries the list response and what 2 the appeal response.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://我的爽约
                    // Case 1 assumes initView has already created adapter, because it calls the
                    // adapter without a null check.
                    WholeDataBean dataBean = new Gson().fromJson(String.valueOf(msg.obj), WholeDataBean.class);
                    if (dataBean.getStatus() == 200) {
                        // Clears the lists before appending, so a second response replaces the
                        // rows instead of adding duplicates.
                        clearLists();
                        List<WholeDataBean.DataBean> dataBeans = dataBean.getData();
                        if (dataBeans.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("img", dataBeans.get(i).getHdPicStr());
                                map.put("head", dataBeans.get(i).getAdminAvater());
                                map.put("label", dataBeans.get(i).getHdStyle());
                                map.put("name", dataBeans.get(i).getHdZhuti());
                                // Date and weekday are joined with one space; for example, a time
                                // of "2018-05-01" and a week of "周二" give "2018-05-01 周二".
                                map.put("time", dataBeans.get(i).getHdTime() + " " + dataBeans.get(i).getHdweek());
                                map.put("address", dataBeans.get(i).getHdAddress());
                                map.put("distance",dataBeans.get(i).getJuli()+"");

                                map.put("appeal",dataBeans.get(i).getHuodongShensu()+"");

                                // "group" is "1" when the activity has no group id and "0" when it
                                // has one.
                                if (dataBeans.get(i).getGroupId() == null) {
                                    map.put("group", "1");
                                } else {
                                    map.put("group", "0");
                                }

                                listID.add(dataBeans.get(i).getId());
                                listOpenID.add(dataBeans.get(i).getXyopenid());
                                // hdLocation is expected as "longitude,latitude": "116.40,39.90"
                                // gives longitude "116.40" and latitude "39.90". It is split once
                                // for each part.
                                listLongitude.add(dataBeans.get(i).getHdLocation().split(",")[0]);
                                listLatitude.add(dataBeans.get(i).getHdLocation().split(",")[1]);
                                map.put("num1", dataBeans.get(i).getYCYPeople() + "");
                                map.put("num2", dataBeans.get(i).getZONGPEOPLE() + "");

                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //没数据
                        imgData.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2://发起申诉
                    ResultBean result2 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (result2.getStatus() == 200) {
                        dialog.dismiss();
                        Log.e("移除位置",""+msg.arg1);
                        LinkData();
                        ToastUtil.show(result2.getMsg());
                    } else {
                        ToastUtil.show(result2.getMsg());
                    }
                    break;

            }
            // Returning false lets the Handler's own handleMessage run too; the default one does
            // nothing.
            return false;
        }
    });
    /**
     * Row maps given to the adapter in initView. The code only clears and appends to this list and
     * never replaces it.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    

    @Override
    protected int setContentView() {
        return R.layout.fragment_all_type_item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views exist; the values stored here are used later by LinkData and
        // AppealLink.
        SharedPreferences shared = MemoryBean.getBean();
        openid = shared.getString("openid", "");
        latitude = shared.getString("latitude", "");
        longitude = shared.getString("longitude", "");
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //关闭recyclerView自身的嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // The empty-state container starts hidden and is shown again only in the handler's
        // non-empty branch.
        noData.setVisibility(View.GONE);
        initView();
    }

    private void initView(){
        adapter = new AppealAdapter(activity, arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        adapter.setItemClick(new AppealAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions past the parallel lists, for example a tap after clearLists
                // has emptied them while a reload is in progress.
                if (position < listID.size()) {
                startActivity(new Intent(activity, DetailActivity.class)
                .putExtra("detail",new String[]{listLatitude.get(position),listLongitude.get(position),listID.get(position)+""
                ,listOpenID.get(position),"sen","0"}));
                }
            }

            @Override
            public void onClick(int position,TextView text) {
                if (position < listID.size()) {
                showMsg(position);
                }
            }
        });
    }

    /**
     * Clears every row list, tells the adapter, and reloads from the server. The handler fills the
     * lists again when the response arrives.
     */
    private void LinkData() {
        clearLists();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The loading view is closed through disMiss in every callback branch, on success, non-2xx
        // and failure alike.
        showLoadView();

        // Keys and values are added in the same order, so each key sits at the same index as its
        // value.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");
        key.add("Menuid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        value.add("5");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myhuodonglist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, and only the string is passed to the
                // handler. A non-2xx response just closes the body and the loading view and
                // leaves the list empty.
                if (response.isSuccessful()) {
                    disMiss();
                    String result = response.body().string();
                    Log.e("我的爽约活动:", result);
                    // obtainMessage takes a Message from Android's pool instead of allocating a
                    // new one.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * Empties arr and the lists parallel to it, so their indexes stay aligned.
     */
    private void clearLists() {
        arr.clear();
        listID.clear();
        listLatitude.clear();
        listLongitude.clear();
        listOpenID.clear();
    }

    /**
     * 申诉原因 发起申诉
     *
     * @param a 活动在列表中的位置
     */
    private void AppealLink(int a) {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        // a is the adapter position captured when the dialog opened, so it indexes listID as it
        // was at that moment.
        value.add(listID.get(a) + "");
        // The reason is read when the request is sent; showMsg submits only if the text is
        // non-empty.
        value.add(editInput.getText().toString());
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "appeal", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    // The body is read to a string on the OkHttp thread, and only that string goes
                    // to the handler.
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                } else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * 申诉理由
     */
    private void showMsg(int position) {
        // A new dialog and new views are inflated on each call, and the dialog and editInput
        // fields are overwritten. Any earlier dialog is no longer referenced.
        dialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.public_dialog_appeal, null);
        editInput = view.findViewById(R.id.edit_input_appeal_reason);
        commitReason = view.findViewById(R.id.txt_sure_commit_reason);

        txtTitle = view.findViewById(R.id.txt_Cancel_Title);
        txtTips = view.findViewById(R.id.txt_Cancel_Tips);

        commitReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks length only, so a reason made only of spaces is
                // accepted.
                if (TextUtils.isEmpty(editInput.getText().toString())) {
                    ToastUtil.show("请输入原因");
                } else {
                    AppealLink(position);
                }
            }
        });

        txtTitle.setText("爽约申诉");
        txtTips.setText(R.string.string_appeal_reason);

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("Appeal","onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Appeal","onDestroy");
    }

    @Override
    protected void lazyLoad() {
        LinkData();
    }
}
