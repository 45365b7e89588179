/*
 * Binds ten views of the DetailsMineActivity layout into its fields and routes the back area's
 * clicks to the activity's OnClick. Each lookup throws if the id is missing or the view has the
 * wrong type. unbind nulls those fields and detaches the listener, and may run only once.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.xiyou.view.CircleImageView;

public class DetailsMineActivity_ViewBinding implements Unbinder {
  private DetailsMineActivity target;

  /**
   * Keeps the back view only so unbind can remove its listener, since the activity has no field
   * for it.
   */
  private View backView;

  @UiThread
  public DetailsMineActivity_ViewBinding(DetailsMineActivity target) {
    // Uses the window's decor view as the search root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsMineActivity_ViewBinding(final DetailsMineActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_mine_head, "field 'imgHead'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_mine_name, "field 'txtName'", TextView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_detail_sex, "field 'txtSex'", ImageView.class);
    target.reHuman = Utils.findRequiredViewAsType(source, R.id.recyclerView_Human, "field 'reHuman'", RecyclerView.class);
    target.reAlbum = Utils.findRequiredViewAsType(source, R.id.recyclerView_Mine_Detail, "field 'reAlbum'", RecyclerView.class);
    target.reLabel = Utils.findRequiredViewAsType(source, R.id.recyclerView_My_Label, "field 'reLabel'", RecyclerView.class);
    target.reStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_My_Style, "field 'reStyle'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_human_hobby, "field 'edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    backView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so
    // finish is requested once.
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
    DetailsMineActivity target = this.target;
    // A second call throws here, before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtSex = null;
    target.reHuman = null;
    target.reAlbum = null;
    target.reLabel = null;
    target.reStyle = null;
    target.edit = null;

    // Removing the listener stops the back view from calling into the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
