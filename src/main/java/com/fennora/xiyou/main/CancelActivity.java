/*
 * Screen for cancelling an activity with a written reason. onCreate reads the "actid" extra as hid
 * and the stored openid. Submitting checks that the reason has at least 10 characters, then posts
 * Xyopenid, Hid and Reason to cancelhuodong. The OkHttp callback passes the reply body to the
 * handler as message 1, and the handler toasts the message it contains.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.fragment_type.WholeDataBean;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

// 取消活动
public class CancelActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.edit_appeal_reason)
    EditText editText;
    private String hid;
    private String openid;
    /**
     * Every reply body reaches here; the server's msg text is toasted.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    // Both branches show the same msg field, so success and failure differ only in
                    // the text the server sends.
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);
        // hid is null if the intent has no "actid" extra.
        hid=getIntent().getStringExtra("actid");
        openid = MemoryBean.getBean().getString("openid","");
        // Binding comes after setContentView, because ButterKnife looks the views up in the
        // installed layout.
        ButterKnife.bind(this);
        txtBackContent.setText("取消活动");
    }

    private void CancelLink() {
        List<String> key = new LinkedList<>();
        // The keys are sent exactly as written here, capitals included, and each is paired with
        // the value at the same position.
        key.add("Xyopenid");
        key.add("Hid");
        key.add("Reason");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(hid);
        // The reason is read when the request is built, so it is the text at the moment of
        // submitting.
        value.add(editText.getText().toString());
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "cancelhuodong", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure no message is posted and nothing is shown to the user.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs off the main thread. The body is parsed here only to log a success; the
                // handler, on the main thread, parses it again and shows the server's message.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    WholeDataBean dataBean = new Gson().fromJson(result, WholeDataBean.class);
                    if (dataBean.getStatus() == 200) {
                        Log.e("取消活动@@@@@", result);
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // On a non-success status the response is closed and no toast appears.
                    response.close();
                }
            }
        });
    }

    @OnClick({R.id.relative_public_back, R.id.txt_commit_report_reason})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_commit_report_reason:
                // Empty input fails this check and the length check below, so both toasts are
                // shown and no request is sent.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.show("必须填写理由，且不少于10个字");
                }
                // length counts characters, so 10 Chinese characters pass. For example, 9
                // characters show a toast and 10 send the request.
                if(editText.getText().toString().length()<10){
                    ToastUtil.show("理由不少于10个字");
                }else{
                    CancelLink();
                }
                break;
            case R.id.relative_public_back:
                finish();
                break;
        }
    }
}
