/*
 * Collects a review of an activity (text, a one-to-five heart rating and a happy or unhappy
 * verdict on the initiator) and posts it to the server's evaluate endpoint. Clicks fill the shared
 * fields valu and funum. The commit click checks the text, then valu, then funum before it calls
 * LinkData. LinkData sends two parallel key and value lists through OkHttp. Its background
 * callback hands the raw JSON to the main-thread handler as message 1, which parses it with Gson,
 * toasts the server message and closes the screen only on status 200.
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

/*
 * 评价的Activity
 * */
public class CommentBusinessActivity extends LoadViewActivity {
    /**
     * Built as a field initializer while the activity is constructed on the UI thread, so
     * handleMessage runs on that thread, where toasts and finish() are allowed; the OkHttp
     * callback posts here instead of touching the UI itself.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 1 is handled, which is the value set in LinkData's onResponse; any
            // other message passes through untouched.
            switch (msg.what){
                case 1:
                    //获取返回的JSON
                    ResultBean resultBean=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    // Status 200 is the only success case: the message is toasted and the screen
                    // closes. Any other status toasts the message and keeps the screen open so the
                    // user can submit again.
                    if(resultBean.getStatus()==200){
                        ToastUtil.show(resultBean.getMsg());
                        //返回单子活动页:
                        finish();
                    }else{
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which by default does
            // nothing.
            return false;
        }
    });
    /*-----------------------------------提交参数-------------------------------------*/
    private String openid;
    /**
     * Activity id read from the "actid" intent extra and sent as Hid; it is null if the caller did
     * not set that extra.
     */
    private String hid;
    /**
     * Verdict on the initiator: "1" after the happy click and "2" after the unhappy click. Empty
     * means none is chosen yet, and that blocks submit.
     */
    private String funum = "";
    /**
     * Rating from 1 to 5 set by the heart clicks; the default 0 means no rating is chosen and
     * blocks submit.
     */
    private int valu;
    /*-----------------------------------控件-------------------------------------*/
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.edit_comment_content)
    EditText editContent;
    /**
     * Five hearts in rating order; LeValue relies on index z standing for rating z+1.
     */
    @BindViews({R.id.img_comment_le_1, R.id.img_comment_le_2, R.id.img_comment_le_3, R.id.img_comment_le_4, R.id.img_comment_le_5})
    List<ImageView> imageAct;
    @BindDrawable(R.drawable.bg_text_green)
    Drawable green;
    @BindDrawable(R.drawable.icon_heart_red)
    Drawable red;
    @BindDrawable(R.drawable.bg_text_gray)
    Drawable bgGray;
    @BindDrawable(R.drawable.icon_heart_gray)
    Drawable gray;
    @BindView(R.id.txt_commented_happy)
    TextView txtHappy;
    @BindView(R.id.txt_commented_no_happy)
    TextView txtNo;

    /*-----------------------------------布局初始化-------------------------------------*/
    @Override
    public int initLayout() {
        return R.layout.activity_comment_business;
    }

    @Override
    public void initView() {
        txtBackContent.setText("评价");
        hid = getIntent().getStringExtra("actid");
        //session中去取openid
        openid=MemoryBean.getBean().getString("openid","");
    }
    /*-----------------------------------点击切换图片-------------------------------------*/
    private void LeValue(int level) {
        //将所有图片变为灰色
        for (int j = 0; j < imageAct.size(); j++) {
            // Greys every heart first, so choosing a lower rating after a higher one clears the
            // hearts above it; for example, going from 4 to 2 greys hearts 3 and 4.
            imageAct.get(j).setImageDrawable(gray);
        }
        //在依次让图片变色
        for (int z = 0; z < level; z++) {
            // Colours the first level hearts. level must not exceed imageAct.size() (5) or get()
            // throws; the click handler only passes 1 to 5.
            imageAct.get(z).setImageDrawable(red);
        }
    }

    @Override
    public void initData() {

    }
    /*-----------------------------------评价的网络请求-------------------------------------*/
    private void LinkData(){
        showLoadView();
        // The key list and the value list are filled in the same order, so index i of one lines up
        // with index i of the other; a new field must go into both at the same position.
        List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        key.add("Content");
        key.add("Hid");
        key.add("Funnumber");
        key.add("FUNUM");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(editContent.getText().toString());
        value.add(hid);
        // The rating is sent as text; for example, valu 3 becomes "3".
        value.add(""+valu);
        value.add(funum);
            // The call is enqueued, so LinkData returns at once and the reply arrives on an OkHttp
            // worker thread.
            Call call = OkHttpUtil.OkPost(BaseUrl.baseLink+"evaluate", key, value);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a network failure the loading view is dismissed, but nothing is toasted
                    // and the screen stays open.
                    disMiss();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        disMiss();
                        //获取返回值
                        String result = response.body().string();
                        Log.e("未评论",result);
                        // The body string goes to the main-thread handler instead of being parsed
                        // here, because the toast and finish() in handleMessage touch the UI.
                        Message msg=handler.obtainMessage();
                        msg.what=1;
                        msg.obj=result;
                        handler.sendMessage(msg);
                    }else{
                        // On a non-2xx reply the body is closed to release the connection, and the
                        // user gets no message.
                        response.body().close();
                        disMiss();
                    }
                }
            });
    }

    /*-----------------------------------按钮点击事件-------------------------------------*/
    @OnClick({R.id.relative_public_back, R.id.img_comment_le_1, R.id.img_comment_le_2, R.id.img_comment_le_3, R.id.img_comment_le_4, R.id.img_comment_le_5, R.id.txt_comment_commit, R.id.txt_commented_no_happy, R.id.txt_commented_happy})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.img_comment_le_1:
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
            case R.id.txt_comment_commit:
                // The checks run in the order text, rating, verdict, so only the first missing
                // item is toasted; for example, with text and rating filled but no verdict, the
                // initiator-score prompt appears.
                if (TextUtils.isEmpty(editContent.getText().toString())) {
                    ToastUtil.show("请填写评论内容");
                } else if (valu == 0) {
                    ToastUtil.show("请选择游乐值");
                } else if (funum.equals("")) {
                    ToastUtil.show("请给发起人打分");
                } else {
                    //提交到服务器上去:
                    LinkData();
                }
                break;
            case R.id.txt_commented_no_happy:
                // Stores "2", highlights this button and greys the happy one, so only one verdict
                // appears selected; the happy case below mirrors this with "1".
                funum = "2";
                txtNo.setBackground(green);
                txtHappy.setBackground(bgGray);
                break;
            case R.id.txt_commented_happy:
                funum = "1";
                txtNo.setBackground(bgGray);
                txtHappy.setBackground(green);
                break;
        }
    }
}
