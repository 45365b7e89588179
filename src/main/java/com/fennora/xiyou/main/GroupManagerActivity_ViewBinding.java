/*
 * Connects GroupManagerActivity to its layout. It fills the three view fields and the two
 * drawables, and routes taps on the back area and the transfer button to the activity's OnClick.
 * The single-argument constructor searches the window's decor view. unbind clears the view fields
 * and both click listeners, and it may run only once.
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

public class GroupManagerActivity_ViewBinding implements Unbinder {
  private GroupManagerActivity target;

  private View relativePublicBackView;

  private View txtKickOutView;

  @UiThread
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or of the
    // wrong type, so a layout change shows up at bind time.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.reRoom = Utils.findRequiredViewAsType(source, R.id.recyclerView_Room_Kick, "field 'reRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    relativePublicBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one is handled, so a
    // double tap does not send the transfer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_kick_out, "method 'OnClick'");
    txtKickOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // The drawables are loaded through the layout's context, and unlike the views, unbind leaves
    // them in place.
    Context context = source.getContext();
    target.drawableDH = ContextCompat.getDrawable(context, R.drawable.icon_duih);
    target.drawableYQ = ContextCompat.getDrawable(context, R.drawable.icon_circle);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.reRoom = null;

    relativePublicBackView.setOnClickListener(null);
    relativePublicBackView = null;
    txtKickOutView.setOnClickListener(null);
    txtKickOutView = null;
  }
}
