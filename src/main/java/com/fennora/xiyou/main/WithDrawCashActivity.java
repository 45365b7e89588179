/*
 * Shows the user's withdrawable balance and submits a withdrawal, first asking the user to bind a
 * payment account when none is known. onCreate takes the account, real name and balance from the
 * "cash" string-array extra and the openid from MemoryBean's preferences. Clicks route through
 * OnClick, which fills in the whole balance, validates the amount and calls StartWith, or opens
 * the bind dialog through BindDialog. OkHttp callbacks run off the main thread, so they pass the
 * raw body to handler as a Message (what 1 after binding, 3 after withdrawing), and handler parses
 * it with Gson and shows the result.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retro_gson.WalletBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WithDrawCashActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;

    @BindView(R.id.public_txt_center)
    TextView txtCenter;

    @BindView(R.id.public_txt_right)
    TextView txtRight;

    @BindView(R.id.txt_show_with_cash)
    TextView txtCash;

    @BindView(R.id.txt_ok_with_cash)
    EditText txtOkCash;

    private SharedPreferences sp;
    private String openid;
    private String aliAccount;
    private String realName;
    private String money;
    private Dialog dialog;
    private EditText editPhone,editName;
    private TextView txtSure;
    private ImageView imgClose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_cash);
        ButterKnife.bind(this);
        txtBackContent.setText("返回");
        // The array must hold at least three entries in the order account, real name, balance; a
        // missing extra or a shorter array throws here.
        String[] strings = getIntent().getStringArrayExtra("cash");
        aliAccount = strings[0];
        realName = strings[1];
        money = strings[2];
        sp=MemoryBean.getBean();
        // Falls back to "" when no openid is stored, and that value is still sent with every
        // request.
        openid = sp.getString("openid","");
        txtCash.setText(money);
        txtCenter.setTextSize(16);
        txtCenter.setText("提现");
    }
    @OnClick({R.id.relative_public_back,
              R.id.txt_one_key_with,
              R.id.txt_sure_with_draw
                     }
    )
    void OnClick(View view) {
        switch (view.getId()) {

            case R.id.relative_public_back:
                    finish();
                break;
            case R.id.txt_one_key_with:
                // Copies the displayed balance into the amount field, so a balance of "50.00"
                // becomes an amount of "50.00".
                txtOkCash.setText(txtCash.getText().toString());
                break;
            case R.id.txt_sure_with_draw:
                // An empty account means nothing is bound yet, so the tap opens the bind dialog
                // instead of validating an amount.
                if (!aliAccount.equals("")){
                    // A lone decimal point holds no amount, like an empty field.
                    if (TextUtils.isEmpty(txtOkCash.getText().toString().replace(".", ""))){
                        ToastUtil.show("请输入提现金额");
                    }else if (Double.parseDouble(txtOkCash.getText().toString())==0){
                        ToastUtil.show("无提现金额");
                    }else if (Double.parseDouble(txtOkCash.getText().toString())>Double.parseDouble(txtCash.getText().toString())){
                        ToastUtil.show("提现金额不能大于余额");
                    }else{
                        StartWith();
                    }
                }else{
                    BindDialog();
                }

                break;
        }
    }
    /**
     * 绑定支付宝
     */
    private void BindDialog(){
        // Each call builds a new dialog and replaces the dialog and edit-field references, so
        // BindData, onClick and handler always act on the latest one.
        dialog = new Dialog(this);
        LinearLayout root= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_bind_ali,null);
        editPhone = (EditText) root.findViewById(R.id.edit_cash_phone);
        editName = (EditText) root.findViewById(R.id.edit_cash_name);
        txtSure = (TextView) root.findViewById(R.id.txt_cash_sure);
        imgClose= (ImageView) root.findViewById(R.id.img_close_with_draw);
        txtSure.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        dialog.setContentView(root);
        dialog.show();
    }
    /**
     * Binding needs both fields filled; otherwise it only shows a prompt and sends nothing.
     */
    private void BindData(){
        if (TextUtils.isEmpty(editPhone.getText().toString())){
            ToastUtil.show("请输入手机号");
        }else if (TextUtils.isEmpty(editName.getText().toString())){
            ToastUtil.show("请输入真实姓名");
        }else{
            List<String> key = new LinkedList<>();
            key.add("xyopenid");
            key.add("aliaccount");
            key.add("alirealname");

            // The new account is stored before the server answers, so a later withdraw tap calls
            // StartWith; handler case 1 resets both fields to "" when the status is not 200.
            aliAccount = editPhone.getText().toString();
            realName = editName.getText().toString();

            List<String> value = new LinkedList<>();
            value.add(openid);
            value.add(editPhone.getText().toString());
            value.add(editName.getText().toString());
            // The server pairs keys and values by position, so both lists must keep the same order
            // and length.
            Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "bindaliaccount",key,value);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure sends no message, so the dialog stays open and the user
                    // gets no toast.
                    call.cancel();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        String result = response.body().string();
                        Log.e("绑定支付宝结果",result);
                        // Passing the body to handler moves the parsing and the toast onto the
                        // main thread, where handler was created along with the activity.
                        Message msg = handler.obtainMessage();
                        msg.what=1;
                        msg.obj=result;
                        handler.sendMessage(msg);
                    }else{
                        // A non-2xx reply is only closed; the dialog stays open and the account
                        // fields keep their unconfirmed values.
                        response.close();
                    }
                }
            });
        }

    }
    /**
     * Dispatches on msg.what: 1 closes the bind dialog and reports the result, 2 parses a wallet
     * reply to refresh the balance, and 3 reports the withdrawal result.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // The dialog closes whatever the status, so a rejected bind needs a new tap to
                    // retry.
                    dialog.dismiss();
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    if (resultBean.getStatus()==200){
                        ToastUtil.show(resultBean.getMsg());
                    }else{
                        ToastUtil.show(resultBean.getMsg());
                        aliAccount="";
                        realName="";
                    }
                    break;
                case 2:
                    // When the status is 200 the money value from data replaces the balance on
                    // screen. Otherwise the same body is parsed again as a ResultBean to get its
                    // message.
                    WalletBean walletBean = new Gson().fromJson(String.valueOf(msg.obj),WalletBean.class);
                    if (walletBean.getStatus()==200){
                        txtCash.setText(walletBean.getData().getMoney());
                    }else{
                        ResultBean resultBean1 = new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                        ToastUtil.show(resultBean1.getMsg());
                    }
                    break;
                case 3:
                    ResultBean resultBean2=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    // Both branches show the server's message, so success and failure differ only
                    // in what the server sent.
                    if (resultBean2.getStatus()==200){
                        ToastUtil.show(resultBean2.getMsg());
                    }else{
                        ToastUtil.show(resultBean2.getMsg());
                    }
                    break;

            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });
    /**
     * 支付宝提现
     */
    private void StartWith(){
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        key.add("mark");
        key.add("money");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add("1");
        value.add(txtOkCash.getText().toString());
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "withdraw",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result = response.body().string();
                    Log.e("提现结果:",result);
                    Message msg = handler.obtainMessage();
                    msg.what=3;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }else{
                    response.close();
                }
            }
        });

    }


    /**
     * Handles only the dialog views that BindDialog registered, so it assumes the dialog has
     * already been built.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_close_with_draw:
                dialog.dismiss();
                break;
            case R.id.txt_cash_sure:
                BindData();
                break;
        }

    }
}
