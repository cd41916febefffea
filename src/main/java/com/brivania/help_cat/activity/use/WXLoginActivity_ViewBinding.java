/*
 * Connects six view fields of WXLoginActivity to their views and clears them again: the close
 * icon, phone-login link, WeChat row, head image, customer-service link and agreement checkbox.
 * The one-argument constructor uses the window's decor view as the root. findRequiredViewAsType
 * looks up each view by id and casts it to the field's type, and the quoted field name appears in
 * the error when a view is missing or of another type. unbind throws if it is called twice;
 * otherwise it drops the target reference first and then nulls all six fields.
 */
package com.brivania.help_cat.activity.use;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;

public class WXLoginActivity_ViewBinding implements Unbinder {
  private WXLoginActivity target;

  @UiThread
  public WXLoginActivity_ViewBinding(WXLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXLoginActivity_ViewBinding(WXLoginActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    target.llWxLogin = Utils.findRequiredViewAsType(source, R.id.llWxLogin, "field 'llWxLogin'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvChatCustomerService = Utils.findRequiredViewAsType(source, R.id.tvChatCustomerService, "field 'tvChatCustomerService'", TextView.class);
    target.tvLoginUseProtocol = Utils.findRequiredViewAsType(source, R.id.tvLoginUseProtocol, "field 'tvLoginUseProtocol'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvPhoneLogin = null;
    target.llWxLogin = null;
    target.ivHead = null;
    target.tvChatCustomerService = null;
    target.tvLoginUseProtocol = null;
  }
}
