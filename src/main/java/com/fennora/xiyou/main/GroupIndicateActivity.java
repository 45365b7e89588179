/*
 * Lets the user pick one friend from their friend list and invite that friend into the group whose
 * id arrives in the intent extra "group". onCreate binds the views, reads the stored openid,
 * builds the adapter and then starts LinkData. LinkData fills arr (the shown rows) and listOpen
 * (their openids) in step, so one row position indexes both lists. Row taps add or remove an
 * openid in listCheck, and the invite button sends it through InviteData. InviteData's OkHttp
 * callback passes the reply to the handler, which shows a toast and closes the screen on status
 * 200.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.GroupInviteAdapter;
import com.fennora.xiyou.okhttp.ImageUtil;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.FriendListBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.rxjava.RxJavaObservable;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//群邀请好友
public class GroupIndicateActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBack;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.recyclerView_Group_Invite)
    RecyclerView reGroup;

    private String groupID;
    private String openid;
    private GroupInviteAdapter adapter;
    //选中要邀请的好友
    private List<String> listCheck;
    //好友的openid,存于此
    private List<String> listOpen;

    //适配器显示的好友
    private ArrayList<Map<String, String>> arr;

    /**
     * Built during field initialisation, so it uses the main thread's looper; the background
     * OkHttp callback posts here so that the toast and finish() run on the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj holds the raw response body; any status other than 200 is dropped
                    // without a message and the screen stays open.
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        finish();
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_invitate);

        // The lists must exist before initView and the click handler use them, since the adapter
        // is built over arr.
        arr = new ArrayList<>();
        listOpen = new LinkedList<>();
        listCheck = new LinkedList<>();

        // Must follow setContentView, because binding looks up the views in the inflated layout.
        ButterKnife.bind(this);

        groupID = getIntent().getStringExtra("group");
        txtBack.setText("返回");
        txtCenter.setText("邀请好友");

        // Falls back to an empty string when no openid is stored, and that value is still sent as
        // Xyopenid.
        openid = MemoryBean.getBean().getString("openid", "");

        // initView runs first because LinkData's subscriber calls adapter.notifyDataSetChanged.
        initView();
        LinkData();
    }

    private void initView() {
        // The adapter holds arr itself, so rows appended later appear once notifyDataSetChanged is
        // called.
        adapter = new GroupInviteAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);

        reGroup.setLayoutManager(layout);
        reGroup.setAdapter(adapter);

        // The checkbox's current state decides the action. A checked box is unticked and its
        // openid removed. An unchecked box is ticked only while listCheck is empty, so at most one
        // friend is ever selected. Example: with A selected, tapping B finds size 1, shows the
        // toast and leaves B unticked.
        adapter.setItemClick(new GroupInviteAdapter.OnItemClick() {
            @Override
            public void onClick(int position, CheckBox checkBox) {
                if (checkBox.isChecked()) {
                    // listOpen.get(position) relies on listOpen being filled in the same order as
                    // arr.
                    listCheck.remove(listOpen.get(position));
                    checkBox.setChecked(false);
                } else {
                    if (listCheck.size() < 1) {
                        listCheck.add(listOpen.get(position));
                        checkBox.setChecked(true);
                    } else {
                        ToastUtil.show("只可选择一名群员");
                    }
                }
            }
        });
    }

    private void LinkData() {
        arr.clear();

        // key and value are parallel lists and are matched by position.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Search");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("");

        // The request runs on an io thread, and results are observed on the main thread so the
        // adapter can be updated directly.
        RxJavaObservable.getObservable("friendslist", key, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        FriendListBean listBean = new Gson().fromJson(result, FriendListBean.class);
                        // A status other than 200 leaves the list empty without telling the user.
                        if (listBean.getStatus() == 200) {
                            List<FriendListBean.DataBean> dataBeans = listBean.getData();
                            // Each friend adds one map with "img" and "name" for the adapter, and
                            // its openid goes into listOpen at the same index.
                            for (int i = 0; i < dataBeans.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("img", dataBeans.get(i).getUserinfo().getUseravater());
                                map.put("name", dataBeans.get(i).getUserinfo().getUsername());

                                listOpen.add(dataBeans.get(i).getUserinfo().getXyopenid());
                                arr.add(map);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged; the list stays as it was.
                        Log.e("friendslist", "request failed", throwable);
                    }
                });
    }

    @OnClick({R.id.relative_public_back, R.id.txt_invite_group_invite})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_invite_group_invite:
                // Stops an invite with nobody selected.
                if (listCheck.size() == 0) {
                    ToastUtil.show("请选择邀请的好友");
                    return;
                }
                InviteData();
                break;
        }
    }

    //邀请
    private void InviteData() {

        // Three parallel keys; their values below follow the same order.
        List<String> key = new LinkedList<>();
        key.add("myxyopenid");
        key.add("yqxyopenid");
        key.add("groupId");

        List<String> value = new LinkedList<>();
        value.add(openid);
        // ImageUtil.Spell turns the selected openids into the single string sent as yqxyopenid.
        value.add(ImageUtil.Spell(listCheck));
        value.add(groupID);


        // enqueue runs the callbacks on OkHttp's background thread, which is why the reply goes
        // through the handler.
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "invitetogroup", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The user gets no feedback on a network failure.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // body().string() reads the body to its end and can only be called once.
                    String result = response.body().string();

                    Log.e("邀请好友结果", result);

                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // For a non-2xx reply the body is closed and nothing is posted, so the screen
                    // shows no result.
                    response.close();
                }
            }
        });


    }
}
