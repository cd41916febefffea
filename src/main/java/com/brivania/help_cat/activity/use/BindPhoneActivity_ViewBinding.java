/*
 * Looks up six views of BindPhoneActivity by id and assigns them to its fields, then clears those
 * fields again on unbind. The constructor must run before any bound field is used, and unbind may
 * be called only once.
 */
package com.brivania.help_cat.activity.use;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.widget.ClearWriteEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is not of the given type;
    // the quoted field name labels that error.
    target.ivBindPhoneClose = Utils.findRequiredViewAsType(source, R.id.ivBindPhoneClose, "field 'ivBindPhoneClose'", ImageView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.login_userName = Utils.findRequiredViewAsType(source, R.id.login_userName, "field 'login_userName'", ClearWriteEditText.class);
    target.login_passWord = Utils.findRequiredViewAsType(source, R.id.login_passWord, "field 'login_passWord'", ClearWriteEditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.bind_phone_passWord = Utils.findRequiredViewAsType(source, R.id.bind_phone_passWord, "field 'bind_phone_passWord'", ClearWriteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBindPhoneClose = null;
    target.btn_login = null;
    target.login_userName = null;
    target.login_passWord = null;
    target.tv_get_code = null;
    // Nulling the fields drops the activity's references to its views.
    target.bind_phone_passWord = null;
  }
}
