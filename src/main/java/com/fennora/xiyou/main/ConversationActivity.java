/*
 * Wraps the RongIM chat view with a title bar. Its name comes from the "title" query parameter of
 * the launching Intent's data URI, and its header icon depends on the conversation type. The type
 * is read from MemoryBean's preferences under the targetId parameter; "person", "room" and "group"
 * each choose an icon and a details screen opened by tapping that icon. For groups a RongIM
 * group-members provider is registered that fetches members on an io thread and answers RongIM's
 * saved callback on the main thread. onDestroy removes that provider and unregisters the activity
 * from AppManager.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.retro_gson.GroupMemBean;
import com.fennora.xiyou.rxjava.RxJavaObservable;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.MemoryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedList;
import java.util.List;

/*
* 聊天窗
* */
public class ConversationActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.txt_conversation_name)
    TextView txtName;
    @BindView(R.id.img_conversation_head)
    ImageView imgHead;
    /**
     * type holds "person", "room" or "group" as stored for targetId. Any other value, including
     * the empty default, sets no icon and makes a tap on the head do nothing.
     */
    private String type,targetId;
    /**
     * Latest callback handed over by RongIM in getGroupMembers; setMemberHead answers whichever
     * callback is stored when its request completes.
     */
    private RongIM.IGroupMemberCallback callBack;
    private SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        AppManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        sp=MemoryBean.getBean();
        // getIntent().getData() must not be null, so this screen has to be opened with a URI that
        // carries title and targetId query parameters.
        String sName=this.getIntent().getData().getQueryParameter("title");
        targetId=this.getIntent().getData().getQueryParameter("targetId");
        Log.e("targetId",targetId);
            // The conversation type is stored in preferences with targetId itself as the key; a
            // missing entry gives "", which matches no case below.
            type= sp.getString(targetId,"");
            txtBackContent.setText("聊天中");
            txtName.setText(sName);
            switch (type){
                case "person":
                    imgHead.setImageResource(R.drawable.icon_chat_person);
                    break;
                case "room":
                    // A room shows the group icon only when the openid stored under
                    // targetId+"open" (for example "r1open" for target "r1") equals the current
                    // user's openid; otherwise the layout's default image stays.
                    if(sp.getString(targetId+"open","").equals(sp.getString("openid",""))){
                        imgHead.setImageResource(R.drawable.icon_chat_group);
                    }
                    break;
                case "group":
                    imgHead.setImageResource(R.drawable.icon_chat_group);
                    //设置群成员
                    RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
                        @Override
                        public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
                            callBack=callback;
                            setMemberHead();
                        }
                    });
                    break;
            }
    }
    //获取群成员的名字和头像的网络请求
    private void setMemberHead(){
        // Keys and values are added in the same order so each index pairs up; mark is sent as "2"
        // and search is sent as an empty string.
        List<String> key=new LinkedList<>();
        key.add("groupId");
        key.add("mark");
        key.add("search");
        List<String> value=new LinkedList<>();
        value.add(targetId);
        value.add("2");
        value.add("");  //搜索为空
        RxJavaObservable.getObservable("groupmember",key, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                GroupMemBean memBean=new Gson().fromJson(result,GroupMemBean.class);
                if(memBean.getStatus()==200){
                     List<GroupMemBean.DataBean.GroupMemberBean> memberBeans=memBean.getData().getGroupMember();
                    // An empty member list leaves RongIM's callback unanswered.
                    if(memberBeans.size()!=0){
                        List<UserInfo> userIds=new LinkedList<>();
                        for(int i=0;i<memberBeans.size();i++){
                            // Each member becomes a UserInfo built from its open id, user name and
                            // avatar URI, kept in the server's order.
                            userIds.add(new UserInfo(memberBeans.get(i).getXyopenid(),memberBeans.get(i).getUsername(), Uri.parse(memberBeans.get(i).getUseravater())));
                        }
                        callBack.onGetGroupMembersResult(userIds);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged, and RongIM's callback is not answered.
                Log.e("groupmember", "request failed", throwable);
            }
        });
    }

    @OnClick({R.id.relative_public_back, R.id.img_conversation_head})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.img_conversation_head:
                // The array extra carries targetId and type together. People go to the friend
                // details screen under the "user" key; rooms and groups go to their own screens
                // under the "group" key.
                switch (type){
                    case "person":
                        startActivity(new Intent(this,DetailsFriendActivity.class).putExtra("user",new String[]{targetId,type}));
                        break;
                    case "room":
                        startActivity(new Intent(this,GroupRoomActivity.class).putExtra("group",new String[]{targetId,type}));
                        break;
                    case "group":
                        startActivity(new Intent(this,GroupOwnerActivity.class).putExtra("group",new String[]{targetId,type}));
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
        // The provider is cleared only for the type that set it, so other conversation screens are
        // not affected.
        if ("group".equals(type)) {
            RongIM.getInstance().setGroupMembersProvider(null);
        }
    }
}
