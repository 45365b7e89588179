/*
 * Lets the user write a comment for one activity and rate two things on five hearts each before
 * posting it. Tapping heart n in a row paints hearts 1 to n red and the rest gray, and stores n in
 * valu or ren. Submit checks the text, then valu, then ren, and calls LinkData only when all three
 * are set. handler parses the POST reply on the main thread. A 200 status shows the server message
 * and closes the screen, and any other status only shows the message.
 */
package com.fennora.xiyou.main;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.BindViews;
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
import okhttp3.Callback;
import okhttp3.Response;

public class CommentActivity extends LoadViewActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    /**
     * Hearts in the order of the ids, with index 0 as the first heart; LeValue depends on this
     * order.
     */
    @BindViews({R.id.img_comment_le_1, R.id.img_comment_le_2, R.id.img_comment_le_3, R.id.img_comment_le_4, R.id.img_comment_le_5})
    List<ImageView> imageAct;
    /**
     * The second row of hearts, in the same order, used by RenValue.
     */
    @BindViews({R.id.img_comment_le_11, R.id.img_comment_le_22, R.id.img_comment_le_33, R.id.img_comment_le_44, R.id.img_comment_le_55})
    List<ImageView> imagePeople;
    @BindDrawable(R.drawable.icon_heart_gray)
    Drawable gray;
    @BindDrawable(R.drawable.icon_heart_red)
    Drawable red;
    @BindView(R.id.edit_comment_content)
    EditText editContent;
    /**
     * Each stays 0 until a heart in its row is tapped, because int fields start at 0; after that
     * it is 1 to 5.
     */
    private int valu, ren;
    /**
     * hid is read from the "actid" string extra and sent as Hid.
     */
    private String hid, openid;

    @Override
    public int initLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        txtBackContent.setText("\u8fd4\u56de");
        txtCenter.setText("\u53d1\u8868\u8bc4\u8bba");
        hid = getIntent().getStringExtra("actid");
        openid = MemoryBean.getBean().getString("openid", "");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.relative_public_back, R.id.img_comment_le_1, R.id.img_comment_le_2, R.id.img_comment_le_3,
            R.id.img_comment_le_4, R.id.img_comment_le_5, R.id.img_comment_le_11, R.id.img_comment_le_22,
            R.id.img_comment_le_33, R.id.img_comment_le_44, R.id.img_comment_le_55, R.id.txt_comment_commit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.img_comment_le_1:
                // Paints first, then stores the rating; for heart 3 the first three turn red and
                // valu becomes 3, and a later tap in the same row replaces it.
                LeValue(1);
                valu = 1;
                break;
            case R.id.img_comment_le_2:
                LeValue(2);
                valu = 2;
                break;
            case R.id.img_comment_le_3:
                LeValue(3);
                valu = 3;
                break;
            case R.id.img_comment_le_4:
                LeValue(4);
                valu = 4;
                break;
            case R.id.img_comment_le_5:
                LeValue(5);
                valu = 5;
                break;
            case R.id.img_comment_le_11:
                // Same scheme for the second row, stored in ren; the two rows do not affect each
                // other.
                RenValue(1);
                ren = 1;
                break;
            case R.id.img_comment_le_22:
                RenValue(2);
                ren = 2;
                break;
            case R.id.img_comment_le_33:
                RenValue(3);
                ren = 3;
                break;
            case R.id.img_comment_le_44:
                RenValue(4);
                ren = 4;
                break;
            case R.id.img_comment_le_55:
                RenValue(5);
                ren = 5;
                break;
            case R.id.txt_comment_commit:
                // A rating of 0 means no heart has been tapped yet
                if (TextUtils.isEmpty(editContent.getText().toString())) {
                    ToastUtil.show("\u8bf7\u586b\u5199\u8bc4\u8bba\u5185\u5bb9");
                } else if (valu == 0) {
                    ToastUtil.show("\u8bf7\u9009\u62e9\u6e38\u4e50\u503c");
                } else if (ren == 0) {
                    ToastUtil.show("\u8bf7\u7ed9\u53d1\u8d77\u4eba\u6253\u5206");
                } else {
                    LinkData();
                }
                break;
        }
    }

    /**
     * Sends five form fields; Funnumber carries valu and FUNUM carries ren as decimal strings,
     * e.g. "4" and "2".
     */
    private void LinkData() {
        showLoadView();
        // Keys and values are added in matching order, key i beside value i.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Content");
        key.add("Hid");
        key.add("Funnumber");
        key.add("FUNUM");
        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(editContent.getText().toString());
        value.add(hid);
        value.add(valu + "");
        value.add(ren + "");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "evaluate", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only the loading view is hidden; the typed text and ratings stay, so
                // the user can submit again.
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // string() consumes and closes the body.
                    String result = response.body().string();
                    Log.e("\u672a\u8bc4\u8bba", result);
                    // Posts to handler so the toast and finish run on the main thread.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // Closing the response frees the connection after a non-2xx reply.
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * Bound to the thread that builds the activity, the main thread; returning false lets the
     * Handler's own handleMessage run too.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        // The screen closes only after a 200 status, so a rejected comment can be
                        // edited and sent again.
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
     * Resets every heart to gray, then paints indices 0 to count-1 red, so lowering a rating also
     * clears the higher hearts; for count 2 hearts 0 and 1 are red. A count above the list size
     * makes get throw, and the callers pass only 1 to 5.
     */
    private void LeValue(int count) {
        for (int j = 0; j < imageAct.size(); j++) {
            imageAct.get(j).setImageDrawable(gray);
        }
        for (int z = 0; z < count; z++) {
            imageAct.get(z).setImageDrawable(red);
        }
    }

    /**
     * Works like LeValue for the second row of hearts.
     */
    private void RenValue(int count) {
        for (int j = 0; j < imagePeople.size(); j++) {
            imagePeople.get(j).setImageDrawable(gray);
        }
        for (int z = 0; z < count; z++) {
            imagePeople.get(z).setImageDrawable(red);
        }
    }
}
