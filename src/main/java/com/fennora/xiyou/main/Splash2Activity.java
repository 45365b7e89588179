/*
 * Splash screen that waits one second on a background thread, then on the main thread opens
 * WelcomeActivity on the first launch or Splash3Activity otherwise, and closes itself. The
 * first-launch flag is read once in onCreate from MemoryBean's preferences and is cleared when the
 * welcome screen is opened.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.fennora.xiyou.util.MemoryBean;

public class Splash2Activity extends AppCompatActivity {
    private boolean welcome;
    private SharedPreferences sbean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sbean=MemoryBean.getBean();
        // A missing key counts as a first launch.
        welcome=sbean.getBoolean("welcome",true);
        Enter();
    }
    /**
     * 进入页面
     * */
    private void Enter() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait happens off the main thread so the UI is not blocked; if the thread
                    // is interrupted, no message is sent and the screen stays.
                    Thread.sleep(1000);
                    handler.sendMessage(new Message());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * 异步消息处理机制
     * */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (welcome){
                startActivity(new Intent(Splash2Activity.this,WelcomeActivity.class));
                // apply saves asynchronously; the next launch reads false and goes to
                // Splash3Activity.
                sbean.edit().putBoolean("welcome",false).apply();
                finish();
            }else {
                startActivity(new Intent(Splash2Activity.this,Splash3Activity.class));
                finish();
            }
            return false;
        }
    });
}
