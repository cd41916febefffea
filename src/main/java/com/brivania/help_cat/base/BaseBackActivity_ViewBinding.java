/*
 * Binds BaseBackActivity's title-bar fields by view id and clears them again. The one-argument
 * constructor looks the views up in the window's decor view, and unbind() may succeed only once
 * per binding.
 */
package com.brivania.help_cat.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;

public class BaseBackActivity_ViewBinding implements Unbinder {
  private BaseBackActivity target;

  @UiThread
  public BaseBackActivity_ViewBinding(BaseBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBackActivity_ViewBinding(BaseBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, so the
    // bound layout must contain all five ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvRightTwo = Utils.findRequiredViewAsType(source, R.id.tvRightTwo, "field 'tvRightTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBackActivity target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, the BaseBackActivity setters that check for null return quietly instead
    // of touching a view.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivNext = null;
    target.tvRight = null;
    target.tvRightTwo = null;
  }
}
