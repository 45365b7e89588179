/*
 * Loads the current user's group-buy invitation messages and lists them with accept and reject
 * actions. OkHttp callbacks run off the main thread, so they only pass the response body to a
 * Handler, which parses it with Gson and updates views. Each returned entry becomes one row map in
 * arr plus one element in each of four parallel id lists, so a row position indexes all of them.
 * Accept or reject clicks post the two activity ids and a mark, and the reply updates that row
 * through adapter.setSelect. onCreate must bind views and build the adapter before the first
 * request is sent.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.NoticeCollageAdapter;
import com.fennora.xiyou.nozzle.OnItemClick;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.NoticeCollageBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.CalculateTime;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeCollageActivity extends AppCompatActivity {

    /**
     * Read from MemoryBean under "openid", defaulting to an empty string, and sent as the xyopenid
     * form value.
     */
    private String openid;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView reCollage;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.img_no_data)
    ImageView imgData;

    /**
     * Parallel lists appended once per entry, in the same order as arr, so position i in any of
     * them refers to row i; CommitData reads listFHID and listJHID.
     */
    private List<String> listFID = new LinkedList<>();
    private List<String> listJID = new LinkedList<>();
    private List<Integer> listFHID = new LinkedList<>();
    private List<Integer> listJHID = new LinkedList<>();
    /**
     * Position of the row whose accept/reject request is being sent. CommitData copies it into the
     * reply message, so a later click does not change which row is updated.
     */
    private int location;

    private NoticeCollageAdapter adapter;
    /**
     * The Handler(Callback) constructor uses the looper of the creating thread, which is the main
     * thread for a field initializer, so this callback may touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the raw response body string passed from LinkData.
                    NoticeCollageBean collageBean = new Gson().fromJson(String.valueOf(msg.obj), NoticeCollageBean.class);
                    if (collageBean.getStatus() == 200) {
                        List<NoticeCollageBean.DataBean> dataBeans = collageBean.getData();
                        // An empty data list shows the empty-state image and adds no rows.
                        if (dataBeans.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                        } else {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                // Type 1 rows take the avatar and name from Ydata and the activity
                                // title from Fdata, while type 2 rows swap the two. A status
                                // outside 1 to 3 leaves "name" unset.
                                if (dataBeans.get(i).getType() == 1) {
                                    map.put("img", dataBeans.get(i).getYdata().getUserinfo().getUseravater());
                                    switch (dataBeans.get(i).getStatus()) {
                                        case 1:
                                            // The message text embeds a font tag that colors the
                                            // activity title.
                                            map.put("name", "我邀请" + dataBeans.get(i).getYdata().getUserinfo().getUsername() + "加入拼团活动<font color='#3DD186'>" + dataBeans.get(i).getFdata().getHuodong().getHdZhuti() + "</font>");
                                            break;
                                        case 2:
                                            map.put("name", dataBeans.get(i).getYdata().getUserinfo().getUsername() + "拒绝我对<font color='#3DD186'>" + dataBeans.get(i).getFdata().getHuodong().getHdZhuti() + "</font>的拼团邀请");
                                            break;
                                        case 3:
                                            map.put("name", dataBeans.get(i).getYdata().getUserinfo().getUsername() + "同意我对<font color='#3DD186'>" + dataBeans.get(i).getFdata().getHuodong().getHdZhuti() + "</font>的拼团邀请");
                                            break;
                                    }
                                    // type and status are stored as strings because the row map
                                    // holds only String values.
                                    map.put("type", dataBeans.get(i).getType() + "");
                                    map.put("status", dataBeans.get(i).getStatus() + "");
                                }
                                if (dataBeans.get(i).getType() == 2) {
                                    map.put("img", dataBeans.get(i).getFdata().getUserinfo().getUseravater());
                                    switch (dataBeans.get(i).getStatus()) {
                                        case 1:
                                            map.put("name", dataBeans.get(i).getFdata().getUserinfo().getUsername() + "对我的活动<font color='#3DD186'>" + dataBeans.get(i).getYdata().getHuodong().getHdZhuti() + "</font>发起拼团邀请");
                                            break;
                                        case 2:
                                            map.put("name", "我已经拒绝" + dataBeans.get(i).getFdata().getUserinfo().getUsername() + "对我的活动<font color='#3DD186'>" + dataBeans.get(i).getYdata().getHuodong().getHdZhuti() + "</font>发起拼团邀请");
                                            break;
                                        case 3:
                                            map.put("name", "我已经同意" + dataBeans.get(i).getFdata().getUserinfo().getUsername() + "对我的活动<font color='#3DD186'>" + dataBeans.get(i).getYdata().getHuodong().getHdZhuti() + "</font>的拼团邀请");
                                            break;
                                    }
                                    map.put("type", dataBeans.get(i).getType() + "");
                                    map.put("status", dataBeans.get(i).getStatus() + "");
                                }
                                // Every row gets a "time", even when its type matched neither
                                // branch.
                                map.put("time", CalculateTime.secondToDate(dataBeans.get(i).getYtime()));
                                // The id lists are appended for every entry regardless of type,
                                // which keeps them aligned with arr.
                                listFID.add(dataBeans.get(i).getFdata().getUserinfo().getXyopenid());
                                listFHID.add(dataBeans.get(i).getFdata().getHuodong().getId());
                                listJID.add(dataBeans.get(i).getYdata().getUserinfo().getXyopenid());
                                listJHID.add(dataBeans.get(i).getYdata().getHuodong().getId());
                                // Rows are appended to the existing contents of arr, not replacing
                                // them.
                                arr.add(map);
                            }
                            // A single notify after the loop redraws all rows that were added.
                            adapter.notifyDataSetChanged();
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-200 status shows the same empty-state image as an empty list.
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        // arg1 is the mark that was sent, and arg2 is the clicked row. The
                        // adapter is updated only on status 200. Either way the server message is
                        // shown.
                        adapter.setSelect(msg.arg1, msg.arg2);
                        ToastUtil.show(resultBean.getMsg());
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    /**
     * The adapter receives this same list in initView, so rows added here show after
     * notifyDataSetChanged.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_remind);
        ButterKnife.bind(this);
        // openid must be set before LinkData, because LinkData sends it as the request value.
        openid = MemoryBean.getBean().getString("openid", "");
        txtBackContent.setText("返回");
        txtCenter.setText("拼团消息中心");

        reCollage.setNestedScrollingEnabled(false);
        // The no-data container stays hidden until a response with rows arrives.
        noData.setVisibility(View.GONE);

        // initView comes first because the reply to LinkData calls adapter.notifyDataSetChanged.
        initView();
        LinkData();
    }

    private void initView() {
        adapter = new NoticeCollageAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reCollage.setLayoutManager(layout);
        reCollage.setAdapter(adapter);

        // The second button sends mark 2 and the third sends mark 1. For example, a second-button
        // click on row 3 posts listFHID.get(3), listJHID.get(3) and "2". The mark returns as arg1
        // to adapter.setSelect.
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                ToastUtil.show("聊天");
            }

            @Override
            public void onTwoClick(int position) {
                location = position;
                CommitData(listFHID.get(position) + "", listJHID.get(position) + "", 2);
            }

            @Override
            public void onThreeClick(int position) {
                location = position;
                CommitData(listFHID.get(position) + "", listJHID.get(position) + "", 1);
            }
        });
    }

    //拼团请求列表
    private void LinkData() {
        // Keys and values are built as two lists in the same order, one entry each.
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        List<String> arg = new LinkedList<>();
        arg.add(openid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "pintuanrequestlist", key, arg);
        // enqueue returns at once and calls back on an OkHttp thread, so no view is touched in
        // these callbacks.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends no message, so the screen stays unchanged with no rows
                // and no empty-state image.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and can be consumed only once.
                    String data = response.body().string();
                    Log.e("拼团推送消息", data);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = data;
                    handler.sendMessage(msg);
                } else {
                    // A non-2xx reply is closed without a message, so nothing on screen changes.
                    response.close();
                }
            }
        });
    }

    //接受拒绝
    private void CommitData(final String hid1, final String hid2, final int mark) {
        // The keys Fhid, Yhid and mark pair by position with hid1, hid2 and mark in the value
        // list.
        List<String> key = new LinkedList<>();
        key.add("Fhid");
        key.add("Yhid");
        key.add("mark");
        List<String> arg = new LinkedList<>();
        arg.add(hid1);
        arg.add(hid2);
        arg.add(mark + "");
        final int reqLocation = location;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "pintuanisagree", key, arg);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    Log.e("拼团接受消息", data);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    // Mark and row travel inside the message, so the handler needs no activity
                    // field to know which row to update.
                    msg.arg1 = mark;
                    msg.arg2 = reqLocation;
                    msg.obj = data;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Only the back container is handled, and it closes the screen.
     */
    @OnClick({R.id.relative_public_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:    //返回键
                finish();
                break;
        }
    }

}
