/*
 * Finds each of EditTaskActivity's views by id and stores it in the activity's matching field.
 * Four of them (back, right text, next and clear-date) also get a debouncing click listener that
 * forwards the clicked view to target.onViewClicked. This class keeps its own references to those
 * four views, so unbind can still remove their listeners after the activity's fields have been set
 * to null. The constructor binds everything, and unbind may run only once afterward.
 */
package com.brivania.help_cat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.widget.NoScrollViewPager;

public class EditTaskActivity_ViewBinding implements Unbinder {
  private EditTaskActivity target;

  /**
   * These hold the raw clickable views only so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvRightView;

  private View butNextView;

  private View butCleanDateView;

  @UiThread
  public EditTaskActivity_ViewBinding(EditTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTaskActivity_ViewBinding(final EditTaskActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first because the raw view is both stored here and given a
    // listener. castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeat taps are filtered out before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tabPage and viewPager get no listener, so they need no stored view reference.
    target.tabPage = Utils.findRequiredViewAsType(source, R.id.tabPage, "field 'tabPage'", com.google.android.material.tabs.TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.butNext, "field 'butNext' and method 'onViewClicked'");
    target.butNext = Utils.castView(view, R.id.butNext, "field 'butNext'", Button.class);
    butNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butCleanDate, "field 'butCleanDate' and method 'onViewClicked'");
    target.butCleanDate = Utils.castView(view, R.id.butCleanDate, "field 'butCleanDate'", Button.class);
    butCleanDateView = view;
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
    EditTaskActivity target = this.target;
    // A second call fails because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tabPage = null;
    target.viewPager = null;
    target.butNext = null;
    target.butCleanDate = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping a
    // reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    butNextView.setOnClickListener(null);
    butNextView = null;
    butCleanDateView.setOnClickListener(null);
    butCleanDateView = null;
  }
}
