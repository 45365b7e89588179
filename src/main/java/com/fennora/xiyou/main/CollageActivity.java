/*
 * Shows a list of activities loaded from the server for the stored user and location, and opens a
 * detail screen when a row is tapped. onCreate binds the views and reads openid, latitude and
 * longitude from the shared preferences returned by MemoryBean.getBean. It then builds the adapter
 * and fires one POST request. The OkHttp callback runs off the main thread, so it only passes the
 * raw JSON to handler, which parses it and fills arr and listID. Both lists are filled in the same
 * loop, so row i and id i always belong to the same item.
 */
package com.fennora.xiyou.main;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.CollageAdapter;
import com.fennora.xiyou.fragment_type.WholeDataBean;
import com.fennora.xiyou.nozzle.OnItemClick;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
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

public class CollageActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView_Collage)
    RecyclerView collage;
    /**
     * Server ids of the rows, kept parallel to arr by index; onTwoClick reads it by adapter
     * position.
     */
    private List<Integer> listID = new LinkedList<>();
    /**
     * Each is an empty string when its key was never saved, because getString falls back to "".
     */
    private String openid, latitude, longitude;
    private CollageAdapter adapter;
    /**
     * Loading dialog shown around the request; every success, error and failure path dismisses it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        ButterKnife.bind(this);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip the call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // Must be created before LinkData, which calls dialog.show() straight away.
        dialog = LoadView.LoadView2(CollageActivity.this);
        collage.setNestedScrollingEnabled(false);
        SharedPreferences sp = MemoryBean.getBean();
        openid = sp.getString("openid", "");
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        // initView must run before LinkData so the adapter exists when the handler calls
        // notifyDataSetChanged.
        initView();
        LinkData();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initView() {
        // arr is a field initialised at construction, so it is already non-null here even though
        // it is declared below handler.
        adapter = new CollageAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        collage.setLayoutManager(layout);
        collage.setAdapter(adapter);
        adapter.setItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {

            }

            @Override
            public void onTwoClick(int position) {
                startActivity(new Intent(CollageActivity.this, CollageCenterActivity.class)
                .putExtra("actid",listID.get(position)+""));
            }

            @Override
            public void onThreeClick(int position) {

            }
        });
    }

    /**
     * Both lists are cleared first so the rows from this response replace any earlier ones instead
     * of following them.
     */
    private void LinkData() {
        dialog.show();
        arr.clear();
        listID.clear();
        // Keys and values are added in matching order, key i beside value i, so a new field must
        // be added to both lists at the same place.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");
        key.add("Menuid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        value.add("6");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myhuodonglist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // On failure only the dialog is closed, and the list stays as cleared.
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    // string() reads the whole body and closes it, so the body cannot be read a
                    // second time.
                    String result = response.body().string();
                    Log.e("\u6211\u7684\u6d3b\u52a8\u62fc\u56e2@@@@@", result);
                    // The list and adapter are not touched here because this callback runs on an
                    // OkHttp worker thread; what 1 selects the parsing branch in handler.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // Closing the body on a non-2xx reply releases the connection.
                    response.body().close();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the activity, the main
     * thread, which makes the adapter update below legal. Returning false also lets the Handler's
     * own handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WholeDataBean dataBean = new Gson().fromJson(String.valueOf(msg.obj), WholeDataBean.class);
                    List<WholeDataBean.DataBean> d = dataBean.getData();
                    // Only status 200 fills the list; any other status leaves arr empty and shows
                    // nothing.
                    if (dataBean.getStatus() == 200) {
                        for (int i = 0; i < d.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", d.get(i).getHdPicStr());
                            map.put("head", d.get(i).getAdminAvater());
                            map.put("label", d.get(i).getHdStyle());
                            map.put("name", d.get(i).getHdZhuti());
                            // Joins hdTime and hdweek with one space, e.g. "T" and "W" give "T W".
                            map.put("time", d.get(i).getHdTime() + " " + d.get(i).getHdweek());
                            map.put("address", d.get(i).getHdAddress());
                            // Numbers become strings with + "" because the map holds only strings.
                            map.put("distance", d.get(i).getJuli() + "");
                            listID.add(d.get(i).getId());
                            map.put("num1", d.get(i).getYCYPeople() + "");
                            map.put("num2", d.get(i).getZONGPEOPLE() + "");
                            arr.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Declared after handler but still initialised at construction, before onCreate runs.
     */
    private ArrayList<Map<String,String>> arr = new ArrayList<>();

    @OnClick({R.id.txt_happy_back,R.id.img_quest_mark})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.txt_happy_back:
                finish();
                break;
            case R.id.img_quest_mark:
                // This local dialog shadows the loading dialog field, so the loading dialog is
                // untouched; the button only dismisses this alert.
                AlertDialog dialog = new AlertDialog.Builder(CollageActivity.this, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                        .setTitle("\u63d0\u793a").setMessage("\u4e3a\u4e86\u4fdd\u8bc1\u5b89\u5168\u6027\uff0c\u6d3b\u52a8\u62fc\u56e2\u53ea\u9488\u5bf9\u5b98\u65b9\u7b7e\u7ea6\u5546\u6237\u7684\u6d3b\u52a8\u54e6\uff0c\u540c\u65f6\u88ab\u9080\u8bf7\u7684\u6d3b\u52a8\u4eba\u6570\u5c06\u5e76\u5165\u9080\u8bf7\u7684\u4e00\u65b9\u54e6\uff08\u7fa4\u5458\u6709\u6743\u65e0\u8d23\u9000\u51fa\uff09")
                        .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so no loading dialog stays attached to the window of the finished
        // activity.
        dialog.dismiss();
    }
}
