/*
 * Binds views from the MainFragment layout to the fragment's fields and click handler, and undoes
 * that on unbind. The constructor finds each view by id in source and casts it to the field's
 * type; a missing view raises an error whose message names the field. Two views forward clicks
 * through debouncing listeners to target.OnClick, which suppress rapid repeat taps. unbind may run
 * only once, because it clears target and a second call throws.
 */
package com.fennora.xiyou.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.xiyou.main.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which is how a repeated unbind is detected.
     */
    private MainFragment target;

    /**
     * These two fields hold the clickable views so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View view2131690160;
    private View view2131690161;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.bannerMain, "field 'banner'", Banner.class);
        target.reMain = Utils.findRequiredViewAsType(source, R.id.recyclerView_Main, "field 'reMain'", RecyclerView.class);
        target.smartRe = Utils.findRequiredViewAsType(source, R.id.refresh_main, "field 'smartRe'", SmartRefreshLayout.class);
        // This view is both a field and a click source, so it is found once as a plain View and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.public_txt_left, "field 'txtShowAddress' and method 'OnClick'");
        target.txtShowAddress = Utils.castView(view, R.id.public_txt_left, "field 'txtShowAddress'", TextView.class);
        view2131690160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'editSearch'", EditText.class);
        target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
        target.reMainStart = Utils.findRequiredViewAsType(source, R.id.recyclerView_Main_Start, "field 'reMainStart'", RecyclerView.class);
        // This view only carries the click handler and is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.public_txt_right, "method 'OnClick'");
        view2131690161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        Context context = source.getContext();
        // The drawable is loaded from the source view's context. unbind leaves tagGreen set.
        target.tagGreen = ContextCompat.getDrawable(context, R.drawable.bg_dialog_tag);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // Guards against a second unbind, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.reMain = null;
        target.smartRe = null;
        target.txtShowAddress = null;
        target.editSearch = null;
        target.imgData = null;
        target.reMainStart = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        view2131690160.setOnClickListener(null);
        view2131690160 = null;
        view2131690161.setOnClickListener(null);
        view2131690161 = null;
    }
}
