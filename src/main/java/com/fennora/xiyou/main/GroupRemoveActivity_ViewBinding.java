/*
 * Connects GroupRemoveActivity to its layout. It looks up the three annotated views and two
 * drawables, and sends clicks on the back area and the kick button to target.OnClick. unbind
 * reverses this, so the activity no longer holds the views and the click views no longer hold the
 * activity.
 */
package com.fennora.xiyou.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupRemoveActivity_ViewBinding implements Unbinder {
    private GroupRemoveActivity target;
    private View view2131689774;
    private View view2131689896;

    @UiThread
    public GroupRemoveActivity_ViewBinding(GroupRemoveActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupRemoveActivity_ViewBinding(final GroupRemoveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in its message.
        target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
        target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
        target.reRoom = Utils.findRequiredViewAsType(source, R.id.recyclerView_Room_Kick, "field 'reRoom'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
        view2131689774 = view;
        // DebouncingOnClickListener ignores a second click in quick succession, so a double tap on
        // the kick button sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_kick_out, "method 'OnClick'");
        view2131689896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        Context context = source.getContext();
        // The drawables come from the view's context and are not cleared in unbind.
        target.drawableDH = ContextCompat.getDrawable(context, R.drawable.icon_duih);
        target.drawableYQ = ContextCompat.getDrawable(context, R.drawable.icon_circle);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupRemoveActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBackContent = null;
        target.txtCenter = null;
        target.reRoom = null;

        // Removing the listeners releases the anonymous listeners that hold target.
        view2131689774.setOnClickListener(null);
        view2131689774 = null;
        view2131689896.setOnClickListener(null);
        view2131689896 = null;
    }
}
