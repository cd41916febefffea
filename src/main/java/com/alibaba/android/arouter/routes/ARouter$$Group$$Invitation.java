/*
 * Adds the Invitation group's single route, an activity entry for ApprenticeRankingActivity, to
 * the atlas map the caller passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivania.help_cat.activity.invitation.ApprenticeRankingActivity;

import java.util.Map;

public class ARouter$$Group$$Invitation implements IRouteGroup {
  /**
   * Load route meta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its capitals, while the path and group stored in the RouteMeta are
    // lowercase; null passes no parameter-type map.
    atlas.put("/Invitation/ApprenticeRankingActivity", RouteMeta.build(RouteType.ACTIVITY, ApprenticeRankingActivity.class, "/invitation/apprenticerankingactivity", "invitation", null, -1, Integer.MIN_VALUE));
  }
}
