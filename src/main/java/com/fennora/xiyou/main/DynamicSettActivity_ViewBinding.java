/*
 * Connects DynamicSettActivity's annotated fields and its OnClick handler to the views of its
 * layout, and detaches them again on unbind. The constructor looks up each required view under the
 * given root, casts it to the field's type, attaches debounced listeners that forward clicks to
 * OnClick, and loads the two drawables from the root's context. The four clickable views are kept
 * so unbind can remove their listeners, and unbind may run only once.
 */
package com.fennora.xiyou.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DynamicSettActivity_ViewBinding implements Unbinder {
  private DynamicSettActivity target;

  private View viewPublic;

  private View viewSelf;

  private View viewGroup;

  private View viewBack;

  @UiThread
  public DynamicSettActivity_ViewBinding(DynamicSettActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicSettActivity_ViewBinding(final DynamicSettActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    // These images are both fields and click sources, so each is looked up once as a plain view,
    // cast for the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.img_public_permission, "field 'imgPublic' and method 'OnClick'");
    target.imgPublic = Utils.castView(view, R.id.img_public_permission, "field 'imgPublic'", ImageView.class);
    viewPublic = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_self_permission, "field 'imgSelf' and method 'OnClick'");
    target.imgSelf = Utils.castView(view, R.id.img_self_permission, "field 'imgSelf'", ImageView.class);
    viewSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_group_permission, "field 'imgGroup' and method 'OnClick'");
    target.imgGroup = Utils.castView(view, R.id.img_group_permission, "field 'imgGroup'", ImageView.class);
    viewGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back row gets a click listener but no field.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both drawables are resolved from the root view's context, so they come from the activity's
    // theme and resources.
    Context context = source.getContext();
    target.drawableDH = ContextCompat.getDrawable(context, R.drawable.icon_duih);
    target.drawableYQ = ContextCompat.getDrawable(context, R.drawable.icon_circle);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicSettActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.imgPublic = null;
    target.imgSelf = null;
    target.imgGroup = null;

    // Clearing the listeners stops these views from calling back into the activity after unbind.
    viewPublic.setOnClickListener(null);
    viewPublic = null;
    viewSelf.setOnClickListener(null);
    viewSelf = null;
    viewGroup.setOnClickListener(null);
    viewGroup = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
