/*
 * Shows another user's profile and lets the current user add, chat with, report, block or delete
 * that user. onCreate reads the viewed user's openid and a mode string from the "user" intent
 * extra, and reads the stored location and the user's own openid. It then wires three lists in
 * initView and posts the userinfo request in LinkData. Each network callback runs on an OkHttp
 * thread and passes the raw JSON to the handler, which parses it on the activity's thread by
 * message code: 1 fills the views and lists, 2 and 5 report delete and block results. The menu
 * dialog built in showMenu sends its row clicks to onClick, which starts the delete and block
 * requests.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.AlbumAdapter;
import com.fennora.xiyou.adapter.HumanInformAdapter;
import com.fennora.xiyou.adapter.LabelGreenAdapter;
import com.fennora.xiyou.nozzle.OnItemClick;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retro_gson.UserInfoBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;
import com.fennora.xiyou.view.CircleImageView;

import io.rong.imkit.RongIM;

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

/**
 * 用户详情（我的好友）
 */
public class DetailsFriendActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.img_mine_head)
    CircleImageView imgHead;
    @BindView(R.id.img_details_menu)
    ImageView imgMenu;
    @BindView(R.id.txt_menu_add)
    TextView txtMenu;
    @BindView(R.id.txt_mine_name)
    TextView txtName;
    /**
     * Five rating stars in display order; for a rating of N the handler paints the first N of them
     * yellow.
     */
    @BindViews({R.id.img_mine_star1, R.id.img_mine_star2, R.id.img_mine_star3, R.id.img_mine_star4, R.id.img_mine_star5})
    List<ImageView> imageViews;
    @BindView(R.id.txt_ren_pin_type)
    TextView txtRenPin;
    @BindView(R.id.txt_mine_well_num)
    TextView txtWell;
    /**
     * Three label views filled in order by the handler, one per tag, each made visible only when a
     * tag is written into it.
     */
    @BindViews({R.id.txt_mine_tag_luoli, R.id.txt_mine_tag_nv, R.id.txt_mine_tag_lang})
    List<TextView> textViews;
    @BindView(R.id.edit_human_hobby)
    TextView edit;
    @BindView(R.id.txt_album_name)
    TextView txtAlbum;
    @BindView(R.id.txt_detail_sex)
    ImageView imgSex;
    /**
     * Activity list, drawn by HumanInformAdapter from the maps in arr.
     */
    @BindView(R.id.recyclerView_Look)
    RecyclerView look;
    @BindView(R.id.recyclerView_Album)
    RecyclerView reAlbum;
    @BindView(R.id.recyclerView_Hobby_Style)
    RecyclerView reStyle;
    @BindView(R.id.line_view)
    View lineView;
    //菜单控件
    private RelativeLayout reChat, reDelete, reNoName, blackName;

    /**
     * Created by showMenu; handler cases 2 and 5 dismiss it, and those requests are only started
     * from rows inside this dialog, so it exists by then.
     */
    private Dialog dialog;
    /**
     * The "user" intent extra: index 0 is the viewed user's openid, sent with every request, and
     * index 1 is a mode string kept in guan.
     */
    private String[] userID;
    /**
     * userId, userName and userHead stay null until message 1 is handled; the add-friend button
     * passes them on in that order.
     */
    private String userHead;
    private String guan;
    private String userName;
    /**
     * Read from shared preferences in onCreate, each defaulting to an empty string when nothing is
     * stored.
     */
    private String latitude, longitude, openid;
    /**
     * The viewed user's openid as returned by the server; used as the private chat target.
     */
    private String showOpen;
    private String userIsHead;
    private String userId;
    /**
     * Parallel to arr: entry i of listID, listLatitude, listLongitude and listOpenID all describe
     * the activity at row i, so they must only ever be appended together.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();
    /**
     * Built when the activity object is constructed, so its callback runs on the main thread; the
     * OkHttp callbacks post here because they run on a background thread and cannot touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message codes: 1 is the userinfo response, 2 the delete-friend result and 5 the
            // blacklist result.
            switch (msg.what) {
                case 1:
                    // msg.obj holds the raw response body; nothing is drawn unless the parsed
                    // status is 200.
                    UserInfoBean infoBean = new Gson().fromJson(String.valueOf(msg.obj), UserInfoBean.class);
                    if (infoBean.getStatus() == 200) {
                        UserInfoBean.DataBean dataBean = infoBean.getData();
                        userIsHead = dataBean.getUseravater();
                        Glide.with(MainApp.getInstance()).load(dataBean.getUseravater()).into(imgHead);
                        txtName.setText(dataBean.getUsername());
                        txtAlbum.setText(dataBean.getUsername() + "的相册:");
                        List<String> tag = dataBean.getTags();
                        // Tag i goes into label view i, and the well-number text is shown as soon
                        // as at least one tag exists.
                        for (int i = 0; i < tag.size(); i++) {
                            txtWell.setVisibility(View.VISIBLE);
                            textViews.get(i).setVisibility(View.VISIBLE);
                            textViews.get(i).setText(tag.get(i));
                        }
                        // These three fields feed the add-friend screen; userHead repeats the
                        // avatar already kept in userIsHead.
                        userId = dataBean.getXyopenid();
                        userName = dataBean.getUsername();
                        userHead = dataBean.getUseravater();
                        edit.setText(dataBean.getHobby());
                        List<UserInfoBean.DataBean.HuodonglistBean> beanList = dataBean.getHuodonglist();
                        // Each activity becomes one row map for HumanInformAdapter, keyed by the
                        // names that adapter reads, plus one entry in each parallel list.
                        for (int i = 0; i < beanList.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", String.valueOf(beanList.get(i).getHdPicStr()));
                            map.put("head", beanList.get(i).getAdminAvater());
                            map.put("label", beanList.get(i).getHdStyle());
                            map.put("name", beanList.get(i).getHdZhuti());
                            // The time and weekday are joined by one space into a single display
                            // string.
                            map.put("time", beanList.get(i).getHdTime() + " " + beanList.get(i).getHdweek());
                            map.put("address", beanList.get(i).getHdAddress());
                            // Concatenating with "" turns the numeric and other fields into
                            // strings for the map.
                            map.put("distance", "" + beanList.get(i).getJuli());
                            map.put("tag", "" + beanList.get(i).getHdRenzheng());
                            map.put("num1", "" + beanList.get(i).getYCYPeople());
                            map.put("num2", "" + beanList.get(i).getZONGPEOPLE());
                            listID.add(beanList.get(i).getId());
                            listOpenID.add(beanList.get(i).getXyopenid());
                            // HdLocation is split on the comma as longitude first, then latitude;
                            // "116.3,39.9" gives longitude "116.3" and latitude "39.9".
                            listLongitude.add(beanList.get(i).getHdLocation().split(",")[0]);
                            listLatitude.add(beanList.get(i).getHdLocation().split(",")[1]);
                            arr.add(map);
                        }

                        showOpen = dataBean.getXyopenid();
                        // No menu or add button appears on the user's own profile; for anyone
                        // else, friend == 1 shows the menu icon, and any other value shows the
                        // add-friend text instead.
                        if (!openid.equals(dataBean.getXyopenid())) {
                            if (dataBean.getFriend() == 1) {
                                imgMenu.setVisibility(View.VISIBLE);
                            } else {
                                txtMenu.setText("添加好友");
                                txtMenu.setVisibility(View.VISIBLE);
                            }
                        }

                        List<String> tags = dataBean.getInterestings();
                        // Interests fill listTxt1, the list already held by greenAdapter1.
                        for (int i = 0; i < tags.size(); i++) {
                            listTxt1.add(tags.get(i));
                        }

                        // Only sex == 1 gets the male icon; every other value, including 0, gets
                        // the female one.
                        if (dataBean.getSex() == 1) {
                            imgSex.setImageResource(R.mipmap.icon_symbol_nan);
                        } else {
                            imgSex.setImageResource(R.mipmap.icon_symbol_nv);
                        }

                        List<UserInfoBean.DataBean.DongtaiBean> dongtai = dataBean.getDongtai();
                        // Only the pictures of the first dongtai entry fill the album; with no
                        // entries, the album title and its divider line are hidden.
                        if (dongtai.size() != 0) {
                            for (int j = 0; j < dongtai.get(0).getPic().size(); j++) {
                                listImg.add(dongtai.get(0).getPic().get(j));
                            }
                        } else {
                            txtAlbum.setVisibility(View.GONE);
                            lineView.setVisibility(View.GONE);
                        }

                        // The rating picks how many stars turn yellow and which word is shown: 3
                        // colours stars 0 to 2 and sets "优秀". Values outside 1 to 5 change neither
                        // the stars nor the text.
                        switch (dataBean.getRenpin()) {
                            case 1:
                                for (int i = 0; i < 1; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("一般");
                                }
                                break;
                            case 2:
                                for (int i = 0; i < 2; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("良好");
                                }
                                break;
                            case 3:
                                for (int i = 0; i < 3; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("优秀");
                                }
                                break;
                            case 4:
                                for (int i = 0; i < 4; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("卓越");
                                }
                                break;
                            case 5:
                                for (int i = 0; i < 5; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("爆棚");
                                }
                                break;
                        }
                        // The adapters hold the same list objects that were filled above, so
                        // notifying them is all that is needed to redraw.
                        albumAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        greenAdapter1.notifyDataSetChanged();
                    }

                    break;
                case 2:
                    // Delete result: on 200 it also closes any ConversationActivity tracked by
                    // AppManager, then the menu and this screen; otherwise it only shows the
                    // server message.
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        AppManager.getInstance().finishActivity(ConversationActivity.class);
                        dialog.dismiss();
                        finish();
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                case 5:
                    // Blacklist result, handled exactly like the delete result above.
                    ResultBean resultBean5 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean5.getStatus() == 200) {
                        ToastUtil.show(resultBean5.getMsg());
                        AppManager.getInstance().finishActivity(ConversationActivity.class);
                        dialog.dismiss();
                        finish();
                    } else {
                        ToastUtil.show(resultBean5.getMsg());
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage also run after this callback.
            return false;
        }
    });
    /**
     * These lists and arr are created in onCreate before initView passes them to the adapters, and
     * they are never replaced afterwards, only appended to.
     */
    private List<String> listImg;
    private List<String> listTxt1;
    private LabelGreenAdapter greenAdapter1;
    private ArrayList<Map<String, String>> arr;
    private HumanInformAdapter adapter;
    @BindDrawable(R.mipmap.icon_star_yellow)
    Drawable starYellow;
    private AlbumAdapter albumAdapter;     //相册适配器
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    /**
     * Holds the most recently started request; each new request overwrites it.
     */
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_friend);
        ButterKnife.bind(this);
        // A missing extra or one with fewer than two entries throws here, before any view is
        // filled.
        userID = getIntent().getStringArrayExtra("user");
        guan = userID[1];
        txtBackContent.setText("返回");
        txtCenter.setText("个人详情");

        // Must be created before initView, because the adapters keep these references.
        arr = new ArrayList<>();
        listImg = new LinkedList<>();
        listTxt1 = new LinkedList<>();
        // The activity list is drawn with nested scrolling turned off.
        look.setFocusable(false);
        look.setNestedScrollingEnabled(false);
        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        openid = sp.getString("openid", "");
        // initView must run before LinkData so the adapters exist by the time the handler notifies
        // them.
        initView();
        LinkData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void LinkData() {
        // Keys and values are built in matching order: the viewed user's openid, the user's own
        // openid, then the stored latitude and longitude.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Myxyopenid");
        key.add("Latitude");
        key.add("Longitude");
        List<String> value = new LinkedList<>();
        value.add(userID[0]);
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        call = OkHttpUtil.OkPost(BaseUrl.baseLink + "userinfo", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure no message is posted, so the screen stays empty.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once; the string is logged and then passed on to
                    // the handler.
                    String result = response.body().string();
                    Log.e("用户详情@@@@@", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-2xx response is closed without any message, so nothing on screen
                    // changes.
                    response.close();
                }
            }
        });
    }

    //初始化活动、相册和标签列表
    private void initView() {
        // The click callbacks use the adapter position to index the parallel lists filled by the
        // handler.
        adapter = new HumanInformAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        look.setLayoutManager(layout);
        look.setAdapter(adapter);
        adapter.setItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // DetailActivity receives latitude, longitude, id and openid for the clicked
                // activity, followed by the fixed values "sen" and "0".
                startActivity(new Intent(DetailsFriendActivity.this, DetailActivity.class).putExtra("detail", new String[]{
                        listLatitude.get(position), listLongitude.get(position), listID.get(position) + "", listOpenID.get(position), "sen", "0"
                }));
            }

            @Override
            public void onTwoClick(int position) {
                // The second and third row actions only show a toast.
                ToastUtil.show("喜好");
            }

            @Override
            public void onThreeClick(int position) {
                ToastUtil.show("评论");
            }
        });
        //相册
        albumAdapter = new AlbumAdapter(listImg);
        // Horizontal list of the album pictures; a tap opens the tapped picture's URL full screen.
        LinearLayoutManager imgLayout = new LinearLayoutManager(this);
        imgLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        reAlbum.setLayoutManager(imgLayout);
        reAlbum.setAdapter(albumAdapter);
        albumAdapter.setItemClick(new AlbumAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                startActivity(new Intent(DetailsFriendActivity.this, LookImageActivity.class).putExtra("img", listImg.get(position)));
            }
        });
        //标签
        greenAdapter1 = new LabelGreenAdapter(listTxt1);
        // Horizontal list of interest labels, with no click handling.
        LinearLayoutManager txtLayout1 = new LinearLayoutManager(this);
        txtLayout1.setOrientation(LinearLayoutManager.HORIZONTAL);
        reStyle.setLayoutManager(txtLayout1);
        reStyle.setAdapter(greenAdapter1);

    }

    /**
     * ButterKnife routes these five view ids here; the menu dialog's rows go to onClick instead,
     * since they are inflated later.
     */
    @OnClick({R.id.relative_public_back, R.id.img_details_menu,
            R.id.txt_menu_add, R.id.img_mine_head, R.id.txt_look_yao_q})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:       //返回
                finish();
                break;
            case R.id.img_details_menu:           //查看更多
                showMenu();
                break;
            case R.id.txt_menu_add:               //添加好友
                // AddFriendActivity gets openid, name and avatar in that order, all null if the
                // profile has not loaded yet.
                startActivity(new Intent(this, AddFriendActivity.class).putExtra("user_info", new String[]{userId, userName, userHead}));
                break;
            case R.id.img_mine_head:              //查看头像
                // Opens the avatar URL full screen; it is null before the profile loads.
                startActivity(new Intent(this, LookImageActivity.class).putExtra("img", userIsHead));
                break;
            case R.id.txt_look_yao_q:             //邀请
                // Passes the viewed user's id, which InviteActivity reads as a String.
                startActivity(new Intent(this, InviteActivity.class).putExtra("id", userID[0]));
                break;
        }
    }

    private void showMenu() {
        // Each call builds a new dialog and stores it in dialog, replacing any earlier one; its
        // four rows report clicks to this activity's onClick.
        dialog = new Dialog(this, R.style.BottomDialog);
        final LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.public_mine_menu, null);
        reChat = (RelativeLayout) view.findViewById(R.id.relative_menu_chat);
        reDelete = (RelativeLayout) view.findViewById(R.id.relative_menu_delete);
        reNoName = (RelativeLayout) view.findViewById(R.id.relative_menu_no_name);
        blackName = (RelativeLayout) view.findViewById(R.id.relative_menu_black_name);
        reChat.setOnClickListener(this);
        reDelete.setOnClickListener(this);
        reNoName.setOnClickListener(this);
        blackName.setOnClickListener(this);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With TOP|RIGHT gravity, x and y are offsets from the top-right corner, so the menu sits
        // 20 in from the right edge and 120 down from the top.
        lp.x = 20;
        lp.y = 120;
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_menu_chat:         //私聊
                // In "person" mode, chat closes the menu and this screen instead of starting a new
                // private chat.
                if (guan.equals("person")) {
                    dialog.dismiss();
                    finish();
                } else {
                    // Starts the RongIM private chat with the server-returned openid and the name
                    // currently shown.
                    RongIM.getInstance().startPrivateChat(this, showOpen, txtName.getText().toString());
                }
                break;
            case R.id.relative_menu_delete:       //删除好友
                DelFriend();
                break;
            case R.id.relative_menu_no_name:      //举报
                // ReportActivity gets the user's own openid and the viewed user's openid, in that
                // order.
                startActivity(new Intent(this, ReportActivity.class).putExtra("report", new String[]{openid, userID[0]}));
                break;
            case R.id.relative_menu_black_name:   //拉入黑名单
                BlackFriend();
                break;
        }
    }

    /**
     * Posts the blacklist request; its result arrives in the handler as message 5.
     */
    private void BlackFriend() {
        List<String> key = new LinkedList<>();
        key.add("myxyopenid");
        key.add("fxyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(userID[0]);
        call = OkHttpUtil.OkPost(BaseUrl.baseLink + "blackfriend", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("拉黑好友@@@@@", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 5;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Posts the delete-friend request with the same two keys as BlackFriend; its result arrives in
     * the handler as message 2.
     */
    private void DelFriend() {
        List<String> key = new LinkedList<>();
        key.add("myxyopenid");
        key.add("fxyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(userID[0]);
        call = OkHttpUtil.OkPost(BaseUrl.baseLink + "delfriend", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("删除好友@@@@@", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }
}
