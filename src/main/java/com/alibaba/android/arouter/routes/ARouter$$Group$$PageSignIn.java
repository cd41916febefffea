/*
 * Adds the PageSignIn group's one route, which maps the sign-in path to SignInActivity as an
 * activity, into the caller's atlas map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivania.help_cat.activity.SignInActivity;

import java.util.Map;

public class ARouter$$Group$$PageSignIn implements IRouteGroup {
  /**
   * Load route meta.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups go by the capitalized key, while the entry's own path and group hold the lowercase
    // forms.
    atlas.put("/PageSignIn/SignIn", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/pagesignin/signin", "pagesignin", null, -1, Integer.MIN_VALUE));
  }
}
