/*
 * Assigns the fragment's list, container and rejection-reason views by id when constructed, and
 * unbind nulls them again so the fragment stops holding those views.
 */
package com.brivania.help_cat.fragment.public_task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;

public class PublicTaskChoiceTypeFragment_ViewBinding implements Unbinder {
  private PublicTaskChoiceTypeFragment target;

  @UiThread
  public PublicTaskChoiceTypeFragment_ViewBinding(PublicTaskChoiceTypeFragment target,
      View source) {
    this.target = target;

    target.rvTaskChoiceType = Utils.findRequiredViewAsType(source, R.id.rvTaskChoiceType, "field 'rvTaskChoiceType'", RecyclerView.class);
    target.llFragmentRv = Utils.findRequiredViewAsType(source, R.id.llFragmentRv, "field 'llFragmentRv'", LinearLayout.class);
    target.tvExamineFailReason = Utils.findRequiredViewAsType(source, R.id.tvExamineFailReason, "field 'tvExamineFailReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicTaskChoiceTypeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskChoiceType = null;
    target.llFragmentRv = null;
    target.tvExamineFailReason = null;
  }
}
