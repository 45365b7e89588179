/*
 * Shows one of four agreement texts, picked by the "term" intent extra. initView reads the extra
 * and sets both title views from it. initData posts that same term, with a fixed system value, to
 * the "terms" endpoint. The OkHttp callback passes the raw JSON body to the handler, which parses
 * it and renders its data as HTML when the status is 200. The loading view is shown before the
 * request and dismissed on every outcome, and initData depends on term having been set by
 * initView.
 */
package com.fennora.xiyou.main;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ServiceAgreeBean;
import com.fennora.xiyou.retrofit.BaseUrl;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceAgreeActivity extends LoadViewActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.text_service_agree)
    TextView txtAgree;
    @BindView(R.id.txt_servie)
    TextView txtService;

    private String term;

    /**
     * Created when the activity is constructed, so it runs on that thread's looper; this lets the
     * network callback hand results to the views without touching them from the OkHttp thread.
     */
    private Handler handler = new android.os.Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj holds the whole response body as a string, and what 1 is the only
                    // code handled; any other message is ignored.
                    ServiceAgreeBean agreeBean = new Gson().fromJson(String.valueOf(msg.obj), ServiceAgreeBean.class);
                    if (agreeBean.getStatus() == 200) {
                        // Any status other than 200 leaves the agreement text view as the layout
                        // left it.
                        txtAgree.setText(Html.fromHtml(agreeBean.getData()));
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public int initLayout() {
        return R.layout.activity_service_agree;
    }

    @Override
    public void initView() {
        txtBackContent.setText("返回");
        // The same value is sent as "mark" in initData; a value other than "1" to "4" leaves both
        // titles unset.
        term = getIntent().getStringExtra("term");
        switch (term) {
            case "1":
                txtCenter.setText("用户协议");
                txtService.setText("用户协议");
                break;
            case "2":
                txtCenter.setText("隐私政策");
                txtService.setText("隐私政策");
                break;
            case "3":
                txtCenter.setText("使用条款");
                txtService.setText("使用条款");
                break;
            case "4":
                txtCenter.setText("服务协议");
                txtService.setText("服务协议");
                break;
        }
    }

    @Override
    public void initData() {
        showLoadView();
        // The key and value lists are paired by index, so the request carries system=qianyou and
        // mark=term.
        List<String> key = new LinkedList<>();
        key.add("system");
        key.add("mark");
        List<String> value = new LinkedList<>();
        value.add("qianyou");
        value.add(term);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "terms", key, value);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // A failed request only hides the loader, and the agreement area stays empty.
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the callback thread and only the string is handed to the
                    // handler.
                    disMiss();
                    String result = response.body().string();
                    Log.e("服务协议:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // The body is never read on this path, so the response is closed here to
                    // release it.
                    response.close();
                    disMiss();
                }
            }
        });
    }

}
