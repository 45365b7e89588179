/*
 * Shows another user's profile. onCreate registers with EventBus so the sticky PhoneEvent can fill
 * userID, binds the views and builds three lists with their adapters, then posts a userinfo
 * request carrying that id, the viewer's openid and the stored coordinates. The OkHttp callback
 * runs off the main thread, so it passes the raw JSON to a Handler. The Handler parses it with
 * Gson and fills the header views, tags, stars and the lists behind the activity, album and hobby
 * adapters, then notifies those adapters. Taps on rows, photos and header buttons open other
 * activities using the values the Handler saved, and onDestroy cancels the request and drops
 * queued messages.
 */
package com.fennora.xiyou.main;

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
import android.view.View;
import android.widget.ImageView;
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
import com.fennora.xiyou.eventbus.PhoneEvent;
import com.fennora.xiyou.nozzle.OnItemClick;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.UserInfoBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;
import com.fennora.xiyou.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *查看陌生人个人详情
 * */
public class DetailsStrangeActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView_Look)
    RecyclerView look;
    @BindView(R.id.recyclerView_Hobby_Style)
    RecyclerView reStyle;
    @BindView(R.id.recyclerView_Album)
    RecyclerView reAlbum;
    @BindView(R.id.edit_human_hobby)
    TextView edit;
    @BindView(R.id.img_mine_head)
    CircleImageView imgHead;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.txt_mine_name)
    TextView txtName;
    @BindView(R.id.txt_album_name)
    TextView txtAlbum;
    @BindView(R.id.txt_mine_well_num)
    TextView txtWell;
    @BindView(R.id.txt_no_habby_type)
    TextView txtNoType;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.txt_ren_pin_type)
    TextView txtRenPin;
    @BindView(R.id.txt_detail_sex)
    ImageView imgSex;
    @BindView(R.id.line_view)
    View lineView;
    /**
     * The five star views in order; for a rating of N the Handler paints the first N yellow.
     */
    @BindViews({R.id.img_mine_star1, R.id.img_mine_star2, R.id.img_mine_star3, R.id.img_mine_star4, R.id.img_mine_star5})
    List<ImageView> imageViews;
    /**
     * Three tag slots, filled by index from the response's tag list.
     */
    @BindViews({R.id.txt_mine_tag_luoli, R.id.txt_mine_tag_nv, R.id.txt_mine_tag_lang})
    List<TextView> textViews;
    @BindDrawable(R.mipmap.icon_star_yellow)
    Drawable starYellow;
    private HumanInformAdapter adapter;//列表适配器
    private AlbumAdapter albumAdapter;//相册适配器
    /**
     * Adapter over listTxt1 that shows the hobby labels.
     */
    private LabelGreenAdapter greenAdapter1;
    /**
     * listID, listLatitude, listLongitude, listOpenID and arr run in parallel: entry i of each
     * belongs to activity row i. The row click reads all four at the clicked position, so every
     * loop that adds to one must add to all of them.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Call call;
    /**
     * The Handler is built while the activity is constructed on the main thread, so it runs on the
     * main looper. The network callback uses it to bring the response back to the thread where
     * views may be changed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj holds the whole response body as text. Any status other than 200
                    // leaves the screen as it is.
                    UserInfoBean infoBean = new Gson().fromJson(String.valueOf(msg.obj), UserInfoBean.class);//解析后台数据
                    if (infoBean.getStatus() == 200) {
                        UserInfoBean.DataBean dataBean = infoBean.getData();
                        // The avatar is kept twice. userIsHead is used when the head image is
                        // tapped to view it, and userHead goes with userId and userName to
                        // AddFriendActivity.
                        userIsHead = dataBean.getUseravater();
                        Glide.with(MainApp.getInstance())
                                .load(dataBean.getUseravater())
                                .into(imgHead);
                        txtName.setText(dataBean.getUsername());
                        txtAlbum.setText(dataBean.getUsername() + "的相册:");
                        // userId is the openid returned by the server and is used for adding a
                        // friend. userID is the id from the event and is used for the request and
                        // for invites.
                        userId = dataBean.getXyopenid();
                        userName = dataBean.getUsername();
                        userHead = dataBean.getUseravater();
                        List<String> tag = dataBean.getTags();//获得标签
                        // Tag i goes into slot i, and txtWell is shown only when at least one tag
                        // exists. For two tags, slots 0 and 1 become visible and slot 2 keeps its
                        // layout visibility.
                        for (int i = 0; i < tag.size(); i++) {
                            txtWell.setVisibility(View.VISIBLE);
                            textViews.get(i).setVisibility(View.VISIBLE);
                            textViews.get(i).setText(tag.get(i));
                        }
                        //不是自己且还不是好友时显示"添加游友"
                        if (!openid.equals(dataBean.getXyopenid())) {
                            if (dataBean.getFriend() != 1) {
                                txtRight.setText("添加游友");
                            }

                        }
                        // A sex value of 1 picks the first icon; any other value picks the second.
                        if (dataBean.getSex() == 1) {
                            imgSex.setImageResource(R.mipmap.icon_symbol_nan);
                        } else {
                            imgSex.setImageResource(R.mipmap.icon_symbol_nv);
                        }
                        edit.setText(dataBean.getHobby());
                        List<UserInfoBean.DataBean.HuodonglistBean> beanList = dataBean.getHuodonglist();//活动数据
                        for (int i = 0; i < beanList.size(); i++) {
                            // Each activity row is a map of strings, so numeric fields are turned
                            // into text by string concatenation.
                            Map<String, String> map = new HashMap<>();
                            map.put("img", String.valueOf(beanList.get(i).getHdPicStr()));
                            map.put("head", beanList.get(i).getAdminAvater());
                            map.put("label", beanList.get(i).getHdStyle());
                            map.put("name", beanList.get(i).getHdZhuti());
                            // The row's time is the date and the weekday joined by a space.
                            map.put("time", beanList.get(i).getHdTime() + " " + beanList.get(i).getHdweek());
                            map.put("address", beanList.get(i).getHdAddress());
                            map.put("distance", "" + beanList.get(i).getJuli());
                            map.put("tag", "" + beanList.get(i).getHdRenzheng());
                            map.put("num1", "" + beanList.get(i).getYCYPeople());
                            map.put("num2", "" + beanList.get(i).getZONGPEOPLE());
                            listID.add(beanList.get(i).getId());//活动ID
                            listOpenID.add(beanList.get(i).getXyopenid());//活动发布人
                            // hdLocation holds "longitude,latitude". For example, "120.1,30.2"
                            // adds "120.1" to listLongitude and "30.2" to listLatitude. The string
                            // is split once for each list.
                            listLongitude.add(beanList.get(i).getHdLocation().split(",")[0]);//活动经度
                            listLatitude.add(beanList.get(i).getHdLocation().split(",")[1]);//活动纬度
                            arr.add(map);
                        }
                        List<String> tags = dataBean.getInterestings();//获得兴趣爱好
                        if (tags.size() == 0) {//判断是否有兴趣爱好
                            txtNoType.setText("还没有可以吸引这家伙的注意力哦");
                        } else {//设置兴趣爱好值
                            for (int i = 0; i < tags.size(); i++) {
                                listTxt1.add(tags.get(i));
                            }
                        }
                        List<UserInfoBean.DataBean.DongtaiBean> dongtai = dataBean.getDongtai();//获得图片数据
                        // Only the pictures of the first dongtai entry fill the album. With no
                        // entries, the album caption and the divider line are hidden.
                        if (dongtai.size() != 0) {
                            for (int i = 0; i < dongtai.get(0).getPic().size(); i++) {
                                listImg.add(dongtai.get(0).getPic().get(i));
                            }
                        } else {
                            txtAlbum.setVisibility(View.GONE);
                            lineView.setVisibility(View.GONE);
                        }
                        // A rating N from 1 to 5 paints stars 0 to N-1 yellow and sets the
                        // matching word. For example, 3 paints three stars and shows 优秀. Any other
                        // value leaves the stars and the label as the layout has them.
                        switch (dataBean.getRenpin()) {
                            case 1://获得人品值(一星)
                                for (int i = 0; i < 1; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("一般");
                                }
                                break;
                            case 2://获得人品值(二星)
                                for (int i = 0; i < 2; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("良好");
                                }
                                break;
                            case 3://获得人品值(三星)
                                for (int i = 0; i < 3; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("优秀");
                                }
                                break;
                            case 4://获得人品值(四星)
                                for (int i = 0; i < 4; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("卓越");
                                }
                                break;
                            case 5://获得人品值(五星)
                                for (int i = 0; i < 5; i++) {
                                    imageViews.get(i).setImageDrawable(starYellow);
                                    txtRenPin.setText("爆棚");
                                }
                                break;
                        }

                        // The lists were filled after initView built the adapters over them, so
                        // the adapters only need to be told to redraw.
                        albumAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        greenAdapter1.notifyDataSetChanged();
                    }
                    break;
            }
            // Returning false lets the message fall through to Handler's own handleMessage, which
            // this plain Handler leaves empty.
            return false;
        }
    });
    private ArrayList<Map<String, String>> arr = new ArrayList<>();//活动列表数组
    private List<String> listImg = new LinkedList<>();//图片数组
    private List<String> listTxt1 = new LinkedList<>();//兴趣爱好
    private String openid;//当前用户openid
    private String userID;//用户id
    private String userName;
    private String userHead;
    private String userIsHead;
    private String userId;
    private String latitude;
    private String longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first matters: during register, EventBus hands any sticky PhoneEvent to
        // onStickyEvent, so userID is set before LinkData sends it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_details_strange);
        // This must come after setContentView, because the binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        txtBackContent.setText("返回");
        txtCenter.setText("个人详情");
        look.setFocusable(false);
        look.setNestedScrollingEnabled(false);//禁止recycleView滑动
        // A key that was never stored falls back to the default given here.
        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        openid = sp.getString("openid", "");

        // initView must run before LinkData so that the adapters exist when the Handler notifies
        // them.
        initView();//初始化控件
        LinkData();
    }

    //接收粘性事件中的用户id
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onStickyEvent(PhoneEvent msg) {
        userID = msg.getPhone();
    }

    /**
     * The keys and values lists pair up by index: requested user id, viewer openid, latitude,
     * longitude. On failure the call is cancelled and nothing is shown. A response that is not
     * successful is closed and ignored.
     */
    private void LinkData() {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Myxyopenid");
        key.add("Latitude");
        key.add("Longitude");
        List<String> value = new LinkedList<>();
        value.add(userID);
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        call = OkHttpUtil.OkPost(BaseUrl.baseLink + "userinfo", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body on the OkHttp worker thread. Only the text is
                    // passed on, and parsing happens later on the main thread.
                    String result = response.body().string();
                    Log.e("用户详情@@@@@", result);
                    // obtainMessage takes a pooled message already targeted at this Handler, and
                    // what = 1 is the only case the Handler acts on.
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

    private void initView() {
        //列表
        adapter = new HumanInformAdapter(arr);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        look.setLayoutManager(manager);
        look.setAdapter(adapter);
        adapter.setItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // The detail array holds, in order: latitude, longitude, activity id, publisher
                // openid, then the fixed strings "sen" and "0".
                startActivity(new Intent(DetailsStrangeActivity.this, DetailActivity.class)
                        .putExtra("detail", new String[]{listLatitude.get(position),
                                listLongitude.get(position), listID.get(position) + "", listOpenID.get(position), "sen", "0"}));
            }

            @Override
            public void onTwoClick(int position) {
                // Both of these actions only show a toast.
                ToastUtil.show("喜好");
            }

            @Override
            public void onThreeClick(int position) {
                ToastUtil.show("评论");
            }
        });
        //相册
        albumAdapter = new AlbumAdapter(listImg);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        reAlbum.setLayoutManager(layout);
        reAlbum.setAdapter(albumAdapter);
        albumAdapter.setItemClick(new AlbumAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The viewer receives the tapped picture's string from listImg.
                startActivity(new Intent(DetailsStrangeActivity.this, LookImageActivity.class)
                        .putExtra("img", listImg.get(position)));
            }
        });
        //爱好
        greenAdapter1 = new LabelGreenAdapter(listTxt1);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        reStyle.setLayoutManager(manager1);
        reStyle.setAdapter(greenAdapter1);
    }

    /**
     * One method serves the four views that the binding class wires to it.
     */
    @OnClick({R.id.relative_public_back, R.id.txt_look_yao_q, R.id.public_txt_right, R.id.img_mine_head})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back://返回
                finish();
                break;
            case R.id.img_mine_head://查看头像
                // Until the response has been handled, userIsHead is still null.
                startActivity(new Intent(this, LookImageActivity.class).putExtra("img", userIsHead));
                break;
            case R.id.txt_look_yao_q://邀请好友
                // The invite uses the requested id from the event, not the id returned by the
                // server.
                startActivity(new Intent(this, InviteActivity.class).putExtra("id", userID));
                break;
            case R.id.public_txt_right://添加游友
                // userId, userName and userHead come from the response, so they are null before it
                // arrives.
                startActivity(new Intent(this, AddFriendActivity.class).putExtra("user_info", new String[]{userId, userName, userHead}));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events. Cancelling stops the pending request, and
        // removeCallbacksAndMessages(null) drops any response already queued, so the Handler
        // cannot touch views after destroy.
        EventBus.getDefault().unregister(this);
        if (call != null) {
            call.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }
}
