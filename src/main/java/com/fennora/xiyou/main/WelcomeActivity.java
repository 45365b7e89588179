/*
 * onCreate shows activity_welcome and wires txt_welcome_enter so a tap starts MainActivity and
 * finishes this page.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * First-launch welcome page (Splash2Activity opens it once); its enter button opens MainActivity.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.txt_welcome_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                // Finishing here means pressing back in MainActivity does not return to the
                // welcome page.
                finish();
            }
        });
    }
}
