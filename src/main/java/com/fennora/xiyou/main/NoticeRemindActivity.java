/*
 * Shows the user's appeal and invitation reminders in a list and lets the user answer them.
 * onCreate reads the openid and builds the adapter, then LinkData fetches the list on an OkHttp
 * background thread. Each reply body is passed as a string to the main-thread handler, which
 * parses it with Gson. For the list reply, the handler fills arr plus five parallel lists that
 * share one index per row. Row clicks read those lists to decide whether to open the appeal dialog
 * or send an invitation answer. InviteData and AppealLink send their own requests, and their
 * replies come back through the same handler under codes 2 and 3.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.NoticeRemindAdapter;
import com.fennora.xiyou.nozzle.OnItemClick;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.NoticeRemindBean;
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

import okhttp3.Response;

public class NoticeRemindActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView reHD;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.img_no_data)
    ImageView imgData;

    /**
     * Built over arr in initView, so rows added to arr appear only after notifyDataSetChanged.
     */
    private NoticeRemindAdapter adapter;
    /**
     * Views of the appeal dialog, reassigned each time showMsg inflates a new one. AppealLink
     * reads the reason from editInput, so it depends on showMsg having run first.
     */
    private TextView commitReason, txtTitle,txtTips;
    private EditText editInput;
    private Dialog dialog;
    /**
     * Read in onCreate with an empty-string default and sent as the user's id in every request.
     */
    private String openid;
    /**
     * Row index of the last clicked item. InviteData copies it when the request starts, so a later
     * click cannot change which row the reply updates.
     */
    private int location;
    /**
     * listClass, listType, listStatus, listOpenID and listHID hold one entry per row of arr. All
     * five and arr are appended in the same loop pass, so index i refers to the same reminder in
     * every list.
     */
    private List<String> listClass = new LinkedList<>();
    private List<Integer> listType = new LinkedList<>();
    private List<Integer> listStatus = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();
    private List<Integer> listHID = new LinkedList<>();

    /**
     * Created during field initialisation on the main thread, so it binds to the main looper and
     * handleMessage runs there. OkHttp callbacks post here instead of touching views. Code 1 is
     * the reminder list, 2 an invitation answer and 3 an appeal submission. Returning false lets
     * the handler's own handleMessage run as well.
     */
    private android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj holds the raw JSON body string read in the OkHttp callback.
                    NoticeRemindBean noticeRemindBean = new Gson().fromJson(String.valueOf(msg.obj), NoticeRemindBean.class);
                    if (noticeRemindBean.getStatus() == 200) {
                        List<NoticeRemindBean.DataBean> dataBeans = noticeRemindBean.getData();
                        // An empty list and a non-200 status both end by showing imgData and
                        // adding no rows.
                        if (dataBeans.size() != 0) {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                listClass.add(dataBeans.get(i).getClassX());
                                listType.add(dataBeans.get(i).getType());
                                listStatus.add(dataBeans.get(i).getStatus());
                                // Reads nested userinfo and huodong objects from each bean, and
                                // does so for every class, including ones the switch below
                                // ignores.
                                listOpenID.add(dataBeans.get(i).getUserinfo().getXyopenid());
                                listHID.add(dataBeans.get(i).getHuodong().getId());
                                Map<String, String> map = new HashMap<>();
                                // The row text is chosen by class, then type, then status. For
                                // example, class "invitation", type 2, status 1 gives the user's
                                // name, a fixed phrase and the activity topic wrapped in a font
                                // tag, as HTML-style markup. A status outside the listed cases
                                // leaves the map without a "name" key.
                                switch (dataBeans.get(i).getClassX()) {
                                    case "appeal":
                                        if (dataBeans.get(i).getType() == 1) {
                                            map.put("img", dataBeans.get(i).getUserinfo().getUseravater());
                                            switch (dataBeans.get(i).getStatus()) {
                                                case 1:
                                                    map.put("name", dataBeans.get(i).getUserinfo().getUsername() + "爽约我的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>");
                                                    break;
                                                case 2:
                                                    map.put("name", dataBeans.get(i).getUserinfo().getUsername() + "爽约我的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>正在申诉中");
                                                    break;
                                                case 3:
                                                    map.put("name", dataBeans.get(i).getUserinfo().getUsername() + "爽约我的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>对方已同意申诉");
                                                    break;
                                                case 4:
                                                    map.put("name", dataBeans.get(i).getUserinfo().getUsername() + "爽约我的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>对方不同意申诉");
                                                    break;
                                            }
                                        }
                                        if (dataBeans.get(i).getType() == 2) {
                                            map.put("img", dataBeans.get(i).getUserinfo().getUseravater());
                                            switch (dataBeans.get(i).getStatus()) {
                                                case 1:
                                                    map.put("name", "我爽约" + dataBeans.get(i).getUserinfo().getUsername() + "的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>");
                                                    break;
                                                case 2:
                                                    map.put("name", "我爽约" + dataBeans.get(i).getUserinfo().getUsername() + "的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>正在申诉中");
                                                    break;
                                                case 3:
                                                    map.put("name", "我爽约" + dataBeans.get(i).getUserinfo().getUsername() + "的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>对方已申诉成功");
                                                    break;
                                                case 4:
                                                    map.put("name", "我爽约" + dataBeans.get(i).getUserinfo().getUsername() + "的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>对方已申诉失败");
                                                    break;
                                            }
                                        }
                                        // Class, type and status are stored as strings so the
                                        // whole row fits a Map<String, String>.
                                        map.put("class", dataBeans.get(i).getClassX());
                                        map.put("type", dataBeans.get(i).getType() + "");
                                        map.put("status", dataBeans.get(i).getStatus() + "");
                                        break;
                                    case "invitation":
                                        // Invitations use statuses 1 to 3. Type 1 means the user
                                        // sent the invitation and type 2 means the user received
                                        // it.
                                        if (dataBeans.get(i).getType() == 1) {
                                            map.put("img", dataBeans.get(i).getUserinfo().getUseravater());
                                            switch (dataBeans.get(i).getStatus()) {
                                                case 1:
                                                    map.put("name", "我邀请" + dataBeans.get(i).getUserinfo().getUsername() + "参加我的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>正在等待对方回复");
                                                    break;
                                                case 2:
                                                    map.put("name", "我邀请" + dataBeans.get(i).getUserinfo().getUsername() + "参加我的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>对方已同意");
                                                    break;
                                                case 3:
                                                    map.put("name", "我邀请" + dataBeans.get(i).getUserinfo().getUsername() + "参加我的活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>对方已拒绝");
                                                    break;
                                            }
                                        }
                                        if (dataBeans.get(i).getType() == 2) {
                                            map.put("img", dataBeans.get(i).getUserinfo().getUseravater());
                                            switch (dataBeans.get(i).getStatus()) {
                                                case 1:
                                                    map.put("name", dataBeans.get(i).getUserinfo().getUsername() + "邀请我参加活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>");
                                                    break;
                                                case 2:
                                                    map.put("name", "我已同意" + dataBeans.get(i).getUserinfo().getUsername() + "邀请我参加活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>");
                                                    break;
                                                case 3:
                                                    map.put("name", "我已拒绝" + dataBeans.get(i).getUserinfo().getUsername() + "邀请我参加活动<font color='#3DD186'>" + dataBeans.get(i).getHuodong().getHdZhuti() + "</font>");
                                                    break;
                                            }
                                        }
                                        map.put("class", dataBeans.get(i).getClassX());
                                        map.put("type", dataBeans.get(i).getType() + "");
                                        map.put("status", dataBeans.get(i).getStatus() + "");
                                        break;
                                }
                                // Every row gets a formatted time from ytime, even when its class
                                // matched neither case.
                                map.put("content", CalculateTime.secondToDate(dataBeans.get(i).getYtime()));
                                // Added after the five parallel lists, keeping arr's index equal
                                // to theirs.
                                arr.add(map);
                            }
                            // A single refresh after the loop, instead of one per row.
                            adapter.notifyDataSetChanged();
                            // Reveals the container that onCreate hid.
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            imgData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
                // Reply to InviteData. arg1 carries the mark (2 or 3) and arg2 the row index. Only
                // a 200 status passes them to adapter.setSelect; any other status only shows the
                // server message.
                case 2:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        adapter.setSelect(msg.arg1, msg.arg2);
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                // Reply to AppealLink. Either status shows the server message, and the list is not
                // changed.
                case 3:
                    ResultBean result = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (result.getStatus() == 200) {
                        ToastUtil.show(result.getMsg());
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
    private ArrayList<Map<String, String>> arr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_remind);
        ButterKnife.bind(this);
        // An empty string if no openid is stored, which is then sent as is.
        openid = MemoryBean.getBean().getString("openid", "");
        reHD.setNestedScrollingEnabled(false);
        // Hidden until the handler adds at least one row.
        noData.setVisibility(View.GONE);

        txtBackContent.setText("返回");
        txtCenter.setText("活动提醒");

        initView();

        // Must follow initView, because the handler's code 1 branch calls
        // adapter.notifyDataSetChanged.
        LinkData();

    }

    private void initView() {
        adapter = new NoticeRemindAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reHD.setLayoutManager(layout);
        reHD.setAdapter(adapter);
        adapter.setOnClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // Recorded before any request so InviteData can copy it.
                location = position;
                // Only an appeal of type 1 with status 1 opens the dialog. Only an invitation of
                // type 2 with status 1 sends an answer. Any other class, type or status does
                // nothing.
                switch (listClass.get(position)) {
                    case "appeal":
                        if (listType.get(position) == 1) {
                            if (listStatus.get(position) == 1) {
                                showMsg(position);
                            }
                        }
                        break;
                    case "invitation":
                        if (listType.get(position) == 2) {
                            if (listStatus.get(position) == 1) {
                                // Mark "2" is sent together with the other user's openid and the
                                // row's activity id.
                                InviteData(listOpenID.get(position), listHID.get(position) + "", "2");
                            }
                        }
                        break;
                }
            }

            @Override
            public void onTwoClick(int position) {
                location = position;
                // Checks only type and status, not class, then sends mark "3".
                if (listType.get(position) == 2) {
                    if (listStatus.get(position) == 1) {
                        InviteData(listOpenID.get(position), listHID.get(position) + "", "3");
                    }
                }
            }

            // Left empty, so the third click does nothing.
            @Override
            public void onThreeClick(int position) {

            }
        });
    }

    /**
     * Posts the user's openid to huodongrequestlist. The key and value lists are built in matching
     * order. On failure the call is cancelled and nothing is shown, so the list stays empty and
     * both placeholders stay hidden.
     */
    private void LinkData() {
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        okhttp3.Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "huodongrequestlist", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // body().string() reads the whole body and can be called only once per
                    // response.
                    String result = response.body().string();
                    Log.e("活动提醒消息", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-success response is only closed and no message is posted, so the
                    // screen does not change.
                    response.close();
                }
            }
        });
    }

    /**
     * dfID is the other user's openid, hid the activity id as a string, and mark is "2" or "3" as
     * passed by the click handlers.
     */
    private void InviteData(String dfID, String hid, String mark) {
        List<String> key = new LinkedList<>();
        key.add("myxyopenid");
        key.add("yqxyopenid");
        key.add("hid");
        key.add("mark");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(dfID);
        value.add(hid);
        value.add(mark);
        // parseInt relies on the callers' numeric marks. Both the mark and the row are copied into
        // finals now, because the callback runs later on another thread.
        final int reqMark = Integer.parseInt(mark), reqLocation = location;
        okhttp3.Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "inviteisagree", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("邀请活动操作消息", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    msg.arg1 = reqMark;
                    msg.arg2 = reqLocation;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * a is the row index whose activity id is sent. The reason is read from editInput at call
     * time, on the main thread, before the request is queued.
     */
    private void AppealLink(int a) {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(listHID.get(a) + "");
        value.add(editInput.getText().toString());
        okhttp3.Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "appeal", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    // The body string goes straight into the message, and the handler parses it as
                    // a ResultBean.
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Builds and shows a fresh bottom-style dialog on each call. position is captured by the
     * submit listener, so a later click does not change which row is appealed.
     */
    private void showMsg(int position) {
        dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.public_dialog_appeal, null);
        editInput = (EditText) view.findViewById(R.id.edit_input_appeal_reason);
        commitReason = (TextView) view.findViewById(R.id.txt_sure_commit_reason);
        txtTitle=(TextView)view.findViewById(R.id.txt_Cancel_Title);
        txtTips=(TextView)view.findViewById(R.id.txt_Cancel_Tips);

        commitReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交申诉原因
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

    /**
     * ButterKnife routes the back bar's click here, and the activity finishes.
     */
    @OnClick(R.id.relative_public_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }
}
