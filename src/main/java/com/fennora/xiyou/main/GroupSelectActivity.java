/*
 * Lists the groups owned by the user whose openid is stored, and lets them pick one to pass to
 * group release. onCreate reads that openid, sets up the list in initView, then LinkData posts the
 * openid to the mygrouplist endpoint. The reply comes back on an OkHttp thread and is handed to
 * handler. handler parses it on the main thread and fills arr plus four parallel lists with the
 * owned groups only. A tap toggles a single selection held in the listCheck lists, and the release
 * button sends the chosen id on and closes this screen.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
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
import com.fennora.xiyou.adapter.GroupSelectAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.GroupDataBean;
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

//群邀约
public class GroupSelectActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBack;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.recyclerView_Group_Invite)
    RecyclerView reGroup;

    /**
     * Compared with each group's master to decide which groups are listed; it is an empty string
     * when nothing is stored.
     */
    private String openid;

    private GroupSelectAdapter adapter;

    /**
     * Index i of these four lists and of arr describe the same row, because handler appends to all
     * of them together, so an adapter position indexes them directly.
     */
    private List<String> listGroupID = new LinkedList<>();
    private List<String> listGroupName = new LinkedList<>();
    private List<String> listGroupType = new LinkedList<>();
    private List<String> listGroupHead = new LinkedList<>();
    /**
     * Built while the activity is constructed on the main thread, so its callback runs there and
     * can touch the adapter.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GroupDataBean dataBean = new Gson().fromJson(String.valueOf(msg.obj), GroupDataBean.class);
                    // Any other status leaves the list that LinkData cleared empty and shows
                    // nothing.
                    if (dataBean.getStatus() == 200) {
                        List<GroupDataBean.DataBean> dataBeans = dataBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            // Groups the user only joined are skipped, so every row added here has
                            // owner "1". Example: of three groups, if only the second is mastered
                            // by openid, it becomes row 0.
                            if (dataBeans.get(i).getGroupMaster().equals(openid)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("owner", "1");
                                map.put("img", dataBeans.get(i).getGroupAvater());
                                map.put("name", dataBeans.get(i).getGroupName());
                                map.put("label", dataBeans.get(i).getStyle());
                                listGroupID.add(dataBeans.get(i).getGroupId());
                                listGroupName.add(dataBeans.get(i).getGroupName());
                                listGroupType.add(dataBeans.get(i).getStyle());
                                listGroupHead.add(dataBeans.get(i).getGroupAvater());
                                arr.add(map);
                            }
                        }
                        adapter.notifyDataSetChanged();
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
        setContentView(R.layout.activity_group_select);
        ButterKnife.bind(this);

        openid = MemoryBean.getBean().getString("openid", "");

        txtBack.setText("返回");
        txtCenter.setText("选择群");

        initView();
        LinkData();
    }

    /**
     * The current pick, kept in step across the three lists; it never holds more than one entry,
     * because the click handler adds only when listCheck is empty.
     */
    private List<String> listCheck = new LinkedList<>();
    private List<String> listCheckName = new LinkedList<>();
    private List<String> listCheckType = new LinkedList<>();

    private void initView() {
        adapter = new GroupSelectAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reGroup.setLayoutManager(layout);
        reGroup.setAdapter(adapter);
        // The checked state is set explicitly with setChecked, which lets the one-group limit
        // refuse a second pick. With group A chosen, tapping B shows the toast and leaves B
        // unchecked, while tapping A again empties the selection.
        adapter.setItemClick(new GroupSelectAdapter.OnItemClick() {
            @Override
            public void onClick(int position, CheckBox checkBox) {
                if (checkBox.isChecked()) {
                    listCheck.remove(listGroupID.get(position));
                    listCheckName.remove(listGroupName.get(position));
                    listCheckType.remove(listGroupType.get(position));
                    checkBox.setChecked(false);
                } else if (listCheck.size() < 1) {
                    listCheck.add(listGroupID.get(position));
                    listCheckName.add(listGroupName.get(position));
                    listCheckType.add(listGroupType.get(position));
                    checkBox.setChecked(true);
                } else
                    ToastUtil.show("只可选择一个群");
            }
        });
    }

    private void LinkData() {
        // Clearing first keeps a repeated load from appending a second copy of every row.
        listGroupID.clear();
        listGroupName.clear();
        listGroupType.clear();
        listGroupHead.clear();
        arr.clear();

        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);

        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "mygrouplist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only cancels the call; the list stays empty and the user sees
                // no message.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs off the main thread, so the body is only read here, and the parsing
                // and list changes are left to handler.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("我的所有群", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    @OnClick({R.id.relative_public_back, R.id.txt_group_release})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back: {
                finish();
                break;
            }
            //邀请
            case R.id.txt_group_release: {

                //确定后,将所选群传给发布页
                if (listCheck.size() == 0) {
                    ToastUtil.show("请选择群");
                } else {
                    // Only the group id travels, under the extra key group; finish() then takes
                    // this picker off the back stack.
                    startActivity(new Intent(this, GroupReleaseActivity.class)
                            .putExtra("group", listCheck.get(0)));
                    finish();
                }
                break;
            }
        }
    }
}
