/*
 * Binds the group-owner screen's layout views to fields of a GroupOwnerActivity and routes clicks
 * on ten of them to the activity's single OnClick method. The constructor finds each view by
 * resource id under a root view and stores it on the activity. For clickable views it also keeps
 * its own reference and attaches a debouncing listener. unbind reverses this: it drops the
 * activity reference, nulls every field it filled and detaches every listener it added. The layout
 * must be in place before construction, and unbind succeeds only once per instance.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.fennora.xiyou.R;

public class GroupOwnerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private GroupOwnerActivity target;

  /**
   * Each view field below keeps one clickable view so unbind can remove its listener; the last two
   * have no matching field on the activity, so this is their only reference here.
   */
  private View view2131689910;

  private View view2131689911;

  private View view2131689919;

  private View view2131689922;

  private View view2131689923;

  private View view2131689904;

  private View view2131689905;

  private View view2131689921;

  private View view2131689774;

  private View view2131689903;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the content view must already be set or the required lookups fail.
   */
  @UiThread
  public GroupOwnerActivity_ViewBinding(GroupOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException, quoting the
   * description string, when an id is absent under source or its view has another type, so a
   * layout that drops or retypes one of these ids fails at bind time.
   */
  @UiThread
  public GroupOwnerActivity_ViewBinding(final GroupOwnerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is cached and given the listener as a plain View, while
    // castView supplies the typed reference for the activity.
    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.reOwner = Utils.findRequiredViewAsType(source, R.id.recyclerView_Group_Owner, "field 'reOwner'", RecyclerView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_group_data_name, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_group_data_type, "field 'txtType'", TextView.class);
    // The description names both the field and OnClick so an error message covers every use of the
    // id.
    view = Utils.findRequiredView(source, R.id.txt_group_data_address, "field 'txtAddress' and method 'OnClick'");
    target.txtAddress = Utils.castView(view, R.id.txt_group_data_address, "field 'txtAddress'", TextView.class);
    view2131689910 = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // a runnable posted by the accepted click has run, so a quick double tap yields one OnClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself to the same OnClick, so the activity has to tell
        // sources apart from the view argument, for example by its id.
        target.OnClick(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_group_data_time, "field 'txtTime'", TextView.class);
    target.txtNic = Utils.findRequiredViewAsType(source, R.id.txt_group_data_my_nic, "field 'txtNic'", TextView.class);
    target.closeMsg = Utils.findRequiredViewAsType(source, R.id.close_group_msg, "field 'closeMsg'", SwitchButton.class);
    target.enterGroup = Utils.findRequiredViewAsType(source, R.id.enter_group_by_yz, "field 'enterGroup'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.relative_my_group_name, "field 'relativeName' and method 'OnClick'");
    target.relativeName = Utils.castView(view, R.id.relative_my_group_name, "field 'relativeName'", RelativeLayout.class);
    view2131689911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.relativeClose = Utils.findRequiredViewAsType(source, R.id.relative_close_message, "field 'relativeClose'", RelativeLayout.class);
    target.relativeEnter = Utils.findRequiredViewAsType(source, R.id.relative_enter_yz, "field 'relativeEnter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relative_group_manager, "field 'relativeManager' and method 'OnClick'");
    target.relativeManager = Utils.castView(view, R.id.relative_group_manager, "field 'relativeManager'", RelativeLayout.class);
    view2131689919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.relativeAddress = Utils.findRequiredViewAsType(source, R.id.relative_group_address, "field 'relativeAddress'", RelativeLayout.class);
    target.relativeTime = Utils.findRequiredViewAsType(source, R.id.relative_group_time, "field 'relativeTime'", RelativeLayout.class);
    target.txtManager = Utils.findRequiredViewAsType(source, R.id.txt_group_manager, "field 'txtManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_exit_group, "field 'txtExit' and method 'OnClick'");
    target.txtExit = Utils.castView(view, R.id.txt_exit_group, "field 'txtExit'", TextView.class);
    view2131689922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_group_release, "field 'txtRelease' and method 'OnClick'");
    target.txtRelease = Utils.castView(view, R.id.txt_group_release, "field 'txtRelease'", TextView.class);
    view2131689923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_group_bulletin, "field 'txtBulletin' and method 'OnClick'");
    target.txtBulletin = Utils.castView(view, R.id.txt_group_bulletin, "field 'txtBulletin'", TextView.class);
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_group_space, "field 'txtSpace' and method 'OnClick'");
    target.txtSpace = Utils.castView(view, R.id.txt_group_space, "field 'txtSpace'", TextView.class);
    view2131689905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_remove_member, "field 'relativeRemove' and method 'OnClick'");
    target.relativeRemove = Utils.castView(view, R.id.relative_remove_member, "field 'relativeRemove'", RelativeLayout.class);
    view2131689921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound for clicks only: there is no activity field for this view, so the description names
    // just the method and unbind only detaches and drops the cached reference.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_look_much, "method 'OnClick'");
    view2131689903 = view;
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
    GroupOwnerActivity target = this.target;
    // For example, a second call finds target already null and throws IllegalStateException
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound at once; the local copy is still
    // used below.
    this.target = null;

    // Nulls exactly the 23 fields the constructor assigned, so the activity stops holding these
    // views; code reading them afterwards sees null.
    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reOwner = null;
    target.txtName = null;
    target.txtType = null;
    target.txtAddress = null;
    target.txtTime = null;
    target.txtNic = null;
    target.closeMsg = null;
    target.enterGroup = null;
    target.relativeName = null;
    target.relativeClose = null;
    target.relativeEnter = null;
    target.relativeManager = null;
    target.relativeAddress = null;
    target.relativeTime = null;
    target.txtManager = null;
    target.txtExit = null;
    target.txtRelease = null;
    target.txtBulletin = null;
    target.txtSpace = null;
    target.relativeRemove = null;

    // Each anonymous listener captures target, so removing it stops views that outlive the
    // activity from keeping it reachable; the cached reference is then dropped too.
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131689911.setOnClickListener(null);
    view2131689911 = null;
    view2131689919.setOnClickListener(null);
    view2131689919 = null;
    view2131689922.setOnClickListener(null);
    view2131689922 = null;
    view2131689923.setOnClickListener(null);
    view2131689923 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
    view2131689905.setOnClickListener(null);
    view2131689905 = null;
    view2131689921.setOnClickListener(null);
    view2131689921 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
  }
}
