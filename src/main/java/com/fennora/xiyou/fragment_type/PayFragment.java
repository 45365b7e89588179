/*
 * Lists the user's paid activities fetched from the "myhuodonglist" endpoint and lets the user pay
 * for one through a bottom dialog, with an optional coupon. LinkData posts the request, and the
 * raw response reaches the handler as message 1, which fills arr for PayAdapter plus parallel
 * lists of ids, coordinates, openids and prices. Tapping a row opens DetailActivity; tapping its
 * action control records hid and the price, then calls showPay. The dialog's clicks and the coupon
 * picked in MyWalletActivity adjust the shared fields coupon, type, money, vid and aliMoney, which
 * GetAli sends; its reply returns as message 4 and goes to AliPay.CommitPay.
 */
package com.fennora.xiyou.fragment_type;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.fennora.xiyou.fragment.LazyLoadFragment;
import com.fennora.xiyou.main.DetailActivity;
import com.fennora.xiyou.main.MyWalletActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.pay.AliPay;
import com.fennora.xiyou.pay.PayResult;
import com.fennora.xiyou.retro_gson.AliBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.MoneyUtil;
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

/**
 * Acts as the click listener for the payment dialog's controls; showPay registers this fragment on
 * each of them.
 */
public class PayFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * drawableDH marks the chosen option and drawableYQ an unchosen one; onClick swaps them on the
     * coupon icon and the two payment icons.
     */
    @BindDrawable(R.drawable.icon_duih)
    Drawable drawableDH;
    @BindDrawable(R.drawable.icon_circle)
    Drawable drawableYQ;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView recyclerView;
    private String openid, latitude, longitude;
    private Activity activity;
    /**
     * listID, listLatitude, listLongitude, listOpenID and listMoney run parallel to arr, so index
     * i in each refers to the same row. They are filled together in the handler and emptied
     * together by clearLists, which keeps the position-based lookups in initView valid.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();
    private List<Double> listMoney = new LinkedList<>();
    private PayAdapter adapter;
    private Dialog dialog;
    private ImageView imgUse, wxImg, aliIMg;
    private TextView useCoupon, couponMoney, totalMoney, txtPay;
    /**
     * Built with no Looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. The OkHttp callbacks post raw response strings here, and the parsing and view
     * updates then run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the raw response body string that LinkData posted.
                    WholeDataBean dataBean = new Gson().fromJson(String.valueOf(msg.obj), WholeDataBean.class);
                    if (dataBean.getStatus() == 200) {
                        // Old rows are dropped before new ones are appended, so reloading never
                        // duplicates entries or shifts the parallel lists out of line.
                        clearLists();
                        List<WholeDataBean.DataBean> dataBeans = dataBean.getData();
                        if (dataBeans.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("img", dataBeans.get(i).getHdPicStr());
                                map.put("head", dataBeans.get(i).getAdminAvater());
                                map.put("label", dataBeans.get(i).getHdStyle());
                                map.put("name", dataBeans.get(i).getHdZhuti());
                                map.put("time", dataBeans.get(i).getHdTime() + " " + dataBeans.get(i).getHdweek());
                                map.put("address", dataBeans.get(i).getHdAddress());
                                map.put("distance", dataBeans.get(i).getJuli() + "");
                                map.put("pay", dataBeans.get(i).getHuodongPay() + "");
                                // A row with no group id gets "1" and any other row gets "0".
                                if (dataBeans.get(i).getGroupId() == null) {
                                    map.put("group", "1");
                                } else {
                                    map.put("group", "0");
                                }
                                listID.add(dataBeans.get(i).getId());
                                listOpenID.add(dataBeans.get(i).getXyopenid());
                                // hdLocation is split on its comma: the part before it goes to
                                // listLongitude and the part after it to listLatitude. For
                                // example, "x,y" stores x as the longitude and y as the latitude.
                                // A value without a comma throws at index 1.
                                listLongitude.add(dataBeans.get(i).getHdLocation().split(",")[0]);
                                listLatitude.add(dataBeans.get(i).getHdLocation().split(",")[1]);
                                listMoney.add(dataBeans.get(i).getPaymoney());
                                // num1 and num2 are the joined and total people counts that the
                                // row shows as num1/num2.
                                map.put("num1", dataBeans.get(i).getYCYPeople() + "");
                                map.put("num2", dataBeans.get(i).getZONGPEOPLE() + "");
                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imgData.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    //支付信息
                    ResultBean result2 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (result2.getStatus() == 200) {
                        //重新加载数据
                        LinkData();
                        ToastUtil.show(result2.getMsg());
                    } else {
                        ToastUtil.show(result2.getMsg());
                    }
                    break;
                case 4:
                    //阿里
                    AliBean aliBean = new Gson().fromJson(String.valueOf(msg.obj), AliBean.class);
                    if (aliBean.getStatus() == 200) {
                        // On status 200 the payload from AliBean.getData() goes to
                        // AliPay.CommitPay together with this handler and the activity.
                        AliPay.CommitPay(handler, activity, aliBean.getData());
                    }
                    break;
                case 5:
                    // Unchecked cast: the message for case 5 must carry a Map<String, String> in
                    // obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.e("阿里巴巴:", resultInfo);
                    // This relies on showPay having already created dialog, because dialog is only
                    // assigned there.
                    dialog.dismiss();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功");
                    } else {
                        ToastUtil.show("支付失败");
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    /**
     * Shared by reference with PayAdapter, so clearing or filling it and then calling
     * notifyDataSetChanged refreshes the list without building a new adapter.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private RelativeLayout relative;
    /**
     * allMoney is the selected activity's full price and money the amount of the coupon picked in
     * MyWalletActivity.
     */
    private double allMoney, money;
    /**
     * hid is the selected activity's id; vid is the chosen coupon's id, and it is only sent when a
     * coupon is applied.
     */
    private int hid, vid;
    /**
     * The amount GetAli sends: allMoney, or allMoney minus money while a coupon is applied.
     */
    private double aliMoney;

    @Override
    protected int setContentView() {
        return R.layout.fragment_all_type_item;
    }

    @Override
    protected void lazyLoad() {
        // Runs the first fetch when the lazy-loading base class decides the page should load.
        LinkData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openid and the saved coordinates are read once here, so later changes to the preferences
        // are not seen until the fragment is created again.
        SharedPreferences sp = MemoryBean.getBean();
        openid = sp.getString("openid", "");
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nested scrolling is turned off, so the list scrolls together with its enclosing scroll
        // container.
        recyclerView.setNestedScrollingEnabled(false);
        // noData starts hidden; case 1 of the handler makes it visible once rows arrive.
        noData.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        adapter = new PayAdapter(activity, arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        //点击监听
        adapter.setItemClick(new PayAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // This bound guards against a tap on a row position that no longer exists after
                // clearLists has emptied the lists during a reload.
                if (position < listID.size()) {
                startActivity(new Intent(activity, DetailActivity.class).putExtra("detail", new String[]{listLatitude.get(position), listLongitude.get(position), "" + listID.get(position), listOpenID.get(position), "sen", "0"}));
                }
            }

            @Override
            public void onClick(int position, TextView text) {
                if (position < listID.size()) {
                // Copies the row's id and price into fields, because the dialog's click handlers
                // and GetAli read them later.
                hid = listID.get(position);
                allMoney = listMoney.get(position);
                aliMoney = listMoney.get(position);
                // Each new dialog starts with no coupon applied and no payment method chosen.
                coupon = true;
                type = 0;
                showPay();
                }
            }
        });
    }

    private void LinkData() {
        // The old list is emptied and redrawn at once, so stale rows are not shown while the
        // request is in flight.
        clearLists();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        showLoadView();
        // key and value are paired by index, so the fourth key, Menuid, is sent with the constant
        // "3".
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");
        key.add("Menuid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        value.add("3");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myhuodonglist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Both the failure path and the non-2xx path only hide the loading view; no
                // message is posted, so the list stays empty.
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // The body is read on OkHttp's background thread and then handed to the
                    // handler as a string.
                    String result = response.body().string();
                    Log.e("我的支付活动:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * Empties arr and the lists parallel to it, so their indexes stay aligned.
     */
    private void clearLists() {
        arr.clear();
        listID.clear();
        listLatitude.clear();
        listLongitude.clear();
        listOpenID.clear();
        listMoney.clear();
    }

    private void showPay() {
        // A new Dialog and a new layout are built on every call, and the view fields below are
        // reassigned to point into them; onClick and onActivityResult use those fields.
        dialog = new Dialog(activity, R.style.BottomDialog);
        //填充对话框的布局
        @SuppressLint("InflateParams") LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_pay, null);
        wxImg = view.findViewById(R.id.img_pay_wx);
        aliIMg = view.findViewById(R.id.img_pay_ali);
        txtPay = view.findViewById(R.id.txt_pay_sure);
        relative = view.findViewById(R.id.relative_coupon_select);
        relative.setOnClickListener(this);
        useCoupon = view.findViewById(R.id.txt_use_coupon);
        useCoupon.setText(Html.fromHtml("使用<font color='#FF4818'>代金券</font>"));
        imgUse = view.findViewById(R.id.img_use_coupon);
        couponMoney = view.findViewById(R.id.txt_coupon_money);
        totalMoney = view.findViewById(R.id.txt_total_money);
        // The total starts at the full price because coupon is reset to true before each call.
        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney + "</font>"));
        imgUse.setOnClickListener(this);
        wxImg.setOnClickListener(this);
        aliIMg.setOnClickListener(this);
        txtPay.setOnClickListener(this);
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取对话框的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        //设置窗口宽度为屏幕宽度，高度为包裹内容
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with a spec of 0, which is MeasureSpec.UNSPECIFIED, gives the layout's natural
        // height, and that height becomes the window height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        //设置窗口的透明度
        lp.alpha = 9.0f;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //显示对话框
        dialog.show();
    }

    /**
     * true means no coupon is applied and the icon shows drawableYQ; false means the coupon is
     * applied.
     */
    private boolean coupon = true;
    /**
     * Selected payment method: 0 means none chosen, 1 is the img_pay_wx option and 2 is the
     * img_pay_ali option.
     */
    private int type = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_use_coupon:
                // The coupon can only be toggled after a coupon amount has been written into
                // couponMoney by onActivityResult; until then a toast is shown.
                if (!TextUtils.isEmpty(couponMoney.getText().toString())) {
                    if (coupon) {
                        //点击使用优惠券
                        imgUse.setImageDrawable(drawableDH);
                        coupon = false;
                        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " +
                                MoneyUtil.bigDecimalMoney(allMoney - money) + "</font>"));
                        // Example: with allMoney 50.0 and money 10.0, aliMoney becomes
                        // MoneyUtil.bigDecimalMoney(40.0).
                        aliMoney = MoneyUtil.bigDecimalMoney(allMoney - money);
                    } else {
                        //不使用优惠券
                        imgUse.setImageDrawable(drawableYQ);
                        coupon = true;
                        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney + "</font>"));
                        aliMoney = allMoney;
                    }
                } else {
                    ToastUtil.show("没有代金券");
                }
                break;
            case R.id.relative_coupon_select:
                // Passes {2, allMoney} to MyWalletActivity with request code 2. onActivityResult
                // checks only the result code, not this request code.
                startActivityForResult(new Intent(activity, MyWalletActivity.class)
                        .putExtra("wall", new double[]{2, allMoney}), 2);
                break;
            case R.id.img_pay_wx:
                type = 1;
                wxImg.setImageDrawable(drawableDH);
                aliIMg.setImageDrawable(drawableYQ);
                break;
            case R.id.img_pay_ali:
                type = 2;
                aliIMg.setImageDrawable(drawableDH);
                wxImg.setImageDrawable(drawableYQ);
                break;
            case R.id.txt_pay_sure:
                // Confirming with type still 0 shows a toast instead of paying.
                if (type != 0) {
                    if (type == 1) {
                        //微信

                    } else if (type == 2) {
                        GetAli();
                    }
                } else {
                    ToastUtil.show("请选择支付方式");
                }
                break;
        }
    }


    /**
     * Posts openid, aliMoney, hid and vid to the "alipay" endpoint and forwards the reply to the
     * handler as message 4.
     */
    private void GetAli() {
        showLoadView();
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("money");
        keys.add("hid");
        keys.add("vid");
        List<String> values = new LinkedList<>();
        values.add(openid);
        // The double is concatenated as-is, so 40.0 is sent as "40.0".
        values.add(aliMoney + "");
        values.add(hid + "");
        // When coupon is true, which means no coupon is applied, vid is sent as 0, so an earlier
        // coupon choice is not used.
        values.add((coupon ? 0 : vid) + "");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "alipay", keys, values);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 4;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 must come with a "money" double array extra: element 0 is the coupon
        // amount and element 1 is the coupon id.
        if (resultCode == 2) {
            double[] money2 = data.getDoubleArrayExtra("money");
            money = money2[0];
            // The id is carried as a double and cast back, so any fraction is dropped.
            vid = (int) money2[1];
            couponMoney.setText(Html.fromHtml("<font color='#FF4818'>-¥ " + money + "</font>"));
            // aliMoney is recomputed for the current toggle state, so choosing another coupon
            // while one is applied updates the charge straight away.
            if (coupon) {
                totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney + "</font>"));
                aliMoney = allMoney;
            } else {
                totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " +
                        MoneyUtil.bigDecimalMoney(allMoney - money) + "</font>"));
                aliMoney = MoneyUtil.bigDecimalMoney(allMoney - money);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("Pay", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Pay", "onDestroy");
    }

}
