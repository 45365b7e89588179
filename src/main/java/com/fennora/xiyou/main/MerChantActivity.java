/*
 * Shows a static merchant cooperation page: it inflates its layout and sets the header title, and
 * initData loads nothing.
 */
package com.fennora.xiyou.main;

import android.widget.TextView;

import butterknife.BindView;

/**
 * 商户合作
 */
public class MerChantActivity extends LoadViewActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;

    @Override
    public int initLayout() {
        return R.layout.activity_mer_chant;
    }

    @Override
    public void initView() {
        txtBackContent.setText("商户合作");
    }

    @Override
    public void initData() {

    }
}
