/*
 * Binds the login screen's views into fields of a LoginActivity and routes clicks on nine of them
 * to its single onViewClicked(View) handler. The constructor looks up each id under a root view,
 * casts the view to the field's declared type and stores it on the target. For each clickable view
 * it also keeps the raw View in a private field of this class. unbind() reverses both steps, so it
 * must run once, after the views are no longer needed.
 */
package com.brivania.help_cat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.widget.ClearWriteEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and a null value marks the
   * bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Raw views are kept for each click binding, from this one to tvForgetPasswordView. unbind()
   * uses them to detach the listeners after it has nulled the typed fields on target.
   */
  private View tvGetCodeView;

  private View btnLoginView;

  private View ivWxLoginView;

  private View ivCloseView;

  private View tvChatCustomerServiceView;

  private View tvPasswordLoginView;

  private View tvSmsLoginView;

  private View tvRegisterView;

  private View tvForgetPasswordView;

  /**
   * The search root is the window's decor view, so the layout's ids can only be found once the
   * activity's content view is set. Called earlier, the required lookups throw.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id makes Utils throw an IllegalStateException whose
   * message includes the quoted description. A view of the wrong class fails in castView with a
   * message naming the field.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.newUser = Utils.findRequiredViewAsType(source, R.id.new_user, "field 'newUser'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.loginUserLogo = Utils.findRequiredViewAsType(source, R.id.login_userLogo, "field 'loginUserLogo'", ImageView.class);
    target.loginUserName = Utils.findRequiredViewAsType(source, R.id.login_userName, "field 'loginUserName'", ClearWriteEditText.class);
    target.liner1 = Utils.findRequiredViewAsType(source, R.id.liner1, "field 'liner1'", LinearLayout.class);
    target.loginPswLogo = Utils.findRequiredViewAsType(source, R.id.login_pswLogo, "field 'loginPswLogo'", ImageView.class);
    target.loginSms = Utils.findRequiredViewAsType(source, R.id.login_sms, "field 'loginSms'", ClearWriteEditText.class);
    // This holder is reused for each clickable view: the view is found once, cast into the target
    // field, saved in its own private field, and then given a listener.
    View view;
    // The description names both the field and the method because one view serves both bindings,
    // so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap calls onViewClicked once. All nine listeners pass the
    // tapped view to the same handler, which has to tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liner2 = Utils.findRequiredViewAsType(source, R.id.liner2, "field 'liner2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.translate = Utils.findRequiredViewAsType(source, R.id.translate, "field 'translate'", LinearLayout.class);
    target.llNamePsw = Utils.findRequiredViewAsType(source, R.id.ll_name_psw, "field 'llNamePsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivWxLogin, "field 'ivWxLogin' and method 'onViewClicked'");
    target.ivWxLogin = Utils.castView(view, R.id.ivWxLogin, "field 'ivWxLogin'", ImageView.class);
    ivWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChatCustomerService, "field 'tvChatCustomerService' and method 'onViewClicked'");
    target.tvChatCustomerService = Utils.castView(view, R.id.tvChatCustomerService, "field 'tvChatCustomerService'", TextView.class);
    tvChatCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This field is bound as a CheckBox, so the layout's view with this id must be a CheckBox or a
    // subclass of it, or the cast throws.
    target.tvLoginUseProtocol = Utils.findRequiredViewAsType(source, R.id.tvLoginUseProtocol, "field 'tvLoginUseProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvPasswordLogin, "field 'tvPasswordLogin' and method 'onViewClicked'");
    target.tvPasswordLogin = Utils.castView(view, R.id.tvPasswordLogin, "field 'tvPasswordLogin'", TextView.class);
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is bound as a plain View with no cast, so any widget type is accepted for this id.
    target.viewPasswordLogin = Utils.findRequiredView(source, R.id.viewPasswordLogin, "field 'viewPasswordLogin'");
    view = Utils.findRequiredView(source, R.id.tvSmsLogin, "field 'tvSmsLogin' and method 'onViewClicked'");
    target.tvSmsLogin = Utils.castView(view, R.id.tvSmsLogin, "field 'tvSmsLogin'", TextView.class);
    tvSmsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewSmsLogin = Utils.findRequiredView(source, R.id.viewSmsLogin, "field 'viewSmsLogin'");
    target.flSmsLogin = Utils.findRequiredViewAsType(source, R.id.flSmsLogin, "field 'flSmsLogin'", FrameLayout.class);
    target.flPasswordLogin = Utils.findRequiredViewAsType(source, R.id.flPasswordLogin, "field 'flPasswordLogin'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two ClearWriteEditText inputs are bound last. With loginUserName and loginSms, the
    // screen holds four fields of that type, and all four are required.
    target.login_phone_password = Utils.findRequiredViewAsType(source, R.id.login_phone_password, "field 'login_phone_password'", ClearWriteEditText.class);
    target.login_passWord = Utils.findRequiredViewAsType(source, R.id.login_passWord, "field 'login_passWord'", ClearWriteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws, so a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, which is what makes the guard above trip on a
    // repeated call.
    this.target = null;

    // Every field the constructor set is nulled, so the activity holds no view references after
    // unbinding.
    target.newUser = null;
    target.titlebar = null;
    target.view = null;
    target.loginUserLogo = null;
    target.loginUserName = null;
    target.liner1 = null;
    target.loginPswLogo = null;
    target.loginSms = null;
    target.tvGetCode = null;
    target.liner2 = null;
    target.btnLogin = null;
    target.translate = null;
    target.llNamePsw = null;
    target.ivWxLogin = null;
    target.ivClose = null;
    target.tvChatCustomerService = null;
    target.tvLoginUseProtocol = null;
    target.tvPasswordLogin = null;
    target.viewPasswordLogin = null;
    target.tvSmsLogin = null;
    target.viewSmsLogin = null;
    target.flSmsLogin = null;
    target.flPasswordLogin = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
    target.login_phone_password = null;
    target.login_passWord = null;

    // The listeners are anonymous classes that capture target, so removing them stops the views
    // from keeping the activity reachable. The saved View fields are needed here because target's
    // own fields were nulled just above.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivWxLoginView.setOnClickListener(null);
    ivWxLoginView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvChatCustomerServiceView.setOnClickListener(null);
    tvChatCustomerServiceView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvSmsLoginView.setOnClickListener(null);
    tvSmsLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
