/*
 * Shows a merchant's detail page: name, description, address, distance, phone numbers, a heart
 * rating, banner images, the set meals on offer and user comments. initView reads a four-element
 * string array extra (title, merchant id, latitude, longitude), builds both RecyclerView adapters
 * over the activity's lists, then calls LinkData(0). LinkData posts the id and coordinates to
 * "merchantdetail", checks the status, and hands the raw JSON to the handler, which updates the
 * views on the activity's thread. Tapping a meal stores its details in the MealBean and JumpMain
 * singletons and closes this screen and two others. Tapping the address opens a map screen, and
 * tapping a phone number opens the dialer.
 */
package com.fennora.xiyou.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.MealCommentAdapter;
import com.fennora.xiyou.adapter.MealZoneAdapter;
import com.fennora.xiyou.bean.BannerStyle;
import com.fennora.xiyou.bean.JumpMain;
import com.fennora.xiyou.bean.MealBean;
import com.fennora.xiyou.eventbus.LocationEvent;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.MerChantBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SetMealActivity extends LoadViewActivity implements OnBannerListener {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.bannerMain)
    Banner banner;
    @BindView(R.id.txt_meal_address)
    TextView txtAddress;
    @BindView(R.id.txt_meal_phone)
    TextView txtPhone;
    @BindView(R.id.txt_meal_name)
    TextView txtName;
    @BindView(R.id.txt_meal_content)
    TextView txtContent;
    @BindView(R.id.txt_meal_juli)
    TextView txtJuLi;
    @BindView(R.id.txt_meal_tele)
    TextView txtTel;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;

    @BindDrawable(R.drawable.icon_heart_red)
    Drawable red;
    @BindDrawable(R.drawable.icon_heart_gray)
    Drawable gray;
    @BindView(R.id.img_comment_le_1)
    ImageView img1;
    @BindView(R.id.img_comment_le_2)
    ImageView img2;
    @BindView(R.id.img_comment_le_3)
    ImageView img3;
    @BindView(R.id.img_comment_le_4)
    ImageView img4;
    @BindView(R.id.img_comment_le_5)
    ImageView img5;

    @BindView(R.id.recyclerView_Set_Meal)
    RecyclerView reMeal;
    @BindView(R.id.recyclerView_Set_Meal_Comment)
    RecyclerView reComment;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.public_txt_right)
    TextView txtRight;

    /**
     * These three come from the intent extra and are sent as the request parameters.
     */
    private String mid;
    private String latitude;
    private String longitude;
    /**
     * address, mealLati and mealLong are filled only when a what-1 message is handled, and stay
     * null until then.
     */
    private String address, mealLati, mealLong;

    /**
     * what 1 fills the whole page and what 2 only appends more meals; both parse the JSON string
     * carried in msg.obj.
     */
    private Handler handler = new android.os.Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // LinkData has already checked the status, but the body is parsed again here
                    // and the status is checked a second time.
                    MerChantBean merChantBean = new Gson().fromJson(String.valueOf(msg.obj), MerChantBean.class);
                    if (merChantBean.getStatus() == 200) {
                        MerChantBean.DataBean dataBean = merChantBean.getData();
                        List<MerChantBean.DataBean.MerchantpinglunBean> lunBeans = dataBean.getMerchantpinglun();
                        // Each comment becomes a string map; the renpin value is turned into text
                        // by concatenating it with an empty string.
                        for (int i = 0; i < lunBeans.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            MerChantBean.DataBean.MerchantpinglunBean.UserBean user = lunBeans.get(i).getUser();
                            map.put("img", user.getUseravater());
                            map.put("ren", "" + user.getRenpin());
                            map.put("name", user.getUsername());
                            map.put("content", lunBeans.get(i).getContent());
                            map.put("time", lunBeans.get(i).getTIME());
                            commentArr.add(map);
                        }
                        List<MerChantBean.DataBean.MerchantactivitisBean> merchantactivitis = dataBean.getMerchantactivitis();
                        // Each activity adds one map to arr, plus its id and price to listID and
                        // listPrice, so an adapter position indexes all three lists alike; these
                        // lists are only appended to, never cleared.
                        for (int i = 0; i < merchantactivitis.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", merchantactivitis.get(i).getPic());
                            map.put("name", merchantactivitis.get(i).getName());
                            map.put("price", "人均消费: ¥" + merchantactivitis.get(i).getPersonPrice());
                            listID.add(Integer.valueOf(merchantactivitis.get(i).getId()));
                            listPrice.add(merchantactivitis.get(i).getPersonPrice());
                            map.put("time", merchantactivitis.get(i).getWeekLimit());
                            arr.add(map);
                        }

                        MerChantBean.DataBean.MerchantdetailBean detailBean = dataBean.getMerchantdetail();
                        txtName.setText(detailBean.getName());
                        txtContent.setText(detailBean.getDescription());
                        address = detailBean.getAddress_detail();
                        txtAddress.setText(" " + detailBean.getAddress_detail());
                        // Only the number is coloured dark gray and "km" follows it, so a distance
                        // of 1.2 shows as "1.2km".
                        txtJuLi.setText(Html.fromHtml("<font color='#545454'>" + detailBean.getJuli() + "</font>km"));
                        txtPhone.setText(" " + detailBean.getPhone());
                        // The location string is read as "longitude,latitude", so "116.4,39.9"
                        // gives mealLong 116.4 and mealLati 39.9; a string without a comma fails
                        // at index 1.
                        mealLong = dataBean.getMerchantdetail().getLocation().split(",")[0];
                        mealLati = dataBean.getMerchantdetail().getLocation().split(",")[1];
                        MealBean.getInstance().setType(dataBean.getMerchantdetail().getType());
                        txtTel.setText(detailBean.getTel());
                        // A rating of n turns the first n hearts red, so 3 reddens img1 to img3.
                        // Values outside 1 to 5 leave every heart as the layout set it.
                        switch (detailBean.getEvaluation()) {
                            case 1:
                                img1.setImageDrawable(red);
                                break;
                            case 2:
                                img1.setImageDrawable(red);
                                img2.setImageDrawable(red);
                                break;
                            case 3:
                                img1.setImageDrawable(red);
                                img2.setImageDrawable(red);
                                img3.setImageDrawable(red);
                                break;
                            case 4:
                                img1.setImageDrawable(red);
                                img2.setImageDrawable(red);
                                img3.setImageDrawable(red);
                                img4.setImageDrawable(red);
                                break;
                            case 5:
                                img1.setImageDrawable(red);
                                img2.setImageDrawable(red);
                                img3.setImageDrawable(red);
                                img4.setImageDrawable(red);
                                img5.setImageDrawable(red);
                                break;
                        }
                        // The banner URLs are copied into listBan before the banner is configured
                        // and started with that list.
                        for (int i = 0; i < detailBean.getBanner_arr().size(); i++) {
                            listBan.add(detailBean.getBanner_arr().get(i));
                        }
                        initBannerView(listBan);
                        adapter.notifyDataSetChanged();
                        commentAdapter.notifyDataSetChanged();
                        // The content scroll view, hidden in initView, is shown only after a
                        // successful load; a failure shows the image view instead.
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        imgData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    // This path is sent when LinkData is called with type 1, and only after
                    // LinkData saw status 200. Here the price label drops the per-person prefix,
                    // so 50 shows as "¥50".
                    MerChantBean merChantBean2 = new Gson().fromJson(String.valueOf(msg.obj), MerChantBean.class);
                    MerChantBean.DataBean dataBean2 = merChantBean2.getData();
                    List<MerChantBean.DataBean.MerchantactivitisBean> merchantactivitis2 = dataBean2.getMerchantactivitis();
                    for (int i = 0; i < merchantactivitis2.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("img", merchantactivitis2.get(i).getPic());
                        map.put("name", merchantactivitis2.get(i).getName());
                        map.put("price", "¥" + merchantactivitis2.get(i).getPersonPrice());
                        listID.add(Integer.valueOf(merchantactivitis2.get(i).getId()));
                        listPrice.add(merchantactivitis2.get(i).getPersonPrice());
                        map.put("time", merchantactivitis2.get(i).getWeekLimit());
                        arr.add(map);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });
    private ArrayList<String> listBan = new ArrayList<>();
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private ArrayList<Map<String, String>> commentArr = new ArrayList<>();
    private List<Integer> listID = new LinkedList<>();
    private List<String> listPrice = new LinkedList<>();
    private MealZoneAdapter adapter;
    private MealCommentAdapter commentAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_set_meal;
    }

    private void initBannerView(ArrayList<String> list_path) {
        BannerStyle.setBannerStyle(banner, list_path);
        banner.setOnBannerListener(this).start();
    }

    @Override
    public void initView() {
        // Hidden until the first response fills the page.
        noData.setVisibility(View.GONE);
        // The array needs at least four elements, in the order title, merchant id, latitude,
        // longitude.
        String[] merchanInfo = getIntent().getStringArrayExtra("merchan");
        mid = merchanInfo[1];
        latitude = merchanInfo[2];
        longitude = merchanInfo[3];
        txtBackContent.setText("返回");
        txtCenter.setText(merchanInfo[0]);
        Log.e("套餐：", merchanInfo[0] + ":" + merchanInfo[1] + ":" + merchanInfo[2] + ":" + merchanInfo[3]);
        // With focus and nested scrolling off, both lists move with the enclosing scroll view
        // instead of scrolling on their own or taking focus when they fill.
        reMeal.setFocusable(false);
        reMeal.setNestedScrollingEnabled(false);
        reComment.setFocusable(false);
        reComment.setNestedScrollingEnabled(false);
        initView2();
        // Loading starts here rather than in initData, because the request needs mid and the
        // coordinates read just above.
        LinkData(0);
    }

    private void initView2() {
        adapter = new MealZoneAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reMeal.setLayoutManager(layout);
        reMeal.setAdapter(adapter);
        adapter.setOnItemClick(new MealZoneAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // position indexes listID and listPrice, which line up with arr; the chosen meal
                // is saved in MealBean, JumpMain is set to 3, and two activities are finished
                // through AppManager before this one.
                MealBean.getInstance().setAddress(address);
                MealBean.getInstance().setId(listID.get(position));
                MealBean.getInstance().setPrice(listPrice.get(position));
                MealBean.getInstance().setContent(txtCenter.getText().toString());
                JumpMain.getInstance().setMain(3);
                AppManager.getInstance().finishActivity(HappyWorldDemoActivity.class);
                AppManager.getInstance().finishActivity(HappyWroldSingleActivity.class);
                finish();
            }
        });
        commentAdapter = new MealCommentAdapter(commentArr);
        LinearLayoutManager commentLayout = new LinearLayoutManager(this);
        reComment.setLayoutManager(commentLayout);
        reComment.setAdapter(commentAdapter);
    }

    /**
     * Empty; the request is sent from initView through LinkData.
     */
    @Override
    public void initData() {

    }

    // type 0 loads the full merchant page, type 1 only appends activities
    private void LinkData(final int type) {
        // The loader is dismissed on failure, on an unsuccessful response and on a successful one;
        // a body whose status is not 200 sends no message.
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("Mid");
        key.add("Latitude");
        key.add("Longitude");
        List<String> value = new LinkedList<>();
        value.add(mid);
        value.add(latitude);
        value.add(longitude);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "merchantdetail", key, value);
        call.enqueue(new okhttp3.Callback() {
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
                    Log.e("商户详情:", result);
                    // This parse only checks the status; the handler parses the same string again.
                    MerChantBean merChantBean = new Gson().fromJson(result, MerChantBean.class);
                    if (merChantBean.getStatus() == 200) {
                        // A type other than 0 or 1 sends no message.
                        if (type == 0) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                        if (type == 1) {
                            Message msg = handler.obtainMessage();
                            msg.what = 2;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    // The body is not read on this path, so the response is closed to release it.
                    response.close();
                    disMiss();
                }
            }
        });
    }

    @OnClick({2131689774, 2131690086, 2131690082, 2131690083, 2131690080})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_meal_address:
                // The event is posted sticky, so LocationActivity can still receive it if it
                // subscribes after this call. The address text keeps the leading space added when
                // it was set.
                startActivity(new Intent(this, LocationActivity.class));
                EventBus.getDefault().postSticky(new LocationEvent(mealLati, mealLong, txtAddress.getText().toString(), ""));
                break;
            case R.id.txt_meal_phone:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, this tap only asks for it with request code 2 and
                    // does not dial.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                } else {
                    Call(txtPhone.getText().toString());
                }
                break;
            case R.id.txt_meal_tele:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                } else {
                    // The second number uses the same permission check and dials txtTel's text.
                    Call(txtTel.getText().toString());
                }
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    void Call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

}
