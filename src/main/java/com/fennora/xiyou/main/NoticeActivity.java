package com.fennora.xiyou.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.retro_gson.NoticeMsgBean;
import com.fennora.xiyou.rxjava.RxJavaObservable;
import com.fennora.xiyou.util.MemoryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

/**
 * The notice hub. It shows a marker on each of three categories when the server flags them, and
 * opens the list for each.
 */
public class NoticeActivity extends AppCompatActivity {

    private String openid;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.img_notice_one)
    ImageView imgOne;
    @BindView(R.id.img_notice_two)
    ImageView imgTwo;
    @BindView(R.id.img_notice_three)
    ImageView imgThree;


    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recycler);
        // An empty string is used when no openid is stored. It is still sent as xyopenid.
        openid = MemoryBean.getBean().getString("openid", "");
        // Must follow setContentView, because binding searches the view tree already inflated.
        ButterKnife.bind(this);
        txtBackContent.setText("返回");
        txtCenter.setText("消息提醒");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from a category list queries the flags again.
        GetMessage();
    }


    @OnClick({R.id.relative_public_back, R.id.relative_notice_one, R.id.relative_notice_two, R.id.relative_notice_three})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:    //返回键
                finish();
                break;
            case R.id.relative_notice_one:  //有约列表
                startActivity(new Intent(NoticeActivity.this, NoticeFriendActivity.class));
                break;
            case R.id.relative_notice_two:  //拼团列表
                startActivity(new Intent(NoticeActivity.this, NoticeCollageActivity.class));
                break;
            case R.id.relative_notice_three:  //圈子活动
                startActivity(new Intent(NoticeActivity.this, NoticeRemindActivity.class));
                break;
        }
    }

    /**
     * Posts xyopenid=openid to "messagestatus". The key and arg lists are paired by index.
     */
    private void GetMessage() {
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        List<String> arg = new LinkedList<>();
        arg.add(openid);
        // The request runs on an io thread. The result is delivered on the main thread because
        // accept touches views.
        RxJavaObservable.getObservable("messagestatus", key, arg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        NoticeMsgBean bean = new Gson().fromJson(data, NoticeMsgBean.class);
                        // Only status 200 changes anything. A flag of 1 shows its marker. Nothing
                        // here hides a marker, so one shown earlier stays visible on later
                        // resumes.
                        if (bean.getStatus() == 200) {
                            if (bean.getData().getYouyou() == 1) {
                                imgOne.setVisibility(View.VISIBLE);
                            }
                            if (bean.getData().getPintuan() == 1) {
                                imgTwo.setVisibility(View.VISIBLE);
                            }
                            if (bean.getData().getHuodong() == 1) {
                                imgThree.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("NoticeActivity", "messagestatus", throwable);
                    }
                });
    }

}
