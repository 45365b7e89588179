/*
 * Wires the fragment's annotated fields and its click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id and fails if a required one is
 * missing; unbind clears the fields and the click listener and can run only once.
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

public class GroupWholeFragment_ViewBinding implements Unbinder {
    private GroupWholeFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View view2131690190;

    @UiThread
    public GroupWholeFragment_ViewBinding(final GroupWholeFragment target, View source) {
        this.target = target;

        View view;
        target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_happy, "field 'smartBase'", SmartRefreshLayout.class);
        target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Happy_World, "field 'reBase'", RecyclerView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'", NiceSpinner.class);
        view = Utils.findRequiredView(source, R.id.txt_happy_near, "method 'OnClick'");
        view2131690190 = view;
        // DebouncingOnClickListener drops clicks that come too close together, then calls the
        // fragment's OnClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupWholeFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartBase = null;
        target.reBase = null;
        target.editSearch = null;
        target.spinner = null;

        view2131690190.setOnClickListener(null);
        view2131690190 = null;

    }
}
