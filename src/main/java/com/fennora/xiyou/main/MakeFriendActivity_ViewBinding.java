// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;
import org.angmarch.views.NiceSpinner;

/**
 * Extends BaseActivity_ViewBinding, which binds its own part of MakeFriendActivity; this class
 * adds five fields and thirteen click views.
 */
public class MakeFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held apart from the base binding's state; unbind tests this reference alone to reject a repeat
   * call.
   */
  private MakeFriendActivity target;

  /**
   * These thirteen View fields exist only so unbind can take each listener back off its view.
   */
  private View view2131689774;

  private View view2131690157;

  private View view2131690158;

  private View view2131690160;

  private View view2131690161;

  private View view2131690162;

  private View view2131690163;

  private View view2131690164;

  private View view2131690165;

  private View view2131690166;

  private View view2131690167;

  private View view2131690168;

  private View view2131690169;

  @UiThread
  public MakeFriendActivity_ViewBinding(MakeFriendActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeFriendActivity_ViewBinding(final MakeFriendActivity target, View source) {
    // The base binding is built first; an exception there stops construction before any lookup in
    // this class.
    super(target, source);

    this.target = target;

    View view;
    // reBase and smartBase must be a RecyclerView and a SmartRefreshLayout; a missing id or a
    // different class throws IllegalStateException.
    target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Base, "field 'reBase'", RecyclerView.class);
    target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'smartBase'", SmartRefreshLayout.class);
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // The view with this id must be a NiceSpinner, or the type check fails.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'", NiceSpinner.class);
    // Every click view here, the back area, the two public text buttons and the ten txtMain items,
    // calls the same OnClick(View).
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These two views are wired for clicks only, with no field, so the activity sees them only as
    // the argument to OnClick.
    view = Utils.findRequiredView(source, R.id.public_txt_juli_center, "method 'OnClick'");
    view2131690157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_txt_search, "method 'OnClick'");
    view2131690158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // txtMain1 to txtMain10 are looked up one by one, so the layout must contain all ten ids or
    // construction throws.
    view = Utils.findRequiredView(source, R.id.txtMain1, "method 'OnClick'");
    view2131690160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain2, "method 'OnClick'");
    view2131690161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain3, "method 'OnClick'");
    view2131690162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain4, "method 'OnClick'");
    view2131690163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain5, "method 'OnClick'");
    view2131690164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain6, "method 'OnClick'");
    view2131690165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain7, "method 'OnClick'");
    view2131690166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain8, "method 'OnClick'");
    view2131690167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain9, "method 'OnClick'");
    view2131690168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMain10, "method 'OnClick'");
    view2131690169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MakeFriendActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding already counts as released while the remaining
    // steps run.
    this.target = null;

    // Activity code that uses these fields after unbind meets null.
    target.reBase = null;
    target.smartBase = null;
    target.txtBackContent = null;
    target.editSearch = null;
    target.spinner = null;

    // The listeners are detached so none of the thirteen views still references the activity
    // through its anonymous class.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690157.setOnClickListener(null);
    view2131690157 = null;
    view2131690158.setOnClickListener(null);
    view2131690158 = null;
    view2131690160.setOnClickListener(null);
    view2131690160 = null;
    view2131690161.setOnClickListener(null);
    view2131690161 = null;
    view2131690162.setOnClickListener(null);
    view2131690162 = null;
    view2131690163.setOnClickListener(null);
    view2131690163 = null;
    view2131690164.setOnClickListener(null);
    view2131690164 = null;
    view2131690165.setOnClickListener(null);
    view2131690165 = null;
    view2131690166.setOnClickListener(null);
    view2131690166 = null;
    view2131690167.setOnClickListener(null);
    view2131690167 = null;
    view2131690168.setOnClickListener(null);
    view2131690168 = null;
    view2131690169.setOnClickListener(null);
    view2131690169 = null;

    // Called last, so the base bindings are released only after this class's own.
    super.unbind();
  }
}
