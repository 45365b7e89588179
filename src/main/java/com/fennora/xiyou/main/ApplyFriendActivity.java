/*
 * Lists incoming friend requests for the signed-in user and lets them accept or refuse each one.
 * onCreate builds a loading dialog and the RecyclerView, then LinkData posts to
 * friendsrequestlist. The handler turns the JSON reply into row maps in arr, the requester's
 * openid in listFriend and a status code in status, appending each in reply order. Tapping one of
 * a row's two buttons calls AgreeData, which posts to friendisagree; when the reply arrives, the
 * adapter is given the row's new state. Network callbacks run off the UI thread and reach the
 * views only through handler.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.ApplyFriendAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.FriendApplyBean;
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

public class ApplyFriendActivity extends AppCompatActivity {


    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.recyclerView_nearBy)
    RecyclerView nearBy;

    private ApplyFriendAdapter adapter;
    private Dialog loadView;
    private String openid;
    /**
     * Holds each row's requester openid by row index; AgreeData reads it with the clicked
     * position.
     */
    private List<String> listFriend = new LinkedList<>();
    /**
     * Created with the activity, so this handler runs on the main looper. what 1 carries the
     * request list and what 2 the answer to an accept or refuse.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    FriendApplyBean applyBean = new Gson().fromJson(String.valueOf(msg.obj), FriendApplyBean.class);
                    if (applyBean.getStatus() == 200) {
                        List<FriendApplyBean.DataBean> dataBeans = applyBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            // Each row map uses the keys head, name, content and type. The int
                            // type is joined with "" so that every value is a String.
                            Map<String, String> map = new HashMap<>();
                            map.put("head", dataBeans.get(i).getUserinfo().getUseravater());
                            map.put("name", dataBeans.get(i).getUserinfo().getUsername());
                            map.put("content", dataBeans.get(i).getReason());
                            map.put("type", dataBeans.get(i).getType() + "");
                            listFriend.add(dataBeans.get(i).getUserinfo().getXyopenid());
                            // Status codes 1, 2 and 3 are appended as they are; any other code
                            // adds nothing to status.
                            if (dataBeans.get(i).getStatus() == 1)
                                status.add(1);
                            else if (dataBeans.get(i).getStatus() == 2)
                                status.add(2);
                            else if (dataBeans.get(i).getStatus() == 3)
                                status.add(3);
                            arr.add(map);
                        }
                        // The adapter is refreshed once, after the whole reply has been appended,
                        // rather than once per row.
                        adapter.notifyDataSetChanged();
                    } else
                        ToastUtil.show(applyBean.getMsg());
                    break;
                case 2:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    // After the server's message is toasted, the adapter receives the clicked
                    // position and the mark that was sent (2 or 3), whatever status the server
                    // returned.
                    adapter.setStatus(msg.arg1, msg.arg2);
                    break;
            }
            return false;
        }
    });
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private List<Integer> status = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_friend);
        ButterKnife.bind(this);
        txtBackContent.setText("返回");
        txtCenter.setText("游友申请");
        nearBy.setNestedScrollingEnabled(false);
        openid = MemoryBean.getBean().getString("openid", "");
        // Because the loading dialog cannot be cancelled, it blocks the screen until a request
        // callback dismisses it.
        loadView = new Dialog(this, R.style.styletest);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_load, null);
        loadView.setContentView(view);
        loadView.setCancelable(false);
        initView();
        LinkData();
    }

    @OnClick({R.id.relative_public_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }

    private void initView() {
        // The adapter receives arr and status, the same lists the handler appends to before it
        // calls notifyDataSetChanged.
        adapter = new ApplyFriendAdapter(arr, status);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        nearBy.setLayoutManager(layout);
        nearBy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        nearBy.setAdapter(adapter);
        adapter.setOnItemClick(new ApplyFriendAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The first button sends mark 2 and the second sends mark 3 for the same row
                // position.
                AgreeData(position, 2);
            }

            @Override
            public void onTwoClick(int position) {
                AgreeData(position, 3);
            }
        });
    }

    private void LinkData() {
        loadView.show();
        // arr and listFriend are emptied before the request so that a reload does not repeat their
        // rows.
        arr.clear();
        listFriend.clear();
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        key.add("type");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("1");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "friendsrequestlist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // The dialog is dismissed on failure, on a non-2xx response and on success, so
                // each outcome unblocks the screen.
                loadView.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    loadView.dismiss();
                    String result = response.body().string();
                    Log.e("好友申请清单:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    loadView.dismiss();
                }
            }
        });
    }

    /**
     * position is the clicked row and mark is 2 or 3 from the click listener. Both are final so
     * the callback can copy them into arg1 and arg2 for the handler.
     */
    private void AgreeData(final int position, final int mark) {
        loadView.show();
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Fxyopenid");
        key.add("mark");
        List<String> value = new LinkedList<>();
        value.add(openid);
        // The other user's openid comes from listFriend at the clicked row's index; for example,
        // position 0 sends the first requester in the last loaded reply.
        value.add(listFriend.get(position));
        value.add(mark + "");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "friendisagree", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                loadView.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    loadView.dismiss();
                    String result = response.body().string();
                    Log.e("好友同意:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    msg.arg1 = position;
                    msg.arg2 = mark;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    loadView.dismiss();
                }
            }
        });
    }
}
