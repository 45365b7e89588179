/*
 * Connects ShowFriendActivity's seven view fields to views found under a source view. Clicks on
 * the back view and on relative_show_you_sq are routed to the activity's OnClick through debounced
 * listeners. Those two views are kept so that unbind can remove their listeners. unbind also nulls
 * every view field and throws if it runs a second time.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowFriendActivity_ViewBinding implements Unbinder {
  private ShowFriendActivity target;

  private View view2131689774;

  private View view2131690093;

  @UiThread
  public ShowFriendActivity_ViewBinding(ShowFriendActivity target) {
    // The decor view is searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowFriendActivity_ViewBinding(final ShowFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view is missing or of another type.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.reShow = Utils.findRequiredViewAsType(source, R.id.recyclerView_Show_Friend, "field 'reShow'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_show_mine_friend, "field 'editText'", EditText.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNo'", ImageView.class);
    target.nestNo = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'nestNo'", NestedScrollView.class);
    // These two views are bound for clicks only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_show_you_sq, "method 'OnClick'");
    view2131690093 = view;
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
    ShowFriendActivity target = this.target;
    // target is null after the first unbind, which turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reShow = null;
    target.editText = null;
    target.imgNo = null;
    target.nestNo = null;

    // Removing the listeners drops their reference to the activity, held through the captured
    // target.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690093.setOnClickListener(null);
    view2131690093 = null;
  }
}
