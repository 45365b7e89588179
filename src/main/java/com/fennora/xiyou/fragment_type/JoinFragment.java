/*
 * Shows the current user's joined activities in a list and lets them act on each row: open its
 * details, cancel it, cancel a registration, appeal a no-show, sign in, delete it, open its group
 * page or pay for it through Alipay. LinkData posts the user's openid and stored location, and the
 * handler turns the JSON reply into arr (one map per row for the adapter) plus parallel lists of
 * id, coordinates, owner openid and price that share arr's indexes. Row buttons are dispatched by
 * their visible text, and each action posts to the server with a code that matches a handler case;
 * most of those cases reload the list on status 200. Payment runs through a bottom dialog whose
 * coupon state lives in coupon, money, vid, allMoney and aliMoney, which onClick and
 * onActivityResult keep in step before GetAli sends aliMoney.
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
 * Implements View.OnClickListener only for the payment dialog's views; row buttons reach the
 * fragment through the adapter's OnItemClick instead.
 */
public class JoinFragment extends LazyLoadFragment implements View.OnClickListener{

    @BindView(R.id.recyclerView_all_type_item)
    RecyclerView recyclerView;
    @BindView(R.id.nest_no_data)
    NestedScrollView noData;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    /**
     * drawableDH marks the chosen option (pay method or coupon) and drawableYQ the unchosen one;
     * onClick swaps them between the two pay icons.
     */
    @BindDrawable(R.drawable.icon_duih)
    Drawable drawableDH;
    @BindDrawable(R.drawable.icon_circle)
    Drawable drawableYQ;

    /**
     * openid and the two coordinates are read once in onCreate and reused by every request, so a
     * change in preferences is not seen until the fragment is recreated.
     */
    private Activity activity;
    private String openid;
    private String latitude;
    private String longitude;

    private Dialog dialog;
    private Dialog dialogPay;
    private EditText editInput;
    private TextView commitReason;
    private TextView txtTitle,txtTips;
    private TextView useCoupon,couponMoney,totalMoney;
    private TextView txtPay;
    private ImageView imgUse;
    private ImageView wxImg,aliIMg;
    private RelativeLayout relative;

    /**
     * These five lists and arr are parallel: index i in each describes row i of the adapter, so
     * they are filled together in the handler and emptied together by clearLists.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    private List<String> listOpenID = new LinkedList<>();
    private List<Double> listMoney = new LinkedList<>();
    private JoinAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<Map<String, String>>();

    private int type=0;    //1 = 取消活动,2 = 取消报名,3 = 爽约申诉
    private int payType=0;//1=微信,2=阿里
    /**
     * hid is the activity id of the row being paid for; vid is the coupon id returned by the
     * wallet screen.
     */
    private int hid,vid;
    /**
     * allMoney is the row's full price, money the chosen coupon's value, and aliMoney the amount
     * GetAli sends.
     */
    private double money,allMoney,aliMoney;
    /**
     * true means the coupon is not applied; tapping the coupon icon flips it and GetAli then sends
     * vid as 0 while it is true.
     */
    private boolean coupon = true;

    @Override
    protected int setContentView() {
        return R.layout.fragment_all_type_item;
    }

    @Override
    protected void lazyLoad() {
        // Loads the list through LinkData, which first clears the current rows.
        LinkData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys come back as empty strings, so requests are still sent, with empty values.
        SharedPreferences sp=MemoryBean.getBean();
        openid=sp.getString("openid","");
        latitude=sp.getString("latitude","");
        longitude=sp.getString("longitude","");
        activity=getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setNestedScrollingEnabled(false);
        noData.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        // The adapter reads arr directly; the click callbacks below read the parallel lists with
        // the same position.
        adapter=new JoinAdapter(activity, arr);
        LinearLayoutManager layout=new LinearLayoutManager(activity);
       recyclerView.setLayoutManager(layout);
       recyclerView.setAdapter(adapter);
       adapter.setItemClick(new JoinAdapter.OnItemClick() {
           @Override
           public void onItemClick(int position) {
               // Guards against a tap on a row whose position is not in listID, such as while a
               // reload has just cleared the lists.
               if (position < listID.size()) {
               startActivity(new Intent(activity, DetailActivity.class).putExtra("detail",new String[]{
                       listLatitude.get(position), listLongitude.get(position), ""+listID.get(position),listOpenID.get(position),"sen","0"
               }));
               }
           }

           @Override
           public void onClick(int position, TextView text) {
               // Actions are chosen by the button's visible label, so each case string must match
               // the adapter's text exactly, including the spaces in the sign-in label.
               switch (text.getText().toString()){
                   case "爽约申诉":
                       // Each branch needs at least one loaded row; the type set next tells
                       // showMsg and its confirm button which request to send.
                       if (listID.size()!=0){
                           type=3;
                           showMsg(position);
                       }
                       break;
                   case "取消活动":
                       if (listID.size()!=0){
                           type=1;
                           showMsg(position);
                       }
                       break;
                   case "取消报名":
                       if (listID.size()!=0){
                           type=2;
                           showMsg(position);
                       }
                   break;
                   case "再次发起":
                       break;
                   // Sign-in needs no reason, so it posts straight away without opening the reason
                   // dialog.
                   case "  签     到  ":
                       if (listID.size()!=0){
                           SignLink(position);
                       }
                       break;
                   case "活动拼团":
                       // The activity id is passed as a string extra named actid.
                       if (listID.size()!=0){
                           startActivity(new Intent(activity, CollageCenterActivity.class).putExtra("actid",listID.get(position)+""));
                       }
                       break;
                   case "删除活动":
                       if (listID.size()!=0){
                           DeleteLink(position);
                       }
                       break;
                   case "待支付":
                       if (listID.size()!=0){
                           // aliMoney is the amount actually sent to Alipay. It starts at the full
                           // price. money and vid keep whatever the last coupon pick left in them,
                           // coupon starts unapplied and no pay type is chosen for each new dialog.
                           hid=listID.get(position);
                           allMoney=listMoney.get(position);
                           aliMoney=listMoney.get(position);
                           coupon=true;
                           payType=0;
                           showPay();
                       }
                       break;
                   case "已 签 到  ":
                       break;
               }


           }
       });
    }

    private void showPay(){
        // A new dialog is built on every call and the view fields are rebound, so onClick and
        // onActivityResult always act on the latest payment dialog.
        dialogPay=new Dialog(activity,R.style.BottomDialog);
        LinearLayout view= (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_pay,null);
        wxImg = (ImageView) view.findViewById(R.id.img_pay_wx);
        aliIMg=(ImageView) view.findViewById(R.id.img_pay_ali);
        txtPay = (TextView) view.findViewById(R.id.txt_pay_sure);
        relative = (RelativeLayout) view.findViewById(R.id.relative_coupon_select);
        relative.setOnClickListener(this);
        useCoupon= (TextView) view.findViewById(R.id.txt_use_coupon);
        useCoupon.setText(Html.fromHtml("使用<font color='#FF4818'>代金券</font>"));
        imgUse = (ImageView) view.findViewById(R.id.img_use_coupon);
        couponMoney = (TextView) view.findViewById(R.id.txt_coupon_money);
        totalMoney = (TextView) view.findViewById(R.id.txt_total_money);
        // The dialog opens showing the full price; the coupon line stays empty until a coupon
        // comes back from the wallet screen.
        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney+ "</font>"));
        imgUse.setOnClickListener(this);
        wxImg.setOnClickListener(this);
        aliIMg.setOnClickListener(this);
        txtPay.setOnClickListener(this);
        dialogPay.setContentView(view);

        Window window=dialogPay.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.x=0;
        lp.y=0;
        // The dialog spans the full screen width; measure(0, 0) measures the layout unconstrained
        // so its natural height can be used as the window height.
        lp.width=(int) getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        lp.height=view.getMeasuredHeight();
        lp.alpha=9.0f;
        window.setAttributes(lp);
        dialogPay.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_use_coupon:
                // couponMoney is only filled by onActivityResult, so an empty text means no coupon
                // has been picked for this dialog.
                if (TextUtils.isEmpty(couponMoney.getText().toString())) {
                    ToastUtil.show("没有代金券");
                } else {
                    // Applying a coupon subtracts money from allMoney; for example allMoney 50.0
                    // and money 10.0 give 40.0, which is both shown and sent as aliMoney.
                    if (coupon) {
                        imgUse.setImageDrawable(drawableDH);
                        coupon = false;
                        // The display and aliMoney are both rounded through MoneyUtil, so the
                        // amount sent matches the amount shown.
                        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + MoneyUtil.bigDecimalMoney(allMoney-money) + "</font>"));
                        aliMoney=MoneyUtil.bigDecimalMoney(allMoney-money);
                    } else {
                        imgUse.setImageDrawable(drawableYQ);
                        coupon = true;
                        totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney + "</font>"));
                        aliMoney=allMoney;
                    }
                }
                break;
            case R.id.relative_coupon_select:
                // Opens the wallet with request code 2 and the current price; its result is
                // handled in onActivityResult when the result code is 2.
                startActivityForResult(new Intent(activity, MyWalletActivity.class).putExtra("wall", new double[]{2, allMoney}), 2);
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
            case R.id.txt_pay_sure:
                // A pay method must be picked first; only payType 2 leads to GetAli.
                if (payType == 0) {
                    ToastUtil.show("请选择支付方式");
                } else if (payType == 2) {
                    GetAli();
                }
                break;
        }
    }

    /**
     * Requests an Alipay order for hid at aliMoney; a successful reply goes to handler case 8,
     * which hands the order data to AliPay.CommitPay.
     */
    private void GetAli() {
        showLoadView();
        // Keys and values are paired by index, so both lists must stay in the same order. vid is
        // sent as 0 unless a coupon is applied.
        List<String> keys = new LinkedList<>();
        keys.add("xyopenid");
        keys.add("money");
        keys.add("hid");
        keys.add("vid");
        List<String> values = new LinkedList<>();
        values.add(openid);
        values.add(""+aliMoney);
        values.add(""+hid);
        values.add(""+(coupon ? 0 : vid));
        // OkHttp runs the callbacks on a background thread, so results are passed to handler,
        // whose callback then touches the views.
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "alipay", keys, values);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure or a non-2xx reply the loading view is hidden and nothing else is
                // shown.
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // The body string is read here, on the callback thread, before being posted,
                    // because it can only be read once.
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 8;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    disMiss();
                }
            }

        });
    }

    private void LinkData(){
        // Clearing and notifying before the request removes stale rows so taps during the reload
        // fall outside the lists.
        clearLists();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showLoadView();
        List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");
        key.add("Menuid");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);
        // Sends the fixed Menuid value "2" with every list request.
        value.add("2");
        Call call= OkHttpUtil.OkPost(BaseUrl.baseLink + "myhuodonglist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    disMiss();
                    String result=response.body().string();
                    Log.e("我的参与活动:",result);
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * Empties arr and the lists parallel to it, so their indexes stay aligned.
     */
    private void clearLists(){
        arr.clear();
        listID.clear();
        listLatitude.clear();
        listLongitude.clear();
        listOpenID.clear();
        listMoney.clear();
    }

    private void DeleteLink(int position){
        List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(""+listID.get(position));
        // Code 2 matches the handler case that shows the server message and reloads the list on
        // status 200.
        OkHttpUtil.LinkData(handler, "delhuodong", 2, key, value, position);
    }

    private void CancelLink(int position){
        List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(""+listID.get(position));
        // editInput belongs to the reason dialog opened by showMsg, so this must only run from
        // that dialog's confirm button.
        value.add(editInput.getText().toString());
        OkHttpUtil.LinkData(handler, "cancelhuodong", 3, key, value, position);
    }

    private void SignLink(int position){
        List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(""+listID.get(position));
        // Code 4 matches the handler case that also dismisses dialog if one exists, since sign-in
        // does not open the reason dialog.
        OkHttpUtil.LinkData(handler, "signhuodong", 4, key, value, position);
    }

    private void CancelBaoMing(int position){
        List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(""+listID.get(position));
        value.add(editInput.getText().toString());
        // Code 7 matches the handler case that dismisses the reason dialog and reloads on status
        // 200.
        OkHttpUtil.LinkData(handler,"cancelbaoming",7,key,value,position);
    }

    private void AppealLink(int position){
        List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(""+listID.get(position));
        value.add(editInput.getText().toString());
        // Code 6 matches the handler case that dismisses the reason dialog and reloads on status
        // 200.
        OkHttpUtil.LinkData(handler, "appeal", 6, key, value, position);
    }

    /**
     * Caller must set type before calling; it picks the dialog's title and tips here and the
     * request sent on confirm.
     */
    private void showMsg(final int position){
        dialog=new Dialog(activity,R.style.BottomDialog);
        LinearLayout view= (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.public_dialog_appeal,null);
        editInput = (EditText) view.findViewById(R.id.edit_input_appeal_reason);
        commitReason = (TextView) view.findViewById(R.id.txt_sure_commit_reason);
        txtTitle = (TextView) view.findViewById(R.id.txt_Cancel_Title);
        txtTips = (TextView) view.findViewById(R.id.txt_Cancel_Tips);
        commitReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason is rejected with a toast and the dialog stays open.
                if (TextUtils.isEmpty(editInput.getText().toString())) {
                    ToastUtil.show("请输入原因");
                } else {
                    if (type == 1) {
                        CancelLink(position);
                    } else if (type == 2) {
                        CancelBaoMing(position);
                    } else if (type == 3) {
                        AppealLink(position);
                    }
                }
            }
        });
        // Any other type leaves the title and tips as inflated by the layout.
        switch (type){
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
            default:
                break;
        }

        dialog.setContentView(view);
        dialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("Join","onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Join","onDestroy");
    }

    /**
     * Receives every network and payment result on the thread that created the fragment and
     * switches on msg.what to update views and lists.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Case 1 is the list reply from LinkData.
                    WholeDataBean dataBean=new Gson().fromJson(String.valueOf(msg.obj),WholeDataBean.class);
                    if (dataBean.getStatus()==200){
                        // Lists are cleared again here so that two overlapping reloads do not
                        // append their rows twice.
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
                                map.put("status", dataBeans.get(i).getHdStatus() + "");
                                map.put("sign", dataBeans.get(i).getHuodongCheck() + "");
                                map.put("appeal", dataBeans.get(i).getHuodongShensu() + "");
                                map.put("pay", dataBeans.get(i).getHuodongPay() + "");
                                // my is "1" only when the row's owner openid equals the current
                                // user's openid.
                                if (dataBeans.get(i).getXyopenid().equals(openid)) {
                                    map.put("my", "1");
                                } else {
                                    map.put("my", "0");
                                }
                                // stamp is "1" when CalculateTime.calTime on the row's second time
                                // value returns 120 or less.
                                if (CalculateTime.calTime(dataBeans.get(i).getHdTime2()) <= 120) {
                                    map.put("stamp", "1");
                                } else {
                                    map.put("stamp", "0");
                                }
                                if (CalculateTime.compareTime(dataBeans.get(i).getHdTime2())) {
                                    map.put("ok_sign", "1");
                                } else {
                                    map.put("ok_sign", "0");
                                }

                                // group is "1" when the row has no group id.
                                if (dataBeans.get(i).getGroupId() == null) {
                                    map.put("group", "1");
                                } else {
                                    map.put("group", "0");
                                }
                                listID.add(dataBeans.get(i).getId());
                                listOpenID.add(dataBeans.get(i).getXyopenid());
                                // The location string is longitude then latitude separated by a
                                // comma; for "116.4,39.9" longitude is 116.4 and latitude 39.9. A
                                // value without a comma makes index 1 throw.
                                listLongitude.add(dataBeans.get(i).getHdLocation().split(",")[0]);
                                listLatitude.add(dataBeans.get(i).getHdLocation().split(",")[1]);
                                listMoney.add(dataBeans.get(i).getPaymoney());
                                map.put("num1", dataBeans.get(i).getYCYPeople() + "");
                                map.put("num2", dataBeans.get(i).getZONGPEOPLE() + "");
                                arr.add(map);
                            }
                            adapter.notifyDataSetChanged();
                            // The list container is shown only once rows have been added.
                            noData.setVisibility(View.VISIBLE);
                        }
                    }else {
                        imgData.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Case 2 is the delete reply; on success it reloads through LinkData.
                    ResultBean result2=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    if (result2.getStatus()==200){
                        Log.e("移除位置",msg.arg1+"");
                        LinkData();
                        adapter.notifyDataSetChanged();
                        ToastUtil.show(result2.getMsg());
                    }else {
                        ToastUtil.show(result2.getMsg());
                    }
                    break;
                case 3:
                    // Cases 3, 6 and 7 dismiss dialog without a null check, relying on showMsg
                    // having opened it.
                    dialog.dismiss();
                    ResultBean result3=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    if (result3.getStatus()==200) {
                        Log.e("移除位置", msg.arg1 + "");
                        LinkData();
                        ToastUtil.show(result3.getMsg());
                    } else {
                        ToastUtil.show(result3.getMsg());
                    }
                    break;
                case 4:
                    // dialog may still be null here, since sign-in can happen before any reason
                    // dialog was opened.
                    if (dialog != null) dialog.dismiss();
                    ResultBean result4 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (result4.getStatus() == 200) {
                        Log.e("移除位置", msg.arg1 + "");
                        LinkData();
                        ToastUtil.show(result4.getMsg());
                    } else {
                        ToastUtil.show(result4.getMsg());
                    }
                    break;
                case 5:
                    // Case 5 expects msg.obj to be a Map of payment result fields, which PayResult
                    // wraps.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    Log.e("阿里巴巴:", resultInfo);
                    // The payment dialog is closed whatever the result.
                    dialogPay.dismiss();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功");
                    } else {
                        ToastUtil.show("支付失败");
                    }
                    break;
                case 6:
                    dialog.dismiss();
                    ResultBean result6 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (result6.getStatus() == 200) {
                        Log.e("移除位置", msg.arg1 + "");
                        LinkData();
                        ToastUtil.show(result6.getMsg());
                    } else {
                        ToastUtil.show(result6.getMsg());
                    }
                    break;
                case 7:
                    dialog.dismiss();
                    ResultBean result5 = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (result5.getStatus() == 200) {
                        Log.e("移除位置", msg.arg1 + "");
                        ToastUtil.show(result5.getMsg());
                        LinkData();
                    } else {
                        ToastUtil.show(result5.getMsg());
                    }
                    break;
                case 8:
                    // Case 8 is GetAli's reply; on status 200 its data starts the Alipay payment
                    // with this handler for the result, otherwise nothing happens.
                    AliBean aliBean = new Gson().fromJson(String.valueOf(msg.obj), AliBean.class);
                    if (aliBean.getStatus() == 200) {
                        AliPay.CommitPay(handler, activity, aliBean.getData());
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run too, which does nothing here since
            // the Handler is not subclassed.
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code; a result code of 2 carries the chosen
        // coupon.
        if (resultCode==2){
            double[] cash=data.getDoubleArrayExtra("money");
            // The array holds the coupon value then its id; the id arrives as a double and is cast
            // to int.
            money=cash[0];vid=(int)cash[1];
            couponMoney.setText(Html.fromHtml("<font color='#FF4818'>-¥ "+money+"</font>"));
            // Recomputes the total under the current coupon state, so picking another coupon while
            // one is applied updates aliMoney; e.g. 50.0 minus a new 15.0 coupon gives 35.0.
            if (coupon){
                totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + allMoney+ "</font>"));
                aliMoney=allMoney;
            }else {
                totalMoney.setText(Html.fromHtml("金额:  <font color='#FF4818'>¥ " + MoneyUtil.bigDecimalMoney(allMoney - money) + "</font>"));
                aliMoney=MoneyUtil.bigDecimalMoney(allMoney - money);
            }
        }

    }
}
