/*
 * Shows a mobile phone verification screen that only sets its header title and closes on the back
 * button. ButterKnife.bind must follow setContentView, because it looks the views up in the
 * inflated layout.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 手机认证
 */
public class MobileAuthActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_authe);
        ButterKnife.bind(this);
        txtBackContent.setText("手机认证");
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
