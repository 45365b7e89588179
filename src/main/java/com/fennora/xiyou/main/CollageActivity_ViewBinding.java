// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the RecyclerView of CollageActivity and routes clicks on the back label and the
 * question-mark image to its OnClick.
 */
public class CollageActivity_ViewBinding implements Unbinder {
  private CollageActivity target;

  private View view2131690190;

  private View view2131690191;

  @UiThread
  public CollageActivity_ViewBinding(CollageActivity target) {
    // Resolves views from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollageActivity_ViewBinding(final CollageActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the ID is absent or the view is not a RecyclerView, naming
    // collage in the message.
    target.collage = Utils.findRequiredViewAsType(source, R.id.recyclerView_Collage, "field 'collage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_happy_back, "method 'OnClick'");
    view2131690190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound only for clicks; the activity gets no field for this image.
    view = Utils.findRequiredView(source, R.id.img_quest_mark, "method 'OnClick'");
    view2131690191 = view;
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
    CollageActivity target = this.target;
    // The local copy is needed because the field is nulled before the activity's fields are
    // cleared; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collage = null;

    view2131690190.setOnClickListener(null);
    view2131690190 = null;
    view2131690191.setOnClickListener(null);
    view2131690191 = null;
  }
}
