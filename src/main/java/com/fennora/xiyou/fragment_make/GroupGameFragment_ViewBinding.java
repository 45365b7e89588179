/*
 * Binds GroupGameFragment's four view fields and its near button to the inflated layout, and
 * clears them again in unbind. The constructor looks up each view by id, failing if one is missing
 * or of the wrong type, and routes near-button clicks to target.OnClick through a listener that
 * ignores rapid repeat taps. unbind nulls the fields and removes the listener; calling it a second
 * time throws.
 */
package com.fennora.xiyou.fragment_make;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.xiyou.main.R;

import org.angmarch.views.NiceSpinner;

public class GroupGameFragment_ViewBinding implements Unbinder {
    private GroupGameFragment target;

    private View viewTxtHappyNear;

    @UiThread
    public GroupGameFragment_ViewBinding(final GroupGameFragment target, View source) {
        this.target = target;

        target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_happy, "field 'smartBase'",
                SmartRefreshLayout.class);
        target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Happy_World, "field 'reBase'",
                RecyclerView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'",
                EditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'",
                NiceSpinner.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_happy_near, "method 'OnClick'");
        // Kept in a field so unbind can detach the click listener later.
        viewTxtHappyNear = view;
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
        GroupGameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.smartBase = null;
        target.reBase = null;
        target.editSearch = null;
        target.spinner = null;

        viewTxtHappyNear.setOnClickListener(null);
        viewTxtHappyNear = null;
    }
}
