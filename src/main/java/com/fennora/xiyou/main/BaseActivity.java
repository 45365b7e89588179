/*
 * Abstract base screen that puts up the subclass's layout, binds ten text views and ten icons
 * through ButterKnife, and sets up a loading dialog that the user cannot cancel. Each icon is
 * sized to 100 by 100 pixels and drawn above its matching text, txtMain1 through txtMain10. A
 * subclass supplies the layout through initLayout, which runs first, and finishes its own setup in
 * initView, which runs last. showLoadView and disMiss show and hide the one dialog, and onDestroy
 * dismisses it and drops it.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

abstract public class BaseActivity extends AppCompatActivity {
    @BindDrawable(R.mipmap.icon_desk)
    Drawable drawable1;
    @BindDrawable(R.mipmap.icon_adven)
    Drawable drawable2;
    @BindDrawable(R.mipmap.icon_movie)
    Drawable drawable3;
    @BindDrawable(R.mipmap.icon_food)
    Drawable drawable4;
    @BindDrawable(R.mipmap.ktv)
    Drawable drawable5;
    @BindDrawable(R.mipmap.icon_game)
    Drawable drawable6;
    @BindDrawable(R.mipmap.icon_sport)
    Drawable drawable7;
    @BindDrawable(R.mipmap.icon_excur)
    Drawable drawable8;
    @BindDrawable(R.mipmap.icon_show)
    Drawable drawable9;
    @BindDrawable(R.mipmap.icon_other)
    Drawable drawable10;
    @BindView(R.id.txtMain1)
    TextView txt1;
    @BindView(R.id.txtMain2)
    TextView txt2;
    @BindView(R.id.txtMain3)
    TextView txt3;
    @BindView(R.id.txtMain4)
    TextView txt4;
    @BindView(R.id.txtMain5)
    TextView txt5;
    @BindView(R.id.txtMain6)
    TextView txt6;
    @BindView(R.id.txtMain7)
    TextView txt7;
    @BindView(R.id.txtMain8)
    TextView txt8;
    @BindView(R.id.txtMain9)
    TextView txt9;
    @BindView(R.id.txtMain10)
    TextView txt10;
    /**
     * One per instance, so showLoadView or disMiss acts only on this screen's own dialog.
     */
    private Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout returned here must contain all ten txtMain views, because the bind call that
        // follows looks each one up as required.
        setContentView(initLayout());
        // Binding has to come after setContentView, since the views are searched for in the
        // window's decor view.
        ButterKnife.bind(this);
        dialog = new Dialog(this, R.style.styletest);
        // The loading layout's root is cast to RelativeLayout, so dialog_load must have a
        // RelativeLayout at its root.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_load, null);
        dialog.setContentView(view);
        // The back key cannot close the dialog; only disMiss or onDestroy hides it.
        dialog.setCancelable(false);
        // setCompoundDrawables draws each drawable at its current bounds, so the bounds are set
        // before the icons are attached. Without them an icon would have no size.
        drawable1.setBounds(0, 0, 100, 100);
        drawable2.setBounds(0, 0, 100, 100);
        drawable3.setBounds(0, 0, 100, 100);
        drawable4.setBounds(0, 0, 100, 100);
        drawable5.setBounds(0, 0, 100, 100);
        drawable6.setBounds(0, 0, 100, 100);
        drawable7.setBounds(0, 0, 100, 100);
        drawable8.setBounds(0, 0, 100, 100);
        drawable9.setBounds(0, 0, 100, 100);
        drawable10.setBounds(0, 0, 100, 100);
        // Only the top slot is filled, so the icon sits above the text; the left, right and bottom
        // slots stay empty.
        txt1.setCompoundDrawables(null, drawable1, null, null);
        txt2.setCompoundDrawables(null, drawable2, null, null);
        txt3.setCompoundDrawables(null, drawable3, null, null);
        txt4.setCompoundDrawables(null, drawable4, null, null);
        txt5.setCompoundDrawables(null, drawable5, null, null);
        txt6.setCompoundDrawables(null, drawable6, null, null);
        txt7.setCompoundDrawables(null, drawable7, null, null);
        txt8.setCompoundDrawables(null, drawable8, null, null);
        txt9.setCompoundDrawables(null, drawable9, null, null);
        txt10.setCompoundDrawables(null, drawable10, null, null);
        // Runs last, so a subclass's setup already sees bound views, finished icons and a ready
        // dialog.
        initView();
    }

    /**
     * Returns the layout resource id that onCreate passes to setContentView.
     */
    abstract public int initLayout();

    abstract public void initView();

    public void showLoadView() {
        dialog.show();
    }

    public void disMiss() {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make this step a no-op if it runs again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
