/*
 * Screen where the user types a free-text suggestion and posts it, together with the stored
 * openid, to the server's suggesting endpoint. LoadViewActivity supplies the layout hook, the
 * initView and initData steps and the loading overlay. initView reads the openid before any click
 * can send it. The confirm text checks the input, LinkData posts it on an OkHttp background
 * thread, and the callback hands either the body or a failure code to handler. handler shows the
 * server message on the main thread and closes the screen only when the status is 200.
 */
package com.fennora.xiyou.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.R;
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

public class OpinionActivity extends LoadViewActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.edit_opinion_content)
    EditText editContent;

    /**
     * Read once in initView from MemoryBean; it is the empty string when no openid is stored, and
     * in that case it is still sent as is.
     */
    private String openid;

    @Override
    public int initLayout() {
        return R.layout.activity_opinion;
    }

    @Override
    public void initView() {

        txtBackContent.setText("返回");
        txtCenter.setText("意见反馈");
        txtRight.setText("确定");

        openid = MemoryBean.getBean().getString("openid", "");
    }

    @Override
    public void initData() {

    }

    /**
     * Both the back row and the right title text route here. The submit path only checks that the
     * content is non-empty, so text made only of spaces still passes.
     */
    @OnClick({R.id.relative_public_back, R.id.public_txt_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.public_txt_right:
                if (TextUtils.isEmpty(editContent.getText().toString())) {
                    ToastUtil.show("请填写内容");
                } else {
                    LinkData();
                }
                break;
        }
    }

    /**
     * Builds the form as two parallel lists paired by index (xyopenid with openid, content with
     * the typed text), so a new field must be appended to both lists at the same position. The
     * loading view is shown first, and every branch of the callback hides it again.
     */
    private void LinkData() {
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        key.add("content");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(editContent.getText().toString());

        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "suggesting", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
                // The callback runs off the main thread, so a failure is passed to handler as
                // what=2 instead of being shown here.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // The body is read here on the network thread, and only the resulting string
                    // crosses to handler as msg.obj.
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-successful reply is closed and dropped: the overlay goes away but no
                    // message is shown.
                    response.close();
                    disMiss();
                }
            }
        });

    }

    /**
     * Created during field initialisation with the Handler constructor that takes no Looper, so it
     * uses the looper of the thread building the activity, the main thread. what=1 carries the raw
     * JSON body and what=2 has no payload.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    // Only status 200 closes the screen; any other status shows the server's
                    // message and keeps the typed text for another try.
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        finish();
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                case 2:
                    ToastUtil.show("网络异常，请重试");
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards, and a plain
            // Handler does nothing there.
            return false;
        }
    });
}
