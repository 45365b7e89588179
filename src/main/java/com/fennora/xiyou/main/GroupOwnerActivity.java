/*
 * Shows a group's profile screen and adapts it to the viewer's role (owner, member or outsider),
 * which is decided from the group-detail response. Each request goes out through OkHttpUtil, and
 * its background callback hands the raw JSON to a main-thread Handler keyed by message code: 1 for
 * details, 2 for members, 3 for a join or quit result, 4 for a switch result. Details reload on
 * every onResume; the member list loads in onCreate and again on "look more"; the two switches
 * post changes to the server. The field type, set only in the Handler, decides what the exit
 * button and the manager row do.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.fennora.xiyou.adapter.GroupMemberAdapter;
import com.fennora.xiyou.eventbus.LocationEvent;
import com.fennora.xiyou.eventbus.PhoneEvent;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.GroupDetailBean;
import com.fennora.xiyou.retro_gson.GroupMemBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GroupOwnerActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Shared title-bar views; the back text and the centre title are set in onCreate.
     */
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;

    //group-name
    @BindView(R.id.relative_my_group_name)
    RelativeLayout relativeName;
    @BindView(R.id.txt_group_data_my_nic)
    TextView txtNic;//我在群的昵称
    @BindView(R.id.txt_group_data_name)
    TextView txtName;//群名称
    @BindView(R.id.txt_group_data_type)
    TextView txtType;//群类型
    @BindView(R.id.txt_group_data_address)
    TextView txtAddress;//群地址
    @BindView(R.id.relative_group_address)
    RelativeLayout relativeAddress;
    @BindView(R.id.txt_group_data_time)
    TextView txtTime;//群创建时间
    @BindView(R.id.relative_group_time)
    RelativeLayout relativeTime;

    //close-messages
    @BindView(R.id.close_group_msg)
    SwitchButton closeMsg;//消息屏蔽开关button
    @BindView(R.id.relative_close_message)
    RelativeLayout relativeClose;

    //recycler
    @BindView(R.id.recyclerView_Group_Owner)
    RecyclerView reOwner;//群成员

    //enter-group-by-yz
    @BindView(R.id.enter_group_by_yz)
    SwitchButton enterGroup;//进群审核开关button
    @BindView(R.id.relative_enter_yz)
    RelativeLayout relativeEnter;

    //manager
    @BindView(R.id.relative_group_manager)
    RelativeLayout relativeManager;
    @BindView(R.id.txt_group_manager)
    TextView txtManager;//管理

    //remove
    @BindView(R.id.relative_remove_member)
    RelativeLayout relativeRemove;

    //give-infor
    @BindView(R.id.txt_group_bulletin)
    TextView txtBulletin;//群公告
    @BindView(R.id.txt_group_space)
    TextView txtSpace;//群空间

    //exit
    @BindView(R.id.txt_exit_group)
    TextView txtExit;//退群
    /**
     * Visible only after the detail response shows the viewer is the group master; it opens
     * GroupReleaseActivity.
     */
    @BindView(R.id.txt_group_release)
    TextView txtRelease;

    /**
     * Member ids in the same order as arr, so a grid position indexes both lists; MemberData
     * clears the two together and the Handler fills them together.
     */
    private List<String> groupMemID = new ArrayList<>();
    /**
     * The current user's id, read from MemoryBean in onCreate with "" as the default; it is sent
     * as xyopenid and compared with the group master and member ids.
     */
    private String openid;
    /**
     * Stays 0 until the first detail response arrives, so before that neither the exit button nor
     * the manager row does anything.
     */
    private int type;//身份：1代表群主，2代表群普通身份，3代表未加入
    /**
     * Master id from the detail response; it is passed with the group id to GroupBulletinActivity.
     */
    private String groupZhu;//群主
    /**
     * Taken from the "group" intent extra. Index 0 is the group id used in every request; index 1
     * is only forwarded to DetailsFriendActivity.
     */
    private String[] groupID;
    private GroupMemberAdapter adapter;
    /**
     * Kept as strings from the detail response and sent in a LocationEvent when the address is
     * tapped; they are null until the details load.
     */
    private String latitude, longitude;//经纬度
    /**
     * One loading dialog shared by every request, made non-cancelable in onCreate so the user
     * cannot dismiss it while a call is pending.
     */
    private Dialog dialog;

    /**
     * Created on the main thread, so handleMessage runs there; that lets the OkHttp callbacks,
     * which run on a background thread, update views by posting messages here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://群资料详情
                    // msg.obj holds the raw response body; String.valueOf turns it back into text
                    // for Gson.
                    GroupDetailBean detailBean = new Gson().fromJson(String.valueOf(msg.obj), GroupDetailBean.class);
                    if (detailBean.getStatus() == 200) {
                        GroupDetailBean.DataBean dataBean = detailBean.getData();
                        txtName.setText(dataBean.getGroupName());
                        txtType.setText(dataBean.getStyle());
                        txtAddress.setText(dataBean.getGroupAddress());
                        txtNic.setText(dataBean.getMynickname());
                        txtTime.setText(dataBean.getCreateTime());
                        groupZhu = dataBean.getMaster();
                        latitude = dataBean.getLatitude();
                        longitude = dataBean.getLongitude();

                        if (dataBean.getVerify() == 1) {//进群审核
                            enterGroup.setChecked(true);
                        } else {
                            enterGroup.setChecked(false);
                        }

                        // Status 1 means messages are not muted and status 2 means muted; other
                        // values, such as 4 for not joined, leave the switch unchanged.
                        if (dataBean.getMygroupstatus() == 1) {//消息屏蔽
                            closeMsg.setChecked(false);
                        }
                        if (dataBean.getMygroupstatus() == 2) {
                            closeMsg.setChecked(true);
                        }

                        // Role is chosen in this order: not joined (status 4) first, then owner if
                        // openid matches the master, otherwise ordinary member. For example, a
                        // viewer whose id equals the master and whose status is 2 gets type 1 and
                        // sees the dissolve text and the remove row.
                        if (dataBean.getMygroupstatus() == 4) {
                            type = 3;
                            txtExit.setText(R.string.string_join);
                            relativeName.setVisibility(View.GONE);//群昵称
                            relativeClose.setVisibility(View.GONE);//消息屏蔽
                            relativeEnter.setVisibility(View.GONE);//群审核
                            relativeManager.setVisibility(View.GONE);//管理
                            txtBulletin.setVisibility(View.GONE);//群公告
                            txtSpace.setVisibility(View.GONE);//群空间
                            relativeRemove.setVisibility(View.GONE);//踢出群成员
                        } else if (openid.equals(dataBean.getMaster())) {
                            type = 1;
                            txtManager.setText(R.string.string_group_manager);
                            txtExit.setText(R.string.string_jie_san);
                            txtRelease.setVisibility(View.VISIBLE);
                            relativeRemove.setVisibility(View.VISIBLE);//踢出群成员
                        } else {
                            type = 2;
                            txtManager.setText(R.string.string_appeal);
                            relativeManager.setVisibility(View.GONE);
                            txtExit.setText(R.string.string_exit);
                            relativeEnter.setVisibility(View.GONE);//群审核
                            relativeRemove.setVisibility(View.GONE);//踢出群成员
                        }
                        // The listeners are attached only after the setChecked calls above, so
                        // applying the server state on the first load does not fire
                        // onCheckedChanged and send the value straight back.
                        closeMsg.setOnCheckedChangeListener(GroupOwnerActivity.this);
                        enterGroup.setOnCheckedChangeListener(GroupOwnerActivity.this);
                    }
                    break;
                case 2:
                    GroupMemBean memBean = new Gson().fromJson(String.valueOf(msg.obj), GroupMemBean.class);
                    if (memBean.getStatus() == 200) {
                        // Each member becomes a map with "img" and "name" for the adapter, and its
                        // id is appended to groupMemID at the same index.
                        List<GroupMemBean.DataBean.GroupMemberBean> memberBeans = memBean.getData().getGroupMember();
                        // An empty member list leaves the grid as MemberData cleared it, and no
                        // notify call is needed.
                        if (memberBeans.size() != 0) {
                            for (int i = 0; i < memberBeans.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("img", memberBeans.get(i).getUseravater());
                                map.put("name", memberBeans.get(i).getUsername());
                                groupMemID.add(memberBeans.get(i).getXyopenid());
                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        ToastUtil.show(memBean.getMsg());
                    }
                    break;
                case 3:
                    // Join, quit and dissolve all report here. On success, both the conversation
                    // screen and this one are closed, because the user's membership has changed.
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        AppManager.getInstance().finishActivity(ConversationActivity.class);
                        finish();
                    }else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                case 4:
                    // Result of a switch change. Only success is shown; a failed status leaves the
                    // switch in its new position without any message.
                    ResultBean resultBean4 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean4.getStatus() == 200) {
                        ToastUtil.show(resultBean4.getMsg());
                    }
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // here.
            return false;
        }
    });

    /**
     * Backing list handed to GroupMemberAdapter; it is mutated in place so the adapter keeps the
     * same reference.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_owner);
        ButterKnife.bind(this);
        // The loading dialog is built once here and reused by every request method below.
        dialog = new Dialog(this, R.style.styletest);
        RelativeLayout relativeLayout = (RelativeLayout)
                LayoutInflater.from(this).inflate(R.layout.dialog_load, null);
        dialog.setContentView(relativeLayout);
        dialog.setCancelable(false);

        txtBackContent.setText("返回");
        txtCenter.setText(R.string.string_group_data);

        reOwner.setNestedScrollingEnabled(false);
        // The default "" keeps openid non-null for the equals check in the Handler and for the
        // request values.
        openid = MemoryBean.getBean().getString("openid", "");

        initReView();
        // groupID must be set before MemberData, because that method reads groupID[0] straight
        // away.
        groupID = getIntent().getStringArrayExtra("group");
        initReView();
        // Mark "1" is the first member request; the "look more" button later sends mark "2" for
        // the same group.
        MemberData("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details reload each time the screen returns to the foreground, so edits made in the
        // pages this screen opens show up without a manual refresh.
        LinkData();
    }

    private void initReView() {
        // The member grid has five columns.
        GridLayoutManager layout = new GridLayoutManager(this, 5);
        reOwner.setLayoutManager(layout);
        adapter = new GroupMemberAdapter(arr);
        reOwner.setAdapter(adapter);
        adapter.setItemClick(new GroupMemberAdapter.OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // A position equal to arr.size() is one past the last member. It opens
                // GroupIndicateActivity for members and owners, but outsiders only get a toast.
                if (position == arr.size()) {
                    if (type == 3){
                        ToastUtil.show("您未加入该群");
                    }else {
                        startActivity(new Intent(GroupOwnerActivity.this, GroupIndicateActivity.class)
                        .putExtra("group",groupID[0]));
                    }
                } else {
                    // Tapping your own entry opens your own profile; any other member opens a
                    // friend profile with that member's id and groupID[1].
                    if (groupMemID.get(position).equals(openid)){
                        startActivity(new Intent(GroupOwnerActivity.this, DetailsMineActivity.class).putExtra("user",openid));
                    }else {
                        startActivity(new Intent(GroupOwnerActivity.this, DetailsFriendActivity.class)
                                .putExtra("user", new String[]{groupMemID.get(position), groupID[1]}));

                        // The event is posted sticky after startActivity, so the new screen can
                        // still receive it once it registers.
                        EventBus.getDefault().postSticky(new PhoneEvent(groupMemID.get(position)));
                    }
                }
            }
        });
    }

    private void LinkData() {
        // Callbacks below use this copy, so they stay valid after onDestroy drops the field.
        final Dialog dialog = this.dialog;
        dialog.show();
        // OkHttpUtil takes keys and values as two parallel lists, paired by position; here
        // xyopenid goes with openid and groupId with groupID[0].
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        key.add("groupId");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(groupID[0]);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupdetail", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure and on a non-2xx response, the dialog is dismissed and no message is
                // sent, so the screen keeps whatever it showed before.
                call.cancel();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    // The body is read on the OkHttp thread and only the resulting string is
                    // passed to the main thread as message 1.
                    String result = response.body().string();
                    Log.e("群组资料详情:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }else {
                    response.close();
                    dialog.dismiss();
                }
            }
        });
    }
    //groupmember
    private void MemberData(String mark){
        final Dialog dialog = this.dialog;
        // Both lists are cleared and the adapter notified before the request, so the response
        // replaces the grid rather than adding to it; if the request fails, the grid stays empty.
        arr.clear();
        groupMemID.clear();
        adapter.notifyDataSetChanged();
        dialog.show();
        List<String> key = new LinkedList<>();
        key.add("groupId");
        key.add("mark");
        key.add("search");
        List<String> value = new LinkedList<>();
        value.add(groupID[0]);
        value.add(mark);
        // The search field is always sent empty from this screen.
        value.add("");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupmember", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    // The member JSON is forwarded as message 2, and the Handler rebuilds arr and
                    // groupMemID from it.
                    String result = response.body().string();
                    Log.e("群成员", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }else {
                    response.close();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * One ButterKnife handler for every clickable row and text here; each branch either opens
     * another screen with groupID[0] or acts on the current role.
     */
    @OnClick({R.id.relative_public_back, R.id.txt_group_bulletin, R.id.txt_group_space,
            R.id.txt_group_data_address, R.id.relative_my_group_name, R.id.relative_group_manager,
            R.id.relative_remove_member, R.id.txt_exit_group, R.id.txt_group_release, R.id.txt_look_much})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back://返回
                finish();
                break;
            case R.id.txt_look_much://查看更多
                MemberData("2");
                break;
            case R.id.txt_group_bulletin://群公告
                startActivity(new Intent(this, GroupBulletinActivity.class)
                        .putExtra("group", new String[]{groupID[0], groupZhu}));

                break;
            case R.id.txt_group_space://群空间
                startActivity(new Intent(this, GroupSpaceActivity.class)
                        .putExtra("group", groupID[0]));

                break;
            case R.id.txt_group_data_address:
                startActivity(new Intent(this, LocationActivity.class));
                // The sticky LocationEvent carries the stored coordinates, the address text on
                // screen and "0" to LocationActivity.
                EventBus.getDefault().postSticky(new LocationEvent(latitude, longitude
                        , txtAddress.getText().toString(), "0"));
                break;
            case R.id.relative_my_group_name://群名称及我的昵称
                startActivity(new Intent(this, GroupNickNameActivity.class)
                        .putExtra("group", groupID[0]));
                break;
            case R.id.relative_group_manager://管理或申诉
                // For owners (type 1) this opens group management and for members (type 2) it
                // opens a complaint; outsiders never see this row because it is hidden for type 3.
                switch (type) {
                    case 1://管理
                        startActivity(new Intent(this, GroupManagerActivity.class)
                                .putExtra("group", groupID[0]));
                        break;
                    case 2://申诉
                        startActivity(new Intent(this, ComplaintActivity.class)
                                .putExtra("group", groupID[0]));
                        break;
                }
                break;
            case R.id.relative_remove_member://踢出群成员
                startActivity(new Intent(this, GroupRemoveActivity.class).putExtra("group", groupID[0]));
                break;
            case R.id.txt_exit_group:
                // Owners confirm and then send mark "2" to groupquit to dissolve the group;
                // members confirm and send mark "1" to leave; outsiders join right away, without a
                // confirmation.
                switch (type) {
                    case 1:
                        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                                .setTitle("提示").setMessage("您确定要解散群吗?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                GroupQuit("2");
                            }
                        }).create().show();
                        break;
                    case 2:
                        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                                .setTitle("提示").setMessage("您确定要退出群吗?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                GroupQuit("1");
                            }
                        }).create().show();
                        break;
                    case 3:
                        GroupJoin();
                        break;
                    case 4:
                        GroupQuit("1");
                        break;
                }
                break;
            case R.id.txt_group_release:
                startActivity(new Intent(this, GroupReleaseActivity.class).putExtra("group", groupID[0]));
                break;
        }
    }

    /**
     * Shows the dissolve confirmation and, on confirm, calls GroupQuit with the given mark.
     */
    private void ExitDialog(String tag) {
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                .setTitle("提示").setMessage("您确定要解散群吗?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GroupQuit(tag);
            }
        }).create().show();
    }
    //入群操作
    private void GroupJoin(){
        // Local copy of the shared dialog, so the callbacks dismiss the same instance that was
        // shown here.
        final Dialog dialog = this.dialog;
        dialog.show();
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");
        List<String> values = new LinkedList<>();
        values.add(openid);
        values.add(groupID[0]);
        // The join result comes back as message 3, the same code as quitting, so a successful join
        // also closes this screen and the conversation screen.
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupjoin", keys, values);
        call.enqueue(new okhttp3.Callback() {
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
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }else {
                    response.close();
                    dialog.dismiss();
                }
            }
        });
    }
    //退群操作
    private void GroupQuit(String mark) {
        final Dialog dialog = this.dialog;
        dialog.show();
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");
        keys.add("mark");
        List<String> values = new LinkedList<>();
        values.add(openid);
        values.add(groupID[0]);
        // mark says which action groupquit performs: "1" is sent when a member leaves and "2" when
        // the owner dissolves.
        values.add(mark);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupquit", keys, values);
        call.enqueue(new okhttp3.Callback() {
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
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }else {
                    response.close();
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends mark 1 and unchecked sends mark 2, for both switches; the view id picks
        // the endpoint.
        switch (buttonView.getId()) {
            case R.id.close_group_msg:
                if (isChecked) {
                    CommitData(1, "groupshield");
                } else {
                    CommitData(2, "groupshield");
                }
                break;
            case R.id.enter_group_by_yz:
                if (isChecked) {
                    CommitData(1, "groupverify");
                } else {
                    CommitData(2, "groupverify");
                }
                break;
        }
    }

    /**
     * Sends a switch change to the given endpoint with mark 1 or 2. For groupshield, the local IM
     * notification setting is changed before and independently of the server request, so a failed
     * request does not undo it.
     */
    private void CommitData(int value, String url) {
        final Dialog dialog = this.dialog;
        dialog.show();
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");
        keys.add("mark");
        List<String> values = new LinkedList<>();
        values.add(openid);
        values.add(groupID[0]);
        // Appending "" turns the int mark into the string form that the value list needs.
        values.add(value + "");

        // For groupshield, mark 1 sets the group conversation in the IM client to do-not-disturb.
        // Mark 2 sets it back to notify. Both callbacks ignore the result.
        switch ("groupshield".equals(url) ? value : 0) {
            case 1:
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupID[0],
                        Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                break;
            case 2:
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupID[0],
                        Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                break;
        }
        // The endpoint name is appended straight to the base link, so url must be a valid path
        // segment such as groupshield or groupverify.
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + url, keys, values);
        call.enqueue(new okhttp3.Callback() {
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
                    Message msg = handler.obtainMessage();
                    // The response is passed on as message 4, which only shows a toast when the
                    // status is 200.
                    msg.what = 4;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }else {
                    response.close();
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The local dialog is dismissed when the screen is destroyed, and then the field is
        // cleared; callbacks still running keep their own copy of the dialog.
        dialog.dismiss();
        if (dialog != null) {
            dialog = null;
        }
    }
}
