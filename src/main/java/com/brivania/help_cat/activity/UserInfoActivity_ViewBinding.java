/*
 * Connects UserInfoActivity to its layout: each view it needs is looked up by id, cast, and stored
 * in the activity's fields. Seven rows and buttons get click listeners that forward to
 * onViewClicked, and those views are kept here so unbind can detach them. After unbind the
 * activity's view fields are null and the binding cannot be used again.
 */
package com.brivania.help_cat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private UserInfoActivity target;

  /**
   * Views with click listeners are kept only so unbind can remove their listeners without looking
   * them up again.
   */
  private View ivBackView;

  private View rlAvaterView;

  private View rlNicknameView;

  private View rlSexView;

  private View tlBirthdayView;

  private View tvSaveView;

  private View rlJobView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so every id below must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the given text to name the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores quick repeat taps, so one tap cannot open a pop-up or send a
    // save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only found and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avater, "field 'rlAvater' and method 'onViewClicked'");
    target.rlAvater = Utils.castView(view, R.id.rl_avater, "field 'rlAvater'", RelativeLayout.class);
    rlAvaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_birthday, "field 'tlBirthday' and method 'onViewClicked'");
    target.tlBirthday = Utils.castView(view, R.id.tl_birthday, "field 'tlBirthday'", RelativeLayout.class);
    tlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'ivAvater'", CircleImageView.class);
    // The view with id tv_nickname is cast to EditText; the cast fails if the layout puts another
    // type there.
    target.edNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'edNickName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_job, "field 'rlJob' and method 'onViewClicked'");
    target.rlJob = Utils.castView(view, R.id.rl_job, "field 'rlJob'", RelativeLayout.class);
    rlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second call, which would otherwise fail on the view references cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivNext = null;
    target.rlAvater = null;
    target.rlNickname = null;
    target.rlSex = null;
    target.tlBirthday = null;
    target.tvSave = null;
    target.ivAvater = null;
    target.edNickName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvJob = null;
    target.rlJob = null;

    // Listeners are removed so the views no longer hold the activity through their click
    // callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAvaterView.setOnClickListener(null);
    rlAvaterView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    tlBirthdayView.setOnClickListener(null);
    tlBirthdayView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlJobView.setOnClickListener(null);
    rlJobView = null;
  }
}
