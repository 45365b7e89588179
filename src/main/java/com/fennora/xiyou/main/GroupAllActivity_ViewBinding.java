/*
 * Binds GroupAllActivity's view fields to views in its layout and routes clicks on the help icon,
 * the back row and the my-group row to OnClick through debouncing listeners. The three clicked
 * views are kept so that unbind can remove their listeners and clear every bound field.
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

public class GroupAllActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call to unbind throws.
   */
  private GroupAllActivity target;

  /**
   * Kept only so that unbind can detach this view's listener; the other two view fields serve the
   * same purpose.
   */
  private View view2131689867;

  private View view2131689774;

  private View view2131689864;

  @UiThread
  public GroupAllActivity_ViewBinding(GroupAllActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAllActivity_ViewBinding(final GroupAllActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has another
    // type, so changes to the layout must keep these ids.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.reGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_Group, "field 'reGroup'", RecyclerView.class);
    target.reGroup2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_Group2, "field 'reGroup2'", RecyclerView.class);
    target.txtAct = Utils.findRequiredViewAsType(source, R.id.txt_all_group_act, "field 'txtAct'", TextView.class);
    target.txtHobby = Utils.findRequiredViewAsType(source, R.id.txt_all_group_hobby, "field 'txtHobby'", TextView.class);
    // The help icon is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.img_act_group_quest, "field 'imgQuest' and method 'OnClick'");
    target.imgQuest = Utils.castView(view, R.id.img_act_group_quest, "field 'imgQuest'", ImageView.class);
    view2131689867 = view;
    // The listener forwards the clicked view, and OnClick switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_my_group, "method 'OnClick'");
    view2131689864 = view;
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
    GroupAllActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reGroup = null;
    target.reGroup2 = null;
    target.txtAct = null;
    target.txtHobby = null;
    target.imgQuest = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
  }
}
