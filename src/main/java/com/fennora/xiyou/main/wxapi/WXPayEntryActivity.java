/*
 * Shows a payment result screen that reports a WeChat Pay outcome as a toast. It closes itself on
 * failure, on cancellation or when the back area is tapped. onCreate binds the views before
 * setting the back label, and onResp maps the response code to a message.
 */
package com.fennora.xiyou.main.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.xiyou.main.R;
import com.fennora.xiyou.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

//微信支付回调Activity
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler
{
    @BindView(R.id.public_txt_back_content) TextView txtBack;//退出文本

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);

        // Binding must follow setContentView, or txtBack stays null and the setText call below
        // throws.
        ButterKnife.bind(this);

        txtBack.setText("返回");
    }

    //注册点击事件
    @OnClick(R.id.relative_public_back) void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.relative_public_back://返回
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq req)
    {

    }

    //在支付时才会触发
    @Override
    public void onResp(BaseResp resp)
    {
        String result = "";
        // Success keeps the screen open. Any code other than 0, -1 or -2 leaves result as the
        // empty string that is passed to ToastUtil.show, and the screen stays open.
        switch (resp.errCode)
        {
            case 0://支付成功
                result = "支付成功";
                break;
            case -1://支付失败
                result = "支付失败,请重试";
                finish();
                break;
            case -2://用户取消了支付
                result = "您取消了支付";
                finish();
                break;
        }
        ToastUtil.show(result);
    }
}
