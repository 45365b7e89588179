/*
 * Shows one activity's details and lets the user sign up for it, open its group chat, share it or
 * open related screens. initView reads six strings from the launching intent and the saved user
 * id. initData then builds the joined-user grid and posts a detail request, whose JSON comes back
 * on an OkHttp thread and is passed to the main-thread handler as message 1. Message 1 fills the
 * views and stores hid, chatID, chatOpen, baom and place, which the click handler reads later.
 * Signing up goes through a confirmation dialog chosen by place, then Want posts the request and
 * message 2 updates the button and the count.
 */
package com.fennora.xiyou.main;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fennora.xiyou.adapter.DetailAdapter;
import com.fennora.xiyou.bean.BannerStyle;
import com.fennora.xiyou.eventbus.LocationEvent;
import com.fennora.xiyou.eventbus.PhoneEvent;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ActDetailBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;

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
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends LoadViewActivity implements OnBannerListener, RongIM.GroupUserInfoProvider {
    /**
     * Both come from the launching intent: id is sent as Hdid in the detail request, and openid is
     * sent as Faxyopenid in the sign-up request.
     */
    private String id, openid;
    /**
     * Intent flags: a tag equal to "sen" hides the sign-up button, and a renTag equal to "1" shows
     * the imgRen badge.
     */
    private String tag, renTag;
    /**
     * Coordinates from the intent; they are sent with the detail request and forwarded in the
     * LocationEvent when the address is tapped.
     */
    private String longitude, latitude;
    /**
     * Banner image paths copied from the HdPic list of the detail response.
     */
    private ArrayList<String> listBan = new ArrayList<>();
    private SharedPreferences sp;
    /**
     * Current user's id read from the saved "openid" preference; an empty string makes the sign-up
     * tap ask the user to log in.
     */
    private String userID;
    /**
     * HdStatus from the detail response; a value of 2 or 3 hides the group chat row.
     */
    private int status;

    @BindView(R.id.bannerMain)
    Banner banner;
    @BindView(R.id.txt_content_name)
    TextView txtName;
    @BindView(R.id.txt_content_time)
    TextView txtTime;
    @BindView(R.id.txt_content_address)
    TextView txtAddress;
    @BindView(R.id.txt_content_distance)
    TextView txtDistance;
    @BindView(R.id.txt_money_much)
    TextView txtMoney;
    @BindView(R.id.img_content_head)
    ImageView imgUser;
    @BindView(R.id.txt_label)
    ImageView txtLabel;
    @BindView(R.id.txt_detail_act_num)
    TextView txtActNum;
    @BindView(R.id.text_detail_group_name)
    TextView textGroupName;
    @BindView(R.id.txt_detail_num)
    TextView txtNum;
    @BindView(R.id.txt_mode_consu)
    TextView txtMode;
    @BindView(R.id.txt_much_content)
    TextView txtMuch;
    @BindView(R.id.txt_detail_remark)
    TextView txtRemark;
    @BindView(R.id.txt_detail_group_name)
    TextView txtGroupName;
    @BindView(R.id.recyclerView_Detail)
    RecyclerView reDetail;
    private DetailAdapter adapter;
    /**
     * Grid rows, each a map with "head" and "name" keys. Rows are added in step with listUserID,
     * so a grid position also indexes the matching user id.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    @BindView(R.id.txt_detail_chat_name)
    TextView txtChatName;

    @BindView(R.id.txt_sign_tips)
    TextView txtTips;
    @BindView(R.id.img_detail_renz)
    ImageView imgRen;

    @BindView(R.id.relative_group_relation)
    RelativeLayout relativeGroup;
    @BindView(R.id.relative_group_goto_chat)
    RelativeLayout relativeChat;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;

    @BindView(R.id.txt_want_to_sign_up)
    TextView txtSign;
    @BindView(R.id.relative_bao_ming)
    RelativeLayout relativeBao;
    /**
     * signNum is used only to build the count shown after a successful sign-up.
     */
    private int signNum, allNum;     //参与报名人数,总人数

    private String shareTitle;
    private String chatID;      //群号
    /**
     * A value of 1 lets a non-organizer open the group chat, and it hides the sign-up button.
     */
    private int baom;           //报名状态
    /**
     * A value of 1 or 2 selects the sign-up confirmation dialog; any other value makes the sign-up
     * tap do nothing.
     */
    private int place;          //场地类型
    @BindDrawable(R.drawable.bg_text_green)
    Drawable bgGreen;
    @BindDrawable(R.drawable.bg_text_red)
    Drawable bgRed;
    /**
     * Set only when the response has a non-empty group name; otherwise it stays null and the group
     * row is hidden.
     */
    private String groupID;     //群联系人ID
    /**
     * Activity number from the detail response. It stays 0 until message 1 has been handled, and
     * it is used for sign-up, sharing and the DenounceActivity extra.
     */
    private int hid;
    /**
     * User ids of the grid entries, index-aligned with arr.
     */
    private List<String> listUserID = new LinkedList<>();
    /**
     * Organizer id from Adminxyopenid; when it equals userID, the chat opens without checking
     * baom.
     */
    private String chatOpen;

    @Override
    public int initLayout() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        // Expects an array of at least six strings in the order latitude, longitude, id, openid,
        // tag, renTag. A missing extra or a shorter array throws here.
        String[] result = getIntent().getStringArrayExtra("detail");
        latitude = result[0];
        longitude = result[1];
        id = result[2];
        openid = result[3];
        tag = result[4];
        renTag = result[5];
        if (renTag.equals("1")) {
            imgRen.setVisibility(View.VISIBLE);
        } else {
            imgRen.setVisibility(View.GONE);
        }

        if (tag.equals("sen")) {
            txtSign.setVisibility(View.GONE);
        }
        // Registers this activity as RongIM's group user info provider; onDestroy unregisters it
        // by passing null.
        RongIM.setGroupUserInfoProvider(this, true);
        sp = MemoryBean.getBean();
        // LinkData and Want send userID, latitude, longitude and id, which are all set in this
        // method, so it has to run before initData.
        userID = sp.getString("openid", "");


        txtBackContent.setText("返回");
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence this guard and the @TargetApi
            // on the helper.
            setTranslucentStatus(true);
        }

    }


    /**
     * Sets or clears the translucent-status bit in the window's layout flags with OR or AND-NOT.
     * setAttributes then applies the changed params to the window.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //设置banner的样式
    private void initBannerView(ArrayList<String> list_path) {
        // setOnBannerListener returns the banner, so start() is chained after the images and the
        // click listener are in place.
        BannerStyle.setBannerStyle(banner, list_path);
        banner.setOnBannerListener(this)            //添加图片点击事件
                .start();
    }

    @Override
    public void initData() {
        // The adapter must exist before the detail response arrives, because message 1 appends to
        // arr and calls adapter.notifyDataSetChanged.
        initGrid();
        LinkData();

    }


    /**
     * 根据ID获取详情
     */
    private void LinkData() {
        showLoadView();
        // The key and value lists are built in the same order, so the nth key pairs with the nth
        // value.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");
        key.add("Hdid");
        List<String> value = new LinkedList<>();
        value.add(userID);
        value.add(latitude);
        value.add(longitude);
        value.add(id);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "huodongdetail", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the loading view is dismissed; no message is sent, so
                // the fields stay empty.
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // The body is read on the OkHttp callback thread. Views are touched only on
                    // the main thread, so the text travels to the handler as message 1.
                    String result = response.body().string();
                    Log.e("活动详情:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    disMiss();
                    // An unsuccessful response is closed without being read, which releases its
                    // connection.
                    response.body().close();
                }
            }
        });

    }


    /**
     * 我想去
     */

    private void Want() {
        // Posts the sign-up for hid on behalf of userID, with openid as Faxyopenid. The reply text
        // goes to the handler as message 2.
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Faxyopenid");
        key.add("Hid");
        List<String> value = new LinkedList<>();
        value.add(userID);
        value.add(openid);
        value.add("" + hid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "baominghuodong", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    String result = response.body().string();
                    System.out.println("活动报名:" + result);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    disMiss();
                    response.body().close();
                }

            }
        });

    }

    /**
     * 报名人员
     */

    private void initGrid() {
        // Five columns per row. The adapter holds arr itself, so rows appended later appear after
        // notifyDataSetChanged.
        adapter = new DetailAdapter(arr);
        GridLayoutManager layout = new GridLayoutManager(this, 5);
        reDetail.setLayoutManager(layout);
        reDetail.setAdapter(adapter);
        adapter.setItemClick(new DetailAdapter.OnItemClick() {
            @Override
            public void OnClick(int position) {
                startActivity(new Intent(DetailActivity.this, DetailsStrangeActivity.class));
                // The sticky post keeps the event, so it is still delivered to a subscriber that
                // registers after the post.
                EventBus.getDefault().postSticky(new PhoneEvent(listUserID.get(position)));
            }
        });
    }

    @OnClick({R.id.relative_public_back, R.id.txt_want_to_sign_up,
            R.id.txt_detail_share, R.id.txt_content_address, R.id.txt_detail_group_name,
            R.id.img_detail_share, R.id.txt_detail_go_to_chat})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_detail_go_to_chat:
                // The organizer may always chat, while others must have baom equal to 1. chatOpen
                // is null before message 1, so equals is false and the baom check applies.
                if (userID.equals(chatOpen)){
                    startChat();
                }else{
                    if (baom == 1) {
                        startChat();
                    } else {
                        ToastUtil.show("请先报名");
                    }
                }
                break;
            case R.id.img_detail_share:
                startActivity(new Intent(this, DenounceActivity.class)
                        .putExtra("id", hid));

                break;
            case R.id.txt_want_to_sign_up:
                // The user must be logged in (non-empty userID) and have the certi preference set
                // before a place-specific confirmation dialog is shown.
                if (!userID.equals("")) {
                    if (sp.getBoolean("certi", false)) {
                        // Places 2 and 1 show different texts, but both dialogs confirm into Want.
                        switch (place) {
                            case 2:
                                sureJoin2();
                                break;
                            case 1:
                                sureJoin1();
                                break;
                        }
                    } else {
                        certDialog();
                    }
                } else {
                    ToastUtil.show("请先去登录");
                }
                break;
            case R.id.txt_detail_group_name:
                // Passes groupID, which is null when the response had no group name, together with
                // the fixed "group" marker.
                startActivity(new Intent(DetailActivity.this, GroupOwnerActivity.class).putExtra("group", new String[]{
                        groupID, "group"
                }));
                break;
            case R.id.txt_detail_share:
                // Shares plain text that embeds hid; the chooser title appends shareTitle, which
                // stays null until message 1 sets it.
                Intent textIntent2 = new Intent(Intent.ACTION_SEND);
                textIntent2.setType("text/plain");
                textIntent2.putExtra(Intent.EXTRA_TEXT, "https://www.app.example/home/api/huodongshare?hid="
                        + hid + " 这里有个好玩的应用快来下载吧这里有个好玩的应用快来下载吧");
                startActivity(Intent.createChooser(textIntent2, "分享" + shareTitle));
                break;
            case R.id.txt_content_address:
                startActivity(new Intent(DetailActivity.this, LocationActivity.class));
                // The event carries the current coordinates, the displayed address text and an
                // empty fourth value.
                EventBus.getDefault().postSticky(new LocationEvent(latitude, longitude, txtAddress.getText().toString(), ""));
                break;
        }

    }

    private void startChat() {
        // Refreshes RongIM's cached group info for chatID, using the displayed chat name (which
        // includes the leading space added in message 1), then opens the group chat under that
        // name.
        RongIM.getInstance().refreshGroupInfoCache(new Group(chatID, txtChatName.getText().toString(),
                Uri.parse("https://app.example//home//static//Admin//images//chatroom.png")));
        RongIM.getInstance().startGroupChat(DetailActivity.this, chatID, txtChatName.getText().toString());
    }

    private void certDialog() {
        // Shown when the certi preference is false. The positive button opens RealNameActivity,
        // and the sign-up is not retried afterwards.
        new AlertDialog.Builder(DetailActivity.this,R.style.Theme_AppCompat_Light_Dialog_MinWidth).setTitle("提示")
                .setMessage("对不起您还未进行实名认证")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(DetailActivity.this, RealNameActivity.class));

            }
        }).create().show();
    }

    /**
     * Confirmation for place 2. Only the positive button calls Want; the negative button just
     * closes the dialog.
     */
    private void sureJoin2() {
        new AlertDialog.Builder(DetailActivity.this,R.style.Theme_AppCompat_Light_Dialog_MinWidth).setTitle("活动报名")
                .setMessage("您参加的该活动场地是官方签约的哦，组队成功后,需在活动开启前一小时内完成支付。（每月三次无责取消活动机会）")
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定参加", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Want();
            }
        }).create().show();
    }

    /**
     * Confirmation for place 1, which behaves like sureJoin2 apart from its message.
     */
    private void sureJoin1(){
        new AlertDialog.Builder(DetailActivity.this,R.style.Theme_AppCompat_Light_Dialog_MinWidth).setTitle("活动报名")
                .setMessage("您参加的该活动是无需线上付费的哦，如该活动有消费请在平台内沟通好哦。（每月三次无责取消活动机会）")
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定参加", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Want();
            }
        }).create().show();
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Built during activity construction on the main thread, so both messages run there: what 1
     * carries the detail JSON and what 2 the sign-up JSON. Returning false hands the message on to
     * Handler's own handleMessage, which does nothing here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    ActDetailBean bean = gson.fromJson(String.valueOf(msg.obj), ActDetailBean.class);
                    // Only status 200 updates the screen; any other status leaves the views
                    // unchanged.
                    if (bean.getStatus() == 200) {
                        ActDetailBean.DataBean dataBean = bean.getData();
                        Glide.with(MainApp.getInstance()).load(dataBean.getAdminAvater()).into(imgUser);
                        // Paths are appended to listBan, and the banner is given the whole list.
                        for (int i = 0; i < dataBean.getHdPic().size(); i++) {             //获取轮播图数组
                            listBan.add(dataBean.getHdPic().get(i));
                        }
                        initBannerView(listBan);

                        //根据活动类型判断图标
                        switch (dataBean.getHdStyle()) {
                            // A style not listed here keeps the label image set in the layout.
                            case "唱K":
                                txtLabel.setImageResource(R.mipmap.icon_ktv_tag);
                                break;
                            case "网游":
                                txtLabel.setImageResource(R.mipmap.icon_game_tag);
                                break;
                            case "桌游":
                                txtLabel.setImageResource(R.mipmap.icon_desk_tag);
                                break;
                            case "美食":
                                txtLabel.setImageResource(R.mipmap.icon_food_tag);
                                break;
                            case "轰趴":
                                txtLabel.setImageResource(R.mipmap.icon_party_tag);
                                break;
                            case "运动":
                                txtLabel.setImageResource(R.mipmap.icon_sport_tag);
                                break;
                            case "文艺":
                                txtLabel.setImageResource(R.mipmap.icon_wen_tag);
                                break;
                            case "冒险":
                                txtLabel.setImageResource(R.mipmap.icon_adven_tag);
                                break;
                            case "郊游":
                                txtLabel.setImageResource(R.mipmap.icon_jy_tag);
                                break;
                            case "其他":
                                txtLabel.setImageResource(R.mipmap.icon_other_tag);
                                break;
                        }


                        txtName.setText(dataBean.getHdZhuti());
                        shareTitle = dataBean.getHdZhuti();
                        // Date and weekday are joined with no separator.
                        txtTime.setText(dataBean.getHdTime() + dataBean.getHdweek());
                        txtAddress.setText(dataBean.getHdAddress());

                        // This text is replaced further down by HdPeople or by "无".
                        txtActNum.setText(dataBean.getYCYPeople() + "/" + dataBean.getZONGPEOPLE());

                        // Renders as "距离" plus the distance plus "km", with the number in dark
                        // grey; for example, a Juli of 2.5 shows 距离2.5km.
                        txtDistance.setText(Html.fromHtml("距离<font color='#333333'>" + dataBean.getJuli() + "</font>km"));
                        txtMoney.setText(dataBean.getHdPreMoney());
                        textGroupName.setText(dataBean.getMerchantName());
                        txtChatName.setText(" " + dataBean.getChatRoomName());
                        // Stored as text because startChat passes it to RongIM as the group id.
                        chatID = String.valueOf(dataBean.getChatRoomGroupId());
                        chatOpen = dataBean.getAdminxyopenid();

                        baom = dataBean.getBaoming();
                        place = dataBean.getHdPlace();
                        // With 3 joined out of 10, this shows 报名人数:3/10 with the 3 in green.
                        txtNum.setText(Html.fromHtml("报名人数:<font color='#3CBC8F'>" + dataBean.getYCYPeople()
                                + "</font>" + "/" + dataBean.getZONGPEOPLE()));
                        signNum = dataBean.getYCYPeople();
                        allNum = dataBean.getZONGPEOPLE();

                        status = dataBean.getHdStatus();
                        // Status 2 and status 3 both hide the chat row; other values leave it
                        // visible.
                        if (status == 2) {
                            relativeChat.setVisibility(View.GONE);
                        } else if (status == 3) {
                            relativeChat.setVisibility(View.GONE);
                        }

                        // An empty group name hides the group row and leaves groupID null;
                        // otherwise the id is cast to String.
                        if (dataBean.getGroupName().equals("")) {
                            relativeGroup.setVisibility(View.GONE);
                        } else {
                            txtGroupName.setText(dataBean.getGroupName());
                            groupID = (String) dataBean.getGroupId();

                        }
                        hid = dataBean.getHid();

                        // The placeholder "请选择" is shown as "无".
                        if (dataBean.getHdXiaofei().equals("请选择")) {
                            txtMode.setText("无");
                        } else {
                            txtMode.setText(dataBean.getHdXiaofei());
                        }
                        if (dataBean.getHdPeople().equals("请选择")) {
                            txtActNum.setText("无");
                        } else {
                            txtActNum.setText(dataBean.getHdPeople());
                        }
                        // txtMuch is built in steps: the standard text first, then the 人品 and 年龄
                        // parts, then HdJielv. For example, "AA", "好" and "20" give "AA 人品:好
                        // 年龄:20".
                        if (dataBean.getHdStandard() != null && !dataBean.getHdStandard().equals("请选择")
                                && !dataBean.getHdStandard().equals("")) {
                            txtMuch.setText("" + dataBean.getHdStandard());
                        }
                        if (!dataBean.getHdRenpin().equals("请选择") && !dataBean.getHdRenpin().equals("")) {
                            txtMuch.append(" 人品:" + dataBean.getHdRenpin());
                        }
                        if (!dataBean.getHdAge().equals("请选择") && !dataBean.getHdAge().equals("")) {
                            txtMuch.append(" 年龄:" + dataBean.getHdAge());
                        }
                        // The sign-up button is hidden for the organizer and for a user who has
                        // already signed up.
                        if (userID.equals(dataBean.getAdminxyopenid())) {
                            txtSign.setVisibility(View.GONE);
                        }
                        if (dataBean.getBaoming() == 1) {
                            txtSign.setVisibility(View.GONE);
                        }


                        if (!dataBean.getHdJielv().equals("请选择")
                                && !dataBean.getHdJielv().equals("")) {
                            txtMuch.append(dataBean.getHdJielv());
                        }
                        if (dataBean.getHdBeizhu() != null) {
                            txtRemark.setText("" + dataBean.getHdBeizhu());
                        }
                        List<ActDetailBean.DataBean.HdUsersBean> usersBean = dataBean.getHdUsers();
                        // Index 0 never enters the grid. With three users, two cells appear and
                        // the tips read "这些人都参加了本次的活动". With one user, the tips read
                        // "暂时无人参加本次的活动". An empty list leaves the tips unchanged.
                        for (int i = 0; i < usersBean.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            if (i != 0) {
                                map.put("head", usersBean.get(i).getUseravater());
                                map.put("name", usersBean.get(i).getUsername());
                                listUserID.add(usersBean.get(i).getXyopenid());
                                txtTips.setText("这些人都参加了本次的活动");
                                arr.add(map);
                            } else {
                                txtTips.setText("暂时无人参加本次的活动");
                            }
                        }
                        // A single refresh after the loop shows all appended rows.
                        adapter.notifyDataSetChanged();

                    }

                    break;
                case 2:
                    try {
                        // On status 200, baom becomes 1, which unlocks the chat; the button is
                        // hidden and the count grows by one, so 3/10 becomes 4/10. Either way the
                        // server msg is toasted, and malformed JSON is only printed.
                        JSONObject object = new JSONObject(String.valueOf(msg.obj));
                        if (object.getInt("status") == 200) {
                            ToastUtil.show(object.getString("msg"));
                            baom = 1;
                            txtSign.setVisibility(View.GONE);
                            txtNum.setText(Html.fromHtml("报名人数:<font color='#3CBC8F'>" + (signNum + 1)
                                    + "</font>" + "/" + allNum));
                        } else {
                            ToastUtil.show(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Unregisters the provider before the activity is torn down.
        RongIM.setGroupUserInfoProvider(null, true);
        super.onDestroy();
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String s, String s1) {
        return null;
    }

}
