/*
 * Shows one image, given as the "img" Intent extra string, in a zoomable PhotoView that Glide
 * loads.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

//查看大图
public class LookImageActivity extends AppCompatActivity {
    private PhotoView look;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("img");
        setContentView(R.layout.activity_look_image);
        look = (PhotoView) findViewById(R.id.look_image);
        // Glide.with(this) ties the load to this activity's lifecycle, so it is cleared when the
        // activity is destroyed.
        Glide.with(this).load(path).into(look);
    }
}
