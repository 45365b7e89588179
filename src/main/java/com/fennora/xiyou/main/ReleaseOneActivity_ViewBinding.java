/*
 * Connects the views of the ReleaseOneActivity layout to that activity's fields and sends clicks
 * on nineteen views to its single OnClick(View) method. The constructor looks up each id under a
 * root view, which by default is the window's decor view. It casts each view to the field's widget
 * type. For each clickable view it keeps a private reference so the listener can be detached
 * later. unbind() undoes all of this by clearing the activity's fields, removing every stored
 * listener and dropping the stored views. The constructor must run before the activity reads any
 * bound field, and unbind may run only once per binding.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.xiyou.view.DropDownMenuView;

import org.angmarch.views.NiceSpinner;

public class ReleaseOneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what makes a second unbind
   * call throw.
   */
  private ReleaseOneActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners; for the imgRelease,
   * txtService and txtTime ids the same instance is also stored in the activity's field.
   */
  private View imgRelease1View;
  private View imgRelease2View;
  private View imgRelease3View;
  private View imgRelease4View;
  private View imgRelease5View;
  private View imgRelease6View;
  private View imgRelease7View;
  private View imgRelease8View;
  private View imgRelease9View;
  private View imgRelease10View;
  private View txtServiceView;
  private View txtTimeView;
  /**
   * From here down, the views have no field on the activity, so this reference is unbind's only
   * way to reach them and clear their listener.
   */
  private View backView;
  private View nextView;
  private View actRulerView;
  private View actStandardView;
  private View actPeopleView;
  private View muchSetView;
  private View spinnerImgView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public ReleaseOneActivity_ViewBinding(ReleaseOneActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseOneActivity_ViewBinding(final ReleaseOneActivity target, View source) {
    this.target = target;

    // Reused scratch variable holding whichever clickable view is currently being wired.
    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // Lookup and cast are done as two steps here because the same view must both be stored in a
    // field and be given a listener; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgRelease1, "field 'imgRelease1' and method 'OnClick'");
    target.imgRelease1 = Utils.castView(view, R.id.imgRelease1, "field 'imgRelease1'", ImageView.class);
    imgRelease1View = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view along, so OnClick must tell the sources apart by
        // v.getId().
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease2, "field 'imgRelease2' and method 'OnClick'");
    target.imgRelease2 = Utils.castView(view, R.id.imgRelease2, "field 'imgRelease2'", ImageView.class);
    imgRelease2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease3, "field 'imgRelease3' and method 'OnClick'");
    target.imgRelease3 = Utils.castView(view, R.id.imgRelease3, "field 'imgRelease3'", ImageView.class);
    imgRelease3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease4, "field 'imgRelease4' and method 'OnClick'");
    target.imgRelease4 = Utils.castView(view, R.id.imgRelease4, "field 'imgRelease4'", ImageView.class);
    imgRelease4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease5, "field 'imgRelease5' and method 'OnClick'");
    target.imgRelease5 = Utils.castView(view, R.id.imgRelease5, "field 'imgRelease5'", ImageView.class);
    imgRelease5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease6, "field 'imgRelease6' and method 'OnClick'");
    target.imgRelease6 = Utils.castView(view, R.id.imgRelease6, "field 'imgRelease6'", ImageView.class);
    imgRelease6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease7, "field 'imgRelease7' and method 'OnClick'");
    target.imgRelease7 = Utils.castView(view, R.id.imgRelease7, "field 'imgRelease7'", ImageView.class);
    imgRelease7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease8, "field 'imgRelease8' and method 'OnClick'");
    target.imgRelease8 = Utils.castView(view, R.id.imgRelease8, "field 'imgRelease8'", ImageView.class);
    imgRelease8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease9, "field 'imgRelease9' and method 'OnClick'");
    target.imgRelease9 = Utils.castView(view, R.id.imgRelease9, "field 'imgRelease9'", ImageView.class);
    imgRelease9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease10, "field 'imgRelease10' and method 'OnClick'");
    target.imgRelease10 = Utils.castView(view, R.id.imgRelease10, "field 'imgRelease10'", ImageView.class);
    imgRelease10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views that get no listener are found and cast in one call, and nothing besides the activity
    // field keeps them.
    target.linearMuchHide = Utils.findRequiredViewAsType(source, R.id.linear_much_hide, "field 'linearMuchHide'", LinearLayout.class);
    target.txtMuchSet = Utils.findRequiredViewAsType(source, R.id.txt_select_much_set, "field 'txtMuchSet'", TextView.class);
    target.checkBoxService = Utils.findRequiredViewAsType(source, R.id.checkbox_service_agree, "field 'checkBoxService'", CheckBox.class);
    // The service-agreement text is both bound to a field and clickable, unlike the checkbox above
    // it, which is only bound.
    view = Utils.findRequiredView(source, R.id.txt_service_agree, "field 'txtService' and method 'OnClick'");
    target.txtService = Utils.castView(view, R.id.txt_service_agree, "field 'txtService'", TextView.class);
    txtServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.txt_release_remark, "field 'editRemark'", EditText.class);
    target.checkBoxSmoke = Utils.findRequiredViewAsType(source, R.id.checkbox_no_smoke, "field 'checkBoxSmoke'", CheckBox.class);
    target.checkBoxLate = Utils.findRequiredViewAsType(source, R.id.checkbox_no_late, "field 'checkBoxLate'", CheckBox.class);
    target.checkBoxSay = Utils.findRequiredViewAsType(source, R.id.checkbox_no_say, "field 'checkBoxSay'", CheckBox.class);
    target.reRelease = Utils.findRequiredViewAsType(source, R.id.recyclerView_Group_Release, "field 'reRelease'", RecyclerView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.release_spinner1, "field 'spinner1'", NiceSpinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.release_spinner3, "field 'spinner3'", NiceSpinner.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.release_spinner4, "field 'spinner4'", NiceSpinner.class);
    target.txtReleaseMoney = Utils.findRequiredViewAsType(source, R.id.txt_release_money, "field 'txtReleaseMoney'", TextView.class);
    target.spinnerMoney = Utils.findRequiredViewAsType(source, R.id.release_spinner_money, "field 'spinnerMoney'", NiceSpinner.class);
    target.spinner6 = Utils.findRequiredViewAsType(source, R.id.release_spinner6, "field 'spinner6'", NiceSpinner.class);
    target.spinner9 = Utils.findRequiredViewAsType(source, R.id.release_spinner9, "field 'spinner9'", NiceSpinner.class);
    target.spinner10 = Utils.findRequiredViewAsType(source, R.id.release_spinner10, "field 'spinner10'", NiceSpinner.class);
    target.spinner11 = Utils.findRequiredViewAsType(source, R.id.release_spinner11, "field 'spinner11'", NiceSpinner.class);
    // The three drop-down menus use a project view class, so the cast fails if the layout declares
    // another type for these ids.
    target.downRuler = Utils.findRequiredViewAsType(source, R.id.dropDownRuler, "field 'downRuler'", DropDownMenuView.class);
    target.downStandard = Utils.findRequiredViewAsType(source, R.id.dropDownStandard, "field 'downStandard'", DropDownMenuView.class);
    target.dropPeople = Utils.findRequiredViewAsType(source, R.id.dropDownPeople, "field 'dropPeople'", DropDownMenuView.class);
    target.reStandard = Utils.findRequiredViewAsType(source, R.id.recyclerView_Standard, "field 'reStandard'", RecyclerView.class);
    target.rePeople = Utils.findRequiredViewAsType(source, R.id.recyclerView_Number_People, "field 'rePeople'", RecyclerView.class);
    target.rePType = Utils.findRequiredViewAsType(source, R.id.recyclerView_People_Type, "field 'rePType'", RecyclerView.class);
    target.editTheme = Utils.findRequiredViewAsType(source, R.id.edit_release_theme, "field 'editTheme'", EditText.class);
    // The time text is a TextView field and is also clickable, so its view is stored for unbind
    // like the image views.
    view = Utils.findRequiredView(source, R.id.txt_release_time, "field 'txtTime' and method 'OnClick'");
    target.txtTime = Utils.castView(view, R.id.txt_release_time, "field 'txtTime'", TextView.class);
    txtTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.relativePic = Utils.findRequiredViewAsType(source, R.id.relative_group_pic, "field 'relativePic'", RelativeLayout.class);
    // Kept as a plain View with no cast, so any widget type under this id is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.line_group_pic, "field 'lineView'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_sign_standard, "field 'frameLayout'", FrameLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_act_spec, "field 'linearLayout'", LinearLayout.class);
    // Ids from here on only get a listener; the description names just the method because no field
    // receives them.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_next, "method 'OnClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_act_ruler, "method 'OnClick'");
    actRulerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_act_standard, "method 'OnClick'");
    actStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_act_people, "method 'OnClick'");
    actPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_much_set, "method 'OnClick'");
    muchSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_spinner_img, "method 'OnClick'");
    spinnerImgView = view;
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
    ReleaseOneActivity target = this.target;
    // The guard makes a second call fail loudly instead of dereferencing the already-cleared view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so once the guard passes, any later call hits the guard even if
    // the steps below throw.
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views, and any later use
    // fails with a NullPointerException instead of touching detached views.
    target.txtBackContent = null;
    target.txtCenter = null;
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
    target.linearMuchHide = null;
    target.txtMuchSet = null;
    target.checkBoxService = null;
    target.txtService = null;
    target.editRemark = null;
    target.checkBoxSmoke = null;
    target.checkBoxLate = null;
    target.checkBoxSay = null;
    target.reRelease = null;
    target.spinner1 = null;
    target.spinner3 = null;
    target.spinner4 = null;
    target.txtReleaseMoney = null;
    target.spinnerMoney = null;
    target.spinner6 = null;
    target.spinner9 = null;
    target.spinner10 = null;
    target.spinner11 = null;
    target.downRuler = null;
    target.downStandard = null;
    target.dropPeople = null;
    target.reStandard = null;
    target.rePeople = null;
    target.rePType = null;
    target.editTheme = null;
    target.txtTime = null;
    target.relativePic = null;
    target.lineView = null;
    target.frameLayout = null;
    target.linearLayout = null;

    // Each listener captures the activity, so removing it cuts the view's link back to the
    // activity before the stored reference is dropped.
    imgRelease1View.setOnClickListener(null);
    imgRelease1View = null;
    imgRelease2View.setOnClickListener(null);
    imgRelease2View = null;
    imgRelease3View.setOnClickListener(null);
    imgRelease3View = null;
    imgRelease4View.setOnClickListener(null);
    imgRelease4View = null;
    imgRelease5View.setOnClickListener(null);
    imgRelease5View = null;
    imgRelease6View.setOnClickListener(null);
    imgRelease6View = null;
    imgRelease7View.setOnClickListener(null);
    imgRelease7View = null;
    imgRelease8View.setOnClickListener(null);
    imgRelease8View = null;
    imgRelease9View.setOnClickListener(null);
    imgRelease9View = null;
    imgRelease10View.setOnClickListener(null);
    imgRelease10View = null;
    txtServiceView.setOnClickListener(null);
    txtServiceView = null;
    txtTimeView.setOnClickListener(null);
    txtTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    actRulerView.setOnClickListener(null);
    actRulerView = null;
    actStandardView.setOnClickListener(null);
    actStandardView = null;
    actPeopleView.setOnClickListener(null);
    actPeopleView = null;
    muchSetView.setOnClickListener(null);
    muchSetView = null;
    spinnerImgView.setOnClickListener(null);
    spinnerImgView = null;
  }
}
