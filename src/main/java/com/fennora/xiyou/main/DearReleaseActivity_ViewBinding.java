/*
 * Connects the release screen's fields to views in its layout and sends clicks on sixteen views to
 * the activity's single OnClick method. The one-argument constructor uses the window's decor view
 * as the root. The two-argument constructor finds each required view by id, casts it to the
 * field's type and stores it on the target. Views that handle clicks are also kept in this
 * object's own fields, so unbind can remove their listeners later. unbind clears every bound field
 * and listener and works once; a second call throws.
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

import com.fennora.xiyou.view.DropDownMenuView;

import org.angmarch.views.NiceSpinner;

public class DearReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private DearReleaseActivity target;

  /**
   * The clickable views are kept here as well as on the target because four of them (back, next,
   * act-people and spinner image) have no target field, and unbind needs every one to remove its
   * listener.
   */
  private View txtReleaseTimeView;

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

  private View txtServiceAgreeView;

  private View backView;

  private View txtReleaseNextView;

  private View txtReleaseActPeopleView;

  private View releaseSpinnerImgView;

  @UiThread
  public DearReleaseActivity_ViewBinding(DearReleaseActivity target) {
    // Searches from the activity's decor view, so every id bound below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DearReleaseActivity_ViewBinding(final DearReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // description string names the field in the error. A layout change that drops one of these ids
    // therefore fails when the screen is bound, not later.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.release_spinner1, "field 'spinner1'", NiceSpinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.release_spinner3, "field 'spinner3'", NiceSpinner.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.release_spinner4, "field 'spinner4'", NiceSpinner.class);
    target.txtReleaseMoney = Utils.findRequiredViewAsType(source, R.id.txt_release_money, "field 'txtReleaseMoney'", TextView.class);
    target.spinnerMoney = Utils.findRequiredViewAsType(source, R.id.release_spinner_money, "field 'spinnerMoney'", NiceSpinner.class);
    target.spinnerPublic = Utils.findRequiredViewAsType(source, R.id.release_spinner_public, "field 'spinnerPublic'", NiceSpinner.class);
    // dropPeople is cast to DropDownMenuView and the spinner fields to NiceSpinner, each through
    // the class passed as the last argument.
    target.dropPeople = Utils.findRequiredViewAsType(source, R.id.dropDownPeople, "field 'dropPeople'", DropDownMenuView.class);
    target.rePeople = Utils.findRequiredViewAsType(source, R.id.recyclerView_Number_People, "field 'rePeople'", RecyclerView.class);
    target.rePType = Utils.findRequiredViewAsType(source, R.id.recyclerView_People_Type, "field 'rePType'", RecyclerView.class);
    target.editTheme = Utils.findRequiredViewAsType(source, R.id.edit_release_theme, "field 'editTheme'", EditText.class);
    // A view that has both a field and a click handler is found once, then cast for the field and
    // given a listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.txt_release_time, "field 'txtTime' and method 'OnClick'");
    target.txtTime = Utils.castView(view, R.id.txt_release_time, "field 'txtTime'", TextView.class);
    txtReleaseTimeView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread has run the reset it
    // posts after the first click, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same OnClick, which has to tell the views
        // apart by id.
        target.OnClick(p0);
      }
    });
    target.relativePic = Utils.findRequiredViewAsType(source, R.id.relative_group_pic, "field 'relativePic'", RelativeLayout.class);
    // lineView is bound as a plain View, so no cast happens.
    target.lineView = Utils.findRequiredView(source, R.id.line_group_pic, "field 'lineView'");
    target.reRelease = Utils.findRequiredViewAsType(source, R.id.recyclerView_Group_Release, "field 'reRelease'", RecyclerView.class);
    // imgRelease1 to imgRelease10 repeat the same find, cast, store and listen steps, each with
    // its own id and field.
    view = Utils.findRequiredView(source, R.id.imgRelease1, "field 'imgRelease1' and method 'OnClick'");
    target.imgRelease1 = Utils.castView(view, R.id.imgRelease1, "field 'imgRelease1'", ImageView.class);
    imgRelease1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The checkbox gets a field but no click listener.
    target.checkBoxService = Utils.findRequiredViewAsType(source, R.id.checkbox_service_agree, "field 'checkBoxService'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_service_agree, "field 'txtService' and method 'OnClick'");
    target.txtService = Utils.castView(view, R.id.txt_service_agree, "field 'txtService'", TextView.class);
    txtServiceAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back, next, act-people and spinner-image views are found only for their clicks; no
    // target field receives them.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_next, "method 'OnClick'");
    txtReleaseNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_act_people, "method 'OnClick'");
    txtReleaseActPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_spinner_img, "method 'OnClick'");
    releaseSpinnerImgView = view;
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
    // The local copy lets the target's fields be cleared below after this.target has been set to
    // null.
    DearReleaseActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views, so the activity cannot keep
    // using views after unbinding.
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

    // Each listener is removed before its field is nulled. The listeners hold the target, so
    // leaving them attached would keep the activity reachable from the views.
    txtReleaseTimeView.setOnClickListener(null);
    txtReleaseTimeView = null;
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
    txtServiceAgreeView.setOnClickListener(null);
    txtServiceAgreeView = null;
    backView.setOnClickListener(null);
    backView = null;
    txtReleaseNextView.setOnClickListener(null);
    txtReleaseNextView = null;
    txtReleaseActPeopleView.setOnClickListener(null);
    txtReleaseActPeopleView = null;
    releaseSpinnerImgView.setOnClickListener(null);
    releaseSpinnerImgView = null;
  }
}
