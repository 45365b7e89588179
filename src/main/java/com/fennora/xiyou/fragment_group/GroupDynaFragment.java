/*
 * Loads a group's posts from the server and lists them with GroupDamAdapter. The text fields go
 * into arr and each post's picture URLs go into arrayList at the same index. The group id comes
 * from a sticky PhoneEvent delivered at registration in onCreate. Each onResume builds a new
 * adapter and calls LinkData, which clears both lists and tags the request with a fresh requestId.
 * The OkHttp callback passes the JSON and that id to handler, which ignores any reply that is not
 * from the latest request, then parses and appends rows.
 */
package com.fennora.xiyou.fragment_group;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.GroupDamAdapter;
import com.fennora.xiyou.eventbus.PhoneEvent;
import com.fennora.xiyou.fragment.BaseFragment;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.CalculateTime;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDynaFragment extends BaseFragment {

    @BindView(R.id.recyclerView_Comment)
    RecyclerView reComment;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    private Activity activity;
    private String groupID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky delivery happens during register in onCreate, so groupID holds the group's
     * PhoneEvent before LinkData builds the request; later ones (a user id) are not taken.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onStickyEvent(PhoneEvent phoneEvent) {
        if (groupID == null) groupID = phoneEvent.getPhone();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reComment.setFocusable(false);
        reComment.setNestedScrollingEnabled(false);
        noData.setVisibility(View.GONE);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_comment_no;
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
        LinkData();
    }

    /**
     * Response text arrives here from the OkHttp background thread, so views and the lists are
     * touched on the handler's looper instead.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // arg1 carries the id that LinkData gave the request, and a reply from an
                    // earlier call is dropped because the lists were already cleared for the newer
                    // one. After two resumes, ids 1 and 2 have been issued, and a late reply
                    // tagged 1 is ignored.
                    if (msg.arg1 != requestId) break;
                    GroupDynaBean circleBean = new Gson().fromJson(String.valueOf(msg.obj), GroupDynaBean.class);
                    // Any status other than 200 shows the empty image and adds no rows.
                    if (circleBean.getStatus() == 200) {
                        List<GroupDynaBean.DataBean> dataBeans = circleBean.getData();
                        if (dataBeans.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                        } else {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("img", dataBeans.get(i).getUserinfo().getUseravater());
                                map.put("name", dataBeans.get(i).getUserinfo().getUsername());
                                map.put("content", dataBeans.get(i).getContent());
                                // addtime is turned into display text by
                                // CalculateTime.secondToDate before it reaches the adapter.
                                map.put("time", CalculateTime.secondToDate(dataBeans.get(i).getAddtime()));
                                arr.add(map);
                                // Picture URLs are copied into a new list for each post and
                                // appended to arrayList right after the row goes into arr, so both
                                // lists stay index-aligned; a post without pictures adds an empty
                                // list.
                                List<String> pics = dataBeans.get(i).getPics();
                                List<String> list = new LinkedList<>();
                                for (int j = 0; j < pics.size(); j++) {
                                    list.add(pics.get(j));
                                }
                                arrayList.add(list);
                            }
                            adapter.notifyDataSetChanged();
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
    });

    private GroupDamAdapter adapter;
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private ArrayList<List<String>> arrayList = new ArrayList<>();
    /**
     * Incremented by each LinkData call; only the reply that carries the current value is applied.
     */
    private int requestId;

    private void initView() {
        // Both lists are handed to the adapter and later cleared and refilled in place, not
        // replaced.
        adapter = new GroupDamAdapter(activity, arr, arrayList);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reComment.setLayoutManager(layout);
        reComment.setAdapter(adapter);
        // Both callbacks only show a short toast and use no row data.
        adapter.setItemClick(new GroupDamAdapter.OnItemClick() {
            @Override
            public void onOneClick(int position) {
                ToastUtil.show("喜欢");
            }

            @Override
            public void onTwoClick(int position) {
                ToastUtil.show("评论");
            }
        });
    }

    private void LinkData() {
        arr.clear();
        arrayList.clear();
        // The id is taken before the request is sent, so the callback reports the id of its own
        // call even if LinkData runs again in the meantime.
        final int id = ++requestId;
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("groupId");
        List<String> value = new LinkedList<>();
        value.add(groupID);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupcirclelist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The loading view is dismissed on every outcome; the body is read once and
                    // sent with the request id as arg1.
                    disMiss();
                    String result = response.body().string();
                    Log.e("群组动态清单", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = id;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // An unsuccessful response is closed unread, which leaves the cleared lists
                    // empty.
                    response.close();
                    disMiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
