/*
 * Connects GroupKickActivity's annotated fields and its click method to the inflated layout. The
 * constructor looks up the three views and attaches debouncing listeners that forward both the
 * back area and the kick button to the activity's single OnClick method. It also loads the two
 * marker drawables. unbind undoes the view and listener bindings once; a second call throws.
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

import com.fennora.xiyou.R;

public class GroupKickActivity_ViewBinding implements Unbinder {
  private GroupKickActivity target;

  private View view2131689774;

  private View view2131689896;

  @UiThread
  public GroupKickActivity_ViewBinding(GroupKickActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupKickActivity_ViewBinding(final GroupKickActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type; the quoted text names
    // the field in that error.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.reRoom = Utils.findRequiredViewAsType(source, R.id.recyclerView_Room_Kick, "field 'reRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    // Debouncing drops a repeated click that arrives before the previous one is handled, so a
    // quick double tap does not send two removals.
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
    // The drawables come from the context rather than the view tree.
    target.drawableDH = ContextCompat.getDrawable(context, R.drawable.icon_duih);
    target.drawableYQ = ContextCompat.getDrawable(context, R.drawable.icon_circle);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupKickActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.reRoom = null;

    // The views are kept as fields only so that their listeners can be detached here.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
  }
}
