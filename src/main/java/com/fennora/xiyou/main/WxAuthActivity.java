/*
 * Shows a static screen whose header back label reads "微信认证"; the only behaviour is that tapping
 * the back area finishes the activity.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WxAuthActivity extends AppCompatActivity{
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_auth);
        ButterKnife.bind(this);
        txtBackContent.setText("微信认证");
    }
    @OnClick({R.id.relative_public_back
                     }
    )
    void OnClick(View view) {
        // Only the back area is bound, so every click that reaches here closes the screen.
        switch (view.getId()) {

            case R.id.relative_public_back:
                finish();
                break;


        }
    }

}
