/*
 * Finds the project form's views in the given root, stores them in the fragment's fields and
 * attaches four click listeners that call the fragment's onClick; unbind undoes this. The
 * constructor and unbind come in pairs, and a second unbind throws. The four View fields are kept
 * only so unbind can detach those listeners, including the two rows that have no fragment field.
 */
package com.brivania.help_cat.fragment.public_task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;

/**
 * Binds the project form of PublicTaskProjectDetailFragment and routes the four time clicks to
 * onClick.
 */
public class PublicTaskProjectDetailFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the bindings as cleared.
   */
  private PublicTaskProjectDetailFragment target;

  /**
   * These four views are kept only to remove their listeners in unbind.
   */
  private View tvChoiceUpperTimeView;

  private View llReceiptTimeView;

  private View llAuditTimeView;

  private View ivCleanUpTimeView;

  @UiThread
  public PublicTaskProjectDetailFragment_ViewBinding(final PublicTaskProjectDetailFragment target,
      View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // class, so the layout must contain every id used here.
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.etProjectName, "field 'etProjectName'", EditText.class);
    target.etProjectTitle = Utils.findRequiredViewAsType(source, R.id.etProjectTitle, "field 'etProjectTitle'", EditText.class);
    target.etProjectExplain = Utils.findRequiredViewAsType(source, R.id.etProjectExplain, "field 'etProjectExplain'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.rvTaskCount = Utils.findRequiredViewAsType(source, R.id.rvTaskCount, "field 'rvTaskCount'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.etServiceFree = Utils.findRequiredViewAsType(source, R.id.etServiceFree, "field 'etServiceFree'", TextView.class);
    target.etSupplementaryNotes = Utils.findRequiredViewAsType(source, R.id.etSupplementaryNotes, "field 'etSupplementaryNotes'", EditText.class);
    target.tvExamineFailReason = Utils.findRequiredViewAsType(source, R.id.tvExamineFailReason, "field 'tvExamineFailReason'", TextView.class);
    target.tvReceiptTime = Utils.findRequiredViewAsType(source, R.id.tvReceiptTime, "field 'tvReceiptTime'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tvAuditTime, "field 'tvAuditTime'", TextView.class);
    target.rgUpperShelfTime = Utils.findRequiredViewAsType(source, R.id.rgUpperShelfTime, "field 'rgUpperShelfTime'", RadioGroup.class);
    target.rgUpperShelfTimeYes = Utils.findRequiredViewAsType(source, R.id.rgUpperShelfTimeYes, "field 'rgUpperShelfTimeYes'", RadioButton.class);
    target.rgUpperShelfTimeNo = Utils.findRequiredViewAsType(source, R.id.rgUpperShelfTimeNo, "field 'rgUpperShelfTimeNo'", RadioButton.class);
    target.llChoiceUpperShelfTime = Utils.findRequiredViewAsType(source, R.id.llChoiceUpperShelfTime, "field 'llChoiceUpperShelfTime'", LinearLayout.class);
    // The view is found once and then cast, so the same object is both the fragment field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.ivCleanUpTime, "field 'ivCleanUpTime' and method 'onClick'");
    target.ivCleanUpTime = Utils.castView(view, R.id.ivCleanUpTime, "field 'ivCleanUpTime'", ImageView.class);
    ivCleanUpTimeView = view;
    // DebouncingOnClickListener ignores a click that follows another one too closely, so onClick
    // does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChoiceUpperTime, "field 'tvChoiceUpperTime' and method 'onClick'");
    target.tvChoiceUpperTime = Utils.castView(view, R.id.tvChoiceUpperTime, "field 'tvChoiceUpperTime'", TextView.class);
    tvChoiceUpperTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row only gets a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.llReceiptTime, "method 'onClick'");
    llReceiptTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAuditTime, "method 'onClick'");
    llAuditTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicTaskProjectDetailFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, which marks the bindings as cleared before anything else is
    // released.
    this.target = null;

    // With all eighteen fields nulled, the fragment holds no view from this binding after unbind.
    target.etProjectName = null;
    target.etProjectTitle = null;
    target.etProjectExplain = null;
    target.etPrice = null;
    target.rvTaskCount = null;
    target.rv1 = null;
    target.etCount = null;
    target.etServiceFree = null;
    target.etSupplementaryNotes = null;
    target.tvExamineFailReason = null;
    target.tvReceiptTime = null;
    target.tvAuditTime = null;
    target.rgUpperShelfTime = null;
    target.rgUpperShelfTimeYes = null;
    target.rgUpperShelfTimeNo = null;
    target.llChoiceUpperShelfTime = null;
    target.ivCleanUpTime = null;
    target.tvChoiceUpperTime = null;

    // The listeners are removed through the kept views, because the fragment fields are already
    // null by this point.
    tvChoiceUpperTimeView.setOnClickListener(null);
    tvChoiceUpperTimeView = null;
    llReceiptTimeView.setOnClickListener(null);
    llReceiptTimeView = null;
    llAuditTimeView.setOnClickListener(null);
    llAuditTimeView = null;
    ivCleanUpTimeView.setOnClickListener(null);
    ivCleanUpTimeView = null;
  }
}
