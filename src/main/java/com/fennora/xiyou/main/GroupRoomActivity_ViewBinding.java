/*
 * Binds GroupRoomActivity's five annotated views and sends clicks on the back area and the kick
 * button to target.OnClick. unbind sets those view fields to null and removes both listeners, so
 * neither side keeps the other alive. No drawables are loaded in this binding.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupRoomActivity_ViewBinding implements Unbinder {
    private GroupRoomActivity target;
    private View view2131689774;
    private View view2131689896;

    @UiThread
    public GroupRoomActivity_ViewBinding(GroupRoomActivity target) {
        // Uses the window's decor view, so every id is looked up in the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupRoomActivity_ViewBinding(final GroupRoomActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view has another type,
        // naming the field in the message.
        target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
        target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
        target.reRoom = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_type_item, "field 'reRoom'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
        target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
        view2131689774 = view;
        // A rapid second tap is ignored by the debouncing listener, so the kick screen is not
        // opened twice by one double tap.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupRoomActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBackContent = null;
        target.txtCenter = null;
        target.reRoom = null;
        target.noData = null;
        target.imgData = null;

        // Removing the listeners lets them release target.
        view2131689774.setOnClickListener(null);
        view2131689774 = null;
        view2131689896.setOnClickListener(null);
        view2131689896 = null;
    }
}
