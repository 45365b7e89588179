/*
 * Lists the group-up candidates for one activity and sends an invite for a tapped row. The
 * activity id arrives as the "actid" string extra and goes into the list request together with
 * openid and the location from shared preferences. The handler turns the JSON reply into rows in
 * arr, ids in listTa and a 0 in status for each row. A row tap calls YaoData with that row's
 * position, and the reply returns to the same handler under what 2 with the position in arg1, so
 * the adapter can update that row. Both network callbacks run off the main thread and only post
 * messages, so every list and adapter change happens in handler.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.CollageCenterAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.CollageBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;
import com.fennora.xiyou.view.LoadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CollageCenterActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.recyclerView_Collage)
    RecyclerView reCenter;
    /**
     * myID is the id from the launching intent; it is sent as Hid in the list request and as Myhid
     * in the invite.
     */
    private String myID, openid, latitude, longitude;
    /**
     * Server ids per row, parallel to arr by index; YaoData reads it by position.
     */
    private List<Integer> listTa = new LinkedList<>();
    private CollageCenterAdapter adapter;
    private Dialog dialog;
    /**
     * Gets one 0 per row in the list parsing loop and is handed to the adapter together with arr.
     */
    private List<Integer> status = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_center);
        ButterKnife.bind(this);
        // Null if the intent has no "actid" extra; CollageActivity puts it there as a string.
        myID = getIntent().getStringExtra("actid");
        txtBackContent.setText("\u8fd4\u56de");
        txtCenter.setText("\u62fc\u56e2\u4e2d\u5fc3");
        dialog = LoadView.LoadView2(CollageCenterActivity.this);
        SharedPreferences sp = MemoryBean.getBean();
        openid = sp.getString("openid", "");
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        initView();
        LinkData();
    }

    private void initView() {
        // arr and status are fields created at construction, so both are non-null here.
        adapter = new CollageCenterAdapter(arr,status);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reCenter.setLayoutManager(layout);
        reCenter.setAdapter(adapter);
        adapter.setItemClick(new CollageCenterAdapter.OnItemClick() {
            @Override
            public void onClick(int position, TextView text) {
                YaoData(position);
                text.setClickable(false);
            }
        });
    }

    /**
     * Called once from onCreate after initView, so the adapter exists when the reply arrives.
     */
    private void LinkData() {
        dialog.show();
        arr.clear();
        listTa.clear();
        // Keys and values are added in matching order; Hid carries the id from the intent.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");
        key.add("Hid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        value.add(myID);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "pintuanlist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    // string() consumes and closes the body.
                    String result = response.body().string();
                    Log.e("\u62fc\u56e2\u6d3b\u52a8@@@@@", result);
                    // Posts the JSON to handler because the adapter must be changed on the main
                    // thread; what 1 selects the list branch.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * position is final so the callback can return it in msg.arg1. For a tap on row 3,
     * listTa.get(3) is sent as Hid and arg1 is 3.
     */
    private void YaoData(final int position) {
        dialog.show();
        List<String> key = new LinkedList<>();
        key.add("Myhid");
        key.add("Hid");
        key.add("Mark");
        List<String> value = new LinkedList<>();
        value.add(myID);
        // listTa holds Integers, so + "" turns the id into its decimal string.
        value.add(listTa.get(position) + "");
        value.add("1");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "pintuanyaoqing", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    String result = response.body().string();
                    Log.e("\u9080\u8bf7\u62fc\u56e2\u6d3b\u52a8@@@@@", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                } else {
                    // Closes the body on a non-2xx reply to free the connection; the row's text
                    // stays unclickable.
                    response.body().close();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Bound to the thread that builds the activity, so both branches run on the main thread.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CollageBean collageBean = new Gson().fromJson(String.valueOf(msg.obj), CollageBean.class);
                    // Rows are added only for status 200; other replies leave the list as it was.
                    if (collageBean.getStatus() == 200) {
                        List<CollageBean.DataBean> dbean = collageBean.getData();
                        for (int i = 0; i < dbean.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", dbean.get(i).getHdPicStr());
                            map.put("label", dbean.get(i).getHdStyle());
                            map.put("name", dbean.get(i).getHdZhuti());
                            // Gives e.g. "3/10 T" when 3 of 10 places are taken and the time is T.
                            map.put("time", "" + dbean.get(i).getYCYPeople() + "/" + dbean.get(i).getZONGPEOPLE()
                                    + " " + dbean.get(i).getHdTime());
                            map.put("address", dbean.get(i).getHdAddress());
                            // The distance value is shown with two leading spaces.
                            map.put("dis", "  " + dbean.get(i).getJuli());
                            map.put("xsd", "\u76f8\u4f3c\u5ea6" + dbean.get(i).getPercent() + "%");
                            map.put("num1", dbean.get(i).getYCYPeople() + "");
                            map.put("num2", dbean.get(i).getZONGPEOPLE() + "");
                            arr.add(map);
                            // listTa and status grow in step with arr, one entry per row, so a
                            // single adapter position indexes all three.
                            listTa.add(dbean.get(i).getHid());
                            status.add(0);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    // The server message is shown either way; only a 200 reply marks the row,
                    // passing the position carried in arg1 to setStatus.
                    if (resultBean.getStatus()==200){
                        ToastUtil.show(resultBean.getMsg());
                        adapter.setStatus(msg.arg1);
                    }else{
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Declared below handler but initialised at construction, before onCreate uses it.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();

    @OnClick({R.id.relative_public_back})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the loading dialog does not outlive the activity's window.
        dialog.dismiss();
    }
}
