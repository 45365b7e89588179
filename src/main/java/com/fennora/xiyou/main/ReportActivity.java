/*
 * Lets a user report another user. The launching intent supplies the two ids, and one of two
 * buttons picks the report category. A bottom dialog then offers four reasons for that category,
 * and the confirm view posts the chosen one to the server. `tag` decides which half of
 * StringUtil.reason is shown and sent, and `reasonString` keeps the picked reason between clicks.
 * The response is handed to `handler`, which toasts and closes the screen on status 200.
 * showLoadView and disMiss from LoadViewActivity wrap the request.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.StringUtil;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 举报
 */
public class ReportActivity extends LoadViewActivity implements View.OnClickListener {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;

    //dialog
    private Dialog dialog;
    /**
     * Reassigned by every commitDialog call; onClick and switchTxt work on the views of the most
     * recent dialog.
     */
    private TextView txt_1, txt_2, txt_3, txt_4;
    private TextView txtReason;

    private String openid;
    private String userId;
    private int tag;  // 1 线上 2 线下
    /**
     * Runs on the main thread. On status 200 it shows the server message and finishes the
     * activity; otherwise it shows the message and stays open.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        finish();
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Empty until a reason is picked, and the confirm click refuses to post while it is empty. It
     * is not reset when a new dialog opens, so a reason picked earlier still counts.
     */
    private String reasonString = "";
    /**
     * Holds the option views added by commitDialog. switchTxt resets every entry before
     * highlighting one.
     */
    private List<TextView> textViews = new LinkedList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        // Expects a String[] extra "report" with at least two entries. [0] is sent as Fromxyopenid
        // and [1] as Toxyopenid. A missing extra throws here.
        String[] s = getIntent().getStringArrayExtra("report");
        openid = s[0];
        userId = s[1];

        txtBackContent.setText("返回");
        txtCenter.setText("举报");
    }

    @Override
    public void initData() {

    }

    /**
     * 上传数据到后台
     */
    private void LinkData() {
        showLoadView();
        // Keys and values are parallel lists paired by index. Style is "1" for tag 1 and "2" for
        // any other value, including the unset 0.
        List<String> key = new LinkedList<>();
        key.add("Fromxyopenid");
        key.add("Toxyopenid");
        key.add("Style");
        key.add("Content");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(userId);
        if (tag == 1) {
            value.add("1");
        } else {
            value.add("2");
        }
        value.add(reasonString);

        // Both callbacks run on an OkHttp worker thread, so the body text is passed to `handler`
        // instead of being parsed and shown here.
        OkHttpUtil.OkPost(BaseUrl.baseLink + "inform", key, value).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                } else {
                    // A non-2xx response is closed, with no toast shown.
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * Each category button records its tag before calling commitDialog, so the dialog shows that
     * category's reasons.
     */
    @OnClick({R.id.relative_public_back, R.id.txt_online_chat, R.id.txt_under_line})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_online_chat:
                tag = 1;
                commitDialog();
                break;
            case R.id.txt_under_line:
                tag = 2;
                commitDialog();
                break;
        }
    }

    /**
     * Builds a new bottom dialog on each call. The four options are filled from StringUtil.reason:
     * indices 0 to 3 for tag 1 and 4 to 7 for tag 2. The activity itself is the click listener for
     * the options and the confirm view.
     */
    private void commitDialog() {
        dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.public_report_dialog, null);
        txt_1 = (TextView) view.findViewById(R.id.txt_report_reason_1);
        txt_2 = (TextView) view.findViewById(R.id.txt_report_reason_2);
        txt_3 = (TextView) view.findViewById(R.id.txt_report_reason_3);
        txt_4 = (TextView) view.findViewById(R.id.txt_report_reason_4);
        txtReason = (TextView) view.findViewById(R.id.txt_commit_report_reason);

        if (tag == 1) {
            txt_1.setText(StringUtil.reason[0]);
            txt_2.setText(StringUtil.reason[1]);
            txt_3.setText(StringUtil.reason[2]);
            txt_4.setText(StringUtil.reason[3]);
        }
        if (tag == 2) {
            txt_1.setText(StringUtil.reason[4]);
            txt_2.setText(StringUtil.reason[5]);
            txt_3.setText(StringUtil.reason[6]);
            txt_4.setText(StringUtil.reason[7]);
        }
        textViews.add(txt_1);
        textViews.add(txt_2);
        textViews.add(txt_3);
        textViews.add(txt_4);

        txt_1.setOnClickListener(this);
        txt_2.setOnClickListener(this);
        txt_3.setOnClickListener(this);
        txt_4.setOnClickListener(this);
        txtReason.setOnClickListener(this);


        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * First sets every option to size 15 and #ACACAC, then the chosen one to size 18 and #000000.
     * Indices 1 to 4 match txt_1 to txt_4; any other value leaves all options unselected.
     */
    private void switchTxt(int index) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextSize(15);
            textViews.get(i).setTextColor(Color.parseColor("#ACACAC"));
        }
        switch (index) {
            case 1:
                txt_1.setTextColor(Color.parseColor("#000000"));
                txt_1.setTextSize(18);
                break;
            case 2:
                txt_2.setTextColor(Color.parseColor("#000000"));
                txt_2.setTextSize(18);
                break;
            case 3:
                txt_3.setTextColor(Color.parseColor("#000000"));
                txt_3.setTextSize(18);
                break;
            case 4:
                txt_4.setTextColor(Color.parseColor("#000000"));
                txt_4.setTextSize(18);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Option n stores reason[n-1] under tag 1 and reason[n+3] under tag 2, the same indices
        // commitDialog displayed. For example, option 3 under tag 2 stores reason[6].
        switch (v.getId()) {
            case R.id.txt_report_reason_1:
                switchTxt(1);
                if (tag == 1) {
                    reasonString = StringUtil.reason[0];
                }
                if (tag == 2) {
                    reasonString = StringUtil.reason[4];
                }
                break;
            case R.id.txt_report_reason_2:
                switchTxt(2);
                if (tag == 1) {
                    reasonString = StringUtil.reason[1];
                }
                if (tag == 2) {
                    reasonString = StringUtil.reason[5];
                }
                break;
            case R.id.txt_report_reason_3:
                switchTxt(3);
                if (tag == 1) {
                    reasonString = StringUtil.reason[2];
                }
                if (tag == 2) {
                    reasonString = StringUtil.reason[6];
                }
                break;
            case R.id.txt_report_reason_4:
                switchTxt(4);
                if (tag == 1) {
                    reasonString = StringUtil.reason[3];
                }
                if (tag == 2) {
                    reasonString = StringUtil.reason[7];
                }
                break;

            // LinkData starts the request and the dialog closes right away. The result arrives
            // later through `handler`.
            case R.id.txt_commit_report_reason:
                if (reasonString.equals("")) {
                    ToastUtil.show("请选择举报原因");
                    return;
                } else {
                    LinkData();
                    dialog.dismiss();
                }
                break;
        }
    }
}
