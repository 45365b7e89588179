/*
 * Binds the group-release form's layout views to a GroupReleaseActivity and routes clicks on
 * sixteen views to the activity's single OnClick method. The bound views are spinners, recycler
 * views, a theme text box, a terms checkbox and ten image slots. The constructor finds each view
 * by id under a root and assigns typed fields on the activity. For clickable views it also keeps
 * its own reference and attaches a debouncing listener. unbind releases the activity, nulls the 28
 * fields it assigned and removes all sixteen listeners; the layout must be in place before
 * construction, and unbind succeeds only once per instance.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.xiyou.R;
import com.fennora.xiyou.view.DropDownMenuView;

import org.angmarch.views.NiceSpinner;

public class GroupReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind tests it to reject a second call.
   */
  private GroupReleaseActivity target;

  /**
   * Cached clickable views, one per listener, used by unbind to detach them; the four bound to
   * relative_public_back, txt_release_next, txt_release_act_people and release_spinner_img have no
   * activity field.
   */
  private View view2131689927;

  private View view2131689880;

  private View view2131689881;

  private View view2131689883;

  private View view2131689884;

  private View view2131689885;

  private View view2131689886;

  private View view2131689887;

  private View view2131689888;

  private View view2131689889;

  private View view2131689890;

  private View view2131689948;

  private View view2131689774;

  private View view2131689949;

  private View view2131689935;

  private View view2131689944;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the window once the
   * content view is set; the first missing one throws.
   */
  @UiThread
  public GroupReleaseActivity_ViewBinding(GroupReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in statement order; if a required id is missing or has another type, Butter
   * Knife's Utils throws IllegalStateException quoting the description, leaving earlier fields
   * assigned and later ones unset.
   */
  @UiThread
  public GroupReleaseActivity_ViewBinding(final GroupReleaseActivity target, View source) {
    this.target = target;

    // Holds each clickable view through lookup, caching and listener setup, then is overwritten by
    // the next one.
    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // The NiceSpinner and DropDownMenuView fields are only found and typed here; this class sets
    // no items or listeners on them.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.release_spinner1, "field 'spinner1'", NiceSpinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.release_spinner3, "field 'spinner3'", NiceSpinner.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.release_spinner4, "field 'spinner4'", NiceSpinner.class);
    target.txtReleaseMoney = Utils.findRequiredViewAsType(source, R.id.txt_release_money, "field 'txtReleaseMoney'", TextView.class);
    target.spinnerMoney = Utils.findRequiredViewAsType(source, R.id.release_spinner_money, "field 'spinnerMoney'", NiceSpinner.class);
    target.spinnerPublic = Utils.findRequiredViewAsType(source, R.id.release_spinner_public, "field 'spinnerPublic'", NiceSpinner.class);
    target.dropPeople = Utils.findRequiredViewAsType(source, R.id.dropDownPeople, "field 'dropPeople'", DropDownMenuView.class);
    // Nothing here sets an adapter or layout manager on rePeople or rePType; only the references
    // are bound.
    target.rePeople = Utils.findRequiredViewAsType(source, R.id.recyclerView_Number_People, "field 'rePeople'", RecyclerView.class);
    target.rePType = Utils.findRequiredViewAsType(source, R.id.recyclerView_People_Type, "field 'rePType'", RecyclerView.class);
    target.editTheme = Utils.findRequiredViewAsType(source, R.id.edit_release_theme, "field 'editTheme'", EditText.class);
    // Both a field and a click target, so the raw view is found first and then cast; the
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.txt_release_time, "field 'txtTime' and method 'OnClick'");
    target.txtTime = Utils.castView(view, R.id.txt_release_time, "field 'txtTime'", TextView.class);
    view2131689927 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted by
    // the accepted click has run, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same OnClick with the clicked view, so the activity has
        // to branch on that view, for example on its id.
        target.OnClick(p0);
      }
    });
    target.relativePic = Utils.findRequiredViewAsType(source, R.id.relative_group_pic, "field 'relativePic'", RelativeLayout.class);
    // Kept as a plain View: no type is requested and no cast is done, so any view class under
    // line_group_pic is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.line_group_pic, "field 'lineView'");
    target.reRelease = Utils.findRequiredViewAsType(source, R.id.recyclerView_Group_Release, "field 'reRelease'", RecyclerView.class);
    // The ten image slots follow one pattern, each cached and wired to OnClick; OnClick gets the
    // tapped ImageView itself, so the slot is known from the view rather than from an index.
    view = Utils.findRequiredView(source, R.id.imgRelease1, "field 'imgRelease1' and method 'OnClick'");
    target.imgRelease1 = Utils.castView(view, R.id.imgRelease1, "field 'imgRelease1'", ImageView.class);
    view2131689880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease2, "field 'imgRelease2' and method 'OnClick'");
    target.imgRelease2 = Utils.castView(view, R.id.imgRelease2, "field 'imgRelease2'", ImageView.class);
    view2131689881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease3, "field 'imgRelease3' and method 'OnClick'");
    target.imgRelease3 = Utils.castView(view, R.id.imgRelease3, "field 'imgRelease3'", ImageView.class);
    view2131689883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease4, "field 'imgRelease4' and method 'OnClick'");
    target.imgRelease4 = Utils.castView(view, R.id.imgRelease4, "field 'imgRelease4'", ImageView.class);
    view2131689884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease5, "field 'imgRelease5' and method 'OnClick'");
    target.imgRelease5 = Utils.castView(view, R.id.imgRelease5, "field 'imgRelease5'", ImageView.class);
    view2131689885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease6, "field 'imgRelease6' and method 'OnClick'");
    target.imgRelease6 = Utils.castView(view, R.id.imgRelease6, "field 'imgRelease6'", ImageView.class);
    view2131689886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease7, "field 'imgRelease7' and method 'OnClick'");
    target.imgRelease7 = Utils.castView(view, R.id.imgRelease7, "field 'imgRelease7'", ImageView.class);
    view2131689887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease8, "field 'imgRelease8' and method 'OnClick'");
    target.imgRelease8 = Utils.castView(view, R.id.imgRelease8, "field 'imgRelease8'", ImageView.class);
    view2131689888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease9, "field 'imgRelease9' and method 'OnClick'");
    target.imgRelease9 = Utils.castView(view, R.id.imgRelease9, "field 'imgRelease9'", ImageView.class);
    view2131689889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease10, "field 'imgRelease10' and method 'OnClick'");
    target.imgRelease10 = Utils.castView(view, R.id.imgRelease10, "field 'imgRelease10'", ImageView.class);
    view2131689890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The checkbox gets no listener from this class; only txt_service_agree next to it routes to
    // OnClick.
    target.checkBoxService = Utils.findRequiredViewAsType(source, R.id.checkbox_service_agree, "field 'checkBoxService'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_service_agree, "field 'txtService' and method 'OnClick'");
    target.txtService = Utils.castView(view, R.id.txt_service_agree, "field 'txtService'", TextView.class);
    view2131689948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The last four ids are click-only: findRequiredView still fails if they are absent, but no
    // activity field receives them and the cached reference is their only holder here.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_next, "method 'OnClick'");
    view2131689949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_act_people, "method 'OnClick'");
    view2131689935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_spinner_img, "method 'OnClick'");
    view2131689944 = view;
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
    GroupReleaseActivity target = this.target;
    // The first call sets target to null, so calling unbind twice throws IllegalStateException on
    // the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 28 fields the constructor set, one for one; a view added to the constructor
    // needs a matching line here or the activity keeps a stale reference.
    target.txtBackContent = null;
    target.txtCenter = null;
    target.spinner1 = null;
    target.spinner3 = null;
    target.spinner4 = null;
    target.txtReleaseMoney = null;
    target.spinnerMoney = null;
    target.spinnerPublic = null;
    target.dropPeople = null;
    target.rePeople = null;
    target.rePType = null;
    target.editTheme = null;
    target.txtTime = null;
    target.relativePic = null;
    target.lineView = null;
    target.reRelease = null;
    target.imgRelease1 = null;
    target.imgRelease2 = null;
    target.imgRelease3 = null;
    target.imgRelease4 = null;
    target.imgRelease5 = null;
    target.imgRelease6 = null;
    target.imgRelease7 = null;
    target.imgRelease8 = null;
    target.imgRelease9 = null;
    target.imgRelease10 = null;
    target.checkBoxService = null;
    target.txtService = null;

    // Each anonymous listener captures the activity, so removing it from the view and then
    // dropping the cached view stops either path from keeping the activity reachable.
    view2131689927.setOnClickListener(null);
    view2131689927 = null;
    view2131689880.setOnClickListener(null);
    view2131689880 = null;
    view2131689881.setOnClickListener(null);
    view2131689881 = null;
    view2131689883.setOnClickListener(null);
    view2131689883 = null;
    view2131689884.setOnClickListener(null);
    view2131689884 = null;
    view2131689885.setOnClickListener(null);
    view2131689885 = null;
    view2131689886.setOnClickListener(null);
    view2131689886 = null;
    view2131689887.setOnClickListener(null);
    view2131689887 = null;
    view2131689888.setOnClickListener(null);
    view2131689888 = null;
    view2131689889.setOnClickListener(null);
    view2131689889 = null;
    view2131689890.setOnClickListener(null);
    view2131689890 = null;
    view2131689948.setOnClickListener(null);
    view2131689948 = null;
    // relative_public_back is also bound in GroupOwnerActivity_ViewBinding; each binding detaches
    // only the view it found under its own root.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    view2131689944.setOnClickListener(null);
    view2131689944 = null;
  }
}
