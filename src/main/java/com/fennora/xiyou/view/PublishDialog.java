/*
 * Shows a full-screen dialog whose two option rows and image animate in on show and animate out
 * before dismissal. show() plays the entrance. A tap on the background or the bottom bar, any key
 * press, or closeDialog plays the exit, which dismisses after a delay. One Handler times every
 * staggered step. Callers attach their own actions to the two rows through chainable setters.
 */
package com.fennora.xiyou.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennora.xiyou.main.R;

public class PublishDialog extends Dialog {
    /**
     * dear and under_line are the two animated option rows; parent and linear_bottom only close
     * the dialog.
     */
    private LinearLayout dear, under_line, linear_bottom;
    private ImageView image;
    private RelativeLayout parent;
    private Context context;
    private Handler handler;

    /**
     * The public constructor always applies the Open_Dialog_Style theme.
     */
    public PublishDialog(Context context) {
        this(context, R.style.Open_Dialog_Style);
    }

    private PublishDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Runs in the constructor, so the row setters work before show(). new Handler() binds to the
     * constructing thread's looper, so the dialog must be built on such a thread.
     */
    private void init() {
        handler = new Handler();
        setContentView(R.layout.release_open_dialog);
        parent = (RelativeLayout) findViewById(R.id.open_dialog_parent);
        under_line = (LinearLayout) findViewById(R.id.open_dialog_under_line);
        dear = (LinearLayout) findViewById(R.id.open_dialog_dear);
        linear_bottom = (LinearLayout) findViewById(R.id.open_dialog_bottom_linear);
        image = (ImageView) findViewById(R.id.open_dialog_image);
        linear_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outputDialog();
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outputDialog();
            }
        });
    }

    /**
     * Both rows start invisible so neither flashes before its animation. under_line slides in at
     * once and dear 200 ms later, which staggers the entrance.
     */
    private void inputDialog() {
        under_line.setVisibility(View.INVISIBLE);
        dear.setVisibility(View.INVISIBLE);
        parent.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.mainactivity_fade_in));
        image.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.image_exit_rotate));
        under_line.setVisibility(View.VISIBLE);
        under_line.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.mainactivity_push_bottom_in));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dear.setVisibility(View.VISIBLE);
                dear.startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.mainactivity_push_bottom_in));
            }
        }, 200);
    }


    /**
     * While showing, any key, including back, starts the exit animation and consumes the event.
     * Without this, the default handling would close the window with no animation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.isShowing()) {
            outputDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reverses the entrance: under_line slides out now, and dear 100 ms later. dismiss() waits 400
     * ms so the fade-out can play first.
     */
    private void outputDialog() {
        parent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_out));
        image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_enter_rotate));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 400);
        under_line.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_out));
        under_line.setVisibility(View.INVISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 50);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dear.startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.mainactivity_push_bottom_out));
                dear.setVisibility(View.INVISIBLE);
            }
        }, 100);
    }

    public void closeDialog() {
        outputDialog();
    }

    public void openDialog() {
        inputDialog();
    }

    /**
     * super.show() runs first so the window and views are attached before the animations start.
     * openDialog() only replays the animations and does not show the window.
     */
    @Override
    public void show() {
        super.show();
        inputDialog();
    }

    /**
     * Stretches the window to fill the screen, so parent covers everything and a tap anywhere
     * outside the rows closes the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Returns this for chaining. Clicks on the row go only to this listener, so it must call
     * closeDialog() to animate out.
     */
    public PublishDialog setUnderLineClickListener(View.OnClickListener onClickListener) {
        under_line.setOnClickListener(onClickListener);
        return this;
    }

    public PublishDialog setDearClickListener(View.OnClickListener onClickListener) {
        dear.setOnClickListener(onClickListener);
        return this;
    }
}
