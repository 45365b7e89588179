/*
 * In onCreate, the enter Runnable is posted with a 1000 ms delay on a Handler created on the main
 * thread. When it runs, it starts MainActivity and finishes this screen. onDestroy removes the
 * pending callback, so leaving early does not start MainActivity later.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

/**
 * Splash shown on later launches: after one second it opens MainActivity and finishes.
 */
public class Splash3Activity extends AppCompatActivity {

    private Handler handler = new Handler();

    private Runnable enter = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(Splash3Activity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash3);
        handler.postDelayed(enter, 1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(enter);
        super.onDestroy();
    }
}
