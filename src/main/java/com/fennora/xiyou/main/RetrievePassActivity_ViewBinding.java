/*
 * Connects RetrievePassActivity's annotated fields and its OnClick method to the views in its
 * layout. The constructor looks each view up by id in the source view, assigns the activity
 * fields, and gives the four clickable views a debouncing listener that calls target.OnClick with
 * the clicked view. unbind undoes all of this and may be called only once.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RetrievePassActivity_ViewBinding implements Unbinder
{
  private RetrievePassActivity target;

  /**
   * These four fields keep the views that received listeners so unbind can detach them later.
   */
  private View view2131690014;

  private View view2131689774;

  private View view2131690061;

  private View view2131690068;

  @UiThread
  public RetrievePassActivity_ViewBinding (RetrievePassActivity target)
  {
    // Using the window's decor view as the root lets the lookups reach any view in the activity's
    // content.
    this (target, target.getWindow ().getDecorView ());
  }

  @UiThread
  public RetrievePassActivity_ViewBinding (final RetrievePassActivity target, View source)
  {
    this.target = target;

    View view;
    // Each required lookup raises an error naming the given field or method if the id is missing
    // or has the wrong type, so the layout and the activity fields must stay in step.
    target.txtBack = Utils.findRequiredViewAsType (source, R.id.public_txt_back_content, "field 'txtBack'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType (source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType (source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    // txtGet is both a bound field and a click target, so a single lookup feeds both castView and
    // the listener.
    view = Utils.findRequiredView (source, R.id.txt_get_yzm, "field 'txtGet' and method 'OnClick'");
    target.txtGet = Utils.castView (view, R.id.txt_get_yzm, "field 'txtGet'", TextView.class);
    view2131690014 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call.
    view.setOnClickListener (new DebouncingOnClickListener ()
    {
      @Override
      public void doClick (View p0)
      {
        target.OnClick (p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType (source, R.id.edit_retrieve_phone, "field 'editPhone'", EditText.class);
    target.editYzm = Utils.findRequiredViewAsType (source, R.id.edit_retrieve_yz, "field 'editYzm'", EditText.class);
    target.editPass = Utils.findRequiredViewAsType (source, R.id.edit_retrieve_pass, "field 'editPass'", EditText.class);
    target.editRePass = Utils.findRequiredViewAsType (source, R.id.edit_retrieve_repass, "field 'editRePass'", EditText.class);
    view = Utils.findRequiredView (source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener (new DebouncingOnClickListener ()
    {
      @Override
      public void doClick (View p0)
      {
        target.OnClick (p0);
      }
    });
    view = Utils.findRequiredView (source, R.id.img_retrieve_clear_phone, "method 'OnClick'");
    view2131690061 = view;
    view.setOnClickListener (new DebouncingOnClickListener ()
    {
      @Override
      public void doClick (View p0)
      {
        target.OnClick (p0);
      }
    });
    view = Utils.findRequiredView (source, R.id.txt_retrieve_sure, "method 'OnClick'");
    view2131690068 = view;
    view.setOnClickListener (new DebouncingOnClickListener ()
    {
      @Override
      public void doClick (View p0)
      {
        target.OnClick (p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind ()
  {
    RetrievePassActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException ("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners drops the references between the views and the
    // activity.
    target.txtBack = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.txtGet = null;
    target.editPhone = null;
    target.editYzm = null;
    target.editPass = null;
    target.editRePass = null;

    view2131690014.setOnClickListener (null);
    view2131690014 = null;
    view2131689774.setOnClickListener (null);
    view2131689774 = null;
    view2131690061.setOnClickListener (null);
    view2131690061 = null;
    view2131690068.setOnClickListener (null);
    view2131690068 = null;
  }
}
