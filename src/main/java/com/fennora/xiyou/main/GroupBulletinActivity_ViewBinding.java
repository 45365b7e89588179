/*
 * Wires a GroupBulletinActivity to its layout. The constructor finds each required view by id
 * under the source view and stores it in the activity's fields. It sets debouncing click listeners
 * on the right-hand text and the back area, and both forward to the activity's OnClick. The two
 * clickable views are kept here so that unbind can detach their listeners. unbind clears the
 * target first and then nulls the activity's view fields.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupBulletinActivity_ViewBinding implements Unbinder {
  private GroupBulletinActivity target;

  private View view2131690161;

  private View view2131689774;

  @UiThread
  public GroupBulletinActivity_ViewBinding(GroupBulletinActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBulletinActivity_ViewBinding(final GroupBulletinActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // public_txt_right is fetched once as a plain View because it serves as both a field and a
    // click source; it is then cast for the field.
    view = Utils.findRequiredView(source, R.id.public_txt_right, "field 'txtRight' and method 'OnClick'");
    target.txtRight = Utils.castView(view, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    view2131690161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.reBulletin = Utils.findRequiredViewAsType(source, R.id.recyclerView_Group_Bulletin, "field 'reBulletin'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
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
    GroupBulletinActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reBulletin = null;

    view2131690161.setOnClickListener(null);
    view2131690161 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
