/*
 * Displays the activity_much_view layout in onCreate with no further setup or behaviour.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MuchViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_much_view);
    }
}
