/*
 * Binds the add button, list and rejection-reason views into PublicTaskFinishStepFragment, and
 * routes taps on the add button to its onViewClicked through a debouncing listener. The button is
 * kept in addButtonView so unbind can remove that listener after nulling the fields. A second
 * unbind throws.
 */
package com.brivania.help_cat.fragment.public_task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;

public class PublicTaskFinishStepFragment_ViewBinding implements Unbinder {
  private PublicTaskFinishStepFragment target;

  private View addButtonView;

  @UiThread
  public PublicTaskFinishStepFragment_ViewBinding(final PublicTaskFinishStepFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_task_add, "field 'ivTaskAdd' and method 'onViewClicked'");
    target.ivTaskAdd = Utils.castView(view, R.id.iv_task_add, "field 'ivTaskAdd'", ImageView.class);
    addButtonView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a rapid
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAdd = Utils.findRequiredViewAsType(source, R.id.rv_add, "field 'rvAdd'", RecyclerView.class);
    target.tvExamineFailReason = Utils.findRequiredViewAsType(source, R.id.tvExamineFailReason, "field 'tvExamineFailReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicTaskFinishStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskAdd = null;
    target.rvAdd = null;
    target.tvExamineFailReason = null;

    // The anonymous listener captures target, so removing it here stops the view from keeping the
    // fragment reachable after unbinding.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
