/*
 * Binds AboutActivity's six view fields to their layout views by id and clears them again on
 * unbind. It sits on top of BaseBackActivity_ViewBinding, which binds the base class's views. It
 * keeps its own reference in target2, apart from the one held by the superclass.
 */
package com.brivania.help_cat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.base.BaseBackActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseBackActivity_ViewBinding {
  private AboutActivity target2;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    AboutActivity target2 = this.target2;
    // target2 is set to null before the fields are cleared, so a second unbind call fails here.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.tvVersionName = null;
    target2.llUserProtocol = null;
    target2.tvProtocolContent = null;
    target2.llPrivacyPolicy = null;
    target2.tvInvitationRuleStar = null;
    target2.tvInvitationRule = null;

    // This class's fields are cleared first, then the base class unbinds its own.
    super.unbind();
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    // The base bindings are set up before this class's fields.
    super(target, source);

    this.target2 = target;

    // Throws if the id is missing from the layout or the view has a different type. The quoted
    // text names the field in that error.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    target.llUserProtocol = Utils.findRequiredViewAsType(source, R.id.llUserProtocol, "field 'llUserProtocol'", LinearLayout.class);
    target.tvProtocolContent = Utils.findRequiredViewAsType(source, R.id.tvProtocolContent, "field 'tvProtocolContent'", TextView.class);
    target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.llPrivacyPolicy, "field 'llPrivacyPolicy'", LinearLayout.class);
    target.tvInvitationRuleStar = Utils.findRequiredViewAsType(source, R.id.tvInvitationRuleStar, "field 'tvInvitationRuleStar'", TextView.class);
    target.tvInvitationRule = Utils.findRequiredViewAsType(source, R.id.tvInvitationRule, "field 'tvInvitationRule'", TextView.class);
  }
}
