/*
 * Message tab: shows the RongIM conversation list and, when an openid is stored, loads that user's
 * groups, chat rooms and friends into RongIM's caches and shared preferences. onCreate reads the
 * openid and creates one preferences editor that the network callbacks share. onStart fires the
 * three link requests and an unread-notice check, and onResume installs a fresh conversation list
 * fragment each time. Friend data lives in three parallel lists that back a RongIM user info
 * provider, and tapping the notice row opens the notice screen and hides the red dot.
 */
package com.fennora.xiyou.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.main.NoticeActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.receiver.NetWorkBroadCast;
import com.fennora.xiyou.retro_gson.ChatRoomBean;
import com.fennora.xiyou.retro_gson.FriendListBean;
import com.fennora.xiyou.retro_gson.GroupDataBean;
import com.fennora.xiyou.retro_gson.GroupMemBean;
import com.fennora.xiyou.retro_gson.GroupRoomBean;
import com.fennora.xiyou.retro_gson.NoticeMsgBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.rxjava.RxJavaObservable;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.NotificationsUtil;
import com.fennora.xiyou.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessageFragment extends BaseFragment {

    private Activity activity;
    /**
     * listFriend, listName and listHead are parallel: index i in each describes the same friend.
     * LinkFiend clears and refills them.
     */
    private List<String> listFriend = new LinkedList<>();
    private List<String> listName = new LinkedList<>();
    private List<String> listHead = new LinkedList<>();
    /**
     * One editor is created in onCreate and reused by every callback, with each batch of writes
     * applied as it is made.
     */
    private SharedPreferences.Editor editor;
    private String openid;
    @BindView(R.id.img_notice_one)
    ImageView imgOne;

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        SharedPreferences sp = MemoryBean.getBean();
        editor = sp.edit();
        // An empty openid stands for no stored user and makes onStart skip the link requests.
        openid = sp.getString("openid", "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The three link requests run concurrently and finish in any order. GetMessage runs even
        // without an openid, sending an empty value.
        if (!openid.equals("")) {
            LinkData();
            LinkGroup();
            LinkFiend();
        }
        GetMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This only shows a toast, on every resume while notifications are off; nothing is
        // blocked.
        if (!NotificationsUtil.isNotificationEnabled(activity)) {
            ToastUtil.show("为了及时收到消息，请去应用设置打开通知权限");
        }

        // A new list fragment is built and replaces the old one in R.id.conversationlist on every
        // resume.
        ConversationListFragment listFragment = (ConversationListFragment) ConversationListFragment.instantiate(activity, ConversationListFragment.class.getName());
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.CHATROOM.getName(), "false")
                .build();
        listFragment.setUri(uri);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.conversationlist, listFragment);
        // commitAllowingStateLoss does not throw if the state is already saved, but the
        // replacement can then be lost.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.linear_notice)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.linear_notice:
                // Offline, only a toast appears and the red dot stays visible.
                if (NetWorkBroadCast.isNetworkConnected(activity)) {
                    startActivity(new Intent(activity, NoticeActivity.class));
                    // The dot is hidden as soon as the notice screen is started, whatever the user
                    // then reads.
                    imgOne.setVisibility(View.GONE);
                } else {
                    ToastUtil.show("请链接网络");
                }
                break;
        }
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_message;
    }

    /**
     * Posts the openid to mygrouplist, puts each returned group into RongIM's group cache, and
     * marks its id as "group" in preferences.
     */
    private void LinkData() {
        List<String> key = new LinkedList<>();
        key.add("xyopenid");

        List<String> value = new LinkedList<>();
        value.add(openid);

        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "mygrouplist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only cancelled, with no retry or message.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // This runs on an OkHttp background thread, so the callback touches only
                    // RongIM and the editor, never views.
                    String result = response.body().string();
                    GroupDataBean dataBean = new Gson().fromJson(result, GroupDataBean.class);
                    int status = dataBean.getStatus();
                    if (status == 200) {
                        List<GroupDataBean.DataBean> dataBeans = dataBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            RongIM.getInstance().refreshGroupInfoCache(new Group(dataBeans.get(i).getGroupId(),
                                    dataBeans.get(i).getGroupName(), Uri.parse(dataBeans.get(i).getGroupAvater())));

                            // The group id is the preference key. If the same id also comes back
                            // from chatroomlist, whichever response is handled last decides
                            // between "group" and "room".
                            editor.putString(dataBeans.get(i).getGroupId(), "group");
                            editor.apply();
                        }
                    }
                } else {
                    // Closing releases the connection when the response is unsuccessful. On
                    // success, reading the body with string() consumes it.
                    response.close();
                }
            }
        });
    }

    private void LinkFiend() {
        // Clearing first keeps repeated onStart calls from appending duplicate friends.
        listFriend.clear();
        listName.clear();
        listHead.clear();

        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Search");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("");

        // The request runs on the io scheduler and the result is handled on the main thread, so
        // the lists are always changed on the main thread.
        RxJavaObservable.getObservable("friendslist", key, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        FriendListBean listBean = new Gson().fromJson(result, FriendListBean.class);
                        int status = listBean.getStatus();
                        if (status == 200) {
                            List<FriendListBean.DataBean> dataBeans = listBean.getData();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                listFriend.add(dataBeans.get(i).getUserinfo().getXyopenid());
                                listName.add(dataBeans.get(i).getUserinfo().getUsername());
                                listHead.add(dataBeans.get(i).getUserinfo().getUseravater());
                            }
                            // The provider reads the lists when RongIM asks for a user. Passing
                            // true asks RongIM to cache the info it returns.
                            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                @Override
                                public UserInfo getUserInfo(String s) {
                                    // The lookup is linear, and an id not in the list yields null.
                                    // For example, with listFriend ["a","b"] and s = "b", i = 1
                                    // and the name and avatar come from index 1 of the other
                                    // lists.
                                    int i = listFriend.indexOf(s);
                                    return i < 0 ? null : new UserInfo(s, listName.get(i), Uri.parse(listHead.get(i)));
                                }
                            }, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, and any previously registered provider stays in
                        // place.
                        Log.e("MessageFragment", "friendslist", throwable);
                    }
                });
    }

    /**
     * Caches the rooms the user joined and the other rooms alike. Each id is marked "room", and
     * the room's organiser is stored under id + "open".
     */
    private void LinkGroup() {
        List<String> key = new LinkedList<>();
        key.add("xyopenid");

        List<String> value = new LinkedList<>();
        value.add(openid);

        //我加入的组和未加入的组链接
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "chatroomlist", key, value);
        // Rooms the user joined and other rooms are handled by identical loops, each writing its
        // id marker and master key.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    ChatRoomBean roomBean = new Gson().fromJson(result, ChatRoomBean.class);
                    int status = roomBean.getStatus();
                    if (status == 200) {
                        ChatRoomBean.DataBean beanData = roomBean.getData();

                        List<ChatRoomBean.DataBean.MychatroomBean> myRoom = beanData.getMychatroom();

                        for (int i = 0; i < myRoom.size(); i++) {
                            RongIM.getInstance().refreshGroupInfoCache(new Group(myRoom.get(i).getGroupId(),
                                    myRoom.get(i).getGroupName(), Uri.parse(myRoom.get(i).getGroupAvater())));

                            // apply runs once per room; for example, 4 rooms give 8 keys written
                            // through 4 apply calls.
                            editor.putString(myRoom.get(i).getGroupId(), "room");
                            editor.putString(myRoom.get(i).getGroupId() + "open", myRoom.get(i).getGroupMaster());
                            editor.apply();
                        }

                        List<ChatRoomBean.DataBean.OtherchatroomBean> otherRoom = beanData.getOtherchatroom();

                        for (int i = 0; i < otherRoom.size(); i++) {
                            RongIM.getInstance().refreshGroupInfoCache(new Group(otherRoom.get(i).getGroupId(),
                                    otherRoom.get(i).getGroupName(), Uri.parse(otherRoom.get(i).getGroupAvater())));

                            editor.putString(otherRoom.get(i).getGroupId(), "room");
                            editor.putString(otherRoom.get(i).getGroupId() + "open", otherRoom.get(i).getGroupMaster());
                            editor.apply();
                        }
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    //直接设置群发送者头像
    private void setMemberHead(String groupid) {
        List<String> key = new LinkedList<>();
        key.add("groupId");
        key.add("mark");
        key.add("search");

        List<String> value = new LinkedList<>();
        value.add(groupid);
        value.add("2");
        value.add("");

        // The request sends mark "2" and an empty search, with the group id as the only varying
        // value.
        RxJavaObservable.getObservable("groupmember", key, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        Log.e("密室逃脱",result);
                        GroupMemBean memBean = new Gson().fromJson(result, GroupMemBean.class);
                        int status = memBean.getStatus();
                        if (status == 200) {
                            List<GroupMemBean.DataBean.GroupMemberBean> memberBeans = memBean.getData().getGroupMember();
                            // An empty member list leaves RongIM's current user info unchanged.
                            if (memberBeans.size() != 0) {
                                for (int i = 0; i < memberBeans.size(); i++) {
                                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(memberBeans.get(i).getXyopenid(),
                                            memberBeans.get(i).getUsername(),
                                            Uri.parse(memberBeans.get(i).getUseravater())));
                                }
                            }
                        }
                    }
                });
    }

    //直接设置房间群发送者头像
    private void setRoomHead(String groupid) {
        List<String> key = new LinkedList<>();
        key.add("groupId");

        List<String> value = new LinkedList<>();
        value.add(groupid);

        // Posts only the group id to chatroommember and, when the status is 200, hands each
        // member's id, name and avatar to RongIM in turn.
        RxJavaObservable.getObservable("chatroommember", key, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        GroupRoomBean roomBean = new Gson().fromJson(result, GroupRoomBean.class);
                        int status = roomBean.getStatus();
                        if (status == 200) {
                            GroupRoomBean.DataBean dataBean = roomBean.getData();
                            List<GroupRoomBean.DataBean.GroupMemberBean> roomBeans = dataBean.getGroupMember();
                            if (roomBeans.size() != 0) {
                                for (int i = 0; i < roomBeans.size(); i++) {
                                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(roomBeans.get(i).getXyopenid(),
                                            roomBeans.get(i).getUsername(),
                                            Uri.parse(roomBeans.get(i).getUseravater())));
                                }
                            }
                        }
                    }
                });
    }

    //判断是否有信息
    private void GetMessage() {
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");

        List<String> values = new LinkedList<>();
        values.add(openid);

        RxJavaObservable.getObservable("messagestatus", keys, values).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        NoticeMsgBean bean = new Gson().fromJson(result, NoticeMsgBean.class);
                        int status = bean.getStatus();
                        if (status == 200) {
                            // Any one flag is enough; for example, youyou 0 and pintuan 1 still
                            // shows the dot. This method never hides the dot.
                            if (bean.getData().getYouyou() == 1) {
                                imgOne.setVisibility(View.VISIBLE);
                            }
                            if (bean.getData().getPintuan() == 1) {
                                imgOne.setVisibility(View.VISIBLE);
                            }
                            if (bean.getData().getHuodong() == 1) {
                                imgOne.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged, leaving the dot as it was.
                        Log.e("MessageFragment", "messagestatus", throwable);
                    }
                });
    }
}
