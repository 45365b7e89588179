/*
 * Lets the user check at most one of three toggle images and returns the choice to the calling
 * screen as a numeric code. A click on an unchecked image marks it and resets the other two, while
 * a click on a checked one clears it, and the shared permission field follows each change. Leaving
 * through the back row or the hardware back key sets result code 111 with that code as a string
 * extra and closes the screen.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.xiyou.util.ToastUtil;

public class DynamicSettActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.img_public_permission)
    ImageView imgPublic;
    @BindView(R.id.img_self_permission)
    ImageView imgSelf;
    @BindView(R.id.img_group_permission)
    ImageView imgGroup;
    @BindDrawable(R.drawable.icon_duih)
    Drawable drawableDH;
    @BindDrawable(R.drawable.icon_circle)
    Drawable drawableYQ;
    /**
     * On message 1 shows a completion toast and closes the screen; returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    ToastUtil.show("修改完成");
                    finish();
                    break;
            }
            return false;
        }
    });
    /**
     * Each flag is true while its image shows the circle drawable, and a click reads it to decide
     * between checking and unchecking.
     */
    private boolean blnPublic=true;
    private boolean blnSelf=true;
    private boolean blnGroup=true;
    /**
     * Code sent back to the caller: 0 when nothing is checked, 1 for the public image, 2 for self,
     * 3 for group; only the latest click decides it.
     */
    private int permission=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_sett);
        // Binding has to come after setContentView so the bound views exist; until then the view
        // and drawable fields are null.
        ButterKnife.bind(this);
        txtBackContent.setText("返回");
        txtCenter.setText("动态权限设置");
    }
    @OnClick({R.id.relative_public_back,R.id.img_public_permission,R.id.img_self_permission,R.id
            .img_group_permission})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.relative_public_back:
                // Result 111 carries the code as text, e.g. "2" after checking the self image, so
                // the caller has to parse it back to a number.
                setResult(111, new Intent().putExtra("permission",""+permission));
                finish();
                break;
            case R.id.img_public_permission:
                // Checking this image also resets self and group to the circle, which keeps at
                // most one image checked; a second click clears it and drops the code to 0.
                if (blnPublic) {
                    imgPublic.setImageDrawable(drawableDH);
                    blnPublic=false;
                    imgSelf.setImageDrawable(drawableYQ);
                    blnSelf=true;
                    imgGroup.setImageDrawable(drawableYQ);
                    blnGroup=true;
                    permission=1;
                }else {
                    imgPublic.setImageDrawable(drawableYQ);
                    blnPublic=true;
                    permission=0;
                }
                break;
            case R.id.img_self_permission:
                // Same pattern as the public image, with code 2 while checked and 0 after a second
                // click.
                if (blnSelf){
                    imgSelf.setImageDrawable(drawableDH);
                    blnSelf=false;
                    imgPublic.setImageDrawable(drawableYQ);
                    blnPublic=true;
                    imgGroup.setImageDrawable(drawableYQ);
                    blnGroup=true;
                    permission=2;
                }else {
                    imgSelf.setImageDrawable(drawableYQ);
                    blnSelf=true;
                    permission=0;
                }
                break;
            case R.id.img_group_permission:
                // Same pattern again, with code 3 while checked and 0 after a second click.
                if (blnGroup){
                    imgPublic.setImageDrawable(drawableYQ);
                    blnPublic=true;
                    imgGroup.setImageDrawable(drawableDH);
                    blnGroup=false;
                    imgSelf.setImageDrawable(drawableYQ);
                    blnSelf=true;
                    permission=3;
                }else {
                    imgGroup.setImageDrawable(drawableYQ);
                    blnGroup=true;
                    permission=0;
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as the back row, and super.onKeyDown is skipped for
        // it, so the default back handling does not run on top of finish().
        if (keyCode==KeyEvent.KEYCODE_BACK){
            setResult(111, new Intent().putExtra("permission",""+permission));
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
