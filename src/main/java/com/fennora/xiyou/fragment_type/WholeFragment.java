/*
 * Shows the signed-in user's activity list in a RecyclerView and runs the actions offered on each
 * row. lazyLoad calls LinkData, which posts a request; the OkHttp callback hands the JSON to the
 * handler as message 1, and the handler rebuilds arr and the lists kept in step with it. Row
 * buttons are told apart by their label: signing in and deleting are sent at once, while
 * cancelling, withdrawing a sign-up and appealing first collect a reason in a dialog chosen by the
 * type field. Paying opens a bottom dialog where a voucher picked in MyWalletActivity can lower
 * the amount before an Alipay order is requested. After a successful delete, cancel, withdrawal,
 * sign-in or appeal, the handler reloads the list through LinkData.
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

public class WholeFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * Activity ids, one for each row of arr at the same index. listLatitude, listLongitude,
     * listOpenID and listMoney are indexed the same way, so a row position picks matching values
     * from all of them.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();
    private Activity activity;
    /**
     * Read from SharedPreferences in onCreate with "" as the default; they are sent as they are in
     * every request.
     */
    private String openid, longitude, latitude;
    private WholeAdapter adapter;
    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView recyclerView;
    @BindDrawable(R.drawable.icon_duih)
    Drawable drawableDH;
    @BindDrawable(R.drawable.icon_circle)
    Drawable drawableYQ;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    private EditText editInput;
    private TextView commitReason, txtTitle, txtTips;
    /**
     * hid is the id of the activity being paid. vid is the voucher id from the wallet result, sent
     * only while a voucher is applied.
     */
    private int hid,vid;
    /**
     * dialog holds the current reason dialog from showMsg and payDialog the current payment dialog
     * from showPay; each call replaces the stored instance.
     */
    private Dialog dialog, payDialog;
    private ImageView wxImg, aliIMg, imgUse;
    private TextView txtPay, couponMoney, useCoupon, totalMoney;
    private RelativeLayout relative;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the fragment.
     * Network callbacks post here so view work happens on that thread. Codes: 1 list, 2 delete, 3
     * cancel activity, 4 sign in, 5 Alipay result, 6 appeal, 7 Alipay order, 8 cancel sign-up.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //获取所有活动
                    // msg.obj is the raw response body text.
                    WholeDataBean bean = new Gson().fromJson(String.valueOf(msg.obj), WholeDataBean.class);
                    if (bean.getStatus() == 200) {
                        clearLists();
                        List<WholeDataBean.DataBean> list = bean.getData();
                        // A 200 reply with no activities shows the empty image. Every list was just
                        // cleared above, so no stale rows remain.
                        if (list.size() == 0) {
                            imgData.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Each item adds one map to arr and one entry to each parallel list,
                            // so a row index stays valid in all of them. Flags are stored as text,
                            // either the number's digits or "1"/"0".
                            for (int i = 0; i < list.size(); i++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("img", list.get(i).getHdPicStr());
                                map.put("head", list.get(i).getAdminAvater());
                                map.put("label", list.get(i).getHdStyle());
                                map.put("name", list.get(i).getHdZhuti());
                                map.put("time", list.get(i).getHdTime() + " " + list.get(i).getHdweek());
                                map.put("address", list.get(i).getHdAddress());
                                map.put("distance", "" + list.get(i).getJuli());
                                //活动状态
                                map.put("status", list.get(i).getHdStatus() + "");
                                //是否签到
                                map.put("sign", list.get(i).getHuodongCheck() + "");
                                //是否申诉
                                map.put("appeal", list.get(i).getHuodongShensu() + "");
                                //是否支付
                                map.put("pay", list.get(i).getHuodongPay() + "");
                                //活动地址是否有效
                                map.put("place", list.get(i).getHdPlace() + "");
                                //活动成员id字段是否为空
                                if (list.get(i).getGroupId() == null)
                                    map.put("group", "1");
                                else
                                    map.put("group", "0");
                                //是否为自己发布的活动
                                if (list.get(i).getXyopenid().equals(openid))
                                    map.put("my", "1");
                                else
                                    map.put("my", "0");
                                //时间戳
                                if (CalculateTime.calTime(list.get(i).getHdTime2()) >= 120)
                                    map.put("stamp", "1");
                                else
                                    map.put("stamp", "0");
                                //是否签到
                                if (CalculateTime.compareTime(list.get(i).getHdTime2()))
                                    map.put("ok_sign", "1");
                                else
                                    map.put("ok_sign", "0");
                                listID.add(list.get(i).getId());
                                listOpenID.add(list.get(i).getXyopenid());
                                // The location text is "longitude,latitude". For "108.9,34.2",
                                // listLongitude gets "108.9" and listLatitude gets "34.2". The
                                // text must contain a comma, or index 1 is out of range.
                                listLongitude.add(list.get(i).getHdLocation().split(",")[0]);
                                listLatitude.add(list.get(i).getHdLocation().split(",")[1]);
                                listMoney.add(Double.valueOf(list.get(i).getPaymoney()));
                                map.put("num1", list.get(i).getYCYPeople() + "");
                                map.put("num2", list.get(i).getZONGPEOPLE() + "");
                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                            // noData is hidden in onActivityCreated and becomes visible here only
                            // once rows have been added.
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-200 status leaves the lists empty, because LinkData cleared them
                        // before sending the request.
                        imgData.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2://删除
                    ResultBean bean2 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean2.getStatus() == 200) {
                        Log.e("移除位置", "" + msg.arg1);
                        // Instead of removing the row locally, the list is reloaded so arr and
                        // every parallel list are rebuilt together from the server.
                        LinkData();
                        adapter.notifyDataSetChanged();
                        ToastUtil.show(bean2.getMsg());
                    } else
                        ToastUtil.show(bean2.getMsg());
                    break;
                case 3://取消
                    // The reply to a cancel can only come after showMsg's commit button, so dialog
                    // exists by this point.
                    dialog.dismiss();
                    ResultBean bean3 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean3.getStatus() == 200) {
                        Log.e("移除位置", "" + msg.arg1);
                        LinkData();
                        ToastUtil.show(bean3.getMsg());
                    } else
                        ToastUtil.show(bean3.getMsg());
                    break;
                case 4://签到
                    // signing in does not open the reason dialog, so it may not exist yet
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ResultBean bean4 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean4.getStatus() == 200) {
                        Log.e("移除位置", "" + msg.arg1);
                        LinkData();
                        ToastUtil.show(bean4.getMsg());
                    } else
                        ToastUtil.show(bean4.getMsg());
                    break;
                case 5://支付宝
                    // msg.obj must be a Map<String, String> here, because the cast is unchecked.
                    PayResult pay = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = pay.getResult();
                    String resultStatus = pay.getResultStatus();
                    Log.e("阿里巴巴:", resultInfo);
                    // payDialog was opened by showPay before GetAli sent the order request.
                    payDialog.dismiss();
                    // Only status "9000" counts as success; any other status shows the failure
                    // toast. The list is not reloaded after paying.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功");
                    } else {
                        ToastUtil.show("支付失败");
                    }
                    break;
                case 6://申诉
                    dialog.dismiss();
                    ResultBean bean6 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean6.getStatus() == 200) {
                        Log.e("移除位置", "" + msg.arg1);
                        LinkData();
                        ToastUtil.show(bean6.getMsg());
                    } else
                        ToastUtil.show(bean6.getMsg());
                    break;
                case 7: //支付宝支付
                    AliBean bean7 = new Gson().fromJson(String.valueOf(msg.obj), AliBean.class);
                    // A non-200 reply is ignored with no toast, and the payment dialog stays open.
                    if (bean7.getStatus() == 200) {
                        AliPay.CommitPay(handler, activity, bean7.getData());
                    }
                    break;
                case 8://取消报名
                    dialog.dismiss();
                    ResultBean bean8 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean8.getStatus() == 200) {
                        Log.e("移除位置", "" + msg.arg1);
                        ToastUtil.show(bean8.getMsg());
                        LinkData();
                    } else
                        ToastUtil.show(bean8.getMsg());
                    break;
            }
            return false;
        }
    });
    private double aliMoney;
    private Double money, allMoney;
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private int type = 0;
    private int payType = 0;
    private boolean coupon = true;

    private List<Double> listMoney = new LinkedList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences are read once for each fragment instance; later changes take effect only
        // when the fragment is created again.
        SharedPreferences sp = MemoryBean.getBean();
        openid = sp.getString("openid", "");
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        // The host activity is kept for building dialogs, intents and the adapter.
        activity = getActivity();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_all_type_item;
    }

    @Override
    protected void lazyLoad() {
        LinkData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setNestedScrollingEnabled(false);
        // Hidden here and shown by handler case 1 once data arrives.
        noData.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        // The adapter shares this arr instance, so clearing or filling arr and then calling
        // notifyDataSetChanged updates the rows without creating a new adapter.
        adapter = new WholeAdapter(activity, arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        adapter.setItemClick(new WholeAdapter.OnItemClick() {
            /**
             * 查看详情
             *
             * @param position
             */
            @Override
            public void onItemClick(int position) {
                // Stops a click that arrives after clearLists has emptied the lists during a
                // reload.
                if (position < listID.size()) {
                startActivity(new Intent(activity, DetailActivity.class).putExtra("detail",
                        new String[]{listLatitude.get(position), listLongitude.get(position), "" + listID.get(position),
                                listOpenID.get(position), "sen", "0"}));
                }
            }

            @Override
            public void onClick(int position, TextView text) {
                // Labels must match the adapter's button text exactly, spaces included; a label
                // with any other text matches no case and does nothing.
                switch (text.getText().toString()) {
                    //拼团
                    case "活动拼团":
                        // This only checks for an empty list, not that position is in range.
                        if (listID.size() != 0) {
                            startActivity(new Intent(activity, CollageCenterActivity.class)
                                    .putExtra("actid", "" + listID.get(position)));
                        }
                        break;
                    //签到
                    case "  签     到  ":
                        if (listID.size() != 0) {
                            SignLink(position);
                        }
                        break;
                    //删除
                    case "删除活动":
                        if (listID.size() != 0) {
                            DeleteLink(position);
                        }
                        break;
                    //取消
                    case "取消活动":
                        if (listID.size() != 0) {
                            // type must be set before showMsg, which uses it for the dialog title
                            // and for the request sent on commit.
                            type = 1;
                            showMsg(position);
                        }
                        break;
                    case "取消报名":
                        if (listID.size() != 0) {
                            type = 2;
                            showMsg(position);
                        }
                        break;
                    //申诉
                    case "爽约申诉":
                        if (listID.size() != 0) {
                            type = 3;
                            showMsg(position);
                        }
                        break;
                    case "待支付":
                        if (listID.size() != 0) {
                            // Sets the amount and activity for the payment, then resets the dialog
                            // state: no voucher applied (coupon true) and no payment method chosen
                            // (payType 0).
                            hid = listID.get(position);
                            allMoney = listMoney.get(position);
                            aliMoney = listMoney.get(position);
                            coupon = true;
                            payType = 0;
                            showPay();
                        }
                        break;
                    // These labels are matched but do nothing.
                    case "再次发起":
                        break;
                    case "已 签 到  ":
                        break;
                }
            }
        });
    }

    /**
     * 活动列表
     */
    private void LinkData() {
        // Clears the rows first, so the list is empty while loading. adapter is created only in
        // initView and may still be null here.
        clearLists();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The loading view is closed with disMiss on every callback path.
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
        value.add("0");
        // Keys and values are added in the same order, so each key lines up with its value by
        // index.
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myhuodonglist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No message is sent on failure, so the list stays empty from the clear above.
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // The body is read on OkHttp's worker thread and passed to the handler as
                    // text.
                    String s = response.body().string();
                    Log.e("我的所有活动:", s);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = s;
                    handler.sendMessage(msg);
                } else {
                    // An unsuccessful response is closed without reading its body, and nothing is
                    // shown.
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
     * 删除活动
     */
    private void DeleteLink(int a) {
        // Message code 2 sends the reply to handler case 2.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("" + listID.get(a));
        OkHttpUtil.LinkData(handler, "delhuodong", 2, key, value, a);
    }

    /**
     * 取消活动
     *
     * @param a
     */
    private void CancelLink(int a) {
        // The reason is read from editInput, which exists only after showMsg has run. The reply
        // goes to handler case 3.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("" + listID.get(a));
        value.add(editInput.getText().toString());
        OkHttpUtil.LinkData(handler, "cancelhuodong", 3, key, value, a);
    }

    /**
     * 活动签到
     *
     * @param a
     */
    private void SignLink(int a) {
        // Sign-in needs no reason and sends its reply to handler case 4.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("" + listID.get(a));
        OkHttpUtil.LinkData(handler, "signhuodong", 4, key, value, a);
    }

    /**
     * 取消报名
     *
     * @param position
     */
    private void CancelBaoMing(int position) {
        // The reason comes from the dialog's input, and the reply goes to handler case 8.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("" + listID.get(position));
        value.add(editInput.getText().toString());
        OkHttpUtil.LinkData(handler, "cancelbaoming", 8, key, value, position);
    }

    /**
     * 爽约申述
     *
     * @param a
     */
    private void AppealLink(int a) {
        // Posts to "appeal" with the entered reason, and the reply goes to handler case 6.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("" + listID.get(a));
        value.add(editInput.getText().toString());
        OkHttpUtil.LinkData(handler, "appeal", 6, key, value, a);
    }

    /**
     * Builds a new bottom dialog on each call and replaces the dialog, editInput and text fields.
     * The position passed in is captured by the commit listener, while type is read when the
     * commit button is tapped.
     */
    private void showMsg(final int position) {
        dialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.public_dialog_appeal, null);
        editInput = (EditText) view.findViewById(R.id.edit_input_appeal_reason);
        commitReason = (TextView) view.findViewById(R.id.txt_sure_commit_reason);
        txtTitle = (TextView) view.findViewById(R.id.txt_Cancel_Title);
        txtTips = (TextView) view.findViewById(R.id.txt_Cancel_Tips);
        commitReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason shows a toast and sends nothing.
                if (TextUtils.isEmpty(editInput.getText().toString())) {
                    ToastUtil.show("请输入原因");
                } else {
                    // type 1 cancels the activity, 2 withdraws the sign-up and 3 files an appeal;
                    // any other value sends nothing.
                    if (type == 1) {
                        CancelLink(position);
                    } else if (type == 2) {
                        CancelBaoMing(position);
                    } else if (type == 3)
                        AppealLink(position);
                }
            }
        });
        // Title and hint text follow the same type codes.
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

    /**
     * Builds a new payment dialog on each call. The fragment itself is the click listener for the
     * voucher row, voucher toggle, both payment methods and confirm button, all handled in
     * onClick.
     */
    private void showPay() {
        payDialog = new Dialog(activity, R.style.BottomDialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_pay, null);
        wxImg = (ImageView) view.findViewById(R.id.img_pay_wx);//微信支付
        aliIMg = (ImageView) view.findViewById(R.id.img_pay_ali);//支付宝支付
        txtPay = (TextView) view.findViewById(R.id.txt_pay_sure);//确认支付
        relative = (RelativeLayout) view.findViewById(R.id.relative_coupon_select);
        relative.setOnClickListener(this);
        useCoupon = (TextView) view.findViewById(R.id.txt_use_coupon);
        useCoupon.setText(Html.fromHtml("使用<font color='#FF4818'>代金券</font>"));
        imgUse = (ImageView) view.findViewById(R.id.img_use_coupon);
        couponMoney = (TextView) view.findViewById(R.id.txt_coupon_money);
        totalMoney = (TextView) view.findViewById(R.id.txt_total_money);
        // Shows the full amount as Double text; allMoney 50.0 shows as "¥ 50.0".
        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney + "</font>"));
        imgUse.setOnClickListener(this);
        wxImg.setOnClickListener(this);
        aliIMg.setOnClickListener(this);
        txtPay.setOnClickListener(this);
        payDialog.setContentView(view);
        Window window = payDialog.getWindow();
        // Docks the dialog at the bottom, sized to the full screen width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the height is the content's natural height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9f;
        window.setAttributes(lp);
        payDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_use_coupon:
                // couponMoney stays empty until onActivityResult fills it after a voucher is
                // picked.
                if (TextUtils.isEmpty(couponMoney.getText().toString())) {
                    ToastUtil.show("没有代金券");
                } else {
                    // coupon is true while the discount is off. With allMoney 50.0 and money 10.0,
                    // tapping shows ¥ 40 and sets aliMoney to 40.0, and tapping again restores
                    // 50.0. Both the displayed figure and aliMoney go through MoneyUtil, so the
                    // amount sent matches the amount shown.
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
            case R.id.relative_coupon_select:
                // Opens the wallet with request code 2; the result arrives in onActivityResult.
                startActivityForResult(new Intent(activity, MyWalletActivity.class).putExtra("wall", new double[]{2, allMoney}), 2);
                break;
            case R.id.img_pay_wx:
                // The two method buttons swap the checked and unchecked drawables and record the
                // choice in payType.
                payType = 1;
                wxImg.setImageDrawable(drawableDH);
                aliIMg.setImageDrawable(drawableYQ);
                break;
            case R.id.img_pay_ali:
                payType = 2;
                aliIMg.setImageDrawable(drawableDH);
                wxImg.setImageDrawable(drawableYQ);
                break;
            case R.id.txt_pay_sure:
                // Only payType 2 leads to an order request.
                if (payType == 0) {
                    ToastUtil.show("请选择支付方式");
                } else if (payType == 2) {
                    GetAli();
                }
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void GetAli() {
        // The loading view is closed in every callback path.
        showLoadView();
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("money");
        keys.add("hid");
        keys.add("vid");
        List<String> values = new LinkedList<>();
        values.add(openid);
        // aliMoney is sent as Double text, for example "40.0". vid is sent as 0 unless a coupon is
        // applied.
        values.add("" + aliMoney);
        values.add("" + hid);
        values.add("" + (coupon ? 0 : vid));
        // The reply goes to handler case 7, which passes the order data to AliPay.CommitPay.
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
                    String s = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 7;
                    msg.obj = s;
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
        // This checks resultCode 2, not requestCode. For a result of {10.0, 7.0}, money becomes
        // 10.0, vid becomes 7, and the voucher line shows "-¥ 10.0".
        if (resultCode == 2) {
            double[] cash = data.getDoubleArrayExtra("money");
            money = cash[0];
            vid = (int) cash[1];
            couponMoney.setText(Html.fromHtml("<font color='#FF4818'>-¥ " + money + "</font>"));
            // The current toggle is kept: while a voucher is applied, the total and aliMoney are
            // recalculated with the new voucher amount, otherwise the full amount stays.
            if (coupon) {
                totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney + "</font>"));
                aliMoney = allMoney;
            } else {
                totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + MoneyUtil.bigDecimalMoney(allMoney - money) + "</font>"));
                aliMoney = MoneyUtil.bigDecimalMoney(allMoney - money);
            }
        }
    }
}
