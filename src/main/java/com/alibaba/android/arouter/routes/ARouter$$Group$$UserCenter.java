/*
 * Puts the UserCenter group's three activity routes into the caller's atlas map, one put per
 * screen; nothing is kept between calls, so calling loadInto twice only rewrites the same three
 * keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivania.help_cat.activity.use.MemberCenterNewActivity;
import com.brivania.help_cat.activity.use.NewbieTask2Activity;
import com.brivania.help_cat.activity.use.PersonalPageActivity;

import java.util.Map;

public class ARouter$$Group$$UserCenter implements IRouteGroup {
  /**
   * Load route meta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key ends in MemberCenterActivity, but the target class is MemberCenterNewActivity, and
    // that class is what this entry opens.
    atlas.put("/UserCenter/MemberCenterActivity", RouteMeta.build(RouteType.ACTIVITY, MemberCenterNewActivity.class, "/usercenter/membercenteractivity", "usercenter", null, -1, Integer.MIN_VALUE));
    // Likewise, this key names NewbieTaskActivity but points at NewbieTask2Activity.
    atlas.put("/UserCenter/NewbieTaskActivity", RouteMeta.build(RouteType.ACTIVITY, NewbieTask2Activity.class, "/usercenter/newbietaskactivity", "usercenter", null, -1, Integer.MIN_VALUE));
    atlas.put("/UserCenter/PersonalCenter", RouteMeta.build(RouteType.ACTIVITY, PersonalPageActivity.class, "/usercenter/personalcenter", "usercenter", null, -1, Integer.MIN_VALUE));
  }
}
