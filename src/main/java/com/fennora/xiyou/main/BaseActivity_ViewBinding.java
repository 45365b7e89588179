/*
 * ButterKnife binding for BaseActivity. It finds the ten text views in a source view and writes
 * them into the activity's fields, then loads the ten icons through ContextCompat from that view's
 * context. unbind clears only the text-view fields; the drawable fields keep their values.
 */
package com.fennora.xiyou.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the search root, so whatever setContentView installed is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a TextView. The quoted string
    // names the field in that error.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txtMain1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txtMain2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txtMain3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txtMain4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txtMain5, "field 'txt5'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txtMain6, "field 'txt6'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.txtMain7, "field 'txt7'", TextView.class);
    target.txt8 = Utils.findRequiredViewAsType(source, R.id.txtMain8, "field 'txt8'", TextView.class);
    target.txt9 = Utils.findRequiredViewAsType(source, R.id.txtMain9, "field 'txt9'", TextView.class);
    target.txt10 = Utils.findRequiredViewAsType(source, R.id.txtMain10, "field 'txt10'", TextView.class);

    // The drawables are resolved with the context of the source view rather than with the activity
    // itself.
    Context context = source.getContext();
    target.drawable1 = ContextCompat.getDrawable(context, R.mipmap.icon_desk);
    target.drawable2 = ContextCompat.getDrawable(context, R.mipmap.icon_adven);
    target.drawable3 = ContextCompat.getDrawable(context, R.mipmap.icon_movie);
    target.drawable4 = ContextCompat.getDrawable(context, R.mipmap.icon_food);
    target.drawable5 = ContextCompat.getDrawable(context, R.mipmap.ktv);
    target.drawable6 = ContextCompat.getDrawable(context, R.mipmap.icon_game);
    target.drawable7 = ContextCompat.getDrawable(context, R.mipmap.icon_sport);
    target.drawable8 = ContextCompat.getDrawable(context, R.mipmap.icon_excur);
    target.drawable9 = ContextCompat.getDrawable(context, R.mipmap.icon_show);
    target.drawable10 = ContextCompat.getDrawable(context, R.mipmap.icon_other);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws here. target is nulled before the fields are cleared, so any later
    // call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.txt7 = null;
    target.txt8 = null;
    target.txt9 = null;
    target.txt10 = null;
  }
}
