package com.fennora.xiyou.bean;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

//设置banner的样式:图片地址用Glide加载
public class BannerStyle {

    /**
     * Gives the banner its image URLs and a Glide loader. The caller adds the click listener and
     * calls start(), which builds the pages.
     */
    public static void setBannerStyle(Banner banner, ArrayList<String> list_path) {
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        banner.setImages(list_path);
    }
}
