/*
 * A menu screen. onCreate registers the activity itself as the click listener for the back row and
 * six text entries. onClick switches on the tapped view's id, and either finishes or starts one of
 * six activities. Each Intent carries only its target class, and this activity is not finished, so
 * it stays on the back stack under each page it opens.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * "其他" from the me tab: a list leading to the phone and WeChat verification pages, the feedback
 * form, the about page, expert certification and merchant cooperation (the me tab hides its own
 * entries for the last two).
 */
public class OtherActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        // Each id here must exist in activity_other, or findViewById returns null and
        // setOnClickListener throws NullPointerException.
        findViewById(R.id.relative_public_back).setOnClickListener(this);
        findViewById(R.id.txt_other_mobile).setOnClickListener(this);
        findViewById(R.id.txt_other_wx).setOnClickListener(this);
        findViewById(R.id.txt_other_opinion).setOnClickListener(this);
        findViewById(R.id.txt_other_about).setOnClickListener(this);
        findViewById(R.id.txt_other_a_man).setOnClickListener(this);
        findViewById(R.id.txt_other_merchant).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id with no case here, such as one newly added to the layout, falls through and the
        // tap does nothing.
        switch (v.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_other_mobile:
                startActivity(new Intent(this, MobileAuthActivity.class));
                break;
            case R.id.txt_other_wx:
                startActivity(new Intent(this, WxAuthActivity.class));
                break;
            case R.id.txt_other_opinion:
                startActivity(new Intent(this, OpinionActivity.class));
                break;
            case R.id.txt_other_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.txt_other_a_man:
                startActivity(new Intent(this, AManActivity.class));
                break;
            case R.id.txt_other_merchant:
                startActivity(new Intent(this, MerChantActivity.class));
                break;
        }
    }
}
