/*
 * Shows the current user's own activities in a list and lets them cancel, delete, sign in to,
 * appeal or pay for each one. lazyLoad triggers LinkData, which posts the user's openid and stored
 * coordinates to the server. The JSON reply reaches the handler as message 1, which refills arr
 * and several lists that run alongside it, then refreshes LaunchAdapter. Row buttons start other
 * requests whose replies come back through the same handler under other message codes, and most
 * successful replies call LinkData again to reload. Payment goes from a bottom dialog, through an
 * optional voucher picked in MyWalletActivity, to an Alipay order request.
 */
package com.fennora.xiyou.fragment_type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.google.gson.Gson;
import com.fennora.xiyou.fragment.LazyLoadFragment;
import com.fennora.xiyou.main.CollageCenterActivity;
import com.fennora.xiyou.main.DetailActivity;
import com.fennora.xiyou.main.MyWalletActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.pay.AliPay;
import com.fennora.xiyou.pay.PayResult;
import com.fennora.xiyou.retro_gson.AliBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.CalculateTime;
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
 * Each visible row position is used directly as an index into arr and into listID, listLatitude,
 * listLongitude, listOpenID and listMoney, so all six must be filled and cleared together.
 */
public class LaunchFragment extends LazyLoadFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView recyclerView;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    /**
     * Row-indexed copies of each activity's id, coordinates, creator openid and pay amount, read
     * by the click handlers using the adapter position.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>(), listLongitude = new LinkedList<>(), listOpenID = new LinkedList<>();
    private List<Double> listMoney = new LinkedList<>();
    /**
     * Read once in onCreate from shared preferences, defaulting to empty strings, and sent with
     * every request as the user's identity and location.
     */
    private String openid, latitude, longitude;
    /**
     * dialog holds the most recent reason dialog from showMsg and payDialog the most recent
     * payment sheet; the handler dismisses them when replies arrive.
     */
    private Dialog dialog, payDialog;
    private LaunchAdapter adapter;
    private Activity activity;
    /**
     * Receives every server reply and payment result that the OkHttp callbacks post, and runs the
     * matching branch on the thread whose looper the handler was bound to when it was created.
     * message.what chooses the branch and message.obj carries the raw JSON string, except in case
     * 5, where it carries a map.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Map<String, String> map;
            switch (message.what) {
                // Activity list reply. A status of 200 rebuilds every row; any other status only
                // shows the empty image.
                case 1:
                    WholeDataBean dataBean = new Gson().fromJson(String.valueOf(message.obj), WholeDataBean.class);
                    if (dataBean.getStatus() == 200) {
                        // The old rows are dropped before new ones are added, so a repeated reply
                        // never appends duplicates.
                        clearLists();
                        List<WholeDataBean.DataBean> dataBeans = dataBean.getData();
                        // An empty data array still counts as a successful load. The empty image
                        // is shown, and the adapter is notified because arr was just cleared.
                        if (dataBeans.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < dataBeans.size(); i++) {
                                map = new HashMap<>();
                                map.put("img", dataBeans.get(i).getHdPicStr());//获取图片
                                map.put("head", dataBeans.get(i).getAdminAvater());//获取头像
                                map.put("label", dataBeans.get(i).getHdStyle());//活动标签
                                map.put("name", dataBeans.get(i).getHdZhuti());//活动名称
                                map.put("time", dataBeans.get(i).getHdTime() + " " + dataBeans.get(i).getHdweek());//活动时间
                                map.put("address", dataBeans.get(i).getHdAddress());//活动地址
                                map.put("distance", dataBeans.get(i).getJuli() + "");//距离
                                map.put("status", dataBeans.get(i).getHdStatus() + "");//活动状态
                                map.put("sign", dataBeans.get(i).getHuodongCheck() + "");//是否签到
                                map.put("appeal", dataBeans.get(i).getHuodongShensu() + "");//是否申诉
                                map.put("pay", dataBeans.get(i).getHuodongPay() + "");//是否支付
                                // "my" is "1" only when the activity's creator openid equals the
                                // stored openid, so the adapter can tell the user's own activities
                                // from joined ones.
                                if (dataBeans.get(i).getXyopenid().equals(openid)) {
                                    map.put("my", "1");//是不是我发起的
                                } else {
                                    map.put("my", "0");
                                }
                                // CalculateTime.calTime's result is compared with 120 on the raw
                                // hdTime2 value. At 120 or more "stamp" becomes "1", and below 120
                                // it becomes "0".
                                if (CalculateTime.calTime(dataBeans.get(i).getHdTime2()) >= 120) {
                                    map.put("stamp", "1");
                                } else {
                                    map.put("stamp", "0");
                                }
                                if (CalculateTime.compareTime(dataBeans.get(i).getHdTime2())) {
                                    map.put("ok_sign", "1");//是否可以签到的时间，1可以签到，0不可以签到
                                } else {
                                    map.put("ok_sign", "0");
                                }
                                // A null group id gives "1" and any group id gives "0". The flag
                                // stores the opposite of whether a group exists.
                                if (dataBeans.get(i).getGroupId() == null) {
                                    map.put("group", "1");
                                } else {
                                    map.put("group", "0");
                                }
                                listID.add(dataBeans.get(i).getId());
                                listOpenID.add(dataBeans.get(i).getXyopenid());
                                // hdLocation is expected as "x,y". The first part is stored as
                                // longitude and the second as latitude. For example, "116.4,39.9"
                                // gives longitude "116.4" and latitude "39.9". A value without a
                                // comma throws on index 1.
                                listLongitude.add(dataBeans.get(i).getHdLocation().split(",")[0]);
                                listLatitude.add(dataBeans.get(i).getHdLocation().split(",")[1]);
                                listMoney.add(dataBeans.get(i).getPaymoney());
                                map.put("num1", dataBeans.get(i).getYCYPeople() + "");//已参与人数
                                map.put("num2", dataBeans.get(i).getZONGPEOPLE() + "");//总人数
                                // The map is added after the parallel lists, so at the end of each
                                // pass all six collections have the same length.
                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                            // The nest_no_data container is hidden in onActivityCreated and made
                            // visible only once at least one row has been added.
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imgData.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Delete reply. No reason dialog was opened for delete, so nothing is dismissed
                // here. On success the list is reloaded and the server message is shown either
                // way.
                case 2:
                    ResultBean result2 = new Gson().fromJson(String.valueOf(message.obj), ResultBean.class);
                    if (result2.getStatus() == 200) {
                        Log.e("移除位置", message.arg1 + "");
                        LinkData();
                        adapter.notifyDataSetChanged();
                        ToastUtil.show(result2.getMsg());
                    } else {
                        ToastUtil.show(result2.getMsg());
                    }
                    break;
                case 3:
                    // Cancel-activity reply. The reason dialog from showMsg must exist here,
                    // because CancelLink is only reached through that dialog's confirm button.
                    dialog.dismiss();
                    ResultBean result3 = new Gson().fromJson(String.valueOf(message.obj), ResultBean.class);
                    if (result3.getStatus() == 200) {
                        Log.e("移除位置", message.arg1 + "");
                        LinkData();
                        ToastUtil.show(result3.getMsg());
                    } else {
                        ToastUtil.show(result3.getMsg());
                    }
                    break;
                case 4:
                    // Sign-in is sent straight from the row button, so dialog may still be null if
                    // no reason dialog was ever opened; the null check avoids a crash.
                    if (dialog != null) dialog.dismiss();
                    ResultBean result4 = new Gson().fromJson(String.valueOf(message.obj), ResultBean.class);
                    if (result4.getStatus() == 200) {
                        Log.e("移除位置", message.arg1 + "");
                        LinkData();
                        ToastUtil.show(result4.getMsg());
                    } else {
                        ToastUtil.show(result4.getMsg());
                    }
                    break;
                // Alipay result, whose obj is a string map wrapped in PayResult rather than JSON.
                // The payment sheet is closed whatever the outcome.
                case 5:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    String resultInfo = payResult.getResult();
                    Log.e("阿里巴巴:", resultInfo);
                    payDialog.dismiss();
                    // Only the result status string "9000" is treated as a successful payment; any
                    // other value, including null, gives the failure toast.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtil.show("支付成功");
                    } else {
                        ToastUtil.show("支付失败");
                    }
                    break;
                case 6:
                    dialog.dismiss();
                    ResultBean result6 = new Gson().fromJson(String.valueOf(message.obj), ResultBean.class);
                    if (result6.getStatus() == 200) {
                        Log.e("移除位置", message.arg1 + "");
                        LinkData();
                        ToastUtil.show(result6.getMsg());
                    } else {
                        ToastUtil.show(result6.getMsg());
                    }
                    break;
                // Order reply from GetAli. On status 200 the data string is passed to
                // AliPay.CommitPay together with this handler and the host activity; any other
                // status is silently ignored.
                case 7:

                    AliBean aliBean = new Gson().fromJson(String.valueOf(message.obj), AliBean.class);
                    if (aliBean.getStatus() == 200) {
                        String info = aliBean.getData();
                        AliPay.CommitPay(handler, activity, info);
                    }
                    break;
                // Cancel-registration reply, reached only through the reason dialog. The success
                // toast is shown before the reload starts.
                case 8:
                    dialog.dismiss();
                    ResultBean result5 = new Gson().fromJson(String.valueOf(message.obj), ResultBean.class);
                    if (result5.getStatus() == 200) {
                        Log.e("移除位置", message.arg1 + "");
                        ToastUtil.show(result5.getMsg());
                        LinkData();
                    } else {
                        ToastUtil.show(result5.getMsg());
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback;
            // that method does nothing here.
            return false;
        }
    });
    private TextView txtTitle, txtTips, commitReason;
    private EditText editInput;
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    /**
     * type selects which request the reason dialog sends (1 cancel activity, 2 cancel
     * registration, 3 appeal). hid is the activity being paid for, and vid is the voucher id
     * returned from the wallet.
     */
    private int type = 0, hid, vid;
    /**
     * 0 means no method chosen yet, 1 means WeChat and 2 means Alipay. It is reset to 0 each time
     * the payment sheet opens.
     */
    private int payType = 0;

    @BindDrawable(R.drawable.icon_duih)
    Drawable drawableDH;
    @BindDrawable(R.drawable.icon_circle)
    Drawable drawableYQ;
    private ImageView wxImg, aliIMg, imgUse;
    private TextView txtPay, useCoupon, couponMoney, totalMoney;
    /**
     * allMoney is the full price, money is the chosen voucher's value, and aliMoney is the amount
     * actually sent to the Alipay order request.
     */
    private double allMoney, money, aliMoney;
    private RelativeLayout relative;
    /**
     * true means the voucher is not applied. The toggle flips it, and GetAli sends vid as 0 while
     * it is true.
     */
    private boolean coupon = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Identity and location are loaded before any view exists, because lazyLoad and every
        // request read these fields.
        SharedPreferences sp = MemoryBean.getBean();
        openid = sp.getString("openid", "");
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nested scrolling is turned off so that the list does not dispatch scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        noData.setVisibility(View.GONE);
        initView();
    }

    /**
     * Sets up the adapter on the shared arr list. Row taps open detail pages, and button taps are
     * dispatched by the text on the button.
     */
    private void initView() {
        adapter = new LaunchAdapter(activity, arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        adapter.setItemClick(new LaunchAdapter.OnItemClick() {
            @Override
            public void onItemClick(int w) {
                // A tap can arrive while a reload has emptied the lists, so the index is checked
                // against listID before it is read.
                if (w < listID.size()) {
                startActivity(new Intent(activity, DetailActivity.class)
                        .putExtra("detail", new String[]{listLatitude.get(w), listLongitude.get(w), listID.get(w) + "", listOpenID.get(w), "sen", "0"}));
                }
            }

            @Override
            public void onClick(final int w, TextView textView) {
                // The exact button text, including its spaces, selects the action, so these
                // strings must match what LaunchAdapter displays. Most branches check only that
                // listID is not empty, not that w is in range.
                switch (textView.getText().toString()) {
                    case "取消活动":
                        if (listID.size() != 0) {
                            type = 1;
                            showMsg(w);
                        }
                        break;
                    case "删除活动":
                        if (listID.size() != 0) {
                            DeleteLink(w);
                        }
                        break;
                    case "取消报名":
                        if (listID.size() != 0) {
                            type = 2;
                            showMsg(w);
                        }
                        break;
                    // This label contains padding spaces; a label trimmed in the adapter would
                    // match no case.
                    case "  签     到  ":
                        if (listID.size() != 0) {
                            SignLink(w);
                        }
                        break;
                    case "已 签 到  ":
                        break;
                    case "爽约申诉":
                        if (listID.size() != 0) {
                            type = 3;
                            showMsg(w);
                        }
                        break;
                    case "再次发起":
                        break;
                    case "活动拼团":
                        if (listID.size() != 0) {
                            startActivity(new Intent(activity, CollageCenterActivity.class)
                                    .putExtra("actid", listID.get(w) + ""));
                        }
                        break;
                    // Pending payment. The row's id and price are captured, the amount to pay
                    // starts at the full price, the voucher is marked unapplied, and no method is
                    // selected before the sheet opens.
                    case "待支付":
                        if (listID.size() != 0) {
                            hid = listID.get(w);
                            allMoney = listMoney.get(w);
                            aliMoney = listMoney.get(w);
                            coupon = true;
                            payType = 0;
                            showPay();
                        }
                        break;
                }
            }
        });
    }


    //活动
    private void LinkData() {
        // Rows are cleared and the adapter notified before the request, so no stale positions stay
        // clickable while the reply is pending.
        clearLists();
        // lazyLoad may run before initView has created the adapter, hence the null check.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");
        key.add("Menuid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        // Menuid is always sent as "1" for this list.
        value.add("1");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myhuodonglist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the loading view is dismissed. No message is posted,
                // so the list stays empty.
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // The body is read on the OkHttp callback thread and only the string is handed
                    // to the handler, which parses it.
                    String result = response.body().string();
                    Log.e("我的发起活动:", result);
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

    /**
     * Deletes the activity at row index id with no confirmation dialog. The reply arrives as
     * message 2.
     */
    private void DeleteLink(int id) {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(listID.get(id) + "");
        OkHttpUtil.LinkData(handler, "delhuodong", 2, key, value, id);
    }

    /**
     * Sends the text typed in the reason dialog as the cancellation reason. The reply arrives as
     * message 3, which dismisses that dialog.
     */
    private void CancelLink(int id) {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(listID.get(id) + "");
        value.add(editInput.getText().toString());
        OkHttpUtil.LinkData(handler, "cancelhuodong", 3, key, value, id);
    }

    /**
     * Sign-in request for the row. The reply arrives as message 4.
     */
    private void SignLink(int id) {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(listID.get(id) + "");
        OkHttpUtil.LinkData(handler, "signhuodong", 4, key, value, id);
    }

    //取消报名
    private void CancelBaoMing(int id) {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(listID.get(id) + "");
        value.add(editInput.getText().toString());
        OkHttpUtil.LinkData(handler, "cancelbaoming", 8, key, value, id);
    }

    /**
     * Appeal request for the row, with the typed reason. The reply arrives as message 6.
     */
    private void AppealLink(int id) {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(listID.get(id) + "");
        value.add(editInput.getText().toString());
        OkHttpUtil.LinkData(handler, "appeal", 6, key, value, id);
    }

    /**
     * Builds a new reason dialog each time, replacing the fields that hold its views. The confirm
     * listener reads the field type when clicked, not the value it had when the dialog was built.
     */
    private void showMsg(final int id) {
        dialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.public_dialog_appeal, null);
        editInput = (EditText) view.findViewById(R.id.edit_input_appeal_reason);
        commitReason = (TextView) view.findViewById(R.id.txt_sure_commit_reason);
        txtTitle = (TextView) view.findViewById(R.id.txt_Cancel_Title);
        txtTips = (TextView) view.findViewById(R.id.txt_Cancel_Tips);
        commitReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason blocks the request and leaves the dialog open.
                if (TextUtils.isEmpty(editInput.getText().toString())) {
                    ToastUtil.show("请输入原因");
                } else {
                    if (type == 1) {
                        CancelLink(id);
                    } else if (type == 2) {
                        CancelBaoMing(id);
                    } else if (type == 3) {
                        AppealLink(id);
                    }
                }
            }
        });
        switch (type) {
            case 1:
                txtTitle.setText("取消活动");
                txtTips.setText(R.string.string_cancel_act_reason);
                break;
            case 2:
                txtTitle.setText("取消报名");
                txtTips.setText(R.string.string_cancel_bao_ming_reason);
                break;
            case 3:
                txtTitle.setText("爽约申诉");
                txtTips.setText(R.string.string_appeal_reason);
                break;
        }
        dialog.setContentView(view);
        dialog.show();
    }

    //支付
    private void showPay() {
        payDialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout dialogPay = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_pay, null);
        wxImg = (ImageView) dialogPay.findViewById(R.id.img_pay_wx);
        aliIMg = (ImageView) dialogPay.findViewById(R.id.img_pay_ali);
        txtPay = (TextView) dialogPay.findViewById(R.id.txt_pay_sure);
        relative = (RelativeLayout) dialogPay.findViewById(R.id.relative_coupon_select);
        relative.setOnClickListener(this);
        useCoupon = (TextView) dialogPay.findViewById(R.id.txt_use_coupon);
        useCoupon.setText(Html.fromHtml("使用<font color='#FF4818'>代金券</font>"));
        imgUse = (ImageView) dialogPay.findViewById(R.id.img_use_coupon);
        couponMoney = (TextView) dialogPay.findViewById(R.id.txt_coupon_money);
        totalMoney = (TextView) dialogPay.findViewById(R.id.txt_total_money);
        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney + "</font>"));
        imgUse.setOnClickListener(this);
        wxImg.setOnClickListener(this);
        aliIMg.setOnClickListener(this);
        txtPay.setOnClickListener(this);
        payDialog.setContentView(dialogPay);
        Window window = payDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with a zero spec (unspecified) gives the layout's natural height, which then
        // becomes the window height.
        dialogPay.measure(0, 0);
        lp.height = dialogPay.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);
        payDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The voucher toggle works only after a voucher amount has been set by
            // onActivityResult. For example, with allMoney 30 and money 5, applying the voucher
            // shows and charges MoneyUtil.bigDecimalMoney(25); tapping again restores 30.
            case R.id.img_use_coupon:
                if (TextUtils.isEmpty(couponMoney.getText().toString())) {
                    ToastUtil.show("没有代金券");
                } else {
                    if (coupon) {
                        imgUse.setImageDrawable(drawableDH);
                        coupon = false;
                        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + MoneyUtil.bigDecimalMoney(allMoney - money) + "</font>"));
                        aliMoney = MoneyUtil.bigDecimalMoney(allMoney - money);
                    } else {
                        imgUse.setImageDrawable(drawableYQ);
                        coupon = true;
                        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney + "</font>"));
                        aliMoney = allMoney;
                    }
                }
                break;
            // Opens the wallet with request code 2, passing 2 and the full price in a double
            // array; the chosen voucher comes back in onActivityResult.
            case R.id.relative_coupon_select:
                startActivityForResult(new Intent(activity, MyWalletActivity.class)
                        .putExtra("wall", new double[]{2, allMoney}), 2);
                break;
            case R.id.img_pay_wx:
                payType = 1;
                wxImg.setImageDrawable(drawableDH);
                aliIMg.setImageDrawable(drawableYQ);
                break;
            case R.id.img_pay_ali:
                payType = 2;
                aliIMg.setImageDrawable(drawableDH);
                wxImg.setImageDrawable(drawableYQ);
                break;
            // Confirm requires a method to be chosen first. Choosing Alipay requests an order from
            // the server.
            case R.id.txt_pay_sure:
                if (payType == 0) {
                    ToastUtil.show("请选择支付方式");
                } else {
                    if (payType == 1) {

                    } else if (payType == 2) {
                        GetAli();
                    }
                }
                break;
        }
    }

    /**
     * Asks the server for an Alipay order string for the amount now due. The reply goes to the
     * handler as message 7.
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
        values.add(aliMoney + "");
        values.add(hid + "");
        // When the voucher is not applied, 0 is sent in place of the voucher id.
        values.add((coupon ? 0 : vid) + "");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "alipay", keys, values);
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
                    Message msg = handler.obtainMessage();
                    msg.what = 7;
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
    protected int setContentView() {
        return R.layout.fragment_all_type_item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode, so only a result code of 2 is
        // handled. The fields read here belong to the open payment sheet.
        switch (resultCode) {
            case 2:
                double[] cash = data.getDoubleArrayExtra("money");
                money = cash[0];
                // The voucher id travels as a double and is cast back to an int, dropping any
                // fraction.
                vid = (int) cash[1];
                couponMoney.setText(Html.fromHtml("<font color='#FF4818'>-¥ " + money + "</font>"));
                // Picking a voucher does not apply it. The total changes only if the toggle had
                // already marked the voucher as applied.
                if (coupon) {
                    totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney + "</font>"));
                    aliMoney = allMoney;
                } else {
                    totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + MoneyUtil.bigDecimalMoney(allMoney - money) + "</font>"));
                    aliMoney = MoneyUtil.bigDecimalMoney(allMoney - money);
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        LinkData();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Only logs the lifecycle step; the handler, lists and dialog fields are not cleared.
        super.onDestroyView();
        Log.e("Launch", "onDestroyView");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Launch", "onDestroy");
    }
}
