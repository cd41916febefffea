/*
 * Connects each view field of PersonalPageActivity to its view in the layout and clears those
 * fields again. The one-argument constructor searches the window's decor view, and the
 * two-argument one fills every field from source by ID and declared type. unbind sets every bound
 * field back to null and drops the activity, so a second unbind throws. After unbind the
 * activity's view fields are null, which is why the activity's EventBus handler checks tvFansCount
 * before using it.
 */
package com.brivania.help_cat.activity.use;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalPageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private PersonalPageActivity activity;

  @UiThread
  public PersonalPageActivity_ViewBinding(PersonalPageActivity activity) {
    // Uses the decor view so the whole window is searched, which only works once the activity's
    // content view is set.
    this(activity, activity.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    PersonalPageActivity activity = this.activity;
    // Guards against a second unbind.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped before the fields are cleared, so any later call reaches the guard above.
    this.activity = null;

    // From here on, any callback that still touches these fields gets null.
    activity.iv_user_icon = null;
    activity.nicName = null;
    activity.tvId = null;
    activity.tvFollow = null;
    activity.tvPublishCount = null;
    activity.tvFinishTaskNum = null;
    activity.tvResCount = null;
    activity.tvGoodCount = null;
    activity.tvGoodPercen = null;
    activity.tvFansCount = null;
    activity.rvPublishTask = null;
    activity.sfl = null;
    activity.footer = null;
    activity.ivPersonalClose = null;
    activity.ivVipMark = null;
    activity.tvMessage = null;
    activity.tvBanned = null;
    activity.flBanned = null;
    activity.tvShield = null;
    activity.tvRealNameMark = null;
    activity.llShieldAndFollow = null;
    activity.tvPersonalCreditRating = null;
    activity.tvPersonalCreditNum = null;
  }

  @UiThread
  public PersonalPageActivity_ViewBinding(PersonalPageActivity activity, View source) {
    // Stored first so that unbind can later find the activity.
    this.activity = activity;

    // Each lookup requires the view to exist with the given type, and the quoted text names the
    // field in the error if it does not.
    activity.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", CircleImageView.class);
    activity.nicName = Utils.findRequiredViewAsType(source, R.id.nicName, "field 'nicName'", TextView.class);
    activity.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    activity.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    activity.tvPublishCount = Utils.findRequiredViewAsType(source, R.id.tvPublishCount, "field 'tvPublishCount'", TextView.class);
    activity.tvFinishTaskNum = Utils.findRequiredViewAsType(source, R.id.tvFinishTaskNum, "field 'tvFinishTaskNum'", TextView.class);
    activity.tvResCount = Utils.findRequiredViewAsType(source, R.id.tvResCount, "field 'tvResCount'", TextView.class);
    activity.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tvGoodCount, "field 'tvGoodCount'", TextView.class);
    activity.tvGoodPercen = Utils.findRequiredViewAsType(source, R.id.tvGoodPercen, "field 'tvGoodPercen'", TextView.class);
    activity.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    activity.rvPublishTask = Utils.findRequiredViewAsType(source, R.id.rvPublishTask, "field 'rvPublishTask'", RecyclerView.class);
    activity.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SmartRefreshLayout.class);
    activity.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    activity.ivPersonalClose = Utils.findRequiredViewAsType(source, R.id.ivPersonalClose, "field 'ivPersonalClose'", ImageView.class);
    activity.ivVipMark = Utils.findRequiredViewAsType(source, R.id.ivVipMark, "field 'ivVipMark'", ImageView.class);
    activity.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    activity.tvBanned = Utils.findRequiredViewAsType(source, R.id.tvBanned, "field 'tvBanned'", ImageView.class);
    activity.flBanned = Utils.findRequiredViewAsType(source, R.id.flBanned, "field 'flBanned'", FrameLayout.class);
    activity.tvShield = Utils.findRequiredViewAsType(source, R.id.tvShield, "field 'tvShield'", TextView.class);
    activity.tvRealNameMark = Utils.findRequiredViewAsType(source, R.id.tvRealNameMark, "field 'tvRealNameMark'", TextView.class);
    activity.llShieldAndFollow = Utils.findRequiredViewAsType(source, R.id.llShieldAndFollow, "field 'llShieldAndFollow'", LinearLayout.class);
    activity.tvPersonalCreditRating = Utils.findRequiredViewAsType(source, R.id.tvPersonalCreditRating, "field 'tvPersonalCreditRating'",
        TextView.class);
    activity.tvPersonalCreditNum = Utils.findRequiredViewAsType(source, R.id.tvPersonalCreditNum, "field 'tvPersonalCreditNum'", TextView.class);
  }
}
