/*
 * Shows a screen titled 投诉群 whose only click action is the back button, which closes it. initData
 * reads the stored openid and the "group" intent extra into fields.
 */
package com.fennora.xiyou.main;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.xiyou.util.MemoryBean;

public class ComplaintActivity extends LoadViewActivity {
    private String openid,groupID;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @Override
    public int initLayout() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initView() {
        txtBackContent.setText("投诉群");
    }

    @Override
    public void initData() {
        openid=MemoryBean.getBean().getString("openid","");
        // getStringExtra returns null when the caller did not put a "group" extra.
        groupID=getIntent().getStringExtra("group");
    }
    @OnClick(R.id.relative_public_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }
}
