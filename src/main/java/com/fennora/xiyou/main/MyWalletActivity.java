/*
 * Shows the user's wallet balance and vouchers, and lets a voucher be picked and returned to the
 * caller. Each onResume fires two independent requests, mywallet and myvoucher, keyed by the
 * stored openid. Their OkHttp callbacks post the bodies to handler, which fills the balance text,
 * the withdrawal account fields and the voucher rows. Voucher rows are backed by arr plus the
 * parallel lists listMoney and listID, which the item click reads by position. The withdraw button
 * forwards the account, the name and the displayed balance to the withdraw screen.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.CouponAdapter;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.CouponBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retro_gson.WalletBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.TimeBean;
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
 * 我的钱包
 */
public class MyWalletActivity extends LoadViewActivity {
    @BindView(R.id.recyclerView_Wallet)
    RecyclerView reWallet;
    @BindView(R.id.txt_wallet_money)
    TextView txtMoney;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    /**
     * Runs on the thread that built the activity. what 1 carries a wallet body and what 2 a
     * voucher body.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://钱包
                    WalletBean walletBean = new Gson().fromJson(String.valueOf(msg.obj), WalletBean.class);
                    if (walletBean.getStatus() == 200) {
                        txtMoney.setText(walletBean.getData().getMoney());
                        // A null account or name becomes an empty string, so the withdraw screen
                        // never receives the text null.
                        aliAccount = walletBean.getData().getAliaccount() == null ? "" : String.valueOf(walletBean.getData().getAliaccount());
                        realName = walletBean.getData().getAlirealname() == null ? "" : String.valueOf(walletBean.getData().getAlirealname());
                    } else {
                        // On a non-200 wallet status, the same body is parsed again as a plain
                        // result to show its message.
                        ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                case 2://代金券
                    CouponBean couponBean = new Gson().fromJson(String.valueOf(msg.obj), CouponBean.class);
                    if (couponBean.getStatus() == 200) {
                        List<CouponBean.DataBean> dataBeans = couponBean.getData();
                        Map<String, String> map;
                        // Only the parallel lists are cleared here; arr is emptied when the
                        // requests are sent, so all three restart together on each load.
                        listMoney.clear();
                        listID.clear();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            map = new HashMap<>();
                            map.put("money", dataBeans.get(i).getMoney() + "");
                            map.put("name", dataBeans.get(i).getName());
                            map.put("range", dataBeans.get(i).getRule());
                            // Every row gets the same wall value taken from the caller's intent.
                            map.put("wall", wall + "");
                            map.put("time", TimeBean.timeStamp2Date(dataBeans.get(i).getEndTime() + "", "yyyy-MM-dd HH:mm"));
                            listMoney.add(dataBeans.get(i).getMoney());
                            listID.add(dataBeans.get(i).getId());
                            arr.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    } else ToastUtil.show("没有可用代金券");
                    break;
            }
            return false;
        }
    });
    private String openid;
    /**
     * wall and money come from the caller's wall extra, and money is the price each voucher is
     * checked against.
     */
    private double wall, money;
    private CouponAdapter adapter;
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private String aliAccount, realName;
    /**
     * Voucher ids and amounts in row order, parallel to arr.
     */
    private List<Integer> listID = new LinkedList<>();
    private List<Double> listMoney = new LinkedList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        txtBackContent.setText("返回");
        txtCenter.setText("我的钱包");
        txtCenter.setTextSize(16);
        txtRight.setText("提现");
        reWallet.setFocusable(false);
        reWallet.setNestedScrollingEnabled(false);
        openid = MemoryBean.getBean().getString("openid", "");
        // The caller must pass a double array of at least two entries: index 0 is wall and index 1
        // is the price money.
        double[] total = getIntent().getDoubleArrayExtra("wall");
        wall = total[0];
        money = total[1];
        initView2();
    }

    private void initView2() {
        adapter = new CouponAdapter(arr);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this);
        reWallet.setLayoutManager(layout);
        reWallet.setAdapter(adapter);
        adapter.setItemClick(new CouponAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // A voucher must be strictly below the price: with money 50, a 30 voucher is
                // returned but a 50 one is rejected.
                if (money > listMoney.get(position)) {
                    // Result code 2 carries the amount and the id, with the int id widened to
                    // double. Voucher 7 worth 30 gives {30.0, 7.0}.
                    setResult(2, new Intent().putExtra("money", new double[]{listMoney.get(position), listID.get(position)}));
                    finish();
                } else ToastUtil.show("不能选择比实际价格高的代金券");
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the balance and the coupons are fetched again after returning
        // from the withdraw screen.
        WalletData();
        Coupon();
    }

    private void WalletData() {
        showLoadView();
        // Both loads clear arr, and only the voucher reply refills it.
        arr.clear();
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "mywallet", key, value);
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
                    // body().string() reads the body off the UI thread, so the handler receives
                    // only the text.
                    String result = response.body().string();
                    Log.e("我的钱包:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // An unsuccessful reply has its body closed and changes nothing on screen.
                    response.body().close();
                    disMiss();
                }
            }
        });
    }

    private void Coupon() {
        showLoadView();
        arr.clear();
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myvoucher", key, value);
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
                    Log.e("我的代金券:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                    disMiss();
                }
            }
        });
    }

    @OnClick({R.id.relative_public_back, R.id.public_txt_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.public_txt_right:
                // Sends the balance as it is currently displayed. aliAccount and realName are set
                // only once a wallet reply has been handled.
                startActivity(new Intent(MyWalletActivity.this, WithDrawCashActivity.class)
                        .putExtra("cash", new String[]{aliAccount, realName, txtMoney.getText().toString()}));
                break;
        }
    }
}
