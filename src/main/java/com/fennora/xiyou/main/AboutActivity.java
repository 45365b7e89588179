/*
 * Shows a static about screen: it binds the header and text views, fills the title and two body
 * texts, and finishes when the back area is tapped.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;

    @BindView(R.id.txt_about_one)
    TextView txtOne;
    @BindView(R.id.txt_about_two)
    TextView txtTwo;
    @BindView(R.id.txt_about_three)
    TextView txtThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        txtBackContent.setText("返回");
        txtCenter.setText("关于我们");

        // Html.fromHtml turns the font tag into a colored span, so only the quoted name at the
        // front takes the given color and the rest keeps the view's default.
        txtOne.setText(Html.fromHtml("<font color='#3DD186'>"+"\"芊游\""+"</font>主要是一款拓展社交圈的软件，让我们在线下就能交友，而不仅仅局限于线上。"));
        txtTwo.setText("人品值分为————待提升、一般、良好、优秀、卓越。每当参加活动成功，就会相对提升我们的人品值");

    }

    @OnClick({R.id.relative_public_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }
}
