/*
 * Maps each of four group names to its group class, so a group's routes are reached only through
 * that class, whose loadInto fills an atlas map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  /**
   * Load routes to input
   *
   * @param routes input
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each name matches the first segment of the route keys its group class puts, as in
    // "/Invitation/ApprenticeRankingActivity".
    routes.put("Invitation", ARouter$$Group$$Invitation.class);
    routes.put("PageSignIn", ARouter$$Group$$PageSignIn.class);
    routes.put("Ranking", ARouter$$Group$$Ranking.class);
    routes.put("UserCenter", ARouter$$Group$$UserCenter.class);
  }
}
