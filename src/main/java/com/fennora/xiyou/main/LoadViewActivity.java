package com.fennora.xiyou.main;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.view.LoadView;

import butterknife.ButterKnife;

/**
 * Base of the screens that return their layout from initLayout(). onCreate sets that layout,
 * binds ButterKnife, registers the screen with AppManager, then calls initView() and initData().
 * showLoadView()/disMiss() show and close one blocking loading dialog per screen; both may be
 * called from OkHttp threads.
 */
abstract public class LoadViewActivity extends AppCompatActivity {

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        dialog = LoadView.LoadView2(this);
        initView();
        initData();
    }

    /**
     * Returns the layout resource id passed to setContentView.
     */
    abstract public int initLayout();

    abstract public void initView();

    abstract public void initData();

    public void showLoadView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    dialog.show();
                }
            }
        });
    }

    public void disMiss() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Views stay bound after this (no unbind): replies that arrive after the screen closed still
     * reach the subclasses' handlers, which touch the bound fields.
     */
    @Override
    protected void onDestroy() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
