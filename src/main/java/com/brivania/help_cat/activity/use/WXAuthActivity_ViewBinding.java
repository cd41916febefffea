/*
 * Connects the close icon and WeChat row fields of WXAuthActivity to their views, and clears them
 * again. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * looks up each view by id and casts it, and the quoted field description appears in the error
 * when a view is missing. unbind nulls both fields and throws if it is called a second time.
 */
package com.brivania.help_cat.activity.use;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;

public class WXAuthActivity_ViewBinding implements Unbinder {
  private WXAuthActivity target;

  @UiThread
  public WXAuthActivity_ViewBinding(WXAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXAuthActivity_ViewBinding(WXAuthActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.llWxLogin = Utils.findRequiredViewAsType(source, R.id.llWxLogin, "field 'llWxLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llWxLogin = null;
  }
}
