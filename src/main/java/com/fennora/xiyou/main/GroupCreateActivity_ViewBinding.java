// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds GroupCreateActivity's header labels, address and type labels, name input, head image and
 * ten imgRelease slots. Fourteen click sources are routed to target.OnClick with the clicked view.
 * unbind clears all sixteen activity fields and detaches every listener.
 */
public class GroupCreateActivity_ViewBinding implements Unbinder {
  private GroupCreateActivity target;

  /**
   * There are fourteen stored click sources, one per listener, written in the constructor and
   * nulled in unbind.
   */
  private View view2131690304;

  private View view2131690305;

  private View view2131690306;

  private View view2131690307;

  private View view2131690308;

  private View view2131690309;

  private View view2131690310;

  private View view2131690311;

  private View view2131690312;

  private View view2131690313;

  private View view2131690314;

  private View view2131689774;

  private View view2131690315;

  private View view2131690316;

  @UiThread
  public GroupCreateActivity_ViewBinding(GroupCreateActivity target) {
    // Looks up views under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCreateActivity_ViewBinding(final GroupCreateActivity target, View source) {
    // If any lookup below throws, the binding object is never returned, so unbind cannot be called
    // on it. Listeners attached before the failure stay on their views.
    this.target = target;

    View view;
    // txtAddress, editName and txtType are fields only. Their contents are managed by the
    // activity, not by this binding.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_group_create_show_address, "field 'txtAddress'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_create_group_name, "field 'editName'", EditText.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_create_group_type, "field 'txtType'", TextView.class);
    // The head image is both a field and a click source, so OnClick receives the same view that is
    // stored in imgHead.
    view = Utils.findRequiredView(source, R.id.img_group_create_head, "field 'imgHead' and method 'OnClick'");
    target.imgHead = Utils.castView(view, R.id.img_group_create_head, "field 'imgHead'", ImageView.class);
    view2131690304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each slot n from 1 to 10 binds id imgReleasen to field imgReleasen and attaches a listener.
    // For example, a tap on imgRelease4 calls OnClick with the view held in imgRelease4. The slots
    // are separate fields, not a list, so the activity addresses each one by name.
    view = Utils.findRequiredView(source, R.id.imgRelease1, "field 'imgRelease1' and method 'OnClick'");
    target.imgRelease1 = Utils.castView(view, R.id.imgRelease1, "field 'imgRelease1'", ImageView.class);
    view2131690305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease2, "field 'imgRelease2' and method 'OnClick'");
    target.imgRelease2 = Utils.castView(view, R.id.imgRelease2, "field 'imgRelease2'", ImageView.class);
    view2131690306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease3, "field 'imgRelease3' and method 'OnClick'");
    target.imgRelease3 = Utils.castView(view, R.id.imgRelease3, "field 'imgRelease3'", ImageView.class);
    view2131690307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease4, "field 'imgRelease4' and method 'OnClick'");
    target.imgRelease4 = Utils.castView(view, R.id.imgRelease4, "field 'imgRelease4'", ImageView.class);
    view2131690308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease5, "field 'imgRelease5' and method 'OnClick'");
    target.imgRelease5 = Utils.castView(view, R.id.imgRelease5, "field 'imgRelease5'", ImageView.class);
    view2131690309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease6, "field 'imgRelease6' and method 'OnClick'");
    target.imgRelease6 = Utils.castView(view, R.id.imgRelease6, "field 'imgRelease6'", ImageView.class);
    view2131690310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease7, "field 'imgRelease7' and method 'OnClick'");
    target.imgRelease7 = Utils.castView(view, R.id.imgRelease7, "field 'imgRelease7'", ImageView.class);
    view2131690311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease8, "field 'imgRelease8' and method 'OnClick'");
    target.imgRelease8 = Utils.castView(view, R.id.imgRelease8, "field 'imgRelease8'", ImageView.class);
    view2131690312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease9, "field 'imgRelease9' and method 'OnClick'");
    target.imgRelease9 = Utils.castView(view, R.id.imgRelease9, "field 'imgRelease9'", ImageView.class);
    view2131690313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease10, "field 'imgRelease10' and method 'OnClick'");
    target.imgRelease10 = Utils.castView(view, R.id.imgRelease10, "field 'imgRelease10'", ImageView.class);
    view2131690314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back button is click-only and keeps no field on the activity.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // relative_group_location and txt_create_group are also click-only. OnClick tells them apart
    // from the other sources by the view it receives.
    view = Utils.findRequiredView(source, R.id.relative_group_location, "method 'OnClick'");
    view2131690315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_create_group, "method 'OnClick'");
    view2131690316 = view;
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
    GroupCreateActivity target = this.target;
    // This guard makes unbind single-use. Once target is null, every further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the sixteen view fields on the activity, including the head image and all ten slots,
    // before any listeners are removed.
    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtAddress = null;
    target.editName = null;
    target.txtType = null;
    target.imgHead = null;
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

    // Detaches the fourteen listeners, each through its stored view, so none still holds the
    // activity captured in its anonymous class.
    view2131690304.setOnClickListener(null);
    view2131690304 = null;
    view2131690305.setOnClickListener(null);
    view2131690305 = null;
    view2131690306.setOnClickListener(null);
    view2131690306 = null;
    view2131690307.setOnClickListener(null);
    view2131690307 = null;
    view2131690308.setOnClickListener(null);
    view2131690308 = null;
    view2131690309.setOnClickListener(null);
    view2131690309 = null;
    view2131690310.setOnClickListener(null);
    view2131690310 = null;
    view2131690311.setOnClickListener(null);
    view2131690311 = null;
    view2131690312.setOnClickListener(null);
    view2131690312 = null;
    view2131690313.setOnClickListener(null);
    view2131690313 = null;
    view2131690314.setOnClickListener(null);
    view2131690314 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690315.setOnClickListener(null);
    view2131690315 = null;
    view2131690316.setOnClickListener(null);
    view2131690316 = null;
  }
}
