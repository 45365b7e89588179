/*
 * Shows the signed-in user's own profile. It reads openid and coordinates from MemoryBean, posts
 * them to the myinfo endpoint, and fills the header, album strip, activity list and two label
 * strips from the JSON reply. onCreate binds views, then initView attaches adapters to still-empty
 * lists, then LinkData starts the request. That order matters because the handler appends into the
 * very lists the adapters hold and then notifies them. The OkHttp callback only forwards the body
 * to a Handler, which parses it with Gson and touches the views. Five lists (arr, listID,
 * listLatitude, listLongitude, listOpenID) grow together, so one position names the same activity
 * in each.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fennora.xiyou.adapter.AlbumAdapter;
import com.fennora.xiyou.adapter.HumanInformAdapter;
import com.fennora.xiyou.adapter.LabelGreenAdapter;
import com.fennora.xiyou.nozzle.OnItemClick;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.MyInfoBean;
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

public class DetailsMineActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;//上个页面

    @BindView(R.id.public_txt_center)
    TextView txtCenter;//头部居中的文字

    @BindView(R.id.img_mine_head)
    CircleImageView imgHead;//用户头像

    @BindView(R.id.txt_mine_name)
    TextView txtName;//用户姓名

    @BindView(R.id.txt_detail_sex)
    ImageView txtSex;

    @BindView(R.id.recyclerView_Human)
    RecyclerView reHuman;//活动的人

    @BindView(R.id.recyclerView_Mine_Detail)
    RecyclerView reAlbum;//用户相册的横滑布局

    @BindView(R.id.recyclerView_My_Label)
    RecyclerView reLabel;

    @BindView(R.id.recyclerView_My_Style)
    RecyclerView reStyle;

    @BindView(R.id.edit_human_hobby)
    TextView edit;

    private String openid;
    private String latitude;
    private String longitude;
    //各活动的id、发起者和经纬度
    private List<Integer> listID = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();

    //定义全局变量，并且目前只有活动参与者适配器
    private HumanInformAdapter adapter;
    //参与者活动的信息集合
    private ArrayList<Map<String, String>> arr = new ArrayList<>();

    private AlbumAdapter albumAdapter;
    private LabelGreenAdapter greenAdapter1;
    private LabelGreenAdapter greenAdapter2;

    private List<String> listImg = new LinkedList<>();//相片的链接
    private List<String> listTxt1 = new LinkedList<>();//兴趣标签
    private List<String> listTxt2 = new LinkedList<>();//兴趣风格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_mine);
        ButterKnife.bind(this);

        txtBackContent.setText("返回");
        txtCenter.setText("我的详情");

        // Nested scrolling is off and focus refused, so the list does not scroll on its own or
        // take focus when its rows load.
        reHuman.setNestedScrollingEnabled(false);
        reHuman.setFocusable(false);

        // A missing value becomes an empty string, and the request is still sent with it.
        openid = MemoryBean.getBean().getString("openid", "");
        latitude = MemoryBean.getBean().getString("latitude", "");
        longitude = MemoryBean.getBean().getString("longitude", "");

        // Adapters must exist before LinkData, since the handler calls notifyDataSetChanged on all
        // of them.
        initView();
        LinkData();
    }

    //初始化布局
    private void initView() {
        //初始化参与人的适配器
        adapter = new HumanInformAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reHuman.setLayoutManager(layout);
        reHuman.setAdapter(adapter);

        adapter.setItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // The detail extra is a six-element string array: latitude, longitude, the id as
                // text, the organiser openid, then the fixed values "sen" and "0". Tapping row 2
                // takes element 2 from each of the four parallel lists.
                startActivity(new Intent(DetailsMineActivity.this, DetailActivity.class)
                        .putExtra("detail", new String[]{
                                listLatitude.get(position), listLongitude.get(position), listID.get(position) + "",
                                listOpenID.get(position), "sen", "0"
                        })
                );
            }

            @Override
            public void onTwoClick(int position) {
                ToastUtil.show("喜好");
            }

            @Override
            public void onThreeClick(int position) {
                ToastUtil.show("评论");
            }
        });

        //初始化列表用户的页面相片list
        albumAdapter = new AlbumAdapter(listImg);
        LinearLayoutManager imgLayout = new LinearLayoutManager(this);
        imgLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        reAlbum.setLayoutManager(imgLayout);
        reAlbum.setAdapter(albumAdapter);

        //相册点击事件
        albumAdapter.setItemClick(new AlbumAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Passes the URL of the tapped photo, taken from the same list the album adapter
                // displays.
                startActivity(new Intent(DetailsMineActivity.this, LookImageActivity.class)
                        .putExtra("img", listImg.get(position)));
            }
        });

        //绿色控件的适配器
        greenAdapter1 = new LabelGreenAdapter(listTxt1);
        LinearLayoutManager txtLayout1 = new LinearLayoutManager(this);
        txtLayout1.setOrientation(LinearLayoutManager.HORIZONTAL);

        greenAdapter2 = new LabelGreenAdapter(listTxt2);
        LinearLayoutManager txtLayout2 = new LinearLayoutManager(this);
        txtLayout2.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Each RecyclerView gets its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews at once.
        reLabel.setLayoutManager(txtLayout1);
        reStyle.setLayoutManager(txtLayout2);

        reLabel.setAdapter(greenAdapter1);
        reStyle.setAdapter(greenAdapter2);
    }

    //请求网络数据包含自己的和其他人的
    private void LinkData() {
        //准备连接所需的参数
        List<String> key = new LinkedList<>();
        // Keys and values pair by position: Xyopenid=openid, Latitude=latitude,
        // Longitude=longitude.
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);

        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myinfo", key, value);
        // enqueue runs the request asynchronously, so onCreate returns before any data arrives.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure nothing is posted to the handler, so the lists and views stay empty.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads and closes the body. A non-success reply is only closed, and
                    // the screen is left unfilled.
                    String result = response.body().string();
                    Log.e("我的详情@@@@@", result);
                    // obtainMessage takes a pooled Message already targeted at this handler;
                    // what=1 selects the parsing branch.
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

    //为用户信息解析gson
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //解析参与活动数据
                    MyInfoBean infoBean = new Gson().fromJson(String.valueOf(msg.obj), MyInfoBean.class);
                    //准备数据开始适配
                    if (infoBean.getStatus() == 200) {
                        MyInfoBean.DataBean dataBean = infoBean.getData();
                        Glide.with(MainApp.getInstance()).load(dataBean.getUseravater()).into(imgHead);
                        txtName.setText(dataBean.getUsername());
                        edit.setText(dataBean.getHobby());
                        List<String> beanAlbum = dataBean.getAlbum();
                        for (int i = 0; i < beanAlbum.size(); i++) {
                            listImg.add(beanAlbum.get(i));
                        }

                        List<MyInfoBean.DataBean.HuodonglistBean> huodonglist = dataBean.getHuodonglist();
                        //为参与者准备数据
                        for (int i = 0; i < huodonglist.size(); i++) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("img", huodonglist.get(i).getHdPicStr());//热门图片
                            map.put("head", huodonglist.get(i).getAdminAvater());//用户的头像图片
                            map.put("name", huodonglist.get(i).getHdZhuti());//活动的标题
                            // Time and weekday are joined by two spaces, so "19:00" and "周五"
                            // become "19:00  周五".
                            map.put("time", huodonglist.get(i).getHdTime() + "  " + huodonglist.get(i).getHdweek());//活动的时间
                            map.put("address", huodonglist.get(i).getHdAddress());//活动的场所
                            map.put("distance", huodonglist.get(i).getJuli() + "");
                            map.put("tag", huodonglist.get(i).getHdRenzheng() + "");//烫金的类型
                            map.put("label", huodonglist.get(i).getHdStyle());//标签
                            map.put("num1", huodonglist.get(i).getYCYPeople() + "");
                            map.put("num2", huodonglist.get(i).getZONGPEOPLE() + "");
                            listID.add(Integer.valueOf(huodonglist.get(i).getId()));
                            listOpenID.add(huodonglist.get(i).getXyopenid());
                            //参与活动的经纬度
                            listLongitude.add(huodonglist.get(i).getHdLocation().split(",")[0]);
                            listLatitude.add(huodonglist.get(i).getHdLocation().split(",")[1]);
                            arr.add(map);
                        }
                        // Only 1 selects the nan icon; every other value, including 0, shows the
                        // nv icon.
                        if (dataBean.getSex() == 1) {
                            txtSex.setImageResource(R.mipmap.icon_symbol_nan);
                        } else {
                            txtSex.setImageResource(R.mipmap.icon_symbol_nv);
                        }
                        List<String> tags = dataBean.getTags();
                        for (int i = 0; i < tags.size(); i++) {
                            listTxt1.add(tags.get(i));
                        }

                        List<String> types = dataBean.getInterestings();
                        for (int i = 0; i < types.size(); i++) {
                            listTxt2.add(types.get(i));
                        }
                    }
                    // All four adapters are notified after every list has been appended, so each
                    // strip redraws once with the full data.
                    albumAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    greenAdapter1.notifyDataSetChanged();
                    greenAdapter2.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards; it is not
            // overridden here, so nothing more happens.
            return false;
        }
    });

    //点击事件
    @OnClick(R.id.relative_public_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
